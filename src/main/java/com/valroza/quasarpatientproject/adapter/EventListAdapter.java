/*
 * Binds a flat list of EventBean rows of two view types: type 0 draws a date header with its
 * record count, and any other type draws an event card with title, urgency mark, description and
 * an optional thumbnail. The base adapter picks the layout registered in onMult from each bean's
 * multType and calls onNext to fill it. Thumbnails are cached per view through a tag holding the
 * last loaded URL, so rebinding the same row does not restart the Glide load.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.EventBean;
import com.valroza.quasarpatientproject.presenter.EventListPresenter;
import com.valroza.utils.view.LineLinearLayout;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;
import java.util.Map;

public class EventListAdapter extends BaseCommonMultAdapter<EventBean> {

    private EventListPresenter presenter;

    public EventListAdapter(List<EventBean> datas) {
        super(datas);
        // Declares item ids stable; RecyclerView then uses the ids the base adapter reports to
        // keep views tied to the same rows across data changes.
        setHasStableIds(true);
    }

    @Override
    protected void onMult() {
        // These type keys must match the values EventBean.getMultType returns; onNext treats 0 as
        // a header and every other value as an event card.
        addMult(0, R.layout.item_event_title);
        addMult(1, R.layout.item_event_default);

    }

    @Override
    protected void onNext(RecyclerHolder holder, EventBean bean, int position) {
        if (bean.getMultType() == 0) {
            TextView tvTitleTitle = holder.getView(R.id.title_content);
            TextView tvTitleCount = holder.getView(R.id.tv_count);
            LineLinearLayout leftBlue = holder.getView(R.id.lll_container);

            tvTitleTitle.setText(bean.getEventDateContent());
            // An empty or null count gives blank text; otherwise the number gets the records
            // suffix, e.g. "3" becomes "3条记录".
            tvTitleCount.setText(TextUtils.isEmpty(bean.getEqualDateCount()) ? "" : (bean.getEqualDateCount() + "条记录"));

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) leftBlue.getLayoutParams();
            // Only the first row sits flush at the top, and later headers get a 10dp top margin to
            // separate date groups. Both branches set the margin because a recycled view keeps the
            // value from its previous row.
            if (position == 0) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, DimenUtil.dp2px(10), 0, 0);
            }
            leftBlue.setLayoutParams(layoutParams);

        } else {
            TextView tvEventTitle = holder.getView(R.id.event_title);
            TextView tvEventDesc = holder.getView(R.id.event_desc);
            ImageView imgEvent = holder.getView(R.id.event_img);
            ImageView iamVideo = holder.getView(R.id.event_video_tag);
            ImageView imgImport = holder.getView(R.id.iv_import);
            RelativeLayout rvImgContainer = holder.getView(R.id.rv_img_container);


            // Falls back to the display title when the bean has no explicit title.
            if (TextUtils.isEmpty(bean.getEvent_title())) {
                tvEventTitle.setText(bean.getEventShowTitle());
            } else {
                tvEventTitle.setText(bean.getEvent_title());
            }

            if (bean.isUrgentEvent()) {
                imgImport.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the mark's space, so titles line up whether or
                // not the event is urgent.
                imgImport.setVisibility(View.INVISIBLE);
            }
            tvEventDesc.setText(bean.getDesc());

            Map<String, String> imgMask = bean.getShowOutImg();
            // The thumbnail block shows only when the map exists and carries a type; the img entry
            // is then read and compared with the view's tag.
            if (imgMask == null || imgMask.get("type") == null) {
                rvImgContainer.setVisibility(View.GONE);
            } else {
                rvImgContainer.setVisibility(View.VISIBLE);
                String img = imgMask.get("img");
                String type = imgMask.get("type");

                // Skips the load when this ImageView already shows the same URL, which avoids
                // flicker on rebinds; the tag is keyed by the view id so it does not clash with
                // other tags on the view.
                if (!img.equals(imgEvent.getTag(R.id.event_img))) {
                    GlideUtil.loadRoundPic(imgEvent, img, R.mipmap.default_photo, R.mipmap.default_photo, 3);
                    imgEvent.setTag(R.id.event_img, img);
                }

                // Type "1" hides the video badge; any other type shows it.
                if ("1".equals(type)) {
                    iamVideo.setVisibility(View.GONE);
                } else {
                    iamVideo.setVisibility(View.VISIBLE);
                }
            }

            // Returning false leaves the long press unconsumed.
            holder.getView(R.id.item_container).setOnLongClickListener(v -> {
                return false;
            });

            holder.getView(R.id.item_container).setOnClickListener(new ClickProxy(v -> {
            }));
        }
    }


    public void setPresenter(EventListPresenter presenter) {
        this.presenter = presenter;
    }


}
