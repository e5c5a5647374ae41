// Stand-in for anchors (com.effective.android.anchors): a start-up task named by its id; the
// subclass's run(name) does the work.
package com.effective.android.anchors;

public abstract class Task {
    protected final String id;
    protected final boolean isAsyncTask;

    public Task(String id, boolean isAsyncTask) {
        this.id = id;
        this.isAsyncTask = isAsyncTask;
    }

    public abstract void run(String name);
}
