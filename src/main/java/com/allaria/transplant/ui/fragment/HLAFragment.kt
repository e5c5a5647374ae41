/*
 * Shows and edits HLA test records for one tab of a MatchTypeActivity host: a strip of report
 * images, plus one list of FirInfo rows when position is 0 or two lists otherwise. Rows start as
 * three blank entries. They are replaced by data from the view model's getHlaData or from the
 * activity's uploadHlaFileData. Each field is edited through an input dialog that writes back into
 * its adapter. saveHLA copies the adapters' lists into the loaded record's detail and sends them
 * with the activity's date text and the first image URL.
 */
package com.allaria.transplant.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.util.DialogSettings
import com.kongzue.dialog.util.InputInfo
import com.kongzue.dialog.v3.InputDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions3.RxPermissions
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.horizontal
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.visible
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.textString
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.FirInfo
import com.allaria.transplant.databinding.FragmentHlaBinding
import com.allaria.transplant.ui.activity.me.MatchTypeActivity
import com.allaria.transplant.ui.adapter.me.HLAAdapter
import com.allaria.transplant.ui.viewmodel.MatchTypeViewModel
import com.allaria.transplant.widget.upload.adapter.UpLoadImageAdapter
import com.allaria.transplant.widget.upload.bean.UpLoadBean

import java.io.File

/**
 * position picks the layout: 0 shows only the first list, and any other value shows both lists
 * with HTML titles.
 */
class HLAFragment(val position: Int = 0) :
    BaseDbFragment<MatchTypeViewModel, FragmentHlaBinding>() {
    private var selectFile: File? = null

    /**
     * Holds the report images; each UpLoadBean url feeds both the preview and the URL sent by
     * saveHLA.
     */
    val mImageAdapter: UpLoadImageAdapter by lazy { UpLoadImageAdapter() }
    /**
     * First list, used at every position; mHLAAdapter2 below is attached to a view only when
     * position is not 0.
     */
    private val mHLAAdapter1: HLAAdapter by lazy { HLAAdapter() }
    private val mHLAAdapter2: HLAAdapter by lazy { HLAAdapter() }
    private val rxPermissions: RxPermissions by lazy { RxPermissions(this) }

    fun openFileManager() {
        // RxPermissions emits one true only when both permissions are granted; on denial the
        // subscriber does nothing.
        rxPermissions.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe {
            if (it) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                (activity as MatchTypeActivity).mPosition = position
                // Request code 1000 marks this pick; the host's mPosition, set just above, holds
                // which tab started it.
                startActivityForResult(intent, 1000)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Horizontal image strip with white 15-unit dividers.
        mDataBind.upload.horizontal().divider {
            setColor(getColorExt(R.color.colorWhite))
            setDivider(15, true)
            includeVisible = true
            orientation = DividerOrientation.HORIZONTAL
        }.setAdapter(mImageAdapter)
        // A click on any registered child view of an image item removes that image.
        mImageAdapter.setOnItemChildClickListener { adapter, view, position ->
            mImageAdapter.removeAt(position)
        }
        mImageAdapter.setOnItemClickListener { _, _, position ->
            val list = arrayListOf<LocalMedia>()
            // Items with an empty url are skipped, so the preview list can be shorter than the
            // adapter's data.
            mImageAdapter.data.forEach {
                val localMedia = LocalMedia()
                if (!TextUtils.isEmpty(it.url)) {
                    localMedia.path = it.url
                    list.add(localMedia)
                }
            }
            PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .isOriginalImageControl(true)
                .openExternalPreview(position, list)
        }
        mDataBind.hlaRv1.vertical().setAdapter(mHLAAdapter1)
        // Three blank rows let the list be edited before any data arrives.
        mHLAAdapter1.addData(FirInfo())
        mHLAAdapter1.addData(FirInfo())
        mHLAAdapter1.addData(FirInfo())
        mHLAAdapter1.setOnItemChildClickListener { mAdapter, view, position ->
            val type = when (view.id) {
                R.id.tv_jgpd -> "jgpd"
                R.id.tv_ygzwz -> "ygzwz"
                R.id.tv_tyx -> "tyx"
                R.id.tv_kybw -> "kybw"
                else -> ""
            }
            showInputDialog(mHLAAdapter1.getItem(position), position, type)
        }
        // Position 0 hides the second title, list and line.
        if (position == 0) {
            mDataBind.tvHlaTitle2.gone()
            mDataBind.hlaRv2.gone()
            mDataBind.tvHlaLinear2.gone()
        } else {
            mDataBind.hlaRv2.vertical().setAdapter(mHLAAdapter2)
            mHLAAdapter2.addData(FirInfo())
            mHLAAdapter2.addData(FirInfo())
            mHLAAdapter2.addData(FirInfo())
            // ll_follow_friends is not in the when below, so a click on it yields type "".
            mHLAAdapter2.addChildClickViewIds(R.id.ll_follow_friends)
            mHLAAdapter2.setOnItemChildClickListener { mAdapter, view, position ->
                val type = when (view.id) {
                    R.id.tv_jgpd -> "jgpd"
                    R.id.tv_ygzwz -> "ygzwz"
                    R.id.tv_tyx -> "tyx"
                    R.id.tv_kybw -> "kybw"
                    else -> ""
                }
                showInputDialog2(mHLAAdapter2.getItem(position), position, type)
            }
            // Html.fromHtml renders the bracketed antibody-class part of each title in red.
            mDataBind.tvHlaTitle1.text =
                Html.fromHtml("编辑HLA<font color='#FF3000'>（I类阳性抗体）</font>信息")
            mDataBind.tvHlaTitle2.text =
                Html.fromHtml("编辑HLA<font color='#FF3000'>（II类阳性抗体）</font>信息")
            mDataBind.tvHlaTitle2.visible()
            mDataBind.hlaRv2.visible()
        }
        mDataBind.btnUpload.setOnClickListener {
            openFileManager()
        }
        (activity as MatchTypeActivity).mViewModel.uploadHlaFileData.safeObserve(this) {
            // Replaces both lists; at position 0 the second adapter still receives secList even
            // though its list is hidden.
            mHLAAdapter1.setList(it.firList)
            mHLAAdapter2.setList(it.secList)
        }

        // Starts the HLA fetch with an empty argument.
        mViewModel.getFlaData("")
    }

    override fun onRequestSuccess() {
        // A successful edit only shows a toast.
        mViewModel.editHlaData.observe(this) {
            showToast("保存成功")
        }
        mViewModel.getHlaData.observe(this) {
            // At position 0 the image and date come from forObj but the first list comes from
            // thiObj's detail; at position 1 all of them come from forObj; other positions ignore
            // the result.
            if (position == 0) {
                val forObj = it.forObj
                // addData appends, so each emission adds one more image, possibly with a null url.
                mImageAdapter.addData(UpLoadBean(forObj?.url))
                (activity as MatchTypeActivity).mDataBind.tvDate.text = forObj?.reportDate
                mHLAAdapter1.setList(it.thiObj?.detail?.firList)
            } else if (position == 1) {
                val forObj = it.forObj
                mImageAdapter.addData(UpLoadBean(forObj?.url))
                (activity as MatchTypeActivity).mDataBind.tvDate.text = forObj?.reportDate
                mHLAAdapter1.setList(it.forObj?.detail?.firList)
                mHLAAdapter2.setList(it.forObj?.detail?.secList)

            }
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only editPatient failures are shown, as a dialog; errors with other request codes are
        // ignored here.
        when (loadStatus.requestCode) {
            "organ/editPatient" -> {
                showDialogMessage(loadStatus.errorMessage)
            }
        }
    }

    /**
     * Only pos 1 sends anything. Nothing is sent until getHlaData has produced a forObj with a
     * detail; the url is the first image's, or null when no image is left.
     */
    fun saveHLA(pos: Int) {
        // detail is the object held by getHlaData, so the assignments below change it in place.
        val detail = mViewModel.getHlaData.value?.forObj?.detail
        if (pos == 1) {
            toast(mHLAAdapter1.data.size.toString())
            detail?.let { detail ->
                detail.firList = mHLAAdapter1.data
                detail.secList = mHLAAdapter2.data
                mViewModel.saveFlaData(
                    detail,
                    (activity as MatchTypeActivity).mDataBind.tvDate.textString(),
                    mImageAdapter.data.firstOrNull()?.url,
                    pos, mViewModel.getHlaData.value?.forObj?.recordId
                )
            }
        }
    }

    /**
     * 输入框
     */
    private fun showInputDialog(model: FirInfo, index: Int, type: String) {

        // The row's current value for the chosen field pre-fills the dialog; an unknown type
        // pre-fills "".
        val editText = when (type) {
            "tyx" -> model.tyx
            "jgpd" -> model.jgpd
            "kybw" -> model.kybw
            "ygzwz" -> model.ygzwz
            else -> ""
        }
        // The host is cast to AppCompatActivity; input is limited to 12 characters.
        InputDialog.build(activity as AppCompatActivity)
            .setTitle("基因型/HLA-A*")
            .setMessage(null)
            .setInputText(editText)
            .setOkButton("确定", object : OnInputDialogButtonClickListener {
                override fun onClick(dialog: BaseDialog?, v: View?, inputStr: String?): Boolean {
                    // With input, the field is written, the row refreshed and false returned so
                    // the dialog closes; empty input shows a toast and returns true, which keeps
                    // the dialog open.
                    return if (!TextUtils.isEmpty(inputStr)) {
                        when (type) {
                            "tyx" -> model.tyx = inputStr
                            "jgpd" -> model.jgpd = inputStr
                            "kybw" -> model.kybw = inputStr
                            "ygzwz" -> model.ygzwz = inputStr
                        }
                        // Writes the edited model back at index so the first list redraws that
                        // row.
                        mHLAAdapter1.setData(index, model)
                        false
                    } else {
                        showToast("请输入结果")
                        true
                    }
                }
            }).setCancelButton("取消").setHintText("请输入结果").setStyle(DialogSettings.STYLE.STYLE_KONGZUE)
            .setInputInfo(
                InputInfo().setMAX_LENGTH(12)
                    .setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE)
            ).setCancelable(true).show()
    }

    private fun showInputDialog2(model: FirInfo, index: Int, type: String) {

        // Same dialog as showInputDialog, but edits rows of the second list.
        val editText = when (type) {
            "tyx" -> model.tyx
            "jgpd" -> model.jgpd
            "kybw" -> model.kybw
            "ygzwz" -> model.ygzwz
            else -> ""
        }
        InputDialog.build(activity as AppCompatActivity)
            .setTitle("基因型/HLA-A*")
            .setMessage(null)
            .setInputText(editText)
            .setOkButton("确定", object : OnInputDialogButtonClickListener {
                override fun onClick(dialog: BaseDialog?, v: View?, inputStr: String?): Boolean {
                    if (!TextUtils.isEmpty(inputStr)) {
                        // Re-reads the row from mHLAAdapter2 at index instead of using the model
                        // argument.
                        val item = mHLAAdapter2.getItem(index)
                        when (type) {
                            "tyx" -> item.tyx = inputStr
                            "jgpd" -> item.jgpd = inputStr
                            "kybw" -> item.kybw = inputStr
                            "ygzwz" -> item.ygzwz = inputStr
                        }
                        // Writes the edited item back so the second list redraws that row.
                        mHLAAdapter2.setData(index, item)
                        return false
                    } else {
                        showToast("请输入结果")
                        return true
                    }
                }
            }).setCancelButton("取消").setHintText("请输入结果").setStyle(DialogSettings.STYLE.STYLE_KONGZUE)
            .setInputInfo(
                InputInfo().setMAX_LENGTH(12)
                    .setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE)
            ).setCancelable(true).show()
    }
}
