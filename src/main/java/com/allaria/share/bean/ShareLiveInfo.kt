package com.allaria.share.bean

/**
 * Live rooms grouped as live now, announced and played back.
 */
data class ShareLiveInfo(
    val liveing: List<LiveInfo>,
    val appointment: List<LiveInfo>,
    val playback: List<LiveInfo>
)
