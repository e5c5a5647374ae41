/*
 * Shows a community recommendation web page for the current user inside a WebView. onCreate
 * creates the presenter and binds this fragment as its view before anything else runs. The first
 * onCreateView inflates the layout and builds the page address from the stored user's id, then
 * hands the WebView and address to the presenter. onResume reloads the page whenever the fragment
 * comes back to the foreground.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.DiscoverRecommendPresenter;
import com.valroza.quasarpatientproject.view.DiscoverRecommendView;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

public class DiscoverRecommendFragment extends Fragment implements DiscoverRecommendView {
    private View view;

    private DiscoverRecommendPresenter presenter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = new DiscoverRecommendPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a re-created view reuses the same WebView and initData
        // runs only once.
        if(view == null){
            view =  inflater.inflate(R.layout.fragment_discover_recommend, container, false);
            initData();
        }
        return view;
    }

    private void initData() {
        WebView webView = view.findViewById(R.id.fragment_discover_recommend_web);
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        // The address carries the stored user's id plus a fixed user_type of 2.
        String url = "http://community.example:9520/v1/community/tuijian.html?userid=" + userInfo.getUserId() + "&user_type=2";

        presenter.initWebSetting(this,webView,url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is looked up again because initData keeps no reference to it; reload also
        // runs on the first resume, right after the initial load.
        WebView webView = getView().findViewById(R.id.fragment_discover_recommend_web);
        webView.reload();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }
}
