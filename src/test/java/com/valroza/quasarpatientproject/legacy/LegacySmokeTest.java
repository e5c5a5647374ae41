package com.valroza.quasarpatientproject.legacy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.activity.FollowUpBaseActivity;
import com.valroza.quasarpatientproject.activity.PerfectAllInfoActivity;
import com.valroza.quasarpatientproject.activity.PerfectInfoActivity;
import com.valroza.quasarpatientproject.fragment.MineFragment;
import com.valroza.quasarpatientproject.fragment.NewHomeFragment;
import com.valroza.quasarpatientproject.fragment.PatientFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegacySmokeTest {
    static void idle() throws Exception { for (int i = 0; i < 20; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); } }
    static void frag(Fragment f) throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
    }
    @Test public void followBase() throws Exception { TestSupport.login("13800001211"); Robolectric.buildActivity(FollowUpBaseActivity.class).setup(); idle(); }
    @Test public void perfectAll() throws Exception { TestSupport.login("13800001212"); Robolectric.buildActivity(PerfectAllInfoActivity.class).setup(); idle(); }
    @Test public void perfectInfo() throws Exception { TestSupport.login("13800001213"); Robolectric.buildActivity(PerfectInfoActivity.class).setup(); idle(); }
    @Test public void mine() throws Exception { TestSupport.login("13800001214"); frag(new MineFragment()); }
    @Test public void home() throws Exception { TestSupport.login("13800001215"); frag(new NewHomeFragment()); }
    @Test public void patient() throws Exception { TestSupport.login("13800001216"); frag(new PatientFragment()); }
}
