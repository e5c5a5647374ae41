/*
 * Builds a video picker. scanLocalPhoto reads the external MediaStore video table on an IO thread.
 * It groups usable files into an "all" folder plus one folder per parent directory, then hands the
 * map back on the main thread. scanPhotoSuccess fills the folder list and shows the "all" videos
 * in a four-column grid. initPhotoList and initFloderAdapter create the adapters that the scan
 * result and folder clicks notify, so both must run before a result arrives. A folder click
 * refills photoBeans in place from folderBeans, and VideoSelectAdapter keeps the selection.
 */
package com.valroza.quasarpatientproject.presenter;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.VideoSelectAdapter;
import com.valroza.quasarpatientproject.adapter.VideoSelectFolderAdapter;
import com.valroza.quasarpatientproject.bean.LocalVideoFolderBean;
import com.valroza.quasarpatientproject.bean.RecordVideoBean;
import com.valroza.quasarpatientproject.view.VideoSelectView;
import com.valroza.quasarpatientproject.widget.RecycleGridDivider;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频选择页面 present
 */

public class VideoSelectPresenter extends BasePresenter<VideoSelectView> {

    /**
     * Maps a folder name to its folder, in insertion order. The "all" entry is put first, when the
     * first usable video is found. This same map instance is what scanLocalPhoto emits to
     * scanPhotoSuccess.
     */
    private LinkedHashMap<String, LocalVideoFolderBean> folderBeans = new LinkedHashMap<>();

    /**
     * Backing list of the video grid. It is only cleared and refilled in place, each time followed
     * by notifyDataSetChanged on photoAdapter.
     */
    private ArrayList<RecordVideoBean> photoBeans = new ArrayList<>();

    /**
     * Backing list of the folder list, rebuilt from the scan map in scanPhotoSuccess.
     */
    private List<LocalVideoFolderBean> folderListBeans = new ArrayList<>();

    private VideoSelectAdapter photoAdapter;

    private VideoSelectFolderAdapter folderAdapter;


    /**
     * 初始化选择界面 recycleView
     */
    public void initPhotoList(RecyclerView photoList, int num) {
        photoAdapter = new VideoSelectAdapter(photoBeans, num);
        photoAdapter.setBaseView(getView());
        photoAdapter.setRecyclerView(photoList);
        photoAdapter.setPresenter(this);
        photoList.setLayoutManager(new CrashGridLayoutManager(getView().getContext(), 4));
        photoList.setAdapter(photoAdapter);
        photoList.addItemDecoration(new RecycleGridDivider(DimenUtil.dp2px(1), ContextCompat.getColor(getView().getContext(), R.color.white)));
        // A tile click only asks the view to refresh its selected count. Opening a tile passes the
        // video and its position to the view, and the two list arguments are not used here.
        photoAdapter.setItemListener(new VideoSelectAdapter.ClickPhotoItemListener() {
            @Override
            public void onClickPhotoItem(RecordVideoBean photoBean, int state, int position) {
                //item点击回调
                getView().changeSelectCount();
            }

            @Override
            public void onLookPhotoItem(RecordVideoBean photoBean, int position, List<RecordVideoBean> photoBeans, List<RecordVideoBean> selectPhotoBeans) {
                getView().lookVideo(photoBean, position);
            }
        });
    }

    /**
     * 初始化文件夹列表
     */
    public void initFloderAdapter(RecyclerView floderList) {
        floderList.setLayoutManager(new CrashLinearLayoutManager(floderList.getContext()));
        folderAdapter = new VideoSelectFolderAdapter(folderListBeans);
        floderList.setAdapter(folderAdapter);
        folderAdapter.setClickItemListener((folderBean, position) -> {
            //关闭文件夹列表
            getView().changeFolderStatus(false);
            //筛选出文件夹下的视频
            screenPhotoFromFolder(folderBean.getFloderName());
        });
    }

    /**
     * 根据文件夹名称，筛选文件夹中的视频到集合中
     */
    private void screenPhotoFromFolder(String floderName) {
        //清空列表
        photoBeans.clear();
        // Matches on the folder bean's stored name, not the map key, and stops at the first hit.
        // If no folder matches, the grid is left empty.
        for (Map.Entry<String, LocalVideoFolderBean> entry : folderBeans.entrySet()) {
            if (entry.getValue().getFloderName().equals(floderName)) {
                photoBeans.addAll(entry.getValue().getVideoBeans());
                break;
            }
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 扫描本地视频
     */
    @SuppressLint("CheckResult")
    public void scanLocalPhoto() {
        //创建被观察者
        Observable.create((ObservableOnSubscribe<LinkedHashMap<String, LocalVideoFolderBean>>) emitter -> {
            //下面是 数据库 相关的查询语句
            String[] VIDEO_PROJECTION = new String[]{
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.VideoColumns.DURATION,
                    MediaStore.Video.VideoColumns.SIZE,
                    MediaStore.Video.VideoColumns.WIDTH,
                    MediaStore.Video.VideoColumns.HEIGHT
            };
            final String[] MINI_THUMB_MAGIC_KIND = new String[] {
                    MediaStore.Video.Thumbnails.DATA,
                    MediaStore.Video.Thumbnails.VIDEO_ID
            };
            Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // No selection or sort order is passed, so every row of the external video table is
            // read in the provider's default order.
            Cursor mVideoCursor = getView().getContext().getContentResolver().query(VIDEO_URI, VIDEO_PROJECTION, null, null, null);

            // With an empty table the loop is skipped and the still-empty map is emitted, which
            // scanPhotoSuccess ignores.
            if (mVideoCursor.moveToFirst()) {
                LocalVideoFolderBean allFolderBean;
                do {
                    // Size and duration come from the MediaStore row. The file's own length is
                    // used only for the size cap below.
                    long videoSize = mVideoCursor.getLong(mVideoCursor.getColumnIndexOrThrow("_size"));   //视频大小
                    long videoLength = mVideoCursor.getLong(mVideoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));   //视频时长
                    String videoPath = mVideoCursor.getString(mVideoCursor.getColumnIndex("_data"));
                    int videoWidth = 0;
                    int videoHeight = 0;


                    // Rows whose path is not an existing regular file are skipped. So are files of
                    // 100 * 1024 * 1024 = 104,857,600 bytes or more. A continue inside this
                    // do-while still goes to moveToNext, so the scan carries on with the next row.
                    File videoF = new File(videoPath);
                    if (videoF.isFile() && videoF.exists()) {
                        if (videoF.length() >= 100 * 1024 * 1024) {
                            continue;
                        }

                    } else {
                        continue;
                    }

                    // An empty map means no usable video has been stored yet, so this row builds
                    // the "all" folder, selected by default with this video as its cover. If this
                    // row gets no picPath, nothing is stored and the next row tries again.
                    if (folderBeans != null && folderBeans.size() == 0) {
                        String allPhotoName = getView().getContext().getString(R.string.all);   //文件夹名称
                        allFolderBean = new LocalVideoFolderBean();
                        allFolderBean.setFloderName(allPhotoName);
                        allFolderBean.setFloderImg(videoPath);
                        allFolderBean.setSelected(true);

                        RecordVideoBean videoBean = new RecordVideoBean();

                        // The row's _ID drives a second query that fetches the same video row
                        // again by _ID. On a hit, picPath is taken from that row's data column and
                        // width and height are read from the outer cursor. Otherwise both stay 0
                        // and picPath stays empty.
                        int ringtoneID = mVideoCursor.getInt(mVideoCursor.getColumnIndex(MediaStore.Video.Media._ID));//将视频的ID取出来

                        Uri thumbUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        String[] thumbColumns = new String[]{
                                MediaStore.Video.Media._ID,
                                MediaStore.Video.Media.DATA,
                                MediaStore.Video.VideoColumns.DURATION

                        };
                        String thumbSelection = MediaStore.Video.Media._ID + "=" + ringtoneID;

                        Cursor thumbCursor = getView().getContext().getContentResolver().query(
                                thumbUri, thumbColumns, thumbSelection, null, null);

                        if (thumbCursor.moveToFirst()) {
                            String thumbPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                            videoBean.picPath = thumbPath;

                            videoWidth = mVideoCursor.getInt(mVideoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.WIDTH));
                            videoHeight = mVideoCursor.getInt(mVideoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.HEIGHT));

                            LogUtil.e("VideoSelectPresenter", videoWidth + "------" + videoHeight);
                        }


                        // Only videos with a non-empty picPath are stored. The "all" folder is put
                        // before the parent-directory folder, so it comes first in the map's
                        // iteration order.
                        if (!TextUtils.isEmpty(videoBean.picPath)) {
                            videoBean.videoPath = videoPath;
                            videoBean.videoWidth = videoWidth;
                            videoBean.videoHeight = videoHeight;
                            videoBean.videoLength = videoLength;
                            videoBean.videoSize = videoSize;
                            videoBean.isVideo = true;
                            allFolderBean.insertVideo(videoBean);
                            folderBeans.put(allPhotoName, allFolderBean);
                            // 文件夹视频
                            String folderName = new File(videoPath).getParentFile().getName();
                            if (folderBeans.containsKey(folderName)) {
                                folderBeans.get(folderName).insertVideo(videoBean);
                            } else {
                                LocalVideoFolderBean folderBean = new LocalVideoFolderBean();
                                folderBean.setFloderName(folderName);
                                folderBean.setFloderImg(videoPath);
                                folderBean.setSelected(false);
                                folderBean.insertVideo(videoBean);
                                folderBeans.put(folderName, folderBean);
                            }
                        }
                        thumbCursor.close();

                        // The video that creates "all" goes into "all" and into the entry for its
                        // parent folder.
                        continue;
                    }
                    // From the second stored video on, the "all" folder already exists and is
                    // fetched by the same localized name.
                    String allPhotoName = getView().getContext().getString(R.string.all);   //文件夹名称

                    RecordVideoBean videoBean = new RecordVideoBean();

                    int ringtoneID = mVideoCursor.getInt(mVideoCursor.getColumnIndex(MediaStore.Video.Media._ID));//将视频的ID取出来

                    Uri thumbUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                    String[] thumbColumns = new String[]{
                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.VideoColumns.DURATION

                    };
                    String thumbSelection = MediaStore.Video.Media._ID + "=" + ringtoneID;

                    Cursor thumbCursor = getView().getContext().getContentResolver().query(
                            thumbUri, thumbColumns, thumbSelection, null, null);

                    if (thumbCursor.moveToFirst()) {
                        String thumbPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        videoBean.picPath = thumbPath;

                        videoWidth = mVideoCursor.getInt(mVideoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.WIDTH));
                        videoHeight = mVideoCursor.getInt(mVideoCursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.HEIGHT));

                        LogUtil.e("VideoSelectPresenter", videoWidth + "------" + videoHeight);
                    }

                    videoBean.videoPath = videoPath;    //视频path
                    videoBean.videoWidth = videoWidth;
                    videoBean.videoHeight = videoHeight;
                    videoBean.videoLength = videoLength;
                    videoBean.videoSize = videoSize;
                    videoBean.isVideo = true;

                    // A video without a picPath is dropped before it touches any folder, after its
                    // lookup cursor is closed.
                    if (TextUtils.isEmpty(videoBean.picPath)) {
                        thumbCursor.close();
                        continue;
                    }
                    // 所有视频
                    allFolderBean = folderBeans.get(allPhotoName);
                    allFolderBean.insertVideo(videoBean);

                    // 文件夹视频
                    File file = new File(videoPath);
                    String folderName = file.getParentFile().getName();     //所在文件夹名字
                    LocalVideoFolderBean folderBean;
                    if (folderBeans.containsKey(folderName)) {
                        folderBeans.get(folderName).insertVideo(videoBean);
                    } else {
                        folderBean = new LocalVideoFolderBean();
                        folderBean.setFloderName(folderName);
                        folderBean.setFloderImg(videoPath);
                        folderBean.setSelected(false);
                        folderBean.insertVideo(videoBean);
                        folderBeans.put(folderName, folderBean);
                    }

                    thumbCursor.close();
                } while (mVideoCursor.moveToNext());
            }
            mVideoCursor.close();
            // The map is emitted once and never completed. scanPhotoSuccess handles it on the main
            // thread, and any error is only logged.
            emitter.onNext(folderBeans);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::scanPhotoSuccess,
                throwable -> LogUtil.e("VideoSelectPresenter", String.valueOf(throwable.getMessage())));
    }


    /**
     * Receives the folderBeans instance itself. Each folder's list is reversed in place, so a
     * folder filled A, B, C displays C, B, A. The folder list follows the map's order, which puts
     * "all" first.
     */
    public void scanPhotoSuccess(LinkedHashMap<String, LocalVideoFolderBean> linkedHashMap) {
        // An empty scan leaves both lists and both adapters untouched.
        if (linkedHashMap.size() == 0) {
            return;
        }
        folderListBeans.clear();
        for (Map.Entry<String, LocalVideoFolderBean> entry : linkedHashMap.entrySet()) {


            Collections.reverse(entry.getValue().getVideoBeans());

            folderListBeans.add(entry.getValue());
        }
        //通知文件夹列表更新
        folderAdapter.notifyDataSetChanged();
        //清空视频列表，填入默认数据
        photoBeans.clear();
        // Looks up the "all" folder by the same localized string used during the scan. It exists
        // whenever the map is non-empty.
        photoBeans.addAll(linkedHashMap.get(getView().getContext().getString(R.string.all)).getVideoBeans());
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 清空选中视频
     */
    public void clearSelectPhoto() {
        // Selection is held by photoAdapter, so this and getSelectVideo depend on initPhotoList
        // having run.
        photoAdapter.clearSelecVideo();
    }

    /**
     * 获取选中的视频
     */
    public List<RecordVideoBean> getSelectVideo() {
        return photoAdapter.getSelectVideoBeans();
    }

}
