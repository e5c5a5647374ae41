/*
 * Edits HLA typing results on one page: a strip of report images, one or two editable lists of
 * FirInfo rows, and a button that picks a file from the device. The constructor's position chooses
 * the layout: 0 shows only the first list, and any other value also shows the second list and the
 * red-tagged titles. Rows start as three blanks and are replaced by data from getHlaData
 * (requested through getFlaData) or from the activity's uploadHlaFileData. Tapping a cell opens an
 * input dialog that writes one of four fields into that row. saveHLA sends the edited rows back
 * through saveFlaData, together with the activity's date text and the first image url. The host
 * activity must be MatchTypeActivity, because several places cast to it.
 */
package com.allaria.transplant.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Html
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
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.horizontal
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.textString
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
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
 * position is also handed to the activity when a file is picked and to getHlaData handling, where
 * only 0 and 1 change anything.
 */
class HLAFragment2(val position: Int = 1) :
    BaseDbFragment<MatchTypeViewModel, FragmentHlaBinding>() {

    /**
     * Holds the report images as UpLoadBean entries, and its first entry's url is the one saveHLA
     * sends.
     */
    val mImageAdapter by lazy { UpLoadImageAdapter() }
    /**
     * Rows for the first list, which is always shown.
     */
    private val mHLAAdapter1 by lazy { HLAAdapter() }
    /**
     * Rows for the second list, which is filled only when position is not 0.
     */
    private val mHLAAdapter2 by lazy { HLAAdapter() }
    private var selectFile: File? = null
    /**
     * Lazy, so RxPermissions is created for this fragment only when openFileManager first runs.
     */
    private val rxPermissions by lazy { RxPermissions(this) }

    @SuppressLint("CheckResult")
    fun openFileManager() {
        // If the user denies either permission, granted is false and nothing happens, not even a
        // toast.
        rxPermissions.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe { granted ->
            if (granted) {
                // Any MIME type is allowed, and CATEGORY_OPENABLE limits the chooser to files
                // whose content can be opened as a stream.
                val intent1 = Intent(Intent.ACTION_GET_CONTENT)
                intent1.type = "*/*"
                intent1.addCategory(Intent.CATEGORY_OPENABLE)
                // the activity handles the picked file and needs to know which page asked for it
                (activity as MatchTypeActivity).mPosition = position
                // The result for request code 1000 goes back through this fragment's
                // onActivityResult, which is not overridden here.
                startActivityForResult(intent1, 1000)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDataBind.upload.run {
            horizontal()
            divider {
                setColor(getColorExt(R.color.colorWhite))
                setDivider(15, true)
                setIncludeVisible(true)
                orientation = DividerOrientation.HORIZONTAL
            }
            adapter = mImageAdapter

            // A child click removes that image from the strip, so a later saveHLA sees the new
            // first url or null.
            mImageAdapter.setOnItemChildClickListener { _, _, position ->
                mImageAdapter.removeAt(position)
            }

            // Only entries with a non-empty url go into the preview list, and position is the
            // adapter index passed straight to openExternalPreview.
            mImageAdapter.setOnItemClickListener { _, _, position ->
                val beforeList = ArrayList<LocalMedia>()
                for (bean in mImageAdapter.data) {
                    val localMedia = LocalMedia()
                    if (!TextUtils.isEmpty(bean.url)) {
                        localMedia.path = bean.url
                        beforeList.add(localMedia)
                    }
                }

                PictureSelector.create(this@HLAFragment2)
                    .themeStyle(R.style.picture_default_style) // xml设置主题
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置屏幕横竖屏
                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isOriginalImageControl(true)
                    .openExternalPreview(position, beforeList)


            }

        }

        mDataBind.hlaRv1.run {
            vertical()
            adapter = mHLAAdapter1
            // Three empty rows are shown until loaded or uploaded data replaces them with setList.
            mHLAAdapter1.addData(FirInfo())
            mHLAAdapter1.addData(FirInfo())
            mHLAAdapter1.addData(FirInfo())

            // The clicked view id picks which FirInfo field to edit. Any id outside the four gives
            // "", so the dialog opens empty and OK changes no field.
            mHLAAdapter1.setOnItemChildClickListener{ _, view, adapterPosition ->
                val type = when(view.id) {
                    R.id.tv_tyx -> "tyx"
                    R.id.tv_jgpd -> "jgpd"
                    R.id.tv_kybw -> "kybw"
                    R.id.tv_ygzwz -> "ygzwz"
                    else -> ""
                }
                showInputDialog(mHLAAdapter1.getItem(adapterPosition), adapterPosition, type)

            }

        }


        if (position == 0) {
            mDataBind.tvHlaTitle2.gone()
            mDataBind.hlaRv2.gone()
            mDataBind.tvHlaLinear2.gone()
        } else {
            mDataBind.hlaRv2.run {
                vertical()
                adapter = mHLAAdapter2
                mHLAAdapter2.addData(FirInfo())
                mHLAAdapter2.addData(FirInfo())
                mHLAAdapter2.addData(FirInfo())
                // ll_follow_friends is registered as clickable but maps to "", so tapping it opens
                // a dialog that writes nothing.
                mHLAAdapter2.addChildClickViewIds(R.id.ll_follow_friends)
                mHLAAdapter2.setOnItemChildClickListener{ _, view, adapterPosition ->
                    val type = when(view.id) {
                        R.id.tv_tyx -> "tyx"
                        R.id.tv_jgpd -> "jgpd"
                        R.id.tv_kybw -> "kybw"
                        R.id.tv_ygzwz -> "ygzwz"
                        else -> ""
                    }
                    showInputDialog2(mHLAAdapter2.getItem(adapterPosition), adapterPosition, type)

                }
            }

            // Html.fromHtml renders the bracketed part in colour #FF3000, and the title becomes a
            // Spanned text.
            mDataBind.tvHlaTitle1.text = Html.fromHtml("编辑HLA<font color='#FF3000'>（I类阳性抗体）</font>信息")
            mDataBind.tvHlaTitle2.text = Html.fromHtml("编辑HLA<font color='#FF3000'>（II类阳性抗体）</font>信息")
            mDataBind.tvHlaTitle2.visible()
            mDataBind.hlaRv2.visible()
        }

        mDataBind.btnUpload.setOnClickListener {
            openFileManager()
        }

        // results of an uploaded HLA file arrive on the activity's view model
        val viewModel = (activity as MatchTypeActivity).mViewModel
        // Both lists are replaced with the upload's firList and secList, even on the position 0
        // page where the second list is hidden.
        viewModel.uploadHlaFileData.safeObserve(this) {
            mHLAAdapter1.setList(it.firList)
            mHLAAdapter2.setList(it.secList)
        }

        // The result arrives through getHlaData, whose observer is registered in onRequestSuccess.
        mViewModel.getFlaData("")


    }

    override fun onRequestSuccess() {

        // Each emission of editHlaData shows the saved toast, and its value is not read.
        mViewModel.editHlaData.observe(this) {
            showToast("保存成功")
        }

        mViewModel.getHlaData.observe(this) {
            if (position == 0) {
                // addData appends, so each getHlaData emission adds one more image entry, even
                // when forObj or its url is null.
                mImageAdapter.addData(UpLoadBean(it.forObj?.url))
                val tv = (activity as MatchTypeActivity).mDataBind.tvDate
                tv.text = it.forObj?.reportDate
            } else if (position == 1) {
                mImageAdapter.addData(UpLoadBean(it.forObj?.url))
                val tv = (activity as MatchTypeActivity).mDataBind.tvDate
                tv.text = it.forObj?.reportDate
                // Only position 1 replaces the rows from detail, and any other position other than
                // 0 ignores the emission.
                mHLAAdapter1.setList(it.forObj?.detail?.firList)
                mHLAAdapter2.setList(it.forObj?.detail?.secList)
            }


        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures of the "organ/editPatient" request show a message dialog, and every other
        // request code is dropped silently.
        when (loadStatus.requestCode) {
            "organ/editPatient" -> showDialogMessage(loadStatus.errorMessage)
            else -> {
            }
        }
    }

    /**
     * The parameter shadows the constructor property, so the caller decides which page is saved,
     * and only 1 saves anything.
     */
    fun saveHLA(position: Int) {
        // details is the object last emitted by getHlaData. If nothing has loaded yet it is null,
        // and the save is skipped without notice.
        val details = mViewModel.getHlaData.value?.forObj?.detail
        if (position == 1) {
            // The adapters' live data lists are assigned into details, so the object sent holds
            // exactly the rows now on screen.
            details?.firList = mHLAAdapter1.data
            details?.secList = mHLAAdapter2.data

            details?.let {
                mViewModel.saveFlaData(
                    it,
                    (activity as MatchTypeActivity).mDataBind.tvDate.textString(),
                    if (mImageAdapter.data.size > 0) {
                        // Only the first image is sent. With an empty strip, null is passed as the
                        // url.
                        mImageAdapter.data[0].url
                    } else {
                        null
                    }, position, mViewModel.getHlaData.value?.forObj?.recordId
                )
            }
        }
    }

    /**
     * Edits the FirInfo passed in, which is taken from mHLAAdapter1 at click time, and prefills
     * the input with the current value of the chosen field.
     */
    private fun showInputDialog(firInfo: FirInfo, position: Int, type: String) {
        InputDialog.build(activity as AppCompatActivity)
            .setTitle("基因型/HLA-A*")
            .setMessage(null)
            .setInputText(
                when (type) {
                    "tyx" -> firInfo.tyx
                    "jgpd" -> firInfo.jgpd
                    "kybw" -> firInfo.kybw
                    "ygzwz" -> firInfo.ygzwz
                    else -> ""
                }
            )
            .setOkButton(
                "确定",
                OnInputDialogButtonClickListener { baseDialog: BaseDialog?, v: View?, inputStr: String? ->
                    if (TextUtils.isEmpty(inputStr)) {
                        showToast("请输入结果")
                        // Returning true keeps the dialog open, so an empty entry can't be stored.
                        return@OnInputDialogButtonClickListener true
                    } else {
                        when (type) {
                            "tyx" -> firInfo.tyx = inputStr
                            "jgpd" -> firInfo.jgpd = inputStr
                            "kybw" -> firInfo.kybw = inputStr
                            "ygzwz" -> firInfo.ygzwz = inputStr
                            else -> ""
                        }

                        // setData puts the changed row back at the same index so the list redraws
                        // it.
                        mHLAAdapter1.setData(position, firInfo)
                        return@OnInputDialogButtonClickListener false
                    }

                }).setCancelButton("取消")
            .setHintText("请输入结果")
            .setStyle(DialogSettings.STYLE.STYLE_KONGZUE)
            .setInputInfo(
                InputInfo()
                    .setMAX_LENGTH(12)
                    .setInputType(65536)
            )
            .setCancelable(true)
            .show()

    }

    /**
     * Unlike showInputDialog, the firInfo parameter is used only to prefill. On OK, the row is
     * fetched again from mHLAAdapter2 by index, so a list replaced while the dialog is open
     * receives the edit at that index.
     */
    private fun showInputDialog2(firInfo: FirInfo, position: Int, type: String) {
        InputDialog.build(activity as AppCompatActivity)
            .setTitle("基因型/HLA-A*")
            .setMessage(null)
            .setInputText(
                when (type) {
                    "tyx" -> firInfo.tyx
                    "jgpd" -> firInfo.jgpd
                    "kybw" -> firInfo.kybw
                    "ygzwz" -> firInfo.ygzwz
                    else -> ""
                }
            )
            .setOkButton(
                "确定",
                OnInputDialogButtonClickListener { baseDialog: BaseDialog?, v: View?, inputStr: String? ->
                    if (inputStr.isNullOrEmpty()) {
                        showToast("请输入结果")
                        // An empty or null entry shows a toast and keeps the dialog open.
                        return@OnInputDialogButtonClickListener true
                    } else {

                        val model = mHLAAdapter2.getItem(position)

                        when (type) {
                            "tyx" -> model.tyx = inputStr
                            "jgpd" -> model.jgpd = inputStr
                            "kybw" -> model.kybw = inputStr
                            "ygzwz" -> model.ygzwz = inputStr
                            else -> ""
                        }

                        // The row is written back at the same index so the second list redraws it
                        // with the new value.
                        mHLAAdapter2.setData(position, model)
                        return@OnInputDialogButtonClickListener false
                    }

                }).setCancelButton("取消")
            .setHintText("请输入结果")
            .setStyle(DialogSettings.STYLE.STYLE_KONGZUE)
            .setInputInfo(
                InputInfo()
                    .setMAX_LENGTH(12)
                    .setInputType(65536)
            )
            .setCancelable(true)
            .show()

    }

}
