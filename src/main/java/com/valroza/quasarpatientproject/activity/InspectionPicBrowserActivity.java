/*
 * Shows inspection pictures in a swipeable pager with a "current/total" counter, starting at the
 * position passed in the intent. The picture list is a JSON array of InspectionFileUploadBean,
 * read from the intent or, for type 2, from the application-wide picture string. The activity owns
 * the views and hands every action to InspectionPicBrowserPresenter: rotate, upload, delete and
 * save to local storage. The presenter reaches back through the InspectionBrowserView methods
 * here. On back, except for type 2, the adapter's possibly edited list goes back to the caller as
 * JSON.
 */
package com.valroza.quasarpatientproject.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.presenter.InspectionPicBrowserPresenter;
import com.valroza.quasarpatientproject.view.InspectionBrowserView;
import com.valroza.quasarpatientproject.widget.RoutePhotoView;
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog;
import com.valroza.quasarpatientproject.widget.dialog.PicMenuDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class InspectionPicBrowserActivity extends BaseActivity implements InspectionBrowserView {
    private ViewPager browserView;
    /**
     * Read from the INSPECTION_DATE extra and handed out through getCurrentInspectionDate.
     */
    private String inspectionDate;
    /**
     * Built in onCreate and used to ask for both storage permissions before the save and download
     * actions.
     */
    private RxPermissions rxPermissions;
    private TextView picNumber;

    private ImageView saveView, deleteImage, downloadImage;
    private InspectionPicBrowserPresenter presenter;
    private String patientId;
    private ImageView routeImg;
    /**
     * Value of the fromType extra. At 2 the delete button is hidden, pictures come from the
     * application, and back returns no result.
     */
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound to this view before super.onCreate, so it exists
        // before initDataLocal uses it.
        presenter = new InspectionPicBrowserPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected int initView() {
        return R.layout.activity_inspection_pic_browser;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        picNumber = findViewById(R.id.pic_number);
        saveView = findViewById(R.id.save_pic);
        routeImg = findViewById(R.id.route_pic);
        deleteImage = findViewById(R.id.pic_del);
        downloadImage = findViewById(R.id.download_pic);
        browserView = findViewById(R.id.browser_view);
        patientId = getIntent().getStringExtra("patient_id");
        // Zero-based start page; it defaults to 0 when the extra is missing.
        final int item = getIntent().getIntExtra("BROWSER_INSPECTION_PIC_DEFAULT_POSITION", 0);
        String temp = getIntent().getStringExtra("BROWSER_INSPECTION_PIC_DATA");
        inspectionDate = getIntent().getStringExtra("INSPECTION_DATE");
        type = getIntent().getIntExtra("fromType", 0);
        // type 2: pictures come from the application-wide picture string instead of the intent
        if (type == 2) {
            deleteImage.setVisibility(View.GONE);
            temp = BaseApplication.instance.getPicStr();
        }

        // An empty or unparsable string gives an empty list, so the counter then reads "1/0" with
        // the default position.
        List<InspectionFileUploadBean> data;
        if (TextUtils.isEmpty(temp))
            data = new ArrayList<>();
        else
            try {
                data = GsonConvertUtil.getInstance().strConvertArray(InspectionFileUploadBean.class, temp);
            } catch (Exception e) {
                data = new ArrayList<>();
            }
        // Addition runs before concatenation, so position 2 of 5 pictures shows "3/5".
        picNumber.setText(item + 1 + "/" + data.size());
        browserView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any exception while updating the counter or reading the bean is swallowed, so a
                // page change never throws.
                try {
                    picNumber.setText(position + 1 + "/" + browserView.getAdapter().getCount());
                    if (presenter.getInspectionPicAdapter().getImgDatas().get(position).editStatus) {
                        saveView.setVisibility(View.VISIBLE);
                    } else {
                        saveView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        presenter.intiViewPager(browserView, data, item);
        // The offscreen limit equals the list size, so the pager keeps every page's view alive
        // instead of rebuilding its neighbours.
        browserView.setOffscreenPageLimit(data.size());

        routeImg.setOnClickListener(new ClickProxy(view -> {
            List<InspectionFileUploadBean> findData = presenter.getInspectionPicAdapter().getImgDatas();
            // The rotation is stored as cumulative degrees with no wrap: 0, 90, 180, 270, 360 and
            // so on. It is updated before the null check, so the bean changes even when there is
            // no current image view.
            findData.get(browserView.getCurrentItem()).route = findData.get(browserView.getCurrentItem()).route + 90;
            RoutePhotoView currentImageView = presenter.getInspectionPicAdapter().getCurrentImageView();
            if (currentImageView == null)
                return;
            currentImageView.routeImg();
            // A picture is marked edited only after its view has actually been rotated.
            findData.get(browserView.getCurrentItem()).editStatus = true;
            saveView.setVisibility(View.VISIBLE);

        }));

        saveView.setOnClickListener(new ClickProxy(view -> {
            if (view.getId() == R.id.save_pic) {
                // Save and download ask for the same two storage permissions. The action runs only when
                // all are granted; otherwise a hint asks for file read/write permission.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(grant -> {
                            if (!grant) {
                                showTextHint("请打开文件读写权限");
                            } else
                                presenter.uploadPic(browserView.getCurrentItem());
                        });
            }
        }));

        deleteImage.setOnClickListener(new ClickProxy(view -> {
            if (view.getId() == R.id.pic_del) {
                // The presenter decides what deleting the current page involves.
                presenter.deletePic(browserView.getCurrentItem());
            }
        }));

        downloadImage.setOnClickListener(new ClickProxy(view -> {
            if (view.getId() == R.id.download_pic) {
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(grant -> {
                            if (!grant) {
                                showTextHint("请打开文件读写权限");
                            } else
                                presenter.savePicToLocal();
                        });
            }
        }));
    }

    /**
     * Menu choice 0 deletes the picture at the given position and choice 1 saves to local storage.
     * The dialog closes after either choice.
     */
    @Override
    public void showMenuDialog(final int position) {
        PicMenuDialog dialog = new PicMenuDialog(this);
        dialog.show();
        dialog.setClickSureListener(i -> {
            if (i == 0) {
                presenter.deletePic(position);
            } else if (i == 1) {
                presenter.savePicToLocal();
            }
            dialog.dismiss();
        });
    }

    /**
     * Closing through onBackPressed means the caller still gets the, now empty, list back.
     */
    @Override
    public void picNoData() {
        onBackPressed();
    }

    @Override
    public ViewPager getPagerView() {
        return browserView;
    }

    @Override
    public void hideSaveBtn() {
        saveView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getCurrentInspectionDate() {
        return inspectionDate;
    }

    /**
     * Only confirmation (0) acts, by calling saveCurrentImg with true and the given index.
     */
    @Override
    public void showDeleteDialog(final int item) {
        DeleteDialog dialog = new DeleteDialog(this);
        dialog.show();
        dialog.setTitleContent("您确定要删除此图片吗？");
        dialog.setDeleteBtnText("删除");
        dialog.setClickSureListener(i -> {
            if (i == 0) {
                presenter.saveCurrentImg(true, item);
            }
        });
    }

    /**
     * Refreshes the pager after a removal and recounts. For example, on page index 1 with three
     * pictures left, the counter shows "2/3". Any exception is swallowed.
     */
    @Override
    public void deletePicResult() {
        try {
            browserView.getAdapter().notifyDataSetChanged();
            picNumber.setText(browserView.getCurrentItem() + 1 + "/" + browserView.getAdapter().getCount());
        } catch (Exception e) {
        }
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public void clickImgs() {
        onBackPressed();
    }

    /**
     * The result is written into the intent that started this activity and returned with
     * RESULT_OK. For type 2 the activity only finishes.
     */
    @Override
    public void onBackPressed() {
        if (type != 2) {
            Intent intent = getIntent();
            intent.putExtra("BROWSER_INSPECTION_PIC_DATA",
                    GsonConvertUtil.getInstance().beanConvertJson(presenter.getInspectionPicAdapter().getImgDatas()));
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
