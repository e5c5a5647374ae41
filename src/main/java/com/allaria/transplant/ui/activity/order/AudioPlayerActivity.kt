/*
 * Plays one recorded call from a URL carried in the launching intent, with a play/pause button and
 * a seek bar showing elapsed and total time. initView builds the MediaPlayer and keeps the
 * controls disabled until asynchronous preparation finishes. While the audio plays, updateSeekBar
 * keeps one self-reposting task on the handler that copies the position into the bar and time text
 * every 200 ms. Completion, dragging and onDestroy stop or restart that task, and onDestroy
 * releases the player.
 */
package com.allaria.transplant.ui.activity.order

import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.SeekBar
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.VoiceInfo
import com.allaria.transplant.databinding.ActivityAudioPlayerBinding
import com.allaria.transplant.ui.viewmodel.OrderViewModel
import java.io.IOException
import java.util.Locale

class AudioPlayerActivity  : BaseDbActivity<OrderViewModel, ActivityAudioPlayerBinding>() {
    companion object {
        private const val TAG = "AudioPlayerActivity"
    }

    /**
     * Nullable so onDestroy can drop it after release; calls written with ?. then do nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Held so the current update task can be removed before a new one is posted or when playback
     * ends.
     */
    private var runnable: Runnable? = null
    /**
     * Read from the "model" extra on first use in initView; a missing or differently typed extra
     * makes the cast throw there.
     */
    private val mVoiceInfo : VoiceInfo by lazy {  intent.getSerializableExtra("model") as VoiceInfo}
    private val drawablePlay: Drawable by lazy { resources.getDrawable(R.mipmap.mine_wddd_icon_ddxq_bf) }
    private val drawableStop: Drawable by lazy { resources.getDrawable(R.mipmap.mine_wddd_icon_ddxq_zt) }
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("通话录音") { finish() }
        // setCompoundDrawables draws each drawable with its current bounds, so the icons need
        // bounds before they are put on the button.
        drawablePlay.setBounds(0, 0, drawablePlay.intrinsicWidth, drawablePlay.intrinsicHeight)
        drawableStop.setBounds(0, 0, drawablePlay.intrinsicWidth, drawablePlay.intrinsicHeight)

        mediaPlayer= MediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
        }


        try {
            mediaPlayer?.setDataSource(mVoiceInfo.recUrl)

            mediaPlayer!!.setOnCompletionListener(
                object : MediaPlayer.OnCompletionListener {
                    override fun onCompletion(mp: MediaPlayer?) {
                        mDataBind.playButton.run {
                            text = "播放"
                            setCompoundDrawables(null, drawablePlay, null, null)
                        }
                        mDataBind.seekBar.progress = 0
                        // Stops the update task so the bar stays at zero instead of jumping back
                        // to the final position.
                        handler.removeCallbacks(runnable)
                    }
                })
            // The bar's max is the duration in milliseconds, so progress values and seekTo
            // positions use the same unit.
            mediaPlayer?.setOnPreparedListener { mp ->
                mDataBind.seekBar.max = mp.duration
                // 设置时长文本
                mDataBind.tvDuration.text = formatTime(mp.duration)
                mDataBind.seekBar.isEnabled = true
                mDataBind.playButton.isEnabled = true
            }
            mDataBind.seekBar.isEnabled = false
            mDataBind.playButton.isEnabled = false
            // prepareAsync() returns at once and the controls are enabled when the source is
            // ready; an IOException from setDataSource is only logged.
            mediaPlayer?.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // 设置SeekBar的监听器
        mDataBind.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                // Progress set by the update task arrives with fromUser false, so those ticks do
                // not seek the player to where it already is.
                if (fromUser) {
                    mediaPlayer?.seekTo(progress)
                    updateCurrentTimeText(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Playback stays paused while the thumb moves, and each move seeks through
                // onProgressChanged.
                mediaPlayer?.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Playback resumes even if it was paused before the drag began.
                mediaPlayer?.start()
                updateSeekBar()
            }
        })

        mDataBind.playButton.setOnClickListener(
            View.OnClickListener {
                if (mediaPlayer!=null && mediaPlayer!!.isPlaying) {
                    mediaPlayer?.pause()
                    mDataBind.playButton.run{
                        text = "播放"
                        setCompoundDrawables(null, drawablePlay, null, null)
                    }
                } else {
                    mediaPlayer?.start()
                    mDataBind.playButton.run{
                        text = "暂停"
                        setCompoundDrawables(null, drawableStop, null, null)
                    }
                    updateSeekBar()
                }
            })

    }


    private fun initTab() {

    }

    override fun onRequestSuccess() {

    }

    private  val handler : Handler by lazy { Handler()}
    override fun onLoadRetry() {
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
    }
    // 更新进度条并更新当前时间文本
    private fun updateSeekBar() {
        // only one update task may run at a time
        runnable?.let { handler.removeCallbacks(it) }
        // The task reposts itself, so it keeps ticking while paused by the button; it stops only
        // when removed here, in onCompletion or in onDestroy.
        runnable = object : Runnable {
            override fun run() {
                val currentPosition = mediaPlayer?.currentPosition
                if (currentPosition != null) {
                    mDataBind.seekBar.progress=currentPosition
                    updateCurrentTimeText(currentPosition)
                }
                handler.postDelayed(this, 200) // Update every 0.2 second
            }
        }
        handler.postDelayed(runnable, 200)
    }

    // 更新当前时间文本
    private fun updateCurrentTimeText(milliseconds: Int) {
        mDataBind.tvCurrent.text = formatTime(milliseconds)
    }
    // 格式化时间
    private fun formatTime(milliseconds: Int): String {
        // Integer division drops leftover milliseconds: 125999 ms gives 125 s, then 2 minutes and
        // 5 seconds, shown as 02:05. Minutes are not capped, so 6000000 ms shows as 100:00.
        val seconds = milliseconds / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, remainingSeconds)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        // 移除 SeekBar 的更新任务
        handler.removeCallbacks(runnable)
    }

}
