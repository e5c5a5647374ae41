/*
 * Drives a picture-browser screen built on a ViewPager adapter. The adapter reports taps and menu
 * requests back through this presenter, which passes them on to the view. A turned picture is
 * saved by uploading the current image view's bitmap as a new PNG; when the upload returns a url,
 * the bean at the page recorded in uploadItem is rewritten. Deleting removes the bean from the
 * adapter's list and tells the view whether any pictures remain, while saving writes the bitmap to
 * local storage. Both file operations report through one shared listener, which also shows and
 * dismisses the loading dialog.
 */
package com.valroza.quasarpatientproject.presenter;

import android.os.Environment;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.allaria.library.common.base.BaseApplication;
import com.valroza.quasarpatientproject.CosFileManager;
import com.valroza.quasarpatientproject.adapter.PicBrowserAdapter;
import com.valroza.quasarpatientproject.bean.RoutPicBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.CosFileLoadListener;
import com.valroza.quasarpatientproject.view.PicBrowserView;
import com.valroza.quasarpatientproject.widget.RoutePhotoView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture browser: pages, a turned picture uploaded as a new file, delete and save to the
 * phone. The caller gets the changed list back from the screen (PIC_DATA).
 */
public class PicBrowserPresenter extends BasePresenter<PicBrowserView> {
    /**
     * Created by intiViewPager and read by every other method, so intiViewPager must run first.
     */
    private PicBrowserAdapter picAdapter;
    /**
     * Page index captured when an upload starts; fileLoadFinish reads it to find the bean to
     * update.
     */
    private int uploadItem;

    public void intiViewPager(ViewPager vp, List<RoutPicBean> pics, int index) {
        // A null list becomes an empty one, so the adapter always gets a list.
        if (pics == null) pics = new ArrayList<>();
        vp.setAdapter(picAdapter = new PicBrowserAdapter(getView().getContext(), pics));
        picAdapter.setPresenter(this);
        // An index past the end leaves the pager on its first page; for example, index 3 with 3
        // pictures is ignored.
        if (index < pics.size()) vp.setCurrentItem(index);
    }

    public PicBrowserAdapter getPicAdapter() {
        return picAdapter;
    }

    public void showPicMenuDialog(int position) {
        getView().showMenuDialog(position);
    }

    public void deletePic(int position) {
        getView().showDeleteDialog(position);
    }

    public void clickImgs() {
        getView().clickImgs();
    }

    /** Uploads the shown picture as turned; its bean then takes the new url. */
    public void uploadPic(int currentItem) {
        // Returns silently when the adapter has no current image view, so nothing is uploaded and
        // uploadItem keeps its old value.
        RoutePhotoView img = picAdapter.getCurrentImageView();
        if (img == null) return;
        // Stored before the asynchronous upload so that the callback knows which bean to change.
        uploadItem = currentItem;
        CosFileManager.getInstance(BaseApplication.instance).createFileFromBitmap(
                img.getBitmap(),
                Environment.getExternalStorageDirectory() + "/ark/compress/",
                System.currentTimeMillis() + ".png",
                new BaseFileUploadBean(),
                fileLoadListener);
    }

    /** isDelete: drops the picture at deletePosition from the list. */
    public void saveCurrentImg(boolean isDelete, int deletePosition) {
        // Does nothing unless isDelete is true and the index lies inside the list; for example,
        // deletePosition 2 in a two-item list returns at once.
        if (!isDelete || deletePosition < 0 || deletePosition >= picAdapter.getImgDatas().size()) return;
        picAdapter.getImgDatas().remove(deletePosition);
        picAdapter.notifyDataSetChanged();
        getView().showHintView(33);
        // When the last picture is removed, the view gets picNoData instead of deletePicResult.
        if (picAdapter.getImgDatas().isEmpty()) getView().picNoData();
        else getView().deletePicResult();
    }

    public void savePicToLocal() {
        RoutePhotoView img = picAdapter.getCurrentImageView();
        if (img == null) return;
        // Writes the same bitmap into a separate folder; completion arrives through
        // saveLocalFinish on the shared listener, not through fileLoadFinish.
        CosFileManager.getInstance(BaseApplication.instance).saveBitmapToLocal(
                img.getBitmap(),
                Environment.getExternalStorageDirectory() + "/ark/inspection/",
                System.currentTimeMillis() + ".png",
                null,
                true,
                fileLoadListener);
    }

    private final CosFileLoadListener fileLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> files) {
            LoadingManager.calcelLoading();
            // Only the first returned file is used, and an empty result or a first entry with no
            // url leaves the bean unchanged.
            if (files.isEmpty() || TextUtils.isEmpty(files.get(0).url)) return;
            RoutPicBean bean = picAdapter.getImgDatas().get(uploadItem);
            bean.url = files.get(0).url;
            // The bean now points at the uploaded image, so its route is reset to 0 and it leaves
            // edit state.
            bean.setRoute(0);
            bean.setEditStatus(false);
            getView().hideSaveBtn();
            String localPath = files.get(0).localPath;
            // The local copy named by localPath is deleted once its url has been stored on the
            // bean.
            if (!TextUtils.isEmpty(localPath)) new File(localPath).delete();
        }

        @Override
        public <T extends BaseFileUploadBean> void saveLocalFinish(BaseFileUploadBean file) {
            getView().showHintView(32);
        }
    };
}
