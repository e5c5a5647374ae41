/*
 * Opens a DoubleWheelPicker dialog for blood types over a bare FragmentActivity, taps its 确定
 * button, and checks what the listener received. The listener should get the title and the items
 * the two wheels rest on, which are then run through the app's blood_str format. findText walks
 * the view tree to find the button by its text, since the test does not use the button's id.
 */
package com.valroza.wheelpicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WheelPickerTest {

    /**
     * Depth-first search: a matching TextView is returned before its children are searched, and
     * the first match in child order wins; gives null when nothing matches.
     */
    private static View findText(View view, String text) {
        // contentEquals compares against any CharSequence, such as a Spanned, not only a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** "确定" hands the title and the current items, read from the raw resource, to the listener. */
    @Test
    public void confirmGivesTitleAndItems() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Two slots filled by the listener lambda, which cannot assign local variables; slot 0
        // wraps the title so both can be compared as arrays.
        String[][] got = new String[2][];
        DoubleWheelPicker picker = DoubleWheelPicker.getInstance()
                .setTitle("血型")
                .setResource(R.raw.picker_blood_type)
                .setPickerListener((title, values) -> {
                    got[0] = new String[]{title};
                    got[1] = values;
                })
                .build();
        picker.show(activity.getSupportFragmentManager(), "血型");
        // Idling runs the pending fragment transaction so that requireView has a view to search.
        ShadowLooper.idleMainLooper();

        // If no view with the text 确定 is found, findText gives null and this line throws.
        findText(picker.requireView(), "确定").performClick();

        assertArrayEquals(new String[]{"血型"}, got[0]);
        assertArrayEquals(new String[]{"A型", "Rh+"}, got[1]);
        // The form the app stores blood types in (AppConstants.A_1).
        assertEquals("A型    Rh+", activity.getString(com.valroza.utils.R.string.blood_str, got[1][0], got[1][1]));
    }
}
