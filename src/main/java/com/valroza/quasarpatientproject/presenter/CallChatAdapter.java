/*
 * Binds chat messages into call-screen rows. Each row shows the sender name and a full-width colon
 * in the theme colour, followed by the message text in the line colour.
 */
package com.valroza.quasarpatientproject.presenter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.Chat;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class CallChatAdapter extends BaseCommonAdapter<Chat> {

    public CallChatAdapter(List<Chat> list) {
        super(list, R.layout.item_call_chat);
    }

    @Override
    protected void onNext(RecyclerHolder recyclerHolder, Chat chat, int i) {
        TextView tvContent = (TextView) recyclerHolder.getView(R.id.item_content);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) tvContent.getLayoutParams();
        // Margins are reapplied on every bind: 15 dp left, 5 dp top and 71 dp right, each
        // converted to pixels, and 0 bottom.
        params.setMargins(DimenUtil.dip2px(15), DimenUtil.dp2px(5), DimenUtil.dp2px(71), 0);
        tvContent.setLayoutParams(params);

        // SpannableUtil is used through static calls. The two appends are followed straight by
        // build, which produces this row's styled text.
        SpannableUtil.append(chat.getSend_name() + "：", ContextCompat.getColor(BaseApplication.instance, R.color.theme_color));
        SpannableUtil.append(chat.getMessage(), ContextCompat.getColor(BaseApplication.instance, R.color.line_color));
        tvContent.setText(SpannableUtil.build());
    }
}
