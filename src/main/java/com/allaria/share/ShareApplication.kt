/*
 * Keeps the application given to init in a static lateinit field for module code that needs a
 * context; reading instance before init throws.
 */
package com.allaria.share

import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.core.app.IComponentApplication

/**
 * The community module's start: it keeps the application for the module's code that needs a
 * context.
 */
class ShareApplication : IComponentApplication {
    override fun init(application: BaseApplication) {
        instance = application
    }

    companion object {
        lateinit var instance: BaseApplication
    }
}
