/*
 * Reads the chapter, course and module id from Intent extras, fills the page and starts the
 * chapter's video. Every onPause reports the played seconds through updateProgress, and onDestroy
 * frees the player.
 */
package com.allaria.share.business.course.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.jarvanmo.exoplayerview.media.SimpleMediaSource
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toast
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.CourseChild
import com.allaria.share.bean.CourseInfoBean
import com.allaria.share.business.course.viewmodel.CourseInfoViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.databinding.ShareActivityCoursePlayBinding

/**
 * Plays one chapter of a course, with its doctor (follow) and its introduction. On leaving, the
 * seconds played (at most the chapter's length) are kept as the chapter's progress.
 */
class CoursePlayActivity : ShareBaseActivity<CourseInfoViewModel, ShareActivityCoursePlayBinding>() {
    /**
     * All three are read lazily, and the casts throw if actionStart's extras are missing.
     */
    private val chapter by lazy { intent.getSerializableExtra(EXT_CHAPTER) as CourseChild }
    private val course by lazy { intent.getSerializableExtra(EXT_COURSE) as CourseInfoBean }
    private val moduleId by lazy { intent.getStringExtra(EXT_MODULE) ?: "" }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(course.lesson_title) { finish() }
        mDataBind.tvTitle.text = chapter.chapter_title
        mDataBind.tvName.text = course.doctor_name
        mDataBind.tvLevle.text = course.doctor_position
        mDataBind.tvDes.text = chapter.chapter_intro
        Glide.with(this).load(course.lesson_cover).into(mDataBind.ivAvanta)
        mDataBind.tvAttention.setOnClickListener { mViewModel.followUser(course.doctor_id) }
        mDataBind.playView.play(SimpleMediaSource(chapter.chapter_video_url))
    }

    override fun onRequestSuccess() {
        mViewModel.followData.observe(this) { mDataBind.tvAttention.text = "已关注" }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        toast(loadStatus.errorMessage)
    }

    override fun onPause() {
        super.onPause()
        // total_time must be an integer; otherwise it becomes 0 and played is sent uncapped.
        val total = chapter.total_time.toIntOrNull() ?: 0
        // currentPosition is in milliseconds, and dividing by 1000 truncates, so 125,700 ms
        // becomes 125.
        val played = (mDataBind.playView.currentPosition / 1000).toInt()
        // Example: 125 played with a total of 120 sends 120; with a total of 0 it sends 125. This
        // runs on every pause, so progress is saved each time the screen is left.
        mViewModel.updateProgress(
            chapter.chapter_progress_id, course.lesson_id, moduleId, chapter.chapter_id,
            if (total > 0) minOf(played, total) else played, total
        )
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy, after the last onPause has read its
        // position.
        mDataBind.playView.releasePlayer()
        super.onDestroy()
    }

    companion object {
        const val EXT_CHAPTER = "chapter"
        const val EXT_COURSE = "course"
        const val EXT_MODULE = "module_id"

        /**
         * CourseChild and CourseInfoBean are Serializable, which is what lets them go into the
         * Intent.
         */
        fun actionStart(context: Context, chapter: CourseChild, course: CourseInfoBean, moduleId: String) {
            val intent = Intent(context, CoursePlayActivity::class.java)
            intent.putExtra(EXT_CHAPTER, chapter)
            intent.putExtra(EXT_COURSE, course)
            intent.putExtra(EXT_MODULE, moduleId)
            context.startActivity(intent)
        }
    }
}
