/*
 * Shows the signed-in user's profile and lets them edit it. They can change the nickname in an
 * input dialog, pick a three-level region from address data bundled as an asset, or open the
 * avatar screen. initView binds the view model and click handlers and builds the region lists, and
 * each onStart fetches the user's info again through onLoadRetry. Observers registered in
 * onRequestSuccess fill the screen from detailData. After any save through editUserInfo,
 * edit_result shows a toast and fetches the data again.
 */
package com.allaria.transplant.ui.activity.user

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.kongzue.dialog.v3.TipDialog
import com.valroza.quasarpatientproject.widget.dialog.InputWidgetDialog
import com.valroza.utils.ToastUtils
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.response.AddressBean
import com.allaria.transplant.databinding.ActivityUserinfoBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel

class UserInfoActivity : BaseDbActivity<UserViewModel, ActivityUserinfoBinding>() {
    /**
     * The three lists share indices: options2Items[i] holds the cities of province i, and
     * options3Items[i][k] holds the districts of city k in that province. The picker and its
     * selection callback both depend on this alignment.
     */
    private var options1Items: ArrayList<AddressBean> = ArrayList()
    private val options2Items = ArrayList<ArrayList<AddressBean>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<AddressBean>>>()
    inner class ClickProxy{
        fun nickname(){
            val dialog = InputWidgetDialog(this@UserInfoActivity)
            dialog.show()
            dialog.setDialogTitle("编辑昵称")
            dialog.setInputHint("请输入昵称")
            // Relies on detailData already holding a value, and falls back to an empty default
            // when the nickname is null.
            dialog.setDefaultInput(if (mViewModel.detailData.value!!.nick != null)mViewModel.detailData.value!!.nick else "")
            dialog.setInputLength(12)
            dialog.setClickListener {
                // 2 = confirm button
                if (it == 2) {
                    val content: String? = dialog.getInputContent()
                    // Empty or null input sends no request and only shows a prompt.
                    if (content != null && content.isNotEmpty()) {
                        //执行业务逻辑
                        val params: HashMap<String, String> = HashMap()
                        params["nick"] = content
                        mViewModel.editUserInfo(params)
                    } else {
                        ToastUtils.showTextToast(this@UserInfoActivity,"请输入昵称")

                    }
                }
                // Runs after every click, so the dialog closes even when a confirm with empty
                // input was rejected.
                dialog.cancel()
            }
        }
        // Opens the region picker; confirming a choice saves it at once.
        fun clearaaaa(){
            showPickerView()
        }
        fun avatar(){
            toStartActivity(AvatarActivity::class.java)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("编辑个人资料") { finish() }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        initJsonData()
    }

    override fun onStart() {
        super.onStart()
        // Fetching here rather than only once means returning from the avatar or authentication
        // screen shows fresh data.
        onLoadRetry()
    }

    override fun onRequestSuccess() {
        mViewModel.detailData.observe(this, Observer {
            // Status "1" shows the info and a black name. Any other status colours the name blue
            // and makes it open AuthenticationActivity.
            mViewModel.isShowInfo.set(it.status == "1")
            //未认证点击跳转认证中心
            if (it.status == "1") mDataBind.tvName.setRightTextColor(getColorExt( R.color.text_black))
            else{
                mDataBind.tvName.setRightTextColor(getColorExt( R.color.color_3E83F9))
                mDataBind.tvName.setOnClickListener {
                    toStartActivity(AuthenticationActivity::class.java)
                }
            }
            // Builds the region text by appending to what is already shown. Province "A", city "B"
            // and district "C" give "A", then "A-B", then "A-B-C".
            it.province?.let { province -> mDataBind.mItemDataView.setRightText(province) }
            if (it.city != null)mDataBind.mItemDataView.setRightText(mDataBind.mItemDataView.getRightTextContent().toString() + "-" + it.city)
            if (it.district != null)mDataBind.mItemDataView.setRightText(mDataBind.mItemDataView.getRightTextContent().toString() + "-" + it.district)
        })
        // A successful edit shows a toast and fetches the profile again, so the screen reflects
        // the server's values.
        mViewModel.edit_result.observe(this, Observer {
            ToastUtils.showWidgetToast(this,3)
            onLoadRetry()
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only failures of the "user/edit" request get a dialog here; other request codes are
        // ignored.
        when(loadStatus.requestCode){
            "user/edit" -> TipDialog.show(
                this,
                loadStatus.errorMessage,
                TipDialog.TYPE.ERROR
            )
        }
    }

    override fun onLoadRetry() {
        // If there is no controller instance or user id, the method returns without making a
        // request.
        mViewModel.getUserInfo(UserController.getInstance()?.user_id()?:return)
    }

    //选择地区
    private fun showPickerView() {
        val pvOptions: OptionsPickerView<Any> =
            OptionsPickerBuilder(this, OnOptionsSelectListener { options1: Int, option2: Int, options3: Int, v: View? ->
                val provinceBean = if (!options1Items.isEmpty())options1Items[options1] else null
                // The size checks keep a province without cities from indexing into an empty list,
                // which would throw.
                val cityBean = if (options2Items.size > 0 && options2Items[options1].size > 0)options2Items[options1][option2] else null

                // A city without districts has an empty list, so districtBean stays null and the
                // district, latitude and longitude keys are left out.
                val districtBean = if (options2Items.size > 0 && options3Items[options1].size > 0 && options3Items[options1][option2].size > 0)options3Items[options1][option2][options3] else null
                val params: HashMap<String, String> = HashMap()
                // Each key is added only when its field is non-null. Coordinates come only from
                // the district level.
                if (provinceBean != null)provinceBean.id?.let { params.put("province_id", it) }
                if (provinceBean != null)provinceBean.name?.let { params.put("province", it) }
                if (cityBean != null)cityBean.id?.let { params.put("city_id", it) }
                if (cityBean != null)cityBean.name?.let { params.put("city", it) }
                if (districtBean != null)districtBean.id?.let { params.put("district_id", it) }
                if (districtBean != null)districtBean.name?.let { params.put("district", it) }
                if (districtBean != null)districtBean.lat?.let { params.put("latitude", it) }
                if (districtBean != null)districtBean.lng?.let { params.put("longitude", it) }
                // Joins the names of the levels that exist with "-", e.g. "A-B-C", or "A-B" for a
                // city without districts.
                params["address"] = listOfNotNull(provinceBean?.name, cityBean?.name, districtBean?.name).joinToString("-")
                // Saves immediately, and the edit_result observer then fetches the profile again.
                mViewModel.editUserInfo(params)
            })
                .setTitleText("选择联系地址")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20) //标题文字大小
                .setLineSpacingMultiplier(3F)
                .setTitleColor(Color.BLACK) //标题文字颜色
                .setSubmitColor(0xff3e83f9.toInt())
                .setCancelColor(0xff7c7d7e.toInt())
                .setTitleBgColor(0xFFFFFFFF.toInt())
                .setBgColor(0xFFFFFFFF.toInt())
                .setContentTextSize(18)
                .isCenterLabel(false)
                .build<Any>()
        //三级联动
        pvOptions.setPicker(options1Items, options2Items, options3Items)
        pvOptions.show()
    }


    //载入省市区数据
    private fun initJsonData() {
        // Parses the asset into top-level province beans, each holding its cities in childs, with
        // districts nested one level deeper.
        val JsonData = GsonConvertUtil.getInstance()!!.getAssetsJson(this, "addressData.json")
        options1Items = GsonConvertUtil.getInstance()!!.strConvertArray(AddressBean::class.java, JsonData) as ArrayList<AddressBean>
        //遍历省份
        for (i in options1Items.indices) {
            //该省的城市列表（第二级）
            val cityList = ArrayList<AddressBean>()
            //该省的所有地区列表（第三极）
            val province_AreaList: ArrayList<ArrayList<AddressBean>> = ArrayList()
            // Requires every province to have a non-null childs list.
            for (k in options1Items[i].childs!!.indices) { //遍历该省份的所有城市
               cityList.add(options1Items[i].childs!![k])
                val city_AreaList = ArrayList<AddressBean>()
                //添加城市所有地区的数据
                options1Items[i].childs!![k].childs?.let { city_AreaList.addAll(it) }
                // The district list is added even when empty, so options3Items[i][k] exists for
                // every city k and the indices stay aligned.
                province_AreaList.add(city_AreaList)
            }
            //添加城市数据
            options2Items.add(cityList)
            //添加地区数据
            options3Items.add(province_AreaList)
        }
    }
}
