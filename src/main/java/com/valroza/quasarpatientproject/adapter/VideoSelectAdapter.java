/*
 * Shows local videos as a grid of square thumbnails and tracks the user's picks, in pick order, in
 * selectVideoBeans. With selectcountNum 1 it acts as single choice, showing a check image and
 * replacing any earlier pick; otherwise it shows numbered badges. Tapping the badge area toggles
 * selection and reports the new count. Tapping the thumbnail reports the whole data list and the
 * current picks for preview.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.RecordVideoBean;
import com.valroza.quasarpatientproject.presenter.VideoSelectPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectAdapter extends BaseCommonAdapter<RecordVideoBean> {

    /**
     * Order matters: a video's index here, plus one, is the number shown on its badge.
     */
    private ArrayList<RecordVideoBean> selectVideoBeans = new ArrayList<>();
    private ClickPhotoItemListener itemListener;
    private RecyclerView recyclerView;
    private BaseView baseView;
    private VideoSelectPresenter presenter;

    /**
     * Only the value 1 changes behaviour; any other value means multi-select.
     */
    private int selectcountNum = 2;

    public VideoSelectAdapter(List<RecordVideoBean> data, int selectcountNum) {
        super(data, R.layout.layout_video_select_item);
        this.setHasStableIds(true);
        this.selectcountNum = selectcountNum;
    }

    @Override
    protected void onNext(RecyclerHolder holder, RecordVideoBean recordPhotoBean, int position) {
        FrameLayout container = (FrameLayout) holder.itemView.findViewById(R.id.item_container);
        ImageView squareImg = (ImageView) holder.itemView.findViewById(R.id.item_photo);
        TextView selectCount = (TextView) holder.itemView.findViewById(R.id.item_select_count);
        ImageView selectImg = (ImageView) holder.itemView.findViewById(R.id.item_single);
        TextView videoLength = holder.itemView.findViewById(R.id.video_length);
        RelativeLayout selectCountContainer = holder.itemView.findViewById(R.id.select_status_container);
        if (selectcountNum == 1) {
            selectImg.setVisibility(View.VISIBLE);
            selectCount.setVisibility(View.GONE);
        } else {
            selectImg.setVisibility(View.GONE);
            selectCount.setVisibility(View.VISIBLE);
        }

        // The tag holds the path last shown in this ImageView, so the thumbnail is reloaded only
        // when the path changes. An empty path shows the default image and is stored as the tag as
        // well.
        if (!(recordPhotoBean.picPath!= null && recordPhotoBean.picPath.equals(squareImg.getTag(R.id.item_photo)))) {
            if (TextUtils.isEmpty(recordPhotoBean.picPath)) {
                squareImg.setImageResource(R.mipmap.default_photo);
            } else {
                Glide.with(squareImg)
                        .load(recordPhotoBean.picPath)
                        .override(DimenUtil.dp2px(200), DimenUtil.dp2px(200)).into(squareImg);
            }
            squareImg.setTag(R.id.item_photo, recordPhotoBean.picPath);
        }
        videoLength.setText(recordPhotoBean.getDuration());

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) squareImg.getLayoutParams();
        // Four columns fit across the screen minus 3dp: on a 1080px screen at density 3, (1080 -
        // 9) / 4 gives 267px, and the height is set equal to keep the cell square.
        layoutParams.width = (ScreenUtils.getScreenWidth(holder.itemView.getContext()) - DimenUtil.dp2px(3)) / 4;
        layoutParams.height = layoutParams.width;
        squareImg.setLayoutParams(layoutParams);


        //设置选中效果
        if (selectVideoBeans.contains(recordPhotoBean)) {
            int indexSelect = selectVideoBeans.indexOf(recordPhotoBean) + 1;
            selectCount.setText(indexSelect + "");
            selectCount.setSelected(true);
            selectImg.setSelected(true);
        } else {
            selectCount.setText("");
            selectCount.setSelected(false);
            selectImg.setSelected(false);
        }

        // Deselecting removes the video and shifts the numbers of those picked after it. In single
        // mode a new pick first clears the old one, and in either mode no more than nine can be
        // held.
        selectCountContainer.setOnClickListener(view -> {
            if (selectVideoBeans.contains(recordPhotoBean)) {
                selectVideoBeans.remove(recordPhotoBean);
            } else {
                if (selectcountNum == 1) {
                    selectVideoBeans.clear();
                }
                if (selectVideoBeans.size() < 9) {
                    selectVideoBeans.add(recordPhotoBean);
                }
            }
            // Badges on other rows depend on list order, so the list is passed to baseView for
            // refresh; with no baseView set, the change shows only on later binds.
            if (baseView != null)
                baseView.refreshRecycler(recyclerView);

            if (null != itemListener) {
                // The count reported is the size after this toggle.
                itemListener.onClickPhotoItem(recordPhotoBean, position, selectVideoBeans.size());
            }
        });

        // Both selection modes send the same preview callback.
        container.setOnClickListener(new ClickProxy(view -> {
            if (selectcountNum == 1) {
                if (null != itemListener) {
                    itemListener.onLookPhotoItem(recordPhotoBean, position, getData(), selectVideoBeans);
                }
            } else {
                if (null != itemListener) {
                    itemListener.onLookPhotoItem(recordPhotoBean, position, getData(), selectVideoBeans);
                }
            }
        }));
    }


    /**
     * Returns the live list, so callers see later changes and can alter it directly.
     */
    public ArrayList<RecordVideoBean> getSelectVideoBeans() {
        return selectVideoBeans;
    }

    public void setBaseView(BaseView baseView) {
        this.baseView = baseView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Clears picks without refreshing rows; badges already bound keep their numbers until they are
     * rebound.
     */
    public void clearSelecVideo() {
        if (null != selectVideoBeans) {
            selectVideoBeans.clear();
        }
    }

    public interface ClickPhotoItemListener {
        void onClickPhotoItem(RecordVideoBean recordVideoBean, int position, int selectCont);

        void onLookPhotoItem(RecordVideoBean recordVideoBean, int position, List<RecordVideoBean> recordVideoBeans, List<RecordVideoBean> selectRecordVideoBeans);
    }

    public void setItemListener(ClickPhotoItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setPresenter(VideoSelectPresenter presenter) {
        this.presenter = presenter;
    }

}
