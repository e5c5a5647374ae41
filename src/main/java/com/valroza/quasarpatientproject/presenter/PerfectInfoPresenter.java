/*
 * Runs a multi-page patient information form inside one RecyclerView: a personal page, then,
 * depending on the operation count entered, either a single treatment page or a repeatable one.
 * initList puts one shared PersonInfoMultType item into the list the adapter displays. submitInfo
 * reads the visible child views, validates them, writes the results into the shared hashMap
 * request body and posts it through HttpModel; for the personal page it then switches pages by
 * resetting the list and changing that item's type. hashMap keeps the personal fields between
 * calls, so a later treatment submit resends them with its operations. Replies go to
 * completeinfoResultSuccess or completeinfoResultError, which show hints through the view and may
 * close the form, while onBackOrFinish returns from a treatment page to the personal page.
 */
package com.valroza.quasarpatientproject.presenter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.PerfectInfoAdapter;
import com.valroza.quasarpatientproject.adapter.callback.impl.PerfectInfoCallbackImpl;
import com.valroza.quasarpatientproject.bean.PersonInfoMultType;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.PerfectInfoView;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.NumberToChineseUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.adapter.decoration.TabDecoration;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PerfectInfoPresenter extends BasePresenter<PerfectInfoView> {
    /**
     * Backing list shared with perfectInfoAdapter by reference, so edits show once the adapter is
     * notified. After any reset it holds just personInfoMultType.
     */
    private final List<PersonInfoMultType> modelList;
    private final PerfectInfoAdapter perfectInfoAdapter;
    /**
     * The one item reused for every page. Its perfect type is set to 0 for the personal page, 1
     * after "一次" and 2 after "多次". verifyData stores the entered PersonInfo on it, and
     * clearPerfectInfoDate resets only the type and cure info, so that PersonInfo survives a page
     * switch.
     */
    private PersonInfoMultType personInfoMultType;
    /**
     * Read again at the start of each submitInfo call; its user id fills user_id and userid in the
     * request body.
     */
    private UserInfo userInfo_db;
    /**
     * One-element array, so code holding the reference from getRollRange can change the value in
     * place; it starts at 0.
     */
    private final int[] rollRange = {0};
    /**
     * Null until the "多次" path calls setItemDecoration. It is removed again by onBackOrFinish and
     * by the "未手术" and "一次" branches.
     */
    private TabDecoration decoration = null;
    /**
     * Filled by other code through getAddress_map. The personal submit reads provinceid, cityid
     * and regionid through Long.parseLong, so each must be present and numeric, along with the
     * matching name keys.
     */
    private final Map<String, String> address_map = new HashMap<>();
    /**
     * Request body reused across calls and never cleared. The personal submit fills it, and later
     * treatment submits only replace operations and userToken, so they resend the personal fields
     * entered before. A treatment submit with no earlier passing personal submit sends just those
     * two keys.
     */
    private final HashMap<String, Object> hashMap = new HashMap<>();
    private RecyclerView recyclerView;
    /**
     * Sent as hospitalId in every operation entry; it stays the empty string unless setHospital_id
     * is called first.
     */
    private String hospital_id = "";
    /**
     * Entries are dropped whenever the list is reset. Each type-2 submit appends one map and sends
     * the whole list, earlier entries included.
     */
    private final List<Map<String, Object>> mapList = new ArrayList<>();

    /**
     * Returns the live list, not a copy: entries added through it are sent with the next type-2
     * submit and dropped by the next reset.
     */
    public List<Map<String, Object>> getMapList() {
        return mapList;
    }

    /**
     * Returns the live list the adapter shows.
     */
    public List<PersonInfoMultType> getModelList() {
        return modelList;
    }

    /**
     * Null until initList runs with a non-null view.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int[] getRollRange() {
        return rollRange;
    }

    public Map<String, String> getAddress_map() {
        return address_map;
    }

    /**
     * The adapter is built over modelList itself, so the presenter edits the list and only has to
     * notify the adapter.
     */
    public PerfectInfoPresenter() {
        modelList = new ArrayList<>();
        perfectInfoAdapter = new PerfectInfoAdapter(modelList);
        personInfoMultType = new PersonInfoMultType();
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    /**
     * Attaches the adapter and pushes the type-0 personal item; a null view is ignored. Each call
     * appends the shared item, so calling it twice would list it twice. getView() must be attached
     * before this runs.
     */
    public void initList(RecyclerView view) {
        if (view == null) {
            return;
        }
        this.recyclerView = view;
        PerfectInfoCallbackImpl infoCallback = new PerfectInfoCallbackImpl(PerfectInfoPresenter.this);
        personInfoMultType.setPerfectType(0);
        modelList.add(personInfoMultType);

        // The view's context must be a FragmentActivity, since it is cast to one to get the
        // fragment manager.
        perfectInfoAdapter.setContext(getView().getContext());
        perfectInfoAdapter.setFragmentManager(((FragmentActivity) getView().getContext()).getSupportFragmentManager());
        perfectInfoAdapter.setCallback(infoCallback);
        view.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        view.setAdapter(perfectInfoAdapter);
        getView().refreshList(view);
    }

    /**
     * Switches on the item's mult type. 0 leaves the screen through the view. 1 and 2 go back to
     * the personal page by removing the treatment header decoration, restoring the personal title
     * and buttons, and resetting the list. Needs initList to have run, since it uses recyclerView.
     */
    public void onBackOrFinish() {
        switch (personInfoMultType.getMultType()) {
            case 0:
                getView().onBackPresse();
                break;
            case 1:
                recyclerView.removeItemDecoration(decoration);
                getView().setTitle("个人信息", R.mipmap.information_icon_personal);
                getView().setBottomContent("下一步", "001");
                clearPerfectInfoDate();
                // Only the type-1 path asks the view to refresh the list before notifying; type 2
                // only notifies.
                getView().refreshList(recyclerView);
                perfectInfoAdapter.notifyDataSetChanged();
                break;
            case 2:
                recyclerView.removeItemDecoration(decoration);
                getView().setTitle("个人信息", R.mipmap.information_icon_personal);
                getView().setBottomContent("下一步", "001");
                clearPerfectInfoDate();
                perfectInfoAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 清空列表数据
     */
    private void clearPerfectInfoDate() {
        // Leaves exactly one item, the shared personInfoMultType, back at type 0 with no cure
        // info. Its PersonInfo is kept.
        modelList.clear();
        personInfoMultType.setPerfectType(0);
        personInfoMultType.setCureInfo(null);
        modelList.add(personInfoMultType);
        // hashMap may hold this same list under operations, so clearing it also empties that value
        // until it is replaced.
        mapList.clear();
    }

    /**
     * Reads whichever page is on screen from the attached child views, validates it, writes it
     * into hashMap and posts it. A failed check shows a hint through the view and returns without
     * a request. At most one request is sent per call, since each sending branch ends with break
     * or return.
     */
    public void submitInfo(RecyclerView view) {
        userInfo_db = DBManager.getInstance().getUserInfo();
        // Only children currently attached to the RecyclerView are seen, and the view type is
        // asked of the adapter at the child index i.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (Objects.requireNonNull(view.getAdapter()).getItemViewType(i) == 0) {
                //获取第一个子项 即个人信息项
                EditText recycler_name_input = child.findViewById(R.id.recycler_name_input);//姓名
                TextView recycler_sex_input = child.findViewById(R.id.recycler_sex_input);//性别
                EditText recycler_ident_input = child.findViewById(R.id.recycler_ident_input);//证件号码
                EditText recycler_birthday_chose = child.findViewById(R.id.recycler_birthday_chose);//生日
                TextView recycler_blood_chose = child.findViewById(R.id.recycler_blood_chose);//血型
                EditText recycler_height_input = child.findViewById(R.id.recycler_height_input);//身高
                EditText recycler_weight_input = child.findViewById(R.id.recycler_weight_input);//体重
                EditText recycler_email_input = child.findViewById(R.id.recycler_email_input);//邮箱
                TextView recycler_address_input = child.findViewById(R.id.recycler_address_input);//地址
                TextView recycler_operation_input = child.findViewById(R.id.recycler_operation_input);//手术次数

                // Argument order is fixed: verifyData reads name, sex, ID, birthday, blood,
                // height, weight, email, address and operation count at indexes 0 to 9.
                if (!verifyData(recycler_name_input.getText().toString(),
                        recycler_sex_input.getText().toString(),
                        recycler_ident_input.getText().toString(),
                        recycler_birthday_chose.getText().toString(),
                        recycler_blood_chose.getText().toString(),
                        recycler_height_input.getText().toString(),
                        recycler_weight_input.getText().toString(),
                        recycler_email_input.getText().toString(),
                        recycler_address_input.getText().toString(),
                        recycler_operation_input.getText().toString())) {
                    return;
                }

                //----------------------构造请求------------------------
                hashMap.put("userToken", DBManager.getInstance().getUserInfo().getUserId());
                // user_id and userid both carry the stored user id, and userToken above is filled
                // from the database the same way. patientid is the app's empty_str resource.
                hashMap.put("user_id", userInfo_db.getUserId());
                hashMap.put("userid", userInfo_db.getUserId());
                hashMap.put("patientid",getView().getContext().getResources().getString(R.string.empty_str));
                hashMap.put("realName", recycler_name_input.getText().toString());
                // Any sex text other than "男" is sent as 2, including an empty one.
                hashMap.put("sex", recycler_sex_input.getText().toString().equals("男") ? 1 : 2);
                hashMap.put("idCard", recycler_ident_input.getText().toString());
                hashMap.put("birthday", recycler_birthday_chose.getText().toString());
                // verifyData has already parsed these and checked their range, so they parse here.
                hashMap.put("height", Float.parseFloat(recycler_height_input.getText().toString()));
                hashMap.put("weight", Float.parseFloat(recycler_weight_input.getText().toString()));
                hashMap.put("email", recycler_email_input.getText().toString());
                // Long.parseLong throws NumberFormatException when a key is missing or not
                // numeric, so address_map must be filled before submitting.
                hashMap.put("provinceid", Long.parseLong(address_map.get("provinceid")));
                hashMap.put("provinceName", address_map.get("provinceName"));
                hashMap.put("cityid", Long.parseLong(address_map.get("cityid")));
                hashMap.put("cityName", address_map.get("cityName"));
                hashMap.put("regionid", Long.parseLong(address_map.get("regionid")));
                hashMap.put("countyName", address_map.get("countyName"));
                hashMap.put("address", recycler_address_input.getText().toString());

                // The numeric blood id comes from PatternUtil's mapping of the chosen text.
                hashMap.put("bloodType", caseBloodType(recycler_blood_chose.getText().toString()));

                // The personal submit sends an empty operations list; treatment submits replace
                // it.
                hashMap.put("operations", new ArrayList<>());

                // The request is sent without waiting, so the page switch below runs at once,
                // before any reply. verifyData only accepts non-empty operation-count text, so
                // unless that text is only whitespace or "未手术", a "0" reply here shows no hint
                // and leaves the screen open.
                HttpModel.requestData("https://api.example/user/gateway/patient/completeinfo", hashMap, new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement value, String message_str) {
                        completeinfoResultSuccess(message_str, "未手术".equals(recycler_operation_input.getText().toString().trim()) ? null : recycler_operation_input.getText().toString().trim());
                    }

                    @Override
                    public void onError(Throwable e) {
                        completeinfoResultError();
                    }
                });
                //根据手术次数切换下一页
                switch (recycler_operation_input.getText().toString().trim()) {
                    // No treatment page: the item stays type 0 and the list is neither reset nor
                    // notified, which leaves the reply handler to close the form.
                    case "未手术":
                        modelList.get(0).setPerfectType(0);
                        view.removeItemDecoration(decoration);
                        break;
                    // One operation: resets the list and makes the single item type 1, with no
                    // section header.
                    case "一次":
                        getView().setTitle("治疗信息", R.mipmap.information_icon_treatment);
                        getView().setBottomContent("提交", "跳过");
                        clearPerfectInfoDate();
                        // After the reset, index 0 is personInfoMultType, so this has the same
                        // effect as setting its type directly, as the "多次" branch does.
                        modelList.get(0).setPerfectType(1);
                        view.removeItemDecoration(decoration);
                        perfectInfoAdapter.notifyDataSetChanged();

                        break;
                    // Several operations: the same reset, type 2, and a header decoration that
                    // labels each treatment row.
                    case "多次":

                        getView().setTitle("治疗信息", R.mipmap.information_icon_treatment);
                        getView().setBottomContent("提交", "跳过");

                        clearPerfectInfoDate();
                        personInfoMultType.setPerfectType(2);
                        setItemDecoration(view);
                        perfectInfoAdapter.notifyDataSetChanged();

                        break;

                    // Any other text changes no page, although the request has already been sent.
                    default:

                        break;
                }
                // Only the first personal-info child is handled. The type-1 and type-2 branches
                // stop the same way.
                break;

            } else if (Objects.requireNonNull(view.getAdapter()).getItemViewType(i) == 1) {
                //第二个子项 即治疗信息
                LinearLayout constranit_source_layout = child.findViewById(R.id.constranit_source_layout);//器官来源隐藏布局
                LinearLayout source_layout = child.findViewById(R.id.source_layout);//捐献者信息布局
                EditText recycler_receptor_input = child.findViewById(R.id.recycler_receptor_input);
                EditText recycler_type_input = child.findViewById(R.id.recycler_type_input);
                EditText recycler_source_input = child.findViewById(R.id.recycler_source_input);
                EditText recycler_date_chose = child.findViewById(R.id.recycler_date_chose);
                EditText recycler_hospital_chose = child.findViewById(R.id.recycler_hospital_chose);
                EditText recycler_doctor_chose = child.findViewById(R.id.recycler_doctor_chose);
                EditText recycler_satrap_doctor_chose = child.findViewById(R.id.recycler_satrap_doctor_chose);

                EditText source_name_input = child.findViewById(R.id.source_name_input);
                EditText source_ident_input = child.findViewById(R.id.source_ident_input);
                EditText source_sex_input = child.findViewById(R.id.source_sex_input);
                EditText source_relation_input = child.findViewById(R.id.source_relation_input);
                EditText source_phone_input = child.findViewById(R.id.source_phone_input);

                // Checks run in order and stop at the first hint: receptor, transplant type, organ
                // source when source_layout shows for a non-donor, date, hospital, then the donor
                // detail fields when constranit_source_layout shows for a non-donor. A donor
                // ("供体") is never asked for an organ source or donor details.
                if(TextUtils.isEmpty(recycler_receptor_input.getText().toString())){
                    getView().showTextHint("请选择供受体");
                    return;
                }else if(TextUtils.isEmpty(recycler_type_input.getText().toString())){
                    getView().showTextHint("请选择移植类型");
                    return;
                }else if(!recycler_receptor_input.getText().toString().equals("供体") && source_layout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(recycler_source_input.getText().toString())){
                    getView().showTextHint("请选择器官来源");
                    return;
                }else if(TextUtils.isEmpty(recycler_date_chose.getText().toString())){
                    getView().showTextHint("请选择手术日期");
                    return;
                }else if(TextUtils.isEmpty(recycler_hospital_chose.getText().toString())){
                    getView().showTextHint("请选择手术医院");
                    return;
                }else if(!recycler_receptor_input.getText().toString().equals("供体") && constranit_source_layout.getVisibility() == View.VISIBLE){
                    if(TextUtils.isEmpty(recycler_source_input.getText().toString())){
                        getView().showTextHint("请选择器官来源");
                        return;
                    }else if(TextUtils.isEmpty(source_name_input.getText().toString())){
                        getView().showTextHint("请填写供者姓名");
                        return;
                    }else if(TextUtils.isEmpty(source_ident_input.getText().toString())){
                        getView().showTextHint("请填写供者身份证号");
                        return;
                    }else if(TextUtils.isEmpty(source_relation_input.getText().toString())){
                        getView().showTextHint("请选择与受者的关系");
                        return;
                    }else if(TextUtils.isEmpty(source_phone_input.getText().toString())){
                        getView().showTextHint("请填写供者手机号");
                        return;
                    }
                }

                // One operation entry, using the field names the request body expects.
                Map<String, Object> operationsMap = new HashMap<>();

                // A donor is patientType 1 with sourceType 2 and always sends the kinship fields,
                // read from the source inputs even when they are empty.
                if (recycler_receptor_input.getText().toString().equals("供体")) {
                    //供体
                    operationsMap.put("patientType", 1);
                    operationsMap.put("sourceType", 2);
                    operationsMap.put("kinshipName", source_name_input.getText().toString());
                    operationsMap.put("kinshipSex", source_sex_input.getText().toString().equals("男") ? 1 : 2);
                    operationsMap.put("kinshipIdcard", source_ident_input.getText().toString());
                    operationsMap.put("kinshipPhone", source_phone_input.getText().toString());

                    // Relation text maps 配偶 to 1, 父母 to 2 and 子女 to 3; anything else, empty
                    // included, maps to 4.
                    switch (source_relation_input.getText().toString()) {
                        case "配偶":
                            operationsMap.put("kinshipRelation", 1);
                            break;
                        case "父母":
                            operationsMap.put("kinshipRelation", 2);
                            break;
                        case "子女":
                            operationsMap.put("kinshipRelation", 3);
                            break;
                        default:
                            operationsMap.put("kinshipRelation", 4);
                            break;
                    }

                } else {
                    //非供体
                    operationsMap.put("patientType", 2);
                    // Non-donors default to sourceType 1. Only the "亲属活体移植" source switches it to
                    // 2 and adds kinship fields.
                    operationsMap.put("sourceType", 1);

                    if (recycler_source_input.getText().toString().equals("亲属活体移植")) {

                        operationsMap.put("sourceType", 2);
                        operationsMap.put("kinshipName", source_name_input.getText().toString());
                        operationsMap.put("kinshipSex", source_sex_input.getText().toString().equals("男") ? 1 : 2);
                        operationsMap.put("kinshipIdcard", source_ident_input.getText().toString());
                        operationsMap.put("kinshipPhone", source_phone_input.getText().toString());
                        // This text value is overwritten by the numeric code from the switch just
                        // below, so the number is what is sent.
                        operationsMap.put("kinshipRelation", source_relation_input.getText().toString());

                        switch (source_relation_input.getText().toString()) {
                            case "配偶":
                                operationsMap.put("kinshipRelation", 1);
                                break;
                            case "父母":
                                operationsMap.put("kinshipRelation", 2);
                                break;
                            case "子女":
                                operationsMap.put("kinshipRelation", 3);
                                break;
                            default:
                                operationsMap.put("kinshipRelation", 4);
                                break;
                        }
                    }
                }

                // Known transplant types map to 1 to 4. Any other text leaves transplantType out
                // of the entry.
                switch (recycler_type_input.getText().toString()) {
                    case "肾移植":
                        operationsMap.put("transplantType", 1);
                        break;
                    case "肝移植":
                        operationsMap.put("transplantType", 2);
                        break;
                    case "肺移植":
                        operationsMap.put("transplantType", 3);
                        break;
                    case "心脏移植":
                        operationsMap.put("transplantType", 4);
                        break;
                    default:
                        break;

                }

                // hospitalId comes from the field set through setHospital_id, not from the
                // hospital text box, which is only checked for being non-empty.
                operationsMap.put("hospitalId", hospital_id);
                operationsMap.put("operationDate", recycler_date_chose.getText().toString());

                // A fresh one-element list replaces operations, so a type-1 submit sends only this
                // entry, together with the personal fields left in hashMap.
                List<Map<String, Object>> operationsList = new ArrayList<>();
                operationsList.add(operationsMap);
                hashMap.put("operations", operationsList);
                // userToken is read again from the database before each treatment request.
                hashMap.put("userToken", DBManager.getInstance().getUserInfo().getUserId());

                HttpModel.requestData("https://api.example/user/gateway/patient/completeinfo", hashMap, new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement value, String message_str) {
                        // No operation text is passed, so a "0" reply shows hint 5 and closes the
                        // form.
                        completeinfoResultSuccess(message_str, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        completeinfoResultError();
                    }
                });
                break;

            } else if (Objects.requireNonNull(view.getAdapter()).getItemViewType(i) == 2) {
                //多次治疗信息项
                // A row whose add button is hidden was saved by that button and is in mapList
                // already; only the row still being filled is read.
                if (child.findViewById(R.id.add_cure_info_bt).getVisibility() != View.VISIBLE) {
                    continue;
                }
                LinearLayout constranit_source_layout = child.findViewById(R.id.constranit_source_layout);//器官来源隐藏布局
                LinearLayout source_layout = child.findViewById(R.id.source_layout);//捐献者信息布局
                EditText recycler_receptor_input = child.findViewById(R.id.recycler_receptor_input);
                EditText recycler_type_input = child.findViewById(R.id.recycler_type_input);
                EditText recycler_source_input = child.findViewById(R.id.recycler_source_input);
                EditText recycler_date_chose = child.findViewById(R.id.recycler_date_chose);
                EditText recycler_hospital_chose = child.findViewById(R.id.recycler_hospital_chose);
                EditText recycler_doctor_chose = child.findViewById(R.id.recycler_doctor_chose);
                EditText recycler_satrap_doctor_chose = child.findViewById(R.id.recycler_satrap_doctor_chose);

                EditText source_name_input = child.findViewById(R.id.source_name_input);
                EditText source_ident_input = child.findViewById(R.id.source_ident_input);
                EditText source_sex_input = child.findViewById(R.id.source_sex_input);
                EditText source_relation_input = child.findViewById(R.id.source_relation_input);
                EditText source_phone_input = child.findViewById(R.id.source_phone_input);

                // Same checks, in the same order, as the type-1 branch.
                if(TextUtils.isEmpty(recycler_receptor_input.getText().toString())){
                    getView().showTextHint("请选择供受体");
                    return;
                }else if(TextUtils.isEmpty(recycler_type_input.getText().toString())){
                    getView().showTextHint("请选择移植类型");
                    return;
                }else if(!recycler_receptor_input.getText().toString().equals("供体") && source_layout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(recycler_source_input.getText().toString())){
                    getView().showTextHint("请选择器官来源");
                    return;
                }else if(TextUtils.isEmpty(recycler_date_chose.getText().toString())){
                    getView().showTextHint("请选择手术日期");
                    return;
                }else if(TextUtils.isEmpty(recycler_hospital_chose.getText().toString())){
                    getView().showTextHint("请选择手术医院");
                    return;
                }else if(!recycler_receptor_input.getText().toString().equals("供体") && constranit_source_layout.getVisibility() == View.VISIBLE){
                    if(TextUtils.isEmpty(recycler_source_input.getText().toString())){
                        getView().showTextHint("请选择器官来源");
                        return;
                    }else if(TextUtils.isEmpty(source_name_input.getText().toString())){
                        getView().showTextHint("请填写供者姓名");
                        return;
                    }else if(TextUtils.isEmpty(source_ident_input.getText().toString())){
                        getView().showTextHint("请填写供者身份证号");
                        return;
                    }else if(TextUtils.isEmpty(source_relation_input.getText().toString())){
                        getView().showTextHint("请选择与受者的关系");
                        return;
                    }else if(TextUtils.isEmpty(source_phone_input.getText().toString())){
                        getView().showTextHint("请填写供者手机号");
                        return;
                    }
                }

                Map<String, Object> operationsMap = new HashMap<>();

                // Unlike type 1, this branch sends no sourceType. A donor gets no kinship fields.
                if (recycler_receptor_input.getText().toString().equals("供体")) {
                    //供体
                    operationsMap.put("patientType", 1);
                } else {
                    //非供体
                    operationsMap.put("patientType", 2);

                    // Kinship fields are added only for a non-donor with a "亲属活体移植" source, using
                    // the same relation codes as type 1.
                    if (recycler_source_input.getText().toString().equals("亲属活体移植")) {

                        operationsMap.put("kinshipName", source_name_input.getText().toString());
                        operationsMap.put("kinshipSex", source_sex_input.getText().toString().equals("男") ? 1 : 2);
                        operationsMap.put("kinshipIdcard", source_ident_input.getText().toString());
                        operationsMap.put("kinshipPhone", source_phone_input.getText().toString());
                        operationsMap.put("kinshipRelation", source_relation_input.getText().toString());

                        switch (source_relation_input.getText().toString()) {
                            case "配偶":
                                operationsMap.put("kinshipRelation", 1);
                                break;
                            case "父母":
                                operationsMap.put("kinshipRelation", 2);
                                break;
                            case "子女":
                                operationsMap.put("kinshipRelation", 3);
                                break;
                            default:
                                operationsMap.put("kinshipRelation", 4);
                                break;
                        }
                    }
                }

                switch (recycler_type_input.getText().toString()) {
                    case "肾移植":
                        operationsMap.put("transplantType", 1);
                        break;
                    case "肝移植":
                        operationsMap.put("transplantType", 2);
                        break;
                    case "肺移植":
                        operationsMap.put("transplantType", 3);
                        break;
                    case "心脏移植":
                        operationsMap.put("transplantType", 4);
                        break;
                    default:
                        break;
                }

                operationsMap.put("hospitalId", hospital_id);
                operationsMap.put("operationDate", recycler_date_chose.getText().toString());

                // For example, with two entries already in mapList, this submit sends three.
                mapList.add(operationsMap);
                // The map holds mapList itself, not a copy, so later appends or a reset change
                // what a repeated request would send.
                hashMap.put("operations", mapList);
                hashMap.put("userToken", DBManager.getInstance().getUserInfo().getUserId());

                HttpModel.requestData("https://api.example/user/gateway/patient/completeinfo", hashMap, new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onNext(JsonElement value, String message_str) {
                        completeinfoResultSuccess(message_str, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        completeinfoResultError();
                    }
                });
                break;
            }
        }
    }

    /**
     * Returns the id PatternUtil.getBloodIdFromText gives for the chosen text; it is sent as
     * bloodType.
     */
    private int caseBloodType(String type) {
        return PatternUtil.getBloodIdFromText(type);
    }

    public void jumpToNext() {
        switch (personInfoMultType.getMultType()) {

            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing its hint: name, ID
     * number, blood type, height, weight, address, operation count, then email. Sex and birthday
     * are not checked. Height and weight text must parse as floats, since Float.parseFloat throws
     * NumberFormatException on any other non-empty text.
     */
    private boolean verifyData(String... strings) {
        //验证规则
        if (TextUtils.isEmpty(strings[0])) {
            getView().showTextHint("请输入姓名");
            return false;
        } else if (TextUtils.isEmpty(strings[2])) {
            getView().showTextHint("请输入身份证号码");
            return false;
        } else if (strings[2].length() == 18) {
            if (!PatternUtil.isIDNumber(strings[2])) {
                getView().showTextHint("身份证号码格式不正确");
                return false;
            }
        } else if (strings[2].length() == 15) {
            if (!PatternUtil.isIDNumber(strings[2])) {
                getView().showTextHint("身份证号码格式不正确");
                return false;
            }
        } else {
            getView().showTextHint("身份证号码格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(strings[4])) {
            getView().showTextHint("请选择血型");
            return false;
        }
        if (TextUtils.isEmpty(strings[5])) {
            getView().showTextHint("请选择身高");
            return false;
        } else if (Float.parseFloat(strings[5]) < AppConstants.DefalutValue.MIN_HEIGHT || Float.parseFloat(strings[5]) > AppConstants.DefalutValue.MAX_HEIGHT) {
            getView().showTextHint("请输入正确身高");
            return false;
        }
        if (TextUtils.isEmpty(strings[6])) {
            getView().showTextHint("请选择体重");
            return false;
        } else if (Float.parseFloat(strings[6]) < AppConstants.DefalutValue.MIN_WEIGHT || Float.parseFloat(strings[6]) > AppConstants.DefalutValue.MAX_WEIGHT) {
            getView().showTextHint("请输入正确体重");
            return false;
        }
        if (TextUtils.isEmpty(strings[8])) {
            getView().showTextHint("请选择地址");
            return false;
        }
        if (TextUtils.isEmpty(strings[9])) {
            getView().showTextHint("请选择手术次数");
            return false;
        }

        // Email is optional; only non-empty text must pass PatternUtil.isEmail.
        if (!TextUtils.isEmpty(strings[7])) {
            if (!PatternUtil.isEmail(strings[7])) {
                getView().showTextHint("请输入正确邮箱");
                return false;
            }
        }

        // On success the raw texts are stored on the shared item, so the entered personal data
        // stays on it after the page switch.
        PersonInfoMultType.PersonInfo info = new PersonInfoMultType.PersonInfo();
        info.setName(strings[0]);
        info.setSex(strings[1]);
        info.setIdent(strings[2]);
        info.setBrithday(strings[3]);
        info.setBoold(strings[4]);
        info.setHeight(strings[5]);
        info.setWeight(strings[6]);
        info.setEmail(strings[7]);
        info.setAddress(strings[8]);
        info.setOperationNum(strings[9]);
        personInfoMultType.setPersonInfo(info);

        return true;
    }


    /**
     * Adds a header decoration that labels rows as numbered treatment sections and keeps it in
     * decoration so it can be removed later. A null view adds nothing and leaves decoration
     * unchanged.
     */
    private void setItemDecoration(RecyclerView view) {
        if (view != null) {
            final int height = DimenUtil.dp2px(40);
            final int right = DimenUtil.dp2px(0);
            final int left = DimenUtil.dp2px(35);
            // Sizes are converted to pixels once, when the decoration is built, not for each row.
            final float font = DimenUtil.sp2px(6.0F);
            view.addItemDecoration(decoration = new TabDecoration() {


                @Override
                public int loadHeight(int position) {
                    return height;
                }

                @Override
                public String loadName(int position) {
                    // Position p is labelled as treatment p + 1, with the number in Chinese words
                    // from NumberToChineseUtil, so position 0 gives the first treatment's label. A
                    // position outside modelList gives an empty name.
                    return (position < modelList.size() && position >= 0) ? "第" + NumberToChineseUtil.intToChinese(position + 1) + "次治疗信息" : "";
                }

                @Override
                public View loadView(int position) {
                    TextView textView = new TextView(getView().getContext());
                    textView.setBackgroundColor(Color.WHITE);
                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    textView.setPadding(left, 0, 0, 25);
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
                    textView.setLayoutParams(params);
                    params.rightMargin = right;
                    textView.setTextSize(font);
                    textView.setTextColor(getView().getContext().getResources().getColor(R.color.color_font_gray60));
                    textView.setText("第" + NumberToChineseUtil.intToChinese(position + 1) + "次治疗信息");
                    // The header view shows only for items whose mult type is 2 and is gone for
                    // all others.
                    if (modelList.get(position).getMultType() == 2) {
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    return textView;
                }
            });
        }
    }

    /**
     * Reply handler for every request here. Only message "0" counts as success: it shows hint 5
     * and closes the form when operation is null or empty, and does nothing otherwise. Any other
     * message falls through to the error hint.
     */
    public void completeinfoResultSuccess(String message_str, String operation) {
        switch (message_str) {
            case "0":
                if (TextUtils.isEmpty(operation)) {
                    getView().showHintView(5);
                    getView().finishPerfectInfo();
                }
                break;


            default:
                completeinfoResultError();
                break;
        }
    }

    /**
     * Shows hint 6; used both for failed requests and for replies whose message is not "0".
     */
    public void completeinfoResultError() {
        getView().showHintView(6);
    }

    /**
     * Calls toString on type, so type must not be null. The text and the TextView are passed on to
     * the view's dialog.
     */
    public <T> void showBloodNegativeDialog(T type, TextView textView) {
        getView().showBloodNegativeDialog(type.toString(), textView);
    }
}
