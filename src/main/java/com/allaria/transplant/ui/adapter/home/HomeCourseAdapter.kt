package com.allaria.transplant.ui.adapter.home

/** The home tab's doctor lectures show the same course cards as the collected-course list. */
typealias HomeCourseAdapter = com.allaria.transplant.ui.adapter.mine.CollectionCourseAdapter
