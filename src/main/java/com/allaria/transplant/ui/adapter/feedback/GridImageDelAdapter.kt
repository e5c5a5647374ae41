/*
 * Keeps its own copy of the picked media in list, filled by setList and shortened by the delete
 * buttons. getItemCount adds one trailing add cell while list is shorter than selectMax, and
 * isAddCell recognises it as the position just past the list. Callers read the remaining pictures
 * back through getData.
 */
package com.allaria.transplant.ui.adapter.feedback

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.valroza.utils.GlideUtil
import com.allaria.transplant.R

/**
 * Grid of picked pictures, each with a delete button, followed by an add cell while fewer than
 * selectMax are picked. A tap on a picture goes to the item click listener; on the add cell, to
 * the add listener.
 */
class GridImageDelAdapter(
    context: Context,
    private val addPicClickListener: onAddPicClickListener
) : RecyclerView.Adapter<GridImageDelAdapter.ViewHolder>() {

    interface onAddPicClickListener {
        fun onAddPicClick()
    }

    private val inflater = LayoutInflater.from(context)
    private val list = ArrayList<LocalMedia>()
    /**
     * Neither setSelectMax nor setList notifies the RecyclerView, so the caller must notify after
     * calling them.
     */
    private var selectMax = 9
    private var itemClickListener: OnItemClickListener? = null

    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    /**
     * Returns the backing list itself, so it shows the deletes made after the call.
     */
    fun getData(): List<LocalMedia> = list

    fun setList(data: List<LocalMedia>?) {
        list.clear()
        if (data != null) list.addAll(data)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    private fun isAddCell(position: Int) = position == list.size

    /**
     * With selectMax 9 and 3 pictures there are 4 cells, the last one the add cell; with 9
     * pictures there are 9 cells and no add cell.
     */
    override fun getItemCount(): Int = if (list.size < selectMax) list.size + 1 else list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_complete_pic, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isAddCell(position)) {
            holder.image.setImageResource(R.drawable.home_jswd_icon_tjzp)
            holder.delete.visibility = View.GONE
            // The add cell has no delete button, and a tap on it calls only the add listener.
            holder.image.setOnClickListener { addPicClickListener.onAddPicClick() }
            return
        }
        val media = list[position]
        // A compressed pick shows its compressed copy.
        val path = if (media.isCompressed && !TextUtils.isEmpty(media.compressPath)) media.compressPath else media.path
        GlideUtil.loadPic(holder.image, path)
        holder.delete.visibility = View.VISIBLE
        holder.delete.setOnClickListener {
            // The position is read at tap time rather than at bind time, because earlier deletes
            // shift the rows. The indices check skips a tap on a holder that is no longer bound,
            // whose position is -1.
            val index = holder.adapterPosition
            if (index in list.indices) {
                list.removeAt(index)
                notifyItemRemoved(index)
                // Rebinds the rows from index onward so that their positions and the add cell are
                // drawn again.
                notifyItemRangeChanged(index, list.size)
            }
        }
        // A tap on a picture reports the holder's current position to the item listener, if one is
        // set.
        holder.image.setOnClickListener { itemClickListener?.onItemClick(it, holder.adapterPosition) }
    }

    /**
     * Holds the picture and its delete mark from item_complete_pic.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.content_img)
        val delete: ImageView = view.findViewById(R.id.delete_img)
    }
}
