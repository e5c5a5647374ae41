package com.valroza.quasarpatientproject.presenter;

import com.valroza.quasarpatientproject.view.DiscoverSendView;

/**
 * 发布页面
 */
public class DiscoverSendPresenter extends WebViewBasePresent<DiscoverSendView> {
}
