package com.valroza.quasarpatientproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import com.allaria.library.common.core.user.UserInfo;
import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MedicineTest {

    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Jobs 60-63: add a medicine from the current list; the list, the change history and today's doses show it; one tap takes all doses. */
    @Test
    public void addMedicineThenHistoryAndTodaysDoses() {
        StubServer server = TestSupport.server();
        UserInfo user = TestSupport.login("13800000401");
        ActivityController<CurrentMedicineActivity> list = Robolectric.buildActivity(CurrentMedicineActivity.class).setup();
        waitFor(() -> server.calls().contains("prescription/get"));
        list.get().findViewById(R.id.btn_add_medicine).performClick();
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(MedicineEditActivity.class.getName(), next.getComponent().getClassName());

        MedicineEditActivity edit = Robolectric.buildActivity(MedicineEditActivity.class, next).setup().get();
        AutoCompleteTextView name = edit.findViewById(R.id.medicine_name);
        int pos = -1;
        for (int i = 0; i < name.getAdapter().getCount(); i++) {
            if ("他克莫司胶囊".equals(name.getAdapter().getItem(i))) pos = i;
        }
        name.getOnItemClickListener().onItemClick(null, null, pos, 0);
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.add_user_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.toolbar_menu_text).performClick();
        waitFor(() -> !server.stored(user.getId(), "prescription").isEmpty());

        List<Map<String, Object>> stored = server.stored(user.getId(), "prescription");
        assertEquals(1, stored.size());
        assertEquals("他克莫司胶囊", ((Map<?, ?>) stored.get(0).get("prescription")).get("mname"));
        assertTrue(((List<?>) stored.get(0).get("use_detail")).size() > 0);

        // Back on the list, it shows the medicine.
        list.pause().resume();
        waitFor(() -> findText(list.get().findViewById(R.id.medicine_list), "他克莫司胶囊") != null);
        assertTrue(findText(list.get().findViewById(R.id.medicine_list), "他克莫司胶囊") != null);

        // Job 62: the change history shows the addition.
        MedicineRecordsActivity records = Robolectric.buildActivity(MedicineRecordsActivity.class).setup().get();
        waitFor(() -> findContaining(records.findViewById(R.id.medicine_record), "他克莫司胶囊") != null);
        assertTrue(findContaining(records.findViewById(R.id.medicine_record), "他克莫司胶囊") != null);

        // Job 63: today's doses; "one-key" marks them all taken.
        TodayMedicineActivity today = Robolectric.buildActivity(TodayMedicineActivity.class).setup().get();
        waitFor(() -> findText(today.findViewById(R.id.today_medicine_list), "他克莫司胶囊") != null);
        assertTrue(findText(today.findViewById(R.id.today_medicine_list), "他克莫司胶囊") != null);
        today.findViewById(R.id.wave_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> !server.stored(user.getId(), "dose").isEmpty());
        assertEquals(((List<?>) stored.get(0).get("use_detail")).size(), server.stored(user.getId(), "dose").size());
        assertEquals("1", server.stored(user.getId(), "dose").get(0).get("status"));
    }

    static android.view.View findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static android.view.View findContaining(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findContaining(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
