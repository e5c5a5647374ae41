/*
 * View contract for choosing an article and confirming that it should be sent.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.ArticleBean;
import com.valroza.utils.base.BaseView;

public interface ArticleSelectView extends BaseView {

    void showSureSendDialog(ArticleBean articleBean);
}
