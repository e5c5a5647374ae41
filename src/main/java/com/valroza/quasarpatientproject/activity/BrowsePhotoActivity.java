/*
 * Reads the full photo list and the current picks from intent JSON, sets each photo's select flag
 * from the picks, and lets the presenter build the pager over both lists. The pick button edits
 * the presenter's pick list in place through toggleCurrent. showSelectState redraws the button and
 * the counter after every page change or toggle. Both exits go through back, which serialises the
 * presenter's picks.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.BrowsePhotoBean;
import com.valroza.quasarpatientproject.presenter.BrowsePhotoPresenter;
import com.valroza.quasarpatientproject.view.BrowsePhotoView;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Large view of the picker's photos (ALL_PHOTO_INTENT), where each can be picked or unpicked
 * (SELECT_PHOTO_INTENT, at most SELECT_COUNT_TYPE). Back returns the picks in
 * SELECT_PHOTO_INTENT_RETURN; "done" returns them with SELECT_PHOTO_RETURN_STATUS false, which
 * makes the picker finish too.
 */
public class BrowsePhotoActivity extends BaseActivity implements BrowsePhotoView {
    private BrowsePhotoPresenter presenter;
    private ViewPager pager;
    private TextView selectView;
    private TextView countView;
    private View topBar;
    /**
     * The largest number of picks, 9 when the intent gives none; a value of 1 makes each new pick
     * replace the earlier one.
     */
    private int selectCountType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new BrowsePhotoPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_browse_photo;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        pager = findViewById(R.id.browse_pager);
        selectView = findViewById(R.id.browse_select);
        countView = findViewById(R.id.browse_count);
        topBar = findViewById(R.id.browse_top_bar);
        selectCountType = getIntent().getIntExtra("SELECT_COUNT_TYPE", 9);
        List<BrowsePhotoBean> all = list("ALL_PHOTO_INTENT");
        List<BrowsePhotoBean> selected = list("SELECT_PHOTO_INTENT");
        // A photo of the full list counts as picked when its path is among the picks.
        for (BrowsePhotoBean b : all) {
            b.setSelect(indexOf(selected, b.getImgPath()) >= 0);
        }
        presenter.initViewPager(pager, all, selected);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelectState();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("SELECT_INIT_POSITION", 0));
        selectView.setOnClickListener(v -> toggleCurrent());
        findViewById(R.id.browse_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.browse_done).setOnClickListener(v -> back(false));
        // Draws the state of the opening page directly rather than waiting for a page change
        // event.
        showSelectState();
    }

    private List<BrowsePhotoBean> list(String key) {
        List<BrowsePhotoBean> l = GsonConvertUtil.getInstance().strConvertArray(BrowsePhotoBean.class, getIntent().getStringExtra(key));
        // A null result gives an empty list. The parsed list is copied into a fresh ArrayList so
        // picks can be added and removed.
        return l == null ? new ArrayList<>() : new ArrayList<>(l);
    }

    /**
     * Matches by image path, not by object, since the picks are separate beans from the full list;
     * a null path never matches.
     */
    private static int indexOf(List<BrowsePhotoBean> list, String path) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getImgPath() != null && list.get(i).getImgPath().equals(path)) return i;
        }
        return -1;
    }

    private void toggleCurrent() {
        List<BrowsePhotoBean> all = presenter.getAllImgs();
        // An empty list has no current page to toggle.
        if (all.isEmpty()) return;
        BrowsePhotoBean current = all.get(pager.getCurrentItem());
        List<BrowsePhotoBean> selected = presenter.getSelectedImgs();
        int index = indexOf(selected, current.getImgPath());
        if (index >= 0) {
            selected.remove(index);
            current.setSelect(false);
        } else {
            // With a limit of 1 the old pick is dropped first, so the check below passes and the
            // tap switches the pick. With a limit of 3 and three picks already made, the tap only
            // shows the limit hint.
            if (selectCountType == 1) selected.clear();
            if (selected.size() >= selectCountType) {
                showTextHint("最多选择" + selectCountType + "张照片");
                return;
            }
            // A separate bean marked as selected goes into the picks, while the pager's bean only
            // gets its flag set.
            selected.add(new BrowsePhotoBean(current.getImgPath(), true));
            current.setSelect(true);
        }
        showSelectState();
    }

    private void showSelectState() {
        List<BrowsePhotoBean> all = presenter.getAllImgs();
        boolean picked = !all.isEmpty() && indexOf(presenter.getSelectedImgs(), all.get(pager.getCurrentItem()).getImgPath()) >= 0;
        selectView.setSelected(picked);
        // Shows the 1-based page over the total, then the pick count; page index 1 of 10 with 3
        // picks reads 2/10 followed by 3.
        countView.setText((pager.getCurrentItem() + 1) + "/" + all.size() + "  已选" + presenter.getSelectedImgs().size());
    }

    private void back(boolean stay) {
        Intent intent = new Intent();
        intent.putExtra("SELECT_PHOTO_INTENT_RETURN", GsonConvertUtil.getInstance().beanConvertJson(presenter.getSelectedImgs()));
        // Both exits return RESULT_OK with the picks; only this flag tells them apart.
        intent.putExtra("SELECT_PHOTO_RETURN_STATUS", stay);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        back(true);
    }

    @Override
    public void clickChangeFullScreenStatus() {
        // Shows or hides the top bar on each call, for the view's full-screen toggle.
        topBar.setVisibility(topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
