/*
 * Shows one trend's detail screen. On creation it asks the view model for the trend named by the
 * intent's id. When the trend arrives, it fills the header views, binds the click handlers and, if
 * the trend has comments, sets up the paged reply list. Like, follow, reply and delete results
 * each return through a view-model LiveData observed in onRequestSuccess, which updates local
 * state and views; the like and follow results also post EventBus events. trendInfo is set only by
 * the trend observer, so handlers that read it depend on the trend having loaded first.
 */
package com.allaria.share.business.trends

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.valroza.quasarpatientproject.widget.dialog.SelectPhotoDialog
import com.valroza.utils.ClipbordUtil
import com.valroza.utils.db.DBManager
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.gone
import com.allaria.library.common.util.DateUtils
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.TrendBean
import com.allaria.share.bean.TrendReplyBean
import com.allaria.share.bean.event.FollowEvent
import com.allaria.share.bean.event.LikeEvent
import com.allaria.share.business.home.adapter.SharePicAdapter
import com.allaria.share.common.KeyMapDailog
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.common.NICK_NAME
import com.allaria.share.common.USER_ICON
import com.allaria.share.common.USER_ID
import com.allaria.share.common.USER_DOCTOR
import com.allaria.share.common.TYPE_LIKE_TREND
import com.allaria.share.databinding.ShareActivityTrendInfoBinding

import kotlin.properties.Delegates

class TrendInfoActivity : ShareBaseActivity<TrendInfoViewModel, ShareActivityTrendInfoBinding>(),
    OnItemLongClickListener {


    /**
     * Read lazily from the launching intent; it is null if the screen was started without EXT_ID,
     * and is passed to getTrendById as it is.
     */
    val trendId: String? by lazy { intent.getStringExtra(EXT_ID) }
    /**
     * When true, initTrend opens the comment dialog once the trend has loaded; defaults to false.
     */
    val toComment: Boolean by lazy { intent.getBooleanExtra(EXT_TO_COMMENT,false) }
    val replyAdapter: TrendReplyAdapter by lazy { TrendReplyAdapter() }
    /**
     * Fetched lazily on first use, which happens when a reply is posted or a reply is
     * long-pressed.
     */
    val user by lazy { DBManager.getInstance().userInfo }
    val iconAdapter: ShareTrendAvantaAdapter by lazy { ShareTrendAvantaAdapter() }
    /**
     * Assigned only by the trendData observer; reading it earlier throws, which is why
     * onBindViewClick checks isInitialized first.
     */
    lateinit var trendInfo: TrendBean
    var commentdialog: KeyMapDailog? = null
    /**
     * Keeps the text of the last sent reply so the replyResultData observer can build the local
     * row from it.
     */
    var commentContent: String = ""
    /**
     * Becomes true once initComment has wired the reply list, so the first reply on a trend with
     * no comments wires it only once.
     */
    var isInitReply = false
    /**
     * Setting this also toggles the like icon: 1 selects it, and any other value clears it.
     */
    var isLike: Int by Delegates.observable(0) { _, _, newValue ->
        mDataBind.ivBottomSupport.isSelected = newValue == 1
    }
    /**
     * Setting this writes the new count into the like-count text, so likeNum++ in the like
     * observer updates the view directly.
     */
    var likeNum: Int by Delegates.observable(0) { _, _, newValue ->
        mDataBind.tvSupprotNum.text = newValue.toString()
    }
    /**
     * Adapter position of the last long-pressed reply; -1 means none, and the delete observer
     * skips removal in that case.
     */
    private var selectPosition = -1

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("动态详情") { super.onBackPressed() }
        // The result arrives through trendData in onRequestSuccess, which then builds the rest of
        // the screen.
        mViewModel.getTrendById(trendId)
    }

    override fun onBindViewClick() {
        // This runs from the base class and again after the trend loads; the check turns the early
        // call into a no-op, so no listener reads trendInfo before it exists.
        if (this::trendInfo.isInitialized) {
            setOnclickNoRepeat(
                mDataBind.tvTrendAttention,
                mDataBind.ivBottomSupport,
                mDataBind.ivBottomEmoj
            ) {
                when (it) {
                    mDataBind.tvTrendAttention -> {
                        mViewModel.followUser(trendInfo.user_id)
                    }
                    mDataBind.ivBottomSupport -> mViewModel.likeTrend(trendInfo.id)
                    mDataBind.ivBottomEmoj -> {

                    }
                }
            }
        }
    }

    override fun onRequestSuccess() {
        // Each delivery of the trend reassigns trendInfo and reruns click binding and initTrend.
        mViewModel.trendData.observe(this) {
            trendInfo = it
            onBindViewClick()
            initTrend()
        }
        mViewModel.likeData.observe(this) {
            // Toggles from the current local state rather than from the response. For example,
            // isLike 0 with likeNum 4 becomes isLike 1 and likeNum 5, and a second success returns
            // it to 0 and 4.
            if (isLike == 0) {
                isLike = 1
                likeNum++
                trendInfo.isLike = 1
            } else {
                isLike = 0
                likeNum--
                trendInfo.isLike = 0
            }

            // Posted after every toggle, carrying the trend id and TYPE_LIKE_TREND.
            org.greenrobot.eventbus.EventBus.getDefault().post(LikeEvent(trendInfo.id,TYPE_LIKE_TREND))
        }
        mViewModel.replyResultData.observe(this) {
            toast("已回复")
            commentdialog?.dismiss()
            commentdialog?.hideProgressdialog()
            commentdialog?.hideSoftkeyboard()
            // The new reply is built locally and inserted at the top instead of reloading the
            // list. It uses the sent text, the current user id, the shared USER_ICON and NICK_NAME
            // values, the current time, and the observed value as its id.
            val replyBean = TrendReplyBean()
            replyBean.content = commentContent
            replyBean.user_id = user.userId
            replyBean.id = it
            replyBean.icon = USER_ICON
            replyBean.real_name = NICK_NAME
            replyBean.reply_date = DateUtils.getStrTime(System.currentTimeMillis())
            replyAdapter.addData(0, replyBean)
            mDataBind.rvComment.smoothScrollToPosition(0)
            mDataBind.tvComment.setText("")
            // A trend with no comments skipped initComment in initTrend, so the list is wired here
            // after the first reply; the row added above shows once the adapter is attached.
            if (!isInitReply){
                initComment(trendId)
            }
        }
        mViewModel.replysData.observe(this) {
            // The extension hands the page to the adapter together with the refresh layout.
            replyAdapter.loadListSuccess(it, mDataBind.refresh)
        }
        mViewModel.followData.observe(this) {
            // Hides the follow button, then posts FollowEvent with the author's user id.
            mDataBind.tvTrendAttention.gone()
            toast("已关注")
            org.greenrobot.eventbus.EventBus.getDefault().post(FollowEvent(trendInfo.user_id))
        }
        mViewModel.deleteCommentData.observe(this){
            // Removes the row at the position recorded by onItemLongClick.
            if (selectPosition!=-1){
                replyAdapter.removeAt(selectPosition)
            }
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Maps the failed request path to a toast; paths not listed here show nothing.
        when (loadStatus.requestCode) {
            "/share/detail" -> toast("详情获取失败")
            "/share/replyList" -> toast("回复获取失败")
            "/share/likes" -> toast("点赞失败")
            "/share/reply" -> toast("回复失败")
            "/article/follow" -> toast("关注失败")
            "/share/editReply" -> toast("评论删除失败")
        }
    }

    override fun onLoadRetry() {
        // Reloads the first page of replies with the same flags as pull-to-refresh in initComment;
        // it reads trendInfo, so the trend must already be loaded.
        mViewModel.getReplys(trendInfo.id, true, true)
    }

    /**
     * Ties the loading state to the comment list rather than to the whole screen.
     */
    override fun getLoadingView() = mDataBind.rvComment

    @SuppressLint("SetTextI18n")
    fun initTrend() {
        trendInfo?:return
        // The send callback stores the text in commentContent and posts it as a reply to this
        // trend; the result comes back through replyResultData.
        commentdialog = KeyMapDailog("写评论...", object : KeyMapDailog.SendBackListener {
            override fun sendBack(inputText: String) {
                commentContent = inputText
                mViewModel.replyTrend(trendInfo.id, inputText)
            }
        })
        commentdialog?.setContentTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Mirrors the dialog text into tvComment, so a draft stays visible after the
                // dialog closes, and a click reopens the dialog with that draft through
                // setDefaultContent.
                mDataBind.tvComment.text = s
            }
        })
        mDataBind.tvComment.setOnClickListener {
            commentdialog?.show(supportFragmentManager, "")
            commentdialog?.setDefaultContent(mDataBind.tvComment.text.toString())
        }
        // Assigning through the observable properties sets the icon selection and the count text
        // from the server values.
        isLike = trendInfo.isLike
        likeNum = trendInfo.likesNum
        Glide.with(this).load(trendInfo.icon)
            .into(mDataBind.ivTrendAvanta)
        // Exactly one picture goes into the single image view, and more than one go into a
        // three-column grid. The visibility lines below repeat these size tests, so with no
        // pictures both views are hidden.
        if (trendInfo.picture.isNullOrEmpty().not() && trendInfo.picture.size == 1) {
            Glide.with(this).load(trendInfo.picture[0]).into(mDataBind.ivTrendPic)
            mDataBind.ivTrendPic.setOnClickListener {
                XPopup.Builder(this)
                    .isDarkTheme(true)
                    .asImageViewer(mDataBind.ivTrendPic, trendInfo.picture[0], SmartGlideImageLoader())
                    .show()
            }
        }
        if (trendInfo.picture.isNullOrEmpty().not() && trendInfo.picture.size > 1) {
            mDataBind.rvTrendPic.grid(3)
            val picAdapter = SharePicAdapter(trendInfo.picture)
            mDataBind.rvTrendPic.adapter = picAdapter
            // The viewer opens at the tapped index over the full picture list.
            picAdapter.setOnItemClickListener { _, view, position ->
                XPopup.Builder(this)
                    .isDarkTheme(true)
                    .asImageViewer(view as? ImageView, position, trendInfo.picture, null, SmartGlideImageLoader())
                    .show()
            }
        }
        // Authors whose user_type equals USER_DOCTOR are shown by real_name; all others are shown
        // by nick.
        mDataBind.tvTrendAuthor.text= if (trendInfo.user_type==USER_DOCTOR) trendInfo.real_name else trendInfo.nick
        mDataBind.tvTrendTime.text = trendInfo.update_datetime
        mDataBind.tvTrendContent.text = trendInfo.dynamic_content
        mDataBind.tvSupprotNum.text = trendInfo.likesNum.toString()
        mDataBind.ivIcSupport.visibility= if (trendInfo.iconList.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        // The follow button shows only when isFollow is 0 and the author's id differs from
        // USER_ID.
        mDataBind.tvTrendAttention.visibility = if (trendInfo.isFollow == 0 && trendInfo.user_id!= USER_ID) View.VISIBLE else View.GONE
        mDataBind.ivTrendPic.visibility = if (trendInfo.picture.isNullOrEmpty()
                .not() && trendInfo.picture.size == 1
        ) View.VISIBLE else View.GONE
        mDataBind.rvTrendPic.visibility = if (trendInfo.picture.isNullOrEmpty()
                .not() && trendInfo.picture.size > 1
        ) View.VISIBLE else View.GONE
        if (trendInfo.iconList.isNullOrEmpty().not()){
            // Liker avatars go into a nine-column grid, and only when iconList has entries.
            mDataBind.rvSupport.grid(9)
            iconAdapter.setList(trendInfo.iconList)
            mDataBind.rvSupport.adapter = iconAdapter
        }
        // With no comments, the reply list stays unwired until the first reply succeeds.
        if (trendInfo.commentNum > 0) {
            initComment(trendInfo.id)
        }
        // The keyboard's send action on tvComment also posts a reply; returning false leaves the
        // action to its default handling.
        mDataBind.tvComment.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                commentContent = v.text.toString()
                mViewModel.replyTrend(trendInfo.id, commentContent)
            }
            false
        }

        // autoRefresh fires the refresh callback that initComment set, if it was set.
        mDataBind.refresh.autoRefresh()

        if (toComment)
            // Posted to the view's queue, so the dialog opens after the current pass rather than
            // inside initTrend.
            mDataBind.tvComment?.post {
                commentdialog?.show(supportFragmentManager, "")
            }

    }

    private fun initComment(id: String?) {
        // Set first, so the reply observer does not wire the list a second time.
        isInitReply = true
        // Refresh requests the first page with both flags true; load more passes only the id to
        // fetch the next page.
        mDataBind.refresh.refresh {
            mViewModel.getReplys(id, true, true)
        }.loadMore {
            mViewModel.getReplys(id)
        }
        mDataBind.rvComment.vertical().divider {
            setDivider(1, false)
            setMargin(16, 16, true)
            setColor(Color.parseColor("#E5E6EB"))
        }
        mDataBind.rvComment.adapter = replyAdapter
        // Long-press events go to this activity's onItemLongClick.
        replyAdapter.setOnItemLongClickListener(this@TrendInfoActivity)
    }

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        selectPosition = position
        val data = replyAdapter.getItem(position)
        // Delete is offered only when the logged-in user's id equals the reply's user_id; with no
        // user, only copy is offered.
        val isDelete = if (user != null) user.userId.equals(data.user_id) else false
        deleteComment(data, isDelete)
        // Returns false, so the event is not marked as consumed.
        return false
    }


    /**
     * 长按 删除
     */
    private fun deleteComment(comment: TrendReplyBean, isDelete: Boolean) {
        // Option 0 copies the reply text and option 1 deletes it; the second option is hidden when
        // deletion is not allowed.
        val photoDialog = SelectPhotoDialog(BaseApplication.instance.activity)
        photoDialog.show()
        photoDialog.setFirstStr("复制")
        if (isDelete) {
            photoDialog.setSecondStr("删除")
        } else {
            photoDialog.setSecondGone()
        }
        photoDialog.setClickSureListener(object : SelectPhotoDialog.ClickListener {
            override fun onClick(pos: Int) {
                if (pos == 0) {
                    ClipbordUtil.copyToBord(comment.content)
                    toast("复制成功")
                } else {
                    // A reply with an empty id is not sent for deletion; the row itself is removed
                    // only when deleteCommentData reports success.
                    if (comment.id.isNotEmpty())
                        mViewModel.deleteComment(comment.id)
                }
                photoDialog.dismiss()
            }
        })
    }

    companion object {
        const val EXT_ID = "ext_id"
        const val EXT_TO_COMMENT = "ext_toComment"
        /**
         * Starts the screen for one trend id; passing toComment as true opens the comment dialog
         * as soon as the trend loads.
         */
        fun actionStart(context: Context, trendId: String,toComment:Boolean = false) {
            val intent = Intent(context, TrendInfoActivity::class.java)
            intent.putExtra(EXT_ID, trendId)
            intent.putExtra(EXT_TO_COMMENT, toComment)
            context.startActivity(intent)
        }
    }


}
