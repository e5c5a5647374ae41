/*
 * Shows events grouped under date headers: header items carry an EventMutBean whose date and count
 * fill the header layout, and normal items carry an EventListNewBean drawn as a card. Each card's
 * description and thumbnail come from its attached files. Image and video counts replace the text
 * content, and the last file that has a type supplies the thumbnail. Clicks and long presses hand
 * the bean and its bind-time position to callbacks set through setCallBack and
 * setLongClickCallBack.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.google.gson.Gson;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.bean.EventMutBean;
import com.valroza.quasarpatientproject.bean.MySection;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.glide.GlideRoundTransform;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class EventQuickListAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> implements LoadMoreModule {


    private Function2<EventListNewBean, Integer, Void> eventListNewBeanIntegerVoidFunction2;
    private Function2<EventListNewBean, Integer, Void> longClickCallBack;

    String key;

    public EventQuickListAdapter() {
        super(R.layout.item_event_header);
        // Header items use the layout passed to the constructor; all other items use this one.
        setNormalLayout(R.layout.evnet_activity_list_item);
    }


    @Override
    protected void convertHeader(BaseViewHolder helper, MySection mySection) {
        // Only EventMutBean payloads fill the header; any other payload leaves the recycled views
        // unchanged.
        if(mySection.getMsg() instanceof EventMutBean){
            EventMutBean msg = (EventMutBean) mySection.getMsg();
            helper.setText(R.id.tv_date, msg.getEvent_date());
            helper.setText(R.id.tv_count,msg.getCount()+"条记录");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        // Normal items must carry an EventListNewBean, or this cast throws.
        EventListNewBean msg = (EventListNewBean) item.getMsg();
        helper.setText(R.id.tv_date, msg.getEvent_date());

        View iv_import = helper.findView(R.id.iv_import);

        PorterShapeImageView event_img = (PorterShapeImageView) helper.findView(R.id.event_img);
        TextView tv_date = (TextView) helper.findView(R.id.tv_date);
        ImageView event_video_tag = (ImageView) helper.findView(R.id.event_video_tag);
        ImageView iv_eye = (ImageView) helper.findView(R.id.iv_eye);
        TextView tv_count = (TextView) helper.findView(R.id.tv_count);

        tv_count.setText("" + msg.getCount());
        event_img.setVisibility(View.VISIBLE);

        Gson gson = new Gson();
        msg.getCommon();
        msg.getLength();
        List<BaseFileUploadBean> arrayList = msg.getFile_content();

        // Urgent events show the mark and prefix the title with the special-event label; other
        // events hide the mark with GONE.
        if (msg.isUrgentEvent()) {
            iv_import.setVisibility(View.VISIBLE);
            helper.setText(R.id.event_title, "特殊事件:" + msg.getTitle());
        } else {
            helper.setText(R.id.event_title, msg.getTitle());
            iv_import.setVisibility(View.GONE);
        }


        int img_Count = 0;
        int video_Count = 0;
        BaseFileUploadBean fileUploadBean = null;
        // Files with an empty type are ignored. Type "2" with a URL counts as a video and type "1"
        // with a URL counts as an image. Any file with a type, even one without a URL, becomes the
        // thumbnail candidate, so the last such file wins.
        if (arrayList != null) {
            for (BaseFileUploadBean e : arrayList) {
                if (!TextUtils.isEmpty(e.file_type)) {
                    if (e.file_type.equals("2") && !TextUtils.isEmpty(e.getUrl())) {
                        video_Count++;
                    }
                    if (e.file_type.equals("1") && !TextUtils.isEmpty(e.getUrl())) {
                        img_Count++;
                    }
                    fileUploadBean = e;

                }
            }
        }

        // The text content is the default description, with a fixed no-attachment text when it is
        // empty. The counts below overwrite it whenever any image or video was counted.
        if (!TextUtils.isEmpty(msg.getContent())) {
            helper.setText(R.id.event_desc, msg.getContent());
        } else {
            helper.setText(R.id.event_desc, "无附件文本");
        }


        // E.g. 2 images and 1 video give "2个图片 1个视频", and 2 images alone give "2个图片 " with a
        // trailing space.
        if (img_Count != 0 && video_Count != 0) {
            helper.setText(R.id.event_desc, img_Count + "个图片 " + video_Count + "个视频");
        } else if (img_Count != 0) {
            helper.setText(R.id.event_desc, img_Count + "个图片 ");
        } else if (video_Count != 0) {
            helper.setText(R.id.event_desc, video_Count + "个视频");
        }


        // The thumbnail shows only when the chosen file has a URL; otherwise both the image and
        // the badge are hidden.
        if (fileUploadBean != null && !TextUtils.isEmpty(fileUploadBean.getUrl())) {


            RequestOptions options = new RequestOptions().priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            options.transform(new GlideRoundTransform(getContext(), 3));
            // Type "1" is an image and hides the video badge; any other type shows it.
            if ("1".equals(fileUploadBean.file_type)) {
                event_video_tag.setVisibility(View.GONE);
            } else {
                event_video_tag.setVisibility(View.VISIBLE);
            }
            // Loads getAllUrl with 20px rounded corners and falls back to the default photo on
            // error. The tag records the URL loaded into this view.
            Glide.with(event_img).load(fileUploadBean.getAllUrl()).error(R.mipmap.default_photo).
                    apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(event_img);
            event_img.setTag(R.id.event_img, fileUploadBean.getAllUrl());
        } else {
            event_img.setVisibility(View.GONE);
            event_video_tag.setVisibility(View.GONE);

        }

        // A hide value of 0 keeps the eye icon invisible but still laid out; any other value shows
        // it.
        if (msg.getHide() == 0) {
            iv_eye.setVisibility(View.INVISIBLE);
        } else {
            iv_eye.setVisibility(View.VISIBLE);
        }

        // The position is captured at bind time, so both callbacks receive the index from the last
        // bind.
        final int position = helper.getPosition();
        helper.getView(R.id.item_container).setOnClickListener(new ClickProxy(v -> {
            if (eventListNewBeanIntegerVoidFunction2 != null) {
                eventListNewBeanIntegerVoidFunction2.invoke(msg, position);
            }
        }));

        helper.getView(R.id.item_container).setOnLongClickListener(v -> {
            if (longClickCallBack != null) {
                longClickCallBack.invoke(msg, position);
            }
            // Returning false leaves the long press unconsumed.
            return false;
        });

    }

    public void setCallBack(Function2<EventListNewBean, Integer, Void> eventListNewBeanIntegerVoidFunction2) {
        this.eventListNewBeanIntegerVoidFunction2 = eventListNewBeanIntegerVoidFunction2;
    }


    public void setKey(String key) {
        this.key = key;
    }


    public void setLongClickCallBack(Function2<EventListNewBean, Integer, Void> longClickCallBack) {
        this.longClickCallBack = longClickCallBack;
    }
}
