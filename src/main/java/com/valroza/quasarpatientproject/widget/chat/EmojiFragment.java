/*
 * Shows a fixed emoji list as an eight-column grid and passes each emoji tap or delete tap to a
 * ClickEmojiItemListener. getInstance copies the list and stores the listener. The view is built
 * once and reused on later onCreateView calls.
 */
package com.valroza.quasarpatientproject.widget.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends BaseFragment {
    private View view;
    private RecyclerView recyclerView;
    private List<String> emojiDatas = new ArrayList<>();
    private EmojiListAdapter emojiListAdapter;
    private ClickEmojiItemListener listener;
    /**
     * Copies the given list, so later changes to arrays do not reach the grid; a null list makes
     * addAll throw.
     */
    public static EmojiFragment getInstance(List<String> arrays, ClickEmojiItemListener listener){
        EmojiFragment instance = new EmojiFragment();
        instance.emojiDatas.clear();
        instance.emojiDatas.addAll(arrays);
        instance.listener=listener;
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached in a field, so initView and initData run only on the first call, and
        // later calls return the same view with its adapter.
        if (view==null) {
            view = inflater.inflate(R.layout.fragment_emoji, container, false);
            initView();
            initData();
        }
        return view;
    }

    private void initView() {
        recyclerView=(RecyclerView)view.findViewById(R.id.emoji_list);
        // The grid has eight columns, so with the delete key 23 emojis fill exactly three rows.
        recyclerView.setLayoutManager(new CrashGridLayoutManager(getContext(),8));
    }

    private void initData() {

        emojiListAdapter = new EmojiListAdapter();
        emojiListAdapter.setEmojiDatas(emojiDatas);
        // The lambda reads the listener field when a tap happens, so a listener set later through
        // setListener still receives taps.
        emojiListAdapter.setItemListener(((val,isDelete) -> {
            if (listener!=null)
                listener.onClick(val,isDelete);
        }));
        recyclerView.setAdapter(emojiListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setListener(ClickEmojiItemListener listener) {
        this.listener = listener;
    }
}
