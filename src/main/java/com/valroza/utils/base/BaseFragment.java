/*
 * Fragment base that turns setUserVisibleHint calls into four visibility callbacks. Three flags
 * hold the state: isPrepared is set once by initPrepare from onActivityCreated, and isFirstVisible
 * and isFirstInvisible make each "first" callback fire at most once. A show hint that arrives
 * before the view is ready is held back and delivered by initPrepare, so onFirstUserVisible runs
 * only after the activity has been created.
 */
package com.valroza.utils.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the MVP fragments. initPresenter runs in onCreate, before onCreateView. Pages in a
 * ViewPager also get visibility callbacks: onFirstUserVisible the first time the page is shown
 * (once its view exists), onUserVisible on later showings, and the matching invisible calls.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Cleared when onFirstUserVisible fires, by whichever of setUserVisibleHint or initPrepare
     * gets there first.
     */
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    /**
     * False until initPrepare runs; nothing in this class resets it.
     */
    private boolean isPrepared;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    /** Creates the presenter and reads local data; called from onCreate. */
    protected void initPresenter() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrepare();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                // The first showing waits for the view; initPrepare delivers it then.
                if (isPrepared) {
                    isFirstVisible = false;
                    onFirstUserVisible();
                }
            } else {
                // Later showings call onUserVisible without checking isPrepared.
                onUserVisible();
            }
        } else {
            // The first hide fires onFirstUserInvisible even if no show came before it.
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /** Marks the view as ready and delivers a pending first showing. */
    public synchronized void initPrepare() {
        // Keeps a second call from delivering the first showing again.
        if (isPrepared) {
            return;
        }
        isPrepared = true;
        // Delivers only if the page is visible right now; otherwise the first showing waits for
        // setUserVisibleHint(true).
        if (isFirstVisible && getUserVisibleHint()) {
            isFirstVisible = false;
            onFirstUserVisible();
        }
    }

    public void onFirstUserVisible() {
    }

    public void onUserVisible() {
    }

    public void onFirstUserInvisible() {
    }

    public void onUserInvisible() {
    }
}
