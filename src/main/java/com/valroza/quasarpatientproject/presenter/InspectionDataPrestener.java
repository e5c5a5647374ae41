/*
 * Shows a patient's lab-test rows in a RecyclerView and keeps the presenter list, the adapter list
 * and the view in step as rows are loaded, filled by OCR, edited, collapsed, expanded and deleted.
 * initInspectionData creates the adapter, so every method that uses it without a null check needs
 * that call first. A placeholder row with attribute "4" and flag "0" is appended when rows are
 * hidden or when a blood-drug or renal-panel row is cleared, and clickOpenData removes it again.
 * Some rows are calculated from others: eGFR comes from creatinine, age, weight and sex, and total
 * protein and the albumin/globulin ratio come from the albumin and globulin rows.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.activity.CreatinineStatisticsActivity;
import com.valroza.quasarpatientproject.activity.InspectionItemLineActivity;
import com.valroza.quasarpatientproject.adapter.InspectionDataAdapter;
import com.valroza.quasarpatientproject.bean.InspectionDataBean;
import com.valroza.quasarpatientproject.bean.InspectionUserBean;
import com.valroza.quasarpatientproject.bean.OrcInspectionDataBean;
import com.valroza.quasarpatientproject.view.InspectionDataView;
import com.valroza.utils.DateUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.util.DateUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 描述: 检验数据的操作
 */
public class InspectionDataPrestener extends BasePresenter<InspectionDataView> {
    private RecyclerView recyclerView;
    /**
     * Rows owned by the presenter, created by whichever of initInspectionData or
     * setInspectionDatas runs first.
     */
    private List<InspectionDataBean> inspectionDatas;
    /**
     * Created only in initInspectionData.
     */
    private InspectionDataAdapter dataAdapter;

    /**
     * Reuses any rows already stored by setInspectionDatas, so data may arrive before or after the
     * view is bound. The adapter is given this presenter.
     */
    public void initInspectionData(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (inspectionDatas == null) {
            inspectionDatas = new ArrayList<>();
        }
        dataAdapter = new InspectionDataAdapter(inspectionDatas);
        dataAdapter.setPresenter(this);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(dataAdapter);
    }

    /**
     * Runs the incoming list through checkOpenItemData first, which may append a placeholder to
     * the caller's own list object.
     */
    public void setInspectionDatas(List<InspectionDataBean> inspectionDatas) {
        if (this.inspectionDatas == null) {
            this.inspectionDatas = new ArrayList<>();
        }
        inspectionDatas = checkOpenItemData(inspectionDatas);
        // The existing list is refilled in place so the adapter keeps sharing it. The copy is
        // shallow, so both lists hold the same bean objects.
        List<InspectionDataBean> source = new ArrayList<>(inspectionDatas);
        this.inspectionDatas.clear();
        this.inspectionDatas.addAll(source);
        // If no view is bound yet, only the presenter list is updated, and initInspectionData
        // later builds the adapter from it.
        if ((recyclerView == null) || (dataAdapter == null)) {
            return;
        }
        dataAdapter.getData().clear();
        dataAdapter.getData().addAll(source);
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * For each adapter row whose inspection_name equals an OCR item's item_name, copies that
     * item's value, dose name and standard value. If several OCR items match, the last one wins.
     * Unmatched rows keep their values and no rows are added.
     */
    public void setOcrInspectionDatas(List<OrcInspectionDataBean> inspectionDatas) {
        if(dataAdapter != null) {
            for (int i = 0; i < dataAdapter.getData().size(); i++) {
                for (int j = 0; j < inspectionDatas.size(); j++) {
                    if (dataAdapter.getData().get(i).getInspection_name() != null && dataAdapter.getData().get(i).getInspection_name().equals(inspectionDatas.get(j).getItem_name())) {
                        dataAdapter.getData().get(i).setItem_value(inspectionDatas.get(j).getItem_value());
                        dataAdapter.getData().get(i).setDose_name(inspectionDatas.get(j).getDose_name());
                        dataAdapter.getData().get(i).setStandard_value(inspectionDatas.get(j).getStandard_value());
                    }
                }
            }
        }
        if ((recyclerView == null) || (dataAdapter == null)) {
            return;
        }
        dataAdapter.notifyDataSetChanged();
    }


    /**
     * Appends at most one placeholder row if any row reports isHideData. The break right after the
     * add also ends the for-each before the now-modified list is iterated again. Returns the same
     * list object.
     */
    private List<InspectionDataBean> checkOpenItemData(List<InspectionDataBean> inspectionDatas) {
        for (InspectionDataBean inspectionDataBean : inspectionDatas) {
            if (inspectionDataBean.isHideData()) {
                InspectionDataBean openItemDataBeans = new InspectionDataBean();
                openItemDataBeans.setAttribute("4");
                openItemDataBeans.setFlag("0");
                inspectionDatas.add(openItemDataBeans);
                break;
            }
        }
        return inspectionDatas;
    }

    /**
     * 跳转到检验数据的的析线页面
     */
    public void clickInspectionItem(InspectionDataBean inspectionDataBean) {
        // No action for rows with an empty name or names containing colour, clarity or COVID-19
        // test. Names with tacrolimus or cyclosporine open the statistics page with no extras. All
        // other names open the trend page with the title and dose.
        if (!TextUtils.isEmpty(inspectionDataBean.getItem_name()) && !inspectionDataBean.getItem_name().contains("颜色") && !inspectionDataBean.getItem_name().contains("清晰度")
                && !inspectionDataBean.getItem_name().contains("新冠病毒检测")) {
            if (inspectionDataBean.getItem_name().contains("他克莫司") || inspectionDataBean.getItem_name().contains("环孢素")) {
                Intent intent = new Intent(BaseApplication.instance, CreatinineStatisticsActivity.class);
                getView().goNext(intent);
            } else {
                Intent intent = new Intent(BaseApplication.instance, InspectionItemLineActivity.class);
                intent.putExtra("INSPECTION_TITLE", inspectionDataBean.getItem_name());
                intent.putExtra("INSPECTION_DOSE", inspectionDataBean.getDose_name());
                // The intent is built on the application instance, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context. Only
                // this branch adds it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getView().goNext(intent);
            }
        }
    }

    public void clickQualitative(InspectionDataBean inspectionDataBean, int position) {
        getView().showQualtiveDialog(inspectionDataBean, position);
    }

    public void clickStandView(InspectionDataBean inspectionDataBean) {
        getView().showStandDialog(inspectionDataBean);
    }

    /**
     * 删除条目数据
     */
    public void deleteItem(InspectionDataBean inspectionDataBean) {
        // A blood-drug-concentration or renal-panel row cannot be deleted when it is the last such
        // row with flag "0" or "4" that is not already cleared (attribute "3"). Example: two
        // matching rows, one with attribute "3", gives size 1, so the method returns and no dialog
        // is shown.
        if ("血药浓度".equals(inspectionDataBean.getInspection_name()) || "肾功放免五项".equals(inspectionDataBean.getInspection_name())) {
            int size = 0;
            for (InspectionDataBean item : dataAdapter.getData()) {
                if (item.getInspection_name() != null && ("血药浓度".equals(item.getInspection_name()) || "肾功放免五项".equals(item.getInspection_name())) && ("0".equals(item.getFlag()) || "4".equals(item.getFlag())) && !"3".equals(item.getAttribute()))
                    size++;
            }
            if (size == 1) return;
        }
        getView().showDeleteView(inspectionDataBean);
    }

    /**
     * Returns the presenter's own list rather than a copy.
     */
    public List<InspectionDataBean> getDataBeasn() {
        return inspectionDatas;
    }

    public void addDataItem(InspectionDataBean dataBeans) {
        dataAdapter.addData(dataBeans);
    }

    /**
     * Expands the list by removing placeholder rows (isOpenItem) and setting attribute "1" on
     * every other row. After a removal, i is stepped back so the row that shifts into slot i is
     * not skipped. Example: rows [A, P, B] with P open; P is removed at i=1, i drops to 0, and the
     * next pass reaches B at 1.
     */
    public void clickOpenData() {
        for (int i = 0; i < inspectionDatas.size(); i++) {
            if (inspectionDatas.get(i).isOpenItem()) {
                inspectionDatas.remove(inspectionDatas.get(i));
                i--;
            } else {
                inspectionDatas.get(i).setAttribute("1");
            }
        }
        dataAdapter.notifyDataSetChanged();
    }

    public void deleteItemData(InspectionDataBean itemDataBean) {
        // Blood-drug and renal-panel rows are cleared rather than removed: they get attribute "3"
        // and an empty value. A placeholder row is added if none exists, and clickOpenData later
        // sets attribute "1" on the cleared row again.
        if ("血药浓度".equals(itemDataBean.getInspection_name()) || "肾功放免五项".equals(itemDataBean.getInspection_name())) {
            itemDataBean.setAttribute("3");
            itemDataBean.setItem_value("");
            boolean isOpenItem = false;
            for (InspectionDataBean inspectionDataBean : inspectionDatas) {
                if (inspectionDataBean.isOpenItem()) {
                    isOpenItem = true;
                }
            }
            if (!isOpenItem) {
                InspectionDataBean openItemDataBeans = new InspectionDataBean();
                openItemDataBeans.setAttribute("4");
                openItemDataBeans.setFlag("0");
                inspectionDatas.add(openItemDataBeans);
            }
            dataAdapter.notifyDataSetChanged();
        } else {
            dataAdapter.getData().remove(itemDataBean);
            dataAdapter.notifyDataSetChanged();
        }
        // A single remaining row, for instance only the placeholder, counts as no data. The list
        // is emptied and the view is told that everything was deleted.
        if (dataAdapter.getData().size() == 1) {
            dataAdapter.getData().clear();
            getView().deleteAllDataResult();
        }
    }

    /**
     * 描述：检查输入框参考值的大小
     */
    public boolean checkMinAndMax(String min, String max) {
        if (TextUtils.isEmpty(min)) {
            getView().showTextHint("请输入最小参考值");
            return false;
        }
        if (TextUtils.isEmpty(max)) {
            getView().showTextHint("请输入最大参考值");
            return false;
        }
        // Both values must parse as floats and min must be strictly below max. For example, "3"
        // and "3" fail, while "2.5" and "3" pass. Each failure shows its own hint and returns
        // false.
        try {
            float minF = Float.parseFloat(min);
            float maxF = Float.parseFloat(max);
            if (minF >= maxF) {
                getView().showTextHint("最大参考值必须大于最小参考值");
                return false;
            }
        } catch (NumberFormatException e) {
            getView().showTextHint("请输入合法参考值");
            return false;
        }
        return true;
    }

    public void clickUrineColor(InspectionDataBean inspectionDataBean, int position) {
        getView().showColorDialog(inspectionDataBean, position);
    }

    public void clickXGColor(InspectionDataBean inspectionDataBean, int position) {
        getView().showXGColorDialog(inspectionDataBean, position);
    }

    public void clickUrineTran(InspectionDataBean inspectionDataBean, int position) {
        getView().showTranDialog(inspectionDataBean, position);
    }

    /**
     * The row is chosen by pos within inspectionDatas, and only that position is redrawn.
     */
    public void setItemValueData(InspectionDataBean inspectionDataBean, int pos, String data) {
        inspectionDatas.get(pos).setItem_value(data);
        dataAdapter.notifyItemChanged(pos);
    }

    /**
     * Recomputes the first row whose name contains eGFR. A blank creatinine value clears it.
     * Otherwise the user's birthday and weight are required; if any parse or age step throws, the
     * exception is caught and the old value stays.
     */
    public void creValueChange(InspectionDataBean creData) {
        for (InspectionDataBean inspectionDataBean : inspectionDatas) {
            if (inspectionDataBean.getItem_name() == null) continue;
            if (inspectionDataBean.getItem_name().contains("eGFR")) {
                if (!TextUtils.isEmpty(creData.getItem_value())) {
                    InspectionUserBean inspectionUserBean = getView().getInspectionUserBean();
                    if ((inspectionUserBean != null) && !TextUtils.isEmpty(inspectionUserBean.getBirthday()) && !TextUtils.isEmpty(inspectionUserBean.getWeight())) {
                        try {
                            //性别系数
                            float standSCR = 0.96f;

                            if (inspectionUserBean.isMan()) {
                                standSCR = 0.814f;
                            }
                            //按年龄、体重和肌酐值估算
                            double itemValue = (140 - Integer.parseInt(DateUtil.getAge(inspectionUserBean.getBirthday()))) * Float.parseFloat(inspectionUserBean.getWeight()) / (standSCR * Float.parseFloat(creData.getItem_value()));
                            DecimalFormat decimalFormat = new DecimalFormat("#.00");
                            String format = decimalFormat.format(itemValue);
                            inspectionDataBean.setItem_value(format + "");
                            // Redraws the eGFR row together with the rows directly before and
                            // after it.
                            dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(inspectionDataBean) - 1);
                            dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(inspectionDataBean));
                            if (dataAdapter.getData().size() > dataAdapter.getData().indexOf(inspectionDataBean)) {
                                dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(inspectionDataBean) + 1);
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    inspectionDataBean.setItem_value("");
                    dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(inspectionDataBean) - 1);
                    dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(inspectionDataBean));
                    if (dataAdapter.getData().size() > dataAdapter.getData().indexOf(inspectionDataBean)) {
                        dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(inspectionDataBean) + 1);
                    }
                }
                // Stops at the first eGFR row, even when no value could be computed.
                break;
            }
        }
    }

    /**
     * The first pass takes albumin from the row named exactly 白蛋白, and globulin from a row whose
     * name contains both 球蛋白 and GLB. It stops once both have been seen. Both values start as
     * empty strings when no such row exists.
     */
    public void bqRateValueChange(InspectionDataBean bqData) {
        boolean haveAlb = false;
        boolean havGlo = false;
        boolean jisuanRate = false;
        boolean jisuanZong = false;
        String albData = "";
        String gloData = "";
        for (InspectionDataBean inspectionDataBean : inspectionDatas) {
            if (inspectionDataBean.getItem_name() == null) continue;
            if (inspectionDataBean.getItem_name().equals("白蛋白")) {
                albData = inspectionDataBean.getItem_value();
                haveAlb = true;
            } else if (inspectionDataBean.getItem_name().contains("球蛋白") && inspectionDataBean.getItem_name().contains("GLB")) {
                gloData = inspectionDataBean.getItem_value();
                havGlo = true;
            }
            if (haveAlb && havGlo) {
                break;
            }
        }
        // The second pass rewrites the total-protein and ratio rows every time, clearing them when
        // inputs are missing, and stops once both have been handled.
        for (InspectionDataBean inspectionDataBean : inspectionDatas) {
            if (inspectionDataBean.getItem_name() == null) continue;
            if (inspectionDataBean.getItem_name().equals("总蛋白")) {
                // Spaces are stripped before parsing. If either input is blank or not a number,
                // the total is cleared.
                if (!TextUtils.isEmpty(albData.replace(" ", "")) && !TextUtils.isEmpty(gloData.replace(" ", ""))) {
                    try {
                        float alb = Float.parseFloat(albData.replace(" ", ""));
                        float glo = Float.parseFloat(gloData.replace(" ", ""));
                        // Example: albumin 40 plus globulin 25 gives 65, which "#.00" formats as
                        // "65.00" before DateUtils.formatFloatStr is applied with 2 places.
                        float val = alb + glo;
                        DecimalFormat decimalFormat = new DecimalFormat("#.00");
                        String format = decimalFormat.format(val);
                        String formatFloatStr = DateUtils.formatFloatStr(format, 2);
                        inspectionDataBean.setItem_value(formatFloatStr + "");
                    } catch (NumberFormatException e) {
                        inspectionDataBean.setItem_value("");
                    }
                } else {
                    inspectionDataBean.setItem_value("");
                }
                dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(inspectionDataBean));
                jisuanZong = true;
            }
            if (inspectionDataBean.getItem_name().equals("白蛋白/球蛋白")) {
                if (!TextUtils.isEmpty(albData.replace(" ", "")) && !TextUtils.isEmpty(gloData.replace(" ", ""))) {
                    try {
                        float alb = Float.parseFloat(albData.replace(" ", ""));
                        float glo = Float.parseFloat(gloData.replace(" ", ""));
                        // Zero globulin clears the ratio instead of dividing. Example: 40 / 25
                        // gives 1.6, formatted as "1.600" and then passed to formatFloatStr with 3
                        // places.
                        if (glo == 0.0f) {
                            inspectionDataBean.setItem_value("");
                        } else {
                            float val = alb / glo;
                            DecimalFormat decimalFormat = new DecimalFormat("#.000");
                            String format = decimalFormat.format(val);
                            String formatFloatStr = DateUtils.formatFloatStr(format, 3);
                            inspectionDataBean.setItem_value(formatFloatStr + "");
                        }
                    } catch (NumberFormatException e) {
                        inspectionDataBean.setItem_value("");
                    }
                } else {
                    inspectionDataBean.setItem_value("");
                }
                dataAdapter.notifyItemChanged(dataAdapter.getData().indexOf(inspectionDataBean));
                jisuanRate = true;
            }
            if (jisuanRate && jisuanZong) {
                break;
            }
        }
    }
}
