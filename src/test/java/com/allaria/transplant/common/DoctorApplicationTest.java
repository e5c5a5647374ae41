/*
 * Checks that the Application built from the manifest registers itself in the shared singletons
 * and installs its upload and HTTP setup. It then checks that the verification and health-info
 * gates read the user held by UserController. That controller is one process-wide instance, so the
 * @After hook stores a null login after each test and no user carries over into the next.
 */
package com.allaria.transplant.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.core.user.UserController;
import com.allaria.library.common.core.user.UserInfo;
import com.allaria.library.common.net.HeadIntercept;
import com.allaria.share.ShareApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rxhttp.RxHttpPlugins;

@RunWith(RobolectricTestRunner.class)
public class DoctorApplicationTest {

    @After
    public void logOut() {
        UserController.Companion.getInstance().saveLoginResultCache(null);
    }

    /** The manifest's Application starts and sets up the uploader, RxHttp, the community module and the department list. */
    @Test
    public void applicationStartsWithItsSetup() {
        // The cast fails unless the manifest's Application is DoctorApplication.
        DoctorApplication app = (DoctorApplication) RuntimeEnvironment.getApplication();

        assertSame(app, BaseApplication.instance);
        assertSame(app, BaseApplication.getInstance());
        assertSame(app, ShareApplication.Companion.getInstance());
        assertNotNull(BaseApplication.getTransferManager());
        // Scans the OkHttp client that RxHttp uses for any HeadIntercept; its place in the
        // interceptor chain is not checked.
        assertTrue(RxHttpPlugins.getOkHttpClient().interceptors().stream().anyMatch(i -> i instanceof HeadIntercept));
        // The doctor filters' departments, "全部" first.
        assertEquals("全部", DoctorApplication.Companion.getOffice().get(0));
        // More than one entry means at least one department follows the leading 全部.
        assertTrue(DoctorApplication.Companion.getOffice().size() > 1);
    }

    /** Verification and health-info gates follow the logged-in user's status ("1" verified) and stage. */
    @Test
    public void gatesFollowTheLoggedInUser() {
        BaseApplication app = BaseApplication.getInstance();
        UserInfo user = new UserInfo();
        user.setToken("t");
        // Status "0" and an empty stage leave the user before both gates, so both methods answer
        // true.
        user.setStatus("0");
        user.setStage("");
        UserController.Companion.getInstance().saveLoginResultCache(user);
        assertTrue(app.userNeedAuth());
        assertTrue(app.userNeedInput());

        // The setters act on the logged-in user, so both gates turn false without a new login.
        app.setUserStatus("1");
        app.setStage("2");
        assertFalse(app.userNeedAuth());
        assertFalse(app.userNeedInput());
    }
}
