/*
 * Shows a user's profile page. It requests the profile for the user id and type passed in the
 * launching intent, then fills the header, the follow and friend controls and a tab pager once the
 * profile arrives through userInfoData. When the profile's id equals USER_ID, the owner can edit a
 * signature through the edit flag of a second view model (vm). Otherwise the page offers follow,
 * delete-friend, chat or friend-request actions, chosen by the friendship code and the user type.
 * Request failures are sorted by request path in onRequestError, and titles must be set before
 * linkTabViewPager runs, because the adapter's count and the tab labels read it.
 */
package com.allaria.share.business.personal.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.hideOffKeyboard
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.visible
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.PersonalUserInfo
import com.allaria.share.business.home.ui.ShareQaFragment
import com.allaria.share.business.personal.viewmodel.PersonaPublicViewModel
import com.allaria.share.business.personal.viewmodel.PersonalHomeViewModel
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.common.ShareBottomSheetDialog
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_ID
import com.allaria.share.common.showToastTip
import com.allaria.share.common.USER_DOCTOR
import com.allaria.share.common.USER_PATIENT
import com.allaria.share.databinding.ShareActivityPersenalHomeBinding

import kotlin.properties.Delegates

/**
 * Share个人主页
 */
class PersenalHomeActivity :
    ShareBaseActivity<PersonaPublicViewModel, ShareActivityPersenalHomeBinding>() {
    /**
     * Created on first use; its page count is titles.size, read each time it is asked, so it
     * follows whatever titles holds.
     */
    val vpAdapter: ViewPagerAdapter by lazy { ViewPagerAdapter(this) }
    /**
     * Holds one empty title until the profile arrives, then gets five titles for doctors and four
     * for everyone else.
     */
    var titles = arrayOf("")
    /**
     * Compares the intent's user id with USER_ID; the result is fixed after the first read.
     */
    val isMine by lazy { USER_ID == userId }
    /**
     * Null when the launching intent carried no EXT_USER_ID.
     */
    val userId by lazy { intent.getStringExtra(EXT_USER_ID) }
    /**
     * Defaults to 0 without the extra; it is sent with the profile request and handed to the "all"
     * tab fragment.
     */
    val userType: Int by lazy { intent.getIntExtra(EXT_USER_TYPE, 0) }
    /**
     * Index of the tab to open after the pager is linked; 0 or less keeps the first tab.
     */
    val tabType: Int by lazy { intent.getIntExtra(EXT_TAB_TYPE, 0) }
    /**
     * Separate from mViewModel; it holds the signature edit flag and the author id.
     */
    val vm: PersonalHomeViewModel by lazy {
        ViewModelProvider(this)[PersonalHomeViewModel::class.java]
    }
    /**
     * Replaced by the loaded profile's user_type; createFragment reads it to choose between the
     * course page and the Q&A page at position 3.
     */
    var currentUserType = USER_CURRENT    //当前用户类型

    /**
     * The block runs on every assignment: true gives a yellow tint and the followed icon, false
     * gives a white tint and the follow icon.
     */
    var isFollow by Delegates.observable<Boolean>(false) { prop, old, newValue ->
        if (newValue) {
            mDataBind.ivCollect.imageTintList = ContextCompat.getColorStateList(
                this,
                R.color.cl_tint_yellow
            )
            mDataBind.ivCollect.setImageResource(R.drawable.share_grxq_btn_scgz)
        } else {
            mDataBind.ivCollect.imageTintList = ContextCompat.getColorStateList(
                this,
                R.color.cl_tint_white
            )
            mDataBind.ivCollect.setImageResource(R.drawable.share_grxq_btn_gz)
        }

    }
    /**
     * Gets the profile signature, and later the saved signature without its "简介：" prefix.
     */
    var sign = ""

    /**
     * Last profile received; click handlers dereference it with !!, so they rely on a profile
     * having arrived.
     */
    var user: PersonalUserInfo? = null


    /**
     * Key names for the chat bundle built below; that bundle also uses a literal "intentType" key.
     */
    val MESSAGE_ID = "MESSAGE_ID" //目标用户id
    val MESSAGE_NAME = "MESSAGE_NAME" //目标名称
    val MY_ID = "MY_ID" //自己的用户id
    val USER_TYPE = "user_type"

    companion object {
        const val EXT_IS_MINE = "ext_is_mine"
        const val EXT_USER_ID = "ext_user_id"
        const val EXT_USER_TYPE = "ext_user_type"

        //Tab下标
        const val EXT_TAB_TYPE = "ext_tab_type"


        /**
         * 跳转
         */
        fun actionStart(context: Context?, userId: String, userType: Int, tabType: Int? = 0) {
            val intent = Intent(context, PersenalHomeActivity::class.java)
            intent.putExtra(EXT_USER_ID, userId)
            intent.putExtra(EXT_USER_TYPE, userType)
            intent.putExtra(EXT_TAB_TYPE, tabType)
            // With a null context the intent is built but nothing starts.
            context?.startActivity(intent)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {


        // Sent before any view setup; the reply is read from userInfoData in onRequestSuccess.
        mViewModel.getUserInfo(userId, userType)
        gone(mToolbar)
        // Light status-bar text over the page, and a white navigation bar with dark icons.
        ImmersionBar.with(this)
            .titleBar(null)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.colorWhite)
            .navigationBarDarkIcon(true)
            .init()
        //自己
        if (isMine) {
            // Owners get the edit control and none of the follow, delete or bottom action buttons.
            gone(mDataBind.ivCollect)
            gone(mDataBind.ivForward)
            visible(mDataBind.tvEdit)
            gone(mDataBind.tvBottom)

            //编辑签名

            vm.isEdit().postValue(false)
            // The flag is posted false first, so this observer's first delivery runs with i at 0
            // and, whatever the view model holds, takes the loading branch.
            vm.isEdit().observe(this, Observer {
                mDataBind.tvEdit.text = if (it) "完成" else "编辑"
                mDataBind.tvDes.visibility = if (it) View.INVISIBLE else View.VISIBLE
                mDataBind.etDes.visibility = if (it) View.VISIBLE else View.INVISIBLE
                val enStr = mDataBind.etDes.text.toString()
                // Only a false value after the first delivery saves. If the text starts with "简介："
                // (3 chars), that prefix is cut before sending, e.g. "简介：hi" sends "hi" and shows
                // "简介：hi". Other text is sent as is and shown with the prefix added. Every other
                // delivery copies tvDes into the editor, focuses it and puts the cursor at the
                // end.
                if (!it && i > 0) {

                    if (enStr.startsWith("简介：")) {
                        mViewModel.updateSignature(enStr.subSequence(3, enStr.length).toString())
                        mDataBind.tvDes.text = enStr
                    } else {
                        mViewModel.updateSignature(enStr)
                        mDataBind.tvDes.text = "简介：$enStr"
                    }
                } else {
                    mDataBind.etDes.setText(mDataBind.tvDes.text.toString())
                    mDataBind.etDes.requestFocus()
                    mDataBind.etDes.setSelection(mDataBind.etDes.length())
                }
                i++
            })

            // The hint's last character is replaced by an icon drawn 10px in from the left.
            var tv: CharSequence = "请在此填写您的简介哦"
            var tp = SpannableString(tv)
            var dp = ContextCompat.getDrawable(this, R.drawable.share_grzt_icon_bj)
            dp?.setBounds(10, 0, 10 + dp.intrinsicWidth, dp.intrinsicHeight)
            // 17 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE; the !! fails if the drawable cannot be
            // loaded.
            tp.setSpan(ImageSpan(dp!!, ImageSpan.ALIGN_CENTER), tp.length - 1, tp.length, 17)
            mDataBind.etDes.hint = tp

            mDataBind.tvEdit.setOnClickListener {
                // A null flag does nothing, so taps before the posted false arrives are ignored.
                val flag = vm.isEdit().value
                if (flag == true) {
                    // The keyboard is hidden before leaving edit mode; setting false makes the
                    // observer above save the text.
                    hideOffKeyboard(this)
                    vm.setEdit(false)
                } else if (flag == false) {
                    vm.setEdit(true)
                }
            }

        } else {
            visible(mDataBind.ivCollect)
            gone(mDataBind.tvEdit)
            visible(mDataBind.tvBottom)

            //关注
            mDataBind.ivCollect.setOnClickListener {
                // The reply is handled by the followData observer, which flips isFollow without
                // reading the response.
                mViewModel.followUser(userId)
            }

            //删除好友
            mDataBind.ivForward.setOnClickListener {
                showDeleteFriendsDialog()
            }
        }
        mDataBind.ivBack.setOnClickListener {
            finish()
        }

    }

    /**
     * 删除好友
     */
    private fun showDeleteFriendsDialog() {

        // The dialog is shown before its text is set; only a callback with position 0 sends the
        // delete request.
        val deleteDialog = DeleteDialog(this)
        deleteDialog.show()
        deleteDialog.setTitleContent("确定删除此好友吗？")
        deleteDialog.setDeleteBtnText("删除")

        deleteDialog.setClickSureListener { position ->
            if (position == 0) {
                mViewModel.deleteFriends(userId)
            }
        }

    }

    override fun onRequestSuccess() {
        /**
         * 获取用户信息
         */
        mViewModel.userInfoData.observe(this, Observer {
            // Null emissions are skipped, so the views keep their last state.
            if (it != null) {
                user = it
                currentUserType = user!!.user_type
                sign = user!!.signature
                // Only is_follow() equal to 1 counts as followed, and the assignment redraws the
                // follow icon.
                isFollow = user!!.is_follow() == 1
                vm.setAuthorId(userId)
                // An image that fails to load is replaced by the fallback drawable.
                Glide.with(this)
                    .load(it.icon)
                    .error(R.drawable.home_wdkc_icon_yszy_sc_wxz)
                    .into(mDataBind.ivAvanta)

                mDataBind.tvFansNum.text = user!!.follow_num.toString()
                mDataBind.tvContentNum.text = user!!.contents_num.toString()
                // Doctors are shown by real_name, all others by nick.
                mDataBind.tvName.text = if (it.user_type == USER_DOCTOR) it.real_name else it.nick
                val drawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.share_grzy_mz_boy)
                val drawable1: Drawable? =ContextCompat.getDrawable(this, R.drawable.share_grzy_mz_girl)
                // Bounds are set by hand because setCompoundDrawables draws with the drawable's
                // own bounds.
                drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                drawable1!!.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
                // Patients hide tvInfo and ivMore; a gender icon appears only for "男" or "女", and
                // any other value leaves no icon.
                if (it.user_type==USER_PATIENT){
                    gone(mDataBind.tvInfo)
                    gone(mDataBind.ivMore)
                    if (it.sex=="男"){
                        mDataBind.tvName.setCompoundDrawables(null,null,drawable,null)
                    }else if (it.sex=="女"){
                        mDataBind.tvName.setCompoundDrawables(null,null,drawable1,null)
                    }
                }


                if (isMine) {
                    gone(mDataBind.tvBottom)
                } else {
                    visible(mDataBind.tvBottom)
                    // Friendship codes 1 and 30 count as friends. Doctors then get the delete
                    // button, and patients get it only when consultant is false.
                    if (it.is_friend() == 1 || it.is_friend() == 30) {
                        if (it.user_type == USER_DOCTOR) {
                            visible(mDataBind.ivForward)
                        } else if (it.user_type == USER_PATIENT) {
                          if (!(it.consultant)){
                              visible(mDataBind.ivForward)
                          }else{
                              gone(mDataBind.ivForward)
                          }
                        }


                        // The button text is "立即咨询" for doctors and "发消息" for others.
                        mDataBind.tvBottom.text = if (it.user_type == USER_DOCTOR) "立即咨询" else "发消息"
                        mDataBind.tvBottom.setOnClickListener {
                            // The chat screen is started by class name inside this app's package.
                            // It receives the target id, real_name (also for patients) and the
                            // user type as a string.
                            val intent = Intent()
                            intent.setClassName(
                                packageName,
                                "com.valroza.quasarpatientproject.activity.ChatActivity"
                            )
                            val bundle = Bundle()
                            bundle.putString(MESSAGE_ID, userId)
                            bundle.putString(MESSAGE_NAME, user!!.real_name)
                            bundle.putString("intentType", user!!.user_type.toString())
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }


                    } else {
                        // Non-friends lose both the follow and the delete buttons.
                        gone(mDataBind.ivCollect)
                        gone(mDataBind.ivForward)
                        mDataBind.tvBottom.text = "申请加为好友"
                        // The listener keeps this emission's profile, so its friendship code
                        // decides what a tap does.
                        mDataBind.tvBottom.setOnClickListener(ApplyFriendClickListener(this, it))
                    }
                }

                //专家
                if (it.user_type == USER_DOCTOR) {
                    // Five titles map to positions 0–4 in createFragment. The four patient titles
                    // make position 3 a Q&A page, because currentUserType is then not USER_DOCTOR.
                    titles = arrayOf("全部", "动态", "文章", "课程", "讨论区")
                    visible(mDataBind.tvLevle)
                    visible(mDataBind.ivMore)
                    // The same profile is passed as both userInfo and info.
                    mDataBind.tvInfo.setOnClickListener(ShowDoctorInfoClickListener(user!!, this,it))
                    mDataBind.tvLevle.text = it.position
                    mDataBind.tvInfo.text = "${it.officed} ${it.hospital}"
                    mDataBind.tvDes.text =
                        if (!TextUtils.isEmpty(it.signature)) "简介：" + it.signature else ""
                } else {  //患者
                    titles = arrayOf("全部", "动态", "文章", "讨论区")
                    gone(mDataBind.tvLevle)
                    gone(mDataBind.ivMore)
                    mDataBind.tvInfo.text = "${it.sex} ${it.age}岁"
                    mDataBind.tvDes.text =
                        if (!TextUtils.isEmpty(it.signature)) "简介：" + it.signature else ""
                }

                // Runs on every non-null emission, setting the adapter again and attaching a new
                // mediator each time.
                linkTabViewPager()

            }

            //修改简介成功
            mViewModel.signatureData.observe(this, SignatureObserver(this))

            //删除好友
            mViewModel.delete_stauts.observe(this, androidx.lifecycle.Observer {
                // This observer is registered from inside the profile observer, so it listens only
                // after a profile emission. Success shows a toast and closes the page.
                showToastTip(R.drawable.pop_prompt_success, "已删除该好友")
                finish()
            })

        })
        //申请好友
        mViewModel.addstauts.observe(this, androidx.lifecycle.Observer {
            // After a friend request, a toast is shown and then onLoadRetry is called.
            showToastTip(R.drawable.pop_prompt_success, "您已申请待同意")
            onLoadRetry()
        })

        //关注
        mViewModel.followData.observe(this, androidx.lifecycle.Observer {
            // The new state is the old flag flipped, e.g. true becomes false and shows "已取消关注".
            if (isFollow) {
                isFollow = false
                toast("已取消关注")
            } else {
                isFollow = true
                toast("关注成功")
            }
        })

    }


    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors are matched on exact request-path strings; unmatched codes show nothing.
        when (loadStatus.requestCode) {
            "/fontpage/editSignature" -> {
                toast("签名更新失败")
            }
            "user/deleRelation" -> {
                toast(loadStatus)
            }
            "/fontpage/userInfo" -> {
                toast("获取用户数据失败")
            }
        }
    }


    /**
     * Counts edit-flag deliveries; 0 marks the first one, which never saves.
     */
    var i = 0


    inner class ViewPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return titles.size
        }

        /**
         * Position 3 is the course page for doctors and Q&A otherwise; position 4 passes 5 instead
         * of its position; any other position gets ShareQaFragment with 6.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> PersonalAllFragment.creatInstance(position,userType)   //全部
            1 -> PersonalTrendFragment.creatInstance(position)    //动态
            2 -> PersonalArticleFragment.creatInstance(position)  //文章
            3 -> if (currentUserType == USER_DOCTOR) PersonalCourseFragment.creatInstance(position) else PersonalQaFragment.creatInstance(
                position
            )    //课程/问答
            4 -> PersonalQaFragment.creatInstance(5)  //问答
            else -> ShareQaFragment.creatInstance(6)
        }
    }

    /**
     * 联动tablayout
     */
    fun linkTabViewPager() {
        // The item is reset before the adapter is set; the offscreen limit keeps one neighbouring
        // page on each side.
        mDataBind.viewpager2.currentItem = 0
        mDataBind.viewpager2.adapter = vpAdapter
        mDataBind.viewpager2.offscreenPageLimit=1
        //将TabLayout和ViewPager2进行关联
        TabLayoutMediator(
            mDataBind.tablayout,
            mDataBind.viewpager2
        ) { tab, position -> tab.text = titles[position] }.attach()
        // Jumps to the tab from the intent only after the mediator is attached.
        if (tabType > 0) {
            mDataBind.viewpager2.currentItem = tabType
        }
    }



    /**
     * dialog 申请添加好友
     */
    private fun showAddFriendDialog() {
        val dialog = MaterialDialog(this)
        dialog.customView(
            R.layout.share_dialog_add_friend,
            null,
            false,
            true,
            false,
            true
        )
        val text = dialog.getCustomView().findViewById<EditText>(R.id.et_content)
        val tvCancel = dialog.getCustomView().findViewById<TextView>(R.id.tv_cancle)
        val tvConfirm = dialog.getCustomView().findViewById<TextView>(R.id.tv_confirm)

        // Needs a loaded profile; the !! fails before the first emission.
        var value = mViewModel.userInfoData.value!!

        // The greeting uses the displayed name plus the logged-in user's real_name when the target
        // is a doctor, or their nick otherwise.
        if (value.user_type == USER_DOCTOR) {
            text.setText("${mDataBind.tvName.text}医生您好，我是${UserController.instance!!.loginResultCache!!.real_name}，申请添加您为我的好友…")
        } else {
            text.setText("${mDataBind.tvName.text}您好，我是${UserController.instance!!.loginResultCache!!.nick}，申请添加您为我的好友…")
        }

        tvCancel.setOnClickListener(CancelClickListener(dialog))
        tvConfirm.setOnClickListener {
            // An empty reason keeps the dialog open and shows a prompt.
            if (text.text.isNullOrEmpty()) {
                showToast("请输入申请理由")
                return@setOnClickListener
            }
            dialog.dismiss()
            // The type code sent is "3" for patient targets and "2" otherwise. With no profile the
            // dialog still closes but nothing is sent.
            user?.let {
                mViewModel.addFriends(
                    it.id, if (it.user_type == USER_PATIENT) {
                        "3"
                    } else {
                        "2"
                    }, text.text.toString()
                )
            }
        }

        dialog.show()
    }

    /**
     * 专家信息
     */
    private fun showDoctorInfoDialog(userInfo: PersonalUserInfo) {

        // Missing text views are skipped by the safe calls, but a missing avatar view fails on !!.
        val dialog = ShareBottomSheetDialog(this)
        dialog.setContentView(R.layout.share_dialog_doctor_info)
        dialog.findViewById<TextView>(R.id.tv_name)?.text = userInfo.real_name
        dialog.findViewById<TextView>(R.id.tv_info)?.text =
            "${userInfo.officed} I ${userInfo.position} I ${userInfo.teaching_position}"
        dialog.findViewById<TextView>(R.id.tv_workstation)?.text = "${userInfo.hospital}"
        dialog.findViewById<TextView>(R.id.tv_shanchang)?.text = userInfo.synopsis
        dialog.findViewById<TextView>(R.id.tv_des)?.text = userInfo.signature
        Glide.with(this).load(userInfo.icon).into(dialog.findViewById<ImageView>(R.id.iv_avanta)!!)
        dialog.show()
    }

    /**
     * On a successful signature update, the editor's text without any "简介：" prefix is shown with
     * the prefix and kept in sign.
     */
    private class SignatureObserver(private val activity: PersenalHomeActivity): Observer<Any> {
        /**
         * The delivered value is ignored; the editor's text at delivery time is used.
         */
        override fun onChanged(t: Any) {
            val plain = activity.mDataBind.etDes.text.toString().removePrefix("简介：")
            activity.mDataBind.tvDes.text =
                "简介：" + plain
            activity.sign =
                plain
        }
    }

    /**
     * 申请加好友
     */
    private class ApplyFriendClickListener(val activity: PersenalHomeActivity, val info: PersonalUserInfo) :
        View.OnClickListener {

        /**
         * Only code 10 opens the request dialog; other non-friend codes do nothing on tap.
         */
        override fun onClick(v: View?) {
            if (info.is_friend() == 10) {
                activity.showAddFriendDialog()
            }
        }
    }

    /**
     * 显示专家信息
     */
    private class ShowDoctorInfoClickListener(val userInfo: PersonalUserInfo, val activity: PersenalHomeActivity, val info:PersonalUserInfo) :
        View.OnClickListener {
        /**
         * Shows the sheet for userInfo and also removes the signature editor from layout with
         * GONE.
         */
        override fun onClick(v: View?) {
            activity.showDoctorInfoDialog(userInfo)
            activity.mDataBind.etDes.visibility=View.GONE
        }
    }


    /**
     * 取消
     */
    private class CancelClickListener(val dialog: MaterialDialog) : View.OnClickListener {
        /**
         * Closes the dialog without sending anything.
         */
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }


}
