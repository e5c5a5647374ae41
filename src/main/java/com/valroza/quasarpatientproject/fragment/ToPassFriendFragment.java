/*
 * Shows the friend requests waiting to be accepted, in a list run by ToPassFriendPresenter. The
 * presenter is bound once together with the cached view and asked for data on every resume.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.ToPassFriendPresenter;
import com.valroza.quasarpatientproject.view.ToPassFriendView;
import com.valroza.utils.base.BaseFragment;

/**
 * desc   : 待通过好友fragment
 */

public class ToPassFriendFragment extends BaseFragment implements ToPassFriendView {

    private RecyclerView rvToPass;
    private ToPassFriendPresenter presenter;

    private View view;
    /**
     * Tells the presenter whether this is the first load; true only until the first onResume.
     */
    private boolean firstLoad = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view, presenter and list are created once per instance, and later calls return the
        // cached view.
        if (view == null) {
            presenter = new ToPassFriendPresenter();
            presenter.setView(this);
            view = inflater.inflate(R.layout.layout_to_pass_fragment, container, false);
            initView();
        }
        return view;
    }

    private void initView() {
        rvToPass = (RecyclerView) view.findViewById(R.id.rv_to_pass);
        presenter.initList(rvToPass);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is re-requested on every resume, and the flag is cleared after the first request.
        presenter.requestDatas(firstLoad);
        firstLoad = false;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }
}
