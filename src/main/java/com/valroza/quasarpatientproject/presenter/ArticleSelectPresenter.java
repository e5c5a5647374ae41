/*
 * Shows the user's collected articles in a RecyclerView and asks the view to confirm sending an
 * article when a row is tapped. initList must run first. It creates the adapter over the shared
 * articleBeans list, which requestArticleData later refills in place before notifying that
 * adapter.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.adapter.ArticleSelectAdapter;
import com.valroza.quasarpatientproject.bean.ArticleBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.ArticleSelectView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文章选择页的presenter
 */

public class ArticleSelectPresenter extends BasePresenter<ArticleSelectView> {
    private ArticleSelectAdapter adapter;
    private List<ArticleBean> articleBeans = new ArrayList<>();

    public void initList(RecyclerView patientList, int askType) {
        patientList.setLayoutManager(new CrashLinearLayoutManager(patientList.getContext()));
        // The adapter holds this same list instance, so replacing the list's contents and calling
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = new ArticleSelectAdapter(articleBeans, askType);
        patientList.setAdapter(adapter);
        adapter.setItemClickListener((data, position, errCode) -> {
            ArticleBean articleBean = (ArticleBean) data;
            getView().showSureSendDialog(articleBean);
        });
    }

    /**
     * 获取收藏文章列表
     *
     * @param pageNo
     */
    public void requestArticleData(int pageNo) {
        HashMap<String, Object> map = new HashMap();
        // ask_type is always sent as 1, whatever askType was given to initList.
        map.put("ask_type", 1);
        map.put("submit_datetime", getSecond());
        HttpModel.requestDataNew("https://api.example/article/myCollcetion", map, (data, errCode) -> {
            if ("0".equals(errCode)) {
                JsonObject jsonObject = data.getAsJsonObject();
                JsonArray listArray = jsonObject.getAsJsonArray("list");
                List<ArticleBean> beans = GsonConvertUtil.getInstance().jsonConvertArray(ArticleBean.class, listArray);
                // Calling clear and then addAll keeps the list instance the adapter holds; each
                // successful reply replaces the rows instead of appending to them.
                articleBeans.clear();
                articleBeans.addAll(beans);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
