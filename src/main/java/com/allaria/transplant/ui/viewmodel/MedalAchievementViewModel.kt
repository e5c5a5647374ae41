package com.allaria.transplant.ui.viewmodel

import com.allaria.library.common.base.BaseViewModel

/**
 * 勋章成就列表
 */
class MedalAchievementViewModel : BaseViewModel() {


}
