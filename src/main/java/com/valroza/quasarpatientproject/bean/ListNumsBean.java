package com.valroza.quasarpatientproject.bean;

/**
 * Counters of a live room.
 */
public class ListNumsBean {
}
