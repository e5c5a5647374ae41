package com.allaria.transplant.ui.adapter.me

/** The course list of "my courses" is the collected-course list's adapter. */
typealias CollectCourseAdapter = com.allaria.transplant.ui.adapter.mine.CollectionCourseAdapter
