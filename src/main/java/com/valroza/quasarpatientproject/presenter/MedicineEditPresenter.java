/*
 * Backs a medicine edit screen. The constructor loads the local medicine catalogue and the
 * per-medicine rules from DBManager once. The picker queries (names, doses, producers, routes,
 * intervals, durations) then match the view's current name and dose against that catalogue. The
 * presenter owns the rows of per-dose use details shown in a RecyclerView: it changes doses by
 * rule-driven steps, adds rows with default times, and sorts or replaces them. editMedicine
 * validates the form, builds the new, edited or deleted prescription entry, composes a readable
 * change log with getModifyContent and posts it through HttpModel. initUserDetailList must run
 * before anything touches detailBeans or detailAdapter, and nearly every method needs getView()
 * attached.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.util.ComparatorList;
import com.valroza.quasarpatientproject.adapter.MedicineUserDetailAdapter;
import com.valroza.quasarpatientproject.bean.CurrentMedicineBean;
import com.valroza.quasarpatientproject.bean.IntervalOptionsBean;
import com.valroza.quasarpatientproject.bean.MedicineStepBean;
import com.valroza.quasarpatientproject.bean.MedicineUseDetailBean;
import com.valroza.quasarpatientproject.bean.WarnMedicineBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.MedicineEditView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.MedicineCovertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.MedicineInfo;
import com.valroza.utils.db.table.MedicineRuleInfo;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicineEditPresenter extends BasePresenter<MedicineEditView> {

    /**
     * Logged-in user read once at construction. Its id fills patient_id, user_id and editor_id in
     * editMedicine, and its real name fills editor_name.
     */
    private UserInfo userInfo;
    /**
     * The list view handed to initUserDetailList. addDetailCount uses its bottom edge as the
     * scroll target, and refreshDetailItem passes it back to the view.
     */
    private RecyclerView detailRecyclerView;
    /**
     * Rows of the use-detail list. initUserDetailList gives this same object to the adapter, and
     * every later change clears, adds, removes or sorts it in place rather than assigning a new
     * list.
     */
    private List<MedicineUseDetailBean> detailBeans;
    /**
     * Adapter over detailBeans. Every change to the rows is followed by notifyDataSetChanged or a
     * view refresh so the screen matches the list.
     */
    private MedicineUserDetailAdapter detailAdapter;
    /**
     * The whole catalogue, sorted by ComparatorList.sort in the constructor. Every lookup by name
     * and dose scans it from the start, so the first match found is the first in sorted order.
     */
    private List<MedicineInfo> dbMedicineInfos;
    /**
     * Rules keyed by medicine id; if two rules share an id, the later one replaces the earlier. A
     * lookup gives null for a medicine without a rule, and callers then fall back to defaults:
     * step 1, a per-use max of 10000, no warnings and no duration limit.
     */
    private Map<String, MedicineRuleInfo> dbMedicineRuleInfos = new HashMap<>();
    /**
     * 药品名称选择列表
     */
    private List<String> nameDatas = new ArrayList<>();
    /**
     * 药品规格选择列表
     */
    private List<String> doseDatas = new ArrayList<>();

    /**
     * Setup runs in a fixed order. It reads the user and the catalogue, seeds medicines and rules
     * only when the catalogue came back null or empty, then re-reads. Rules are loaded after any
     * seeding, so seeded rules land in the map, and sorting comes last so a re-read catalogue is
     * sorted too.
     */
    public MedicineEditPresenter() {
        // 获取用户信息
        userInfo = DBManager.getInstance().getUserInfo();
        // 获取数据库药品信息
        dbMedicineInfos = DBManager.getInstance().getMedicines();
        // A null list and an empty list both trigger seeding, followed by a second read of the
        // catalogue.
        if (dbMedicineInfos == null || dbMedicineInfos.size() == 0) {
            // 添加测试数据
            DBManager.getInstance().saveTestMedicineData();
            // The rules are seeded here as well, so the rule query below sees them.
            DBManager.getInstance().saveTestRuleData();
            // 获取数据库药品信息
            dbMedicineInfos = DBManager.getInstance().getMedicines();
        }

        // 获取药品规则配置
        List<MedicineRuleInfo> medicineRules = DBManager.getInstance().getMedicineRules();
        // The loop reads the rule list directly, so getMedicineRules has to return a list
        // (possibly empty) for construction to finish.
        for (MedicineRuleInfo rule :
                medicineRules) {
            // Keyed by getMedicine_id, the same key every later lookup uses via
            // medicines.get(0).getMedicine_id() or getCurrentMedicineId().
            dbMedicineRuleInfos.put(rule.getMedicine_id(), rule);
        }

        // Sorted after seeding, so picker lists and "first matching medicine" choices follow
        // ComparatorList's order.
        dbMedicineInfos = ComparatorList.sort(dbMedicineInfos);
    }

    /**
     * 初始化RecyclerView
     */
    public void initUserDetailList(RecyclerView recyclerView) {
        // Kept so addDetailCount can scroll to its bottom and refreshDetailItem can hand it back
        // to the view.
        detailRecyclerView = recyclerView;
        // A fresh row list per call; calling this again drops any rows held before and binds a new
        // adapter to the empty list.
        detailBeans = new ArrayList<>();
        detailAdapter = new MedicineUserDetailAdapter(detailBeans);
        // The list's own vertical scrolling is switched off. After adding a row, addDetailCount
        // scrolls the view's outer container instead.
        CrashLinearLayoutManager layoutManager = new CrashLinearLayoutManager(recyclerView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The layout manager must be set before the adapter for the RecyclerView to lay out items.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(detailAdapter);
        // Gives the adapter this presenter, whose per-row methods take a detail bean and its
        // position.
        detailAdapter.setPresenter(this);
    }

    /**
     * 获取当前药名集合
     *
     * @param filter 搜索条件。如果过滤字符为空则显示全部
     * @return 返回过滤的药品名称字符串集合
     */
    public List<String> getFilterNameDatas(String filter) {
        // The shared nameDatas list is cleared and refilled, so a list returned by an earlier
        // call, or by getNameDatas, changes along with it.
        nameDatas.clear();
        // Names come out in catalogue order without repeats. For catalogue names [A, A, B], an
        // empty filter gives [A, B] and filter "B" gives [B].
        for (MedicineInfo medicine :
                dbMedicineInfos) {
            // A null or empty filter keeps every distinct name.
            if (TextUtils.isEmpty(filter)) {
                // Several catalogue rows can share a name (different doses or producers), so
                // repeats are skipped with a linear contains check.
                if (nameDatas.contains(medicine.getName())) {
                    continue;
                }
                nameDatas.add(medicine.getName());
            } else {
                if (nameDatas.contains(medicine.getName())) {
                    continue;
                }

                // A case-sensitive substring match, so the filter can hit anywhere in the name,
                // not only at its start.
                if (!medicine.getName().contains(filter)) {
                    // 不满足过滤条件
                    continue;
                }

                nameDatas.add(medicine.getName());
            }

        }
        return nameDatas;
    }

    /**
     * 获取当前药名对应的规格集合
     */
    public List<String> getFilterDoseDatas(String currentName) {
        // Same sharing as getFilterNameDatas: doseDatas is reused, so earlier returned references
        // see the new contents.
        doseDatas.clear();
        for (MedicineInfo medicine :
                dbMedicineInfos) {
            // An exact name match; a null currentName matches nothing, because the comparison is
            // called on the catalogue name.
            if (medicine.getName().equals(currentName)) {
                // Rows with a null dose are dropped. Repeats are removed with indexOf, so [10mg,
                // null, 10mg, 20mg] for one name gives [10mg, 20mg].
                if (medicine.getDose() == null || doseDatas.indexOf(medicine.getDose()) >= 0) {
                    continue;
                }

                doseDatas.add(medicine.getDose());
            }
        }
        return doseDatas;
    }

    /**
     * Returns the live list last filled by getFilterNameDatas, not a copy.
     */
    public List<String> getNameDatas() {
        return nameDatas;
    }

    /**
     * Returns the live list last filled by getFilterDoseDatas, not a copy.
     */
    public List<String> getDoseDatas() {
        return doseDatas;
    }

    /**
     * 获取单选的选项信息
     */
    public List<String> getSingleDatas(int refreshCode) {
        // A new list, so the caller gets a modifiable copy even though some sources return
        // fixed-size Arrays.asList lists.
        List<String> singleDatas = new ArrayList<>();
        // Codes map to pickers: 0 producers, 1 use methods, 2 administration routes, 3 treatment
        // durations. Any other code gives an empty list.
        switch (refreshCode) {
            case 0:
                singleDatas.addAll(getProductList());
                break;
            case 1:
                singleDatas.addAll(getUseFunctionList());
                break;
            case 2:
                singleDatas.addAll(getUsePathList());
                break;
            case 3:
                singleDatas.addAll(getUseDayTimeList());
                break;
        }
        return singleDatas;
    }

    /**
     * 用药数量的减少
     *
     * @param useDetail 当前用药详情的地址
     */
    public void reduceDetailValue(MedicineUseDetailBean useDetail, int position) {
        // The row's dose text as typed. An empty value leaves the row untouched, because there is
        // nothing to step from.
        String numberContent = useDetail.getUse_number();
        if (TextUtils.isEmpty(numberContent)) {
            return;
        }
        // 如果用户点击了,.后面会转化为空，所以需要做一下处理
        if (numberContent.startsWith(".")) {
            // Makes the partial text parseable: ".5" becomes "0.5" and "3." becomes "3.0". Other
            // non-numeric text would still make parseDouble throw.
            numberContent = "0" + numberContent;
        } else if (numberContent.endsWith(".")) {
            numberContent = numberContent + "0";
        }

        // The step is looked up from the value before the change, so the range that holds the
        // current dose decides how far it moves.
        double step = getStep(false, Double.parseDouble(numberContent));
        // Index 0 is always 0 (see getMedicineMainAndMax), so the second test below adds nothing
        // beyond the first.
        double[] mainAndMax = getMedicineMainAndMax();
        // A step that would bring the dose to zero or below is ignored silently. With "0.5" and
        // step 0.5 the result would be 0, so the row stays at "0.5".
        if (Double.parseDouble(numberContent) - step <= 0
                || Double.parseDouble(numberContent) - step < mainAndMax[0]) {
            return;
        }
        // BigDecimal arithmetic keeps decimal steps from drifting. new BigDecimal(step) takes the
        // double's exact binary value, so steps such as 0.5 or 0.25 subtract exactly: "2.5" - 0.5
        // = 2.0.
        Double value = new BigDecimal(numberContent).subtract(new BigDecimal(step))
                .doubleValue();
        // Whole results are stored without ".0", so 2.0 becomes "2". Anything else keeps Double's
        // text, e.g. "1.5".
        if ((int) value.doubleValue() == value.doubleValue()) {
            useDetail.setUse_number(((int) value.doubleValue()) + "");
        } else {
            useDetail.setUse_number(value + "");
        }

        // 更新列表
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * 用药数量的增加
     *
     * @param useDetail 当前用药详情的地址
     */
    public void addDetailValue(MedicineUseDetailBean useDetail, int position) {
        // Mirrors reduceDetailValue, but uses the plus-step list and checks the upper bound
        // instead of zero.
        String numberContent = useDetail.getUse_number();
        if (TextUtils.isEmpty(numberContent)) {
            return;
        }
        // 如果用户点击了,.后面会转化为空，所以需要做一下处理
        if (numberContent.startsWith(".")) {
            // Same repair as in reduceDetailValue: ".5" becomes "0.5" and "3." becomes "3.0".
            numberContent = "0" + numberContent;
        } else if (numberContent.endsWith(".")) {
            numberContent = numberContent + "0";
        }
        // The increment step is looked up from the current value, so crossing into a new range
        // only affects the next click.
        double step = getStep(true, Double.parseDouble(numberContent));
        // Only index 1 matters here: the per-use maximum from the rule, or 10000 when none
        // applies.
        double[] mainAndMax = getMedicineMainAndMax();
        // Reaching the max exactly is allowed, since only a strictly larger result is refused.
        // With max 4, "3.5" + 0.5 = 4 is accepted, while "3.5" + 1 = 4.5 shows the hint with the
        // max printed as "4.0".
        if (Double.parseDouble(numberContent) + step > mainAndMax[1]) {
            // 不能再添加了
            getView().showTextHint(getView().getMedicineName() + "每次最多" + mainAndMax[1] + getView().getMedicineUnit());
            return;
        }
        // Exact decimal add, as in reduceDetailValue.
        Double value = new BigDecimal(numberContent).add(new BigDecimal(step)).doubleValue();
        // Whole results drop the ".0" so the field shows "4" rather than "4.0".
        if ((int) value.doubleValue() == value.doubleValue()) {
            useDetail.setUse_number(((int) value.doubleValue()) + "");
        } else {
            useDetail.setUse_number(value + "");
        }
        // 更新列表
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * 获取一次可用药的最小值和最大值
     */
    private double[] getMedicineMainAndMax() {
        // A two-slot result: [0] is the lowest dose per use and is always 0, [1] is the highest.
        double[] mainAndMax = new double[2];
        mainAndMax[0] = 0;
        // The rule comes from the first catalogue row matching the view's name and dose, even when
        // several producers match.
        List<MedicineInfo> medicines = getCurrentMedicine();
        if (medicines.size() == 0) {
            // A name and dose typed freely, with no catalogue match, are capped at 10000.
            mainAndMax[1] = 10000;
        } else {
            MedicineRuleInfo ruleInfo = dbMedicineRuleInfos.get(medicines.get(0).getMedicine_id());
            if (ruleInfo == null) {
                mainAndMax[1] = 10000;
            } else {
                try {
                    // A null or non-numeric max_number makes parseDouble throw, and the catch
                    // below falls back to 10000.
                    mainAndMax[1] = Double.parseDouble(ruleInfo.getMax_number());
                } catch (Exception e) {
                    mainAndMax[1] = 10000;
                }
            }
        }
        return mainAndMax;
    }

    /**
     * 判断药单信息是否改变
     */
    public boolean isChanged() {
        // A copy of the view's full list, so removing the original entry below leaves the view's
        // list intact. The entry objects themselves are shared with the view.
        List<CurrentMedicineBean> oldDatas = new ArrayList<>();
        oldDatas.addAll(getView().getIntentAllMedicine());
        CurrentMedicineBean intentBean = getView().getIntentMedicine();
        String currentMedicineName = getView().getMedicineName();
        // Nothing was opened for editing and no name was typed: nothing has changed.
        if (intentBean == null && TextUtils.isEmpty(currentMedicineName)) {
            return false;
        }
        // Creating a new entry with a name typed counts as a change.
        if (intentBean == null && !TextUtils.isEmpty(currentMedicineName)) {
            return true;
        }
        // For an edit, the original entry is taken out of the copy so it does not count as a clash
        // with itself in isEqualsMedicine.
        if (intentBean != null) {
            for (CurrentMedicineBean oldMedicine :
                    oldDatas) {
                // A null entry ends the check with "unchanged".
                if (oldMedicine == null) {
                    return false;
                }
                // The original is identified by equal toString output, and only the first such
                // entry is removed.
                if (oldMedicine.toString().equals(intentBean.toString())) {
                    oldDatas.remove(oldMedicine);
                    break;
                }
            }
        }
        // Built like editMedicine's edit branch, except remind_sign is not set; getModifyContent
        // reads the reminder switch straight from the view.
        CurrentMedicineBean currentMedicine = new CurrentMedicineBean();
        currentMedicine.setStatus("1");
        currentMedicine.setMname(getView().getMedicineName());
        currentMedicine.setPrescription_id(intentBean.getPrescription_id());
        currentMedicine.setDose_name(getView().getMedicineDose());
        currentMedicine.setProducer(getView().getProductor());
        currentMedicine.setPeriod_begindate(getView().getStartTime());
        currentMedicine.setUse_interval(MedicineCovertUtil.convertMethodLocalToNet(getView().getMedicineFunction()) + "");
        currentMedicine.setUse_way(getView().getGivePath());
        currentMedicine.setPeriod_length(MedicineCovertUtil.convertDayTimeLocalToNet(getView().getUseDay()) + "");
        currentMedicine.setRemark(getView().getRemark());
        currentMedicine.setPackages(getView().getPackage());
        currentMedicine.setMedicine_id(getCurrentMedicineId());
        currentMedicine.setDimension(getCurrentDimension());
        // detailBeans itself is attached, so the calls below that change the rows also change this
        // bean's details.
        currentMedicine.setUse_detail(detailBeans);

        // If another entry already has the same name, dose and start day, the form counts as
        // changed.
        if (isEqualsMedicine(currentMedicine, oldDatas)) {
            return true;
        }
        // Added so that changeMedicineDataDate renumbers this entry's rows along with the rest.
        oldDatas.add(currentMedicine);
        // 更新添加日期
        changeMedicineDataDate(oldDatas);
        // The change text is built before formatUserDetail runs. Dose strings are therefore
        // compared as typed, so "3.0" against a stored "3" is reported as a dose change.
        String content = getModifyContent(currentMedicine, intentBean);
        // 转化用药详情中保留两位工小数的doubel类型的数字变成 3.0这种转成3
        formatUserDetail();
        // isChanged is not read-only. It restamps prescription dates and use orders on every entry
        // in the copy, and formatUserDetail rewrites the row values.
        currentMedicine.setUse_detail(detailBeans);
        // Only spaces are stripped before the emptiness test. Any line that getModifyContent
        // appends makes this true.
        return !TextUtils.isEmpty(content.replace(" ", ""));
    }

    /***
     * 获取改变药品滚动的最小值
     *
     * @param isAdd 加 减
     * @param value 当前值
     * @return 步进值
     */
    private double getStep(boolean isAdd, double value) {
        // No catalogue match or no rule means a step of 1 for both directions.
        List<MedicineInfo> medicines = getCurrentMedicine();
        if (medicines.size() == 0) {
            return 1;
        }
        MedicineRuleInfo ruleInfo = dbMedicineRuleInfos.get(medicines.get(0).getMedicine_id());
        if (ruleInfo == null) {
            return 1;
        }
        List<MedicineStepBean> allSteps = null;

        // Separate plus and reduce tables let a rule step by different amounts going up and going
        // down within the same range.
        if (isAdd) {
            allSteps = GsonConvertUtil.getInstance()
                    .strConvertArray(MedicineStepBean.class, ruleInfo.getJson_step_plus());
        } else {
            allSteps = GsonConvertUtil.getInstance()
                    .strConvertArray(MedicineStepBean.class, ruleInfo.getJson_step_reduce());
        }
        // 没有配置使用默认配置
        if (allSteps == null || allSteps.size() == 0) {
            // With no table, default_step is used if it parses to a positive number; an empty,
            // zero or negative value gives 1.
            if (TextUtils.isEmpty(ruleInfo.getDefault_step())
                    || Double.parseDouble(ruleInfo.getDefault_step()) <= 0) {
                return 1;
            }
            return Double.parseDouble(ruleInfo.getDefault_step());
        }

        // 根据配置查询对应的步进
        for (MedicineStepBean step :
                allSteps) {
            double max = 0;
            double min = 0;

            // A flag of 0 makes that bound exclusive. Any other value makes it inclusive, done by
            // widening the bound by 0.001 so the strict comparison below still includes it.
            if (step.getEqual_min() == 0) {
                if (step.getEqual_max() == 0) {
                    max = step.getMax_value();
                    min = step.getMin_value();
                } else {
                    max = step.getMax_value() + 0.001;
                    min = step.getMin_value();
                }
            } else {
                if (step.getEqual_max() == 0) {
                    max = step.getMax_value();
                    min = step.getMin_value() - 0.001;
                } else {
                    max = step.getMax_value() + 0.001;
                    min = step.getMin_value() - 0.001;
                }
            }

            // The first matching entry wins. For {min 0, max 2, equal_min 0, equal_max 1, step
            // 0.5}: value 2 gives 0 < 2 < 2.001 and a step of 0.5, while value 0 fails 0 > 0 and
            // falls through to later entries, or to 1.
            if (value > min && value < max) {
                return step.getStep_value();
            }
        }
        // No range holds the value, so the step is 1.
        return 1;
    }

    /**
     * 用药信息的删除
     *
     * @param useDetail 当前用药详情的地址
     */
    public void deleteDetail(MedicineUseDetailBean useDetail, int position) {
        // Removes by position, not by the bean. The remaining rows keep their old use_order until
        // changeMedicineDataDate renumbers them when the entry is saved.
        detailBeans.remove(position);
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * 用药时间修改
     *
     * @param useDetail 当前用药详情的地址
     */
    public void changeDetailTime(MedicineUseDetailBean useDetail, int position) {
        // Nothing changes here; the view opens its time picker with the row and its position.
        getView().showChangeDetailTimeDialog(useDetail, position);
    }

    /**
     * 获取药品数据库对应的用药方法
     */
    public List<String> getUseFunctionList() {
        /**
         * 默认都是带有这几项
         */
        List<String> functionList = new ArrayList<>();

        // Collects interval option names from every catalogue row matching both name and dose. A
        // medicine listed under several producers can add the same name more than once, because
        // repeats are not removed.
        for (MedicineInfo medicine :
                dbMedicineInfos) {
            // TextUtils.equals treats two nulls as equal, so a catalogue row with a null dose
            // matches an empty-dose form only if getMedicineDose also returns null.
            if (medicine.getName().equals(getView().getMedicineName())
                    && TextUtils.equals(medicine.getDose(), getView().getMedicineDose())) {
                // interval_options holds a JSON array that is parsed into IntervalOptionsBean
                // objects on every call.
                List<IntervalOptionsBean> intervals = GsonConvertUtil.getInstance().strConvertArray(IntervalOptionsBean.class, medicine.getInterval_options());
                for (IntervalOptionsBean interval :
                        intervals) {
                    functionList.add(interval.getName());
                }
            }
        }
        // With no matching options, the five fixed method labels are offered instead.
        if (functionList.size() == 0) {
            functionList.addAll(Arrays.asList(new String[]{"每天用药", "隔天用药", "隔三天用药", "每周用药", "每月用药"}));
        }
        return functionList;
    }

    /**
     * 获取静态的数据
     */
    public List<String> getUseDayTimeList() {
        /**
         * 默认都是带有这几项
         */
        return Arrays.asList(new String[]{"1天", "2天", "3天", "4天", "5天", "6天", "1周", "1月", "半年", "长期", "自定义"});
    }

    public List<String> getUsePathList() {
        // Routes of every catalogue row for the current name and dose, without repeats, in
        // catalogue order.
        List<MedicineInfo> medicines = getCurrentMedicine();
        if (medicines.size() == 0) {
            // A free-typed medicine gets the seven fixed route labels, as a fixed-size list.
            return Arrays.asList(new String[]{"口服", "外用", "皮下注射", "肌肉注射", "舌下含服", "静脉注射", "静脉输液"});
        }

        // 数据库对应的用药途径集合
        List<String> pathList = new ArrayList<>();
        for (MedicineInfo medicine :
                medicines) {
            // Producers of the same medicine often share a route, so repeats are skipped.
            if (pathList.contains(medicine.getUse_way())) {
                continue;
            }

            pathList.add(medicine.getUse_way());
        }

        return pathList;
    }

    /**
     * 获取生产厂商
     */
    public List<String> getProductList() {
        // Producers for the current name and dose, without repeats, in catalogue order.
        List<MedicineInfo> medicines = getCurrentMedicine();
        if (medicines.size() == 0) {
            // A single empty entry rather than an empty list, so the producer picker still has one
            // choice.
            return Arrays.asList(new String[]{""});
        }

        // 获取厂商数据列表
        List<String> productList = new ArrayList<>();
        for (MedicineInfo medicine :
                medicines) {
            if (productList.contains(medicine.getProducer())) {
                continue;
            }

            productList.add(medicine.getProducer());
        }

        return productList;
    }

    /***
     * 根据药名和药品规格获取当前药品信息。一个药名可能有多个不同生产厂商的药品信息
     */
    public List<MedicineInfo> getCurrentMedicine() {
        // Every catalogue row whose name and dose both equal the view's values; several producers
        // can match. Callers that need a rule or id use index 0.
        List<MedicineInfo> dbMedicines = new ArrayList<>();
        String name = getView().getMedicineName();
        String dose = getView().getMedicineDose();
        for (MedicineInfo medicine :
                dbMedicineInfos) {
            // The comparison is called on the view's values, so getMedicineName and
            // getMedicineDose must not return null here.
            if (name.equals(medicine.getName()) && dose.equals(medicine.getDose())) {
                dbMedicines.add(medicine);
            }
        }
        return dbMedicines;
    }

    /**
     * 根据判断展示当前用药详情的信息
     */
    public void showMedicineDetail() {
        // Rebuilds the rows for a newly chosen name and dose. Rows are cleared first, so anything
        // the user entered is replaced.
        detailBeans.clear();
        List<MedicineInfo> medicines = getCurrentMedicine();
        // The unit label depends on whether the catalogue knows the medicine: the generic label
        // when it does not, the first match's packages otherwise.
        if (medicines.size() == 0) {
            // 没有查询到对应的药品
            getView().showDoseUnit("单次量");
        } else {
            /**
             * 有对应药品信息，查询是否存在规则
             */
            getView().showDoseUnit(medicines.get(0).getPackages());
            // A rule may give a full default detail list as JSON; otherwise rows are generated
            // from max_order and default_number.
            MedicineRuleInfo useDetailRule = dbMedicineRuleInfos.get(medicines.get(0).getMedicine_id());
            if (useDetailRule != null) {
                // 存在用药规则
                List<MedicineUseDetailBean> defaultDetail = GsonConvertUtil.getInstance().strConvertArray(MedicineUseDetailBean.class, useDetailRule.getJson_default_detail());
                // A parsed default list is copied in as it stands, including its times and use
                // orders.
                if (defaultDetail != null) {
                    // 存在默认用药信息
                    detailBeans.addAll(defaultDetail);
                } else {
                    // 不存在默认信息，使用配置默认
                    // 默认的用药次数
                    int maxOrder = Integer.parseInt(useDetailRule.getMax_order());
                    // A max_order of zero or less leaves the list empty.
                    if (maxOrder <= 0) {
                        return;
                    }

                    // Default times depend on the row count. 1 row: 08:00. 2 rows: 09:00, 21:00. 3
                    // rows: 08:00, 16:00, 22:00. 4 rows: 08:00, 12:00, 18:00, 22:00. From the
                    // fifth row on, each extra row gets 23:00.
                    for (int i = 0; i < maxOrder; i++) {
                        MedicineUseDetailBean detailBean = new MedicineUseDetailBean();
                        // Every generated row starts at the rule's default_number as stored;
                        // use_order stays unset until changeMedicineDataDate runs.
                        detailBean.setUse_number(useDetailRule.getDefault_number());
                        // 默认用药时间
                        switch (i) {
                            case 0:
                                if (maxOrder == 2) {
                                    detailBean.setUse_time("09:00:00");
                                } else {
                                    detailBean.setUse_time("08:00:00");
                                }
                                break;
                            case 1:
                                if (maxOrder == 2) {
                                    detailBean.setUse_time("21:00:00");
                                } else {
                                    if (maxOrder == 3) {
                                        detailBean.setUse_time("16:00:00");
                                    } else {
                                        detailBean.setUse_time("12:00:00");
                                    }
                                }

                                break;
                            case 2:
                                if (maxOrder == 3) {
                                    detailBean.setUse_time("22:00:00");
                                } else {
                                    detailBean.setUse_time("18:00:00");
                                }

                                break;
                            case 3:
                                detailBean.setUse_time("22:00:00");
                                break;
                            default:
                                detailBean.setUse_time("23:00:00");
                        }
                        detailBeans.add(detailBean);
                    }
                }
            }
        }

        // 更新数据显示
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * 添加用药详情
     */
    public void addDetailCount() {
        // Picks the dose for the new row. With no catalogue match it is "1". With an empty list it
        // is the rule's default_number, or "1.0" without a rule. Otherwise it copies the last
        // row's dose. A rule's max_order caps the row count.
        MedicineUseDetailBean detail = new MedicineUseDetailBean();
        List<MedicineInfo> currentMedicine = getCurrentMedicine();
        if (currentMedicine.size() == 0) {
            detail.setUse_number("1");
        } else {
            List<MedicineUseDetailBean> lastBean = detailAdapter.getData();
            // The adapter's data is checked for rows here, while the cap below counts detailBeans.
            if (lastBean == null || lastBean.isEmpty()) {
                // 药品有对应信息，判断是否存在默认用药规则
                MedicineInfo medicine = currentMedicine.get(0);
                MedicineRuleInfo ruleInfo = dbMedicineRuleInfos.get(medicine.getMedicine_id());
                // A rule with an empty max_order has no cap, so the row is added with "1.0".
                if (ruleInfo != null && !TextUtils.isEmpty(ruleInfo.getMax_order())) {
                    // 存在规则,判断是否触达最大用药次数
                    try {
                        // A non-numeric max_order throws here, and the catch below adds the row
                        // anyway with the default dose, skipping the cap.
                        int maxTime = Integer.parseInt(ruleInfo.getMax_order());
                        // The cap is reached when the row count equals max_order. For max_order
                        // "3" and three rows, the hint shows "3" and no row is added.
                        if (maxTime <= detailBeans.size()) {
                            // 超过可指定最大用药次数
                            getView().showTextHint(getView().getMedicineName() + "每天最多" + ruleInfo.getMax_order() + "次");
                            return;
                        } else {
                            // default_number goes through Double, so "2" is stored as "2.0".
                            // formatUserDetail trims it back to "2" when the entry is saved.
                            detail.setUse_number("" + (Double.parseDouble(ruleInfo.getDefault_number()) * 1));
                        }
                    } catch (Exception e) {
                        detail.setUse_number("" + (Double.parseDouble(ruleInfo.getDefault_number()) * 1));
                    }
                } else {
                    detail.setUse_number("1.0");
                }
            } else {
                // 判断操作能否执行
                MedicineUseDetailBean lastUseDetail = lastBean.get(lastBean.size() - 1);
                MedicineInfo medicine = currentMedicine.get(0);
                MedicineRuleInfo ruleInfo = dbMedicineRuleInfos.get(medicine.getMedicine_id());
                if (ruleInfo != null && !TextUtils.isEmpty(ruleInfo.getMax_order())) {
                    // 存在规则,判断是否触达最大用药次数
                    try {
                        int maxTime = Integer.parseInt(ruleInfo.getMax_order());
                        // Same cap as above, counted on the current rows.
                        if (maxTime <= detailBeans.size()) {
                            // 超过可指定最大用药次数
                            getView().showTextHint(getView().getMedicineName() + "每天最多" + ruleInfo.getMax_order() + "次");
                            return;
                        } else {
                            detail.setUse_number(lastUseDetail.getUse_number());
                        }
                    } catch (Exception e) {
                        detail.setUse_number(lastUseDetail.getUse_number());
                    }
                } else {
                    detail.setUse_number(lastUseDetail.getUse_number());
                }
            }
        }
        // The new row's order is its position counted from 1. Existing rows keep theirs until
        // changeMedicineDataDate renumbers all of them.
        detail.setUse_order((detailBeans.size() + 1) + "");
        detailBeans.add(detail);
        // Every row's time is reset from the same table as showMedicineDetail, based on the new
        // count. Adding a second row turns 08:00 into 09:00 and gives the new row 21:00,
        // overwriting any times the user picked.
        for (int i = 0; i < detailBeans.size(); i++) {
            MedicineUseDetailBean useDetail = detailBeans.get(i);
            // The switch uses the row's index found by indexOf, which is i as long as no two rows
            // are equal.
            int position = detailBeans.indexOf(useDetail);
            // 默认用药时间
            switch (position) {
                case 0:
                    if (detailBeans.size() == 2) {
                        useDetail.setUse_time("09:00:00");
                    } else {
                        useDetail.setUse_time("08:00:00");
                    }
                    break;
                case 1:
                    if (detailBeans.size() == 2) {
                        useDetail.setUse_time("21:00:00");
                    } else {
                        if (detailBeans.size() == 3) {
                            useDetail.setUse_time("16:00:00");
                        } else {
                            useDetail.setUse_time("12:00:00");
                        }
                    }
                    break;
                case 2:
                    if (detailBeans.size() == 3) {
                        useDetail.setUse_time("22:00:00");
                    } else {
                        useDetail.setUse_time("18:00:00");
                    }
                    break;
                case 3:
                    useDetail.setUse_time("22:00:00");
                    break;
                default:
                    useDetail.setUse_time("23:00:00");
            }
        }

        // 更新数据显示
        detailAdapter.notifyDataSetChanged();

        // 滚动到底部
        getView().getScrollContainer().scrollTo(0, detailRecyclerView.getBottom());
    }

    /**
     * 刷新detail 内部不需要进行滚动，所以调用该方法确定界面展示不会出现问题
     */
    public void refreshDetailItem(MedicineUseDetailBean datas, int position) {
        // Sorts the rows by MedicineUseDetailBean's own ordering. The sorted rows are copied back
        // into the same list object so the adapter keeps its list, and then the view redraws the
        // list.
        List<MedicineUseDetailBean> tempBeans = new ArrayList<>();
        tempBeans.addAll(detailBeans);

        detailBeans.clear();

        // Collections.sort needs MedicineUseDetailBean to be Comparable.
        Collections.sort(tempBeans);

        detailBeans.addAll(tempBeans);

        // The view refreshes the list itself; this method does not call notifyDataSetChanged.
        getView().refreshRecycler(detailRecyclerView);
    }

    /**
     * 保存药单
     */
    public void editMedicine(int saveType) {
        // saveType 0 deletes, 1 adds, 2 edits. Each branch puts the affected entry into
        // prescription under json_new_data and a log line into record. The request then carries
        // that entry, the record and the entry's detail rows; the prescription map itself is not
        // sent.
        Map<String, Object> requestD = new HashMap<>();
        // patient_id and user_id both use the logged-in user's id.
        requestD.put("patient_id", userInfo.getUserId());
        requestD.put("user_id", userInfo.getUserId());
        // 编辑类型
        requestD.put("editor_type", "2");
        Map<String, Object> prescription = new HashMap<>();
        prescription.put("patient_id", userInfo.getUserId());
        prescription.put("prescription_date", getDate());
        prescription.put("doctor_id", "");
        prescription.put("doctor_name", "");
        prescription.put("editor_type", "2");
        Map<String, Object> record = new HashMap<>();
        // The edit log is stamped with the current time in DateUtil.getStrTime's format.
        record.put("editor_time", DateUtil.getStrTime(System.currentTimeMillis()));
        record.put("editor_name", userInfo.getReal_name());
        record.put("hospita_id", "");
        record.put("hospital_name", "");
        record.put("editor_id", userInfo.getUserId());
        record.put("editor_type", "2");

        List<CurrentMedicineBean> medicineBeans = new ArrayList<>();
        // A copy of the view's full list. Branches remove and add entries in this copy, but the
        // entries are shared objects, so changeMedicineDataDate also updates the view's beans.
        medicineBeans.addAll(getView().getIntentAllMedicine());

        for (MedicineUseDetailBean bean :
                detailBeans) {
            // Every row gets the reminder flag ("1" on, "0" off) before any branch runs, so even a
            // delete carries the current switch state.
            bean.setRemind_sign(getView().getListenerIsOpen() ? "1" : "0");
        }

        CurrentMedicineBean intentBean = getView().getIntentMedicine();
        String content = "";
        // Delete: the original is matched by toString and removed. The remaining entries get fresh
        // dates and orders, and the original is sent with status "0".
        if (saveType == 0) {
            // 删除
            for (CurrentMedicineBean oldMedicine :
                    medicineBeans) {
                if (oldMedicine.toString().equals(intentBean.toString())) {
                    medicineBeans.remove(oldMedicine);
                    break;
                }
            }

            // The prescription id is read before changeMedicineDataDate and set back afterwards,
            // so the deleted entry goes out with its original id.
            String prescriptionId = intentBean.getPrescription_id();
            // 更新添加日期
            changeMedicineDataDate(medicineBeans);
            intentBean.setPrescription_id(prescriptionId);
            intentBean.setStatus("0");
            prescription.put("json_new_data", intentBean);
            // The log line is a string resource filled with the medicine name.
            record.put("editor_content", BaseApplication.instance.getString(R.string.medicine_edit_record_delete, intentBean.getMname()));
        } else if (saveType == 1) {
            // 新增
            if (!addCheckPermiss(true)) {
                return;
            }

            // A new entry carries no prescription id, unlike the edit branch, which copies the
            // original's.
            CurrentMedicineBean currentMedicine = new CurrentMedicineBean();
            currentMedicine.setStatus("1");
            currentMedicine.setMname(getView().getMedicineName());
            currentMedicine.setDose_name(getView().getMedicineDose());
            currentMedicine.setProducer(getView().getProductor());
            currentMedicine.setPeriod_begindate(getView().getStartTime());
            currentMedicine.setUse_interval(MedicineCovertUtil.convertMethodLocalToNet(getView().getMedicineFunction()) + "");
            currentMedicine.setUse_way(getView().getGivePath());
            currentMedicine.setRemind_sign(getView().getListenerIsOpen() ? "1" : "0");
            currentMedicine.setPeriod_length(MedicineCovertUtil.convertDayTimeLocalToNet(getView().getUseDay()) + "");
            currentMedicine.setRemark(getView().getRemark());
            currentMedicine.setPackages(getView().getPackage());
            currentMedicine.setDimension(getCurrentDimension());
            currentMedicine.setMedicine_id(getCurrentMedicineId());
            currentMedicine.setUse_detail(detailBeans);

            // A second duplicate test, looser than addCheckPermiss: the same name and dose
            // starting on the same day is already enough to refuse.
            if (isEqualsMedicine(currentMedicine, medicineBeans)) {
                getView().showTextHint("药单中已经存在相同药品");
                return;
            }
            // The entry is added before renumbering, so its rows get use_order 1..n with the rest.
            medicineBeans.add(currentMedicine);
            // 转化用药详情中保留两位工小数的doubel类型的数字变成 3.0这种转成3
            formatUserDetail();
            currentMedicine.setUse_detail(detailBeans);


            // 更新添加日期
            changeMedicineDataDate(medicineBeans);

            // Rule-based interaction warnings can still stop the save after the list has been
            // updated; the request is simply not sent.
            if (!checkMedicineWarn()) {
                return;
            }


            prescription.put("json_new_data", currentMedicine);
            // The add log is filled with the name, the method label as shown and the number of
            // rows.
            record.put("editor_content", BaseApplication.instance.getString(R.string.medicine_edit_record_add,
                    currentMedicine.getMname(),
                    getView().getMedicineFunction(),
                    detailBeans.size() + ""));
        } else if (saveType == 2) {
            // 修改
            if (!addCheckPermiss(false)) {
                return;
            }

            for (CurrentMedicineBean oldMedicine :
                    medicineBeans) {
                // The original is found by toString, as in the delete branch; only the first match
                // is removed.
                if (oldMedicine.toString().equals(intentBean.toString())) {
                    int deleteIndex = medicineBeans.indexOf(oldMedicine);
                    medicineBeans.remove(oldMedicine);
                    break;
                }
            }


            CurrentMedicineBean currentMedicine = new CurrentMedicineBean();
            currentMedicine.setStatus("1");
            currentMedicine.setMname(getView().getMedicineName());
            currentMedicine.setDose_name(getView().getMedicineDose());
            currentMedicine.setProducer(getView().getProductor());
            currentMedicine.setPeriod_begindate(getView().getStartTime());
            currentMedicine.setUse_interval(MedicineCovertUtil.convertMethodLocalToNet(getView().getMedicineFunction()) + "");
            currentMedicine.setUse_way(getView().getGivePath());
            // The original's prescription id is kept, so the request updates that prescription.
            currentMedicine.setPrescription_id(intentBean.getPrescription_id());
            currentMedicine.setPeriod_length(MedicineCovertUtil.convertDayTimeLocalToNet(getView().getUseDay()) + "");
            currentMedicine.setRemark(getView().getRemark());
            currentMedicine.setPackages(getView().getPackage());
            currentMedicine.setMedicine_id(getCurrentMedicineId());
            currentMedicine.setRemind_sign(getView().getListenerIsOpen() ? "1" : "0");
            currentMedicine.setUse_detail(detailBeans);

            if (isEqualsMedicine(currentMedicine, medicineBeans)) {
                getView().showTextHint("药单中已经存在相同药品");
                return;
            }
            medicineBeans.add(currentMedicine);

            // 更新添加日期
            changeMedicineDataDate(medicineBeans);
            // Built before formatUserDetail, so the dose comparison sees values as typed; see
            // isChanged.
            content = getModifyContent(currentMedicine, intentBean);
            // 转化用药详情中保留两位工小数的doubel类型的数字变成 3.0这种转成3
            formatUserDetail();
            currentMedicine.setUse_detail(detailBeans);
            // A change text that is empty after removing spaces means nothing differs, so the save
            // stops with a hint.
            if (TextUtils.isEmpty(content.replace(" ", ""))) {
                // 进行比对，避免不必要的保存
                getView().showTextHint("药单无变化");
                return;
            }

            // Same warning check as the add branch, done only once a real change is confirmed.
            if (!checkMedicineWarn()) {
                return;
            }


            prescription.put("json_new_data", currentMedicine);
            // Here the log text is the detailed change list, rather than a fixed template.
            record.put("editor_content", content);
        }

        // Read back from the map that the branch filled. saveType must be 0, 1 or 2, or nothing
        // was stored.
        CurrentMedicineBean medicine = (CurrentMedicineBean) prescription.get("json_new_data");
        // The request gets the entry itself under "prescription", plus the record and the entry's
        // detail rows.
        requestD.put("prescription", medicine);
        requestD.put("prescription_editor_record", record);
        requestD.put("use_detail", medicine.getUse_detail());

        // The loading dialog opens on start and closes on complete. Only response code "0" reaches
        // the view, with a toast for delete or showHintView(32) for add and edit, followed by
        // saveOrEditSuccess. Any other code shows nothing here.
        HttpModel.requestDataNew("https://backend.example/prescription/post", requestD, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement response, String code) {
                switch (code) {
                    case "0":
                        switch (saveType) {
                            case 0:
                                getView().showTextHint("删除成功");
                                getView().saveOrEditSuccess(saveType);
                                break;
                            case 1:
                                getView().showHintView(32);
                                getView().saveOrEditSuccess(saveType);
                                break;
                            case 2:
                                getView().showHintView(32);
                                getView().saveOrEditSuccess(saveType);
                                break;
                        }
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
     * 转化用药详情中保留两位工小数的doubel类型的数字变成 3.0这种转成3
     */
    private void formatUserDetail() {
        // Trims whole numbers only: "3.0" becomes "3". "2.50" keeps its original text, because the
        // non-whole case writes back the typed string rather than the parsed double.
        for (int i = 0; i < detailBeans.size(); i++) {
            MedicineUseDetailBean bean = detailBeans.get(i);
            String useNumber = bean.getUse_number();
            // Every row must hold numeric text here, or parseDouble throws.
            double number = Double.parseDouble(useNumber);
            // 小数点后两位数不变的解决方案
            int intUse = (int) number;
            // An int cast that equals the value marks a whole number. Doses beyond int range would
            // fail this test and keep their text.
            if (intUse == number) {
                bean.setUse_number(intUse + "");
            } else {
                bean.setUse_number(useNumber);
            }
        }
    }

    /**
     * 判断这个药品是否存在药单中
     */
    private boolean isEqualsMedicine(CurrentMedicineBean newMedicine, List<CurrentMedicineBean> oldMedicines) {
        // A clash needs the same name, the same dose and the same first ten characters of the
        // start date. Time-of-day differences beyond those characters are ignored.
        for (int i = 0; i < oldMedicines.size(); i++) {
            CurrentMedicineBean oldMedicine = oldMedicines.get(i);
            // Each compared field must be non-null, and both start dates need at least ten
            // characters for substring to work.
            if (oldMedicine.getMname().equals(newMedicine.getMname())
                    && oldMedicine.getDose_name().equals(newMedicine.getDose_name())
                    && oldMedicine.getPeriod_begindate().substring(0, 10).equals(newMedicine.getPeriod_begindate().substring(0, 10))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取修改后的内容
     */
    private String getModifyContent(CurrentMedicineBean currentMedicine, CurrentMedicineBean intentMedicine) {
        // 名称的改变会引起其他信息的改变，所以首先判断名称
        if (!currentMedicine.getMname().equals(intentMedicine.getMname())) {
            // A name change produces this single line and skips every other comparison. The
            // resource gets the old name twice and then the new name.
            return "" + BaseApplication.instance.getString(R.string.medicine_edit_name,
                    intentMedicine.getMname(),
                    intentMedicine.getMname(),
                    currentMedicine.getMname());
        }

        // Each further difference appends one resource line, separated by "\n", so the result is
        // empty when nothing differs.
        String content = "";
        // 判断规格有没有被改变
        if (!currentMedicine.getDose_name().equals(intentMedicine.getDose_name())) {
            // Adds a line break only when something is already written, so the text never starts
            // with a blank line.
            content += TextUtils.isEmpty(content) ? "" : "\n";
            content += BaseApplication.instance.getString(R.string.medicine_edit_dose,
                    currentMedicine.getMname(),
                    intentMedicine.getDose_name(),
                    currentMedicine.getDose_name());
        }

        // Despite the names, beforeDate is the new value and afterDate the old one. Passing
        // afterDate first still puts the old date before the new one in the line.
        String beforeDate = currentMedicine.getPeriod_begindate().substring(0, 10);
        String afterDate = intentMedicine.getPeriod_begindate().substring(0, 10);
        if (!beforeDate.equals(afterDate)) {
            content += TextUtils.isEmpty(content) ? "" : "\n";
            content += BaseApplication.instance.getString(R.string.medicine_edit_begindate,
                    currentMedicine.getMname(),
                    afterDate,
                    beforeDate);
        }
        // 判断用药方法有没有被修改
        if (!currentMedicine.getUse_interval().equals(intentMedicine.getUse_interval())) {
            content += TextUtils.isEmpty(content) ? "" : "\n";
            // Interval codes are turned back into their labels by MedicineCovertUtil, so the log
            // shows wording rather than codes.
            content += BaseApplication.instance.getString(R.string.medicine_edit_function,
                    currentMedicine.getMname(),
                    MedicineCovertUtil.convertMethodNetToLocal(intentMedicine.getUse_interval()),
                    MedicineCovertUtil.convertMethodNetToLocal(currentMedicine.getUse_interval()));
        }

        // 判断用药途径有没有被修改
        if (!currentMedicine.getUse_way().equals(intentMedicine.getUse_way())) {
            content += TextUtils.isEmpty(content) ? "" : "\n";
            content += BaseApplication.instance.getString(R.string.medicine_edit_use_way,
                    currentMedicine.getMname(),
                    intentMedicine.getUse_way(),
                    currentMedicine.getUse_way());
        }

        // 判断用药天数是否被修改
        if (!currentMedicine.getPeriod_length().equals(intentMedicine.getPeriod_length())) {
            content += TextUtils.isEmpty(content) ? "" : "\n";
            // Duration codes are turned back into labels, as with intervals.
            content += BaseApplication.instance.getString(R.string.medicine_edit_use_day,
                    currentMedicine.getMname(),
                    MedicineCovertUtil.convertDayTimeNetToLocal(intentMedicine.getPeriod_length()),
                    MedicineCovertUtil.convertDayTimeNetToLocal(currentMedicine.getPeriod_length()));
        }
        // 判断用药开启闹钟是否被改变
        String listener = getView().getListenerIsOpen() ? "1" : "0";
        // The reminder state is read from the view's switch, not from currentMedicine, because
        // isChanged never sets remind_sign on the bean it builds.
        if (!listener.equals(intentMedicine.getRemind_sign())) {
            content += TextUtils.isEmpty(content) ? "" : "\n";
            content += BaseApplication.instance.getString(R.string.medicine_edit_hint_listener,
                    getView().getListenerIsOpen() ? "打开" : "关闭",
                    currentMedicine.getMname());
        }

        // 判断用药备注是否被修改
        String remark = currentMedicine.getRemark();
        String oldRemark = intentMedicine.getRemark();
        // Three wordings are used: an added remark when the old one is empty, a removal when the
        // new one is empty, and a change otherwise. A null new remark would throw here.
        if (!remark.equals(oldRemark)) {
            content += TextUtils.isEmpty(content) ? "" : "\n";
            if (TextUtils.isEmpty(oldRemark)) {
                content += BaseApplication.instance.getString(R.string.medicine_edit_add_remark,
                        currentMedicine.getMname(),
                        remark);
            } else if (TextUtils.isEmpty(remark)) {
                content += BaseApplication.instance.getString(R.string.medicine_edit_remove_remark,
                        currentMedicine.getMname());
            } else {
                content += BaseApplication.instance.getString(R.string.medicine_edit_remark,
                        currentMedicine.getMname(),
                        oldRemark,
                        remark);
            }
        }
        // 用药详情的比较是比较复杂的
        if (currentMedicine.getUse_detail().size() != intentMedicine.getUse_detail().size()) {
            // 用药数量和之前的数量不等
            content += TextUtils.isEmpty(content) ? "" : "\n";
            // When the row count differs, one count line (old count, new count) replaces all
            // per-row comparisons.
            content += BaseApplication.instance.getString(R.string.medicine_edit_use_count,
                    currentMedicine.getMname(),
                    intentMedicine.getUse_detail().size() + "",
                    currentMedicine.getUse_detail().size() + "");
        } else {
            // 用药数量和之前的数量相等，从第一个开始比较
            for (int i = 0; i < currentMedicine.getUse_detail().size(); i++) {
                // Rows are paired by index, so after sorting or deleting, each row is compared
                // with whatever held its position before.
                MedicineUseDetailBean oldDetail = intentMedicine.getUse_detail().get(i);
                MedicineUseDetailBean currentDetail = currentMedicine.getUse_detail().get(i);
                // 比较用药时间(比较时分)
                if (!oldDetail.getUse_time().substring(0, 5).equals(currentDetail.getUse_time().substring(0, 5))) {
                    content += TextUtils.isEmpty(content) ? "" : "\n";
                    // Only hours and minutes are compared: "08:00:00" and "08:00:30" count as the
                    // same time.
                    content += BaseApplication.instance.getString(R.string.medicine_edit_use_time,
                            currentMedicine.getMname(),
                            (i + 1),
                            oldDetail.getUse_time().substring(0, 5),
                            currentDetail.getUse_time().substring(0, 5));
                }

                // 比较用药剂量
                if (!oldDetail.getUse_number().equals(currentDetail.getUse_number())) {
                    content += TextUtils.isEmpty(content) ? "" : "\n";
                    // Doses are compared as text, so "2" and "2.0" differ.
                    content += BaseApplication.instance.getString(R.string.medicine_edit_use_detail,
                            currentMedicine.getMname(),
                            (i + 1),
                            oldDetail.getUse_number(),
                            currentDetail.getUse_number());
                }
            }
        }
        // The caller strips spaces and treats an empty result as "no change".
        return content;
    }

    /**
     * 获取当前药品规格
     */
    private String getCurrentDimension() {
        // Taken from the first matching catalogue row; "0" when the medicine is free-typed.
        List<MedicineInfo> medicines = getCurrentMedicine();
        if (medicines == null || medicines.size() == 0) {
            return "0";
        }

        return medicines.get(0).getDimension();
    }

    /**
     * 获取当前药品的标识
     */
    private String getCurrentMedicineId() {
        // Same fallback as getCurrentDimension: "0" for a medicine not in the catalogue.
        List<MedicineInfo> medicines = getCurrentMedicine();
        if (medicines == null || medicines.size() == 0) {
            return "0";
        }

        return medicines.get(0).getMedicine_id();
    }

    /**
     * 更新药单数据时间
     */
    private void changeMedicineDataDate(List<CurrentMedicineBean> medicineBeans) {
        // Every entry in the list gets the first ten characters of getDate() as its prescription
        // date, and its rows are renumbered 1..n in list order. The entries are shared with the
        // view, so the view's beans change too.
        for (CurrentMedicineBean bean :
                medicineBeans) {
            bean.setPrescription_date(getDate().substring(0, 10));
            // Renumbering here is what closes the gaps left by deleteDetail.
            for (int i = 0; i < bean.getUse_detail().size(); i++) {
                MedicineUseDetailBean medicineUseDetailBean = bean.getUse_detail().get(i);
                medicineUseDetailBean.setUse_order((i + 1) + "");
            }
        }
    }

    /**
     * 查询药品是否满足配置规则要求
     *
     * @return true:满足条件 执行下一步，false不满足条件，不允许执行下一步
     */
    private boolean checkMedicineWarn() {
        // Reads the rule's warn_medicine JSON, a list of names that must not be taken together
        // with this one. If any entry in the view's list has one of those names, a hint is shown
        // and false returned.
        List<MedicineInfo> medicines = getCurrentMedicine();
        if (medicines == null || medicines.size() == 0) {
            return true;
        }

        MedicineRuleInfo ruleInfo = dbMedicineRuleInfos.get(medicines.get(0).getMedicine_id());
        if (ruleInfo == null) {
            return true;
        }

        // An empty warning list, no rule or no catalogue match all let the save go ahead.
        String warnMedicineJson = ruleInfo.getWarn_medicine();
        if (TextUtils.isEmpty(warnMedicineJson)) {
            return true;
        }

        try {
            MedicineInfo currentMedicine = medicines.get(0);
            List<WarnMedicineBean> medicineBeans = GsonConvertUtil.getInstance().strConvertArray(WarnMedicineBean.class, warnMedicineJson);

            if (medicineBeans == null || medicineBeans.size() == 0) {
                return true;
            }
            // This scans the view's original list, which for an edit still includes the entry
            // being edited.
            List<CurrentMedicineBean> intentMedicines = getView().getIntentAllMedicine();

            if (intentMedicines == null || intentMedicines.size() == 0) {
                return true;
            }
            for (CurrentMedicineBean useMedicine :
                    intentMedicines) {
                for (WarnMedicineBean warnMedicine :
                        medicineBeans) {
                    // The comparison is on exact names, so the first entry whose name equals a
                    // listed name blocks the save.
                    if (useMedicine.getMname().equals(warnMedicine.getMedicine_name())) {
                        // 有和指定药品重合的药品
                        getView().showTextHint(currentMedicine.getName() + "与" + warnMedicine.getMedicine_name() + "不能同时使用");
                        return false;
                    }
                }
            }
        } catch (Exception e) {
        }

        return true;
    }

    /***
     * 新增药品时，检查
     */
    private boolean addCheckPermiss(boolean needCheckOldData) {
        // Fields are checked in screen order (name, dose, start time, method, route, duration),
        // and only the first empty one is reported.
        String currentName = getView().getMedicineName();
        if (TextUtils.isEmpty(currentName)) {
            getView().showTextHint("药品名称不能为空");
            return false;
        }

        String dose = getView().getMedicineDose();
        if (TextUtils.isEmpty(dose)) {
            getView().showTextHint("药品规格不能为空");
            return false;
        }

        String dateTime = getView().getStartTime();
        if (TextUtils.isEmpty(dateTime)) {
            getView().showTextHint("开始时间不能为空");
            return false;
        }

        String function = getView().getMedicineFunction();
        if (TextUtils.isEmpty(function)) {
            getView().showTextHint("用药方法不能为空");
            return false;
        }

        String path = getView().getGivePath();
        if (TextUtils.isEmpty(path)) {
            getView().showTextHint("给药途径不能为空");
            return false;
        }

        String day = getView().getUseDay();
        if (TextUtils.isEmpty(day)) {
            getView().showTextHint("用药天数不能为空");
            return false;
        }

        // 判断用药详情中是否有为0的
        if (detailBeans == null || detailBeans.size() == 0) {
            getView().showTextHint("用药详情不能为空");
            return false;
        }

        for (MedicineUseDetailBean detailBean :
                detailBeans) {
            String numberContent = detailBean.getUse_number();
            // An empty dose is reported with the same "cannot be 0" hint as an actual zero.
            if (TextUtils.isEmpty(numberContent)) {
                getView().showTextHint("用药剂量不能为0");
                return false;
            }

            // 如果用户点击了,.后面会转化为空，所以需要做一下处理
            if (numberContent.startsWith(".")) {
                numberContent = "0" + numberContent;
            } else if (numberContent.endsWith(".")) {
                numberContent = numberContent + "0";
            }

            // After the repair above, "0", "0." and ".0" all parse to 0 and are refused.
            if (0 == Double.parseDouble(numberContent)) {
                getView().showTextHint("用药剂量不能为0");
                return false;
            }
        }

        // Only the add path runs this scan; see editMedicine for how edits avoid matching
        // themselves.
        if (needCheckOldData) {
            // 需要检查用药是否已存在（新增、修改去掉自己在检查规则）
            List<CurrentMedicineBean> medicineBeans = getView().getIntentAllMedicine();
            if (medicineBeans == null || medicineBeans.size() == 0) {
                return true;
            }
            for (CurrentMedicineBean oldMedicine :
                    medicineBeans) {
                // Requires the same name and exactly the same full start-time string. Dose is
                // ignored here, unlike isEqualsMedicine.
                if (oldMedicine.getMname().equals(currentName) && oldMedicine.getPeriod_begindate().equals(dateTime)) {
                    // 重复药品不能多增加
                    getView().showTextHint("药单中已经存在相同药品，不可重复添加");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取备注信息
     */
    public String getCurrentRemark() {
        // The first matching catalogue row's use_desc serves as a suggested remark; it is "" when
        // there is no match or no text.
        List<MedicineInfo> medicines = getCurrentMedicine();
        if (medicines == null || medicines.size() == 0) {
            return "";
        }
        String tip = medicines.get(0).getUse_desc();
        if (TextUtils.isEmpty(tip)) {
            return "";
        }

        return tip;
    }

    /**
     * 设置药品详情信息
     */
    public void setMedicineUseData(List<MedicineUseDetailBean> medicineUseDetails) {
        // A null list leaves the current rows as they are.
        if (medicineUseDetails == null) {
            return;
        }
        detailBeans.clear();
        // A Gson round trip makes separate copies, so later edits to the rows do not change the
        // beans the caller passed in.
        String json = GsonConvertUtil.getInstance().beanConvertJson(medicineUseDetails);
        List<MedicineUseDetailBean> copyBeans = GsonConvertUtil.getInstance().strConvertArray(MedicineUseDetailBean.class, json);
        detailBeans.addAll(copyBeans);
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * 修改指定位置的用药剂量
     */
    public void changeDetailValue(int position, String content) {
        // Stores the text exactly as typed, without validating it or notifying the adapter.
        // Positions at or past the end are ignored.
        if (position >= detailBeans.size()) {
            return;
        }

        detailBeans.get(position).setUse_number(content);
    }

    /**
     * 获取默认时间
     */
    public String getDefaultTime() {
        // The rule's suggested treatment duration. It returns "" when there is no catalogue match
        // but null when there is no rule or no value, so callers must handle both.
        List<MedicineInfo> medicines = getCurrentMedicine();
        // 如果不存在药品信息，暂时不考虑这种情况
        if (medicines.size() == 0) {
            return "";
        }

        String medicineId = getCurrentMedicineId();
        MedicineRuleInfo ruleInfo = dbMedicineRuleInfos.get(medicineId);
        if (ruleInfo == null) {
            return null;
        }

        if (TextUtils.isEmpty(ruleInfo.getDefault_period_length())) {
            return null;
        }

        return ruleInfo.getDefault_period_length();
    }

    /**
     * 查询时长是否合理
     *
     * @return true:合理 false:不合理
     */
    public boolean canUseMaxTime(String time) {
        // Checks a chosen duration label against the rule's max_period_length. Without a match,
        // rule or limit, any duration is accepted.
        List<MedicineInfo> medicines = getCurrentMedicine();
        // 如果不存在药品信息，暂时不考虑这种情况
        if (medicines.size() == 0) {
            return true;
        }

        String medicineId = getCurrentMedicineId();
        MedicineRuleInfo ruleInfo = dbMedicineRuleInfos.get(medicineId);
        if (ruleInfo == null) {
            return true;
        }

        if (TextUtils.isEmpty(ruleInfo.getMax_period_length())) {
            return true;
        }

        // 否则执行判断逻辑
        int time_net = MedicineCovertUtil.convertDayTimeLocalToNet(time);
        int time_max = Integer.parseInt(ruleInfo.getMax_period_length());
        // A limit of 0 means no limit.
        if (time_max == 0) {
            return true;
        }
        // A converted duration of 0 is replaced by 100000, so it fails any limit below that. With
        // limit 30, a code of 7 passes and a code of 0 does not.
        return (time_net == 0 ? 100000 : time_net) <= time_max;
    }

    /**
     * 获取最大用药时长
     */
    public String getMaxTime() {
        // The limit as text: "" when there is no match, no rule or no value; "0" for no limit;
        // otherwise the parsed number.
        List<MedicineInfo> medicines = getCurrentMedicine();
        // 如果不存在药品信息，暂时不考虑这种情况
        if (medicines.size() == 0) {
            return "";
        }
        String medicineId = getCurrentMedicineId();
        MedicineRuleInfo ruleInfo = dbMedicineRuleInfos.get(medicineId);
        if (ruleInfo == null) {
            return "";
        }

        if (TextUtils.isEmpty(ruleInfo.getMax_period_length())) {
            return "";
        }

        // Round-tripping through int normalises the stored text, so "030" comes back as "30".
        // Non-numeric text would throw.
        int time = Integer.parseInt(ruleInfo.getMax_period_length());
        if (time == 0) {
            return "0";
        }
        return time + "";
    }
}
