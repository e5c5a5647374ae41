/*
 * Home page that shows a presenter-driven list and a wave progress view for today's medication,
 * plus a review-reminder badge. HomeFragmentPresenter is created in onCreate and holds the data.
 * It is asked for today's medicine on every resume and on refreshPage, and it calls back
 * showAnimView, showWarnDialog and showAllUseDialog. Per-dose dialogs either mark a dose, save it
 * with status "3", or open a time picker for back-filling. The picker classifies the chosen time
 * against the planned dose time before saving. Public setters forward step counts and diagnose
 * counts to the presenter once it exists.
 */
package com.valroza.quasarpatientproject.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ReviewHintActivity;
import com.valroza.quasarpatientproject.activity.TodayMedicineActivity;
import com.valroza.quasarpatientproject.bean.MedicineTodayBean;
import com.valroza.quasarpatientproject.presenter.HomeFragmentPresenter;
import com.valroza.quasarpatientproject.view.HomeFragmentView;
import com.valroza.quasarpatientproject.widget.dialog.DateHourMineSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.MedicineAllUseDialog;
import com.valroza.quasarpatientproject.widget.dialog.MedicineUseDialog;
import com.valroza.quasarpatientproject.widget.progress.WaveProgressView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BaseFragment;

/**
 * @Description: 首页整体显示
 */
public class NewHomeFragment extends BaseFragment implements HomeFragmentView {
    private View view;
    private RecyclerView recyclerView;
    private HomeFragmentPresenter presenter;
    private WaveProgressView waveProgress;
    private RelativeLayout waveContainer, health_index_title;
    private TextView tvReviewHint, statusView;

    boolean firsitIn = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created in onCreate, before any view exists, so the forwarding methods below can reach
        // it even before the layout is inflated.
        presenter = new HomeFragmentPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so list setup and listeners run once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            recyclerView = view.findViewById(R.id.home_recycler);
            tvReviewHint = view.findViewById(R.id.tv_review_hint);
            statusView = view.findViewById(R.id.status_view);
            view.findViewById(R.id.iv_review_hint).setOnClickListener(new ClickProxy(view -> goNext(ReviewHintActivity.class)));
            waveProgress = view.findViewById(R.id.wave_progress);
            waveContainer = view.findViewById(R.id.wave_container);
            health_index_title = view.findViewById(R.id.health_index_title);
            statusView = view.findViewById(R.id.status_view);

            presenter.initList(recyclerView);
            initView();
        }
        return view;
    }

    private void initView() {
        waveProgress.setDrawSecondWave(true);
        waveProgress.setProgressNum(0, 2000);
        statusView.setText("一键\n用药");
        health_index_title.setOnClickListener(onClick);
    }

    /**
     * 显示波浪图动画
     */
    @Override
    public void showAnimView(int progress) {
        // A progress of -1 hides the wave entirely and removes its click, so the all-use dialog
        // cannot open.
        if (progress == -1) {//不显示
            waveContainer.setVisibility(View.GONE);
            waveContainer.setOnClickListener(null);
        } else {
            waveContainer.setVisibility(View.VISIBLE);
            // At 100 the view is given 110 rather than 100, the label switches to "已用药", and the
            // click is removed so every dose cannot be marked again.
            if (progress == 100) {
                waveProgress.setProgressNum(110f, 1000);
                waveContainer.setOnClickListener(null);
                statusView.setText("已用药");
            } else {
                // Any other value, such as 40, draws that level and lets a tap open the one-click
                // confirm dialog.
                waveProgress.setProgressNum(progress, 1000);
                statusView.setText("一键\n用药");
                waveContainer.setOnClickListener(onClick);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so changes made in other screens appear.
        presenter.requestDayMedicine();
    }

    public void refreshPage() {
        presenter.requestDayMedicine();
    }

    public void refreshUserInfo() {
        if (presenter != null) {
            presenter.setTopViewData();
        }
    }

    @Override
    public void showWarnDialog(int type, MedicineTodayBean medicineTodayBean) {
        showUseDialog(type, medicineTodayBean);
    }

    @Override
    public void showAllUseDialog() {
        MedicineAllUseDialog medicineAllUseDialog = new MedicineAllUseDialog(getActivity());
        // Confirming closes the dialog first, then asks the presenter to record all doses.
        medicineAllUseDialog.setClickAgreeListener(view -> {
            medicineAllUseDialog.cancel();
            presenter.addUseMedicine();
        });
        medicineAllUseDialog.show();
    }

    /**
     * 子项用药弹框
     *
     * @param type 0用药  1补录
     */
    private void showUseDialog(int type, MedicineTodayBean medicineTodayBean) {
        MedicineUseDialog medicineUseDialog = new MedicineUseDialog(getActivity());
        medicineUseDialog.setClickAgreeListener(view -> {
            medicineUseDialog.cancel();
            // Type 0 marks the dose with status "1" and netData false, then saves; any other type
            // opens the time picker instead.
            if (type == 0) {
                medicineTodayBean.setStatus("1");
                medicineTodayBean.setNetData(false);
                presenter.saveMedicineStatus(medicineTodayBean);
            } else {
                showSelectTimeDialog(medicineTodayBean);
            }
        });
        medicineUseDialog.setClickCenterListener(new ClickProxy(view -> {
            medicineUseDialog.cancel();
            // The centre button saves status "3" without changing the netData flag.
            medicineTodayBean.setStatus("3");
            presenter.saveMedicineStatus(medicineTodayBean);
        }));
        medicineUseDialog.show(type);
        medicineUseDialog.setShowData(medicineTodayBean);
    }

    /**
     * 弹框时间选择
     */
    private void showSelectTimeDialog(MedicineTodayBean medicineTodayBean) {
        DateHourMineSelectDialog dateHourMineSelectDialog = new DateHourMineSelectDialog(getActivity());
        dateHourMineSelectDialog.show();
        // Takes the first ten characters of the presenter's date, so that string must be at least
        // ten long or substring throws.
        dateHourMineSelectDialog.setCenterDate(presenter.getDate().substring(0, 10));
        dateHourMineSelectDialog.setDefaultDate(CalendarUtil.getYears(), CalendarUtil.getMonths(), CalendarUtil.getDays());
        dateHourMineSelectDialog.setClickListener((year, month, day, time) -> {
            //1先判断选择的时间是否大于当前系统时间
            String selectTime = time + ":00";
            if (DateUtil.compareIsBig(selectTime, CalendarUtil.getTime())) {//为true则选择时间大于当前时间,不允许
                showTextHint("用药时间不能大于当前时间");
            } else {
                // A choice outside the range accepted by isTrueMedicineTime shows a hint saying
                // one day either side of the plan is allowed.
                if (DateUtil.isTrueMedicineTime(selectTime, CalendarUtil.getDate())) {
                    // The planned moment is today's date plus the dose's use_time, turned into a
                    // timestamp.
                    String planDate = CalendarUtil.getDate() + " " + medicineTodayBean.getUse_time();
                    long plantTime = DateUtil.date2TimeStamp(planDate);
                    // 60 * 30 * 1000 is 1,800,000 ms, a 30-minute window either side of the plan.
                    long beforeTime = plantTime - 60 * 30 * 1000;
                    long afterTime = plantTime + 60 * 30 * 1000;
                    long selectTimeStamp = DateUtil.date2TimeStamp(selectTime);
                    //三种情况
                    if (selectTimeStamp <= beforeTime) {
                        medicineTodayBean.setStatus("1");
                    } else if (selectTimeStamp > afterTime) {
                        medicineTodayBean.setStatus("2");
                    } else {
                        medicineTodayBean.setStatus("3");
                    }
                    medicineTodayBean.setReal_use_time(selectTime);
                    medicineTodayBean.setNetData(false);
                    presenter.saveMedicineStatus(medicineTodayBean);
                    // The picker closes only after a valid save, so after an invalid choice it
                    // stays open for another try.
                    dateHourMineSelectDialog.cancel();
                } else {
                    showTextHint("请选择正确的用药时间\n可选择时间为药单前后各一天");
                }
            }
        });
    }

    /**
     * 设置复查提醒tip是否显示
     */
    public void setReviewHingCount(int count) {
        // Null-checked because this can be called before onCreateView has bound the badge.
        if (tvReviewHint != null) {
            tvReviewHint.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 刷新步数
     */
    public void refreshStep(int step) {
        // Skipped when the presenter does not exist yet.
        if (presenter != null) {
            presenter.setStepCount(step);
        }
    }

    /**
     * 设置待查看诊单数量
     */
    public void setLoadDiagnoseCount(int count) {
        // Skipped when the presenter does not exist yet.
        if (presenter != null) {
            presenter.setLoadDiagnoseCount(count);
        }
    }

    public void setUnReadMsgCount(int unReadMsgCount) {

    }

    private ClickProxy onClick = new ClickProxy(v -> {
        int id = v.getId();
        // The wave container only has this listener while progress is between 0 and 99.
        if (id == R.id.wave_container) { //一键用药
            showAllUseDialog();
        } else if (id == R.id.health_index_title) {
            goNext(TodayMedicineActivity.class);
        }
    });

}
