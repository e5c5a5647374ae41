/*
 * Lists video folders with a cover image, the folder name and the number of videos it holds, and
 * forwards taps on a folder to an optional ClickItemListener.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.LocalVideoFolderBean;
import com.valroza.utils.view.LineLinearLayout;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class VideoSelectFolderAdapter extends BaseCommonAdapter<LocalVideoFolderBean> {

    public VideoSelectFolderAdapter(List<LocalVideoFolderBean> data) {
        super(data, R.layout.item_photo_folder);
    }

    @Override
    protected void onNext(RecyclerHolder holder, LocalVideoFolderBean localPhotoFloderBean, int position) {
        LineLinearLayout container = (LineLinearLayout) holder.getView(R.id.folder_item_container);
        ImageView floderImg = (ImageView) holder.getView(R.id.folder_img);
        TextView floderName = (TextView) holder.getView(R.id.folder_name);
        TextView floderCount = (TextView) holder.getView(R.id.folder_count);
        GlideUtil.loadPic(floderImg, localPhotoFloderBean.getFloderImg());
        floderName.setText(localPhotoFloderBean.getFloderName());
        // The count is the size of the folder's video list in parentheses, so a folder with 12
        // videos shows "(12)"; getVideoBeans must not return null.
        floderCount.setText("(" + localPhotoFloderBean.getVideoBeans().size() + ")");

        // The listener is read at tap time, so one set after binding still receives clicks; with
        // none set the tap does nothing.
        container.setOnClickListener(view -> {
            if (null != clickItemListener) {
                clickItemListener.onClickItem(localPhotoFloderBean, position);
            }
        });
    }

    public interface ClickItemListener {
        void onClickItem(LocalVideoFolderBean localPhotoFloderBean, int position);
    }

    private ClickItemListener clickItemListener;

    public void setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }
}
