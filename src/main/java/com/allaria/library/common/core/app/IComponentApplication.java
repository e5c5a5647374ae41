/*
 * Declares one init hook that receives the BaseApplication instance, so implementers can run their
 * own setup.
 */
package com.allaria.library.common.core.app;

import com.allaria.library.common.base.BaseApplication;

/**
 * 组件初始化
 */
public interface IComponentApplication {
    void init(BaseApplication application);
}
