package com.valroza.quasarpatientproject.presenter;

import com.valroza.quasarpatientproject.view.DiscoverRecommendView;

/**
 * 最新推荐
 */
public class DiscoverRecommendPresenter extends WebViewBasePresent<DiscoverRecommendView> {
}
