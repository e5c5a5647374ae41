/*
 * Runs the lab-report screen for one date. It links the views to an InspectionPresenter, which
 * loads, checks, saves and uploads the data. The presenter calls back through the InspectionView
 * methods here to rebuild tabs and pages, show dialogs and open other screens. The chosen date is
 * kept in currentInspectionDate, and the title, calendar, previous/next buttons, uploads and
 * doctor records all read it. Pages are InspectionDataFragment objects in mFragments, which is
 * handed to the pager adapter, and tabBeans feeds two tab strips bound to the same pager. Leaving
 * a date or the screen first asks checkDataChange whether to prompt for a save, and while the
 * screen is started a timer calls saveInspection every five seconds.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.InspectionStatePagerAdapter;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.InspectionAllInfoNetBean;
import com.valroza.quasarpatientproject.bean.InspectionDiagnoseDoctorBean;
import com.valroza.quasarpatientproject.bean.InspectionUserBean;
import com.valroza.quasarpatientproject.bean.OrcInspectionDataBean;
import com.valroza.quasarpatientproject.bean.PhotoBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.fragment.InspectionDataFragment;
import com.valroza.quasarpatientproject.presenter.InspectionPresenter;
import com.valroza.quasarpatientproject.test.TabBean;
import com.valroza.quasarpatientproject.test.TabRecyclerView;
import com.valroza.quasarpatientproject.view.InspectionView;
import com.valroza.quasarpatientproject.widget.InspectionTipDialog;
import com.valroza.quasarpatientproject.widget.InspectionViewPager;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.WidgetCalendarView;
import com.valroza.quasarpatientproject.widget.dialog.AddDoctorDialog;
import com.valroza.quasarpatientproject.widget.dialog.AddInspectionDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog;
import com.valroza.quasarpatientproject.widget.dialog.OneMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectInspectionDoctorDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectPhotoDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.DiagnoseBean;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.util.GlideEngine;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements View.OnLayoutChangeListener only to notice the soft keyboard opening and closing, by
 * watching how far the root view's bottom edge moves between layouts.
 */
public class InspectionActivity extends BaseUploadFileActivity implements InspectionView, View.OnLayoutChangeListener {
    private ImageView add_img;
    private TextView add_tv;
    /**
     * Kept in a field so showCrisisDialog can skip making a second crisis dialog while one is
     * still showing.
     */
    private InspectionTipDialog crisisDialog;//危急值弹窗
    /**
     * Created lazily by showDoctorListDialog and then reused. It is shown again after returning
     * from request 666 or when the second dialog in showNoMedicineOrDaily is dismissed through its
     * disagree button.
     */
    private SelectInspectionDoctorDialog doctorDialog;
    private TextToolBarLayout toolBarLayout;
    private RecyclerView inspectionPicView;
    private ImageView addInspectionPic;
    private NestedScrollView scrollView;
    private View lineTop;

    /**
     * Both strips are bound to dataPager and share the same tab data. The top copy is shown only
     * after the page has scrolled down far enough.
     */
    private TabRecyclerView bigTabBottom;//底部Tab切换导航
    private TabRecyclerView bigTabTop;//顶部Tab切换导航
    private InspectionViewPager dataPager;//数据PagerView
    private LinearLayout diagnoseContainer;//诊断建议
    private TextView diagTagView;
    private TextView suggestTagView;
    private Button addInspectionItemBtn;//新增化验指标
    private LinearLayout adviceContainer;
    private RelativeLayout rlTopContainer;

    private TextView lastBtn;//上一次
    private TextView nextBtn;//下一次

    private InspectionPresenter inspectionPresenter;
    private InspectionStatePagerAdapter pagerAdapter;
    private View calendarBg;
    private WidgetCalendarView calendarView;
    private LinearLayout dateContainer;
    /**
     * Compared by plain string equality with the year-month-day strings built in the calendar
     * listener and with the inspection_date of diagnose and advice records, so the text must match
     * exactly for a date to count as the same.
     */
    private String currentInspectionDate;//当前选择的历史日期
    private LinearLayout calendarLayout;

    private LinearLayout eventContainer;

    /**
     * Kept index-parallel to mFragments: deleteTagAllData removes the same index from both lists.
     */
    private List<TabBean> tabBeans;
    /**
     * Both flags come from intent extras. When both are true, initBigTab and reloadData select
     * page index 6 instead of 0.
     */
    private boolean isAdd = false;
    private boolean isNdb = false;
    /**
     * Handed to the pager adapter in initViewPager. deleteTagAllData and showAddInspectionDialog
     * read and change it directly.
     */
    private ArrayList<InspectionDataFragment> mFragments = new ArrayList<>();
    /**
     * One third of the screen height in pixels. A root layout change larger than this is treated
     * as the keyboard opening or closing.
     */
    private int keyHeight = 0;

    /**
     * Holds the autosave timer subscription so onStop can cancel it. Each onStart overwrites it
     * with a fresh subscription.
     */
    private Disposable mDisposable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and given its view before super.onCreate. That way it already
        // exists if the base class runs initDataLocal or initDataNet from there, and both of those
        // use it.
        inspectionPresenter = new InspectionPresenter();
        inspectionPresenter.setView(this);
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();

        // Listens for an action named after this activity. The receiver must be unregistered in
        // onDestroy to balance this registration.
        intentFilter.addAction("com.valroza.quasarpatientproject.activity.InspectionActivity");

        registerReceiver(broadcastReceiver, intentFilter);

        // Must run after the window service is available. It fixes keyHeight once for the
        // activity's lifetime.
        setKeyHeight();
    }

    private void setKeyHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // For example, a display 1920 pixels high gives keyHeight 640, so only a jump of more than
        // 640 pixels in the root's bottom edge counts as the keyboard.
        keyHeight = displayMetrics.heightPixels / 3;
    }

    @Override
    protected int initView() {
        return R.layout.activity_inspection;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Added on resume and removed on pause, so keyboard detection runs only while the screen
        // is in the foreground and the listener is never registered twice.
        findViewById(R.id.root_view).addOnLayoutChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        findViewById(R.id.root_view).removeOnLayoutChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        // Balances the registerReceiver call in onCreate. Without it the receiver would stay
        // registered after the activity is gone.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // Launch flags from the caller. Both default to false when the extras are missing.
        isAdd = getIntent().getBooleanExtra("OPREATION_ADD", false);
        isNdb = getIntent().getBooleanExtra("isndb", false);
        //日期
        currentInspectionDate = getIntent().getStringExtra("INSPECTION_DATE");
        // With no date passed in, the screen falls back to the first ten characters of the
        // presenter's date string. getDate must return at least ten characters, or substring
        // throws.
        if (TextUtils.isEmpty(currentInspectionDate)) {
            currentInspectionDate = inspectionPresenter.getDate().substring(0, 10);
        }
        toolBarLayout = (TextToolBarLayout) findViewById(R.id.toolbar);
        addInspectionPic = (ImageView) findViewById(R.id.add_inspection_pic);
        inspectionPicView = (RecyclerView) findViewById(R.id.inspection_pic);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_container);
        lineTop = findViewById(R.id.line_top);
        calendarBg = findViewById(R.id.calendar_back_view);
        calendarLayout = (LinearLayout) findViewById(R.id.calendar_layout);
        calendarView = (WidgetCalendarView) findViewById(R.id.calendar_view);
        dateContainer = (LinearLayout) findViewById(R.id.date_container);

        bigTabBottom = (TabRecyclerView) findViewById(R.id.big_tab_bottom);

        add_img = (ImageView) findViewById(R.id.add_img);
        add_tv = (TextView) findViewById(R.id.add_tv);

        bigTabTop = (TabRecyclerView) findViewById(R.id.big_tab_top);
        dataPager = (InspectionViewPager) findViewById(R.id.inspection_data_pager);
        diagnoseContainer = (LinearLayout) findViewById(R.id.diagnose_container);

        addInspectionItemBtn = (Button) findViewById(R.id.add_inspection_item);
        adviceContainer = (LinearLayout) findViewById(R.id.advice_container);
        eventContainer = (LinearLayout) findViewById(R.id.event_container);
        lastBtn = (TextView) findViewById(R.id.last_btn);
        nextBtn = (TextView) findViewById(R.id.next_btn);
        rlTopContainer = (RelativeLayout) findViewById(R.id.rl_top_container);
        // Pressing the toolbar menu text moves focus to the toolbar and closes the keyboard first,
        // so any field being edited loses focus before checkInspectionData runs.
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                toolBarLayout.requestFocus();
                InputUtil.closeKeybord(toolBarLayout);
                inspectionPresenter.checkInspectionData();
            }
        });
        // The pager adapter must be set before initBigTab binds both tab strips to dataPager and
        // may call setCurrentItem(6).
        initViewPager();
        initBigTab();
        // Once the content has scrolled past 192dp, the top copy of the tab strip and its divider
        // appear. They hide again when the user scrolls back above that point.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > DimenUtil.dp2px(192)) {
                bigTabTop.setVisibility(View.VISIBLE);
                lineTop.setVisibility(View.VISIBLE);
            } else {
                bigTabTop.setVisibility(View.GONE);
                lineTop.setVisibility(View.GONE);
            }
        });
        // The base class is given the presenter before the picture list is set up on
        // inspectionPicView.
        initPresenter(inspectionPresenter);
        inspectionPresenter.initPicList(inspectionPicView);
        addInspectionPic.setOnClickListener(onClickListener);
        //左边日期
        dateContainer.setOnClickListener(onClickListener);
        calendarBg.setOnClickListener(onClickListener);
        diagnoseContainer.setOnClickListener(onClickListener);
        addInspectionItemBtn.setOnClickListener(onClickListener);
        lastBtn.setOnClickListener(onClickListener);
        nextBtn.setOnClickListener(onClickListener);
        adviceContainer.setOnClickListener(onClickListener);
        eventContainer.setOnClickListener(onClickListener);

        add_img.setOnClickListener(onClickListener);
        add_tv.setOnClickListener(onClickListener);
        //标题栏下面的日历
        calendarView.setChangeListener((year, month, day, info, isClick) -> {
            if (!isClick) {
                inspectionPresenter.getInspectionCalender(calendarView, year, month, info);
            } else {
                // Tapping the date that is already shown does nothing and keeps the calendar open.
                if (currentInspectionDate.equals(year + "-" + month + "-" + day)) {
                    return;
                }
                calendarLayout.setVisibility(View.GONE);
                // The new date is built as year-month-day from the callback values. The title is
                // refreshed and the data for that date is requested.
                currentInspectionDate = year + "-" + month + "-" + day;
                refreshTitleContent();
                inspectionPresenter.getInspectionData(currentInspectionDate, true);
            }

        });
        //切换滑动时
        dataPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Ignores positions past the adapter's current count, which can happen while the
                // page list is being replaced.
                if (position >= pagerAdapter.getCount()) {
                    return;
                }
                // The add-item button is hidden only on the page whose title tag is 血药浓度 (blood
                // drug concentration) and shown on every other page.
                String pageTag = pagerAdapter.getmFragments().get(position).getTitleTag();
                if ("血药浓度".equals(pageTag)) {
                    addInspectionItemBtn.setVisibility(View.GONE);
                } else {
                    addInspectionItemBtn.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        refreshTitleContent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts a new autosave timer on every start. onStop disposes it, so only one timer runs
        // while the screen is visible.
        autoSava();
    }

    public void autoSava() {

        // Observable.interval fires first after 5 seconds and then every 5 seconds. With no
        // observeOn, onNext runs on RxJava's computation scheduler, not on the main thread.
        Observable.interval(5, 5, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so onStop can stop the timer. Disposing ends the interval without calling
                // onComplete.
                mDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Uses the same arguments (null, true, true) as the saves made before leaving the
                // screen in showNotDoctorDialog.
                inspectionPresenter.saveInspection(null, true, true);
                Log.d("InspectionActivity--->", "onNext---》");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mDisposable is null only if onSubscribe never ran. Otherwise the most recent timer is
        // cancelled here.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * 刷新标题内容
     */
    private void refreshTitleContent() {
        // Each dash in the date becomes a dot, so year-month-day appears as year.month.day inside
        // the parentheses of the title.
        String date = currentInspectionDate.replace("-", ".");
        toolBarLayout.setTitleContent("化验单" + "(" + date + ")");
    }

    /**
     * 初始化大Tab
     */
    private void initBigTab() {
        // This list object stays the same for the whole activity. showPageDatas later clears and
        // refills it in place instead of replacing it.
        tabBeans = new ArrayList<TabBean>();
        bigTabBottom.setViewPager(dataPager);
        bigTabTop.setViewPager(dataPager);
        bigTabBottom.setTabDatas(tabBeans);
        bigTabTop.setTabDatas(tabBeans);
        // Both strips' add buttons open the add dialog with no category name, which lets the user
        // type a new category or name an existing one.
        bigTabBottom.setAddClickListener(new ClickProxy(view -> {
            showAddInspectionDialog(null);
        }));
        bigTabTop.setAddClickListener(new ClickProxy(view -> {
            showAddInspectionDialog(null);
        }));

        // Jumps straight to the seventh page when both launch flags are set. It assumes that page
        // index exists once pages are loaded.
        if (isAdd && isNdb) {
            bigTabTop.smoothScrollToPosition(6);
            bigTabBottom.smoothScrollToPosition(6);
            dataPager.setCurrentItem(6);
        }
    }

    /**
     * 新增化验指标
     *
     * @param inspectionName
     */
    private void showAddInspectionDialog(String inspectionName) {
        AddInspectionDialog addInspectionDialog = new AddInspectionDialog(this);
        addInspectionDialog.show();
        addInspectionDialog.setSurelText(getResources().getString(R.string.sure));
        addInspectionDialog.setCancelText(getResources().getString(R.string.cancel));
        addInspectionDialog.setInspectionName(inspectionName);
        addInspectionDialog.setClickAgreeListener(new ClickProxy(view -> {
            boolean isCustom = false;
            if (TextUtils.isEmpty(inspectionName)) {
                //说明不是在已有的fragment子页面中新增指标
                boolean exists = false;
                // Scans every page for a title tag equal to the typed name. For example, typing a
                // name that already has a tab leaves isCustom false, so the item is added to that
                // category instead of creating a custom one.
                for (InspectionDataFragment fragment : mFragments) {
                    if (fragment.getTitleTag().equals(addInspectionDialog.getInspectionName())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    isCustom = true;
                }

            } else {
                //是在已有fragment子页面新增指标
                isCustom = false;
            }
            // The dialog closes and the item is added only if checkAddInspectionValue accepts all
            // six typed values. On invalid input the dialog stays open.
            if (inspectionPresenter.checkAddInspectionValue(isCustom,
                    addInspectionDialog.getInspectionName(),
                    addInspectionDialog.getInspectionItem(),
                    addInspectionDialog.getInspectionValue(),
                    addInspectionDialog.getInspectionMax(),
                    addInspectionDialog.getInspectionMin(),
                    addInspectionDialog.getInspectionDose())) {
                addInspectionDialog.cancel();
                inspectionPresenter.addInspectionItem(isCustom,
                        addInspectionDialog.getInspectionName(),
                        addInspectionDialog.getInspectionItem(),
                        addInspectionDialog.getInspectionValue(),
                        addInspectionDialog.getInspectionMax(),
                        addInspectionDialog.getInspectionMin(),
                        addInspectionDialog.getInspectionDose());
            }
        }));
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        //获取页面内容
        inspectionPresenter.getInspectionData(currentInspectionDate, true);
    }


    /**
     * 展示选择拍照/相册/图片识别弹窗
     */
    private void showPhotoDialog() {
        // Option 0 uploads up to nine images as plain attachments through uploadFiles, ending in
        // loadFileSuccess. Any other option picks a single image and sends it through scanFiles,
        // ending in loadScanSuccess, which also runs OCR.
        SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(this);
        selectPhotoDialog.show();
        selectPhotoDialog.setFirstStr("上传图片");
        selectPhotoDialog.setSecondStr("上传并图片识别");
        selectPhotoDialog.setClickSureListener((position) -> {
            //item确定点击
            if (position == 0) {
                //上传图片
                PictureSelector.create(this).
                        openGallery(PictureMimeType.ofImage()).
                        selectionMode(PictureConfig.MULTIPLE).
                        isCamera(true).
                        maxSelectNum(9).
                        theme(R.style.picture_style_ocr).
                        minSelectNum(1).imageEngine(GlideEngine.createGlideEngine()).isOriginalImageControl(false)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // 结果回调
                                List<BaseFileUploadBean> uploadBeans = new ArrayList<>();
                                // Each picked image becomes one upload bean holding its real local
                                // path. belongto_model and file_type are both set to "1", as in
                                // the other upload paths here.
                                for (LocalMedia media : result) {
                                    BaseFileUploadBean uploadBean = new BaseFileUploadBean();
                                    uploadBean.localPath = media.getRealPath();
                                    uploadBean.belongto_model = "1";
                                    uploadBean.file_type = "1";
                                    uploadBeans.add(uploadBean);
                                }
                                //上传图片文件
                                inspectionPresenter.uploadFiles(uploadBeans);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else {
                //上传图片并识别
                PictureSelector.create(this).
                        openGallery(PictureMimeType.ofImage()).
                        selectionMode(PictureConfig.SINGLE).
                        isCamera(true).
                        theme(R.style.picture_style_ocr).
                        imageEngine(GlideEngine.createGlideEngine()).isOriginalImageControl(false)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // 结果回调
                                List<BaseFileUploadBean> uploadBeans = new ArrayList<>();
                                for (LocalMedia media : result) {
                                    BaseFileUploadBean uploadBean = new BaseFileUploadBean();
                                    uploadBean.localPath = media.getRealPath();
                                    uploadBean.belongto_model = "1";
                                    uploadBean.file_type = "1";
                                    uploadBeans.add(uploadBean);
                                }
                                //上传图片识别文件
                                inspectionPresenter.scanFiles(uploadBeans);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
            // The choice dialog is dismissed right after the picker is launched, whichever option
            // was chosen.
            selectPhotoDialog.dismiss();
        });
    }

    private void initViewPager() {
        // The fragment list and the support FragmentManager go to the state pager adapter, which
        // builds the pages for dataPager.
        pagerAdapter = new InspectionStatePagerAdapter(mFragments, getSupportFragmentManager());
        dataPager.setAdapter(pagerAdapter);
    }

    @Override
    public <T extends BaseFileUploadBean> void loadFileSuccess(List<T> data) {
        //存入数据库
        List<InspectionFileUploadBean> inspectionFileUploadBeans = new ArrayList<>();
        for (T t : data) {
            InspectionFileUploadBean inspectionFileUploadBean = new InspectionFileUploadBean();
            inspectionFileUploadBean.file_type = "1";//1：图片 2：文档{"PDF","Word","Excel","PPT","TXT","ZIP"}
            inspectionFileUploadBean.url = t.url;
            inspectionFileUploadBean.status = "1";//1.有效 2.无效
            inspectionFileUploadBean.create_datetime = CalendarUtil.getTime();
            inspectionFileUploadBean.inspection_date = getCurrentInspectionDate();
            inspectionFileUploadBean.type = "2";//1.检查单2.化验单
            inspectionFileUploadBean.file_id = t.file_id;
            inspectionFileUploadBean.patient_id = DBManager.getInstance().getUserInfo().getUserId();
            inspectionFileUploadBeans.add(inspectionFileUploadBean);
        }
        inspectionPresenter.addInspectionPic(inspectionFileUploadBeans);
    }

    @Override
    public <T extends BaseFileUploadBean> void loadScanSuccess(List<T> data) {
        List<InspectionFileUploadBean> inspectionFileUploadBeans = new ArrayList<>();
        for (T t : data) {
            InspectionFileUploadBean inspectionFileUploadBean = new InspectionFileUploadBean();
            inspectionFileUploadBean.file_type = "1";//1：图片 2：文档{"PDF","Word","Excel","PPT","TXT","ZIP"}
            inspectionFileUploadBean.url = t.url;
            inspectionFileUploadBean.status = "1";//1.有效 2.无效
            inspectionFileUploadBean.create_datetime = CalendarUtil.getTime();
            inspectionFileUploadBean.inspection_date = getCurrentInspectionDate();
            inspectionFileUploadBean.type = "2";//1.检查单2.化验单
            inspectionFileUploadBean.file_id = t.file_id;
            inspectionFileUploadBean.patient_id = DBManager.getInstance().getUserInfo().getUserId();
            inspectionFileUploadBeans.add(inspectionFileUploadBean);
        }
        //添加到图片数据库
        inspectionPresenter.addInspectionPic(inspectionFileUploadBeans);
        //调用识别接口显示识别数据
        if (data != null && data.size() > 0) {
            String url = data.get(0).url;
            inspectionPresenter.ocrPic(url);
        }
    }

    @Override
    public void showPageDatas(List<InspectionDataFragment> fragments, List<TabBean> datas) {
        //重新生成所有的大标题和子页面
        tabBeans.clear();
        tabBeans.addAll(datas);
        bigTabBottom.setTabDatas(datas);
        bigTabTop.setTabDatas(datas);
        pagerAdapter.getmFragments().clear();
        pagerAdapter.getmFragments().addAll(fragments);
        pagerAdapter.notifyDataSetChanged();

        // The user info request is made after the pages exist, because its result goes to
        // refreshUserBean, which writes into page 0.
        inspectionPresenter.requestUserInfo();
    }

    @Override
    public void lookPicBrowser(List<InspectionFileUploadBean> data, int defaultPosition) {
        Intent intent = new Intent(this, InspectionPicBrowserActivity.class);
        intent.putExtra("BROWSER_INSPECTION_PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(data));
        intent.putExtra("BROWSER_INSPECTION_PIC_DEFAULT_POSITION", defaultPosition);
        intent.putExtra("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        intent.putExtra("INSPECTION_DATE", currentInspectionDate);
        startActivityForResult(intent, AppConstants.IntentConstants.GO_BROWSER_INSPECTION_PIC_CODE);
    }

    @Override
    public String getCurrentInspectionDate() {
        return currentInspectionDate;
    }

    @Override
    public void setCurrentInspectionDate(String date) {
        currentInspectionDate = date;
        refreshTitleContent();
    }

    @Override
    public void reloadData() {
        if (isAdd && isNdb) {
            bigTabTop.smoothScrollToPosition(6);
            bigTabBottom.smoothScrollToPosition(6);
            dataPager.setCurrentItem(6);
        } else {
            bigTabTop.smoothScrollToPosition(0);
            bigTabBottom.smoothScrollToPosition(0);
            dataPager.setCurrentItem(0);
        }

    }

    @Override
    public InspectionStatePagerAdapter getPageAdapter() {
        return pagerAdapter;
    }

    @Override
    public ViewPager getDataPager() {
        return dataPager;
    }

    @Override
    public List<TabBean> getTabBeans() {
        return tabBeans;
    }

    @Override
    public RecyclerView getBottomTab() {
        return bigTabBottom;
    }

    @Override
    public RecyclerView getTopTab() {
        return bigTabTop;
    }

    @Override
    public void showSubmitNotDataDialog() {
        //没有填写数据情况弹窗
        DoubleMenuTitleDialog doubleMenuDialog = new DoubleMenuTitleDialog(this);
        doubleMenuDialog.show();
        doubleMenuDialog.setCancelText(BaseApplication.instance.getApplicationContext().getString(R.string.sure));
        doubleMenuDialog.setSurelText("去完善");
        doubleMenuDialog.setTitleContent("您确定只提交化验单图片吗？");
        doubleMenuDialog.setDialogContent("录入数据有利于\n医生对比病史和病情分析哦");
        doubleMenuDialog.setClickDisagreeListener((view) -> {
            showSubmitDoctorDialog();
            doubleMenuDialog.cancel();
        });
    }

    @Override
    public void showSubmitDoctorDialog() {
        DoubleMenuTitleDialog doubleMenuDialog = new DoubleMenuTitleDialog(this);
        doubleMenuDialog.show();
        doubleMenuDialog.setCancelText("仅保存");
        doubleMenuDialog.setSurelText("确定");
        doubleMenuDialog.setTitleContent("是否提交给医生诊断？");
        doubleMenuDialog.setDialogContent("诊疗要求准确的化验检查结果，请您\n仔细核对！");
        doubleMenuDialog.setClickDisagreeListener((view) -> {
            inspectionPresenter.saveInspection(null, true, false);
            doubleMenuDialog.cancel();
        });
        doubleMenuDialog.setClickAgreeListener(new ClickProxy(view -> {
            inspectionPresenter.mineDoctors(1, "");
            doubleMenuDialog.cancel();
        }));
    }

    @Override
    public void showNotDoctorDialog() {
        //没有医生弹窗
        AddDoctorDialog addDoctorDialog = new AddDoctorDialog(this);
        addDoctorDialog.show();
        addDoctorDialog.setDialogContent("暂无可提交的医生，请添加医生\n或选择健康顾问/单次咨询后提交");
        addDoctorDialog.setShowAdd(true);
        addDoctorDialog.setClickOnceListener(new ClickProxy(view -> {
            inspectionPresenter.saveInspection(null, true, true);
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity");
            startActivity(intent);
        }));
        addDoctorDialog.setClickAddDoctorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inspectionPresenter.saveInspection(null, true, true);
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity");
                startActivity(intent);
            }
        });
        addDoctorDialog.setClickHealthListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inspectionPresenter.saveInspection(null, true, true);

                Intent intent = new Intent();
                intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity");
                startActivity(intent);
            }
        });
        addDoctorDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inspectionPresenter.saveInspection(null, true, true);
            }
        });


    }

    @Override
    public void showSubmitSuccess(String danci) {
        // A non-empty danci shows a short success hint and checks VIP status with it. Otherwise a
        // one-button dialog explains that a doctor will respond.
        if (!TextUtils.isEmpty(danci)) {
            showTextHint("提交成功");
            inspectionPresenter.getVipStatus(danci);
        } else {
            //已提交弹窗
            OneMenuDialog oneMenuDialog = new OneMenuDialog(this);
            oneMenuDialog.show();
            oneMenuDialog.setSurelText("知道了");
            oneMenuDialog.setDialogContent("医生稍后会为您诊断，诊断后\n会有消息提醒您，请您耐心等待。");
            oneMenuDialog.setClickAgreeListener(new ClickProxy(view -> {
                oneMenuDialog.dismiss();
            }));
        }

    }

    @Override
    public void showDoctorListDialog(List<DoctorInfoBean> data, int type, String supplymentType) {
        // For type 1, each doctor in the incoming list is pre-selected if its friend id equals the
        // doctor_id of any doctor already attached to the loaded inspection. For example, 5
        // incoming doctors and 2 attached ones give 10 comparisons.
        if (type == 1) {
            List<InspectionDiagnoseDoctorBean> temp = inspectionPresenter.getNetInspectionBean().getDoctors();
            if (temp != null) {
                for (DoctorInfoBean doctorInfoBean : data) {
                    boolean isSelected = false;
                    for (InspectionDiagnoseDoctorBean doctor : temp) {
                        if (doctorInfoBean.getFriend_id().equals(doctor.getDoctor_id())) {
                            isSelected = true;
                            break;
                        }
                    }
                    doctorInfoBean.setSelected(isSelected);
                }
            }

        }

        // The dialog is built once. The agree listener is attached only when the dialog is not
        // already showing, but setInfoBeans below always replaces its list, even when it is
        // showing.
        if (doctorDialog == null) {
            doctorDialog = new SelectInspectionDoctorDialog(this);
        }
        if (!doctorDialog.isShowing()) {
            doctorDialog.show();
            Log.e("doctorDialog.isShowi", doctorDialog.toString() + "--------1");
            doctorDialog.setClickAgreeListener((view) -> {
                // The dialog's full list, selected or not, is kept in allInfoBeans.
                // showNoMedicineOrDaily later sends it to the daily screen.
                allInfoBeans = doctorDialog.getInfoBeans();
                List<DoctorInfoBean> infoBeans = new ArrayList<>();
                for (DoctorInfoBean infoBean : allInfoBeans) {
                    if (infoBean.isSelected()) {
                        infoBeans.add(infoBean);
                    }
                }
                // If no doctor is selected, a hint is shown and the dialog stays open.
                if (infoBeans.size() == 0) {
                    showTextHint("请选择医生");
                    return;
                }
                List<InspectionDiagnoseDoctorBean> inspectionDiagnoseDoctorBeans = new ArrayList<>();
                for (DoctorInfoBean doctorInfoBean : infoBeans) {
                    InspectionDiagnoseDoctorBean inspectionDiagnoseDoctorBean = new InspectionDiagnoseDoctorBean();
                    inspectionDiagnoseDoctorBean.setDoctor_id(doctorInfoBean.getFriend_id());
                    inspectionDiagnoseDoctorBean.setDoctor_name(doctorInfoBean.getReal_name());
                    // Each new doctor record starts with diagnose_status "0" and status "1", and
                    // carries the current date and user id.
                    inspectionDiagnoseDoctorBean.setDiagnose_status("0");
                    inspectionDiagnoseDoctorBean.setInspection_date(getCurrentInspectionDate());
                    inspectionDiagnoseDoctorBean.setPatient_id(DBManager.getInstance().getUserInfo().getUserId());
                    inspectionDiagnoseDoctorBean.setStatus("1");
                    inspectionDiagnoseDoctorBeans.add(inspectionDiagnoseDoctorBean);
                }

                //选择医生
                if (type == 1) {
                    inspectionPresenter.requestCompleteOtherMsg(inspectionDiagnoseDoctorBeans);
                } else if (type == 2) {
                    inspectionPresenter.sendCritical(inspectionDiagnoseDoctorBeans, supplymentType);
                }
                doctorDialog.cancel();
            });
        }
        doctorDialog.setInfoBeans(data);

    }

    /**
     * Starts empty and is filled only when the doctor dialog's agree button is pressed.
     */
    List<DoctorInfoBean> allInfoBeans = new ArrayList<>();

    @Override
    public void showOcrListDialog(List<OrcInspectionDataBean> data) {
        // Request code 777 is matched in onActivityResult, which passes the returned OCR rows to
        // setOcrData.
        Intent intent = new Intent(this, OcrResultActivity.class);
        intent.putExtra("orc_data", GsonConvertUtil.getInstance().beanConvertJson(data));
        goNextResult(intent, 777);
    }

    @Override
    public void showNoMedicineOrDaily(String whichUnWrite, int type, List<String> date) {
        DoubleMenuDialog doubleMenuDialog = new DoubleMenuDialog(this);
        doubleMenuDialog.show();
        doubleMenuDialog.setCancelText(BaseApplication.instance.getApplicationContext().getString(R.string.sure));
        doubleMenuDialog.setSurelText("去完善");
        // This second setCancelText call replaces the label set two lines above.
        doubleMenuDialog.setCancelText(getString(R.string.cancel));
        if (type == 1) {
            doubleMenuDialog.setDialogContent("为了与医生更有效沟通，请您\n首先完善" + whichUnWrite);
        } else if (type == 2) {
            doubleMenuDialog.setDialogContent("通过服药单数据，医生可以给出\n对您身体健康最有效的诊疗建议");
        }
        doubleMenuDialog.setClickAgreeListener(view -> {
            doubleMenuDialog.dismiss();
            // Type 1 opens the daily screen for date.get(0), so date needs at least one entry,
            // under request code 666. A RESULT_OK from it shows the doctor dialog again. Type 2
            // opens the current-medicine screen.
            if (type == 1) {
                Intent intent = new Intent(this, DailyTwoActivity.class);
                intent.putExtra("INTENT_DATE", date.get(0));
                intent.putExtra("DATA", GsonConvertUtil.getInstance().beanConvertJson(allInfoBeans));
                startActivityForResult(intent, 666);
            } else if (type == 2) {
                goNext(CurrentMedicineActivity.class);
            }
        });
        doubleMenuDialog.setClickDisagreeListener(view -> {
            doubleMenuDialog.dismiss();
            // Goes back to the doctor dialog, so doctorDialog must already have been created by
            // showDoctorListDialog.
            doctorDialog.show();
        });
    }


    @Override
    public void changeDiagnoseSuggestStatus(InspectionAllInfoNetBean inspectionAllInfoNetBean) {
        // The two tag views are created once, on the first call, and reused afterwards. Their
        // positions come from window coordinates read at that moment, so the icons must already be
        // laid out.
        if (diagTagView == null && suggestTagView == null) {
            View view = findViewById(R.id.iv_diag);
            int[] location = new int[2];
            view.getLocationInWindow(location);
            View view1 = findViewById(R.id.iv_sugg);
            int[] location1 = new int[2];
            view1.getLocationInWindow(location1);
            int[] location2 = new int[2];
            rlTopContainer.getLocationInWindow(location2);
            int shapeWidth = DimenUtil.dp2px(49);
            int shapeHeightRight = DimenUtil.dp2px(19);
            int padding = DimenUtil.dp2px(8);
            diagTagView = (TextView)
                    LayoutInflater.from(rlTopContainer.getContext()).
                            inflate(R.layout.item_tag_inspection, rlTopContainer, false);
            // x is the icon's window x minus 49dp plus 8dp, and y also subtracts the container's
            // window y. For example, at 2 pixels per dp, with the icon at (600, 400) and the
            // container top at 300, the tag lands at (518, 78).
            diagTagView.setX(location[0] - shapeWidth + padding);
            diagTagView.setY(location[1] - shapeHeightRight - location2[1] + padding);
            diagTagView.setText("已诊断");
            diagTagView.setVisibility(View.INVISIBLE);
            rlTopContainer.addView(diagTagView);

            suggestTagView = (TextView) LayoutInflater.from(rlTopContainer.getContext())
                    .inflate(R.layout.item_tag_inspection, rlTopContainer, false);
            suggestTagView.setX(location1[0] - shapeWidth + padding);
            suggestTagView.setY(location1[1] - shapeHeightRight - location2[1] + padding);
            suggestTagView.setText("已建议");
            suggestTagView.setVisibility(View.INVISIBLE);
            rlTopContainer.addView(suggestTagView);
        }
        // Both tags are hidden on every call. Each one is shown again only if a diagnose or advice
        // record has exactly the current date.
        diagTagView.setVisibility(View.GONE);
        suggestTagView.setVisibility(View.GONE);
        //已诊断//已建议

        if (inspectionAllInfoNetBean.getDiagnose() != null) {
            for (DiagnoseBean diag : inspectionAllInfoNetBean.getDiagnose()) {
                if (currentInspectionDate.equals(diag.getInspection_date())) {
                    diagTagView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        if (inspectionAllInfoNetBean.getAdvice() != null) {
            for (DiagnoseBean diag : inspectionAllInfoNetBean.getAdvice()) {
                if (currentInspectionDate.equals(diag.getInspection_date())) {
                    suggestTagView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

    }

    @Override
    public void tempSaveSuccess(String danci) {
        // A non-empty danci triggers the VIP status check. Otherwise a plain saved hint is shown.
        if (!TextUtils.isEmpty(danci)) {
            inspectionPresenter.getVipStatus(danci);
        } else {
            showTextHint("保存成功");
        }
    }

    @Override
    public void showCrisisDialog(String title, boolean isHigh) {

        // Ignores a new crisis warning while the previous one is still on screen. A dismissed or
        // closed dialog is replaced by a new one.
        if (crisisDialog != null && crisisDialog.isShowing()) {
            return;
        }
        //危急值弹窗
        crisisDialog = new InspectionTipDialog(this);
        crisisDialog.show();

        // SpannableUtil collects the appended pieces and build() joins them, with the test name
        // and the crisis-value words in the warning color and bold.
        SpannableUtil.append(title, ContextCompat.getColor(this, R.color.color_unusual), true);
        SpannableUtil.append("的化验结果为", ContextCompat.getColor(this, R.color.medicine_dose_black));
        SpannableUtil.append("危急值", ContextCompat.getColor(this, R.color.color_unusual), true);
        SpannableUtil.append("，是否发送给医生？", ContextCompat.getColor(this, R.color.medicine_dose_black));
        crisisDialog.setDialogContent(SpannableUtil.build());
        crisisDialog.setClickAgreeListener(new ClickProxy(view -> {
            //发送给医生
            inspectionPresenter.mineDoctors(2, title);
            crisisDialog.dismiss();
        }));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photos picked through the photo-selection screen come back as a JSON list of PhotoBean.
        // Each becomes an upload bean with the same belongto_model and file_type as the picker
        // paths.
        if (requestCode == AppConstants.IntentConstants.REQUEST_SELECT_PHOTO_CODE && resultCode == RESULT_OK) {
            String selectDataStr = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> selectData = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, selectDataStr);
            List<BaseFileUploadBean> uploadBeans = new ArrayList<>();
            for (PhotoBean photoBean : selectData) {
                BaseFileUploadBean uploadBean = new BaseFileUploadBean();
                uploadBean.localPath = photoBean.getImgPath();
                uploadBean.belongto_model = "1";
                uploadBean.file_type = "1";
                uploadBeans.add(uploadBean);
            }
            inspectionPresenter.uploadFiles(uploadBeans);

        } else if (requestCode == AppConstants.IntentConstants.REQUEST_TAKE_PHOTO_CODE&&resultCode==RESULT_OK)
        {
            // The camera photo's path is the external cache directory joined directly with the
            // application's file-time value. It must equal the path the photo was written to, and
            // this bean sets only localPath.
            String appCachePath = getExternalCacheDir()+ BaseApplication.instance.getFileTime();
            BaseFileUploadBean uploadBean = new BaseFileUploadBean();
            uploadBean.localPath = appCachePath;
            inspectionPresenter.uploadFiles(Arrays.asList(uploadBean));
        }

        // The picture browser returns its edited list as JSON, which replaces the shown picture
        // list.
        if (requestCode == AppConstants.IntentConstants.GO_BROWSER_INSPECTION_PIC_CODE && resultCode == RESULT_OK && data != null) {
            String newDataStr = data.getStringExtra("BROWSER_INSPECTION_PIC_DATA");
            List<InspectionFileUploadBean> newData = GsonConvertUtil.getInstance().strConvertArray(InspectionFileUploadBean.class, newDataStr);
            inspectionPresenter.refreshPicList(newData);
        }
        // Returning successfully from the daily screen shows the doctor dialog again so the user
        // can finish choosing doctors.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            if (doctorDialog != null && !doctorDialog.isShowing()) {
                doctorDialog.show();

            }
        }
        if (requestCode == 777 && resultCode == RESULT_OK && data != null) {
            String ocrDataStr = data.getStringExtra("data");
            List<OrcInspectionDataBean> newData = GsonConvertUtil.getInstance().strConvertArray(OrcInspectionDataBean.class, ocrDataStr);
            inspectionPresenter.setOcrData(newData);
        }
    }

    /**
     * * 删除一个化验指标
     *
     * @param tag
     */
    public void deleteTagAllData(String tag) {
        bigTabTop.removeTab(tag);
        bigTabBottom.removeTab(tag);

        InspectionDataFragment inspectionDataFragment = null;
        int temp = -1;
        for (int i = 0; i < mFragments.size(); i++) {
            InspectionDataFragment fragment = mFragments.get(i);
            if (fragment.getTitleTag().equals(tag)) {
                inspectionDataFragment = fragment;
                temp = i;
                break;
            }
        }
        if (temp != -1) {
            tabBeans.remove(temp);
        }
        mFragments.remove(inspectionDataFragment);
        pagerAdapter.notifyDataSetChanged();
        if (temp >= mFragments.size()) {
            dataPager.setCurrentItem(mFragments.size() - 1);
        } else {
            dataPager.setCurrentItem(temp);
        }

    }

    @Override
    public void onBackPressed() {
        if (calendarLayout.getVisibility() == View.VISIBLE) {
            startHideCalendarAnim(calendarLayout);
            return;
        }
        if (inspectionPresenter.checkDataChange()) {
            //校验数据是否有需要保存,是否要提示二次保存
            showSaveDataDialog(1);
        } else {
            toolBarLayout.requestFocus();
            InputUtil.closeKeybord(toolBarLayout);
            super.onBackPressed();

        }

    }

    /**
     * 显示保存数据弹窗
     */
    public void showSaveDataDialog(int type) {
        DoubleMenuDialog doubleMenuDialog = new DoubleMenuDialog(this);
        doubleMenuDialog.show();
        doubleMenuDialog.setDialogContent("当前日期化验单内容有所修改\n是否保存?");
        doubleMenuDialog.setSurelText(getResources().getString(R.string.save));
        doubleMenuDialog.setCancelText(getResources().getString(R.string.dont_save));
        doubleMenuDialog.setClickAgreeListener(new ClickProxy(view -> {
            //保存数据
            inspectionPresenter.checkInspectionData();
            doubleMenuDialog.cancel();
        }));

        doubleMenuDialog.setClickDisagreeListener(new ClickProxy(view -> {
            //不保存数据,执行当前动作
            if (type == 1) {
                // This goes straight to the superclass back handling, skipping the calendar and
                // change checks of the override above.
                super.onBackPressed();
            } else if (type == 2) {
                //切换日历
                calendarView.setScroll(currentInspectionDate);
                startShowCalendarAnim(calendarLayout);
            } else if (type == 3) {
                //上一次
                inspectionPresenter.getPreInspection(currentInspectionDate);
            } else if (type == 4) {
                //下一次
                inspectionPresenter.getNextInspection(currentInspectionDate);
            }
            doubleMenuDialog.cancel();
        }));
    }

    /**
     * A single ClickProxy handles all clicks on this screen's buttons and containers by checking
     * the clicked view's id.
     */
    private ClickProxy onClickListener = new ClickProxy(view -> {
        if (view.getId() == R.id.add_inspection_pic) {
            //打开图片选择器,点击前校验诊断数据是否被修改
            if (inspectionPresenter.checkDiagnoseData()) {
                toolBarLayout.requestFocus();
                InputUtil.closeKeybord(toolBarLayout);
                showPhotoDialog();
            }
        } else if (view.getId() == R.id.date_container) {
            //展示日历布局,展示前校验当前页面数据是否被修改
            if (inspectionPresenter.checkDataChange()) {
                showSaveDataDialog(2);
            } else {
                calendarView.setScroll(currentInspectionDate);
                startShowCalendarAnim(calendarLayout);
            }
        } else if (view.getId() == R.id.calendar_back_view) {
            startHideCalendarAnim(calendarLayout);
        } else if (view.getId() == R.id.diagnose_container) {
            if (inspectionPresenter.checkDiagnoseData()) {
                //跳转诊断
                Intent intent = new Intent(this, DiagnoseListActivity.class);
                intent.putExtra("INTENT_DIAGNOSE_TYPE", 0);
                intent.putExtra("INTENT_DIAGNOSE_DATA", GsonConvertUtil.getInstance().beanConvertJson(inspectionPresenter.getDiagnoseData()));
                startActivity(intent);
            }
        } else if (view.getId() == R.id.event_container) {
            Intent intent = new Intent(this, EventList1Activity.class);
            intent.putExtra("INTENT_DATE", currentInspectionDate);
            // The event list screen is opened with FLAG_ACTIVITY_NEW_TASK and receives the current
            // date.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            goNext(intent);
        } else if (view.getId() == R.id.add_inspection_item) {
            //新增化验指标
            if (pagerAdapter.getmFragments().size() > 0) {
                showAddInspectionDialog(((InspectionDataFragment) pagerAdapter.getItem(dataPager.getCurrentItem())).getTitleTag());
            }
        } else if (view.getId() == R.id.last_btn) {
            //上一次
            if (calendarLayout.getVisibility() == View.VISIBLE) {
                startHideCalendarAnim(calendarLayout);
            }
            if (inspectionPresenter.checkDataChange()) {
                showSaveDataDialog(3);
            } else {
                inspectionPresenter.getPreInspection(currentInspectionDate);
            }
        } else if (view.getId() == R.id.next_btn) {
            //下一次
            if (calendarLayout.getVisibility() == View.VISIBLE) {
                startHideCalendarAnim(calendarLayout);
            }
            if (inspectionPresenter.checkDataChange()) {
                //判断是否被修改
                showSaveDataDialog(4);
            } else {
                inspectionPresenter.getNextInspection(currentInspectionDate);
            }
        } else if (view.getId() == R.id.advice_container) {
            // Opens the same list screen as the diagnose container, but with type 1 and the advice
            // data.
            if (inspectionPresenter.checkSuggestData()) {
                //跳转建议
                Intent intent = new Intent(this, DiagnoseListActivity.class);
                intent.putExtra("INTENT_DIAGNOSE_TYPE", 1);
                intent.putExtra("INTENT_DIAGNOSE_DATA", GsonConvertUtil.getInstance().beanConvertJson(inspectionPresenter.getAdviceData()));
                startActivity(intent);
            }
        } else if (view.getId() == R.id.add_img) {
            showAddInspectionDialog(null);
        } else if (view.getId() == R.id.add_tv) {
            showAddInspectionDialog(null);
        }

    });

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // On this activity's own action, asks the user to complete their health info. Agreeing
        // sends another broadcast whose action names the main screen's health page.
        @Override
        public void onReceive(Context context, Intent intent) {
            //处理发送过来的Action
            if (intent.getAction().equals("com.valroza.quasarpatientproject.activity.InspectionActivity")) {
                DoubleMenuDialog doubleMenuDialog = new DoubleMenuDialog(InspectionActivity.this);
                doubleMenuDialog.show();
                doubleMenuDialog.setCancelText(BaseApplication.instance.getApplicationContext().getString(R.string.sure));
                doubleMenuDialog.setSurelText("去完善");
                doubleMenuDialog.setCancelText("取消");
                doubleMenuDialog.setCancelText(getString(R.string.cancel));
                doubleMenuDialog.setDialogContent("请先完善您的健康信息");
                doubleMenuDialog.setClickAgreeListener(view -> {
                    doubleMenuDialog.dismiss();
                    //发送广播跳转
                    Intent intent2 = new Intent("com.allaria.transplant.ui.activity.MainActivity.HealthFragment");
                    InspectionActivity.this.sendBroadcast(intent2);
                });
                doubleMenuDialog.setClickDisagreeListener((view) -> {
                    doubleMenuDialog.cancel();
                });
            }
        }
    };

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            findViewById(R.id.add_inspection_item_container).setVisibility(View.GONE);
            lastBtn.setVisibility(View.GONE);
            nextBtn.setVisibility(View.GONE);
            params.setMargins(0, DimenUtil.dp2px(44), 0, 0);
            scrollView.setLayoutParams(params);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            findViewById(R.id.add_inspection_item_container).setVisibility(View.VISIBLE);
            lastBtn.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.VISIBLE);
            params.setMargins(0, DimenUtil.dp2px(44), 0, DimenUtil.dp2px(55));
            scrollView.setLayoutParams(params);
        }
    }

    @Override
    public void refreshUserBean(InspectionUserBean inspectionUserBean) {
        InspectionDataFragment inspectionDataFragment = (InspectionDataFragment) pagerAdapter.getItem(0);
        inspectionDataFragment.setInspectionUserBean(inspectionUserBean);
    }


    @Override
    public Context getContext() {
        return this;
    }
}
