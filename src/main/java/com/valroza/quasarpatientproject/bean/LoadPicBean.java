package com.valroza.quasarpatientproject.bean;

/**
 * Pictures of a refund.
 */
public class LoadPicBean {
}
