/*
 * Shows archive folders as rows labelled with the folder name and its picture count. In edit mode
 * each folder except the one named 未分类 shows a selection icon that reflects its select flag. Row
 * taps go to a single listener, but taps on 未分类 are dropped while edit mode is on, so that folder
 * can't be picked for editing.
 */
package com.valroza.quasarpatientproject.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ProfileFolderBean;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

/**
 * 档案夹适配器
 */
public class ProfileFolderAdapter extends BaseCommonAdapter<ProfileFolderBean> {

    private ItemClickListener listener;

    /**
     * 构造函数
     *
     * @param data 数据
     */
    public ProfileFolderAdapter(List<ProfileFolderBean> data) {
        super(data, R.layout.item_profile_folder);
    }

    @Override
    protected void onNext(RecyclerHolder holder, ProfileFolderBean data, int position) {
        TextView content = holder.getView(R.id.item_content);
        ImageView selectIcon = holder.getView(R.id.item_select_icon);
        // The count arrives as a numeric string and is parsed as a float then truncated, so "3.0"
        // shows as 3; a null or non-numeric count makes parseFloat throw.
        content.setText(data.getFolderName() + "(" + ((int) Float.parseFloat(data.getCount())) + "张" + ")");
        if (data.isEditStatus() && !"未分类".equals(data.getFolderName())) {
            selectIcon.setVisibility(View.VISIBLE);
            selectIcon.setSelected(data.isSelect());
        } else {
            selectIcon.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Same name test as the icon above: in edit mode the 未分类 folder has no icon and
                // its tap is swallowed before reaching the listener.
                if ("未分类".equals(data.getFolderName()) && data.isEditStatus()) {
                    return;
                }
                listener.onItemClick(data);
            }
        });
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(ProfileFolderBean bean);
    }
}
