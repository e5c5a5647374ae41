/*
 * Shows and edits a patient's HLA antigen typing: twelve text fields, two for each of the A, B, C,
 * DR, DQ and DP loci, plus one attached report file that may be a PDF or an image. The fragment is
 * the view of a MatchAntigenPresenter. loadData asks the presenter for saved values, which come
 * back through showHLAAntigenData, showEmptyData and showUploadFile, and the presenter reads edits
 * back through the get*_str getters and getfile_url. A chosen file is uploaded through the
 * presenter only while the host pager shows its first page. Saving runs through a chain of
 * dialogs: saveData, then a save-only or submit choice, then doctor selection, ending in
 * presenter.saveNewPatient with the chosen doctor ids.
 */
package com.valroza.quasarpatientproject.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.PDFSearchActivity;
import com.valroza.quasarpatientproject.activity.PDFViewActivity;
import com.valroza.quasarpatientproject.activity.PhotoSelectActivity;
import com.valroza.quasarpatientproject.activity.PicBrowserActivity;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.HLAAntigenBean;
import com.valroza.quasarpatientproject.bean.PhotoBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.presenter.MatchAntigenPresenter;
import com.valroza.quasarpatientproject.view.MatchAntibodyView;
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectInspectionDoctorDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectPhotoDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.DBManager;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.allaria.library.common.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements MatchAntibodyView so the presenter can push data into the fields and pull the typed
 * text back out. The inflated view is kept in a field, so setup runs once per fragment instance.
 */
public class Match1Fragment extends BaseFragment implements MatchAntibodyView {
    private View view;
    /**
     * Created lazily by showDoctorListDialog and then reused, so a second request while it is open
     * refreshes its list instead of opening another dialog.
     */
    private SelectInspectionDoctorDialog doctorDialog;

    private MatchAntigenPresenter presenter;
    private RecyclerView recyclerView2;

    /**
     * btnUpload opens the file-type chooser, ivFile previews the current file and ivFileDelete
     * removes it. viewUpload is the container that is visible only while a file URL is set.
     */
    private ImageView ivFile,ivFileDelete,btnUpload;
    private RelativeLayout viewUpload;
    /**
     * Suffix 1 and 2 are the two values per locus. The dr, dq and dp fields are filled from the
     * bean's DRB1x, DQB1x and DPB1x getters in showHLAAntigenData.
     */
    private EditText tva1,tva2,tvb1,tvb2,tvc1,tvc2,tvdr1,tvdr2,tvdq1,tvdq2,tvdp1,tvdp2;
    /**
     * URL of the attached file as last set by showUploadFile. It is null or empty when there is
     * none, and it drives the ivFile preview click and getfile_url.
     */
    private String file_url;
    private TextView tvDate;

    // text lengths before each change, used by the watchers below
    int tva1Lenght, tva2Lenght, tva3Lenght, tva4Lenght, tva5Lenght, tva6Lenght;
    /**
     * The tvb*Lenght fields belong to the watchers on the second-row fields, tva2 through tvdp2.
     * The tva*Lenght fields belong to the first-row fields, tva1 through tvdp1.
     */
    int tvb1Lenght, tvb2Lenght, tvb3Lenght, tvb4Lenght, tvb5Lenght, tvb6Lenght;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When onCreateView runs again on the same instance, it returns the cached view. The
        // presenter is not recreated and listeners are not attached twice.
        if (view == null){
            presenter = new MatchAntigenPresenter();
            presenter.setView(this);
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.item_match_list, container, false);
            initView();
        }
        return view;
    }
    private void initView() {
        recyclerView2 = view.findViewById(R.id.match_list1);
        btnUpload = view.findViewById(R.id.btn_upload);
        ivFile = view.findViewById(R.id.iv_file);
        ivFileDelete = view.findViewById(R.id.iv_file_delete);
        viewUpload = view.findViewById(R.id.rl_file);
        tva1 = view.findViewById(R.id.tv_a1);
        tvb1 = view.findViewById(R.id.tv_b1);
        tvc1 = view.findViewById(R.id.tv_c1);
        tvdr1 = view.findViewById(R.id.tv_dr1);
        tvdq1 = view.findViewById(R.id.tv_dq1);
        tvdp1 = view.findViewById(R.id.tv_dp1);
        tva2 = view.findViewById(R.id.tv_a2);
        tvb2 = view.findViewById(R.id.tv_b2);
        tvc2 = view.findViewById(R.id.tv_c2);
        tvdr2 = view.findViewById(R.id.tv_dr2);
        tvdq2 = view.findViewById(R.id.tv_dq2);
        tvdp2 = view.findViewById(R.id.tv_dp2);

        tva1.setOnClickListener(onClickListener);
        tvb1.setOnClickListener(onClickListener);
        tvc1.setOnClickListener(onClickListener);
        tvdr1.setOnClickListener(onClickListener);
        tvdq1.setOnClickListener(onClickListener);
        tvdp1.setOnClickListener(onClickListener);
        tva2.setOnClickListener(onClickListener);
        tvb2.setOnClickListener(onClickListener);
        tvc2.setOnClickListener(onClickListener);
        tvdr2.setOnClickListener(onClickListener);
        tvdq2.setOnClickListener(onClickListener);
        tvdp2.setOnClickListener(onClickListener);

        // The list is handed to the presenter first. loadData then requests the saved HLA values,
        // which arrive later through the view callbacks.
        presenter.initList(recyclerView2);
        loadData();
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
                if(!TextUtils.isEmpty(file_url)){
                    String type = file_url.substring(file_url.lastIndexOf("."));
                    if (type.contains("pdf")) {
                        Intent intent = new Intent(getActivity(), PDFViewActivity.class);
                        intent.putExtra("url",file_url);
                        goNext(intent);
                    } else {
                        // The picture browser takes a JSON list. Here it is a single
                        // BaseFileUploadBean holding the URL, shown from position 0 since it is
                        // the only item.
                        List list = new ArrayList<>();
                        list.add(new BaseFileUploadBean(file_url));
                        Intent intent = new Intent(getActivity(), PicBrowserActivity.class);
                        intent.putExtra("fromType", 4);
                        intent.putExtra("PIC_DEFAULT_POSITION", 0);
                        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(list));
                        goNextResult(intent, 9999);
                    }
                }
            }
        });

        // Each field gets its own watcher, and each watcher keeps its own previous-length field,
        // so typing in one field cannot affect another field's colon logic. watcher_tva2 through
        // watcher_tva6 serve tvb1, tvc1, tvdr1, tvdq1 and tvdp1, and each inserts into the field
        // it watches.
        tva1.addTextChangedListener(watcher_tva1);
        tvb1.addTextChangedListener(watcher_tva2);
        tvc1.addTextChangedListener(watcher_tva3);
        tvdr1.addTextChangedListener(watcher_tva4);
        tvdq1.addTextChangedListener(watcher_tva5);
        tvdp1.addTextChangedListener(watcher_tva6);
        tva2.addTextChangedListener(watcher_tvb1);
        tvb2.addTextChangedListener(watcher_tvb2);
        tvc2.addTextChangedListener(watcher_tvb3);
        tvdr2.addTextChangedListener(watcher_tvb4);
        tvdq2.addTextChangedListener(watcher_tvb5);
        tvdp2.addTextChangedListener(watcher_tvb6);
    }
    /**
     * Confirming clears the preview, file_url and the container. Only local state is reset here;
     * no presenter call is made, so the removal takes effect when the data is next read through
     * getfile_url.
     */
    private void showDeleteFriendsDialog() {
        DeleteDialog dialog = new DeleteDialog(getActivity());
        dialog.show();
        dialog.setTitleContent("确定删除此文件吗？");
        dialog.setDeleteBtnText("删除");
        dialog.setClickSureListener(which -> {
            // Only the 0 callback value acts as confirmation; any other value leaves the file in
            // place.
            if (which == 0) {
                ivFile.setImageResource(0);
                file_url = null;
                viewUpload.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds a colon once two characters have been typed. Typing "0" then "2" records length 1
     * before the second key; the text is then "02" with no colon, so ":" is inserted at the
     * cursor, giving "02:".
     */
    TextWatcher watcher_tva1 = new TextWatcher() {// textChange监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records the length before the edit, so afterTextChanged can tell growth from
            // deletion.
            tva1Lenght = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A length below 2 before the edit means the text has just reached 2. Backspacing
            // "02:" to "02" had length 3 before, so no colon is put back. The insert from addChar
            // fires this watcher again, but the length is then 3, so it does not repeat.
            if ((s.length() == 2) && (!s.toString().contains(":")) && (tva1Lenght < 2)) {
                addChar(tva1,":");
            }
        }
    };
    /**
     * Same rule as watcher_tva1, applied to tvb1.
     */
    TextWatcher watcher_tva2 = new TextWatcher() {// textChange监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            tva2Lenght = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if ((s.length() == 2) && (!s.toString().contains(":")) && (tva2Lenght < 2)) {
                addChar(tvb1,":");
            }
        }
    };
    TextWatcher watcher_tva3 = new TextWatcher() {// textChange监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            tva3Lenght = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if ((s.length() == 2) && (!s.toString().contains(":")) && (tva3Lenght < 2)) {
                addChar(tvc1,":");
            }
        }
    };
    TextWatcher watcher_tva4 = new TextWatcher() {// textChange监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            tva4Lenght = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if ((s.length() == 2) && (!s.toString().contains(":")) && (tva4Lenght < 2)) {
                addChar(tvdr1,":");
            }
        }
    };
    TextWatcher watcher_tva5 = new TextWatcher() {// textChange监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            tva5Lenght = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if ((s.length() == 2) && (!s.toString().contains(":")) && (tva5Lenght < 2)) {
                addChar(tvdq1,":");
            }
        }
    };
    TextWatcher watcher_tva6 = new TextWatcher() {// textChange监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            tva6Lenght = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if ((s.length() == 2) && (!s.toString().contains(":")) && (tva6Lenght < 2)) {
                addChar(tvdp1,":");
            }
        }
    };
    /**
     * The tvb watchers serve the second row: watcher_tvb1 through watcher_tvb6 are attached to
     * tva2, tvb2, tvc2, tvdr2, tvdq2 and tvdp2. Each inserts into the field it watches.
     */
    TextWatcher watcher_tvb1 = new TextWatcher() {// textChange监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            tvb1Lenght = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if ((s.length() == 2) && (!s.toString().contains(":")) && (tvb1Lenght < 2)) {
                addChar(tva2,":");
            }
        }
    };
    TextWatcher watcher_tvb2 = new TextWatcher() {// textChange监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            tvb2Lenght = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if ((s.length() == 2) && (!s.toString().contains(":")) && (tvb2Lenght < 2)) {
                addChar(tvb2,":");
            }
        }
    };
    TextWatcher watcher_tvb3 = new TextWatcher() {// textChange监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            tvb3Lenght = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if ((s.length() == 2) && (!s.toString().contains(":")) && (tvb3Lenght < 2)) {
                addChar(tvc2,":");
            }
        }
    };
    TextWatcher watcher_tvb4 = new TextWatcher() {// textChange监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            tvb4Lenght = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if ((s.length() == 2) && (!s.toString().contains(":")) && (tvb4Lenght < 2)) {
                addChar(tvdr2,":");
            }
        }
    };
    TextWatcher watcher_tvb5 = new TextWatcher() {// textChange监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            tvb5Lenght = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if ((s.length() == 2) && (!s.toString().contains(":")) && (tvb5Lenght < 2)) {
                addChar(tvdq2,":");
            }
        }
    };
    TextWatcher watcher_tvb6 = new TextWatcher() {// textChange监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            tvb6Lenght = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if ((s.length() == 2) && (!s.toString().contains(":")) && (tvb6Lenght < 2)) {
                addChar(tvdp2,":");
            }
        }
    };

    /**
     * Inserts at the selection start, which is the cursor while typing. Because it edits the
     * Editable directly, the field's watchers run again for this insert.
     */
    private void addChar(EditText editText, String str) {//插入字符
        int index = editText.getSelectionStart();// 获取光标所在位置
        Editable editable = editText.getText();// 获取EditText的文字
        editable.insert(index, str);// 光标所在位置插入字符

    }

    /**
     * Maps each of the twelve field ids to a short key, "a1" through "dp2", and passes it to
     * editMatchData. Ids not listed are ignored.
     */
    private View.OnClickListener onClickListener = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.tv_a1) {
            editMatchData("a1");
        } else if (id == R.id.tv_b1) {
            editMatchData("b1");
        } else if (id == R.id.tv_c1) {
            editMatchData("c1");
        } else if (id == R.id.tv_dr1) {
            editMatchData("dr1");
        } else if (id == R.id.tv_dq1) {
            editMatchData("dq1");
        } else if (id == R.id.tv_dp1) {
            editMatchData("dp1");
        } else if (id == R.id.tv_a2) {
            editMatchData("a2");
        } else if (id == R.id.tv_b2) {
            editMatchData("b2");
        } else if (id == R.id.tv_c2) {
            editMatchData("c2");
        } else if (id == R.id.tv_dr2) {
            editMatchData("dr2");
        } else if (id == R.id.tv_dq2) {
            editMatchData("dq2");
        } else if (id == R.id.tv_dp2) {
            editMatchData("dp2");
        }
    });
    /**
     * Asks the presenter for the patient's stored HLA values; results come back through
     * showHLAAntigenData or showEmptyData.
     */
    public void loadData(){
        presenter.getPatientHLA();
    }
    public void editMatchData(String type) {
    }

    /**
     * Offers two choices: index 0 picks a PDF file and index 1 picks one photo.
     */
    private void showSelectFileDialog() {
        SelectPhotoDialog dialog = new SelectPhotoDialog(getActivity());
        dialog.show();
        dialog.setFirstStr("文件");
        dialog.setSecondStr("图片");
        // Storage read and write permissions are requested on each choice. If they are denied, a
        // hint is shown and the chooser stays open so the user can try again.
        dialog.setClickSureListener(type -> new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (!aBoolean) {
                showTextHint("请打开文件读写权限");
            } else {
                // A PDF pick uses request code 666, which onActivityResult matches. The dialog is
                // dismissed only after a picker has been launched.
                if (type == 0) {
                    startActivityForResult(new Intent(getActivity(), PDFSearchActivity.class), 666);
                } else if (type == 1) {
                    goPhotoSelectActivity(getActivity(), 1);
                }
                dialog.dismiss();
            }
        }));
    }
    /**
     * Returns without action if the fragment has no activity. The picker is started from the
     * activity with REQUEST_SELECT_PHOTO_CODE, and SELECT_COUNT_TYPE is passed through unchanged;
     * showSelectFileDialog passes 1.
     */
    public void goPhotoSelectActivity(Activity activity, int SELECT_COUNT_TYPE) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra("SELECT_COUNT_TYPE", SELECT_COUNT_TYPE);
        activity.startActivityForResult(intent, AppConstants.IntentConstants.REQUEST_SELECT_PHOTO_CODE);
    }
    private void goCameraActivity(Activity activity) {
        // The generated name is stored on the application object so that the same path can be
        // rebuilt after the camera returns, for example "/1700000000000img.png" under the external
        // cache directory.
        BaseApplication.instance.setFileTime("/" + System.currentTimeMillis() + "img.png");
        File file = new File(activity.getExternalCacheDir(), BaseApplication.instance.getFileTime());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriForFile = FileProvider.getUriForFile(activity, "com.allaria.transplant",
                    file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        goNextResult(intent, AppConstants.IntentConstants.REQUEST_TAKE_PHOTO_CODE);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The photo picker returns its selection as a JSON array of PhotoBean. Each bean's image
        // path is copied into an upload bean.
        if (requestCode == AppConstants.IntentConstants.REQUEST_SELECT_PHOTO_CODE && resultCode == Activity.RESULT_OK) {
            String info = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> photoBeans = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, info);
            List<InspectionFileUploadBean> inspectionFileUploadBeans = new ArrayList<>();
            for (PhotoBean photoBean : photoBeans) {
                InspectionFileUploadBean inspectionFileUploadBean = new InspectionFileUploadBean();
                inspectionFileUploadBean.localPath = photoBean.getImgPath();
                inspectionFileUploadBeans.add(inspectionFileUploadBean);
            }
            // Only the first selected photo is uploaded, and only when the host's patientPager
            // shows page 0. On any other page the result is dropped.
            if(((HLABaseFragment)getActivity()).patientPager.getCurrentItem() == 0){
                presenter.uploadHlAntigen(inspectionFileUploadBeans.get(0).localPath,"1");
            }
        } else if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            // The PDF picker returns the chosen file in the "change01" extra. It is uploaded with
            // the same "1" argument under the same page-0 condition.
            String model = data.getStringExtra("change01");
            if(((HLABaseFragment)getActivity()).patientPager.getCurrentItem() == 0){
                presenter.uploadHlAntigen(model,"1");
            }
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public String getPatientId() {
        // The patient is the user stored in the local database, not a value passed to the
        // fragment.
        return DBManager.getInstance().getUserInfo().getUserId();
    }

    @Override
    public String getDateStr() {
        // The date comes from the host, so every page in that host shares one date value.
        return ((HLABaseFragment)getActivity()).getDateStr();
    }


    @Override
    public void showUploadFile(String url) {
        // The URL is stored before the check, so an empty string is kept until the else branch
        // replaces it with null.
        this.file_url = url;
        if (!TextUtils.isEmpty(url)) {
            // The same extension test as the preview click decides the thumbnail: a PDF gets a
            // fixed icon, and anything else is loaded by Glide with a default image while loading
            // and on error.
            String type = url.substring(url.lastIndexOf("."));
            if (type.contains("pdf")) {
                ivFile.setImageResource(R.mipmap.gzt_gtpg_icon_pxxx_sczp_pdf);
            } else {
                Glide.with(ivFile).load(url).error(R.mipmap.default_photo)
                        .placeholder(R.mipmap.default_photo).centerCrop().into(ivFile);
            }
            viewUpload.setVisibility(View.VISIBLE);
        } else {
            ivFile.setImageResource(0);
            file_url = null;
            viewUpload.setVisibility(View.GONE);
        }
    }
    @Override
    public void showEmptyData() {
        // Each setText runs the field's watcher, but empty text has length 0, so no colon is
        // added. showUploadFile("") then hides the file preview and nulls file_url.
        tva1.setText("");
        tvb1.setText("");
        tvc1.setText("");
        tvdr1.setText("");
        tvdq1.setText("");
        tvdp1.setText("");
        tva2.setText("");
        tvb2.setText("");
        tvc2.setText("");
        tvdr2.setText("");
        tvdq2.setText("");
        tvdp2.setText("");
        showUploadFile("");
    }

    @Override
    public void showHLAAntigenData(HLAAntigenBean bean) {
        // Null or empty bean values become "", so each field shows nothing instead of stale text.
        // Two-character values set here also pass through the colon watchers.
        tva1.setText(TextUtils.isEmpty(bean.getA1())?"":bean.getA1());
        tvb1.setText(TextUtils.isEmpty(bean.getB1())?"":bean.getB1());
        tvc1.setText(TextUtils.isEmpty(bean.getC1())?"":bean.getC1());
        tvdr1.setText(TextUtils.isEmpty(bean.getDRB11())?"":bean.getDRB11());
        tvdq1.setText(TextUtils.isEmpty(bean.getDQB11())?"":bean.getDQB11());
        tvdp1.setText(TextUtils.isEmpty(bean.getDPB11())?"":bean.getDPB11());
        tva2.setText(TextUtils.isEmpty(bean.getA2())?"":bean.getA2());
        tvb2.setText(TextUtils.isEmpty(bean.getB2())?"":bean.getB2());
        tvc2.setText(TextUtils.isEmpty(bean.getC2())?"":bean.getC2());
        tvdr2.setText(TextUtils.isEmpty(bean.getDRB12())?"":bean.getDRB12());
        tvdq2.setText(TextUtils.isEmpty(bean.getDQB12())?"":bean.getDQB12());
        tvdp2.setText(TextUtils.isEmpty(bean.getDPB12())?"":bean.getDPB12());
    }
    /**
     * The getters return the live field text, including any auto-inserted colon, for the presenter
     * to read when saving.
     */
    @Override
    public String getA1_str() {
        return tva1.getText().toString();
    }
    @Override
    public String getB1_str() {
        return tvb1.getText().toString();
    }

    @Override
    public String getC1_str() {
        return tvc1.getText().toString();
    }

    @Override
    public String getDR1_str() {
        return tvdr1.getText().toString();
    }

    @Override
    public String getDQ1_str() {
        return tvdq1.getText().toString();
    }

    @Override
    public String getDP1_str() {
        return tvdp1.getText().toString();
    }

    @Override
    public String getA2_str() {
        return tva2.getText().toString();
    }

    @Override
    public String getB2_str() {
        return tvb2.getText().toString();
    }
    @Override
    public String getC2_str() {
        return tvc2.getText().toString();
    }
    @Override
    public String getDR2_str() {
        return tvdr2.getText().toString();
    }
    @Override
    public String getDQ2_str() {
        return tvdq2.getText().toString();
    }
    @Override
    public String getDP2_str() {
        return tvdp2.getText().toString();
    }

    /**
     * Returns null after a delete or an empty upload result, and the URL string otherwise.
     */
    @Override
    public String getfile_url() {
        return file_url;
    }

    @Override
    public void showNotDoctorDialog() {
        // Shown when there is no doctor to submit to. The confirm button leads to a screen for
        // adding one.
        DoubleMenuDialog dialog = new DoubleMenuDialog(getActivity());
        dialog.show();
        dialog.setCancelText(BaseApplication.instance.getApplicationContext().getString(R.string.cancel));
        dialog.setSurelText("去添加");
        dialog.setDialogContent("暂无可提交的医生\n请添加医生或购买健康顾问后提交");
        dialog.setClickAgreeListener(new ClickProxy(view -> {
            dialog.dismiss();
            Intent intent = new Intent();
            // The target screen is named by a class-name string within this app's package, so a
            // renamed or moved class is not caught at compile time.
            intent.setClassName(getActivity().getPackageName(), "com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity");
            startActivity(intent);
        }));
    }

    @Override
    public void showSubmitSuccess(String type) {
        // Asks whether to submit to a doctor; the type argument is not read.
        DoubleMenuTitleDialog dialog = new DoubleMenuTitleDialog(getActivity());
        dialog.show();
        dialog.setCancelText("仅保存");
        dialog.setSurelText("确定");
        dialog.setTitleContent("是否提交给医生？");
        dialog.setDialogContentGone();
        // The save-only choice saves with an empty doctor id list and false.
        dialog.setClickDisagreeListener(view -> {//取消
            List<String> strings = new ArrayList<>();
            //没有选择医生
            presenter.saveNewPatient(strings,false);
            dialog.cancel();
        });
        // The confirm choice asks the presenter for the user's doctors, passing true.
        dialog.setClickAgreeListener(new ClickProxy(view -> {//确定
            presenter.mineDoctors(true);
            dialog.cancel();
        }));
    }

    @Override
    public void showDoctorListDialog(List<DoctorInfoBean> infoBeans, boolean isSubmit) {
        // One dialog is reused for every call.
        if (doctorDialog == null) {
            doctorDialog = new SelectInspectionDoctorDialog(getActivity());
        }
        // The agree listener is attached only when the dialog is being opened, so it keeps the
        // isSubmit value from that call even if the list is refreshed later while it is open.
        if (!doctorDialog.isShowing()) {
            doctorDialog.show();
            doctorDialog.setClickAgreeListener(view -> {
                List<DoctorInfoBean> selectBeans = new ArrayList<>();
                // Reads the dialog's current list, with each item's selection state, and keeps it
                // in allInfoBeans.
                allInfoBeans = doctorDialog.getInfoBeans();
                for (DoctorInfoBean infoBean : allInfoBeans) {
                    if (infoBean.isSelected()) {
                        selectBeans.add(infoBean);
                    }
                }
                // With nothing selected, a hint is shown and the dialog stays open.
                if (selectBeans.size() == 0) {
                    showTextHint("请选择医生");
                    return;
                }
                List<String> friendIds = new ArrayList<>();
                for (DoctorInfoBean infoBean : selectBeans) {
                    // Only the friend ids of the selected doctors are sent to saveNewPatient.
                    friendIds.add(infoBean.getFriend_id());
                }
                presenter.saveNewPatient(friendIds,isSubmit);
                doctorDialog.cancel();
            });
        }
        // Runs on every call after show, so an open dialog gets the newest list.
        doctorDialog.setInfoBeans(infoBeans);

    }
    /**
     * Last doctor list read from the dialog when the user confirmed; it starts empty.
     */
    List<DoctorInfoBean> allInfoBeans = new ArrayList<>();

    /**
     * Public entry point for saving: it opens the save-only or submit choice that starts the
     * dialog chain.
     */
    public void saveData() {
        showSubmitSuccess("");
    }
}
