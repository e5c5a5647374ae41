/*
 * Drives a lab-sheet screen. It loads one sheet for a date, or the previous or next one, from the
 * server and keeps a JSON deep copy of that response in netInspectionBean. The working items are
 * split into one InspectionDataFragment per inspection name, with a matching tab, and handed to
 * the view. The user can edit values, add items or whole new sheets, and upload or OCR-scan
 * pictures. checkInspectionData checks pictures, data and ranges before the doctor dialog, and
 * saveInspection posts the edited items with attributes taken from the copy. initPicList must run
 * before any picture or OCR call.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.CosFileManager;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.InspectionPicAdapter;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.InspectionAllInfoNetBean;
import com.valroza.quasarpatientproject.bean.InspectionDataBean;
import com.valroza.quasarpatientproject.bean.InspectionDiagnoseDoctorBean;
import com.valroza.quasarpatientproject.bean.InspectionNoDailyMedicineBean;
import com.valroza.quasarpatientproject.bean.InspectionUserBean;
import com.valroza.quasarpatientproject.bean.NetCalendarInspectionBean;
import com.valroza.quasarpatientproject.bean.OrcInspectionDataBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.CosFileLoadListener;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.fragment.InspectionDataFragment;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.test.TabBean;
import com.valroza.quasarpatientproject.test.TabRecyclerView;
import com.valroza.quasarpatientproject.view.InspectionView;
import com.valroza.quasarpatientproject.widget.WidgetCalendarView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingDialog;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.DiagnoseBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.util.DateUtils;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view type is fixed to InspectionView, so getView() returns that view, which holds the page
 * adapter, pager and tab views this presenter reads and changes.
 */
public class InspectionPresenter extends BaseUploadFilePresenter<InspectionView> {

    /**
     * Read once when the presenter is built. The load, previous and next requests return early
     * when it is null or has no id, while several other methods read DBManager again directly.
     */
    private UserInfo userInfo = DBManager.getInstance().getUserInfo();
    private RecyclerView picView;
    /**
     * The same list object is given to picAdapter, so refreshPicList changes it in place and
     * notifies the adapter. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<InspectionFileUploadBean> picBeans;
    private InspectionPicAdapter picAdapter;

    //诊断和医嘱信息
    private InspectionAllInfoNetBean netInspectionBean;

    //患者就诊卡
    private InspectionUserBean userBean;

    /**
     * Used only by ocrPic. It is created in initPicList and cannot be cancelled by the user, so it
     * stays up until the OCR request completes.
     */
    private LoadingDialog loadingDialog;

    /**
     * Creates picBeans, picAdapter and loadingDialog. addInspectionPic, refreshPicList,
     * clickPicView, checkInpsectionPic and ocrPic all use them without a null check. The list
     * scrolls horizontally.
     */
    public void initPicList(RecyclerView recyclerView){
        picView = recyclerView;
        picBeans = new ArrayList<>();
        picAdapter = new InspectionPicAdapter(picBeans);
            picAdapter.setPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getView().getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(picAdapter);
        loadingDialog = new LoadingDialog(getView().getContext());
        loadingDialog.setCancelable(false);
    }

    /**
     * Uploads through the shared CosFileManager with newLoadListener, so the finished beans go to
     * the view's loadFileSuccess.
     */
    public void uploadFiles(List<BaseFileUploadBean> files){
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(files,newLoadListener);
    }

    /**
     * Uses the same upload call as uploadFiles, but with newLoadScanListener, so the progress
     * dialog shows text and the results go to loadScanSuccess instead.
     */
    public void scanFiles(List<BaseFileUploadBean> files){
        CosFileManager.getInstance(BaseApplication.instance).uploadFile(files,newLoadScanListener);
    }

    /**
     * 加载所有文件的回调
     */
    private CosFileLoadListener newLoadListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoDismissDialog(getView().getContext());
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> fileBeans) {
            LoadingManager.calcelLoading();
            getView().loadFileSuccess(fileBeans);
        }
    };

    /**
     * 化验单图片上传识别回调
     */
    private CosFileLoadListener newLoadScanListener = new CosFileLoadListener() {
        @Override
        public void fileLoadStart() {
            LoadingManager.showAutoTextDismissDialog(getView().getContext(),"识别中...");
        }

        @Override
        public <T extends BaseFileUploadBean> void fileLoadFinish(List<T> fileBeans) {
            LoadingManager.dismissLoading();
            getView().loadScanSuccess(fileBeans);
        }
    };


    /**
     * Appends the new pictures after the current ones, shows them, scrolls to the last one and
     * saves the whole list to the server. With 2 shown and 1 added, the list has 3 entries and
     * scrolls to index 2.
     */
    public void addInspectionPic(List<InspectionFileUploadBean> bindingFiles){
        // A fresh list is built because refreshPicList clears picBeans before adding. Passing
        // picBeans itself would empty it.
        List<InspectionFileUploadBean> pics = new ArrayList<>();
        pics.addAll(picAdapter.getData());
        for (InspectionFileUploadBean bean :
                bindingFiles) {
            pics.add(bean);
        }
        refreshPicList(pics);
        picView.smoothScrollToPosition(pics.size() - 1);
        saveInspectionPic(pics);
    }

    /**
     * Sends the full picture list for the date on screen. If the view has no date, the current
     * date from CalendarUtil is used instead.
     */
    public void saveInspectionPic(List<InspectionFileUploadBean> pics){
        Map<String,Object> map = new HashMap<>();
        String currentInspectionDate = getView().getCurrentInspectionDate();
        String date =
                TextUtils.isEmpty(currentInspectionDate) ? CalendarUtil.getDate() : currentInspectionDate;
        // Only the first ten characters of the date are sent, so the date string must be at least
        // ten characters long or substring throws.
        map.put("inspection_date",date.substring(0,10));
        map.put("patient_id",DBManager.getInstance().getUserInfo().getUserId());
        map.put("json_pic",pics);
        HttpModel.requestDataNew("https://api.server.example/files/modifyPic", map, (element, code) -> {
            if ("0".equals(code)) {
              // On success the sheet is reloaded with isPreOrNext false. That refreshes the date,
              // pictures and diagnose status but keeps the current fragments and any values typed
              // into them.
              picView.smoothScrollToPosition(picBeans.size() - 1);
                getInspectionData(getView().getCurrentInspectionDate(),false);
            }

        });
    }

    /**
     * isPreOrNext set to true rebuilds every page and tab from the response. Set to false, it only
     * refreshes the date, pictures and diagnose status.
     */
    public void getInspectionData(String date,boolean isPreOrNext){
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) return;
        Map<String,Object> map = new HashMap<>();
        map.put("patient_id", userInfo.getUserId());
        if (TextUtils.isEmpty(date)) date = getDate();
        map.put("inspection_date", date.substring(0,10));
        // The lambda below needs an effectively final variable, and date may have been reassigned
        // by the empty-date fallback.
        String finalDate = date;
        HttpModel.requestDataNew("https://api.server.example/inspection/get", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                switch (code){
                    case "0":
                        InspectionAllInfoNetBean inspectionAll =
                                GsonConvertUtil.getInstance().jsonConvertObj(InspectionAllInfoNetBean.class,data);
                        requestInspectionDataResult(inspectionAll, finalDate,true, isPreOrNext);
                        break;
                }
                // The loading dialog is closed for every code. Codes other than "0" are dropped
                // with no message.
                LoadingManager.calcelLoading();
            }

            @Override
            public void onError(Throwable e) {
                LoadingManager.calcelLoading();
            }
        });
    }


    /**
     * Always takes the ask date branch when called from getInspectionData. getPreInspection and
     * getNextInspection pass false and use the date the server returned.
     */
    private void requestInspectionDataResult(InspectionAllInfoNetBean inspection, String date, boolean isUseAskDate, boolean isPreOrNext){
                //复制一份为了提交时便于比较
                String json = GsonConvertUtil.getInstance().beanConvertJson(inspection);
                // The JSON round trip makes an independent snapshot. Later edits to the working
                // beans, which end up in the fragments, do not change netInspectionBean, so
                // checkDataChange and saveInspection can compare against the server state.
                netInspectionBean =
                        GsonConvertUtil.getInstance().strConvertObj(InspectionAllInfoNetBean.class,json);

                List<InspectionDataBean> inspectionDatas = inspection.getJson_inspection_data();
                for (InspectionDataBean dataBean :
                        inspectionDatas) {
                    // Attributes "1" and "2" become "0" on the working copy only. The snapshot
                    // keeps the server values, and saveInspection copies them back before posting.
                    if (dataBean.getAttribute().equals("1") || dataBean.getAttribute().equals("2")){
                        dataBean.setAttribute("0");
                    }
                    //化验项为血药浓度
                    if ("血药浓度".equals(dataBean.getInspection_name())){
                        //有替换项且此项数据不是检查项
                        if (inspection.getcMax() != null && inspection.getcMax().size() > 0
                                && !"1".equals(dataBean.getFlag())){
                            //存在替换
                            if (!TextUtils.isEmpty(dataBean.getItem_name()) && inspection.getcMax().contains(dataBean.getItem_name())){
                                //设置为有效
                                dataBean.setAttribute("0");
                            }else if (TextUtils.isEmpty(dataBean.getItem_value())){//未替换的空白项
                                // Example when cMax holds "A": item "A" becomes "0" even if empty,
                                // an empty item "B" becomes "3", and item "B" with a value becomes
                                // "0". Nothing changes when cMax is null or empty, or when flag is
                                // "1".
                                dataBean.setAttribute("3");//配置为不可编辑灰色
                            }else {
                                //设置为有效
                                dataBean.setAttribute("0");
                            }
                        }
                    }
                }
                if (isUseAskDate){
                    // Values are wiped when the asked date and the returned date differ in their
                    // first ten characters. This keeps values from another day's sheet from
                    // showing as this day's data.
                    clearInsepctionData(inspectionDatas,inspection.getAsk_inspection_date(),inspection.getInspection_date());
                    getView().setCurrentInspectionDate(inspection.getAsk_inspection_date().substring(0,10));
                }else {//选择日期查询
                    getView().setCurrentInspectionDate(inspection.getInspection_date().substring(0,10));
                }
                // The picture list is always replaced from the response, so pictures added locally
                // but not saved are dropped.
                refreshPicList(inspection.getJson_pic());
                if (isPreOrNext){
                    // Pages are rebuilt from the working beans before the view reloads, so the
                    // fragments hold these same bean objects that the user will edit.
                    inspectionDataDispatch(inspectionDatas);
                    getView().reloadData();
                }
               // Called after every load, whichever date branch was taken.
               getView().changeDiagnoseSuggestStatus(inspection);
    }

    /**
     * Clears and refills the list the adapter holds, rather than replacing it, so the adapter
     * keeps the same backing list.
     */
    public void refreshPicList(List<InspectionFileUploadBean> pics){
        picBeans.clear();
        picBeans.addAll(pics);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * The first pass collects distinct inspection names in order of first appearance and makes one
     * tab and one fragment per name. Only the first tab is selected. The second pass gives each
     * fragment every item with its name. Example: items named A, B, A give tabs A and B, with
     * fragment A holding items 1 and 3 and fragment B holding item 2.
     */
    private void inspectionDataDispatch(List<InspectionDataBean> inspectionDatas){
        List<InspectionDataFragment> fragments = new ArrayList<>();
        List<TabBean> tabBeans = new ArrayList<>();
        for (InspectionDataBean inspectionDataBean : inspectionDatas) {
            boolean isInspection = false;
            for (TabBean bean :
                    tabBeans) {
                if (inspectionDataBean != null && bean != null && inspectionDataBean.getInspection_name()!= null && inspectionDataBean.getInspection_name().equals(bean.getContent())){
                   isInspection = true;
                   break;
                }
            }
            if (!isInspection){
                TabBean bean = new TabBean();
                bean.setContent(inspectionDataBean.getInspection_name());
                if (tabBeans.size() == 0)
                    bean.setSelect(true);
                tabBeans.add(bean);
                fragments.add(InspectionDataFragment.getInstance(inspectionDataBean.getInspection_name()));
            }

        }
        for (InspectionDataFragment fragment : fragments) {
            List<InspectionDataBean> fragmentDatas = new ArrayList<>();
            for (InspectionDataBean generalDataBean :
                    inspectionDatas) {
                if (!TextUtils.isEmpty(generalDataBean.getInspection_name()) && generalDataBean.getInspection_name().equals(fragment.getTitleTag())){
                    fragmentDatas.add(generalDataBean);
                }
            }
            // Items are matched by the fragment's title tag, so a fragment only gets items whose
            // inspection name equals that tag exactly.
            fragment.setInspectionData(fragmentDatas);
        }
        // The view receives fresh fragment and tab lists and replaces whatever pages it showed
        // before.
        getView().showPageDatas(fragments,tabBeans);
    }


    /**
     * 清除不同日期化验单内已填入的检验数据，保存检验单清空时根据上次日期准备
     */
    private void clearInsepctionData(List<InspectionDataBean> inspectionBeans,String inspectionNowDate,String
            inspectionNetDate){
        //请求日期和返回的数据不一致才清除
        if (inspectionNetDate == null || inspectionNowDate == null || !inspectionNowDate.substring(0,10).equals(inspectionNetDate.substring(0,10))) {
            // Values stay only when both dates are present and their first ten characters match.
            // Otherwise every item's value is set to "", in place. checkDataChange also calls this
            // on the snapshot's items.
            for (InspectionDataBean bean : inspectionBeans) {
                bean.setItem_value("");
            }
        }
    }

    /**
     * 清除不同日期化验单内已填入的检验数据，保存化验单无论是否有以前日期直接清空
     */
    private void clearInsepctionData2(List<InspectionDataBean> inspectionBeans,String inspectionNowDate,String
            inspectionNetDate){
        //这里直接清空
        for (InspectionDataBean bean : inspectionBeans) {
            bean.setItem_value("");
        }

    }

    /**
     * The user id is sent both as patient_id and as user_id. The request date falls back to
     * getDate() and is cut to ten characters.
     */
    public void getPreInspection(String dateStr){
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) return;
        Map<String,Object> map = new HashMap<>();
        map.put("patient_id", userInfo.getUserId());
        map.put("user_id", userInfo.getUserId());
        map.put("inspection_date",
              (TextUtils.isEmpty(dateStr) ?
        getDate() : dateStr).substring(0,10));
        HttpModel.requestDataNew("https://api.server.example/inspection/pre", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                switch (code){
                    case "0":
                        InspectionAllInfoNetBean inspectionAll =
                                GsonConvertUtil.getInstance().jsonConvertObj(InspectionAllInfoNetBean.class,data);
                        // isUseAskDate false means no values are cleared and the screen date comes
                        // from the returned sheet. isPreOrNext true rebuilds every page.
                        requestInspectionDataResult(inspectionAll,"",false,true);
                        break;
                    case "1005001":
                        // Code 1005001 only shows a hint, and the current sheet stays on screen.
                        getView().showTextHint("没有上一次了");
                        break;
                }
            }

            @Override
            public void onComplete() {
                // The loading dialog is closed in onComplete here, not in onNext as in
                // getInspectionData.
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Works like getPreInspection but asks for the following sheet. Code 1005002 shows the "no
     * next sheet" hint.
     */
    public void getNextInspection(String dateStr){
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) return;
        Map<String,Object> map = new HashMap<>();
        map.put("patient_id", userInfo.getUserId());
        map.put("user_id", userInfo.getUserId());
        map.put("inspection_date",
                (TextUtils.isEmpty(dateStr) ?
                        getDate() : dateStr).substring(0,10));
        HttpModel.requestDataNew("https://api.server.example/inspection/next", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                switch (code){
                    case "0":
                        InspectionAllInfoNetBean inspectionAll =
                                GsonConvertUtil.getInstance().jsonConvertObj(InspectionAllInfoNetBean.class,data);
                        requestInspectionDataResult(inspectionAll,"",false,true);
                        break;
                    case "1005002":
                        getView().showTextHint("没有下一次了");
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }


    /**
     * The day must be non-empty but is never sent. The request covers the whole month: begin_date
     * is built from the date_calendar string resource with day "01", and date is "year-month".
     */
    public void getInspectionCalender(final WidgetCalendarView calendarView,String year,
                                      String month, String day){
        if (TextUtils.isEmpty(year) || TextUtils.isEmpty(month) || TextUtils.isEmpty(day))return;
        Map<String,Object> map = new HashMap<>();
        map.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        map.put("begin_date", BaseApplication.instance.getResources().getString(R.string.date_calendar,year,month,"01"));
        map.put("date",String.format("%s-%s",year,month) );
        HttpModel.requestDataNew("https://api.server.example/inspection/signs", map, (data, code) -> {
            switch (code){
                case "0":
                    // Only code "0" updates the calendar. Other codes leave the current marks
                    // unchanged.
                    showCalendarData(calendarView,data);
                    break;
            }
        });
    }

    /**
     * Parses the response as an array of sign beans. If parsing gives null, it returns before
     * touching the calendar, so marks already shown stay in place.
     */
    private void showCalendarData(final WidgetCalendarView calendarView, JsonElement data){
        List<NetCalendarInspectionBean.InspectionSignsBean> signs =
                GsonConvertUtil.getInstance().jsonConvertArray(NetCalendarInspectionBean.InspectionSignsBean.class,data);
        if (signs == null) return;
            calendarView.setCalendarData(signs == null ? new ArrayList<>() : signs);
    }

    /**
     * 点击图片查看
     */
    public void clickPicView(List<InspectionFileUploadBean> bindingFiles,int position){
        // editStatus is reset on the given files, but the browser is opened on picBeans. position
        // must therefore be an index into the full picture list.
        for (InspectionFileUploadBean bean :
                bindingFiles) {
            bean.editStatus = false;
        }
        getView().lookPicBrowser(picBeans,position);
    }

    /**
     * 检查添加的化验量是否合规范,不合格提示
     */
    public boolean checkAddInspectionValue(boolean isNewOrOldTab, String title, String name, String value, String max, String min, String measure){
        // Checks run in a fixed order. The first failure shows a single hint and returns false.
        // The order is names, lone ".", the reference pair, duplicates, then the result range.
        if (TextUtils.isEmpty(title)){
            getView().showTextHint("请输入化验单名称");
            return false;
        }
        if (TextUtils.isEmpty(name)){
            getView().showTextHint("请输入化验项");
            return false;
        }
        // An empty value is allowed, but a lone "." is rejected. The same goes for max and min on
        // the next check.
        if (".".equals(value)){
            getView().showTextHint("请输入正确参结果");
            return  false;
        }
        if (".".equals(max) || ".".equals(min)){
            getView().showTextHint("请输入正确参考值");
            return false;
        }
        //检验项的参考值可不填写
        if (TextUtils.isEmpty(max)){
            // Both reference values empty passes. Only one filled fails and asks for the missing
            // one.
            if (!TextUtils.isEmpty(min)){
                getView().showTextHint("请输入最大参考值");
                return false;
            }
        }else if (TextUtils.isEmpty(min)){
            getView().showTextHint("请输入最小参考值");
            return false;
        }else {//填写参考值
            if (max.startsWith(".")) {max = "0" + max;}
            if (min.startsWith(".")) min = "0" + min;
            // Non-numeric input throws NumberFormatException from Float.parseFloat. Equal values
            // fail: max "10" with min "10" is rejected, as is max "9.5" with min "10".
            if (Float.parseFloat(max) <= Float.parseFloat(min)){
                getView().showTextHint("最大参考值必须大于最小参考值");
                return false;
            }
        }
        //检测是否重复添加
        if (isNewOrOldTab){//新化验单，判断化验单名称和化验项
            // For a new sheet, the title must not match any page's title tag, and the item name
            // must not match any item on any page.
            List<InspectionDataFragment> fragments = getView().getPageAdapter().getmFragments();
            for (InspectionDataFragment fragment : fragments) {
                if (title.equals(fragment.getTitleTag())) {
                    getView().showTextHint(title + "已经存在");
                    return false;
                }
                for (InspectionDataBean dataBean : fragment.getDataBeans()) {
                    if (name.equals(dataBean.getItem_name())) {
                        getView().showTextHint(name + "已经存在");
                        return false;
                    }
                }
            }
        }else {//老化验单
            // For an existing sheet, only the item name is checked, across every page.
            List<InspectionDataFragment> fragments = getView().getPageAdapter().getmFragments();
            for (InspectionDataFragment adapterFragment : fragments) {
                for (InspectionDataBean inspectionDataBean : adapterFragment.getDataBeans()) {
                    if (name.equals(inspectionDataBean.getItem_name())){
                        getView().showTextHint(name + "已经存在");
                        return false;
                    }
                }
            }
        }

        //检验的结果不能小于最小参考值的1/10
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(min)){
            // Example: min "5" gives 0.5, so a value of "0.4" fails with a hint showing 0.5. Min
            // "50" gives 5.0, which equals its int part, so the hint shows "5".
            float mul = Float.parseFloat(min) / 10f;
            if (Float.parseFloat(value) < mul){
                int mu = (int)mul;
                if (mu == mul){
                    getView().showTextHint(name + "不可小于" + mu);
                }else{
                    getView().showTextHint(name + "不可小于" + mul);
                }

                return false;
            }
        }
        //检验的结果不能大于最大参考值的10倍
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(max)){
            // Example: max "12.5" gives 125.0, which is shown as 125, and a value of "130" fails.
            // This check only runs when a value and a max are both present.
            float mul = Float.parseFloat(max) * 10f;
            if (Float.parseFloat(value) > mul){
                int mu = (int)mul;
                if (mu == mul){
                    getView().showTextHint(name + "不可大于" + mu);
                }else{
                    getView().showTextHint(name + "不可大于" + mul);
                }
                return false;
            }
        }
        return true;
    }


    /**
     * 添加化验项目
     */
    public void addInspectionItem(boolean isNewOrOldTab, String title,String name,String value,String max,String min,String measure){
        // max and min must not be null, because startsWith would throw. This is meant to run after
        // checkAddInspectionValue has passed. A leading "." gets a "0" so the stored text reads
        // "0.5", not ".5".
        if (max.startsWith(".")) {max = "0" + max;}
        if (min.startsWith(".")) min = "0" + min;
        // A new sheet gets an unselected tab and two beans. The first is a header bean with flag
        // "3", attribute "1" and only the sheet name. The second is the item bean with flag "4"
        // and attribute "2".
        if (isNewOrOldTab){//新化验单
            getView().getTabBeans().add(new TabBean(false, title));

            List<InspectionDataBean> newTabDatas = new ArrayList<>();
            InspectionDataBean dataBean = new InspectionDataBean();
            dataBean.setInspection_name(title);
            dataBean.setFlag("3");
            dataBean.setAttribute("1");
            newTabDatas.add(dataBean);

            InspectionDataBean bean = new InspectionDataBean();
            bean.setInspection_name(title);
            bean.setFlag("4");
            bean.setAttribute("2");
            bean.setItem_name(name);
            bean.setItem_value(value);
            if (!TextUtils.isEmpty(max) && !TextUtils.isEmpty(min)) {
                bean.setStandard_value(min +"-" + max);
                // Dividing by ten always gives a terminating decimal, so BigDecimal.divide without
                // a scale does not throw. Example: min "3.5" and max "5.5" give standard "3.5-5.5"
                // and bounds built from 0.35 and 55.0, formatted by formatFloatStr with 3.
                BigDecimal valueOne = new BigDecimal(min).divide(new BigDecimal(10));
                BigDecimal valueTen = new BigDecimal(max).multiply(new BigDecimal(10));
                bean.setBoundary_value(DateUtils.formatFloatStr(valueOne+"",3)
                        +"-"+DateUtils.formatFloatStr(valueTen+"",3));
            }
            bean.setDose_name(measure);
            newTabDatas.add(bean);

            InspectionDataFragment fragment = InspectionDataFragment.getInstance(title);
            fragment.setInspectionData(newTabDatas);
            // The fragment is added straight into the adapter's list. Both tab views are then
            // reset to the same TabBeans list before notifying the adapter.
            getView().getPageAdapter().getmFragments().add(fragment);
            ((TabRecyclerView)getView().getBottomTab()).setTabDatas(getView().getTabBeans());
            ((TabRecyclerView)getView().getTopTab()).setTabDatas(getView().getTabBeans());
            getView().getPageAdapter().notifyDataSetChanged();
            //设置跳转页面
            getView().getDataPager().setCurrentItem(getView().getPageAdapter().getmFragments().size() - 1);
        }else {//老表单添加仍然添加到当前页面
            // On an existing sheet, one bean with flag "4" and attribute "2" is added to the page
            // currently shown in the pager, whatever title was passed. Both tab bars then scroll
            // to that page.
            InspectionDataBean dataBean = new InspectionDataBean();
            dataBean.setInspection_name(title);
            dataBean.setItem_name(name);
            dataBean.setItem_value(value);
            if (!TextUtils.isEmpty(max) && !TextUtils.isEmpty(min)) {
                dataBean.setStandard_value(min +"-" + max);
                BigDecimal valueOne = new BigDecimal(min).divide(new BigDecimal(10));
                BigDecimal valueTen = new BigDecimal(max).multiply(new BigDecimal(10));
                dataBean.setBoundary_value(DateUtils.formatFloatStr(valueOne+"",3)
                        +"-"+DateUtils.formatFloatStr(valueTen+"",3));
            }
            dataBean.setDose_name(measure);
            dataBean.setFlag("4");
            dataBean.setAttribute("2");
            getView().getPageAdapter().getmFragments().get(getView().getDataPager().getCurrentItem()).addDataItem(dataBean);
            getView().getBottomTab().smoothScrollToPosition(getView().getDataPager().getCurrentItem());
            getView().getTopTab().smoothScrollToPosition(getView().getDataPager().getCurrentItem());
        }
    }



    /**
     * Requires a loaded snapshot, since netInspectionBean is read without a null check.
     * isTempSave marks a save without a submit (every caller but the submit to doctors).
     * isChangePage marks a silent auto-save: no dialog, and the response is ignored.
     */
    public void saveInspection(final List<InspectionDiagnoseDoctorBean> doctors, boolean isTempSave,final boolean isChangePage){
        List<InspectionDataBean> inspectionBeans =
                new ArrayList<>();
        // Does nothing when there are no pages, so no request is made and no dialog is shown.
        if (getView().getPageAdapter().getmFragments() == null || getView().getPageAdapter().getmFragments().isEmpty()) {
            return;
        }
        //自动保存时先确认是否填写了数据
        if (isChangePage){
            // An auto-save only goes ahead if at least one item on any page has a non-empty value.
            boolean hasData = false;
            for (InspectionDataFragment fragment : getView().getPageAdapter().getmFragments()) {//循环遍历所有的化验单
                for (int j = 0; j < fragment.getDataBeans().size(); j++) {
                    if (!TextUtils.isEmpty(fragment.getDataBeans().get(j).getItem_value())){
                        hasData = true;
                        break;
                    }
                }
            }
            //如果没有数据就返回
            if (!hasData) return;
        }

        // Starts at 1 and becomes 2 at the first item whose isWarnItem is true. Only that first
        // item is logged. The final value is sent as warn_sign.
        int warnSign = 1;
        //遍历化验单
        for (int i = 0; i < getView().getPageAdapter().getmFragments().size(); i++) {
            //当前化验单
            InspectionDataFragment fragment = getView().getPageAdapter().getmFragments().get(i);
            //化验项目
            for (int j = 0; j < fragment.getDataBeans().size(); j++) {
                InspectionDataBean bean = fragment.getDataBeans().get(j);
                // A trailing "." is trimmed in place, so "12." is stored as "12" and the page
                // shows it too. On auto-save an empty value is set to "", which also turns a null
                // value into "".
                if (!TextUtils.isEmpty(bean.getItem_value()) && bean.getItem_value().endsWith(".")){
                    bean.setItem_value(bean.getItem_value().substring(0,bean.getItem_value().length() -1));
                }else if (TextUtils.isEmpty(bean.getItem_value()) && isChangePage){//切换页面时候值为空置为”“
                    bean.setItem_value("");
                }
                InspectionDataBean dataBean = fragment.getDataBeans().get(j);
                if (warnSign == 1 && dataBean.isWarnItem()){
                    Log.d("异常化验项目",dataBean.getItem_name() + "---" + dataBean.getItem_value());
                    warnSign = 2;
                }
                // Open items are edited on the pages but never sent in json_inspection_data.
                if (!dataBean.isOpenItem())inspectionBeans.add(dataBean);
            }
        }
        //对比网络请求的结果，属性以网络为准
        for (InspectionDataBean one : inspectionBeans) {
            for (InspectionDataBean dataBean : netInspectionBean.getJson_inspection_data()) {
                if (dataBean.getItem_name().equals(one.getItem_name())){
                    one.setAttribute(dataBean.getAttribute());
                    break;
                }
            }
        }

        Map<String,Object> map = new HashMap<>();
        map.put("patient_id",userInfo.getUserId());
        // The ask date is preferred when it is non-empty. The full string is sent, not the first
        // ten characters.
        map.put("inspection_date",
                TextUtils.isEmpty(netInspectionBean.getAsk_inspection_date()) ?
                        netInspectionBean.getInspection_date() : netInspectionBean.getAsk_inspection_date());
        map.put("template_id",netInspectionBean.getTemplate_id());
        map.put("diagnose",netInspectionBean.getJson_diagnose());
        map.put("advice",netInspectionBean.getJson_advice());
        map.put("diagnose_sign",netInspectionBean.getDiagnose_sign());
        map.put("template_version",netInspectionBean.getTemplate_version());
        map.put("version",netInspectionBean.getVersion());
        // "1" marks a temporary save and "0" a submit.
        map.put("submit_sign",isTempSave ? "1" : "0");
        map.put("warn_sign",warnSign);
        map.put("json_inspection_data",inspectionBeans);

        // Doctor ids are joined with commas and no trailing comma. [d1, d2, d3] gives "d1,d2,d3",
        // one doctor gives "d1", and an empty or null list gives "".
        String doctorIds = "";
        if (doctors != null){
            if (doctors.size() == 1){//1个的时候不带“，”号
                doctorIds = doctors.get(0).getDoctor_id();
            }else {//多个需要以”，“号连接
                for (int i = 0; i < doctors.size(); i++) {
                    doctorIds = i < doctors.size() - 1 ? doctorIds +  doctors.get(i).getDoctor_id() + ","
                            : doctorIds + doctors.get(i).getDoctor_id();
                }
            }
            map.put("submitDoctors",doctorIds);
        }else {
            map.put("submitDoctors","");
        }

        HttpModel.requestDataNew("https://api.server.example/inspection/post", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                if (!isChangePage)LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                // Auto-save ignores every response. On code "0", a manual save reloads without
                // rebuilding pages and reads the data as a message string. It then goes to
                // showSubmitSuccess when doctors were given, or to tempSaveSuccess otherwise.
                if (!isChangePage){
                    switch (code){
                        case "0":
                            getInspectionData(getView().getCurrentInspectionDate(),false);
                            String str =  GsonConvertUtil.getInstance().jsonConvertObj(String.class,data);
                            if (doctors != null){
                                getView().showSubmitSuccess(str);
                            }else {
                                getView().tempSaveSuccess(str);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onComplete() {
                if (!isChangePage)LoadingManager.calcelLoading();
            }
        });

    }

    /**
     * Uses the same date choice and comma-joined doctor ids as saveInspection. The free text is
     * sent as content, with type "inspection".
     */
    public void sendCritical(List<InspectionDiagnoseDoctorBean> doctors, String critical){
        Map<String, Object> map = new HashMap<>();
        map.put("patient_id",userInfo.getUserId());
        map.put("record_date",
                TextUtils.isEmpty(netInspectionBean.getAsk_inspection_date()) ?
                        netInspectionBean.getInspection_date() : netInspectionBean.getAsk_inspection_date());
        map.put("type","inspection");
        map.put("content",critical);
        String doctorIds = "";
        if (doctors != null){
            if (doctors.size() == 1){//1个的时候不带“，”号
                doctorIds = doctors.get(0).getDoctor_id();
            }else {//多个需要以”，“号连接
                for (int i = 0; i < doctors.size(); i++) {
                    doctorIds = i < doctors.size() - 1 ? doctorIds +  doctors.get(i).getDoctor_id() + ","
                            : doctorIds + doctors.get(i).getDoctor_id();
                }
            }
            map.put("submitDoctors",doctorIds);
        }else {
            map.put("submitDoctors","");
        }
        HttpModel.requestDataNew("https://api.server.example/inspection/sendCritical", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                if ("0".equals(code)) getView().showTextHint("发送成功");
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });

    }

    /**
     * Runs in order: a loaded snapshot, at least one picture, and at least one value. If nothing
     * changed since load, the doctor dialog opens directly. If something changed, it opens only
     * when checkDataIllage passes.
     */
    public void checkInspectionData(){
        if (netInspectionBean == null) return;

        //先检查图片再检查化验数据
        if (!checkInpsectionPic()) return;
        //化验单中没有任何化验数据时不能提交
        if (!checkDataNotEmpty()) return;
        if (!checkDataChange())//数据无变化，进行下一步
            getView().showSubmitDoctorDialog();
        else if(checkDataIllage()){//数值合法
            getView().showSubmitDoctorDialog();
        }
    }

    /**
     * Open, stable, urine and blood-drug-concentration items are skipped. The first item below its
     * minimum stops the check with one hint, shown without decimals when the minimum is a whole
     * number. Upper bounds are not checked here.
     */
    private boolean checkDataIllage(){
        List<InspectionDataFragment> fragments = getView().getPageAdapter().getmFragments();
        for (InspectionDataFragment fragment : fragments) {
            for (int i = 0; i < fragment.getDataBeans().size(); i++) {
                InspectionDataBean dataBean = fragment.getDataBeans().get(i);
                //开立化验项目排除化验项
                if (dataBean.isOpenItem()) continue;
                //稳定的项目排除
                if (dataBean.isStable()) continue;
                //尿液界面项目排除
                if (dataBean.isUrine()) continue;
                //血药浓度
                if (dataBean.isXG()) continue;
                if (dataBean.isLessThanMins()){
                    if ((int)dataBean.getInputMin() == dataBean.getInputMin()){
                        getView().showTextHint(dataBean.getItem_name() +"不可小于" + (int)dataBean.getInputMin());
                    }else {
                        getView().showTextHint(dataBean.getItem_name() +"不可小于" + dataBean.getInputMin());
                    }

                    return false;
                }
            }

        }
        return true;
    }

    /**
     * One non-empty value on any page is enough. Otherwise the view's no-data dialog is shown and
     * false is returned.
     */
    private boolean checkDataNotEmpty(){
        boolean hasValue = false;
        for (InspectionDataFragment fragment : getView().getPageAdapter().getmFragments()) {
            for (InspectionDataBean dataBean : fragment.getDataBeans()) {
                if (!TextUtils.isEmpty(dataBean.getItem_value())){
                  hasValue = true;
                  break;
                }
            }
        }
        if (hasValue){//如果有数据开始校验正常异常
            return true;
        }else {
            //没有数据弹出提示
            getView().showSubmitNotDataDialog();
            return false;
        }
    }

    /**
     * Counts the adapter's pictures, so only pictures already added to the list count.
     */
    private boolean checkInpsectionPic(){
        if (picAdapter.getData().size() <= 0){
            getView().showTextHint("请上传化验单图片");
            return false;
        }
        return true;
    }



    /**
     * 判断诊断
     */
    public boolean checkDiagnoseData(){
        // True once a sheet has loaded. Before that, a retry hint is shown.
        if (netInspectionBean == null) {
            getView().showTextHint("请稍后重试");
            return false;
        }
        return true;
    }

    /**
     * 获取诊断数据
     */
    public List<DiagnoseBean> getDiagnoseData(){
      // Returns null before the first load, so callers must handle null.
      if (netInspectionBean == null) return null;
      return netInspectionBean.getDiagnose();
    }

    /**
     * 判断医嘱数据
     */
    public boolean checkSuggestData(){
        // Same test and hint as checkDiagnoseData, used before opening the advice data.
        if (netInspectionBean == null ||  netInspectionBean == null) {
            getView().showTextHint("请稍后重试");
            return false;
        }
        return true;
    }

    /**
     * Returns null before the first load, like getDiagnoseData.
     */
    public List<DiagnoseBean> getAdviceData(){
      if (netInspectionBean == null || netInspectionBean == null ) return null;
      return netInspectionBean.getAdvice();
    }

    /**
     * 检查数据是否有变化：
     * 比较当前化验项与原始数据的条数和内容，有差异返回true
     */
    public boolean checkDataChange(){
        // Collects non-open items in page order and compares them with the snapshot: first by
        // count, then item by item by index using toString. Reordering items therefore counts as a
        // change. For example, 3 items on screen against 4 in the snapshot returns true.
        if (netInspectionBean == null) return false;
        List<InspectionDataBean> inspectionBeans = new ArrayList<>();
        for (InspectionDataFragment fragment : getView().getPageAdapter().getmFragments()) {
            for (int i = 0; i < fragment.getDataBeans().size(); i++) {
                InspectionDataBean dataBean = fragment.getDataBeans().get(i);
                //开立化验项目排除
                if (!dataBean.isOpenItem())inspectionBeans.add(dataBean);
            }

        }

        List<InspectionDataBean> netDataBeans =
                netInspectionBean.getJson_inspection_data();
        // Clears the snapshot's values in place with the same date rule used at load. This makes
        // an unchanged, cleared screen compare equal, but it also permanently blanks the
        // snapshot's values.
        if (!TextUtils.isEmpty(netInspectionBean.getAsk_inspection_date())){
            clearInsepctionData(netDataBeans,netInspectionBean.getAsk_inspection_date(),netInspectionBean.getInspection_date());
        }

        if (inspectionBeans.size() != netDataBeans.size()){//数据条数不相等
            return true;
        }else {
            for (int i = 0; i < inspectionBeans.size(); i++) {
                if (!inspectionBeans.get(i).toString().equals(netDataBeans.get(i).toString())){//存在一个数据和网络不相等
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断是否有自己的医生，医生列表增加vip标识，vip医生在前，普通在后
     */
    public void mineDoctors(int type,String middles){
        // Request parameters come from getRequestParams in the base presenter.
        Map<String,Object> map = getRequestParams();
        HttpModel.requestDataNew("https://api.server.example/user/getAllFriends", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                if ("0".equals(code)) {
                    // The doctor list is read from the "datas" array of the response object.
                    JsonArray array = data.getAsJsonObject().getAsJsonArray("datas");
                    List<DoctorInfoBean> doctors = GsonConvertUtil.getInstance().jsonConvertArray(DoctorInfoBean.class,array);
                    if (doctors != null && doctors.size() > 0){
                        // Users of type "2" and those for which isNeedHide is true are removed.
                        // The i-- after each removal re-checks the element that shifted into
                        // place. Example: [a(type 2), b, c(hidden)] removes a, keeps b, then
                        // removes c, leaving [b].
                        for (int i = 0; i < doctors.size(); i++) {
                            //去除护士
                            if (doctors.get(i).getUser_type().equals("2")){
                                doctors.remove(i);
                                i--;
                            }else if (doctors.get(i).isNeedHide()){
                                doctors.remove(i);
                                i--;
                            }
                        }
                    }
                    // If every entry was filtered out, the view's no-doctor dialog is shown
                    // instead of the list.
                    if (doctors.size() == 0){
                        getView().showNotDoctorDialog();
                    }else {                        //按照是否vip排序
                        // Sorts by isVIP parsed as an integer, highest first. Collections.sort is
                        // stable, so doctors with the same value keep their server order. A
                        // non-numeric isVIP throws NumberFormatException.
                        Collections.sort(doctors, (o1, o2) -> {
                            int oneVip = Integer.parseInt(o1.getIsVIP());
                            int twoVip = Integer.parseInt(o2.getIsVIP());
                            if (oneVip < twoVip){
                                return 1;
                            }else if (oneVip > twoVip){
                                return -1;
                            }else {
                                return 0;
                            }

                        });
                        getView().showDoctorListDialog(doctors,type,middles);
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
     * 提交时候询问是否有未开医嘱的用药
     */
    public void requestCompleteOtherMsg(List<InspectionDiagnoseDoctorBean> datas){
        Map<String,Object> map = new HashMap<>();
        map.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        // Sends the screen's current date as the view stores it. After a load, that is the date
        // cut to ten characters.
        map.put("inspection_date",getView().getCurrentInspectionDate());
        HttpModel.requestDataNew("https://api.server.example/inspection/iscpmplete", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // Uses showLoading rather than the auto-dismiss dialog. It is closed in
                // onComplete.
                LoadingManager.showLoading(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String code) {
                switch (code) {
                    case "0":// 0-完成 1005006-未开用药 1005008-未开每日合理用药结果 1005007-未开肾功化验
                        // Code "0" means nothing is missing, and the sheet is submitted with
                        // submit_sign "0" and this doctor list. 1005007 shows type 2 with no
                        // items; 1005006 and 1005008 show type 1 with the server message and data.
                        saveInspection(datas,false,false);
                    break;
                    case "1005007":// 未开肾功化验
                        InspectionNoDailyMedicineBean noInspectionBean =
                                GsonConvertUtil.getInstance().jsonConvertObj(InspectionNoDailyMedicineBean.class, data);
                        getView().showNoMedicineOrDaily("",2,new ArrayList<>());
                        break;
                    case "1005006":// 未开用药
                    case "1005008":// 未开每日合理用药结果
                        InspectionNoDailyMedicineBean bean =
                                GsonConvertUtil.getInstance().jsonConvertObj(InspectionNoDailyMedicineBean.class, data);
                        getView().showNoMedicineOrDaily(bean.getMsg(), 1, bean.getData());
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Exposes the snapshot itself rather than a copy, so callers changing it also change what
     * saves and comparisons read.
     */
    public InspectionAllInfoNetBean getNetInspectionBean() {
        return netInspectionBean;
    }

    /**
     * 获取危急值项目
     */
    public List<InspectionDataBean> getCrisisItem() {
        // Collects non-open items for which isCrisis is true, in page order. The list is empty
        // when there are none.
        List<InspectionDataBean> crisisList = new ArrayList<>();
        for (InspectionDataFragment fragment : getView().getPageAdapter().getmFragments()) {
            for (int i = 0; i < fragment.getDataBeans().size(); i++) {
                InspectionDataBean dataBean = fragment.getDataBeans().get(i);
                if (!dataBean.isOpenItem()) {
                    if (dataBean.isCrisis()) crisisList.add(dataBean);
                }
            }

        }
        return crisisList;
    }

    /**
     * Only code "0" replaces userBean and refreshes the view. Other codes keep the previous card
     * data.
     */
    public void requestUserInfo(){
        Map<String,Object> map = new HashMap<>();
        map.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        map.put("inspection_date",getView().getCurrentInspectionDate());
        HttpModel.requestDataNew("https://api.server.example/inspection/getInfo", map, (data, code) -> {
            switch (code) {
                case "0":
                    userBean = GsonConvertUtil.getInstance().jsonConvertObj(InspectionUserBean.class,data);
                    getView().refreshUserBean(userBean);
                    break;
            }
        });
    }

    /**
     * 获取当前用户vip状态
     */
    public void getVipStatus(String names){
        // Sends no parameters. The commas in names become "、" for display, so "a,b" is shown as
        // "a、b", together with the VIP flag from the response.
        Map<String,Object> map = new HashMap<>();
        HttpModel.requestDataNew("https://api.server.example/user/aMember", map, (data, code) -> {
            switch (code) {
                case "0":
                    Boolean isVip = GsonConvertUtil.getInstance().jsonConvertObj(Boolean.class,data);
                    getView().showCrisisDialog(names.replace(",","、"),isVip);
                    break;
            }
        });
    }

    /**
     * The dialog is shown here rather than in onStart, and closed in onComplete. initPicList must
     * have run first. A non-"0" code, null data and an empty result all show the same "no sheet
     * data recognized" hint.
     */
    public void ocrPic(String url){
        Map<String,Object> map = new HashMap<>();
        map.put("filePath",url);
        loadingDialog.show();
        loadingDialog.setHintMsg("识别中");
        HttpModel.requestDataNew("https://api.server.example/ocr/ocrPic", map, new OnHttpChangeListener<JsonElement>() {
           @Override
            public void onStart(Disposable d) {

          }
          @Override
           public void onNext(JsonElement data, String code) {
              if (code.equals("0")){
                  if (data != null) {
                      List<OrcInspectionDataBean> ocrData = GsonConvertUtil.getInstance().jsonConvertArray(OrcInspectionDataBean.class, data);
                      if (ocrData.isEmpty()) {
                          getView().showTextHint("未识别到化验单数据");
                      } else {
                          getView().showOcrListDialog(ocrData);
                      }
                  }else {
                      getView().showTextHint("未识别到化验单数据");
                  }
              }else {
                  getView().showTextHint("未识别到化验单数据");
              }
           }
           @Override
           public void onComplete() {
              loadingDialog.dismiss();
           }
       });
    }

    /**
     * Gathers every non-open item in page order, then copies value, unit and standard from each
     * OCR bean whose item name matches. When several OCR beans share a name, the last one wins.
     */
    public void setOcrData(List<OrcInspectionDataBean> beans) {
        List<InspectionDataBean> inspectionBeans =
                new ArrayList<>();
        for (int i = 0; i < getView().getPageAdapter().getmFragments().size(); i++) {
            //当前化验单
            InspectionDataFragment fragment = getView().getPageAdapter().getmFragments().get(i);
            //化验项目
            for (int j = 0; j < fragment.getDataBeans().size(); j++) {

                InspectionDataBean dataBean = fragment.getDataBeans().get(j);
                //开立化验项目排除
                if (!dataBean.isOpenItem()) inspectionBeans.add(dataBean);
            }
        }
        for (int i = 0; i < inspectionBeans.size(); i++) {
            for (int j = 0; j < beans.size(); j++) {
                if (inspectionBeans.get(i).getItem_name().equals(beans.get(j).getItem_name())){
                    inspectionBeans.get(i).setItem_value(beans.get(j).getItem_value());
                    inspectionBeans.get(i).setDose_name(beans.get(j).getDose_name());
                    inspectionBeans.get(i).setStandard_value(beans.get(j).getStandard_value());
                }
            }
        }
        // Logs only the items that now have a value, for debugging.
        for (InspectionDataBean data :
                inspectionBeans) {
            if (!TextUtils.isEmpty(data.getItem_value())) {
                Log.d("添加的值-->",data.getItem_name() + "---" + data.getItem_value());
            }
        }
        // Pages are rebuilt only from the non-open items gathered above, so the new pages no
        // longer hold open items.
        inspectionDataDispatch(inspectionBeans);
        //刷新当前页面
        getView().reloadData();
    }
}
