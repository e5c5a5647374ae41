/*
 * Binds grouped search results as one row per conversation: the friend's name and round icon, a
 * count of matching messages, and a membership badge. convert forwards each row to onNext along
 * with the bind-time adapter position, and taps are reported through an optional
 * ListItemClickListener. The constructor turns on stable ids.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.patientlist.MsgSearchBean;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.quasarpatientproject.presenter.ChatSearchBasePresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

public class ChatSearchBaseAdapter extends BaseQuickAdapter<MsgSearchBean.SearchItemBean, BaseViewHolder> {

    private UserInfo userInfo;
    private String keyWords = "";
    private ListItemClickListener clickListener;

    public ChatSearchBaseAdapter(ChatSearchBasePresenter presenter) {
        super(R.layout.item_chat_search_base);
        userInfo = DBManager.getInstance().getUserInfo();
        // Tells RecyclerView that item ids stay stable across data changes.
        setHasStableIds(true);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MsgSearchBean.SearchItemBean itemBean) {
        onNext(baseViewHolder, itemBean, baseViewHolder.getAdapterPosition());
    }

    protected void onNext(BaseViewHolder holder, MsgSearchBean.SearchItemBean itemBean, int position) {
        ImageView userIcon = holder.getView(R.id.user_icon);
        TextView userName = holder.getView(R.id.user_name);
        TextView chatContent = holder.getView(R.id.chat_content);
        ImageView ivSign = holder.getView(R.id.iv_sign);

        String message = itemBean.getMessage();
        String name = itemBean.getSend_name();
        // The badge and the member suffix on the name both need isVIP to equal "1" exactly; an
        // empty or null value hides the badge.
        if (!TextUtils.isEmpty(itemBean.getIsVIP()) && itemBean.getIsVIP().equals("1"))
            ivSign.setVisibility(View.VISIBLE);
        else
            ivSign.setVisibility(View.GONE);
        // The row shows friend_name, not the send name, so this rename changes only the bean held
        // in the list.
        if ("1".equals(itemBean.getSend_id())) itemBean.setSend_name("系统通知");
        if (!TextUtils.isEmpty(itemBean.getIsVIP()) && itemBean.getIsVIP().equals("1"))
            userName.setText(String.format("%s(会员)", itemBean.getFriend_name()));
        else userName.setText(itemBean.getFriend_name());

        // getNum is formatted with %s, so its value appears as returned; 3 gives "3条相关信息".
        chatContent.setText(String.format("%s条相关信息", itemBean.getNum()));

        GlideUtil.loadRoundPic(userIcon, itemBean.getFriend_icon(), R.mipmap.doctor_public_circle,
                R.mipmap.doctor_public_circle, 360);

        // Tags the icon view, under key R.id.user_icon, with the icon of the user info read in the
        // constructor.
        userIcon.setTag(R.id.user_icon, userInfo.getIcon());
        holder.itemView.setOnClickListener(new ClickProxy(v -> {
            // Forwards the bound item and bind-time position only when a listener has been set.
            if (clickListener != null) {
                clickListener.onItemClick(itemBean, position);
            }
        }));
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setClickListener(ListItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
