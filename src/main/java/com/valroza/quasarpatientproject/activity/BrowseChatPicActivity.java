/*
 * Full-screen pager over chat media items, passed as a JSON array in the "PIC_CHAT_DATA" extra and
 * opened at the "SELCT_CHAT_POSITION" index. Videos play in JzvdStd. When a valid start position
 * is given, the current page's video starts after a one-second delay, and again each time a page
 * is selected. The player's back button finishes the activity. Long-press callbacks offer saving
 * to the gallery or, for pictures, uploading to a lab report for a chosen date. onPause resets the
 * current player and releases all videos.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JzvdStd;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.BrowseChatPicAdapter;
import com.valroza.quasarpatientproject.presenter.BrowseChatPicPresenter;
import com.valroza.quasarpatientproject.view.BrowseChatPicView;
import com.valroza.quasarpatientproject.widget.dialog.DateSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuBottomDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.table.MsgContent;

import java.util.ArrayList;
import java.util.List;

public class BrowseChatPicActivity extends BaseUploadFileActivity implements BrowseChatPicView {

    private BrowseChatPicPresenter presenter;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new BrowseChatPicPresenter();
        presenter.setView(this);
        // Registered with the base class so its activity-result and permission handling reach this
        // presenter.
        initPresenter(presenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_browse_chat_pic;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // -1 marks no position. That value, or an index at or past the list size, skips
        // positioning, the page listener and autoplay.
        int selectPosition = getIntent().getIntExtra("SELCT_CHAT_POSITION", -1);
        String picData = getIntent().getStringExtra("PIC_CHAT_DATA");
        List<MsgContent.MessagesBean.MsgItemBean> beans = new ArrayList<>();
        // Missing text or any parse failure gives an empty list, so initPager still receives a
        // non-null list.
        if (TextUtils.isEmpty(picData)) {
            beans = new ArrayList<>();
        } else {
            try {
                beans = GsonConvertUtil.getInstance().strConvertArray(MsgContent.MessagesBean.MsgItemBean.class, picData);
            } catch (Exception e) {
                beans = new ArrayList<>();
            }
        }
        presenter.initPager(viewPager, beans);
        if (selectPosition != -1 && selectPosition < beans.size()) {
            viewPager.setCurrentItem(selectPosition);
            // The listener is added only when a start position is used. Without one, swiping to a
            // page never starts its video.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // When the adapter reports no current view, nothing is started.
                    View rootView = ((BrowseChatPicAdapter) viewPager.getAdapter()).getmCurrentView();
                    if (rootView == null) {
                        return;
                    }
                    JzvdStd jzvdStd = (JzvdStd) rootView.findViewById(R.id.video_play);
                    if (jzvdStd != null) {
                        jzvdStd.startVideo();

                        // The player's back button closes the whole viewer, not just the player.
                        jzvdStd.backButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Keeps up to three pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(3);
            playVideo();
        }

    }

    private void playVideo() {
        // The current view is looked up after 1000 ms; if it is still null then, nothing plays.
        viewPager.postDelayed(() -> {
            View rootView = ((BrowseChatPicAdapter) viewPager.getAdapter()).getmCurrentView();
            if (rootView == null) {
                return;
            }
            JzvdStd jzvdStd = (JzvdStd) rootView.findViewById(R.id.video_play);
            if (jzvdStd != null) {
                jzvdStd.startVideo();

                jzvdStd.backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

            }
        }, 1000);
    }

    @Override
    public void showLongPressPicDialog(MsgContent.MessagesBean.MsgItemBean data) {
        DoubleMenuBottomDialog menuBottomDialog = new DoubleMenuBottomDialog(this);
        menuBottomDialog.show();
        // Button 1 (type 0) saves the picture to the gallery; button 2 (type 1) opens the report
        // date dialog.
        menuBottomDialog.setBtn1Text("保存至相册");
        menuBottomDialog.setBtn2Text("上传至化验单");

        menuBottomDialog.setShowItemCount(2);
        menuBottomDialog.setClickSureListener(type -> {
            if (type == 0) {
                //存内存卡
                presenter.savePicToLocal(data);
            } else if (type == 1) {
                //上传至化验单
                showSelectDateDialog(data);
            }
        });
    }

    @Override
    public void showLongPressVideoDialog(MsgContent.MessagesBean.MsgItemBean data) {
        DoubleMenuBottomDialog menuBottomDialog = new DoubleMenuBottomDialog(this);
        menuBottomDialog.show();
        // Only one item is shown, labelled through button 2. Any click type saves the video.
        menuBottomDialog.setBtn2Text("保存至相册");
        menuBottomDialog.setShowItemCount(1);
        //存内存卡
        menuBottomDialog.setClickSureListener(type -> presenter.saveVideoToLocal(data));

    }

    @Override
    public void clickImgs() {
        onBackPressed();
    }

    private void showSelectDateDialog(MsgContent.MessagesBean.MsgItemBean data) {
        DateSelectDialog DateSelectDialog = new DateSelectDialog(this);
        DateSelectDialog.show();
        DateSelectDialog.setDialogTitle("请选择化验单日期");
        DateSelectDialog.setClickListener((year, month, day, daystr) -> {
            // When compareIsBig(daystr, today) is true, a hint is shown and nothing is saved.
            // Otherwise the picture is saved to the report for daystr.
            if (DateUtil.compareIsBig(daystr, CalendarUtil.getDate())) {
                showTextHint("化验单日期不能大于当前日期");
            } else {
                presenter.savePicToInspection(data, daystr);
            }
        });
    }

    @Override
    protected void onPause() {
        // On both paths the current player, if any, is reset, all videos are released, and
        // super.onPause runs last.
        View rootView = ((BrowseChatPicAdapter) viewPager.getAdapter()).getmCurrentView();
        if (rootView == null) {
            JzvdStd.releaseAllVideos();
            super.onPause();
            return;
        }
        JzvdStd jzvdStd = (JzvdStd) rootView.findViewById(R.id.video_play);
        if (jzvdStd != null) {
            jzvdStd.reset();
        }
        JzvdStd.releaseAllVideos();
        super.onPause();
    }
    @Override
    public Context getContext() {
        return this;
    }
}
