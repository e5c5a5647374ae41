/*
 * Binds chat-message search results to rows of R.layout.item_chat_search, showing sender name,
 * avatar, time and the message text with the search keyword highlighted in the theme colour.
 * convert hands each row to onNext, which picks the shown name, VIP badge and avatar placeholder
 * from three things: whether presenter.otherId is set, whether the item was sent by the user, and
 * the item's VIP flag. When a keyword is set and found, it measures the text before and after the
 * first match against an estimated row width to choose where to ellipsize, so the match stays on
 * screen. Callers store the keyword with setKeyWords and receive row taps through
 * setClickListener.
 */
package com.valroza.quasarpatientproject.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.patientlist.MsgSearchBean;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.quasarpatientproject.presenter.ChatSearchPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.KeywordsUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.allaria.library.common.base.BaseApplication;

public class ChatSearchAdapter extends BaseQuickAdapter<MsgSearchBean.SearchItemBean, BaseViewHolder> {

    private UserInfo userInfo;
    /**
     * Read in onNext through its otherId; a non-empty otherId selects the plain-name branch and
     * the own-avatar branch.
     */
    private ChatSearchPresenter presenter;
    /**
     * Starts empty, so rows render with end ellipsizing and an empty highlight keyword until
     * setKeyWords is called.
     */
    private String keyWords = "";
    /**
     * May stay null; taps are then ignored.
     */
    private ListItemClickListener clickListener;

    /**
     * Reads the stored user info once at construction and keeps the presenter so onNext can check
     * its otherId.
     */
    public ChatSearchAdapter(ChatSearchPresenter presenter) {
        super(R.layout.item_chat_search);
        userInfo = DBManager.getInstance().getUserInfo();
        this.presenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MsgSearchBean.SearchItemBean itemBean) {
        // Passes the holder's adapter position at bind time; the click handler later reports this
        // captured value.
        onNext(baseViewHolder, itemBean, baseViewHolder.getAdapterPosition());
    }

    protected void onNext(BaseViewHolder holder, MsgSearchBean.SearchItemBean itemBean, int position) {
        ImageView userIcon = holder.getView(R.id.user_icon);
        TextView userName = holder.getView(R.id.user_name);
        TextView chatContent = holder.getView(R.id.chat_content);
        TextView chatTime = holder.getView(R.id.chat_time);
        ImageView ivVip = holder.getView(R.id.iv_vip);

        String message = itemBean.getMessage();
        String name;
        // With otherId set, the sender name is shown as-is and the VIP badge stays hidden whatever
        // the item's flags are.
        if (!TextUtils.isEmpty(presenter.otherId)) {
            name = itemBean.getSend_name();
            ivVip.setVisibility(View.GONE);
        } else {
            if (itemBean.isMineSend()) {
                name = itemBean.getSend_name();
                ivVip.setVisibility(View.GONE);
            } else {
                // Only a received message whose isVIP is exactly "1" gets the prefix and the
                // visible badge; null or any other value gets the plain name.
                if ("1".equals(itemBean.getIsVIP())) {
                    name = "健康顾问-" + itemBean.getSend_name();
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    name = itemBean.getSend_name();
                    ivVip.setVisibility(View.GONE);
                }
            }
        }
        // Send id "1" overrides the name chosen above by rewriting the bean's send name to the
        // system-notice label, so later binds of the same bean see the new name; the badge
        // visibility set above is kept.
        if ("1".equals(itemBean.getSend_id())) {
            itemBean.setSend_name("系统通知");
            name = itemBean.getSend_name();
        }
        chatTime.setText(DateUtil.getMessageTime(itemBean.getSend_datetime()));
        userName.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.theme_color,
                name, keyWords));
        // With no keyword the highlighter still runs with the empty keyword and the text is cut at
        // the end.
        if (TextUtils.isEmpty(keyWords)) {
            chatContent.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.theme_color,
                    message, keyWords));
            chatContent.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            // contains is case-sensitive, so a keyword that differs only in case falls to the last
            // branch.
            if (message.contains(keyWords)) {
                int screenWith = ScreenUtils.getScreenWidth(BaseApplication.instance);
                int margin = DimenUtil.dp2px(111);
                int othereMargin = DimenUtil.dp2px(40);//预留空间
                // Usable text width is the screen width minus 111dp and a further 40dp reserve; if
                // dp2px gives 333 and 120 on a 1080px screen, nameWidth is 1080 - 333 - 120 =
                // 627px.
                int nameWidth = screenWith - margin - othereMargin;
                // Only the first occurrence of the keyword splits the message; later matches are
                // not measured.
                String str1 = message.substring(0, message.indexOf(keyWords));//关键字之前的字符
                String str2 = message.substring(message.indexOf(keyWords) + keyWords.length());//关键字之后的字符
                // A 14dp fill paint approximates the row's text style; only the measured width of
                // each part is used.
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(DimenUtil.dip2px(14));
                //计算前半部分是否能显示完整
                Rect bounds = new Rect();
                paint.getTextBounds(str1, 0, str1.length(), bounds);
                int width = bounds.width();
                // If the text before the match fits, cutting at the end keeps the match visible.
                if (width < nameWidth) {//能显示完整
                    chatContent.setEllipsize(TextUtils.TruncateAt.END);
                    chatContent.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.theme_color,
                            message, keyWords));
                } else {//不能显示完整
                    bounds = new Rect();
                    paint.getTextBounds(str2, 0, str2.length(), bounds);
                    width = bounds.width();
                    // Otherwise, if the text after the match fits, cutting at the start drops the
                    // leading part and keeps the match.
                    if (width < nameWidth) {   //关键字前面使用省略号，后面显示完整
                        chatContent.setEllipsize(TextUtils.TruncateAt.START);
                        chatContent.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.theme_color,
                                message, keyWords));
                    } else { //关键字前后都不能显示完整,从关键字前两个单位截取到结尾
                        // Neither side fits, so the message is cut to start two characters before
                        // the match, prefixed with "..."; for "abcdefKEYxyz" and keyword "KEY",
                        // index 6 gives "...efKEYxyz".
                        int index = message.indexOf(keyWords);
                        str2 = "..." + message.substring(index - 2);
                        chatContent.setEllipsize(TextUtils.TruncateAt.END);
                        chatContent.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.theme_color,
                                str2, keyWords));
                    }
                }
            } else {
                // Keyword set but not found in the message: the text is still passed through the
                // highlighter and cut at the end.
                chatContent.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.theme_color,
                        message, keyWords));
                chatContent.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
        // With otherId set, the user's own messages load send_icon with the default user head as
        // fallback, and other senders use the doctor placeholder. Without otherId every message
        // uses the doctor placeholder. An empty icon loads the placeholder resource directly.
        if (!TextUtils.isEmpty(presenter.otherId)) {
            if (itemBean.isMineSend())
                GlideUtil.loadRoundPic(userIcon, itemBean.getSend_icon(), R.mipmap.logologin_user_default_head,
                        R.mipmap.logologin_user_default_head, 360);
            else {
                if (TextUtils.isEmpty(itemBean.getSend_icon()))
                    GlideUtil.loadRoundPic(userIcon, R.mipmap.doctor_public_circle,
                            R.mipmap.doctor_public_circle, 360);
                else GlideUtil.loadRoundPic(userIcon, itemBean.getSend_icon(), R.mipmap.doctor_public_circle,
                        R.mipmap.doctor_public_circle, 360);
            }
        } else {
            if (itemBean.isMineSend()) {
                if (TextUtils.isEmpty(itemBean.getSend_icon()))
                    GlideUtil.loadRoundPic(userIcon, R.mipmap.doctor_public_circle,
                            R.mipmap.doctor_public_circle, 360);
                else
                    GlideUtil.loadRoundPic(userIcon, itemBean.getSend_icon(), R.mipmap.doctor_public_circle,
                            R.mipmap.doctor_public_circle, 360);
            } else {
                if (TextUtils.isEmpty(itemBean.getSend_icon()))
                    GlideUtil.loadRoundPic(userIcon, R.mipmap.doctor_public_circle,
                            R.mipmap.doctor_public_circle, 360);
                else
                    GlideUtil.loadRoundPic(userIcon, itemBean.getSend_icon(), R.mipmap.doctor_public_circle,
                            R.mipmap.doctor_public_circle, 360);
            }
        }
        // The item and the bind-time position are captured in the lambda, so a row that moves
        // without a rebind reports its old position.
        holder.itemView.setOnClickListener(new ClickProxy(v -> {
            if (clickListener != null)
                clickListener.onItemClick(itemBean, position);
        }));
    }

    /**
     * Only stores the keyword; rows must be rebound before the new highlighting shows.
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setClickListener(ListItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
