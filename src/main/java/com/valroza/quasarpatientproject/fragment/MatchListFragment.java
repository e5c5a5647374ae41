/*
 * Edits a patient's HLA antibody record: two lists that MatchListPresenter fills, two decimal PRA
 * inputs and one attached file, which may be a PDF or an image. The presenter drives the screen
 * through the MatchListView callbacks (showPra, showPra2, showUploadFile, showDoctorListDialog and
 * others). It reads the current input back through getPra, getPra2, getfile_url, getPatientId and
 * getDateStr. A file is attached in this order: upload button, choice dialog, storage permission,
 * picker activity, onActivityResult, then presenter.uploadHlaFile. Saving goes through
 * showSubmitSuccess: either "save only", or a doctor lookup followed by showDoctorListDialog,
 * whose confirm sends the chosen doctor ids to presenter.saveNewPatient.
 */
package com.valroza.quasarpatientproject.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.PDFSearchActivity;
import com.valroza.quasarpatientproject.activity.PDFViewActivity;
import com.valroza.quasarpatientproject.activity.PhotoSelectActivity;
import com.valroza.quasarpatientproject.activity.PicBrowserActivity;
import com.valroza.quasarpatientproject.adapter.HLAFragmentAdapter;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.HLAAntigenBean;
import com.valroza.quasarpatientproject.bean.HlaBean;
import com.valroza.quasarpatientproject.bean.PhotoBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.presenter.MatchListPresenter;
import com.valroza.quasarpatientproject.view.MatchListView;
import com.valroza.quasarpatientproject.widget.AlterEditText;
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog;
import com.valroza.quasarpatientproject.widget.dialog.InputWidgetDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectInspectionDoctorDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectPhotoDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.SpannableUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.DBManager;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.ext.CommExtKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A view for MatchListPresenter that also handles dialogs and picker results; the host activity is
 * cast to HLABaseFragment wherever the pager page or date is needed.
 */
public class MatchListFragment extends BaseFragment implements MatchListView {

    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private View view;
    private TextView addBtn;
    private MatchListPresenter presenter;
    private ImageView btnUpload;
    private ImageView ivFile;
    private ImageView ivFileDelete;
    private RelativeLayout viewUpload;
    /**
     * URL or path of the attachment on screen, or null when none is shown. The presenter reads it
     * through getfile_url and the ivFile click handler opens it.
     */
    private String file_url;
    private TextView tvDate;
    private TextView item_count1;
    private TextView item_count2;
    private AlterEditText edt_name;
    private AlterEditText edt_name2;
    /**
     * Created on first use and kept for later calls, so one dialog instance holds the doctor list.
     */
    private SelectInspectionDoctorDialog doctorDialog;
    private String mPdfpath = "";
    /**
     * Replaced with the dialog's full list each time the doctor dialog is confirmed.
     */
    List<DoctorInfoBean> allInfoBeans = new ArrayList<>();
    private String tv_date_str;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached. If onCreateView runs again after the view was destroyed,
        // the same view is returned, so the presenter, the lists and the click listeners are only
        // set up once.
        if (view == null) {
            presenter = new MatchListPresenter();
            presenter.setView(this);
            view = inflater.inflate(R.layout.item_match_list1, container, false);
            initView();
        }
        return view;
    }

    private void initView() {
        recyclerView1 = view.findViewById(R.id.match_list1);
        recyclerView2 = view.findViewById(R.id.match_list2);
        addBtn = view.findViewById(R.id.add_match_btn);
        btnUpload = view.findViewById(R.id.btn_upload);
        ivFile = view.findViewById(R.id.iv_file);
        ivFileDelete = view.findViewById(R.id.iv_file_delete);
        viewUpload = view.findViewById(R.id.rl_file);
        item_count1 = view.findViewById(R.id.item_count1);
        item_count2 = view.findViewById(R.id.item_count2);
        edt_name = view.findViewById(R.id.edt_pra);
        edt_name2 = view.findViewById(R.id.edt_pra2);

        // Sets the full label and colours only the bracketed substring it contains with
        // color_unusual.
        item_count1.setText(SpannableUtil.matcherSearchText(CommExtKt.getColorExt(R.color.color_unusual), "编辑HLA（I类阳性抗体）信息", "（I类阳性抗体）"));

        item_count2.setText(SpannableUtil.matcherSearchText(CommExtKt.getColorExt(R.color.color_unusual), "编辑HLA（II类阳性抗体）信息", "（II类阳性抗体）"));

        // Allows digits with a decimal point. The numeric limits below are enforced by
        // AlterEditText.
        edt_name.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edt_name.setNumberFilter(2, 7);
        edt_name.setMaxInput(100);

        edt_name2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edt_name2.setNumberFilter(2, 7);
        edt_name2.setMaxInput(100);


        // The lists must be bound to the presenter before getPatientHLA loads data into them.
        presenter.initList(recyclerView1, recyclerView2);

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectFileDialog();
            }
        });

        ivFileDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteFriendsDialog();
            }
        });

        ivFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when no file is attached.
                if (!TextUtils.isEmpty(file_url)) {
                    // Takes the extension from the last dot, for example "…/report.pdf" gives
                    // ".pdf", which opens the PDF viewer.
                    String substring = file_url.substring(file_url.lastIndexOf("."));
                    if (substring.contains("pdf")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", file_url);
                        Intent intent = new Intent(getActivity(), PDFViewActivity.class);
                        intent.putExtra("url", file_url);
                        goNext(intent);

                    } else {
                        // Any extension other than pdf is treated as an image: one URL is wrapped
                        // in a list, serialised to JSON and opened in the picture browser at index
                        // 0.
                        List<BaseFileUploadBean> pdfInfoBeans = new ArrayList<>();
                        pdfInfoBeans.add(new BaseFileUploadBean(file_url));
                        Intent intent = new Intent(getActivity(), PicBrowserActivity.class);
                        intent.putExtra("fromType", 4);
                        intent.putExtra("PIC_DEFAULT_POSITION", 0);
                        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(pdfInfoBeans));
                        // onActivityResult has no branch for 9999, so whatever this browser
                        // returns is ignored here.
                        goNextResult(intent, 9999);
                    }
                }
            }
        });

        //进来获取上次提交hla的文件等
        presenter.getPatientHLA();


    }

    private void showDeleteFriendsDialog() {
        DeleteDialog dialogDelete = new DeleteDialog(getActivity());
        dialogDelete.show();
        dialogDelete.setTitleContent("确定删除此文件吗？");
        dialogDelete.setDeleteBtnText("删除");

        // Button 0 clears the attachment on screen only; after this, getfile_url returns null to
        // the presenter.
        dialogDelete.setClickSureListener(which -> {
            if (which == 0) {
                ivFile.setImageResource(0);
                file_url = null;
                viewUpload.setVisibility(View.GONE);
            }
        });
    }


    private void showSelectFileDialog() {
        SelectPhotoDialog dialog = new SelectPhotoDialog(getActivity());
        dialog.show();
        dialog.setFirstStr("文件");
        dialog.setSecondStr("图片");
        // Storage permission is requested after each choice. If it is denied, a hint is shown and
        // the chooser stays open.
        dialog.setClickSureListener(which -> new RxPermissions(this).request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted ->{
            if (!granted) {
                showTextHint("请打开文件读写权限");
            } else {
                // Option 0 opens the PDF search, whose result comes back as SELECT_FILE_ACTIVITY.
                // Option 1 opens the photo picker limited to one image.
                if (which == 0) {
                    Intent intent = new Intent(getActivity(), PDFSearchActivity.class);
                    startActivityForResult(intent, SELECT_FILE_ACTIVITY);
                } else if (which == 1) {
                    goPhotoSelectActivity(getActivity(), 1);
                }

                dialog.dismiss();
            }
        }));
    }

    /**
     * 选择照片
     */
    public void goPhotoSelectActivity(Activity activity, int selectCount) {
        // Returns silently when the fragment is detached and getActivity gave null.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra("SELECT_COUNT_TYPE", selectCount);
        // The request is started on the activity rather than the fragment, so the result arrives
        // at the activity's onActivityResult first.
        activity.startActivityForResult(intent, SELECT_PHOTO_ACTIVITY);
    }

    /**
     * Request codes; they must be distinct so that onActivityResult can tell the results apart.
     */
    private static final int FILE_URI_ITEM = 1002;
    private static final int SELECT_FILE_ACTIVITY = 666;
    private static final int SELECT_PHOTO_ACTIVITY = 1001;

    /**
     * 跳转到系统相机
     */
    private void goCameraActivity(Activity activity) {
        // Stores a name such as "/<millis>img.png" on the application instance; the capture file
        // below is built from that stored name inside the external cache directory.
        BaseApplication.instance.setFileTime("/" + System.currentTimeMillis() + "img.png");
        File cameraFile = new File(activity.getExternalCacheDir(), BaseApplication.instance
                .getFileTime());
        Intent photoIntent = new Intent(MediaStore
                .ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(activity, "com.allaria.transplant", cameraFile);
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }
        goNextResult(photoIntent, FILE_URI_ITEM);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo picker returns a JSON array of PhotoBean. Each entry is mapped to an upload
        // bean, but only the first local path is uploaded.
        if (requestCode == SELECT_PHOTO_ACTIVITY && resultCode == Activity.RESULT_OK) {
            //相册选择的
            String change01 = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> selectData = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, change01);
            List<InspectionFileUploadBean> getList = new ArrayList<>();
            for (PhotoBean photoBean : selectData) {
                InspectionFileUploadBean fileUploadBean = new InspectionFileUploadBean();
                fileUploadBean.localPath = photoBean.getImgPath();
                getList.add(fileUploadBean);
            }
            // The upload happens only while the host pager shows page index 1; on any other page
            // the selection is dropped.
            if (((HLABaseFragment) getActivity()).patientPager.getCurrentItem() == 1) {
                presenter.uploadHlaFile(getList.get(0).localPath,"2");
            }

        } else if (requestCode == SELECT_FILE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            // The PDF picker returns the chosen file path under the key "change01".
            String change = data.getStringExtra("change01");
            if (((HLABaseFragment) getActivity()).patientPager.getCurrentItem() == 1) {
                presenter.uploadHlaFile(change,"2");
            }
        }


    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null once the fragment is detached.
        return getActivity();
    }

    @Override
    public void editMatchData(HlaBean.FirListDTO item) {
        InputWidgetDialog optionDialog = new InputWidgetDialog(getActivity());
        optionDialog.show();
        optionDialog.setInputHint("");
        optionDialog.setDialogTitle("基因型/HLA-A*");
        optionDialog.setClickListener(which -> {
            // Button 1 closes the dialog. The other button reads the input and then also closes
            // it, hiding the keyboard first in both cases.
            if (which == 1) {//关闭
                optionDialog.closeKeyBord();
                optionDialog.cancel();
            } else {//确定
                optionDialog.getInputContent();
                optionDialog.closeKeyBord();
                optionDialog.cancel();
            }
        });
    }

    @Override
    public void showEmptyData() {
        // An empty string sends showUploadFile into its clearing branch, which hides the
        // attachment row.
        showUploadFile("");
    }

    @Override
    public String getPatientId() {
        // The patient id is the logged-in user's id from the local database.
        return DBManager.getInstance().getUserInfo().getUserId();
    }

    @Override
    public String getDateStr() {
        return ((HLABaseFragment) getActivity()).getDateStr();
    }

    @Override
    public void showHLAAntigenData(HLAAntigenBean bean) {

    }

    /**
     * Clears both PRA fields before reloading, so values from an earlier load don't stay on screen
     * if the new response doesn't set them.
     */
    public void loadData() {
        showPra("");
        showPra2("");
        presenter.getPatientHLA();
    }

    public void saveData() {
        // Does not save directly; it opens the "save only / submit" choice, and the doctorNames
        // argument is not used by that dialog.
        showSubmitSuccess("");
    }

    @Override
    public void setPagerAdapter(HLAFragmentAdapter pagerAdapter) {
    }


    @Override
    public String getPra2() {
        return edt_name2.getText().toString();

    }

    @Override
    public void showPra(String listData) {
        edt_name.setText(listData);

    }

    @Override
    public void showPra2(String listData) {
        edt_name2.setText(listData);

    }


    @Override
    public String getPra() {
        return edt_name.getText().toString();
    }

    @Override
    public void showUploadFile(String file_url) {
        // A non-empty URL is stored and shown. An empty or null one clears the image, resets
        // file_url to null and hides the row.
        if (!TextUtils.isEmpty(file_url)) {
            this.file_url = file_url;
            String substring = file_url.substring(file_url.lastIndexOf("."));
            // A PDF gets a fixed icon. Anything else is loaded by Glide, with default_photo shown
            // while loading and on error.
            if (substring.contains("pdf")) {
                ivFile.setImageResource(R.mipmap.gzt_gtpg_icon_pxxx_sczp_pdf);
            } else {
                Glide.with(ivFile).load(file_url)
                        .error(R.mipmap.default_photo)
                        .placeholder(R.mipmap.default_photo)
                        .centerCrop().into(ivFile);
            }

            viewUpload.setVisibility(View.VISIBLE);
        } else {
            ivFile.setImageResource(0);
            this.file_url = null;

            viewUpload.setVisibility(View.GONE);
        }

    }

    @Override
    public String getfile_url() {
        return file_url;
    }

    @Override
    public void showNotDoctorDialog() {
        // Confirming opens a screen by its fully qualified class name through ComponentName inside
        // this app's package, so it depends on that class existing in the installed package.
        DoubleMenuDialog dialogMenuTitle = new DoubleMenuDialog(getActivity());
        dialogMenuTitle.show();
        dialogMenuTitle.setCancelText(BaseApplication.instance.getApplicationContext().getString(R.string.cancel));
        dialogMenuTitle.setSurelText("去添加");
        dialogMenuTitle.setDialogContent("暂无可提交的医生\n请添加医生或购买健康顾问后提交");

        dialogMenuTitle.setClickAgreeListener(new ClickProxy(view -> {
            dialogMenuTitle.dismiss();
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(getActivity().getPackageName(),
                    "com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity");
            intent.setComponent(comp);
            startActivity(intent);
        }));
    }

    @Override
    public void showSubmitSuccess(String doctorNames) {
        DoubleMenuTitleDialog dialogMenuTitle = new DoubleMenuTitleDialog(getActivity());
        dialogMenuTitle.show();
        dialogMenuTitle.setCancelText("仅保存");
        dialogMenuTitle.setSurelText("确定");
        dialogMenuTitle.setTitleContent("是否提交给医生？");
        dialogMenuTitle.setDialogContentGone();
        // "Save only" passes an empty doctor list with submit=false.
        dialogMenuTitle.setClickDisagreeListener(view -> {
            List<String> pdfInfoBeans = new ArrayList<>();
            presenter.saveNewPatient(pdfInfoBeans, false);
            dialogMenuTitle.cancel();
        });

        dialogMenuTitle.setClickAgreeListener(new ClickProxy(view -> {
            // Confirming asks the presenter for the user's doctors with true; ClickProxy wraps the
            // handler.
            presenter.mineDoctors(true);
            dialogMenuTitle.cancel();
        }));
    }


    @Override
    public void showDoctorListDialog(List<DoctorInfoBean> infoBeans, boolean needSubmit) {
        if (null == doctorDialog) {
            doctorDialog = new SelectInspectionDoctorDialog(getActivity());
        }
        // The confirm listener is attached only when the dialog was hidden. A call while it is
        // already visible just refreshes its list at the end.
        if (!doctorDialog.isShowing()) {
            doctorDialog.show();
            doctorDialog.setClickAgreeListener((view -> {
                List<DoctorInfoBean> pdfInfoBeans = new ArrayList<>();
                // The selection is read from the dialog's own beans, so the checkmarks set in the
                // dialog decide what gets submitted.
                allInfoBeans = doctorDialog.getInfoBeans();

                for (DoctorInfoBean infoBean : allInfoBeans) {
                    if (infoBean.isSelected()) {
                        pdfInfoBeans.add(infoBean);
                    }
                }
                // With nothing selected, a hint is shown and the dialog stays open.
                if (pdfInfoBeans.size() == 0) {
                    showTextHint("请选择医生");
                } else {
                    List<String> beanList = new ArrayList<>();
                    for (DoctorInfoBean doctorInfoBean : pdfInfoBeans) {
                        // Only friend ids are sent; for example, two checked doctors give a
                        // two-element id list passed with the caller's needSubmit flag.
                        beanList.add(doctorInfoBean.getFriend_id());
                    }
                    presenter.saveNewPatient(beanList,needSubmit);
                    doctorDialog.cancel();
                }

            }));
        }
        // Runs after show, so the list is filled on the first display as well as on later
        // refreshes.
        doctorDialog.setInfoBeans(infoBeans);
    }
}
