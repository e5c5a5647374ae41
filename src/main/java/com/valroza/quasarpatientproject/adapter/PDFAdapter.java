/*
 * Lists PDF files with their name, the size text from PDFUtil.FormetFileSize, and the time.
 */
package com.valroza.quasarpatientproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.PDFFileInfo;
import com.valroza.quasarpatientproject.cos.PDFUtil;

import java.util.List;

public class PDFAdapter extends BaseQuickAdapter<PDFFileInfo, BaseViewHolder> {
    public PDFAdapter(List<PDFFileInfo> data) {
        super(R.layout.item_pdf, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PDFFileInfo item) {

        // A null item leaves the row untouched, so a reused row keeps the texts of the file it
        // showed before.
        if (item == null) return;

        holder.setText(R.id.tv_name, item.getFileName());
        holder.setText(R.id.tv_size, PDFUtil.FormetFileSize(item.getFileSize()));
        holder.setText(R.id.tv_time, item.getTime());
    }
}
