package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.CosFileManager;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.EventDataBean;
import com.valroza.quasarpatientproject.bean.HLAAntigenBean;
import com.valroza.quasarpatientproject.bean.HLABaseBean;
import com.valroza.quasarpatientproject.callback.OnModelAcceptChangeListener;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.CosFileLoadListener;
import com.valroza.quasarpatientproject.http.HttpClient;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.MatchAntibodyView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingDialog;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MatchAntigenPresenter extends BasePresenter<MatchAntibodyView> {

    public void initList(RecyclerView rv_list){

    }

    /**
     * 查询已配对医生
     */
    public void mineDoctors(boolean bisSave){
        HttpModel.requestDataNew("https://patient-api.example/user/getAllFriends",
                getRequestParams(),
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());//显示加载框
                    }

                    @Override
                    public void onNext(JsonElement value, String errorType) {
                        if("0".equals(errorType)){
                            JsonArray array  =  value.getAsJsonObject().getAsJsonArray("datas");
                            List<DoctorInfoBean> dataList = GsonConvertUtil.getInstance().jsonConvertArray(DoctorInfoBean.class,array);
                            if(dataList !=null&&dataList.size()>0){
                                for(int i=0;i<dataList.size();i++){
                                    if(dataList.get(i).getUser_type().equals("2")){
                                        dataList.remove(i);
                                        i--;
                                    }
                                }
                            }
                            if(dataList.size() == 0){
                                getView().showNotDoctorDialog();
                            }else{
                                Collections.sort(dataList, (t1, t2) -> {
                                    int t1vip = Integer.parseInt(t1.getIsVIP());
                                    int t2Vip = Integer.parseInt(t2.getIsVIP());
                                    return t1vip<t2Vip?1:(t1vip>t2Vip?-1:0);
                                });
                                getView().showDoctorListDialog(dataList,bisSave);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();//取消加载框
                    }
                });
    }

    /**
     * 保存配对结果
     */
    public void saveNewPatient(List<String> dataList,boolean bHasDoctor){
        if(TextUtils.isEmpty(getView().getPatientId())){
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> thiObj = new HashMap<>();
        thiObj.put("reportDate", getView().getDateStr());
        thiObj.put("patientId", getView().getPatientId());
        thiObj.put("A1", getView().getA1_str());
        thiObj.put("B1", getView().getB1_str());
        thiObj.put("C1", getView().getC1_str());
        thiObj.put("DRB11", getView().getDR1_str());
        thiObj.put("DQB11", getView().getDQ1_str());
        thiObj.put("DPB11", getView().getDP1_str());
        thiObj.put("A2", getView().getA2_str());
        thiObj.put("B2", getView().getB2_str());
        thiObj.put("C2", getView().getC2_str());
        thiObj.put("DRB12", getView().getDR2_str());
        thiObj.put("DQB12", getView().getDQ2_str());
        thiObj.put("DPB12", getView().getDP2_str());
        thiObj.put("resource","2");
        thiObj.put("url",getView().getfile_url());
        params.put("thiObj", thiObj);
        if (bHasDoctor) {
            String doctorList = dataList.stream().collect(Collectors.joining(","));
            params.put("submitDoctors", doctorList);
        }
        HttpModel.requestDataNew("https://patient-api.example/organ/editPatient",
                params,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement value, String errorType) {
                        if ("0".equals(errorType)) {
                            getView().showHintView(32);//显示结果
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showTextToast(getView().getContext(), e.getMessage());
                    }
                });
    }

    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> fileList) {
            if(fileList.size()<=0){
                return;
            }
            T bean =  fileList.get(0);
            getView().showUploadFile(bean.url);
        }
    };

    /**
     * 请求患者HLA抗原信息
     */
    public void getPatientHLA(){
        HashMap<String, Object> params = getRequestParams();
        params.put("dateStr",getView().getDateStr());
        params.put("id",getView().getPatientId());
        HttpModel.requestDataNew("https://patient-api.example/organ/getPatient",
                params, (value, errorType) -> {
                    if ("0".equals(errorType)) {
                        HLABaseBean result = GsonConvertUtil.getInstance().jsonConvertObj(HLABaseBean.class,value);
                        if(result ==null||result.getThiObj() == null){
                            getView().showEmptyData();
                        }else{
                            getView().showHLAAntigenData(result.getThiObj());
                            getView().showUploadFile(result.getThiObj().getUrl());
                        }
                    }
                });
    }

    /**
     * 上传HLA抗体文件
     */
    public void uploadHlAntigen(String filePath,String patientId){
        File file =  new File(filePath);
        RequestBody requestBody =  RequestBody.create(MediaType.parse("application/otcet-stream"),file);
        MultipartBody.Part uploadFile =  MultipartBody.Part.createFormData("file",file.getName(),requestBody);
        RequestBody idBody =  RequestBody.create(MediaType.parse("multipart/form-data"),patientId);
        LoadingDialog loadingDialog = new LoadingDialog(getView().getContext());
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        loadingDialog.setHintMsg("正在上传");
        HttpModel.request(HttpClient.getInstance().getHttpService().uploadAntibodyFile(uploadFile,idBody), new OnModelAcceptChangeListener<HLAAntigenBean>(){

            @Override
            public void modelStart() {
                super.modelStart();
            }

            @Override
            public void modelSucc(HLAAntigenBean data, String msg) {
                if(loadingDialog!=null)
                    loadingDialog.dismiss();
                if(data!=null){
                    getView().showHLAAntigenData(data);
                }
                List<EventDataBean> fileList = new ArrayList<>();
                EventDataBean fileBean = new EventDataBean();
                fileBean.localPath = filePath;
                fileList.add(fileBean);
                CosFileManager.getInstance(BaseApplication.instance).uploadFile(fileList,newLoadListener);
            }

            @Override
            public void modelFail() {
                super.modelFail();
                if(loadingDialog!=null)
                    loadingDialog.dismiss();
            }

            @Override
            public void modelComplete() {
                super.modelComplete();
                if(loadingDialog!=null)
                    loadingDialog.dismiss();
            }
        });
    }
}
