/*
 * Registers with its base class a file-load listener whose multi-file success callback does
 * nothing.
 */
package com.valroza.quasarpatientproject.presenter;

import com.valroza.quasarpatientproject.callback.FileLoadListener;

import java.util.List;

public class TestPresenter extends BaseUploadFilePresenter {

    public TestPresenter(){
        // Field initializers run before the constructor body, so loadListener is already set when
        // it is passed here.
        setLoadListener(loadListener);
    }

    private FileLoadListener loadListener = new FileLoadListener() {
        @Override
        public void onMoreFileLoadSuccess(List<String> fileUrl, Object tag) {

        }
    };
}
