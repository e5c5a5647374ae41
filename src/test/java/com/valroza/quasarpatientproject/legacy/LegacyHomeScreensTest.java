/*
 * Tests home-tab fragments, profile-completion screens and the follow-up host, each started on its
 * own. Fragments are placed in a bare AppCompatActivity through host; the operation page is
 * reached through operationList. Data is seeded by posting through HttpModel to the stub server,
 * or by setting fields as the picker dialogs would. idle advances the main looper for a fixed
 * time, and most tests call it in loops of up to 100 rounds around their own condition. One test
 * swaps a stub-server route for a failing one and puts the original back in a finally block.
 */
package com.valroza.quasarpatientproject.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.FollowMedicineActivity;
import com.valroza.quasarpatientproject.activity.FollowUpBaseActivity;
import com.valroza.quasarpatientproject.activity.FollowUpRecords2Activity;
import com.valroza.quasarpatientproject.activity.PerfectAllInfoActivity;
import com.valroza.quasarpatientproject.activity.PerfectInfoActivity;
import com.valroza.quasarpatientproject.adapter.PerfectOperationListAdapter;
import com.valroza.quasarpatientproject.fragment.MineFragment;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.fragment.NewHomeFragment;
import com.valroza.quasarpatientproject.fragment.PatientFragment;
import com.valroza.quasarpatientproject.fragment.PerfectOneOperationFragment;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.DateUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.OperationBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubserver.Fail;
import stubserver.Route;
import stubserver.StubServer;

/** The older tab fragments, profile-completion screens and follow-up host that nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class LegacyHomeScreensTest {

    /**
     * Ten rounds of a 50 ms sleep plus a main-looper idle, about half a second, with no condition;
     * looped 100 times it allows about 50 seconds.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs in and gives the stored user a name, as the profile screens keep it. */
    private static void loginNamed(String phone, String name) {
        TestSupport.login(phone);
        UserInfo user = DBManager.getInstance().getUserInfo();
        user.setReal_name(name);
        // The name is saved to the local database, which is where the fragments read the user
        // from.
        DBManager.getInstance().saveUserInfo(user);
    }

    /** Signed in with phone, the full-profile screen on its operation page, the list laid out. */
    private static PerfectAllInfoActivity operationList(String phone) throws Exception {
        TestSupport.login(phone);
        PerfectAllInfoActivity a = Robolectric.buildActivity(PerfectAllInfoActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.perfect_vp)).setCurrentItem(2);
        idle();
        RecyclerView list = a.findViewById(R.id.operation_list);
        // measure(0, 0) passes unspecified specs; the layout at 1000 by 4000 is what makes the
        // list create and bind its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return a;
    }

    private static View host(Fragment f) throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists before idle runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
        // The decor view is returned so that findViewById reaches the fragment's views inside
        // android.R.id.content.
        return host.getWindow().getDecorView();
    }

    @Test
    public void mineShowsTheUser() throws Exception {
        loginNamed("13800001221", "李四");
        View root = host(new MineFragment());
        assertEquals("李四", ((TextView) root.findViewById(R.id.user_name_tv)).getText().toString());
        // The mine list holds exactly one item.
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.recycler_mine)).getAdapter().getItemCount());
    }

    @Test
    public void homeAsksForTheDaysDoses() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.login("13800001222");
        View root = host(new NewHomeFragment());
        View wave = root.findViewById(R.id.wave_container);
        // Loops until the dose list has been asked for and the wave is hidden, so the assertion
        // below is not made before the first answer arrives.
        for (int i = 0; i < 100 && !(server.calls().contains("prescription/getdose") && wave.getVisibility() == View.GONE); i++) idle();
        // No medicine is due today: the one-tap wave stays hidden.
        assertEquals(View.GONE, wave.getVisibility());
    }

    @Test
    public void aRefusedDoseListKeepsThePendingDoses() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13800001239").getId();
        // A medicine with one dose a day, posted as the medicine screen posts it.
        Map<String, Object> post = new HashMap<>();
        // One use_detail entry with use_number "1" gives a medicine with one dose a day.
        post.put("prescription", Collections.singletonMap("mname", "他克莫司胶囊"));
        post.put("use_detail", Collections.singletonList(Collections.singletonMap("use_number", "1")));
        // Posted through the app's own HttpModel to the stub server; the empty callback ignores
        // the answer, and the loop below waits for it to be stored instead.
        HttpModel.requestDataNew("https://api.example/prescription/post", post, (json, code) -> { });
        for (int i = 0; i < 100 && server.stored(userId, "prescription").isEmpty(); i++) idle();
        NewHomeFragment home = new NewHomeFragment();
        View wave = host(home).findViewById(R.id.wave_container);
        // With a dose pending, the wave has to show before the failure is set up.
        for (int i = 0; i < 100 && wave.getVisibility() != View.VISIBLE; i++) idle();

        // The next time the day's doses are asked for, the server answers with an error code.
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        // The cast to Map of String to Route is unchecked; it relies on the field holding that
        // type.
        Route getdose = ((Map<String, Route>) routes.get(server)).get("prescription/getdose");
        // Each getdose call now throws Fail with code 1001, which the stub server turns into an
        // error answer.
        server.route("prescription/getdose", c -> {
            throw new Fail(1001, "服务繁忙");
        });
        try {
            // Counting earlier getdose calls lets the loop wait for a new call, not one made
            // before the refresh.
            int asked = Collections.frequency(server.calls(), "prescription/getdose");
            home.refreshPage();
            for (int i = 0; i < 100 && Collections.frequency(server.calls(), "prescription/getdose") == asked; i++) idle();
            idle();
        } finally {
            // The original route is restored even if waiting throws, so the stub server answers
            // getdose normally again afterwards.
            server.route("prescription/getdose", getdose);
        }
        // The error answer leaves the pending doses in place, so the wave stays visible.
        assertEquals(View.VISIBLE, wave.getVisibility());
    }

    @Test
    public void patientTabs() throws Exception {
        TestSupport.login("13800001223");
        View root = host(new PatientFragment());
        ViewPager pager = root.findViewById(R.id.patient_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("待诊断", pager.getAdapter().getPageTitle(0));
        // Moving to the last of the three pages has to work without the pager snapping back.
        pager.setCurrentItem(2);
        idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void profileCompletionStoresThePersonalData() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13800001224").getId();
        PerfectAllInfoActivity a = Robolectric.buildActivity(PerfectAllInfoActivity.class).setup().get();
        idle();
        // Typed fields, and the picked ones as their dialogs set them.
        ((TextView) a.findViewById(R.id.recycler_name_input)).setText("赵六");
        ((TextView) a.findViewById(R.id.recycler_ident_input)).setText("11010519491231002X");
        ((TextView) a.findViewById(R.id.recycler_blood_chose)).setText("A型");
        ((TextView) a.findViewById(R.id.recycler_height_input)).setText("172");
        ((TextView) a.findViewById(R.id.recycler_weight_input)).setText("65");
        ((TextView) a.findViewById(R.id.recycler_address_input)).setText("陕西省西安市");
        ((TextView) a.findViewById(R.id.recycler_type_input)).setText("受者");
        ((TextView) a.findViewById(R.id.recycler_operation_input)).setText("已移植");
        // A successful save moves the pager to page 2; the loop waits for that move.
        a.findViewById(R.id.perfect_bt).performClick();
        ViewPager pages = a.findViewById(R.id.perfect_vp);
        for (int i = 0; i < 100 && pages.getCurrentItem() != 2; i++) idle();

        assertEquals(2, pages.getCurrentItem());
        // The typed name and id card reach the server's user record.
        assertEquals("赵六", server.user(userId).get("real_name"));
        assertEquals("11010519491231002X", server.user(userId).get("id_card"));
    }

    @Test
    public void profileCompletionShowsTheNameTheServerHolds() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13800001230").getId();
        // The token is kept so the test can check that reloading the user from the server does not
        // lose it.
        String token = DBManager.getInstance().getUserInfo().getToken();
        // The name was given on another device.
        Map<String, Object> edit = new HashMap<>();
        edit.put("real_name", "周七");
        // The name is set on the server through the edit call, leaving the local database
        // untouched.
        HttpModel.requestDataNew("https://api.example/user/edit", edit, (json, code) -> { });
        for (int i = 0; i < 100 && !"周七".equals(server.user(userId).get("real_name")); i++) idle();

        PerfectAllInfoActivity a = Robolectric.buildActivity(PerfectAllInfoActivity.class).setup().get();
        TextView name = a.findViewById(R.id.recycler_name_input);
        // The screen reloads the user from the server and shows the server's name once the answer
        // arrives.
        for (int i = 0; i < 100 && !"周七".equals(name.getText().toString()); i++) idle();
        assertEquals("周七", name.getText().toString());
        // The server's name is also written to the local user, while the token is kept.
        assertEquals("周七", DBManager.getInstance().getUserInfo().getReal_name());
        assertEquals(token, DBManager.getInstance().getUserInfo().getToken());
    }

    @Test
    public void aFifteenDigitKinIdGivesTheSexOfItsLastDigit() throws Exception {
        RecyclerView list = operationList("13800001228").findViewById(R.id.operation_list);
        // The old 15-digit number keeps the sex in its last digit: 3 is odd, so 男.
        ((TextView) list.findViewById(R.id.source_ident_input)).setText("610104800101003");
        // The sex field is filled as soon as the id is typed, with no submit.
        assertEquals("男", ((TextView) list.findViewById(R.id.source_sex_input)).getText().toString());
    }

    @Test
    public void aSavedRecipientWithALivingRelativeDonorShowsTheDonor() throws Exception {
        TestSupport.login("13800001229");
        PerfectAllInfoActivity a = Robolectric.buildActivity(PerfectAllInfoActivity.class).setup().get();
        idle();
        // A recipient (type 2) whose organ came from a living relative (source 2), as the server lists it.
        OperationBean operation = new OperationBean();
        operation.setId("1");
        operation.setPatient_type("2");
        operation.setSource_type("2");
        operation.setTransplant_type("肾移植");
        operation.setKinship_name("王五");
        // initOperationInfo is called directly with one bean, as if the server had listed it.
        a.initOperationInfo(Collections.singletonList(operation));
        View page = null;
        // Finds the operation page's fragment; if there are several, the last one is kept.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof PerfectOneOperationFragment) page = f.getView();

        // Source type "2" is shown as 亲属活体移植 (living relative donor), and the donor section is
        // visible.
        assertEquals("亲属活体移植", ((TextView) page.findViewById(R.id.recycler_source_input)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.constranit_source_layout).getVisibility());
        assertEquals("王五", ((TextView) page.findViewById(R.id.source_name_input)).getText().toString());
        // Showing the donor does not change the bean's kinship name.
        assertEquals("王五", operation.getKinship_name());
    }

    @Test
    public void aRowSwitchedFromDonorToRecipientKeepsTheSourceItShows() throws Exception {
        PerfectAllInfoActivity a = operationList("13800001231");
        RecyclerView list = a.findViewById(R.id.operation_list);
        // 供体 fixes the source to 亲属活体移植; switching back to 受体 keeps it on screen.
        for (String type : new String[]{"供体", "受体"}) {
            // Each pass opens the donor/recipient picker, a fragment tagged 供受体.
            list.findViewById(R.id.recycler_receptor_input).performClick();
            idle();
            ViewGroup picker = (ViewGroup) a.getSupportFragmentManager().findFragmentByTag("供受体").getView();
            ((WheelView) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).setDefault(type);
            ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
            idle();
        }

        assertEquals("亲属活体移植", ((TextView) list.findViewById(R.id.recycler_source_input)).getText().toString());
        // The row's bean keeps source type "2" after the switch back to recipient.
        assertEquals("2", ((PerfectOperationListAdapter) list.getAdapter()).getData().get(0).getSource_type());
    }

    @Test
    public void profileFormWantsAName() throws Exception {
        TestSupport.login("13800001225");
        PerfectInfoActivity a = Robolectric.buildActivity(PerfectInfoActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.perfect_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // With no name entered, submit is refused with a toast asking for the name.
        a.findViewById(R.id.perfect_bt).performClick();
        Toast t = ShadowToast.getLatestToast();
        assertEquals("请输入姓名", ((TextView) t.getView().findViewById(R.id.toast_msg)).getText().toString());
    }

    @Test
    public void followUpHostSwitchesForms() throws Exception {
        TestSupport.login("13800001226");
        FollowUpBaseActivity a = Robolectric.buildActivity(FollowUpBaseActivity.class).setup().get();
        idle();
        TextToolBarLayout toolbar = a.findViewById(R.id.outpatient_title);
        // The host opens on the first hospital's form.
        assertEquals("西安交大一腹膜透析随访表", toolbar.getTitleContent());

        // Tapping the title opens a wheel dialog listing the forms.
        a.findViewById(R.id.toolbar_title).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel_view)).setDefault("西京医院腹膜透析随访表");
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals("西京医院腹膜透析随访表", toolbar.getTitleContent());
        Fragment shown = null;
        // The last fragment that is not hidden is the one on screen.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (!f.isHidden()) shown = f;
        assertTrue(shown instanceof FollowUpRecords2Activity);
        // The second form loads the day's blank record of its hospital.
        RecyclerView dialysis = shown.getView().findViewById(R.id.rv_list);
        for (int i = 0; i < 100 && dialysis.getAdapter().getItemCount() == 0; i++) idle();
        // The form's dialysis list has two rows, and its date is today.
        assertEquals(2, dialysis.getAdapter().getItemCount());
        assertEquals(DateUtil.getCurrentDate(), ((TextView) shown.getView().findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void followUpHostShowsTheFirstFormsRecord() throws Exception {
        TestSupport.login("13800001238");
        FollowUpBaseActivity a = Robolectric.buildActivity(FollowUpBaseActivity.class).setup().get();
        // The first fragment is the first form; the loop below waits for its rows to load.
        Fragment shown = a.getSupportFragmentManager().getFragments().get(0);
        // The first form loads the day's blank record and lists its dialysis rows.
        RecyclerView dialysis = shown.getView().findViewById(R.id.rv_list);
        for (int i = 0; i < 100 && dialysis.getAdapter().getItemCount() == 0; i++) idle();
        assertEquals(2, dialysis.getAdapter().getItemCount());
    }

    @Test
    public void followUpMedicinePickerHandsBackTheChosenMedicine() throws Exception {
        StubServer server = TestSupport.server();
        String userId = TestSupport.login("13800001227").getId();
        // A current medicine, posted as the medicine screen posts it.
        Map<String, Object> medicine = new HashMap<>();
        medicine.put("mname", "他克莫司胶囊");
        Map<String, Object> post = new HashMap<>();
        post.put("prescription", medicine);
        post.put("use_detail", Collections.singletonList(Collections.singletonMap("use_number", "1")));
        HttpModel.requestDataNew("https://api.example/prescription/post", post, (json, code) -> { });
        for (int i = 0; i < 100 && server.stored(userId, "prescription").isEmpty(); i++) idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowMedicineActivity.class)
                .putExtra("is_choose", true).putExtra("type", 0).putExtra("patient_id", userId);
        FollowMedicineActivity a = Robolectric.buildActivity(FollowMedicineActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.medicine_list);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Tapping the first row selects the posted medicine, and submit hands it back.
        list.getChildAt(0).performClick();
        a.findViewById(R.id.btn_submit).performClick();

        Intent result = shadowOf(a).getResultIntent();
        // The result intent echoes type 0 from the launch intent, and its result string contains
        // the medicine's name.
        assertEquals(0, result.getIntExtra("type", -1));
        assertTrue(result.getStringExtra("result").contains("他克莫司胶囊"));
    }
}
