// Stand-in for anchors' Task (com.effective.android.anchors): a named start-up step; the
// application runs it by calling run with its id.
package com.effective.android.anchors

abstract class Task(val id: String, val isAsyncTask: Boolean = false) {
    abstract fun run(name: String)
}
