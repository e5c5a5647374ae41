/*
 * Loads all of a patient's inspection images from the server, groups them by inspection_date into
 * ProfileFileBean sections and drives a RecyclerView of those sections. The fileBeans list is the
 * same instance the adapter created in initList holds, so every refresh clears and refills that
 * list and then notifies the adapter. initList must run before requestAllPic or
 * changeAllDataEditStatus, because both use the adapter. Clicks either toggle an image's selection
 * in edit mode or open the image for browsing. The selected images and the full data can be read
 * back as flat lists.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.valroza.quasarpatientproject.adapter.ProfileFileAdapter;
import com.valroza.quasarpatientproject.bean.ProfileFileBean;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.ProfileFileView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ProfileFilePresenter extends BasePresenter<ProfileFileView> {

    //适配器
    private ProfileFileAdapter fileAdapter;

    //数据源
    private List<ProfileFileBean> fileBeans = new ArrayList<>();

    public void initList(RecyclerView fileList) {
        fileList.setLayoutManager(new CrashLinearLayoutManager(fileList.getContext()));
        fileAdapter = new ProfileFileAdapter(fileBeans);
        fileList.setAdapter(fileAdapter);

        fileAdapter.setListener(picItemClickListener);
    }

    /**
     * In edit mode a click flips the image's select flag, redraws through the second argument and
     * lets the view refresh its selection state; otherwise the image is handed to the view to
     * browse.
     */
    private ProfileFileAdapter.PicItemClickListener picItemClickListener = (data, view) -> {
        if (data.editStatus) {
            data.select = !data.select;
            view.notifyDataSetChanged();
            getView().refreshSelectStatus();
        } else {
            getView().showBrowserPicData(data);
        }
    };

    /**
     * Walks every section in display order and collects the images whose select flag is set; the
     * result is empty when nothing is selected.
     */
    public List<InspectionFileUploadBean> getCurrentSelectDatas() {
        List<InspectionFileUploadBean> currentSelectData = new ArrayList<>();
        for (ProfileFileBean profileFileBean : fileBeans) {
            for (InspectionFileUploadBean bean : profileFileBean.getPicBeanList()) {
                if (bean.select) {
                    currentSelectData.add(bean);
                }
            }
        }

        return currentSelectData;
    }

    /**
     * Selection is cleared whenever the mode changes, so selections never carry over from one edit
     * session to the next.
     */
    public void changeAllDataEditStatus(boolean enablePicEditMode) {
        for (ProfileFileBean profileFileBean : fileBeans) {
            for (InspectionFileUploadBean bean : profileFileBean.getPicBeanList()) {
                bean.editStatus = enablePicEditMode;
                bean.select = false;
            }
        }
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * 获取到所有图片的接口请求，将图片分组展示
     * 获取到图片之后，将图片按照日期分组
     *
     * @param patientID
     */
    public void requestAllPic(String patientID) {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", patientID);
        HttpModel.requestDataNew("https://api.example/files/getAllFile", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement element, String code) {
                // Only code "0" changes the list; any other code leaves what is shown untouched,
                // and a JSON null result empties it.
                if ("0".equals(code)) {
                    if (element instanceof JsonNull) {
                        fileBeans.clear();
                        fileAdapter.notifyDataSetChanged();
                    } else {
                        //对于返回的数据进行分组处理
                        List<LinkedTreeMap> rawData = new ArrayList<>();
                        // The result is an array of arrays of objects, and these loops flatten it,
                        // e.g. [[a,b],[c]] gives three maps a, b, c. Gson reads each object into a
                        // LinkedTreeMap here because the target type is a raw List.
                        List<List> objectList = getObjectList(element.toString(), List.class);
                        for (int i = 0; i < objectList.size(); i++) {
                            for (int j = 0; j < objectList.get(i).size(); j++) {
                                rawData.add((LinkedTreeMap) objectList.get(i).get(j));
                            }
                        }
                        Gson mGson = new Gson();
                        // Re-serialising the maps lets GsonConvertUtil build typed
                        // InspectionFileUploadBean objects from them.
                        String data = mGson.toJson(rawData);

                        // groupingBy rejects a null key, so an item without an inspection_date
                        // is grouped under an empty key here.
                        Map<String, List<InspectionFileUploadBean>> map = GsonConvertUtil.getInstance().strConvertArray(InspectionFileUploadBean.class, data).stream().collect(Collectors.groupingBy(inspection_data -> inspection_data.inspection_date == null ? "" : inspection_data.inspection_date));
                        // Flattening the map only reorders items by group; the final order comes
                        // from the sort below.
                        List<InspectionFileUploadBean> convertDatas = new ArrayList<>();
                        for (String key : map.keySet()) {
                            convertDatas.addAll(map.get(key));
                        }

                        for (InspectionFileUploadBean data1 : convertDatas) {
                            // Numbers that passed through LinkedTreeMap come back as doubles, so a
                            // status of 1 arrives as "1.0"; parsing and casting to int turns it
                            // back into "1".
                            data1.status = (int) Float.parseFloat(data1.status) + "";
                            data1.file_type = (int) Float.parseFloat(data1.file_type) + "";
                        }

                        //对数据进行排序
                        Collections.sort(convertDatas);
                        List<ProfileFileBean> sortDatas = new ArrayList<>();
                        for (InspectionFileUploadBean data1 : convertDatas) {
                            // The first item always opens a section, even when its date is null.
                            if (sortDatas.size() == 0) {
                                ProfileFileBean fileBean = new ProfileFileBean();
                                fileBean.setDate(data1.inspection_date);
                                fileBean.setPicBeanList(new ArrayList<>());
                                fileBean.getPicBeanList().add(data1);
                                sortDatas.add(fileBean);
                            } else if (data1.inspection_date == null) {
                                break;
                            } else if (data1.inspection_date.equals(sortDatas.get(sortDatas.size() - 1).getDate())) {
                                sortDatas.get(sortDatas.size() - 1).getPicBeanList().add(data1);
                            } else {
                                ProfileFileBean fileBean = new ProfileFileBean();
                                fileBean.setDate(data1.inspection_date);
                                fileBean.setPicBeanList(new ArrayList<>());
                                fileBean.getPicBeanList().add(data1);
                                sortDatas.add(fileBean);
                            }
                        }

                        //进行数据填充
                        fileBeans.clear();
                        fileBeans.addAll(sortDatas);
                        fileAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Parses the string as a JSON array and converts each element to cls; if parsing fails, the
     * stack trace is printed and the elements converted so far are returned, so the caller may get
     * an empty or partial list.
     */
    public static <T> List<T> getObjectList(String json, Class<List> cls) {
        List<T> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JsonArray arry = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement jsonElement : arry) {
                list.add(gson.fromJson(jsonElement, (Type) cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Converts by serialising the list to JSON and reading it back as an array of cls;
     * Arrays.asList makes the result fixed-size.
     */
    public static <T> List<T> getList(List<T> list, Class<T[]> cls) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return Arrays.asList(gson.fromJson(json, cls));
    }

    /**
     * 获取到所有的数据
     *
     * @return
     */
    public List<InspectionFileUploadBean> getAllPicData() {
        // Returns every image across all sections in display order, selected or not.
        List<InspectionFileUploadBean> currentSelectData = new ArrayList<>();
        for (ProfileFileBean profileFileBean : fileBeans) {
            currentSelectData.addAll(profileFileBean.getPicBeanList());
        }
        return currentSelectData;
    }
}
