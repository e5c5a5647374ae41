/*
 * Shows a full-width dialog pinned to the bottom of the screen, which lists report files in a
 * five-column grid and reports two kinds of event: button taps as an integer type and file taps as
 * the tapped item's id. onCreate inflates the layout, looks up the views, wires the adapter and
 * both button listeners, then sizes the window. setTitleContent and setDeleteBtnText dereference
 * views that only onCreate assigns, so they must follow show(). setListData only touches the
 * lazily built adapter, so it works before or after show().
 */
package com.allaria.transplant.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.grid
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.transplant.R
import com.allaria.transplant.ui.adapter.bfr.BFRFileAdapter
import com.valroza.quasarpatientproject.bean.BFRFileInfo

class BfrReportViewDialog(var activity: Context) : Dialog(activity, R.style.widgetDialogStyleRoundBg) {

    private var deleteBtn: TextView? = null
    private var cancelBtn: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var title: TextView? = null
    /**
     * Built on first access, either from onCreate or from an earlier setListData call, so data set
     * before show() is kept.
     */
    private val mFileAdapter: BFRFileAdapter by lazy { BFRFileAdapter() }

    /**
     * Receives 0 from the delete button and 1 from the cancel button.
     */
    private var clickSureListener: ClickListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_bfr_pdf)
        this.deleteBtn = findViewById(R.id.delete_btn)
        this.cancelBtn = findViewById(R.id.cancel_btn)
        this.recyclerView = findViewById(R.id.recyclerViewFile)
        this.title = findViewById(R.id.title)
        recyclerView?.apply {
            //网格布局
            grid(5)
            adapter = mFileAdapter
            divider {
                setColor(getColorExt(R.color.colorWhite))
                setDivider(getDp(20))
                includeVisible = true
                startVisible = false
                orientation = DividerOrientation.GRID
            }
        }
        // The listener runs before cancel() closes the dialog, so it can still read dialog state.
        deleteBtn?.setOnClickListener {
            clickSureListener?.let {
                it.onClick(0)
            }
            cancel()
        }
        cancelBtn?.setOnClickListener {
            clickSureListener?.let {
                it.onClick(1)
            }
            cancel()
        }
        //得到当前dialog显示的窗体
        val window = window!!
        //获得窗体属性
        val wl = window.attributes
        //设置dialog靠底部显示
        window.setGravity(Gravity.BOTTOM)
        //清除dialog默认的padding值
        window.decorView.setPadding(0, 0, 0, 0)
        // Together with bottom gravity and the zeroed decor padding, this makes the dialog span
        // the full screen width and only as tall as its content.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // A file tap forwards that item's id but leaves the dialog open; closing it is up to the
        // DialogClickListener.
        mFileAdapter.setOnItemClickListener { adapter, view, position ->
            clickListener?.onClick(mFileAdapter.data[position].id)
        }

    }

    /**
     * Throws NullPointerException if called before onCreate has assigned deleteBtn.
     */
    fun setDeleteBtnText(text: String?) {
        deleteBtn!!.text = text
    }

    fun setClickSureListener(listener: ClickListener?) {
        clickSureListener = listener
    }

    /**
     * Same precondition as setDeleteBtnText: title is null until onCreate runs.
     */
    fun setTitleContent(titleText: String?) {
        title!!.text = titleText
    }
    fun setListData(data:List<BFRFileInfo>){
        mFileAdapter.setList(data)
    }

    fun interface ClickListener {
        fun onClick(type: Int)
    }

    //文件点击事件监听
    private var clickListener:DialogClickListener? = null

    /**
     * A fun interface, so callers can pass a lambda such as { id -> ... }.
     */
    fun interface DialogClickListener {
        fun onClick(id: String?)
    }

    fun setClickListener(listener: DialogClickListener) {
        clickListener = listener
    }
}
