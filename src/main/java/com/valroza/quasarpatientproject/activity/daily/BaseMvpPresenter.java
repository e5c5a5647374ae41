/*
 * Holds the presenter's one screen: attachMvpView and setView both store it, detachMvpView clears
 * it, and getView returns it as it is, so callers must allow for null after a detach.
 */
package com.valroza.quasarpatientproject.activity.daily;

/**
 * Base of the daily-record presenters: holds the screen (mView) between attachMvpView and
 * detachMvpView, so a reply that comes after the screen closed finds mView null.
 */
public class BaseMvpPresenter<V extends IBaseMvpView> {
    protected V mView;

    /** The screen is the activity itself (BaseMvpActivity), which implements V. */
    @SuppressWarnings("unchecked")
    public void attachMvpView(IBaseMvpView view) {
        mView = (V) view;
    }

    public void detachMvpView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public void setView(V view) {
        mView = view;
    }
}
