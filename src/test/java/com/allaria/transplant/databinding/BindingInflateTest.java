/*
 * Inflates activity_banner_result through DataBindingUtil, using a plain Robolectric activity as
 * the inflater's context, and checks the binding that comes back. It must be the generated Impl
 * class, its root and named fields must be set, and the included layout's binding must point at
 * the include's own views. Setting text through the include's field and reading it back through
 * findViewById under the include's root proves both paths reach the same view.
 */
package com.allaria.transplant.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.allaria.transplant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A processed layout inflates through DataBindingUtil into its BindingImpl, include and views bound. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    @Test
    public void bannerResultBindsItsIncludeAndViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With a null parent and attachToParent false, the layout is not attached anywhere, so
        // getRoot() returns the layout's own top view.
        ActivityBannerResultBinding b = DataBindingUtil.inflate(
                LayoutInflater.from(activity), R.layout.activity_banner_result, null, false);

        assertEquals(ActivityBannerResultBindingImpl.class, b.getClass());
        assertSame(b.getRoot(), b.rlRoot);
        assertEquals(R.id.tv_look_detail, b.tvLookDetail.getId());
        // The include is bound to its own views, not to the outer layout's views of the same ids.
        assertSame(b.includeLayout.getRoot(), b.includeLayout.rlRoot);
        // The parent check shows that tvScore is a child of the include's root, not a view of the
        // outer layout that has the same id.
        assertSame(b.includeLayout.rlRoot, b.includeLayout.tvScore.getParent());
        b.includeLayout.tvScore.setText("86");
        assertEquals("86", ((android.widget.TextView) b.includeLayout.getRoot().findViewById(R.id.tv_score)).getText().toString());
    }
}
