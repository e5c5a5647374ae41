package com.allaria.share.common

import androidx.databinding.ViewDataBinding
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.base.BaseViewModel

/** The base of the community's fragments. */
abstract class ShareBaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseDbFragment<VM, DB>()
