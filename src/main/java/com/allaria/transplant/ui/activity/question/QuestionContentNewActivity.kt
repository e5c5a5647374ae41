/*
 * Collects a patient's question text and up to nine images for a consultation. It then hands them
 * to ConsultantPayActivity, together with the doctor and price objects from the launching intent.
 * Picked images are uploaded one by one through the application's COS transfer manager. Each
 * returned access URL is inserted at the front of the adapter list, so the empty placeholder tile
 * that opens the gallery stays last while it exists. Upload results are posted onto the handler
 * before the adapter is touched, and the grid switches between one column (placeholder only) and
 * three columns (images present). Both the commit button and the toolbar skip menu end in
 * commitData.
 */
package com.allaria.transplant.ui.activity.question

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.valroza.quasarpatientproject.CosFileManager
import com.valroza.quasarpatientproject.activity.CurrentMedicineActivity
import com.valroza.quasarpatientproject.activity.DailyTwoActivity
import com.valroza.quasarpatientproject.activity.InspectionActivity
import com.valroza.quasarpatientproject.activity.WebActivity
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferStateListener
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.dp
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.visible
import com.allaria.library.common.ext.visibleOrGone
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.common.util.SpaceItemDecoration
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.data.response.SinglePrice
import com.allaria.transplant.databinding.ActivityQuestionContentNewBinding
import com.allaria.transplant.ui.activity.consultant.ConsultantPayActivity
import com.allaria.transplant.ui.activity.information.ChooseStageActivity
import com.allaria.transplant.ui.adapter.question.QuestionImageAdapter
import com.allaria.transplant.ui.viewmodel.QuestionViewModel
import com.allaria.transplant.widget.SolveEditTextScrollClash
import java.util.ArrayList
import java.util.HashMap

/**
 * The activity is its own listener for item clicks (pick or preview), child clicks (delete) and
 * description text changes.
 */
class QuestionContentNewActivity : BaseDbActivity<QuestionViewModel, ActivityQuestionContentNewBinding>(),
    OnItemClickListener, TextWatcher,
    OnItemChildClickListener {

    /**
     * A bean with an empty url is the placeholder tile; any other bean is an uploaded image.
     */
    val mAdapter: QuestionImageAdapter by lazy { QuestionImageAdapter() }
    private var mUrls: List<BaseFileUploadBean>? = null
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so upload callbacks post UI work through it.
     */
    val handler: Handler = Handler()
    private var doctorInfo: DoctorInfo? = null
    private var singlePrice: SinglePrice? = null
    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        // The extras are read under "dcotor_info" and "singlePrice", and commitData writes them
        // back under the same keys, so the spellings must stay matched.
        doctorInfo = intent.getSerializableExtra("dcotor_info") as DoctorInfo?
        singlePrice = intent.getSerializableExtra("singlePrice") as SinglePrice?
        if (null != singlePrice) {
            // The toolbar title and back action are set only when both the price object and its
            // title are non-null.
            singlePrice?.title?.let { mToolbar.initBack(it) { finish() } }
        }
        mToolbar.setMenuTitle("跳过")
        mToolbar.menuColor = Color.parseColor("#999999")
        mToolbar.setMenuSize(16f)
        mToolbar.setOnMenuClickListener {//跳过
            // Skipping proceeds with an empty description and no pictures.
            commitData("", arrayListOf())
        }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        mUrls = arrayListOf()
        mDataBind.rvQuestionPic.apply {//图片选择
            grid(this, 1)
            addItemDecoration(SpaceItemDecoration(10.dp, 10.dp))
            adapter = mAdapter
        }
        // Seeds the single placeholder tile, so the list starts with one item and a one-column
        // grid.
        mAdapter.addData(BaseFileUploadBean())
        mAdapter.setOnItemClickListener(this)//文件选择
        mAdapter.setOnItemChildClickListener(this)//adapter的删除点击
        //跳转到填写基本信息
        mDataBind.mTextViewHealthinfo.setOnClickListener { startActivity(Intent(this@QuestionContentNewActivity, ChooseStageActivity::class.java)) }
        mDataBind.edtQuestionDisease.addTextChangedListener(this)
        mDataBind.edtQuestionDisease.setOnTouchListener(SolveEditTextScrollClash(mDataBind.edtQuestionDisease))
        mDataBind.tvPrivate.setOnClickListener {
            val intent = Intent(this@QuestionContentNewActivity, WebActivity::class.java)
            intent.putExtra("WEB_URL", "https://cdn.example/WEB/SXPHiddenPolicy.html")
            intent.putExtra("WEB_PAGE_TYPE", 0)
            intent.putExtra("WEB_TITLE", "隐私政策")
            startActivity(intent)
        }
        mDataBind.rtvCommit.setOnClickListener {
            val picList = ArrayList<String>()
            // Beans with an empty url are skipped, which drops the placeholder. For example,
            // [img1, img2, placeholder] gives picList [img1, img2].
            for (mUrl in mAdapter.data) {
                if (!TextUtils.isEmpty(mUrl.url)) {
                    picList.add(mUrl.url)
                }
            }
            commitData(mDataBind.edtQuestionDisease.text.toString(), picList)
        }
        // The hint row is shown to match the lone placeholder at start.
        changeHintDescShow(true)
        mViewModel.getQuestionnaire()
        // belongto "3" hides the phone row and its view. "4" shows both and sets the phone-time
        // hint. "5" hides the row but shows viewUserPhone, with the video hint. Any other value,
        // or a null singlePrice (equals on a null receiver is false here), leaves the layout
        // defaults.
        if (singlePrice?.belongto.equals("3")){
            mDataBind.idvUserPhone.gone()
            mDataBind.viewUserPhone.gone()
        }else if (singlePrice?.belongto.equals("4")){
            mDataBind.tvDesc.text = "请主动与医生沟通电话时间"
            mDataBind.idvUserPhone.visible()
            mDataBind.viewUserPhone.visible()
        }else if (singlePrice?.belongto.equals("5")){
            mDataBind.tvDesc.text = "请主动与医生沟通视频时间"
            mDataBind.idvUserPhone.gone()
            mDataBind.viewUserPhone.visible()
        }
        var phoneNum = UserController.getInstance()?.loginResultCache?.phone
        // replaceRange(3, 7) replaces the characters at indices 3 through 6, so "13812345678"
        // shows as "138****5678". A null phone passes null.
        mDataBind.idvUserPhone.setRightText(phoneNum?.replaceRange(3, 7, "****")?.toString())
    }


    /**
     * true shows the right container and hides the picture title and description; false does the
     * reverse. Callers pass true when only the placeholder remains and false once images exist.
     */
    fun changeHintDescShow(showRight: Boolean) {
        mDataBind.llRightContaienr.visibleOrGone(showRight)
        mDataBind.tvQuestionPic.visibleOrGone(!showRight)
        mDataBind.tvQuestionPicDesc.visibleOrGone(!showRight)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Only RESULT_OK results for the picture selector request are handled; everything else
            // is ignored.
            Activity.RESULT_OK -> when (requestCode) {

                //图片选择
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    for (media in selectList) {
                        Log.i("TAG", "是否压缩:" + media.isCompressed);
                        Log.i("TAG", "压缩:" + media.compressPath);
                        Log.i("TAG", "原图:" + media.path);
                        Log.i("TAG", "绝对路径:" + media.realPath);
                        Log.i("TAG", "是否裁剪:" + media.isCut);
                        Log.i("TAG", "裁剪:" + media.cutPath);
                        Log.i("TAG", "是否开启原图:" + media.isOriginal);
                        Log.i("TAG", "原图路径:" + media.originalPath);
                    }
                    for (i in selectList) {
                        // compressPath is used because the gallery is opened with
                        // isCompress(true). Each file starts its own upload, so images land in
                        // completion order rather than selection order.
                        val path = i.compressPath
                        uploadFile(path)
                    }
                }

            }
        }
    }

    private fun uploadFile(path: String) {
        var uploadId: String? = null
        // Passing a null uploadId starts a new upload. The object key comes from
        // CosFileManager.getFileName(path).
        val task: COSXMLUploadTask = BaseApplication.getTransferManager().upload(
            "YOUR_COS_BUCKET", CosFileManager.getFileName(path), path, uploadId
        )
        task.setCosXmlProgressListener { complete, target ->
        }
        task.setCosXmlResultListener(object :
            CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                // The result is cast to the upload task result to read its accessUrl.
                val cosXmlResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                val map: MutableMap<String, String> = HashMap()
                map["icon"] = cosXmlResult.accessUrl
                // Adapter data is changed only on the handler's thread.
                handler.post {
                // The new URL is inserted at index 0 without a notify, which keeps the placeholder
                // last; the delayed runnable below refreshes the view.
                mAdapter.data.add(0, BaseFileUploadBean(cosXmlResult.accessUrl))
                // Nine images fill the grid, so the placeholder tile is dropped.
                if (mAdapter.data.size > 9 && TextUtils.isEmpty(mAdapter.data[mAdapter.data.size - 1].url)) {
                    // Example: eight images plus the placeholder is 9 items. The next upload makes
                    // 10 with the placeholder last, so it is removed, leaving nine images.
                    mAdapter.data.removeAt(mAdapter.data.size - 1)
                }
                // More than one item means at least one image exists, so the hint is hidden and
                // the grid becomes three columns; the refresh runs after 50 ms.
                if (mAdapter.itemCount > 1) {
                    handler.postDelayed(Runnable {
                        changeHintDescShow(false)
                        grid(mDataBind.rvQuestionPic, 3)
                        mAdapter.notifyDataSetChanged()
                    }, 50)
                } else {
                    handler.postDelayed(Runnable {
                        changeHintDescShow(true)
                        grid(mDataBind.rvQuestionPic, 1)
                        mAdapter.notifyDataSetChanged()
                    }, 50)
                }
                }
            }

            override fun onFail(
                request: CosXmlRequest,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                // A failed upload only shows a toast; the adapter and grid stay as they were.
                showToast("UPLOAD SERVER NOT WORKING...")
            }
        })

        task.setTransferStateListener(TransferStateListener {
            uploadId = task.uploadId
        })
    }


    override fun onRequestSuccess() {
        mViewModel.saveData.observe(this, Observer {


        })

    }


    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only a failed "order/addSingle" request is surfaced, as a dialog with its error message;
        // other request codes are ignored here.
        when (loadStatus.requestCode) {
            "order/addSingle" -> {

                showDialogMessage(loadStatus.errorMessage)

            }
        }
    }

    /**
     * Packs orderType 1, the description, the picture URLs and the intent's doctor and price
     * objects (either may be null) into a bundle, then opens ConsultantPayActivity.
     */
    private fun commitData(dieaseStr: String, picList: ArrayList<String>) {

        val bundle = Bundle()
        bundle.putInt("orderType", 1)
        bundle.putSerializable("dcotor_info", doctorInfo)
        bundle.putString("dieaseStr", dieaseStr)
        bundle.putStringArrayList("picList", picList)
        bundle.putSerializable("singlePrice",singlePrice)
        toStartActivity(ConsultantPayActivity::class.java, bundle)
    }

    /**
     * A tap on the placeholder opens the gallery; a tap on an image opens the preview.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = mAdapter.getItem(position)
        if (TextUtils.isEmpty(bean.url)) {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(false)
                .isCompress(true)
                .maxSelectNum(10 - mAdapter.itemCount)//上限9个
                .theme(R.style.PictureStyle)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST)
        } else {
            // The preview list holds only the beans with a url. Because images precede the
            // placeholder, the adapter position equals the index in this list.
            val certificates = ArrayList<LocalMedia>()
            for (mUrl in mAdapter.data) {
                var localMedie = LocalMedia()

                if (!TextUtils.isEmpty(mUrl.url)) {
                    localMedie.path = mUrl.url
                    certificates.add(localMedie)
                }

            }
            PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style1)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕旋转方向
                .isNotPreviewDownload(true)//是否可预览下载功能
                .imageEngine(GlideEngine.createGlideEngine()) //图片加载方式
                .openExternalPreview(position, certificates)// 预览图片


        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Shows the current length over 300; for example, 42 characters shows "42/300".
        mDataBind.mTextViewDiscription.text = (s.toString().length).toString() + "/300"
    }

    /**
     * Handles the delete button on an image tile and then re-applies the one- or three-column
     * layout.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //首先判断adapter的个数
        if (mAdapter.itemCount == 9) {
            //判断最后一个bean是否已有图片
            if (mAdapter.getItem(mAdapter.itemCount - 1) != null && !TextUtils.isEmpty(mAdapter.getItem(mAdapter.itemCount - 1).url)) {
                // Nine items ending in an image means the grid is full with no placeholder. After
                // removing one, a fresh placeholder is appended: nine images become eight plus the
                // placeholder.
                mAdapter.removeAt(position)
                mAdapter.addData(BaseFileUploadBean())
                mAdapter.notifyDataSetChanged()

            } else {
                // Nine items ending in the placeholder means eight images, so only the removal is
                // needed.
                mAdapter.removeAt(position)
            }
        } else {
            mAdapter.removeAt(position)
        }


        // When only the placeholder remains after a deletion, the grid returns to one column with
        // the hint shown.
        if (mAdapter.itemCount > 1) {
            changeHintDescShow(false)
            grid(mDataBind.rvQuestionPic, 3)
        } else {
            changeHintDescShow(true)
            grid(mDataBind.rvQuestionPic, 1)

        }
    }

    /**
     * Bound to the layout through mDataBind.click; the layout's click bindings call these methods.
     */
    inner class ClickProxy {
        fun lookUserProto(){
            // Opens WebActivity with page type 0 and the given URL and title.
            val intent = Intent(this@QuestionContentNewActivity, WebActivity::class.java)
            intent.putExtra("WEB_URL", "https://cdn.example/WEB/reminder-female.html")
            intent.putExtra("WEB_PAGE_TYPE", 0)
            intent.putExtra("WEB_TITLE", "隐私政策")
            startActivity(intent)
        }
        fun goDaily() {
            toStartActivity(DailyTwoActivity::class.java)
        }

        fun goMedicine() {
            toStartActivity(CurrentMedicineActivity::class.java)
        }

        fun goInspection() {
            toStartActivity(InspectionActivity::class.java)
        }


    }

}
