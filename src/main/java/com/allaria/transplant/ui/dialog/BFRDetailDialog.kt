/*
 * Shows a test item's name and price in a full-width sheet at the bottom of the screen. onCreate
 * finds the views and wires the two buttons. setInfo then fills the views and keeps the item. Each
 * button hands that item to the listener set by setNextListener, then closes the dialog.
 */
package com.allaria.transplant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.allaria.transplant.R
import com.allaria.transplant.data.response.BFRChildInfo

/**
 * Bottom sheet with one test item. With the buttons shown (setInfo(item, true)) it adds the item
 * to the cart or takes it out, or buys it alone, through OnSexClickListener.
 */
class BFRDetailDialog(context: Context) : Dialog(context, R.style.widgetDialogStyleRoundBg) {

    /**
     * These views stay null until onCreate runs on the first show(). Before that, setInfo only
     * stores the model and every view update is skipped.
     */
    private var tvName: TextView? = null
    private var tvPrice: TextView? = null
    private var btnCart: TextView? = null
    private var btnBuy: TextView? = null
    private var model: BFRChildInfo? = null
    private var listener: OnSexClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bfr_detail)
        tvName = findViewById(R.id.tv_name)
        tvPrice = findViewById(R.id.tv_price)
        btnCart = findViewById(R.id.btn_cart)
        btnBuy = findViewById(R.id.btn_buy)
        // Pins the window to the bottom, removes the decor padding and stretches the window to
        // full width, so the sheet meets the screen edges.
        window?.run {
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
        // With no model or no listener set, a tap only closes the dialog.
        btnCart?.setOnClickListener {
            model?.let { listener?.onAddCart(it) }
            dismiss()
        }
        btnBuy?.setOnClickListener {
            model?.let { listener?.onGoBuy(it) }
            dismiss()
        }
    }

    /** Call after show(). showButtons false shows the item only, as on an order. */
    fun setInfo(model: BFRChildInfo, showButtons: Boolean) {
        this.model = model
        tvName?.text = model.itemName
        // The price is shown as ¥ followed by itemPrice unchanged, for example ¥99.
        tvPrice?.text = "¥${model.itemPrice}"
        // The label follows has_add_cart, but both labels lead to the same onAddCart call.
        btnCart?.text = if (model.has_add_cart) "移出购物车" else "加入购物车"
        // Both buttons share one visibility, so the item is shown either with both actions or with
        // neither.
        btnCart?.visibility = if (showButtons) View.VISIBLE else View.GONE
        btnBuy?.visibility = if (showButtons) View.VISIBLE else View.GONE
    }

    fun setNextListener(listener: OnSexClickListener) {
        this.listener = listener
    }

    interface OnSexClickListener {
        /** Add the item to the cart, or take it out when it is in. */
        fun onAddCart(model: BFRChildInfo)

        /** Buy this item alone. */
        fun onGoBuy(child: BFRChildInfo)
    }
}
