/*
 * Shows a two-level catalogue, a parent list in rvParent whose selected entry's children fill
 * rvChild, next to a cart panel in rvCart. Taps in the child list or in BFRDetailDialog flip a
 * child's has_add_cart flag and call addToCart or delToCart on BFRViewModel. The observers
 * registered in onRequestSuccess then refresh the screen: an addCartData emission reloads the
 * cart, and carData recomputes the badge, count and total. Cart state lives both in each child
 * model's has_add_cart and in the carData list. Confirm and search pass the cart to the next
 * screen as JSON under the key "data".
 */
package com.allaria.transplant.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.valroza.utils.GsonConvertUtil
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visibleOrGone
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFRChildInfo
import com.allaria.transplant.databinding.FragmentTwoBinding
import com.allaria.transplant.ui.activity.order.BFRConfirmOrderActivity
import com.allaria.transplant.ui.activity.order.BFROrderActivity
import com.allaria.transplant.ui.activity.user.SearchBFRActivity
import com.allaria.transplant.ui.adapter.bfr.BFRCartAdapter
import com.allaria.transplant.ui.adapter.bfr.BFRChildAdapter
import com.allaria.transplant.ui.adapter.bfr.BFRParentAdapter
import com.allaria.transplant.ui.dialog.BFRDetailDialog
import com.allaria.transplant.ui.viewmodel.BFRViewModel

/**
 * Implements the dialog's listener so that the detail dialog's buttons call back into onAddCart
 * and onGoBuy.
 */
class GroupFragment : BaseDbFragment<BFRViewModel, FragmentTwoBinding>(),
    BFRDetailDialog.OnSexClickListener {

    private val mParentAdapter: BFRParentAdapter by lazy {
        BFRParentAdapter()
    }

    /**
     * Every ClickProxy handler that changes this flag passes it straight to setCartVisible, so the
     * flag and the panel's views stay in step.
     */
    private var isCartVisable: Boolean = false//购物车

    private val mChildAdapter: BFRChildAdapter by lazy {
        BFRChildAdapter()
    }

    private val mCartAdapter: BFRCartAdapter by lazy {
        BFRCartAdapter()
    }
    /**
     * The layout reaches these handlers through mDataBind.click, which initView sets.
     */
    inner class ClickProxy {
        fun cart() {
            isCartVisable = !isCartVisable
            setCartVisible(isCartVisable)
        }

        fun dismiss() {
            isCartVisable = false
            setCartVisible(isCartVisable)
        }

        fun shape() {
            isCartVisable = false
            setCartVisible(isCartVisable)
        }

        fun close() {
            isPupopClose = true
            mDataBind.chatContent.visibleOrGone(false)
        }

        fun confirm() {
            // Returning early on an empty cart means the confirm screen is never opened with an
            // empty list.
            if(mCartAdapter.data.isEmpty()){return}
            val bundle = Bundle().apply {
                putString("data",GsonConvertUtil.getInstance().beanConvertJson(mCartAdapter.data))
            }
            toStartActivity(BFRConfirmOrderActivity::class.java,bundle)
        }

        fun order() {
            toStartActivity(BFROrderActivity::class.java)
        }

        fun search() {
            val bundle = Bundle().apply {
                putString("data",GsonConvertUtil.getInstance().beanConvertJson(mCartAdapter.data))
            }
            toStartActivity(SearchBFRActivity::class.java,bundle)
        }
    }

    /**
     * Shows or hides dialogCart and viewShape together and swaps the cart icon to match.
     */
    private fun setCartVisible(visble: Boolean) {
        mDataBind.dialogCart.visibleOrGone(visble)
        mDataBind.viewShape.visibleOrGone(visble)
        mDataBind.ivCart.setImageResource(if (visble) R.mipmap.bfr_icon_cd_add_gwctk_sl else R.mipmap.bfr_icon_cd_add_gwctk_xl)
    }

    private var mParentPosition: Int = 0

    /**
     * Inflated once and reused, because the carData observer reattaches it each time the cart
     * becomes empty.
     */
    private val mCartEmpty by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_empty, null)
    }

    private var isPupopClose = false

    override fun initView(savedInstanceState: Bundle?) {
        mCartEmpty.findViewById<TextView>(R.id.tv_no_data).text=""
        ImmersionBar.with(this).titleBar(mDataBind.customToolbar).apply {
            mDataBind.customToolbar.setCenterTitle("")
            init()
        }
        mDataBind.click = ClickProxy()

        mDataBind.rvParent.vertical().adapter = mParentAdapter
        mDataBind.rvCart.vertical().adapter = mCartAdapter
        mCartAdapter.setEmptyView(mCartEmpty)
        mDataBind.rvChild.vertical().divider {
            height(60)
            color(Color.TRANSPARENT)
        }.adapter = mChildAdapter

        // A parent tap re-marks the selection states and then replaces the child list with that
        // parent's own list.
        mParentAdapter.setOnItemClickListener { adapter, view, position ->
            mParentPosition = position
            changePos(position)
            mChildAdapter.setList(mParentAdapter.getItem(position).list)
        }
        mChildAdapter.setOnItemChildClickListener { adapter, view, position ->
            val model = mChildAdapter.getItem(position)
            // has_add_cart and count flip together, with count going between 0 and 1. The row is
            // redrawn before the add or delete request is sent.
            model.has_add_cart = !model.has_add_cart
            model.count = if (model.count != 0) 0 else 1
            mChildAdapter.setData(position, model)
            if (model.has_add_cart) {
                mViewModel.addToCart(model.subId)
            } else {
                mViewModel.delToCart(model.subId)
            }
        }
        mChildAdapter.setOnItemClickListener { adapter, view, position ->
            val model = mChildAdapter.getItem(position)
            // If the fragment has no context, no dialog is created and the tap does nothing.
            val dialog = context?.let { BFRDetailDialog(it) }
            dialog?.show()
            dialog?.setInfo(model, true)
            dialog?.setNextListener(this@GroupFragment)
        }
        mCartAdapter.setOnItemChildClickListener { adapter, view, position ->
            val model = mCartAdapter.getItem(position)
            // After the delete request, any child with the same subId under any parent is
            // unmarked, so a child list shown later also appears unselected.
            mViewModel.delToCart(model.subId)
            //检查当前左侧是否有该id，有则修改状态
            mParentAdapter.data.forEachIndexed { index, bfrInfo ->
                bfrInfo.list.forEachIndexed { index, bFRChildInfo ->
                    if (model.subId == bFRChildInfo.subId) {
                        bFRChildInfo.has_add_cart = false
                        mChildAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // The give count is requested here, while the catalogue itself is requested in
        // lazyLoadData.
        mViewModel.getGiveNum()
    }

    override fun lazyLoadData() {
        mViewModel.getList()
    }

    // 标记选中项（1）及其前一项（2）、后一项（3），其余为 0
    private fun changePos(position: Int) {
        // For example, with position 2, index 1 gets 2, index 2 gets 1, index 3 gets 3 and every
        // other index gets 0. With position 0, prePos is -1, so no index matches it.
        val prePos = position - 1
        val nextPos = position + 1
        mParentAdapter.data.forEachIndexed { index, bfrInfo ->
            when (index) {
                position -> mParentAdapter.data[index].setSelect_status(1)
                prePos -> mParentAdapter.data[index].setSelect_status(2)
                nextPos -> mParentAdapter.data[index].setSelect_status(3)
                else -> mParentAdapter.data[index].setSelect_status(0)
            }
        }
        mParentAdapter.setChangePosition(position)
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onRequestSuccess() {
        mViewModel.listData.observe(this, Observer {
            // set_last is true only for the final child of each parent's list; an empty list marks
            // nothing.
            it.forEachIndexed { parentIndex, bfrInfo ->
                bfrInfo.list.forEachIndexed { index, bfrChild ->
                    bfrChild.set_last(index == bfrInfo.list.size-1)
                }
            }
            //检查对比id是否在购物车里存在，然后做出操作
            mViewModel.carData.value?.let { mCartList ->
                it.forEach { bFRInfo ->
                    bFRInfo.list.forEach { bFRChildInfo ->
                        mCartList.forEach { mBFRChildInfo ->
                            if (bFRChildInfo.subId == mBFRChildInfo.subId) {
                                bFRChildInfo.has_add_cart = true
                            }
                        }
                    }
                }
            }
            mParentAdapter.setList(it)
            // On an empty catalogue the child list keeps its old contents, but changePos(0) still
            // runs.
            if (it.isNotEmpty()) {
                mChildAdapter.setList(it[0].list)
            }
            changePos(0)
        })
        mViewModel.giveNumData.observe(this,Observer{
            mDataBind.bfrTextContent.text = "*每位用户前${it.total}次下单成功后，每次可赠送一次图文咨询，不限医生使用，有效期为赠送后的1年，购买图文咨询时自动抵扣。您当前还有${it.remaining}次受赠机会。"
            // The chat notice appears only when remaining is above zero; close() hides it again.
            mDataBind.chatContent.visibleOrGone(it.remaining>0)
        })
        mViewModel.carData.observe(this, Observer {
            mCartAdapter.setList(it)
            // Counts the cart rows and sums their itemPrice. For example, rows priced 120.0 and
            // 80.5 give size 2, "共2项检查" and "¥200.5".
            var mPrice = 0.0
            var size = 0
            mCartAdapter.data.forEachIndexed { index, _ ->
                mCartAdapter.data[index].let {
                    size++
                    mPrice += it.itemPrice
                }
            }
            mDataBind.tvCartCount.visibleOrGone(size>0)
            mDataBind.tvCartCount.text = "$size"
            mDataBind.tvDesc.text = "共${size}项检查"
            mDataBind.tvPrice.text = "¥$mPrice"
            // A non-empty cart marks its last item and shows the description and icon. An empty
            // cart reattaches the empty view and hides both.
            if(mCartAdapter.data.isNotEmpty()) {
                mCartAdapter.setLastItemStatus(true)
                mDataBind.tvDesc.visibleOrGone(true)
                mDataBind.ivCart.visibleOrGone(true)
            }else{
                mCartAdapter.setEmptyView(mCartEmpty)
                mDataBind.tvDesc.visibleOrGone(false)
                mDataBind.ivCart.visibleOrGone(false)
            }
        })

        // Any add result reloads the cart, which in turn fires the carData observer above.
        mViewModel.addCartData.observe(this, Observer {
            mViewModel.getBFRCartList()
        })

    }

    override fun onResume() {
        super.onResume()
        // The cart is reloaded on every resume, so changes made on other screens are picked up.
        mViewModel.getBFRCartList()
    }

    /**
     * 购物车添加或者移除
     */
    override fun onAddCart(model: BFRChildInfo) {
        // Applies the same toggle as the child-row click, but for a model coming from the dialog.
        model.has_add_cart = !model.has_add_cart
        model.count = if (model.count != 0) 0 else 1
        if (model.has_add_cart) mViewModel.addToCart(model.subId) else mViewModel.delToCart(model.subId)

        // pos ends as the index, within its own parent's list, of the last child whose subId
        // matches. It stays -1 when nothing matches.
        var pos = -1
        mParentAdapter.data.forEachIndexed{ index, _ ->
            mParentAdapter.data.get(index).let {
                it.list.forEachIndexed { index, bFRChildInfo ->
                    if (model.subId == bFRChildInfo.subId) {
                        pos = index
                    }
                }
            }
        }

        mChildAdapter.setData(pos,model)
    }

    /**
     * 去购买
     */
    override fun onGoBuy(child: BFRChildInfo) {
        // Wrapping the single child in a list gives the confirm screen the same JSON list shape
        // that confirm() sends.
        val list = arrayListOf<BFRChildInfo>()
        list.add(child)
        val bundle = Bundle().apply {
            putString("data",GsonConvertUtil.getInstance().beanConvertJson(list))
        }
        toStartActivity(BFRConfirmOrderActivity::class.java,bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
