/*
 * Shows one tab of lab-test result rows, named by titleTag, in a RecyclerView whose list and
 * adapter the presenter owns. The host activity feeds rows in through setInspectionData,
 * setOcrInspectionData and addDataItem, and reads them back with getDataBeans. When the presenter
 * asks for input, the fragment opens a delete, reference-range, qualitative, color or clarity
 * dialog and writes the answer back through the presenter or straight into the row bean. titleTag
 * survives recreation through the saved-state bundle, the presenter is rebuilt in onCreate, and
 * deleteAllDataResult needs an InspectionActivity host.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.InspectionActivity;
import com.valroza.quasarpatientproject.bean.InspectionDataBean;
import com.valroza.quasarpatientproject.bean.InspectionUserBean;
import com.valroza.quasarpatientproject.bean.OrcInspectionDataBean;
import com.valroza.quasarpatientproject.presenter.InspectionDataPrestener;
import com.valroza.quasarpatientproject.view.InspectionDataView;
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog;
import com.valroza.quasarpatientproject.widget.dialog.InputMaxMinDialog;
import com.valroza.quasarpatientproject.widget.dialog.QualitativeDialog;
import com.valroza.quasarpatientproject.widget.dialog.SingleSelectDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InspectionDataFragment extends BaseFragment implements InspectionDataView {
    private View rootView;
    private RecyclerView recyclerView;
    private String titleTag;
    private InspectionDataPrestener prestener;
    private InspectionUserBean inspectionUserBean;
    /**
     * Bundle key under which titleTag survives recreation.
     */
    private static final String KEY_TITLE_TAG = "title_tag";

    /**
     * Binds tag and presenter directly; an instance recreated by the system gets both back in
     * onCreate instead.
     */
    public static InspectionDataFragment getInstance(String tag) {
        InspectionDataFragment instance = new InspectionDataFragment();
        instance.titleTag = tag;
        instance.prestener = new InspectionDataPrestener();
        instance.prestener.setView(instance);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (prestener == null) {
            prestener = new InspectionDataPrestener();
            prestener.setView(this);
        }
        // Restores the tag only when it was not already set, so a tag from getInstance is kept.
        if (titleTag == null && savedInstanceState != null) {
            titleTag = savedInstanceState.getString(KEY_TITLE_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TITLE_TAG, titleTag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is reused, but initData still runs on every call and binds the presenter to the
        // list again.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.layout_inspection_fragment,null,false);
        }
        initData();
        return rootView;
    }

    private void initData() {
        recyclerView = rootView.findViewById(R.id.inspection_data);
        // Minimum height is the screen height minus 300dp.
        rootView.setMinimumHeight(ScreenUtils.getScreenHeight(getContext()) - DimenUtil.dp2px(300));
        if (recyclerView != null && prestener != null){
            prestener.initInspectionData(recyclerView);
        }
    }

    /**设置检查数据*/
    public void setInspectionData(List<InspectionDataBean> list){
        // Each delegating method needs the presenter, which exists once getInstance or onCreate
        // has run.
        prestener.setInspectionDatas(list);
    }

    /**设置OCR导入数据*/
    public void setOcrInspectionData(List<OrcInspectionDataBean> list){
        prestener.setOcrInspectionDatas(list);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    public String getTitleTag() {
        return titleTag;
    }

    public void setTitleTag(String titleTag) {
        this.titleTag = titleTag;
    }

    /**获取具体的数据*/
    public List<InspectionDataBean> getDataBeans() {
        return prestener.getDataBeasn();
    }

    /**添加一条数据*/
    public void addDataItem(InspectionDataBean inspectionDataBean) {
        prestener.addDataItem(inspectionDataBean);
    }

    @Override
    public void showDeleteView(InspectionDataBean inspectionDataBean) {
        DeleteDialog deleteDialog = new DeleteDialog(getActivity());
        deleteDialog.show();
        deleteDialog.setClickSureListener(type -> {
            // Type 0 deletes the row; type 1 only closes the dialog.
            switch (type){
                case 0:
                    prestener.deleteItemData(inspectionDataBean);
                    break;
                case 1:
                    deleteDialog.cancel();
                    break;
            }

        });
    }

    @Override
    public void showStandDialog(InspectionDataBean inspectionDataBean) {
        InputMaxMinDialog inputMaxMinDialog = new InputMaxMinDialog(getActivity());
        inputMaxMinDialog.show();
        // -1 on both limits means no range is set yet; otherwise standard_value is split on "-",
        // so "3.5-5.5" prefills min "3.5" and max "5.5".
        if (inspectionDataBean.getMaxWarnings() != -1.0F && inspectionDataBean.getMinWarnings() != -1.0F){
            inputMaxMinDialog.setMinStr(String.valueOf(inspectionDataBean.getStandard_value().split("-")[0]));
            inputMaxMinDialog.setMaxStr(String.valueOf(inspectionDataBean.getStandard_value().split("-")[1]));
        }
        inputMaxMinDialog.setClickAgreeListener(new ClickProxy(v -> {
            String minStr = inputMaxMinDialog.getMinStr();
            String maxStr = inputMaxMinDialog.getMaxStr();
            // Nothing changes unless the presenter accepts the pair; the range is then stored as
            // "min-max".
            if (prestener.checkMinAndMax(minStr,maxStr)){
               if (minStr.contains(".") ){
                   if (maxStr.contains(".") ){
                       inspectionDataBean.setStandard_value(minStr +"-"+ maxStr);
                   }else {
                       inspectionDataBean.setStandard_value(minStr +"-"+ maxStr);
                   }
               }else {
                   if (maxStr.contains(".") ){
                       inspectionDataBean.setStandard_value(minStr +"-"+ maxStr);
                   }else {
                       inspectionDataBean.setStandard_value(minStr +"-"+ maxStr);
                   }
               }
                // The boundary widens the range tenfold on each side: "2-10" gives "0.2-100.0";
                // the float times 0.1 becomes a double, so the low part can carry long decimals.
                inspectionDataBean.setBoundary_value(Float.parseFloat(minStr) * 0.1+"-"+Float.parseFloat(maxStr) * 10);
                // The bean was edited in place, so the whole list is redrawn to show it.
                recyclerView.getAdapter().notifyDataSetChanged();
                inputMaxMinDialog.dismiss();
            }
        }));


    }

    @Override
    public void showQualtiveDialog(InspectionDataBean inspectionDataBean, int postion) {
        QualitativeDialog qualitativeDialog = new QualitativeDialog(getActivity());
        qualitativeDialog.show();
        qualitativeDialog.setTitleContent(inspectionDataBean.getItem_name());
        qualitativeDialog.setClickSureListener((type, data) -> {
            // Only type 1 applies the chosen value; every confirm closes the dialog.
            if (type == 1){
                prestener.setItemValueData(inspectionDataBean,postion,data);
            }
            qualitativeDialog.cancel();

        });
    }

    /**
     * Asks the host activity to drop all data for this tab; the cast fails in any other host.
     */
    @Override
    public void deleteAllDataResult() {
      ((InspectionActivity)(getActivity())).deleteTagAllData(titleTag);
    }

    @Override
    public void showColorDialog(InspectionDataBean inspectionDataBean, int postion) {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(getActivity());
        singleSelectDialog.show();
        // Urine-color options; the chosen string is stored as the row's value.
        List<String>  list = new ArrayList<>();
        list.add("无色");
        list.add("淡黄色");
        list.add("红色或粉红色");
        list.add("深黄色");
        list.add("浓茶样或酱油色");
        list.add("白色或浑浊尿液");
        list.add("乳白色尿");
        list.add("蓝绿色尿液");
        singleSelectDialog.setTitleContent(inspectionDataBean.getItem_name());
        singleSelectDialog.setDatas(list);
        // Any confirm applies the chosen entry and closes the dialog.
        singleSelectDialog.setClickSureListener((type, data) -> {
            prestener.setItemValueData(inspectionDataBean,postion,data);
            singleSelectDialog.cancel();

        });
    }


    @Override
    public void showXGColorDialog(InspectionDataBean inspectionDataBean, int postion) {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(getActivity());
        singleSelectDialog.show();
        List<String>  list = new ArrayList<>();
        // Negative/positive options for this qualitative item.
        list.add("阴性");
        list.add("阳性");

        singleSelectDialog.setTitleContent(inspectionDataBean.getItem_name());
        singleSelectDialog.setDatas(list);
        singleSelectDialog.setClickSureListener((type, data) -> {
            prestener.setItemValueData(inspectionDataBean,postion,data);
            singleSelectDialog.cancel();

        });
    }

    @Override
    public void showTranDialog(InspectionDataBean inspectionDataBean, int postion) {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(getActivity());
        singleSelectDialog.show();
        // Clarity options; Arrays.asList gives a fixed-size list.
        List<String> list = Arrays.asList("清澈透明", "混浊");
        singleSelectDialog.setTitleContent(inspectionDataBean.getItem_name());
        singleSelectDialog.setDatas(list);
        singleSelectDialog.setClickSureListener((type, data) -> {
            prestener.setItemValueData(inspectionDataBean,postion,data);
            singleSelectDialog.cancel();

        });
    }

    @Override
    public InspectionUserBean getInspectionUserBean() {
        // Null until the host calls setInspectionUserBean.
        return inspectionUserBean;
    }

    public void setInspectionUserBean(InspectionUserBean inspectionUserBean) {
        this.inspectionUserBean = inspectionUserBean;
    }
}
