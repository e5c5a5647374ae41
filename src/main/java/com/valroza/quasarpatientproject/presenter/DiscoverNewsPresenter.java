package com.valroza.quasarpatientproject.presenter;

import com.valroza.utils.base.BaseView;

/**
 * 最新发布
 */
public class DiscoverNewsPresenter extends WebViewBasePresent<BaseView> {
}
