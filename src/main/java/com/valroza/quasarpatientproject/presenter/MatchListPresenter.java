/*
 * Backs the matching screen: two lists of at most three rows each, two PRA values and an uploaded
 * report file for one patient and date. Both adapters are created in initList, which must run
 * before any other method. getPatientHLA fills the lists from the server record, and uploadHlaFile
 * fills the first list from the server's parse of a local file before sending that file to cloud
 * storage. Both of them store the record in mHLATiBean, which saveNewPatient reads to reuse its
 * recordId and detail object when it posts the edited rows. mineDoctors loads the doctors a record
 * can be submitted to and hands them to the view.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.CosFileManager;
import com.valroza.quasarpatientproject.adapter.MatchListAdapter;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.EventDataBean;
import com.valroza.quasarpatientproject.bean.HLABaseBean;
import com.valroza.quasarpatientproject.bean.HLATiBean;
import com.valroza.quasarpatientproject.bean.HlaBean;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.CosFileLoadListener;
import com.valroza.quasarpatientproject.http.HttpClient;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.MatchListView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingDialog;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MatchListPresenter extends BasePresenter<MatchListView> {

    /**
     * Adapters for the first and second list; their current data is what saveNewPatient sends as
     * firList and secList.
     */
    private MatchListAdapter listAdapter1, listAdapter2;

    /**
     * Last record loaded or parsed, or null before either; null makes saveNewPatient omit recordId
     * and build a fresh detail.
     */
    private HLATiBean mHLATiBean;
    /**
     * Three blank rows per list, built in initList and reused as the fallback whenever the server
     * has no rows for a list.
     */
    private List<HlaBean.FirListDTO> matchBeans, matchBean2;

    /**
     * Receives the cloud storage result of the file uploaded in uploadHlaFile and shows the URL of
     * the first uploaded item; an empty result changes nothing.
     */
    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {

        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> data) {
            if (data.size() <= 0) {
                return;
            }
            T datas = data.get(0);
            getView().showUploadFile(datas.url);
        }
    };

    /**
     * Gives each list three empty rows so the user has fields to fill in before any data arrives.
     */
    public void initList(RecyclerView list, RecyclerView list2) {
        list.setLayoutManager(new CrashLinearLayoutManager(list.getContext()));
        list2.setLayoutManager(new CrashLinearLayoutManager(list2.getContext()));

        matchBeans = new ArrayList<>();
        listAdapter1 = new MatchListAdapter();
        matchBeans.add(new HlaBean.FirListDTO());
        matchBeans.add(new HlaBean.FirListDTO());
        matchBeans.add(new HlaBean.FirListDTO());
        listAdapter1.setList(matchBeans);
        list.setAdapter(listAdapter1);


        matchBean2 = new ArrayList<>();
        listAdapter2 = new MatchListAdapter();
        matchBean2.add(new HlaBean.FirListDTO());
        matchBean2.add(new HlaBean.FirListDTO());
        matchBean2.add(new HlaBean.FirListDTO());
        listAdapter2.setList(matchBean2);
        list2.setAdapter(listAdapter2);
    }


    /**
     * Does nothing when the view has no patient id. The request body nests everything under
     * "forObj", with the rows read back from both adapters so edits made in the list cells are
     * included.
     */
    public void saveNewPatient(List<String> list, boolean isCommit) {

        if (TextUtils.isEmpty(getView().getPatientId())) {
            return;
        }

        Map param = new HashMap();


        Map<String, Object> forObj = new HashMap();
        forObj.put("reportDate", getView().getDateStr());
        forObj.put("patientId", getView().getPatientId());
        forObj.put("resource", "2");
        forObj.put("url", getView().getfile_url());
        // A recordId is only sent when a loaded record carries one, so the server can tell an
        // update from a new record.
        if (mHLATiBean != null && mHLATiBean.getRecordId() != null) {
            forObj.put("recordId", mHLATiBean.getRecordId());
        }

        forObj.put("url", getView().getfile_url());
        // With a loaded detail, the same object is updated in place so any fields it holds besides
        // the two lists and the PRA values go back unchanged; otherwise a new HlaBean is built.
        if (mHLATiBean == null || mHLATiBean.getDetail() == null) {
            HlaBean detailBean = new HlaBean();
            detailBean.setFirList(listAdapter1.getData());
            detailBean.setSecList(listAdapter2.getData());
            detailBean.setPra(getView().getPra());
            detailBean.setPra2(getView().getPra2());
            forObj.put("detail", detailBean);
        } else {
            HlaBean detailBean = mHLATiBean.getDetail();
            detailBean.setFirList(listAdapter1.getData());
            detailBean.setSecList(listAdapter2.getData());
            detailBean.setPra(getView().getPra());
            detailBean.setPra2(getView().getPra2());
            forObj.put("detail", detailBean);
        }


        param.put("forObj", forObj);
        // Doctors are only attached when committing, joined by commas, e.g. ["12", "34"] becomes
        // "12,34"; a plain save leaves the key out.
        if (isCommit) {
            param.put("submitDoctors", list.stream().collect(Collectors.joining(",")));
        }
        HttpModel.requestDataNew("https://api.transplant-care.example/organ/editPatient", param,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement json, String code) {
                        // Code "0" means success; any other code shows nothing here.
                        if ("0".equals(code)) {
                            getView().showHintView(32);
                        }
                    }


                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();
                    }

                    @Override
                    public void onError(Throwable th) {
                        ToastUtils.showTextToast(getView().getContext(), th.getMessage());
                    }
                });
    }

    /**
     * Loads the user's friends, drops those whose user_type is "2", sorts the rest by VIP level
     * and shows them in a dialog; isSave is passed to that dialog unchanged.
     */
    public void mineDoctors(boolean isSave) {

        HttpModel.requestDataNew("https://api.transplant-care.example/user/getAllFriends", getRequestParams(), new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement json, String code) {

                if ("0".equals(code)) {
                    // 成功
                    JsonObject jsonObject = json.getAsJsonObject();
                    JsonArray asJsonArray = jsonObject.getAsJsonArray("datas");

                    List<DoctorInfoBean> result = GsonConvertUtil.getInstance().jsonConvertArray(DoctorInfoBean.class,
                            asJsonArray);

                    if (result != null && result.size()>0){
                        // Stepping i back after a removal re-checks the item that shifted into
                        // slot i, e.g. types ["2","2","1"] end as ["1"] instead of skipping the
                        // second "2".
                        for (int i = 0; i < result.size(); i++) {
                            if (result.get(i).getUser_type().equals("2")){
                                result.remove(i);
                                i--;
                            }
                        }
                    }

                    // An empty list after filtering opens a prompt to add doctors instead of the
                    // selection dialog.
                    if (result == null || result.size() == 0) {
                        // 没有有效医生， 弹窗主动去补全
                        getView().showNotDoctorDialog();
                        return;
                    }
                    // 按照VIP等级从高到低排序
                    Collections.sort(result, (o1, o2) -> {
                        int t1 = Integer.parseInt(o1.getIsVIP());
                        int t2 = Integer.parseInt(o2.getIsVIP());
                        if (t1 < t2) {
                            return 1;
                        } else if (t1 > t2) {
                            return -1;
                        } else {
                            return 0;
                        }
                    });

                    getView().showDoctorListDialog(result, isSave);

                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }


    //配型
    public void getPatientHLA() {
        // Requests the record for the patient id and date currently shown in the view.
        Map param = getRequestParams();
        param.put("dateStr", getView().getDateStr());
        param.put("id", getView().getPatientId());
        HttpModel.requestDataNew("https://api.transplant-care.example/organ/getPatient", param, (json, code) -> {
            if ("0".equals(code)) {
                HLABaseBean mHLABaseBean = GsonConvertUtil.getInstance().jsonConvertObj(HLABaseBean.class, json);
                if (mHLABaseBean == null) {
                    return;
                }
                // Stored before the null check, so a response with no forObj also clears any
                // earlier record and a later save starts fresh.
                mHLATiBean = mHLABaseBean.getForObj();
                if (mHLABaseBean.getForObj() != null) {
                    if (mHLABaseBean.getForObj().getDetail() != null && mHLABaseBean.getForObj().getDetail().getFirList() != null) {
                        // Only the first three rows are shown, e.g. five rows from the server keep
                        // indices 0 to 2; subList returns a view of the server list, not a copy.
                        if (mHLABaseBean.getForObj().getDetail().getFirList().size() > 3) {
                            listAdapter1.setList(mHLABaseBean.getForObj().getDetail().getFirList().subList(0, 3));
                        } else if (mHLABaseBean.getForObj().getDetail().getFirList().size() <= 3 && mHLABaseBean.getForObj().getDetail().getFirList().size() > 0) {
                            listAdapter1.setList(mHLABaseBean.getForObj().getDetail().getFirList());
                        }
                    } else {
                        // No detail or no first list: show the three blank placeholder rows.
                        listAdapter1.setList(matchBeans);
                    }
                    if (mHLABaseBean.getForObj().getDetail() != null && mHLABaseBean.getForObj().getDetail().getSecList() != null) {
                        if (mHLABaseBean.getForObj().getDetail().getSecList().size() > 3) {
                            listAdapter2.setList(mHLABaseBean.getForObj().getDetail().getSecList().subList(0, 3));
                        } else if (mHLABaseBean.getForObj().getDetail().getSecList().size() <= 3 && mHLABaseBean.getForObj().getDetail().getSecList().size() > 0) {
                            listAdapter2.setList(mHLABaseBean.getForObj().getDetail().getSecList());
                        } else {
                            listAdapter2.setList(matchBean2);
                        }
                    }


                    getView().showUploadFile(mHLABaseBean.getForObj().getUrl());
                    if (mHLABaseBean.getForObj().getDetail() != null) {
                        getView().showPra(mHLABaseBean.getForObj().getDetail().getPra());
                        getView().showPra2(mHLABaseBean.getForObj().getDetail().getPra2());
                    }
                    getView().showUploadFile(mHLABaseBean.getForObj().getUrl());
                } else {
                    listAdapter1.setList(matchBeans);
                    listAdapter2.setList(matchBean2);
                    getView().showEmptyData();
                }
            }
        });
    }


    /**
     * Sends the file at path as the multipart part "file", along with url as a text part, and the
     * server returns the parsed HlaBean. The loading dialog cannot be cancelled by the user and is
     * dismissed on success, completion or failure.
     */
    public void uploadHlaFile(String path, String url) {
        File file = new File(path);
        RequestBody imageBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part image = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
        RequestBody urlBody = RequestBody.create(MediaType.parse("multipart/form-data"), url);
        LoadingDialog loadingDialog = new LoadingDialog(getView().getContext());
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        loadingDialog.setHintMsg("正在上传");
        HttpModel.request(HttpClient.getInstance().getHttpService()
                .uploadHlaFile(image, urlBody), new OnModelAcceptChangeListener<HlaBean>() {
            @Override
            public void modelSucc(HlaBean result, String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The parse result becomes the detail of a new record holder, so a later
                // saveNewPatient builds on these rows.
                mHLATiBean = new HLATiBean();
                mHLATiBean.setDetail(result);
                // Only the first list is taken from the parse result, trimmed to three rows like
                // in getPatientHLA.
                if (result.getFirList() != null) {
                    if (result.getFirList().size() > 3) {
                        listAdapter1.setList(result.getFirList().subList(0, 3));
                    } else {
                        listAdapter1.setList(result.getFirList());
                    }
                }
                // After parsing, the same local file is uploaded to cloud storage; newLoadListener
                // then shows its URL in the view.
                List<EventDataBean> beans = new ArrayList<>();
                EventDataBean eventDataBean = new EventDataBean();
                eventDataBean.localPath = path;
                beans.add(eventDataBean);

                CosFileManager.getInstance(BaseApplication.instance).uploadFile(beans, newLoadListener);
            }

            @Override
            public void modelStart() {
                super.modelStart();
            }

            @Override
            public void modelComplete() {
                super.modelComplete();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void modelFail() {
                super.modelFail();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
