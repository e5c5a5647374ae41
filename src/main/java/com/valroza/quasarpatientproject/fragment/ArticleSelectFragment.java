/*
 * Fragment that shows a list of articles of one data type and asks the user to confirm sending a
 * chosen one. The presenter owns the list, fetches the data and calls back into
 * showSureSendDialog; the confirmation is passed on to the hosting ArticleSelectActivity.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ArticleSelectActivity;
import com.valroza.quasarpatientproject.bean.ArticleBean;
import com.valroza.quasarpatientproject.presenter.ArticleSelectPresenter;
import com.valroza.quasarpatientproject.view.ArticleSelectView;
import com.valroza.quasarpatientproject.widget.dialog.SureSendArticleDialog;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserImg;

public class ArticleSelectFragment extends BaseFragment implements ArticleSelectView {
    private View view;
    private RecyclerView recyclerView;
    /**
     * Passed to the presenter both for list setup and for the request; defaults to 0.
     */
    private int dataType = 0;

    private ArticleSelectPresenter presenter;
    private String intentName;

    /**
     * The type is kept in a field, not in the fragment arguments.
     */
    public static ArticleSelectFragment getInstance(int dataType) {
        ArticleSelectFragment instance = new ArticleSelectFragment();
        instance.setDataType(dataType);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so the presenter and the data request run only on the first
        // call; later calls return the same view.
        if (view == null) {
            presenter = new ArticleSelectPresenter();
            presenter.setView(this);
            view = inflater.inflate(R.layout.fragment_article_select, container, false);
            recyclerView = view.findViewById(R.id.article_list);
            initData();
        }
        return view;
    }

    private void initData() {
        presenter.initList(recyclerView, dataType);
        presenter.requestArticleData(dataType);
    }

    /**
     * Returns the hosting activity as the context the presenter view is given.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    public void setDataType(int type) {
        dataType = type;
    }

    public void setIntentName(String intentName) {
        this.intentName = intentName;
    }

    /**
     * Id used to look up the cached avatar; with intentName it should be set before the dialog is
     * shown.
     */
    private String intentId;

    public void setIntentId(String intentId) {
        this.intentId = intentId;
    }

    /**
     * Shows the dialog first, then wires the agree button and fills in avatar, name, cover and
     * title.
     */
    @Override
    public void showSureSendDialog(ArticleBean articleBean) {
        SureSendArticleDialog dialog = new SureSendArticleDialog(getActivity());
        dialog.show();
        dialog.setClickAgreeListener(v -> {
            // Outside ArticleSelectActivity the click does nothing and the dialog stays open;
            // inside it, the dialog is closed before the article is handed over.
            if (getActivity() instanceof ArticleSelectActivity) {
                dialog.cancel();
                ((ArticleSelectActivity) getActivity()).sureSendArticle(articleBean);
            }
        });
        // A missing record gives an empty icon instead of skipping the data, so the title and
        // cover still appear.
        UserImg attentionById = DBManager.getInstance().getUserImgById(intentId);
        //拿不到头像就默认显示空
        if (attentionById == null) {
            dialog.showData("", intentName, articleBean.getCover_url(), articleBean.getTitle());
        } else {
            dialog.showData(attentionById.getIcon(), intentName, articleBean.getCover_url(), articleBean.getTitle());
        }
    }
}
