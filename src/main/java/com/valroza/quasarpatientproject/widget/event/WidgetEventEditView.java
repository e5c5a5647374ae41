/*
 * Inflates its layout into itself, laid out vertically, and exposes the date text and the title
 * input through plain getters and setters. The date is only displayed; changing it is left to the
 * click listener the caller supplies.
 */
package com.valroza.quasarpatientproject.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

/**
 * The head of the event editor: the event's date (tapped to change it) and its title.
 */
public class WidgetEventEditView extends LinearLayout {
    private final TextView dateView;
    private final EditText titleView;

    public WidgetEventEditView(Context context) {
        this(context, null);
    }

    public WidgetEventEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_event_edit, this, true);
        dateView = findViewById(R.id.tv_date_content);
        titleView = findViewById(R.id.et_event_title);
    }

    public void setDate(String date) {
        dateView.setText(date);
    }

    public String getDate() {
        return dateView.getText().toString();
    }

    public void setTitle(String title) {
        // Null becomes empty, so getTitle then returns "".
        titleView.setText(title == null ? "" : title);
    }

    public String getTitle() {
        // The title is trimmed, so a title of only spaces reads as empty; getDate returns the text
        // untrimmed.
        return titleView.getText().toString().trim();
    }

    public void setOnDateClickListener(View.OnClickListener listener) {
        dateView.setOnClickListener(listener);
    }

    /** Whether the title can be edited (false while only viewing). */
    public void setEditable(boolean editable) {
        // The date view is disabled too, and a disabled view does not run its click listener, so
        // the date picker can't open while only viewing.
        titleView.setEnabled(editable);
        dateView.setEnabled(editable);
    }
}
