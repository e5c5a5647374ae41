/*
 * Binds search-result events into rows with an urgent marker, an optional thumbnail with a video
 * tag, a description, and a title that highlights the current search key. onNext reads the key
 * stored by setKey on every bind. For a title that contains the key, onNext measures the text on
 * each side of it with a Paint and chooses which end to ellipsize so the key stays visible.
 */
package com.valroza.quasarpatientproject.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.EventBean;
import com.valroza.quasarpatientproject.presenter.SearchEventPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.KeywordsUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;
import java.util.Map;

public class SearchEventAdapter extends BaseCommonAdapter<EventBean> {
    private SearchEventPresenter presenter;
    /**
     * Starts empty, so titles bind with no highlight until setKey is called; rows already on
     * screen keep their old title until they are rebound.
     */
    private String key = "";

    public SearchEventAdapter(List<EventBean> data) {
        super(data, R.layout.item_event_default);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, EventBean bean, int position) {
        TextView eventTitle = holder.getView(R.id.event_title);
        TextView eventDesc = holder.getView(R.id.event_desc);
        ImageView eventImg = holder.getView(R.id.event_img);
        ImageView eventVideoTag = holder.getView(R.id.event_video_tag);
        ImageView ivImport = holder.getView(R.id.iv_import);
        RelativeLayout rvImgContainer = holder.getView(R.id.rv_img_container);
        // Views are looked up first, but a null bean returns before any view is set, so a recycled
        // row keeps the content of its previous item.
        if (bean == null) return;

        //是否紧急随访标志
        if (bean.isUrgentEvent()) {
            ivImport.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift between urgent and normal events.
            ivImport.setVisibility(View.INVISIBLE);
        }

        //描述
        eventDesc.setText(bean.getDesc());
        //图片
        Map<String, String> map = bean.getShowOutImg();
        // With no map, or no "type" entry, there is no image, and the whole container is removed
        // from the layout.
        if (map == null || map.get("type") == null) {
            rvImgContainer.setVisibility(View.GONE);
        } else {
            rvImgContainer.setVisibility(View.VISIBLE);
            String eventImgUrl = map.get("img");
            String failUrl = map.get("type");
            //设置图片
            if (!eventImgUrl.equals(eventImg.getTag(R.id.event_img))) {
                // The loaded URL is kept as a tag on the image view, so rebinding a recycled row
                // with the same URL skips a new Glide load.
                GlideUtil.loadRoundPic(eventImg, eventImgUrl, R.mipmap.default_photo, R.mipmap.default_photo, 3);
                eventImg.setTag(R.id.event_img, eventImgUrl);
            }
            // Any type other than "1" shows the video tag over the thumbnail.
            if ("1".equals(failUrl)) {//1 放图片
                eventVideoTag.setVisibility(View.GONE);
            } else {
                eventVideoTag.setVisibility(View.VISIBLE);
            }
        }
        //获取title字符串
        String titleString = bean.getEvent_title();
        //设置titile
        if (TextUtils.isEmpty(key)) {
            // With no key the title still goes through the highlighter, in theme_color, and is cut
            // at the end.
            eventTitle.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.theme_color, titleString, key));
            eventTitle.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            if (titleString.contains(key)) {
                //最大可用宽度
                int maxWidth = ScreenUtils.getScreenWidth(BaseApplication.instance) - DimenUtil.dp2px(30 + 60 + 10 + 20);
                //前半部试分
                String firstTitle = titleString.substring(0, titleString.indexOf(key));
                //后半部分
                String endTile = titleString.substring(titleString.indexOf(key) + key.length());
                // The paint uses the title's 14dp size, so measured widths compare with maxWidth,
                // which is screen width less 120dp; a 1080px screen at density 3 gives 1080 - 360
                // = 720px.
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(DimenUtil.dip2px(14));
                Rect rect = new Rect();
                paint.getTextBounds(firstTitle, 0, firstTitle.length(), rect);
                // If the text before the key fits, ellipsizing at the end keeps the key on screen.
                if (rect.width() < maxWidth) {//从左到右 ...展示
                    eventTitle.setEllipsize(TextUtils.TruncateAt.END);
                    eventTitle.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.color_unusual, titleString, key));
                } else {
                    //判断后半部分
                    Rect rect2 = new Rect();
                    paint.getTextBounds(endTile, 0, endTile.length(), rect2);
                    // Otherwise, if the text after the key fits, ellipsizing at the start drops
                    // the front and keeps the key with its tail.
                    if (rect2.width() < maxWidth) {//从右到左 ...展示
                        eventTitle.setEllipsize(TextUtils.TruncateAt.START);
                        eventTitle.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.color_unusual, titleString, key));
                    } else {//是否要展示全部
                        // When both sides are too wide, the title is cut to start two characters
                        // before the key, with "..." in front: "ABCDEFkeyXY" with key "key" at
                        // index 6 becomes "...EFkeyXY".
                        String allTitle = "..." + titleString.substring(titleString.indexOf(key) - 2);
                        eventTitle.setEllipsize(TextUtils.TruncateAt.END);
                        eventTitle.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.color_unusual, allTitle, key));
                    }
                }
            } else {
                // A key that is not an exact-case substring skips measuring and only gets an end
                // ellipsis.
                eventTitle.setText(KeywordsUtil.matcherSearchTitleUnCase(BaseApplication.instance, R.color.color_unusual, titleString, key));
                eventTitle.setEllipsize(TextUtils.TruncateAt.END);
            }
        }

        holder.getView(R.id.item_container).setOnClickListener(new ClickProxy(v -> {

        }));

    }

    public void setPresenter(SearchEventPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null key is treated like an empty one, because TextUtils.isEmpty is true for null.
     */
    public void setKey(String key) {
        this.key = key;
    }
}
