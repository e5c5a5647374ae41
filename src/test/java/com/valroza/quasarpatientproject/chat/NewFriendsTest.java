/*
 * Checks answering a doctor's friend request on ToPassFriendActivity, reached in two ways. One
 * path goes through the launcher's messages tab, my friends and new friends. The other uses an
 * intent that names only the activity class. Passing the request stores doctor 20001 as a friend;
 * refusing it leaves no friend and keeps the request with a new relation_type. Both tests wait for
 * the doctor's name to leave the list, then read the stub server's records.
 */
package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.findText;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.allaria.transplant.LauncherTest;
import com.allaria.transplant.TestSupport;
import com.allaria.transplant.ui.activity.MainActivity;
import com.valroza.quasarpatientproject.activity.NewFriendsActivity;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ToPassFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** A doctor's friend request, reached from the launcher (messages tab, my friends, new friends) or opened as the push of type 1 opens it, is passed or refused. */
@RunWith(RobolectricTestRunner.class)
public class NewFriendsTest {

    private Activity openRequests(Intent intent) throws InterruptedException {
        // Returns only once the request list shows the doctor's name, or after waitFor's roughly 5
        // s.
        Activity a = Robolectric.buildActivity(ToPassFriendActivity.class, intent).setup().get();
        waitFor(() -> findText(a.getWindow().getDecorView(), "王建国") != null);
        return a;
    }

    private static boolean isFriend(List<Map<String, Object>> friends, String id) {
        for (Map<String, Object> f : friends) {
            // String.valueOf compares friend_id the same way whether it is stored as a number or
            // as a string.
            if (id.equals(String.valueOf(f.get("friend_id")))) return true;
        }
        return false;
    }

    @Test
    public void passingARequestMakesTheDoctorAFriend() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058041").getId();
        MainActivity main = TestSupport.launch("13900058041");
        LauncherTest.Companion.tab(main, 1);
        // Under Robolectric this tap only records the intent that starts NewFriendsActivity.
        main.findViewById(R.id.view_next).performClick();
        Activity friends = Robolectric.buildActivity(NewFriendsActivity.class, TestSupport.started(main)).setup().get();
        // findViewById returns null until the entry to new friends is in the layout.
        waitFor(() -> friends.findViewById(R.id.lll_new_friends) != null);
        friends.findViewById(R.id.lll_new_friends).performClick();
        Activity a = openRequests(TestSupport.started(friends));
        // The row's request text is shown beside the doctor's name.
        assertNotNull(findText(a.getWindow().getDecorView(), "加我为好友"));

        View adopt = a.findViewById(R.id.btn_adopt);
        adopt.performClick();
        // The request row leaves the list once the answer is saved.
        waitFor(() -> findText(a.getWindow().getDecorView(), "王建国") == null);

        assertNull(findText(a.getWindow().getDecorView(), "王建国"));
        assertTrue(isFriend(server.stored(me, "friends"), "20001"));
    }

    @Test
    public void refusingARequestLeavesNoFriend() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900000052").getId();
        Intent intent = new Intent();
        // An intent naming only the class, with no extras.
        intent.setClassName(RuntimeEnvironment.getApplication(), ToPassFriendActivity.class.getName());
        Activity a = openRequests(intent);

        a.findViewById(R.id.btn_refuse).performClick();
        // The row leaves the list once the refusal is saved.
        waitFor(() -> findText(a.getWindow().getDecorView(), "王建国") == null);

        assertNull(findText(a.getWindow().getDecorView(), "王建国"));
        // Refusing stores no friend.
        assertEquals(0, server.stored(me, "friends").size());
        // The refused request is not removed from new_friends; its relation_type records the
        // refusal.
        assertEquals("22", server.stored(me, "new_friends").get(0).get("relation_type"));
    }
}
