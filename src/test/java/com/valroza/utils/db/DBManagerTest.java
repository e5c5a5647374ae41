/*
 * Exercises DBManager, a singleton over LitePal tables, on the Robolectric database set up by
 * BaseApplication. User rows are checked after two saves for the same id, the medicine table after
 * two saveMedicines calls, and the diagnosis table on a first read when nothing is stored. Because
 * getUserInfo takes no id, the user test first records a login for u1 in UserController, matching
 * the userId of the rows it saves.
 */
package com.valroza.utils.db;

import static org.junit.Assert.assertEquals;

import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.core.user.UserController;
import com.valroza.utils.db.table.DiagnoseDBBean;
import com.valroza.utils.db.table.MedicineInfo;
import com.valroza.utils.db.table.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * DBManager's stored tables, kept through LitePal (initialized by BaseApplication).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DBManagerTest {

    /**
     * Builds a user row; only the token differs between calls, so a second save shows whether the
     * row is replaced or another is added.
     */
    private static UserInfo user(String id, String token) {
        UserInfo info = new UserInfo();
        info.setUserId(id);
        info.setToken(token);
        info.setReal_name("王小明");
        return info;
    }

    /** Logging in again replaces the stored row of that user, so the new token is read back. */
    @Test
    public void savingAUserAgainKeepsOneRowWithTheNewValues() {
        // The library's own UserInfo, a different class from the table row of the same name, hence
        // the full name.
        com.allaria.library.common.core.user.UserInfo login = new com.allaria.library.common.core.user.UserInfo();
        login.setId("u1");
        UserController.Companion.getInstance().saveLoginResultCache(login);

        DBManager.getInstance().saveUserInfo(user("u1", "first"));
        // Same userId with a new token; the test expects one row afterwards, not two.
        DBManager.getInstance().saveUserInfo(user("u1", "second"));

        UserInfo read = DBManager.getInstance().getUserInfo();
        assertEquals("second", read.getToken());
        assertEquals("王小明", read.getReal_name());
        // A count of 1 from getAllAccount confirms that the second save replaced the first row
        // instead of adding one.
        assertEquals(1, DBManager.getInstance().getAllAccount().size());
    }

    /** saveMedicines replaces the whole medicine table. */
    @Test
    public void savedMedicinesReplaceTheStoredOnes() {
        MedicineInfo a = new MedicineInfo();
        a.setMedicine_id("1");
        a.setName("他克莫司");
        MedicineInfo b = new MedicineInfo();
        b.setMedicine_id("2");
        b.setName("吗替麦考酚酯");
        DBManager.getInstance().saveMedicines(Arrays.asList(a, b));

        MedicineInfo c = new MedicineInfo();
        c.setMedicine_id("3");
        c.setName("泼尼松");
        // The second call holds only medicine 3, so medicines 1 and 2 must be gone afterwards
        // rather than merged.
        DBManager.getInstance().saveMedicines(Arrays.asList(c));

        List<MedicineInfo> stored = DBManager.getInstance().getMedicines();
        assertEquals(1, stored.size());
        assertEquals("3", stored.get(0).getMedicine_id());
        assertEquals("泼尼松", stored.get(0).getName());
    }

    /** An empty diagnosis table is filled from the bundled list on first read. */
    @Test
    public void diagnosesComeFromTheBundledListWhenNoneAreStored() {
        List<DiagnoseDBBean> diagnoses = DBManager.getInstance().getDiagnoseData();

        // The first read of an empty table yields the three bundled entries, led by 慢性肾小球肾炎.
        assertEquals(3, diagnoses.size());
        assertEquals("慢性肾小球肾炎", diagnoses.get(0).getMessage());
        // A second read still gives 3, so the bundled list is stored once and not appended again
        // on each read.
        assertEquals(3, DBManager.getInstance().getDiagnoseData().size());
    }
}
