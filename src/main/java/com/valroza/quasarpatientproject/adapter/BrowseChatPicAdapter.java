/*
 * Pages through a chat's picture and video messages, building each page from the message's JSON
 * content. instantiateItem picks a picture or a player for the page. setPrimaryItem records the
 * page in view for getmCurrentView, and long presses go to the presenter given through
 * setPresenter.
 */
package com.valroza.quasarpatientproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.cos.ChatFileUploadBean;
import com.valroza.quasarpatientproject.presenter.BrowseChatPicPresenter;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.table.MsgContent;

import java.util.List;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * The pictures and videos of a chat, one page each. A long press offers the save menu; the page
 * shown last is kept as the current view so the screen can start its player.
 */
public class BrowseChatPicAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Held by reference; change it only together with notifyDataSetChanged, because getCount reads
     * its size.
     */
    private final List<MsgContent.MessagesBean.MsgItemBean> list;
    /**
     * Optional; long presses are ignored while it is null.
     */
    private BrowseChatPicPresenter presenter;
    private View mCurrentView;

    public BrowseChatPicAdapter(Context context, List<MsgContent.MessagesBean.MsgItemBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setPresenter(BrowseChatPicPresenter presenter) {
        this.presenter = presenter;
    }

    public View getmCurrentView() {
        return mCurrentView;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MsgContent.MessagesBean.MsgItemBean itemBean = list.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.item_browse_chat_pic, container, false);
        ImageView pic = page.findViewById(R.id.browse_pic);
        JzvdStd video = page.findViewById(R.id.video_play);
        ChatFileUploadBean file = GsonConvertUtil.getInstance().strConvertObj(ChatFileUploadBean.class, itemBean.getJson_message_content());
        // Content that does not parse leaves an empty url, so the page loads nothing rather than
        // failing.
        String url = file == null ? "" : file.url;
        if (itemBean.isVideo()) {
            pic.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            // Empty title, normal screen mode.
            video.setUp(url, "", Jzvd.SCREEN_NORMAL);
            video.setOnLongClickListener(v -> {
                if (presenter != null) {
                    presenter.onLongClickVideo(itemBean);
                }
                // Returns true so the long press is consumed and no click follows.
                return true;
            });
        } else {
            ((ViewGroup) page).removeView(video);
            GlideUtil.loadPic(pic, url);
            pic.setOnLongClickListener(v -> {
                if (presenter != null) {
                    presenter.onLongClickPic(itemBean);
                }
                return true;
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Records whatever page the pager reports as primary; it is an object returned by
        // instantiateItem, so the cast holds.
        mCurrentView = (View) object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view that instantiateItem added.
        container.removeView((View) object);
    }
}
