/*
 * Same stages as the generic variant, but success carries no result.
 */
package com.valroza.quasarpatientproject.callback;

public abstract class OnModelChangeListener {

    public void modelStart() {

    }

    public abstract void modelSucc();

    public void modelFail() {

    }

    public void modelComplete() {

    }
}
