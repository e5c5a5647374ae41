/*
 * Shared helpers that reach the app's screens the way a user would and keep step with work the app
 * does off the main thread. waitFor is the single point of synchronisation: it polls a condition
 * while idling Robolectric's main looper, and most other helpers call it. post sends through the
 * app's HttpModel as whichever user logged in last, and messagesTab and openChat build on it to
 * put a chat with doctor 20001 on the messages tab and open it. layOut, findText and shown inspect
 * views that a RecyclerView binds only after layout.
 */
package com.valroza.quasarpatientproject.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allaria.transplant.LauncherTest;
import com.allaria.transplant.TestSupport;
import com.allaria.transplant.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ChatActivity;
import com.valroza.quasarpatientproject.http.HttpModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ConsultRoutes;
import stubserver.Store;
import stubserver.StubServer;

import java.time.Duration;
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
        // Each round sleeps 50 ms so that background threads can post their results, then idles
        // the looper so those results run. 100 rounds give about 5 s. A condition that is still
        // false afterward raises nothing; callers assert on it themselves.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This final idle runs callbacks posted during the last check. It is the only idle when
        // the condition already holds on entry.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view whose text contains the text, or null. */
    static TextView findText(View root, String text) {
        // The search is depth first, checking a view before its children. contains also matches a
        // name inside a longer label, such as a name followed by a title.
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
        // The callback may run on another thread, so the code goes through an AtomicReference;
        // null means no answer has arrived yet.
        HttpModel.requestDataNew("https://api.example/" + path, new HashMap<>(params), (data, c) -> code.set(c));
        waitFor(() -> code.get() != null);
        // Returns null if no answer arrived within waitFor's roughly 5 s.
        return code.get();
    }

    /**
     * From the launcher to the chat with doctor 20001: the user (phone) first writes to him over
     * the app's client, so the messages tab (tab 1) lists the chat; its row is tapped.
     */
    static MainActivity messagesTab(String phone, String first) throws InterruptedException {
        TestSupport.login(phone);
        Map<String, Object> msg = new HashMap<>();
        msg.put("receive_id", "20001");
        msg.put("message_type", "message");
        msg.put("message", first);
        // Writing to doctor 20001 first creates the conversation, so the messages tab has a row
        // for it. The answer's code is not checked.
        post("im/send", msg);
        MainActivity main = TestSupport.launch(phone);
        // Index 1 is the messages tab.
        LauncherTest.Companion.tab(main, 1);
        // The row shows once the list's background load brings back the first message text.
        waitFor(() -> findText(main.getWindow().getDecorView(), first) != null);
        return main;
    }

    /** The chat opened from its row on the messages tab. */
    static ChatActivity openChat(String phone, String first) throws InterruptedException {
        return chatController(phone, first).get();
    }

    static ActivityController<ChatActivity> chatController(String phone, String first) throws InterruptedException {
        MainActivity main = messagesTab(phone, first);
        // Taps the first item_container in the window, the top conversation row. Under Robolectric
        // this only records the intent that would start ChatActivity.
        main.findViewById(R.id.item_container).performClick();
        // The chat is built from the recorded intent, so it gets the row's extras as a real start
        // would.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, TestSupport.started(main)).setup();
        // The condition is never true, so this always idles the full 100 rounds (about 5 s). That
        // lets the chat's history load and any later refresh finish before callers look.
        waitFor(() -> false);
        return chat;
    }

    /** A consultation with doctor 20001 bought over the app's client and paid by the server's test hook. */
    static String paidConsultation(StubServer server, String me) throws InterruptedException {
        Map<String, Object> order = new HashMap<>();
        order.put("doctor_id", "20001");
        order.put("actual_cost", "50");
        order.put("disease", "术后肌酐升高");
        post("order/addSingle", order);
        // Takes the first stored consult_order as the one just posted, which holds when this is
        // the user's only order.
        String id = String.valueOf(server.stored(me, "consult_order").get(0).get("id"));
        // Payment goes through the server's test hook, not through the app's payment screens.
        ConsultRoutes.markPaid(server, me, id);
        return id;
    }

    /** Opens the chat's bottom panel and taps its item (the panel builds late; taps are guarded for 500 ms). */
    static void panelItem(ChatActivity chat, int item) throws InterruptedException {
        // Taps the panel's opener first, then the requested item. Before each tap it waits 600 ms
        // in real time and 600 ms of looper time, past the 500 ms guard.
        for (int id : new int[]{R.id.other_files_icon, item}) {
            Thread.sleep(600);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            chat.findViewById(id).performClick();
        }
    }

    /** Lays the chat list out and long-presses the bubble with the text; answers its menu. */
    static PopupWindow longPress(View list, String text) throws InterruptedException {
        // A one-element array lets the lambda hand the menu out.
        PopupWindow[] menu = {null};
        // the bubble's long press leaves the event unconsumed, so climb until the menu opens; a
        // refresh of the list may detach the row meanwhile, then it is looked up again
        waitFor(() -> {
            layOut(list);
            // Starting at the view holding the text, the loop long-presses it and then its
            // ancestors until a popup appears. It stops at the list itself, or when a view has no
            // parent view.
            for (View v = findText(list, text); menu[0] == null && v != null && v != list;
                 v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                v.performLongClick();
                // The latest popup the application has shown is taken as the bubble's menu.
                menu[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            }
            return menu[0] != null;
        });
        return menu[0];
    }

    /** Lays the chat list out on a 1080 x 1920 screen, so that its rows are bound. */
    static void layOut(View list) {
        // EXACTLY specs fix the list at 1080 x 1920 whatever its layout params, so layout binds
        // the rows that fit on that screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Lays the list out, then looks for the text in it. */
    static boolean shown(View list, String text) {
        layOut(list);
        return findText(list, text) != null;
    }

    /** Stores a message from doctor 20001 to me, as the doctor's client would send it. */
    static void doctorSends(StubServer server, String me, String type, String message, String content) {
        JsonObject theirs = new JsonObject();
        theirs.addProperty("send_id", "20001");
        theirs.addProperty("receive_id", me);
        theirs.addProperty("message_type", type);
        theirs.addProperty("message", message);
        theirs.addProperty("json_message_content", content);
        // The timestamp comes from the stub store's clock.
        theirs.addProperty("send_datetime", Store.now());
        // The record is saved straight into the shared im_message store. It arrives as the
        // doctor's without anyone logging in as him.
        server.store().save("", "im_message", theirs);
    }
}
