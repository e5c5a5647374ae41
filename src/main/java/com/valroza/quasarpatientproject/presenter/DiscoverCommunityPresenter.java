package com.valroza.quasarpatientproject.presenter;

import com.valroza.quasarpatientproject.view.DiscoverCommunityView;

/**
 * 社区控制器
 */
public class DiscoverCommunityPresenter extends WebViewBasePresent<DiscoverCommunityView> {
}
