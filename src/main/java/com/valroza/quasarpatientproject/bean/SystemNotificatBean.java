/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.valroza.quasarpatientproject.bean;

public class SystemNotificatBean {
}
