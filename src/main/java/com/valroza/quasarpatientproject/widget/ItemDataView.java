/*
 * Extends the library's label/value row with helpers the record screens call. They read the title
 * by view id, switch the value between a read-only text view and an input view, and show or hide
 * the bottom divider. All three look up child views by id in the layout that the library class
 * inflates.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.ToastUtils;

/**
 * The label/value row of the library (lineview.ItemDataView) with the record screens' extras.
 */
public class ItemDataView extends com.allaria.library.widget.lineview.ItemDataView {
    public ItemDataView(Context context) {
        super(context);
    }

    public ItemDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTitleText() {
        // Reads the title straight from the child view, so the result is whatever text is shown at
        // that moment.
        return ((TextView) findViewById(R.id.item_title_text)).getText().toString();
    }

    /** true: the value shows as read-only text (a record the doctor has handled); false: as an input. */
    public void setRightTextType(boolean readOnly) {
        // The value is read before the views switch and written back afterwards, so it carries
        // over to whichever view becomes visible.
        String value = getRightTextContent();
        TextView text = findViewById(R.id.item_right_text);
        TextView input = findViewById(R.id.item_right_text_input);
        text.setVisibility(readOnly ? VISIBLE : GONE);
        input.setVisibility(readOnly ? GONE : VISIBLE);
        // In read-only mode a tap shows a toast saying the record can't be changed; in input mode
        // the listener is removed.
        text.setOnClickListener(readOnly ? v -> ToastUtils.showTextToast(getContext(), "医生已处置您的随访记录，不可修改") : null);
        setRightText(value);
    }

    /** Shows or hides the bottom divider. */
    public void setLineShow(boolean isShow) {
        findViewById(R.id.item_bottom_line).setVisibility(isShow ? VISIBLE : GONE);
    }
}
