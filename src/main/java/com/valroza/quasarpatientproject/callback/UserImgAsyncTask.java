/*
 * Saves the first list passed to execute into the local database on a background thread, with no
 * result or callback.
 */
package com.valroza.quasarpatientproject.callback;

import android.os.AsyncTask;

import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserImg;

import java.util.List;

public class UserImgAsyncTask extends AsyncTask<List<UserImg>, Void, Void> {
    @Override
    protected Void doInBackground(List<UserImg>... lists) {
        DBManager.getInstance().saveUserImgs(lists[0]);
        return null;
    }
}
