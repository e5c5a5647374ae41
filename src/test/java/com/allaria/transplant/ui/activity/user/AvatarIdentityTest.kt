/*
 * Drives two Me-tab flows against the server: a new avatar chosen from the gallery, and the
 * identity check that guards the QR card. Views are reached through the activity's data binding by
 * reflection, either as public binding fields or as the generated private mboundViewN fields.
 * Gallery picks are answered with a PictureSelector result built from small files written to the
 * cache directory. The next helper empties both start queues and keeps the last intent for the
 * wanted class, which skips any prompts started earlier in the same flow.
 */
package com.allaria.transplant.ui.activity.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ui.IDVerifyDialogActivity
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.databinding.ActivityAuthenticationBinding
import com.allaria.transplant.ui.Tabs
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** A new avatar and a verified identity, from the Me tab. */
@RunWith(RobolectricTestRunner::class)
class AvatarIdentityTest {
    /**
     * Reads the private mDataBind field declared on BaseDbActivity, so it works only for
     * activities that extend that class.
     */
    private fun bind(a: Activity): ViewDataBinding =
        BaseDbActivity::class.java.getDeclaredField("mDataBind").apply { isAccessible = true }.get(a) as ViewDataBinding

    private fun all(v: View): List<View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** A view the generated binding keeps by its own field name (mboundViewN). */
    private fun bound(a: Activity, name: String): View =
        bind(a).javaClass.getDeclaredField(name).apply { isAccessible = true }.get(bind(a)) as View

    /** The screen the app started last of class cls (earlier starts, such as prompts, are skipped). */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // Drains every queued start from both queues. last{} throws if none targets cls, and the
        // drained intents are gone for any later call.
        val intent: Intent = generateSequence { shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity }
            .last { it.component?.className == cls.name }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Writes a three-byte file in the app cache and points every path field of the media at it, so
     * whichever path the screen reads leads to the same file.
     */
    private fun photo(name: String): LocalMedia {
        val f = File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, name)
        f.writeBytes(byteArrayOf(1, 2, 3))
        return LocalMedia().apply { path = f.path; realPath = f.path; cutPath = f.path; compressPath = f.path }
    }

    /** Me -> 个人资料 -> the avatar -> a photo from the gallery is uploaded and kept as my icon. */
    @Test
    fun avatarIsChanged() {
        val server = TestSupport.server()
        val (main, _) = Tabs.me("13900100901")
        val userId = UserController.getInstance()!!.user_id()!!
        main.findViewById<View>(R.id.btn_mine_info).performClick()
        val info = next(main, UserInfoActivity::class.java)
        // Moves the looper clock past the tap guard of the data-binding clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        bound(info, "mboundView1").performClick()
        val avatar = next(info, AvatarActivity::class.java)
        bound(avatar, "mboundView2").performClick()
        val menu = ShadowDialog.getLatestDialog()
        all(menu.window!!.decorView).filterIsInstance<TextView>().first { it.text.toString() == "从手机相册选择" }.performClick()
        // The gallery was started for a result; feeding its intent back hands the screen the photo
        // as if the gallery had returned it.
        val gallery = shadowOf(avatar).nextStartedActivityForResult
        shadowOf(avatar).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(photo("avatar9.jpg"))))
        // A non-empty icon on the server's user record means the upload and the profile update
        // have both finished.
        TestSupport.idleUntil { server.user(userId)["icon"]?.toString().orEmpty().isNotEmpty() }

        val icon = server.user(userId)["icon"].toString()
        // The stored icon is a URL, not the local file path.
        assertTrue(icon.startsWith("http"))
        // The screen reloads my record and keeps the new icon locally too.
        TestSupport.idleUntil { avatar.mViewModel.detailData.value?.icon == icon }
        assertEquals(icon, com.valroza.utils.db.DBManager.getInstance().userInfo.icon)
    }

    /** Me -> the identity prompt -> name, number and both card photos; the identity gate then lets the QR card open. */
    @Test
    fun identityIsVerified() {
        val server = TestSupport.server()
        val (main, _) = Tabs.me("13900101001")
        val userId = UserController.getInstance()!!.user_id()!!
        // The QR card asks for the identity first.
        main.findViewById<View>(R.id.btn_mine_qrcode).performClick()
        // Tapping the QR card before verification starts the identity prompt instead.
        val prompt = next(main, IDVerifyDialogActivity::class.java)
        prompt.findViewById<View>(com.allaria.library.common.R.id.mTextView_verify).performClick()
        val auth = next(prompt, AuthenticationActivity::class.java)
        val b = bind(auth) as ActivityAuthenticationBinding
        b.idvRealName.setRightText("张三")
        b.idvIdCard.setRightText("11010519491231002X")
        // The front photo view has no public binding field, so it is reached as mboundView1; the
        // back photo is ivCardBack.
        for ((view, name) in listOf(bound(auth, "mboundView1") to "front10.jpg", b.ivCardBack to "back10.jpg")) {
            Thread.sleep(900)   // the gallery opens at most once in 800 ms
            view.performClick()
            val gallery = shadowOf(auth).nextStartedActivityForResult
            shadowOf(auth).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(photo(name))))
        }
        val vm = auth.mViewModel
        // Waits until both card photos have been turned into values in the view model.
        TestSupport.idleUntil { vm.idCardFrontData.get().isNotEmpty() && vm.idCardBackData.get().isNotEmpty() }
        Thread.sleep(500)
        bound(auth, "mboundView3").performClick()
        // The screen finishes after a successful submit, which is the signal this waits for.
        TestSupport.idleUntil { auth.isFinishing }

        // A status of 1 on the server marks the identity as verified.
        assertEquals("1", server.user(userId)["status"])
        assertEquals("11010519491231002X", server.user(userId)["id_card"])
        assertEquals("张三", server.user(userId)["real_name"])
        assertFalse(BaseApplication.instance.userNeedAuth())
        main.findViewById<View>(R.id.btn_mine_qrcode).performClick()
        // With the identity verified, the same tap now starts the QR card directly.
        assertEquals(MyQrcodeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
