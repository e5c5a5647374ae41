/*
 * Empty type with no fields or behavior.
 */
package com.valroza.quasarpatientproject.bean;

public class WalletBean {
}
