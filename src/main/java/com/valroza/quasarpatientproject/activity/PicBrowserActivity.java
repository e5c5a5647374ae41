/*
 * Full-screen pager for a list of pictures passed in as JSON, with a page counter, 90-degree
 * rotation and a save button for rotated pictures. The fromType extra controls which tools appear:
 * rotation and counter visibility, whether save is offered, and whether the picture menu offers
 * delete. PicBrowserPresenter owns the adapter and its RoutPicBean list; this activity edits those
 * beans' rotation and edit flags in place and hands uploading, deleting and local saving to the
 * presenter. Back presses, picture clicks and an emptied list all return the adapter's current
 * list, rotations included, as PIC_DATA with RESULT_OK.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.RoutPicBean;
import com.valroza.quasarpatientproject.presenter.PicBrowserPresenter;
import com.valroza.quasarpatientproject.view.PicBrowserView;
import com.valroza.quasarpatientproject.widget.RoutePhotoView;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog;
import com.valroza.quasarpatientproject.widget.dialog.PicMenuDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PicBrowserActivity extends BaseActivity implements PicBrowserView {

    /**
     * 保存旋转结果
     */
    private TextView saveView;

    /**
     * 展示页面
     */
    private ViewPager browserView;

    /**
     * 照片数量
     */
    private TextView picNumber;

    /**
     * 旋转
     */
    private ImageView routeImg;

    /**
     * PIC
     */
    private PicBrowserPresenter presenter;
    /**
     * OtherData
     */
    private String otherData ;
    /**
     * 来源类型
     */
    private int type ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new PicBrowserPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_pic_browser;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        saveView = findViewById(R.id.save_pic);
        picNumber = findViewById(R.id.pic_number);
        routeImg = findViewById(R.id.route_pic);
        browserView = findViewById(R.id.browser_view);

        int position = getIntent().getIntExtra("PIC_DEFAULT_POSITION", 0);
        String data = getIntent().getStringExtra("PIC_DATA");
        otherData = getIntent().getStringExtra("OTHER_DATA");
        //fromType 为0、1、2时旋转后显示保存按钮，3、4隐藏旋转按钮
        type = getIntent().getIntExtra("fromType",0);
        int defaultId = getIntent().getIntExtra("PIC_DEFAULT_HOLDER", 0);
        List<RoutPicBean> picList;
        // A missing or unparsable PIC_DATA both yield an empty list rather than an error.
        if (TextUtils.isEmpty(data)) {
            picList = new ArrayList<>();
        } else {
            try {
                List<RoutPicBean> picBeans = GsonConvertUtil.getInstance().strConvertArray(RoutPicBean.class, data);
                picList = new ArrayList<>();
                for (RoutPicBean pb : picBeans) {
                    // Every incoming picture starts unedited and carries the PIC_DEFAULT_HOLDER id
                    // set through setEmptyHolder.
                    pb.setEditStatus(false);
                    pb.setEmptyHolder(defaultId);
                    picList.add(pb);
                }
            } catch (Exception e) {
                picList = new ArrayList<>();
            }
        }
        // The counter is 1-based: position 2 with 5 pictures shows "3/5".
        picNumber.setText((position + 1) + "/" + picList.size());

        browserView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //设置当前页码
                picNumber.setText((i + 1) + "/" + browserView.getAdapter().getCount());
                //判断是否打开编辑模式
                boolean editStatus = presenter.getPicAdapter().getImgDatas().get(i).isEditStatus();
                //判断是否展示保存
                if (editStatus) {
                    if (type == 0||type == 1||type == 2) {
                        saveView.setVisibility(View.VISIBLE);
                    } else
                        saveView.setVisibility(View.GONE);
                } else {
                    saveView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        presenter.intiViewPager(browserView, picList, position);
        // Keeps every page alive off screen, one per picture.
        browserView.setOffscreenPageLimit(picList.size());
        routeImg.setOnClickListener(new ClickProxy(view -> {
            //旋转图片
            List<RoutPicBean> rotList = presenter.getPicAdapter().getImgDatas();
            // Rotation accumulates by 90 per tap with no wrap-around here: 0, 90, 180, 270, 360.
            int nextRout = rotList.get(browserView.getCurrentItem()).getRoute() + 90;
            rotList.get(browserView.getCurrentItem()).setRoute(nextRout);
            RoutePhotoView routePhotoView = presenter.getPicAdapter().getCurrentImageView();
            if (routePhotoView == null)
                return;
            routePhotoView.routeImg();
            // Marking the bean edited is what makes onPageSelected show save again when the user
            // returns to this page.
            rotList.get(browserView.getCurrentItem()).setEditStatus(true);
            if (type == 0||type == 1||type == 2) {
                saveView.setVisibility(View.VISIBLE);
            } else
                saveView.setVisibility(View.GONE);
        }));
        saveView.setOnClickListener(new ClickProxy(view -> {
            if (view.getId() == R.id.save_pic) {
                //保存结果
                presenter.uploadPic(browserView.getCurrentItem());
            }
        }));
        // Type 3 hides both rotation and counter; type 4 hides only rotation.
        if (type==3){
            routeImg.setVisibility(View.GONE);
            picNumber.setVisibility(View.GONE);
        }
        if (type==4){
            routeImg.setVisibility(View.GONE);
            picNumber.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMenuDialog(int position) {
        PicMenuDialog dialog = new PicMenuDialog(this);
        dialog.show();
        // Types 2, 3 and 4 get a menu without the delete entry.
        if (type == 2||type == 3||type == 4) {
            dialog.hiedDeleteBtn();
        }
        dialog.setClickSureListener(id -> {
            switch (id) {
                // Menu id 0 asks the presenter to delete the given position and id 1 to store the
                // picture locally; the dialog closes after either.
                case 0:
                    //删除
                    presenter.deletePic(position);
                    break;
                case 1:
                    //保存
                    presenter.savePicToLocal();
                    break;
            }
            dialog.dismiss();
        });
    }

    @Override
    public void picNoData() {
        // An emptied list leaves the screen through onBackPressed, so the caller still gets the
        // adapter's list as the result.
        onBackPressed();
    }

    @Override
    public ViewPager getPagerView() {
        return browserView;
    }

    @Override
    public void hideSaveBtn() {
        saveView.setVisibility(View.GONE);
    }

    @Override
    public String getIntentData() {
        return otherData;
    }

    @Override
    public void showDeleteDialog(int position) {
        DoubleMenuTitleDialog dialog = new DoubleMenuTitleDialog(this);
        dialog.show();
        dialog.setTitleContent(getString(R.string.delete));
        dialog.setDialogContent("您确定要删除此照片吗？");
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSurelText(getString(R.string.sure));
        dialog.setClickAgreeListener(view -> {
            presenter.saveCurrentImg(true, position);
            dialog.dismiss();
        });
    }

    @Override
    public void deletePicResult() {
        // Re-reads the adapter count after a deletion so the counter reflects the shorter list.
        picNumber.setText((browserView.getCurrentItem() + 1) + "/" + browserView.getAdapter().getCount());
    }

    @Override
    public int getIntentType() {
        return type;
    }

    @Override
    public void onBackPressed() {
        // Reuses the launching intent, so its other extras travel back with the result and
        // PIC_DATA is overwritten with the edited list.
        Intent intent = getIntent();
        List<RoutPicBean> rotList = presenter.getPicAdapter().getImgDatas();
        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(rotList));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void clickImgs() {
        onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
