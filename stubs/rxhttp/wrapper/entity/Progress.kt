// Stand-in for RxHttp 2.x (rxhttp.wrapper.entity.Progress / ProgressT): transfer progress.
package rxhttp.wrapper.entity

open class Progress(
    /** Percent done, 0..100. */
    val progress: Int,
    val currentSize: Long,
    val totalSize: Long
) {
    override fun toString() = "Progress(progress=$progress, currentSize=$currentSize, totalSize=$totalSize)"
}

/** Progress of a download; [result] is set on the last one. */
class ProgressT<T>(progress: Int, currentSize: Long, totalSize: Long, val result: T? = null) :
    Progress(progress, currentSize, totalSize)
