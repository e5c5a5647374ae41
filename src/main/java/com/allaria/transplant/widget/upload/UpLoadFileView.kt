/*
 * A layout showing a four-column grid of uploaded files, where each item's delete icon removes
 * that entry from the adapter and its upload icon is passed on to addFileClickListener. Callers
 * read the entries through getImageList, which returns a copy, or getAllData, which returns the
 * adapter's own list. getFileALLId joins their ids with commas.
 */
package com.allaria.transplant.widget.upload

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allaria.transplant.R
import com.allaria.transplant.widget.upload.adapter.UpLoadImageAdapter
import com.allaria.transplant.widget.upload.bean.UpLoadBean

class UpLoadFileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val view: View
    private var uploadRV: RecyclerView
    private var tvTitle: TextView
    private val upLoadImageAdapter: UpLoadImageAdapter
    private val max = 99//上传文件最大数

    init {
        view = inflate(context, R.layout.upload_image, this)
        uploadRV = view.findViewById<RecyclerView>(R.id.rv_upload)
        tvTitle = view.findViewById<TextView>(R.id.tv_title)
        upLoadImageAdapter = UpLoadImageAdapter()

        uploadRV.layoutManager = GridLayoutManager(context, 4)
        uploadRV.adapter = upLoadImageAdapter
        tvTitle.text =
            Html.fromHtml("上传HLA抗体文件<font color='#7c7d7e'>（系统可自动识别HLA信息）</font>")

        // Both icons must be registered here for the listener below to receive their clicks; the
        // adapter's own init registers only iv_delete.
        upLoadImageAdapter.addChildClickViewIds(R.id.iv_upload, R.id.iv_delete)
        // The position is the index of the tapped item in the adapter's data.
        upLoadImageAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_delete -> {
                    removeImageByPosition(position)
                }

                R.id.iv_upload -> {
                    addFileClickListener.addFile()
                }
            }
        }
    }


    private fun removeImageByPosition(position: Int) {
        upLoadImageAdapter.removeAt(position)
    }


    fun getImageList(): MutableList<UpLoadBean> {
        return upLoadImageAdapter.data.toMutableList()
    }

    /**
     * Returns the adapter's list itself, so changing it changes what the adapter holds without
     * notifying the grid.
     */
    fun getAllData(): MutableList<UpLoadBean> {
        return upLoadImageAdapter.data
    }

    /**
     * Worked example: ids "a", "b" and "c" give "a,b,c", and an empty list gives an empty string.
     */
    fun getFileALLId():String{
        var fileStr: String = ""
        var list: MutableList<UpLoadBean> = getImageList().toMutableList()
        var item = 0;
        while (item < list.size) {
            // Only the last id gets no trailing comma.
            fileStr += if (item == list.size - 1) list.get(item).id else (list.get(
                item
            ).id + ",")
            item++
        }
        return fileStr
    }


    /**
     * Must be assigned before the upload icon is tapped, or reading this lateinit property throws.
     */
    lateinit var addFileClickListener: AddFileClickListener

    interface AddFileClickListener {
        fun addFile()
    }


}
