/*
 * Edits one HLA matching record and its PRA values for a patient, either blank for a new record or
 * prefilled from a MatchBean handed in before the view is built. Most fields are TextViews that
 * open an InputWidgetDialog on tap, and each view tag selects the dialog's title and input rules.
 * Saving reads every field back into nested maps and serialises them to JSON with the same keys
 * loading reads. Both save and delete go through PatientMatchingPresenter. A layout listener
 * collapses the delete button while the screen shrinks by more than a third.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.MatchBean;
import com.valroza.quasarpatientproject.presenter.PatientMatchingPresenter;
import com.valroza.quasarpatientproject.view.PatientMatchingView;
import com.valroza.quasarpatientproject.widget.InputMaxNumberEditText;
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog;
import com.valroza.quasarpatientproject.widget.dialog.InputWidgetDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the PatientMatchingView for its presenter and listens to layout changes of the root
 * view. setIntentMatchBean and setPatientId must be called before onCreateView, because initView
 * reads intentMatchBean once to choose between new and edit mode.
 */
public class PatientMatchingFragment extends BaseFragment implements PatientMatchingView, View.OnLayoutChangeListener {
    /**
     * HLA result fields for the own ("M") side: the J1/J2 pair is stored under keys 1 and 2 of
     * each locus, and the X1/X2 pair under keys 3 and 4.
     */
    private TextView hlaMAJ1, hlaMAJ2, hlaMAX1, hlaMAX2, hlaMBJ1, hlaMBJ2, hlaMBX1, hlaMBX2, hlaMDRJ1, hlaMDRJ2, hlaMDRX1;
    private TextView hlaMDRX2, hlaMDQJ1, hlaMDQJ2, hlaMDQX1, hlaMDQX2;
    /**
     * Same layout for the other ("O") side, stored under "other_match".
     */
    private TextView hlaOAJ1, hlaOAJ2, hlaOAX1, hlaOAX2, hlaOBJ1, hlaOBJ2, hlaOBX1, hlaOBX2, hlaODRJ1, hlaODRJ2;
    private TextView hlaODRX1, hlaODRX2, hlaODQJ1, hlaODQJ2, hlaODQX1, hlaODQX2;
    /**
     * PRA values, shown with a trailing "%" and stored without it in "nc_one" as no1, no2 and no3.
     */
    private TextView praMNc1, praMNc2, praMNc2Rate;

    /**
     * Inflated once and kept, so onCreateView returns the same view and keeps its entered values
     * if the fragment's view is created again.
     */
    private View view;
    /**
     * Every tappable result field, so listeners can be swapped in one loop between editable and
     * read-only mode.
     */
    private List<View> allViews = new ArrayList<>();

    /**
     * Put on all fields, and on the delete button, when the loaded record has a doctor_id; a tap
     * then only shows a hint and opens no dialog.
     */
    private ClickProxy unClickListener = new ClickProxy(view -> showTextHint(" 医生编辑过的配型信息不能修改"));
    /**
     * Shared edit handler: the tapped view's tag string picks the dialog title, placeholder, input
     * limits and the way the result is written back. Every view using it must carry a String tag,
     * or the cast and toLowerCase fail.
     */
    private ClickProxy clickProxy = new ClickProxy(view -> {
        // Lower-cased for the contains checks below; the two name checks compare the raw tag
        // instead.
        String tagString = ((String) view.getTag()).toLowerCase();
        String title = "", content = "请输入结果";
        if (view.getTag().equals("pra_m_iname")) {
            title = "患者姓名";
        } else if (view.getTag().equals("pra_o_iname")) {
            title = "亲属姓名";
            content = "请输入亲属姓名";
        } else if (tagString.startsWith("hla")) {
            if (tagString.contains("_a_")) {
                if (tagString.contains("_j_")) {
                    title = "基因型/HLA-A*";
                } else if (tagString.contains("_x_")) {
                    title = "血清型/HLA-A*";
                }
            } else if (tagString.contains("_b_")) {
                if (tagString.contains("_j_")) {
                    title = "基因型/HLA-B*";
                } else if (tagString.contains("_x_")) {
                    title = "血清型/HLA-B*";
                }
            } else if (tagString.contains("_dr_")) {
                if (tagString.contains("_j_")) {
                    title = "基因型/HLA-DR*";
                } else if (tagString.contains("_x_")) {
                    title = "血清型/HLA-DR*";
                }
            } else if (tagString.contains("_dq_")) {
                if (tagString.contains("_j_")) {
                    title = "基因型/HLA-DQ*";
                } else if (tagString.contains("_x_")) {
                    title = "血清型/HLA-DQ*";
                }
            }
        } else if (tagString.startsWith("pra") && tagString.contains("_m_") && tagString.contains("_nc_")) {
            if (tagString.contains("_2lb")) {
                title = "百分比(%)";
            } else if (tagString.contains("_1l")) {
                title = "I类";
            } else if (tagString.contains("_2l")) {
                title = "II类";
            }
        }
        // The dialog is shown before its hint, title and limits are set, so every setter acts on a
        // dialog that is already showing.
        InputWidgetDialog dialog = new InputWidgetDialog(getActivity());
        dialog.show();
        dialog.setInputHint(content);
        dialog.setDialogTitle(title);

        // Percentage fields: input is capped at 100 and three characters, and the current "%"
        // suffix is dropped so the box holds only the number, e.g. "45%" is prefilled as "45".
        if (tagString.contains("lb") || tagString.contains("_1l") || tagString.contains("_2l")) {
            dialog.setInputMaxNumberStyle(100);
            dialog.setInputLength(3);
            //输入框默认文字
            String defaultContent = ((TextView) view).getText().toString();
            if (TextUtils.isEmpty(defaultContent)) {
                dialog.setDefaultInput("");
            } else if (defaultContent.contains("%")) {
                dialog.setDefaultInput(defaultContent.replace("%", ""));
            } else {
                dialog.setDefaultInput(defaultContent);
            }
        } else {
            // Text fields (HLA results and names) allow ten characters and prefill the current
            // text as it is.
            dialog.setInputLength(10);
            dialog.setDefaultInput(((TextView) view).getText().toString());
        }


        dialog.setClickListener(type -> {
            // Type 0 is the cancel button; any other type commits the input.
            if (type == 0) {
                dialog.cancel();
            } else {
                String inputStr = dialog.getInputContent();
                // Percentage input goes through Integer.parseInt before "%" is added, so "007" is
                // shown as "7%"; empty input clears the field rather than showing a bare "%".
                if (tagString.contains("lb") || tagString.contains("_1l") || tagString.contains("_2l")) {
                    if (TextUtils.isEmpty(inputStr)) {
                        ((TextView) view).setText("");
                    } else {
                        ((TextView) view).setText(Integer.parseInt(inputStr) + "%");
                    }
                } else {
                    ((TextView) view).setText(dialog.getInputContent());
                }
                // The keyboard is closed before the dialog is cancelled.
                dialog.closeKeyBord();
                dialog.cancel();
            }
        });
    });
    private EditText errNum;
    private InputMaxNumberEditText lbNum;
    private TextView deleteView;
    private TextView mineTitle, otherTitle;

    /**
     * Receives the save and delete requests and calls back editSuccess through
     * PatientMatchingView.
     */
    private PatientMatchingPresenter presenter;
    /**
     * Null means a new record; non-null means editing an existing one, which also makes the delete
     * button visible.
     */
    private MatchBean intentMatchBean;
    private String patientId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Presenter, inflation and view setup happen only on the first call; later calls return
        // the cached view unchanged.
        if (view == null) {
            presenter = new PatientMatchingPresenter();
            presenter.setView(this);
            view = inflater.inflate(R.layout.layout_patient_matching, container, false);
            initView();
            setKeyHeight();
        }

        return view;
    }

    /**
     * A third of the screen height in pixels. onLayoutChange treats a bottom-edge move larger than
     * this as the soft keyboard opening or closing.
     */
    private int keyHeight = 0;

    private void setKeyHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int screenHeight = dm.heightPixels;
        // Integer division, e.g. 1920 px gives 640.
        keyHeight = screenHeight / 3;
    }


    /**
     * Binds all fields, then chooses a mode: new records get editable fields and no delete button,
     * and records passed in are filled by initIntentData, which also decides whether they can be
     * edited.
     */
    private void initView() {
        errNum = view.findViewById(R.id.err_input);
        lbNum = view.findViewById(R.id.lb_input);
        deleteView = view.findViewById(R.id.delete_btn);
        deleteView.setOnClickListener(new ClickProxy(view -> {
            showDeleteDialog();
        }));

        mineTitle = view.findViewById(R.id.mine_hla_title);
        otherTitle = view.findViewById(R.id.other_hla_title);
        hlaMAJ1 = view.findViewById(R.id.hla_m_a_j_1);
        hlaMAJ2 = view.findViewById(R.id.hla_m_a_j_2);
        hlaMAX1 = view.findViewById(R.id.hla_m_a_x_1);
        hlaMAX2 = view.findViewById(R.id.hla_m_a_x_2);
        hlaMBJ1 = view.findViewById(R.id.hla_m_b_j_1);
        hlaMBJ2 = view.findViewById(R.id.hla_m_b_j_2);
        hlaMBX1 = view.findViewById(R.id.hla_m_b_x_1);
        hlaMBX2 = view.findViewById(R.id.hla_m_b_x_2);
        hlaMDRJ1 = view.findViewById(R.id.hla_m_dr_j_1);
        hlaMDRJ2 = view.findViewById(R.id.hla_m_dr_j_2);
        hlaMDRX1 = view.findViewById(R.id.hla_m_dr_x_1);
        hlaMDRX2 = view.findViewById(R.id.hla_m_dr_x_2);
        hlaMDQJ1 = view.findViewById(R.id.hla_m_dq_j_1);
        hlaMDQJ2 = view.findViewById(R.id.hla_m_dq_j_2);
        hlaMDQX1 = view.findViewById(R.id.hla_m_dq_x_1);
        hlaMDQX2 = view.findViewById(R.id.hla_m_dq_x_2);

        hlaOAJ1 = view.findViewById(R.id.hla_o_a_j_1);
        hlaOAJ2 = view.findViewById(R.id.hla_o_a_j_2);
        hlaOAX1 = view.findViewById(R.id.hla_o_a_x_1);
        hlaOAX2 = view.findViewById(R.id.hla_o_a_x_2);
        hlaOBJ1 = view.findViewById(R.id.hla_o_b_j_1);
        hlaOBJ2 = view.findViewById(R.id.hla_o_b_j_2);
        hlaOBX1 = view.findViewById(R.id.hla_o_b_x_1);
        hlaOBX2 = view.findViewById(R.id.hla_o_b_x_2);
        hlaODRJ1 = view.findViewById(R.id.hla_o_dr_j_1);
        hlaODRJ2 = view.findViewById(R.id.hla_o_dr_j_2);
        hlaODRX1 = view.findViewById(R.id.hla_o_dr_x_1);
        hlaODRX2 = view.findViewById(R.id.hla_o_dr_x_2);
        hlaODQJ1 = view.findViewById(R.id.hla_o_dq_j_1);
        hlaODQJ2 = view.findViewById(R.id.hla_o_dq_j_2);
        hlaODQX1 = view.findViewById(R.id.hla_o_dq_x_1);
        hlaODQX2 = view.findViewById(R.id.hla_o_dq_x_2);

        praMNc1 = view.findViewById(R.id.pra_m_nc_1l);
        praMNc2 = view.findViewById(R.id.pra_m_nc_2l);
        praMNc2Rate = view.findViewById(R.id.pra_m_nc_2lb);

        // The order matches the field declarations; the loops only need the membership, not the
        // order.
        allViews.add(hlaMAJ1);
        allViews.add(hlaMAJ2);
        allViews.add(hlaMAX1);
        allViews.add(hlaMAX2);
        allViews.add(hlaMBJ1);
        allViews.add(hlaMBJ2);
        allViews.add(hlaMBX1);
        allViews.add(hlaMBX2);
        allViews.add(hlaMDRJ1);
        allViews.add(hlaMDRJ2);
        allViews.add(hlaMDRX1);
        allViews.add(hlaMDRX2);
        allViews.add(hlaMDQJ1);
        allViews.add(hlaMDQJ2);
        allViews.add(hlaMDQX1);
        allViews.add(hlaMDQX2);

        allViews.add(hlaOAJ1);
        allViews.add(hlaOAJ2);
        allViews.add(hlaOAX1);
        allViews.add(hlaOAX2);
        allViews.add(hlaOBJ1);
        allViews.add(hlaOBJ2);
        allViews.add(hlaOBX1);
        allViews.add(hlaOBX2);
        allViews.add(hlaODRJ1);
        allViews.add(hlaODRJ2);
        allViews.add(hlaODRX1);
        allViews.add(hlaODRX2);
        allViews.add(hlaODQJ1);
        allViews.add(hlaODQJ2);
        allViews.add(hlaODQX1);
        allViews.add(hlaODQX2);

        allViews.add(praMNc1);
        allViews.add(praMNc2);
        allViews.add(praMNc2Rate);


        if (intentMatchBean == null) {
            deleteView.setVisibility(View.GONE);
            for (View view : allViews) {
                view.setOnClickListener(clickProxy);
            }
            errNum.setFocusable(true);
            lbNum.setFocusable(true);
            errNum.setFocusableInTouchMode(true);
            lbNum.setFocusableInTouchMode(true);
        } else {
            deleteView.setVisibility(View.VISIBLE);
            initIntentData();
        }
        // Limits the lymphotoxin box to values up to 100 in both modes.
        lbNum.setMaxNumber(100);
        //标题设置
        UserInfo info = DBManager.getInstance().getUserInfo();
        if (info != null) {
            // Patient type "1" swaps the two section titles, so "mine" holds donor matching and
            // "other" holds recipient matching. Without a stored UserInfo the layout's own titles
            // stay.
            if ("1".equals(info.getPatientInfoBean().getPatient_type())) {
                mineTitle.setText("供者配型");
                otherTitle.setText("受者配型");
            } else {
                mineTitle.setText("受者配型");
                otherTitle.setText("供者配型");
            }
        }
    }

    /**
     * Asks for confirmation. Type 0 from the dialog confirms the delete and sends the presenter
     * true with an empty MatchBean plus the loaded record and patient id.
     */
    private void showDeleteDialog() {
        DeleteDialog dialog = new DeleteDialog(getActivity());
        dialog.show();
        dialog.setTitleContent("确定删除此配型信息吗？");
        dialog.setDeleteBtnText(getString(R.string.delete));
        dialog.setClickSureListener(type -> {
            //删除
            if (type == 0) {
                presenter.saveCurrentData(true, new MatchBean(), intentMatchBean, patientId);
            }
        });
    }

    /**
     * Fills every field from the loaded record's json_hla and json_pra strings, reading the same
     * keys saveCurrentData writes. It expects both "my_match" and "other_match" objects and a
     * "nc_one" object to be present.
     */
    private void initIntentData() {
        errNum.setText(intentMatchBean.getMis_match());
        lbNum.setText(intentMatchBean.getLymphotoxin());

        JsonObject object = GsonConvertUtil.getInstance().strConvertObj(JsonObject.class, intentMatchBean.getJson_hla());

        HashMap mineAMap = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, object.getAsJsonObject("my_match").getAsJsonObject("HLA-A*"));
        HashMap mineBMap = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, object.getAsJsonObject("my_match").getAsJsonObject("HLA-B*"));
        HashMap mineDQMap = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, object.getAsJsonObject("my_match").getAsJsonObject("HLA-DQ*"));
        HashMap mineDRMap = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, object.getAsJsonObject("my_match").getAsJsonObject("HLA-DR*"));
        // If the starred "HLA-DQ*" entry yields null, the unstarred "HLA-DQ" key is tried. Only
        // the DQ locus has this second key; saving always writes the starred form.
        if (mineDQMap == null) {
            mineDQMap = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, object.getAsJsonObject("my_match").getAsJsonObject("HLA-DQ"));
        }

        HashMap otherAMap = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, object.getAsJsonObject("other_match").getAsJsonObject("HLA-A*"));
        HashMap otherBMap = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, object.getAsJsonObject("other_match").getAsJsonObject("HLA-B*"));
        HashMap otherDQMap = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, object.getAsJsonObject("other_match").getAsJsonObject("HLA-DQ*"));
        HashMap otherDRMap = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, object.getAsJsonObject("other_match").getAsJsonObject("HLA-DR*"));
        if (otherDQMap == null) {
            otherDQMap = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, object.getAsJsonObject("other_match").getAsJsonObject("HLA-DQ"));
        }

        JsonObject praObject = GsonConvertUtil.getInstance().strConvertObj(JsonObject.class, intentMatchBean.getJson_pra());
        HashMap praPMap = GsonConvertUtil.getInstance().jsonConvertObj(HashMap.class, praObject.getAsJsonObject("nc_one"));

        // Keys 1 and 2 of each locus go to the J fields and keys 3 and 4 to the X fields,
        // mirroring saveCurrentData.
        showData(hlaMAJ1, (String) mineAMap.get("a1"));
        showData(hlaMAJ2, (String) mineAMap.get("a2"));
        showData(hlaMAX1, (String) mineAMap.get("a3"));
        showData(hlaMAX2, (String) mineAMap.get("a4"));
        showData(hlaMBJ1, (String) mineBMap.get("b1"));
        showData(hlaMBJ2, (String) mineBMap.get("b2"));
        showData(hlaMBX1, (String) mineBMap.get("b3"));
        showData(hlaMBX2, (String) mineBMap.get("b4"));
        showData(hlaMDRJ1, (String) mineDRMap.get("dr1"));
        showData(hlaMDRJ2, (String) mineDRMap.get("dr2"));
        showData(hlaMDRX1, (String) mineDRMap.get("dr3"));
        showData(hlaMDRX2, (String) mineDRMap.get("dr4"));
        showData(hlaMDQJ1, (String) mineDQMap.get("dq1"));
        showData(hlaMDQJ2, (String) mineDQMap.get("dq2"));
        showData(hlaMDQX1, (String) mineDQMap.get("dq3"));
        showData(hlaMDQX2, (String) mineDQMap.get("dq4"));

        showData(hlaOAJ1, (String) otherAMap.get("a1"));
        showData(hlaOAJ2, (String) otherAMap.get("a2"));
        showData(hlaOAX1, (String) otherAMap.get("a3"));
        showData(hlaOAX2, (String) otherAMap.get("a4"));
        showData(hlaOBJ1, (String) otherBMap.get("b1"));
        showData(hlaOBJ2, (String) otherBMap.get("b2"));
        showData(hlaOBX1, (String) otherBMap.get("b3"));
        showData(hlaOBX2, (String) otherBMap.get("b4"));
        showData(hlaODRJ1, (String) otherDRMap.get("dr1"));
        showData(hlaODRJ2, (String) otherDRMap.get("dr2"));
        showData(hlaODRX1, (String) otherDRMap.get("dr3"));
        showData(hlaODRX2, (String) otherDRMap.get("dr4"));
        showData(hlaODQJ1, (String) otherDQMap.get("dq1"));
        showData(hlaODQJ2, (String) otherDQMap.get("dq2"));
        showData(hlaODQX1, (String) otherDQMap.get("dq3"));
        showData(hlaODQX2, (String) otherDQMap.get("dq4"));

        // Stored PRA numbers get "%" appended for display; an empty or missing value stays empty
        // instead of becoming a bare "%".
        showData(praMNc1, TextUtils.isEmpty((CharSequence) praPMap.get("no1")) ? "" : (String) praPMap.get("no1") + "%");
        showData(praMNc2, TextUtils.isEmpty((CharSequence) praPMap.get("no2")) ? "" : (String) praPMap.get("no2") + "%");
        showData(praMNc2Rate, TextUtils.isEmpty((CharSequence) praPMap.get("no3")) ? "" : (String) praPMap.get("no3") + "%");

        // A record without a doctor_id stays editable. With one, every field, both number inputs
        // and the delete button are locked, and taps only show the hint.
        if (TextUtils.isEmpty(intentMatchBean.getDoctor_id())) {
            for (View view : allViews) {
                view.setOnClickListener(clickProxy);
            }
            errNum.setFocusable(true);
            lbNum.setFocusable(true);
            errNum.setFocusableInTouchMode(true);
            lbNum.setFocusableInTouchMode(true);
        } else {
            for (View view : allViews) {
                view.setOnClickListener(unClickListener);
            }
            errNum.setFocusable(false);
            lbNum.setFocusable(false);
            errNum.setFocusableInTouchMode(false);
            lbNum.setFocusableInTouchMode(false);
            deleteView.setOnClickListener(unClickListener);
        }
    }

    /**
     * Sets empty text for both null and "" so a missing map entry clears the field.
     */
    private void showData(TextView view, String data) {
        if (TextUtils.isEmpty(data)) {
            view.setText("");
        } else {
            view.setText(data);
        }
    }

    /**
     * Returns the hosting activity, which the presenter gets through PatientMatchingView.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    public void setIntentMatchBean(MatchBean intentMatchBean) {
        this.intentMatchBean = intentMatchBean;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    /**
     * Called by the presenter after a save or delete finishes; it leaves the screen through the
     * activity's back handling.
     */
    @Override
    public void editSuccess() {
        getActivity().onBackPressed();
    }

    /**
     * 保存
     */
    public void saveCurrentData() {
        // Builds a complete record from the fields on screen. Every key is written even when its
        // value is empty, so loading the saved JSON back finds every key it reads.
        MatchBean bean = new MatchBean();
        bean.setStatus("1");
        bean.setMis_match(errNum.getText().toString());
        // Number text goes through parseInt, so "08" is stored as "8"; empty text is stored as
        // empty.
        String lymNumber = lbNum.getText().toString();
        if (!TextUtils.isEmpty(lymNumber)) {
            bean.setLymphotoxin(Integer.parseInt(lymNumber) + "");
        } else {
            bean.setLymphotoxin(lymNumber);
        }

        // JSON shape: {"my_match": {"HLA-A*": {a1..a4}, "HLA-B*": {b1..b4}, "HLA-DR*": {dr1..dr4},
        // "HLA-DQ*": {dq1..dq4}}, "other_match": the same}.
        HashMap mineHlaMap = new HashMap();
        HashMap hlaMMap = new HashMap();

        HashMap hlaMAMap = new HashMap();
        hlaMAMap.put("a1", hlaMAJ1.getText().toString());
        hlaMAMap.put("a2", hlaMAJ2.getText().toString());
        hlaMAMap.put("a3", hlaMAX1.getText().toString());
        hlaMAMap.put("a4", hlaMAX2.getText().toString());
        HashMap hlaMBMap = new HashMap();
        hlaMBMap.put("b1", hlaMBJ1.getText().toString());
        hlaMBMap.put("b2", hlaMBJ2.getText().toString());
        hlaMBMap.put("b3", hlaMBX1.getText().toString());
        hlaMBMap.put("b4", hlaMBX2.getText().toString());
        HashMap hlaMDRMap = new HashMap();
        hlaMDRMap.put("dr1", hlaMDRJ1.getText().toString());
        hlaMDRMap.put("dr2", hlaMDRJ2.getText().toString());
        hlaMDRMap.put("dr3", hlaMDRX1.getText().toString());
        hlaMDRMap.put("dr4", hlaMDRX2.getText().toString());
        HashMap hlaMDQMap = new HashMap();
        hlaMDQMap.put("dq1", hlaMDQJ1.getText().toString());
        hlaMDQMap.put("dq2", hlaMDQJ2.getText().toString());
        hlaMDQMap.put("dq3", hlaMDQX1.getText().toString());
        hlaMDQMap.put("dq4", hlaMDQX2.getText().toString());

        hlaMMap.put("HLA-A*", hlaMAMap);
        hlaMMap.put("HLA-B*", hlaMBMap);
        hlaMMap.put("HLA-DR*", hlaMDRMap);
        hlaMMap.put("HLA-DQ*", hlaMDQMap);
        mineHlaMap.put("my_match", hlaMMap);


        HashMap hlaOMap = new HashMap();
        HashMap hlaOAMap = new HashMap();
        hlaOAMap.put("a1", hlaOAJ1.getText().toString());
        hlaOAMap.put("a2", hlaOAJ2.getText().toString());
        hlaOAMap.put("a3", hlaOAX1.getText().toString());
        hlaOAMap.put("a4", hlaOAX2.getText().toString());
        HashMap hlaOBMap = new HashMap();
        hlaOBMap.put("b1", hlaOBJ1.getText().toString());
        hlaOBMap.put("b2", hlaOBJ2.getText().toString());
        hlaOBMap.put("b3", hlaOBX1.getText().toString());
        hlaOBMap.put("b4", hlaOBX2.getText().toString());
        HashMap hlaODRMap = new HashMap();
        hlaODRMap.put("dr1", hlaODRJ1.getText().toString());
        hlaODRMap.put("dr2", hlaODRJ2.getText().toString());
        hlaODRMap.put("dr3", hlaODRX1.getText().toString());
        hlaODRMap.put("dr4", hlaODRX2.getText().toString());
        HashMap hlaODQMap = new HashMap();
        hlaODQMap.put("dq1", hlaODQJ1.getText().toString());
        hlaODQMap.put("dq2", hlaODQJ2.getText().toString());
        hlaODQMap.put("dq3", hlaODQX1.getText().toString());
        hlaODQMap.put("dq4", hlaODQX2.getText().toString());

        hlaOMap.put("HLA-A*", hlaOAMap);
        hlaOMap.put("HLA-B*", hlaOBMap);
        hlaOMap.put("HLA-DR*", hlaODRMap);
        hlaOMap.put("HLA-DQ*", hlaODQMap);

        mineHlaMap.put("other_match", hlaOMap);

        // The nested map is serialised to one JSON string on the bean.
        bean.setJson_hla(GsonConvertUtil.getInstance().beanConvertJson(mineHlaMap));


        //PRA json转换
        HashMap pra_ncTwoMap = new HashMap();
        // Only "nc_one" carries user values. "nc_two", "name_one" and "name_two" are filled with
        // empty entries and fixed names so all four sections are always present.
        HashMap pra_nameTwoMap = new HashMap();
        HashMap pra_ncOneMap = new HashMap();
        HashMap pra_nameOneMap = new HashMap();
        HashMap pra_json = new HashMap();
        pra_ncTwoMap.put("nt1", "");
        pra_ncTwoMap.put("nt2", "");
        pra_ncTwoMap.put("nt3", "");
        pra_ncTwoMap.put("nt4", "");
        pra_ncTwoMap.put("name", "NC");
        pra_nameTwoMap.put("nt1", "");
        pra_nameTwoMap.put("nt2", "");
        pra_nameTwoMap.put("nt3", "");
        pra_nameTwoMap.put("nt4", "");
        pra_nameTwoMap.put("name", "");

        // The "%" added for display is removed again, so "45%" is stored as "45".
        pra_ncOneMap.put("no1", praMNc1.getText().toString().replace("%", ""));
        pra_ncOneMap.put("no2", praMNc2.getText().toString().replace("%", ""));
        pra_ncOneMap.put("no3", praMNc2Rate.getText().toString().replace("%", ""));
        pra_ncOneMap.put("no4", "");
        pra_ncOneMap.put("name", "NC");
        pra_nameOneMap.put("na1", "");
        pra_nameOneMap.put("na2", "");
        pra_nameOneMap.put("na3", "");
        pra_nameOneMap.put("na4", "");
        pra_nameOneMap.put("name", "");

        pra_json.put("nc_two", pra_ncTwoMap);
        pra_json.put("name_two", pra_nameTwoMap);
        pra_json.put("nc_one", pra_ncOneMap);
        pra_json.put("name_one", pra_nameOneMap);
        bean.setJson_pra(GsonConvertUtil.getInstance().beanConvertJson(pra_json));
        // The match date is set by CalendarUtil at save time, not taken from the loaded record.
        bean.setMatch_date(CalendarUtil.getDate());
        bean.setPatient_id(patientId);
        bean.setStatus("1");
        // Passes false together with the loaded record (null for a new one) and the patient id.
        presenter.saveCurrentData(false, bean, intentMatchBean, patientId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added on resume and removed on pause as a pair, so it runs only while
        // the fragment is in the foreground. The null check covers lifecycle calls before the view
        // exists.
        if (view != null) {
            view.findViewById(R.id.root_view).addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (view != null) {
            view.findViewById(R.id.root_view).removeOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        // In new-record mode the delete button is already GONE, so its height is left alone.
        if (intentMatchBean == null) return;
        // The two checks below compare the old bottom i7 with the new bottom i3. Both must be
        // non-zero, so a layout pass with a zero bottom changes nothing.
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) deleteView.getLayoutParams());
        // hide the delete button while the soft keyboard shrinks the layout
        if (i7 != 0 && i3 != 0) {
            // With keyHeight 640, a bottom moving from 1800 to 1000 (800 shrink) hides the button.
            // Moving back from 1000 to 1800 restores it to 49 dp. Moves of 640 px or less leave
            // the height as it was.
            if (i7 - i3 > keyHeight) {
                layoutParams.height = 0;
            } else if (i3 - i7 > keyHeight) {
                layoutParams.height = DimenUtil.dp2px(49);
            }
        }
        // Applies the params after every layout change, including when neither branch changed the
        // height.
        deleteView.setLayoutParams(layoutParams);
    }
}
