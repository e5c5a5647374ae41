// Stand-in for NewbieGuide (com.app.hubert.guide): shows the guide's pages one by one over the
// activity's content, dimmed with holes at the highlighted views; a tap goes to the next page.
// Unless alwaysShow, a label that has been shown once is not shown again.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private FrameLayout overlay;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        if (builder.activity == null || builder.pages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && prefs.getBoolean(builder.label, false)) {
            return;
        }
        prefs.edit().putBoolean(builder.label, true).apply();
        current = 0;
        showPage();
    }

    private void remove() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }

    private void showPage() {
        remove();
        GuidePage page = builder.pages.get(current);
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        overlay = new GuideLayout(builder.activity, page);
        if (page.getLayoutRes() != 0) {
            LayoutInflater.from(builder.activity).inflate(page.getLayoutRes(), overlay, true);
        }
        overlay.setOnClickListener(v -> {
            current++;
            if (current < builder.pages.size()) {
                showPage();
            } else {
                remove();
            }
        });
        content.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
    }

    @SuppressLint("ViewConstructor")
    private static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xB3000000);
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.rectIn(this);
                if (highLight.getShape() == HighLight.Shape.ROUND_RECTANGLE) {
                    canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clear);
                } else {
                    canvas.drawRect(rect, clear);
                }
                if (highLight.getOptions() != null && highLight.getOptions().onHighlightDrewListener != null) {
                    highLight.getOptions().onHighlightDrewListener.onHighlightDrew(canvas, rect);
                }
            }
        }
    }
}
