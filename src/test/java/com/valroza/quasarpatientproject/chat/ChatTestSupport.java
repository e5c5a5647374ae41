package com.valroza.quasarpatientproject.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroza.quasarpatientproject.http.HttpModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Waiting for the app's background calls, finding shown texts, and a call over the app's client. */
final class ChatTestSupport {
    private ChatTestSupport() {
    }

    /** Idles the main looper until the condition holds (about 5 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view whose text contains the text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Posts the params over the app's own client and waits for the answer's code. */
    static String post(String path, Map<String, Object> params) throws InterruptedException {
        AtomicReference<String> code = new AtomicReference<>();
        HttpModel.requestDataNew("https://api.example/" + path, new HashMap<>(params), (data, c) -> code.set(c));
        waitFor(() -> code.get() != null);
        return code.get();
    }
}
