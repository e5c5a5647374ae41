/*
 * A chat input bar for the bottom of a screen: it inflates one layout, looks up its buttons, an
 * edit field, a text view and a container, and wires every listener in the two-argument
 * constructor. Tapping the kjhf, more or emoji button closes the keyboard, empties
 * relativeContainer and fills it with a freshly inflated panel, so at most one panel is shown at a
 * time; tapping the edit field empties it again. The yy button swaps the edit field and the text
 * view with a short animation and keeps its current state in its tag. Typed text leaves the bar
 * only through clickSend, which passes it to onClickListener and clears the field.
 */
package com.allaria.transplant.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valroza.quasarpatientproject.widget.chat.ChatBottomEmojiView
import com.valroza.quasarpatientproject.widget.chat.ClickEmojiItemListener
import com.allaria.library.common.ext.DividerOrientation
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.vertical
import com.allaria.transplant.R
import com.allaria.transplant.ui.adapter.home.ChatBottomReplyAdapter
import com.allaria.transplant.util.KeyBoardUtils
import com.allaria.transplant.util.ToastUtils

class ChatBottomLayout : RelativeLayout {
    constructor(context: Context) : this(context, null)
    /**
     * All view lookups and listeners are set up here, and the one-argument constructor delegates
     * to this one, so both paths build the same bar.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        view = inflate(context, R.layout.layout_chat_bottom, this)
        emoji = view.findViewById(R.id.iv_chat_bottom_emoji)
        yy = view.findViewById(R.id.iv_chat_bottom_yy)
        kjhf = view.findViewById(R.id.iv_chat_bottom_kjhf)
        more = view.findViewById(R.id.iv_chat_bottom_more)
        relativeContainer = view.findViewById(R.id.relative_container)
        inputContentView = view.findViewById(R.id.et_chat_bottom)
        tvContentView = view.findViewById(R.id.tv_chat_bottom)
        // The yy click handler casts this tag to Boolean, so it must hold a Boolean before the
        // first tap; true means the edit field is the visible one.
        yy.tag = true
        kjhf.setOnClickListener{
            KeyBoardUtils.closeKeyBord(inputContentView, context)
            relativeContainer.removeAllViews()
            // Inflating with attachToRoot false returns the panel root itself, which is then added
            // by hand once its listeners and adapter are ready.
            val contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_bottom_kjhf, relativeContainer, false)
            val rv: RecyclerView = contentView.findViewById(R.id.chat_bottom_rv)
            val linear: LinearLayout = contentView.findViewById(R.id.chat_bottom_linear)
            linear.setOnClickListener{
                // With the five replies set below, the adapter count is 5, so the field becomes
                // "5" followed by the fixed suffix.
                inputContentView.setText(kjhfAdapter.itemCount.toString()+"个常用话术")
            }
            rv.vertical()
            rv.divider {
                orientation = DividerOrientation.HORIZONTAL
                thickness = 12.dp
            }
            rv.adapter = kjhfAdapter
            // Tapping that child view in a row copies the reply at that position into the edit
            // field, replacing whatever was typed.
            kjhfAdapter.addChildClickViewIds(R.id.tv_chat_bottom_kjhf)
            kjhfAdapter.setOnItemChildClickListener { adapter, view, position ->
                inputContentView.setText(kjhfAdapter.data.get(position))
            }
            // The same lazily created adapter is reused on every kjhf tap, and setList replaces
            // its data each time, so the list never grows across taps.
            kjhfAdapter.setList(
                mutableListOf(
                    "您好，最近状态如何？",
                    "您好，请多喝水～",
                    "每天的运动量是多少呢？",
                    "挺好的，请继续保持哦～",
                    "不好意思，我在开会稍后回复您..."
                )
            )
            relativeContainer.addView(contentView)
        }
        // Tapping the edit field only removes the open panel; it does not touch the yy state.
        inputContentView.setOnClickListener{
            relativeContainer.removeAllViews()
        }
        yy.setOnClickListener {
            // The true branch hides the edit field and shows the text view; the false branch does
            // the reverse, and each branch flips the tag only when its animation ends.
            if (yy.tag as Boolean) {
                val animationSet = AnimationSet(true)
                // The edit field moves from its place up by one of its own heights while its alpha
                // drops from 1 to 0, both over 150 ms in one set.
                val anim2 = TranslateAnimation(
                    TranslateAnimation.ABSOLUTE, 0f,
                    TranslateAnimation.ABSOLUTE, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1f
                )
                anim2.duration = 150
                val anim = AlphaAnimation(1.0f, 0f)
                anim.duration = 150
                animationSet.addAnimation(anim)
                animationSet.addAnimation(anim2)
                animationSet.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    // Visibility, the yy icon and the tag all change here, after the slide, so the
                    // outgoing view stays visible while it animates.
                    override fun onAnimationEnd(animation: Animation?) {
                        tvContentView.visibility = View.VISIBLE
                        tvContentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_in))
                        inputContentView.visibility = View.GONE
                        yy.background = context.getDrawable(R.drawable.ic_chat_bottom_jp)
                        yy.tag = false
                    }
                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                inputContentView.startAnimation(animationSet)
            } else {
                // The visible text view plays from one of its own heights below up to its place
                // while its alpha rises from 0 to 1, again over 150 ms.
                val animationSet = AnimationSet(true)
                val anim2 = TranslateAnimation(
                    TranslateAnimation.ABSOLUTE, 0f,
                    TranslateAnimation.ABSOLUTE, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f
                )
                anim2.duration = 150
                val anim = AlphaAnimation(0f, 1.0f)
                anim.duration = 150
                animationSet.addAnimation(anim)
                animationSet.addAnimation(anim2)
                animationSet.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    // The edit field is shown with the zoom_in animation, and only then is the
                    // text view hidden and the tag set back to true.
                    override fun onAnimationEnd(animation: Animation?) {
                        inputContentView.visibility = View.VISIBLE
                        inputContentView.startAnimation(
                            AnimationUtils.loadAnimation(
                                context,
                                R.anim.zoom_in
                            )
                        )
                        tvContentView.visibility = View.GONE
                        yy.background = context.getDrawable(R.drawable.ic_chat_bottom_yy)
                        yy.tag = true
                    }
                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                tvContentView.startAnimation(animationSet)
            }
        }
        // An editor action with the matching id sends the text and returns true to mark it
        // consumed.
        inputContentView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                textView: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // For any other action id false is returned, so the framework applies its default
                // handling.
                if (actionId == 4) {
                    clickSend()
                    return true
                }
                return false
            }
        })
        more.setOnClickListener {
            KeyBoardUtils.closeKeyBord(inputContentView, context)
            relativeContainer.removeAllViews()
            // The more panel's six entries each only show a short toast; none of them sends
            // anything through onClickListener.
            val contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_bottom_more, relativeContainer, false)
            val xc = contentView.findViewById<TextView>(R.id.tv_xc)
            val ps = contentView.findViewById<TextView>(R.id.tv_ps)
            val sp = contentView.findViewById<TextView>(R.id.tv_sp)
            val wj = contentView.findViewById<TextView>(R.id.tv_wj)
            val sc = contentView.findViewById<TextView>(R.id.tv_sc)
            val mp = contentView.findViewById<TextView>(R.id.tv_mp)
            xc.setOnClickListener {
                ToastUtils.showShort(context, "打开相册")
            }
            ps.setOnClickListener {
                ToastUtils.showShort(context, "打开外置配饰")
            }
            sp.setOnClickListener {
                ToastUtils.showShort(context, "打开视频通话")
            }
            wj.setOnClickListener {
                ToastUtils.showShort(context, "打开联系人")
            }
            sc.setOnClickListener {
                ToastUtils.showShort(context, "打开病例外送")
            }
            mp.setOnClickListener {
                ToastUtils.showShort(context, "打开名片发送")
            }
            relativeContainer.addView(contentView)
        }
        emoji.setOnClickListener{
            KeyBoardUtils.closeKeyBord(inputContentView, context)
            relativeContainer.removeAllViews()
            // The panel's own send button goes through clickSend, the same path as the keyboard
            // action.
            val contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_emoji, relativeContainer, false)
            val myEmojiView = contentView.findViewById<ChatBottomEmojiView>(R.id.emoji_container_view)
            val sendBtn = myEmojiView.findViewById<TextView>(R.id.tv_send)
            sendBtn.setOnClickListener {
                clickSend()
            }
            // A view holds one key listener, so each emoji tap replaces the previous one instead
            // of adding another.
            inputContentView.setOnKeyListener { v, keyCode, event ->
                //表情删除实现
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event?.action == KeyEvent.ACTION_DOWN) {
                        when (event.keyCode) {
                            KeyEvent.KEYCODE_DEL -> {
                                if (TextUtils.isEmpty(inputContentView.text)) {
                                    return@setOnKeyListener false
                                }
                                // On a delete key press with non-empty text, the event is passed
                                // straight to the field's onKeyDown and marked consumed; an empty
                                // field returns false and leaves the key to default handling.
                                inputContentView.onKeyDown(keyCode, event)
                                true
                            }
                            else -> {
                                false
                            }
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            // Each emoji tap is first forwarded to emojiItemListener if one is set, then applied
            // to this field.
            myEmojiView.setItemListener(object : ClickEmojiItemListener {
                override fun onClick(content: String?, delete: Boolean) {
                    emojiItemListener?.onClick(content,delete)
                    if (delete) {
                        deleteLastData()
                    } else {
                        if (content != null) {
                            addData(content)
                        }
                    }
                }

            })
            relativeContainer.addView(contentView)
        }
    }

    /**
     * Outside observer for emoji taps; null means nobody outside is told.
     */
    var emojiItemListener: ClickEmojiItemListener? = null
    /**
     * Empty text is ignored, so the listener never receives an empty message and the field is not
     * cleared.
     */
    private fun clickSend() {
        val content: String = inputContentView.text.toString()
        if (content.isNotEmpty()) {
            inputContentView.setText("")
            // onClickListener is lateinit, so a non-empty send before it is assigned throws
            // UninitializedPropertyAccessException.
            onClickListener.onSend(content)
        }
    }
    /**
     * Built on first access, which the shown code only makes from the kjhf panel.
     */
    private val kjhfAdapter: ChatBottomReplyAdapter by lazy { ChatBottomReplyAdapter() }

    /**
     * Appends the emoji text, then moves the cursor to the end; for "ab" plus a two-character
     * emoji the cursor lands at index 4.
     */
    private fun addData(emojiData: String) {
        val content: String = inputContentView.text.toString() + emojiData
        inputContentView.setText(content)
        inputContentView.setSelection(content.length)
        inputContentView.requestFocus()
    }

    private fun deleteLastData() {

    }

    private val view: View
    private val emoji: ImageView
    /**
     * yy, relativeContainer, inputContentView and tvContentView are internal rather than private,
     * so code in the same module can reach them.
     */
    internal val yy: ImageView
    private val kjhf: ImageView
    private val more: ImageView
    internal val relativeContainer: RelativeLayout
    internal val inputContentView: EditText
    internal val tvContentView: TextView

    /**
     * Within this class only onSend is called; onClick and onRepay are left for implementers and
     * other callers.
     */
    interface OnLayoutListener {
        fun onSend(content: String)
        fun onClick(position:Int)
        fun onRepay(content:String)
    }

    /**
     * Must be set by the host before the user can send non-empty text.
     */
    lateinit var onClickListener: OnLayoutListener
}
