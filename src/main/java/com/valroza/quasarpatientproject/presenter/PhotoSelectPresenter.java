/*
 * Scans the device's images on an io thread, and places each one both in an "all" folder and in a
 * folder named after its parent directory. On the main thread, the folders go to the folder list
 * and the "all" photos to the grid. photoBeans is the grid's backing list, and picking a folder
 * replaces its contents. The selection lives in the photo adapter, and refreshBrowserPhoto
 * rebuilds it from the large-photo browser's result. Both init methods must run before
 * scanLocalPhoto, because its result notifies both adapters.
 */
package com.valroza.quasarpatientproject.presenter;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.PhotoSelectAdapter;
import com.valroza.quasarpatientproject.adapter.PhotoSelectFolderAdapter;
import com.valroza.quasarpatientproject.bean.BrowsePhotoBean;
import com.valroza.quasarpatientproject.bean.LocalPhotoBean;
import com.valroza.quasarpatientproject.bean.LocalPhotoFolderBean;
import com.valroza.quasarpatientproject.view.PhotoSelectView;
import com.valroza.quasarpatientproject.widget.RecycleGridDivider;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 图片选择页面 present: the device's photos by folder ("all" first), newest first.
 */
public class PhotoSelectPresenter extends BasePresenter<PhotoSelectView> {
    private final ArrayList<LocalPhotoBean> photoBeans = new ArrayList<>();
    private final List<LocalPhotoFolderBean> folderListBeans = new ArrayList<>();
    private PhotoSelectAdapter photoAdapter;
    private PhotoSelectFolderAdapter folderAdapter;

    /**
     * 初始化选择界面 recycleView
     */
    public void initPhotoList(RecyclerView photoList, int num) {
        photoAdapter = new PhotoSelectAdapter(photoBeans, num);
        // A four-column grid with 1dp white dividers; num is handed to the adapter as given.
        photoList.setLayoutManager(new CrashGridLayoutManager(getView().getContext(), 4));
        photoList.setAdapter(photoAdapter);
        photoList.addItemDecoration(new RecycleGridDivider(DimenUtil.dp2px(1), ContextCompat.getColor(getView().getContext(), R.color.white)));
        photoAdapter.setItemListener(new PhotoSelectAdapter.ClickPhotoItemListener() {
            @Override
            public void onClickPhotoItem(LocalPhotoBean photoBean, int position, int selectCount) {
                getView().changeBottomCountStatus(selectCount);
            }

            @Override
            public void onLookPhotoItem(LocalPhotoBean photoBean, int position, List<LocalPhotoBean> all, List<LocalPhotoBean> selected) {
                getView().lookAllBrowserPhoto(all, selected, position);
            }
        });
    }

    /**
     * 初始化文件夹列表
     */
    public void initFloderAdapter(RecyclerView floderList) {
        floderList.setLayoutManager(new CrashLinearLayoutManager(floderList.getContext()));
        folderAdapter = new PhotoSelectFolderAdapter(folderListBeans);
        floderList.setAdapter(folderAdapter);
        folderAdapter.setClickItemListener((folderBean, position) -> {
            getView().changeFolderStatus(false);
            photoBeans.clear();
            // Only the shown photos change; the adapter's selection is left as it was.
            photoBeans.addAll(folderBean.getPhotoBeans());
            photoAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 扫描本地图片
     */
    @SuppressLint("CheckResult")
    public void scanLocalPhoto() {
        // Read on the calling thread, before the background work, and used as the map key of the
        // "all" folder.
        String all = getView().getContext().getString(R.string.all);
        Observable.fromCallable(() -> {
            LinkedHashMap<String, LocalPhotoFolderBean> folders = new LinkedHashMap<>();
            // The column order matters: the cursor is read below by indexes 0 to 3 in this order.
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE};
            Cursor cursor = getView().getContext().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows with a null path, or whose file is not on disk, are skipped.
                    if (path == null || !new File(path).isFile()) continue;
                    LocalPhotoBean photo = new LocalPhotoBean();
                    photo.setImgPath(path);
                    photo.setImgWidth(cursor.getInt(1));
                    photo.setImgHeight(cursor.getInt(2));
                    photo.setImgSize(cursor.getLong(3));
                    // The same bean is placed in both folders, so any state kept on it is shared
                    // between them.
                    folder(folders, all, path).insertImg(photo);
                    File parent = new File(path).getParentFile();
                    // Folders are keyed by directory name only, so two directories with the same
                    // name merge into one folder.
                    folder(folders, parent == null ? all : parent.getName(), path).insertImg(photo);
                }
                cursor.close();
            }
            return folders;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(folders -> {
            folderListBeans.clear();
            for (LocalPhotoFolderBean f : folders.values()) {
                // Each folder's list is reversed in place, so the row read last is shown first.
                Collections.reverse(f.getPhotoBeans());
                folderListBeans.add(f);
            }
            folderAdapter.notifyDataSetChanged();
            photoBeans.clear();
            // With no photos found there is no "all" folder, and the grid stays empty.
            if (folders.containsKey(all)) photoBeans.addAll(folders.get(all).getPhotoBeans());
            photoAdapter.notifyDataSetChanged();
        }, Throwable::printStackTrace);
    }

    /**
     * Get-or-create: a new folder takes the first inserted path as its cover. The LinkedHashMap
     * keeps first-seen order, so "all" comes first whenever any photo exists.
     */
    private static LocalPhotoFolderBean folder(LinkedHashMap<String, LocalPhotoFolderBean> folders, String name, String firstImg) {
        LocalPhotoFolderBean f = folders.get(name);
        if (f == null) {
            f = new LocalPhotoFolderBean();
            f.setFloderName(name);
            f.setFloderImg(firstImg);
            folders.put(name, f);
        }
        return f;
    }

    /**
     * 清空选中图片
     */
    public void clearSelectPhoto() {
        // Clears the adapter's own selection list in place.
        photoAdapter.getSelectPhotoBeans().clear();
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 获取选中的图片
     */
    public List<LocalPhotoBean> getSelectPhoto() {
        return photoAdapter.getSelectPhotoBeans();
    }

    /**
     * Takes the selection made in the large-photo browser: the photos of the shown list whose
     * paths it returns as selected, in its order.
     */
    public void refreshBrowserPhoto(List<BrowsePhotoBean> list) {
        List<LocalPhotoBean> selected = photoAdapter.getSelectPhotoBeans();
        // Matching draws on the shown photos plus the previous selection, which may come from
        // another folder, so photos chosen elsewhere can still be found by path.
        List<LocalPhotoBean> known = new ArrayList<>(photoBeans);
        known.addAll(selected);
        selected.clear();
        if (list != null) {
            for (BrowsePhotoBean b : list) {
                if (!b.isSelect()) continue;
                for (LocalPhotoBean p : known) {
                    // The first photo with the same path that is not already selected is taken;
                    // selected entries follow the browser's order, and duplicate paths are added
                    // once.
                    if (p.getImgPath() != null && p.getImgPath().equals(b.getImgPath()) && !selected.contains(p)) {
                        selected.add(p);
                        break;
                    }
                }
            }
        }
        photoAdapter.notifyDataSetChanged();
        // The bottom count follows the rebuilt selection.
        getView().changeBottomCountStatus(selected.size());
    }
}
