package com.allaria.transplant.ui.activity.user

/** The health-money screen under the name the "me" tab, sign-in and the course cashier open. */
class JKJinActivity : HealthMoneyActivity()
