package com.valroza.quasarpatientproject.presenter;

import com.valroza.quasarpatientproject.view.DiscoverDetailView;

/**
 * 文章详情
 */
public class DiscoverDetailPresenter extends WebViewBasePresent<DiscoverDetailView> {
}
