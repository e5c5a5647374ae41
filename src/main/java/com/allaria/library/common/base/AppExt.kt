package com.allaria.library.common.base

import android.app.Application

/** The running Application, for code that has no context at hand. */
val appContext: Application
    get() = BaseApplication.instance
