/*
 * Checks that a collected article can be picked from a chat and sent back to it. The test seeds a
 * collection entry through the API, sets up a paid consultation and opens the chat. It then taps
 * the panel's collection item and builds the article picker from the intent the chat started.
 * Picking the article and confirming must finish the picker with `RESULT_OK` and an `article`
 * extra that names it.
 */
package com.valroza.quasarpatientproject.chat;

import static com.valroza.quasarpatientproject.chat.ChatTestSupport.findText;
import static com.valroza.quasarpatientproject.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.allaria.transplant.TestSupport;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ArticleSelectActivity;
import com.valroza.quasarpatientproject.activity.ChatActivity;

import stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** From the launcher (messages tab, the chat's row, its panel's collection item): an article from my collection is picked and handed back to the chat. */
@RunWith(RobolectricTestRunner.class)
public class ArticleSelectTest {

    @Test
    public void aCollectedArticleIsSentBack() throws Exception {
        StubServer server = TestSupport.server();
        String me = TestSupport.login("13900058035").getId();
        Map<String, Object> collect = new HashMap<>();
        collect.put("collection_id", "30002");
        collect.put("type", 0);
        // "0" is the code `post` returns on success, and the tests treat it that way. Item 30002
        // is the article whose title is waited for below.
        assertEquals("0", ChatTestSupport.post("article/collection", collect));

        ChatTestSupport.paidConsultation(server, me);
        ChatActivity chat = ChatTestSupport.openChat("13900058035", "医生您好");
        ChatTestSupport.panelItem(chat, R.id.item_btn_collect);
        // Robolectric records started activities instead of launching them, so the picker is built
        // by hand from the intent the chat started.
        Intent intent = TestSupport.started(chat);
        Activity a = Robolectric.buildActivity(ArticleSelectActivity.class, intent).setup().get();
        waitFor(() -> findText(a.getWindow().getDecorView(), "透析患者的饮食要点") != null);

        // `findViewById` returns the first `article_container`, which is the only article in the
        // collection here.
        a.findViewById(R.id.article_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure_btn).performClick();

        // Confirming should both set the result and finish the picker, so the chat would receive
        // the article.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getStringExtra("article").contains("透析患者的饮食要点"));
    }
}
