/*
 * Lists local photo folders with a thumbnail, the folder name and its photo count. A tap on a row
 * is reported to the listener with that folder and its position.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.LocalPhotoFolderBean;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

/**
 * Local photo folders, each row showing a thumbnail, the folder name and the number of photos.
 */
public class PhotoSelectFolderAdapter extends BaseCommonAdapter<LocalPhotoFolderBean> {
    /**
     * Optional; with none set, row taps are ignored.
     */
    private ClickItemListener clickItemListener;

    public PhotoSelectFolderAdapter(List<LocalPhotoFolderBean> data) {
        super(data, R.layout.item_photo_folder);
    }

    @Override
    protected void onNext(RecyclerHolder holder, LocalPhotoFolderBean folder, int position) {
        // The count is the size of the folder's photo list at bind time, wrapped in parentheses;
        // for example, a folder of 12 photos shows "(12)".
        GlideUtil.loadPic((ImageView) holder.getView(R.id.folder_img), folder.getFloderImg());
        ((TextView) holder.getView(R.id.folder_name)).setText(folder.getFloderName());
        ((TextView) holder.getView(R.id.folder_count)).setText("(" + folder.getPhotoBeans().size() + ")");
        // position is captured when the row is bound and passed unchanged on tap.
        holder.getView(R.id.folder_item_container).setOnClickListener(view -> {
            if (null != clickItemListener) clickItemListener.onClickItem(folder, position);
        });
    }

    public interface ClickItemListener {
        void onClickItem(LocalPhotoFolderBean folderBean, int position);
    }

    public void setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }
}
