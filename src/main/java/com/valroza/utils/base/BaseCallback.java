package com.valroza.utils.base;

/**
 * Marks a class that receives callbacks from the MVP layer. It declares no methods.
 */
public interface BaseCallback {
}
