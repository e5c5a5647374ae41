/*
 * Inflates its layout into itself, then sets up a grid over the emoji data read from DBManager
 * when the view is constructed. Item clicks go to whatever listener is handed to the adapter
 * through setItemListener.
 */
package com.valroza.quasarpatientproject.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.db.DBManager;

/**
 * The chat's emoji panel: the emoji grid (eight a row, then a delete cell) and a send button
 * (tv_send) that the bottom bar wires itself.
 */
public class ChatBottomEmojiView extends LinearLayout {

    private final EmojiListAdapter adapter = new EmojiListAdapter();

    public ChatBottomEmojiView(Context context) {
        this(context, null);
    }

    public ChatBottomEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chat_bottom_emoji, this, true);
        RecyclerView list = findViewById(R.id.emoji_list);
        // The span count of 8 sets the number of columns.
        list.setLayoutManager(new CrashGridLayoutManager(context, 8));
        // The data is read once here, so emoji data that changes later is not seen by this view.
        adapter.setEmojiDatas(DBManager.getInstance().getEmojiData());
        list.setAdapter(adapter);
    }

    public void setItemListener(ClickEmojiItemListener listener) {
        adapter.setItemListener(listener);
    }
}
