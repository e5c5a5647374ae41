/*
 * Dispatches event codes to PerfectInfoPresenter: format-error hints, doctor pickers opened for a
 * result, bottom-button text, list refreshes, scroll tracking, and storage of hospital, address
 * and treatment data. Several cases mutate in place the objects returned by the presenter's
 * getters, so those getters must hand back non-null shared instances. The type argument also
 * decides how t is cast.
 */
package com.valroza.quasarpatientproject.adapter.callback.impl;

import android.content.Intent;
import android.widget.TextView;

import com.valroza.quasarpatientproject.activity.OperationDoctorActivity;
import com.valroza.quasarpatientproject.adapter.callback.api.ICallback;
import com.valroza.quasarpatientproject.bean.PersonInfoMultType;
import com.valroza.quasarpatientproject.presenter.PerfectInfoPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerfectInfoCallbackImpl implements ICallback {
    private PerfectInfoPresenter presenter;

    public PerfectInfoCallbackImpl(PerfectInfoPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public <T> void intentView(T t, int position, int type, Object... objects) {
        switch (type){
            case IDCARDNONSTANDARD:
                presenter.getView().showTextHint("身份证号码格式不正确");
                break;
            case EMAILNONSTANDARD:
                presenter.getView().showTextHint("请输入正确邮箱");
                break;
            case PHONENONSTANDARD:
                presenter.getView().showTextHint("请输入正确手机号");
                break;
            case CHOSEDOCTOR:
                // The event code itself is passed to goNextResult, so this pick is tagged 4 and
                // CHOSESATRAPDOCTOR is tagged 5, though both open OperationDoctorActivity.
                presenter.getView().goNextResult(new Intent(presenter.getView().getContext(), OperationDoctorActivity.class),type);
                break;
            case CHOSESATRAPDOCTOR:
                presenter.getView().goNextResult(new Intent(presenter.getView().getContext(), OperationDoctorActivity.class),type);
                break;
            case INFOINCOMPLETE:
                presenter.getView().showTextHint("请完善本次信息后再添加医疗信息");
                break;
            case OPERATIONISNOSURGERY:
                // String.valueOf turns a null t into the text null, which matches no case and
                // takes the default branch.
                String operationResult = String.valueOf(t);
                switch (operationResult){
                    case "一次": presenter.getView().setBottomContent("下一步","001"); break;
                    case "多次": presenter.getView().setBottomContent("下一步","001"); break;
                    case "未手术": presenter.getView().setBottomContent("提交","001"); break;
                    default: presenter.getView().setBottomContent("提交","001"); break;
                }
                break;
            case ADDITEM:
                // A t that is not a List is ignored. Otherwise the presenter's list is cleared and
                // refilled in place, so the same list object is kept, and its elements are assumed
                // to be PersonInfoMultType.
                if (t instanceof List) {
                    presenter.getModelList().clear();
                    presenter.getModelList().addAll((List<PersonInfoMultType>) t);
                    presenter.getView().refreshList(presenter.getRecyclerView());
                    presenter.getRecyclerView().smoothScrollToPosition(position);
                }
                break;
            case ONROLL:
                // t must be a map holding an Integer under each of these keys. A missing key
                // unboxes null and throws NullPointerException, and a non-map t throws
                // ClassCastException.
                Map<String,Object> map = (HashMap<String,Object>) t;
                int visibleItemCount = (int) map.get("ITEMHEIGHT");
                int dy = (int) map.get("ROLLHEIGHT");
                int newState = (int) map.get("ROLLSTATE");
                int myPosition = (int) map.get("FISTVISABLEPOSITION");
                int liPosition = (int) map.get("LASTVISABLEPOSITION");
                // Returns early on an empty list or on a first-visible index past the end, before
                // get() could throw.
                if(presenter.getModelList().size() == 0 || myPosition >= presenter.getModelList().size()){
                    return;
                };
                PersonInfoMultType multType = presenter.getModelList().get(myPosition);
                if(multType == null){
                    return;
                }

                // Moves the stored anchor to dy only after dy drifts more than 70% of the item
                // height from it. With height 100 and anchor 0, dy 71 is stored but dy 70 is not.
                if(Math.abs(dy-presenter.getRollRange()[0]) > visibleItemCount*0.7f){
                    presenter.getRollRange()[0] = dy;
                }
                break;
            case SELECTEDHOSPITAL:
                presenter.setHospital_id(String.valueOf(t));
                break;
            case CHOSEADDRESS:
                if(t instanceof Map){
                    presenter.getAddress_map().clear();
                    presenter.getAddress_map().putAll((Map<String, String>) t);
                }
                break;
            case ADDCUREINFO:
                    if(t instanceof Map){
                        // The incoming map is changed in place and gets the hospital id held at
                        // this moment, so SELECTEDHOSPITAL must arrive before ADDCUREINFO. Every
                        // call appends a new entry, duplicates included.
                        Map<String,String> commitDataMap = (Map<String, String>) t;
                        commitDataMap.put("hospitalId",presenter.getHospital_id());
                        presenter.getMapList().add((Map) commitDataMap);
                    }
                break;
            case SURE_NEGATIVE:
                // objects[0] must be present and must be a TextView, or the index or the cast
                // throws.
                presenter.showBloodNegativeDialog(t, (TextView) objects[0]);
                break;
            default:break;
        }
    }
    /**
     * Codes run 1 to 13 without gaps; 0 is unassigned and falls to default.
     */
    public static final int IDCARDNONSTANDARD = 1;
    public static final int EMAILNONSTANDARD = 2;
    public static final int PHONENONSTANDARD = 3;
    public static final int CHOSEDOCTOR = 4;
    public static final int CHOSESATRAPDOCTOR = 5;
    public static final int INFOINCOMPLETE = 6;
    public static final int OPERATIONISNOSURGERY = 7;
    public static final int ADDITEM = 8;
    public static final int ONROLL = 9;
    public static final int CHOSEADDRESS = 10;
    public static final int SELECTEDHOSPITAL = 11;
    public static final int ADDCUREINFO = 12;
    public static final int SURE_NEGATIVE = 13;
}
