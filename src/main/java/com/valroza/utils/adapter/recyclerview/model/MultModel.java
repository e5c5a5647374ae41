/*
 * Single-method contract through which a list item reports the number that selects its row layout.
 */
package com.valroza.utils.adapter.recyclerview.model;

/**
 * An item of a BaseCommonMultAdapter; its type picks the row layout.
 */
public interface MultModel {
    int getMultType();
}
