/*
 * Stores the role and the question in the constructor. onCreate fills the content and the status
 * text, taking the status label from FeaturedQAAdapter.statusText so it matches the list. The
 * close button dismisses the dialog.
 */
package com.valroza.quasarpatientproject.widget.live.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.FeaturedQABean;
import com.valroza.quasarpatientproject.widget.live.FeaturedQAAdapter;

/**
 * One question of a live room (roomId), opened from the room's question list.
 */
public class FeaturedInfoDialog extends Dialog {
    private final boolean isAnchor;
    private final FeaturedQABean item;

    public FeaturedInfoDialog(Context context, boolean isAnchor, String roomId, FeaturedQABean item) {
        super(context, R.style.TUIBarrageInputDialog);
        this.isAnchor = isAnchor;
        this.item = item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item is read here, not in the constructor, so a null item fails only when the dialog
        // is first shown.
        setContentView(R.layout.dialog_featured_info);
        ((TextView) findViewById(R.id.tv_content)).setText(item.getContent());
        ((TextView) findViewById(R.id.tv_status)).setText(FeaturedQAAdapter.statusText(item.getStatus(), isAnchor));
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }
}
