/*
 * Follows the questionnaire from its home to the question list. The test seeds one question
 * through the repository and checks the home's helped-patients count and the latest-questions
 * ticker. It then opens the description screen, where a short text is refused and a longer one
 * starts the complete screen with the text as the disease extra. The complete screen must list
 * three questions.
 */
package com.allaria.transplant.ui.activity.question

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allaria.transplant.R
import com.allaria.transplant.TestSupport
import com.allaria.transplant.data.repository.QuestionRepository
import com.allaria.transplant.ui.adapter.question.DynamicAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older questionnaire flow. The home shows how many patients asked and the latest
 * questions; "ask" leads to the description (at least 10 characters), then to the questionnaire.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionFlowTest {
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun asksFromTheQuestionnaireHome() {
        TestSupport.server()
        TestSupport.login("13900002101")
        // Seeds one question so the count is at least one and the ticker has an entry for it.
        runBlocking { QuestionRepository.saveQues(mapOf("disease" to "肾移植术后第三天发烧到38度")).await() }

        val home = Robolectric.buildActivity(QuestionActivity::class.java).setup().get()
        val helps = home.findViewById<TextView>(R.id.tv_question_helps)
        waitFor { helps.text.isNotEmpty() }
        // The count must be a positive whole number with no leading zero.
        assertTrue(helps.text.toString(), Regex("已有[1-9]\\d*名患者获得帮助").matches(helps.text))
        val ticker = home.findViewById<RecyclerView>(R.id.rv_dynamic).adapter as DynamicAdapter
        // The ticker shortens the description to its first ten characters plus an ellipsis, so
        // only that prefix of the seeded text is matched.
        assertTrue(ticker.data.any { it.endsWith("提交了问诊：肾移植术后第三天发烧…") })

        (home.findViewById<View>(R.id.iv_question_bg).parent as ViewGroup).getChildAt(0).performClick()
        val toContent = shadowOf(home).nextStartedActivity
        assertEquals(QuestionContenttActivity::class.java.name, toContent.component!!.className)

        val content = Robolectric.buildActivity(QuestionContenttActivity::class.java, toContent).setup().get()
        val disease = content.findViewById<TextView>(R.id.edt_question_disease)
        val submit = (content.findViewById<View>(R.id.ll_question_step).parent as ViewGroup).getChildAt(0)
        // Four characters, below the ten-character minimum, so the tap must start nothing.
        disease.text = "发烧两天"
        submit.performClick()
        assertNull(shadowOf(content).nextStartedActivity)
        // Fifteen characters counting the commas, so the same tap now starts the next screen.
        disease.text = "发烧两天，尿量减少，血肌酐升高"
        submit.performClick()
        val toComplete = shadowOf(content).nextStartedActivity
        assertEquals(QuestionCompleteActivity::class.java.name, toComplete.component!!.className)
        assertEquals("发烧两天，尿量减少，血肌酐升高", toComplete.getStringExtra("disease"))

        val complete = Robolectric.buildActivity(QuestionCompleteActivity::class.java, toComplete).setup().get()
        val questions = complete.findViewById<RecyclerView>(R.id.rv_question)
        waitFor { (questions.adapter?.itemCount ?: 0) > 0 }
        // The complete screen lists exactly three questions.
        assertEquals(3, questions.adapter!!.itemCount)
    }
}
