/*
 * Result callback in which only modelSucc is required; the other stages default to no-ops.
 */
package com.valroza.quasarpatientproject.callback;

public abstract class OnModelAcceptChangeListener<T> {

    public void modelStart() {

    }

    public abstract void modelSucc(T result, String url);

    public void modelFail() {

    }

    public void modelComplete() {

    }

}
