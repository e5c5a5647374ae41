/*
 * Translates click codes into actions on the MinePresenter's view: some codes show a fixed hint
 * text, and others open an activity through goNext. The presenter is fixed at construction, and
 * every handled case reaches the view through presenter.getView() at call time. Only the type
 * argument picks the action; the item, position and extra objects are ignored.
 */
package com.valroza.quasarpatientproject.adapter.callback.impl;

import com.valroza.quasarpatientproject.activity.ComplaintActivity;
import com.valroza.quasarpatientproject.activity.CurrentMedicineActivity;
import com.valroza.quasarpatientproject.activity.MatchListActivity;
import com.valroza.quasarpatientproject.activity.MedicalRecordActivity;
import com.valroza.quasarpatientproject.activity.ProfileActivity;
import com.valroza.quasarpatientproject.adapter.callback.api.ICallback;
import com.valroza.quasarpatientproject.presenter.MinePresenter;

public class MineCallbackImpl implements ICallback {
    private MinePresenter presenter;
    public MineCallbackImpl(MinePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public <T> void intentView(T t, int position, int type, Object... objects) {
        // CLICK_USER_ABOUT_US, CLICK_USER_SETTING, CLICK_USER_ORDER and CLICK_USER_WALLET have no
        // case here, so, like unknown codes, they reach default and nothing happens.
        switch (type){
            case CLICK_USER_CURRENT:
                presenter.getView().showTextHint("日常记录");
                break;
            case CLICK_USER_ASSAY:
                presenter.getView().showTextHint("化验记录");
                break;
            // Navigation cases hand goNext only the target activity class, so no data from this
            // callback travels to the opened screen.
            case CLICK_USER_MEDICINE:
                presenter.getView().goNext(CurrentMedicineActivity.class);
                break;
            case CLICK_USER_CASE:
                presenter.getView().goNext(MedicalRecordActivity.class);
                break;
            case CLICK_USER_FILE:
                presenter.getView().goNext(ProfileActivity.class);
                break;
            case CLICK_USER_HEALTH:
                presenter.getView().goNext(MatchListActivity.class);
                break;
            case CLICK_USER_FAVORITE:
                presenter.getView().showTextHint("我的收藏");
                break;
            case CLICK_USER_EXCEPTIONAL_RECORD:
                presenter.getView().showTextHint("打赏记录");
                break;
            case CLICK_USER_FEEDBACK:
                presenter.getView().goNext(ComplaintActivity.class);
                break;
            default:
                break;
        }
    }
    /**
     * Click codes run 0 through 11 and then jump to 13; 12 is not assigned, so passing it falls
     * through to default.
     */
    public static final int CLICK_USER_CURRENT = 0;
    public static final int CLICK_USER_ASSAY = 1;
    public static final int CLICK_USER_MEDICINE = 2;
    public static final int CLICK_USER_CASE = 3;
    public static final int CLICK_USER_FILE = 4;
    public static final int CLICK_USER_HEALTH = 5;
    public static final int CLICK_USER_FAVORITE = 6;
    public static final int CLICK_USER_EXCEPTIONAL_RECORD = 7;
    public static final int CLICK_USER_FEEDBACK = 8;
    public static final int CLICK_USER_ABOUT_US = 9;
    public static final int CLICK_USER_SETTING = 10;
    public static final int CLICK_USER_ORDER = 11;
    public static final int CLICK_USER_WALLET = 13;
}
