/*
 * Shows the signed-in user's profile as labelled rows: phone, ID card, blood type, height, weight,
 * donor/recipient role and, for recipients waiting for a transplant, registration date and
 * dialysis details. initPresenter loads the UserInfo record from DBManager. onCreateView inflates
 * the layout, binds the eight ItemDataView rows and fills them through initView, which reads
 * userInfo with no null check, so the record must already be loaded. onUserVisible reloads the
 * record and refills every row each time the page becomes visible again.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.view.MineInfoFragmentView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;

public class MineInfoFragment extends BaseFragment implements MineInfoFragmentView {
    private ItemDataView phone_tv,ident_tv,blood_tv,height_tv,weight_tv,donor_tv,diease_date_tv,diease_type_tv;
    private View view;
    /**
     * Shared by initView, initPresenter and onUserVisible, and replaced by a fresh database read
     * on each visible event.
     */
    private UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_info,container,false);
        phone_tv = (ItemDataView) view.findViewById(R.id.phone_tv);
        ident_tv = (ItemDataView) view.findViewById(R.id.ident_tv);
        blood_tv = (ItemDataView) view.findViewById(R.id.blood_tv);
        height_tv = (ItemDataView) view.findViewById(R.id.height_tv);
        weight_tv = (ItemDataView) view.findViewById(R.id.weight_tv);
        donor_tv = (ItemDataView) view.findViewById(R.id.donor_tv);
        diease_date_tv = (ItemDataView) view.findViewById(R.id.diease_date_tv);
        diease_type_tv = (ItemDataView) view.findViewById(R.id.diease_type_tv);

        initView();

        return view;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    private void initView(){
        phone_tv.setTitleText(userInfo.getPhone());
        ident_tv.setTitleText(userInfo.getId_card());
        // An unset or empty blood type leaves the row blank. Other text must be an integer
        // string, since Integer.parseInt throws on non-numeric text.
        blood_tv.setTitleText(TextUtils.isEmpty(userInfo.getBlood_type())?"":PatternUtil.getBloodStr(Integer.parseInt(userInfo.getBlood_type())));
        // Height is parsed as a float and truncated, not rounded, so "172.8" shows as "172cm"; a
        // null or non-numeric height throws here.
        height_tv.setTitleText((int)Float.parseFloat(userInfo.getHeight())+"cm");
        // Weight is appended as stored, with no parsing, so "60.5" shows as "60.5Kg".
        weight_tv.setTitleText(userInfo.getWeight()+"Kg");
        UserInfo.PatientInfoBean patientInfoBean = userInfo.getPatientInfoBean();
        if(patientInfoBean!=null){
            String donor = patientInfoBean.getPatient_type();
            if(!TextUtils.isEmpty(donor)){
                // Only "1" maps to 供体; any other non-empty value shows 受体.
                donor_tv.setTitleText("1".equals(donor)?"供体":"受体");
            }else{
                donor_tv.setTitleText("");
            }
            // With no transplant status, both transplant rows are hidden and emptied.
            if(TextUtils.isEmpty(patientInfoBean.getTranSignContent())){
                //都不显示
                diease_date_tv.setVisibility(View.GONE);
                diease_type_tv.setVisibility(View.GONE);
                diease_date_tv.setTitleText("");
                diease_type_tv.setTitleText("");
            }else{
                String transSign = patientInfoBean.getTranSignContent();
                // Only the two waiting statuses can show the transplant rows; every other status
                // hides them.
                switch (transSign){
                    case "等待移植":
                    case "等待再次移植":
                        //显示日期-然后受体显示日期，供体不显示
                        if(donor_tv.getTitleText().contains("受")){
                            diease_date_tv.setVisibility(View.VISIBLE);
                            diease_type_tv.setVisibility(View.VISIBLE);
                            // An empty registration date shows "暂未登记" instead of a blank.
                            diease_date_tv.setTitleText(TextUtils.isEmpty(patientInfoBean.getRegister_date())?"暂未登记":patientInfoBean.getRegister_date());
                            // "暂未透析" is shown when both dialysis date and way are empty, or when
                            // the way itself is "未透析".
                            if((TextUtils.isEmpty(patientInfoBean.getDialysis_date())&&TextUtils.isEmpty(patientInfoBean.getDialysis_way()))||
                                    "未透析".equals(patientInfoBean.getDialysis_way())){
                                diease_type_tv.setTitleText("暂未透析");
                            }else{ //有日期,先判断日期，不管透析日期是否有，先输出透析类型
                                // A null dialysis way becomes "" so the concatenations below never
                                // insert the word "null".
                                String type = patientInfoBean.getDialysis_way()!=null?patientInfoBean.getDialysis_way():"";
                                if(TextUtils.isEmpty(patientInfoBean.getDialysis_date())){
                                    diease_type_tv.setTitleText(type);
                                }else{
                                    // The month count from the dialysis date to today is appended
                                    // to the way, so a way of "血透" with a count of 5 shows
                                    // "血透5个月".
                                    String count = DateUtil.monthCount(patientInfoBean.getDialysis_date(),CalendarUtil.getDate())+"个月";
                                    diease_type_tv.setTitleText(type+count);
                                }
                            }
                        }else{ //供体，不显示
                            diease_date_tv.setVisibility(View.GONE);
                            diease_type_tv.setVisibility(View.GONE);
                            diease_date_tv.setTitleText("");
                            diease_type_tv.setTitleText("");
                        }
                        break;
                    default:
                        //都不显示
                        diease_date_tv.setVisibility(View.GONE);
                        diease_type_tv.setVisibility(View.GONE);
                        diease_date_tv.setTitleText("");
                        diease_type_tv.setTitleText("");
                        break;
                }
            }
        }else{
            // Without patient info only the donor row is reset; the two transplant rows keep their
            // earlier visibility and text.
            donor_tv.setTitleText("");
        }
    }

    @Override
    protected void initPresenter() {
        // First load of the record, made before initView reads it.
        userInfo = DBManager.getInstance().getUserInfo();
    }

    @Override
    public void onFirstUserInvisible() {
        super.onFirstUserInvisible();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
    }

    @Override
    public synchronized void initPrepare() {
        super.initPrepare();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Re-reads the database on each visible event, so changes saved while the page was hidden
        // show up.
        userInfo = DBManager.getInstance().getUserInfo();
        initView();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

}
