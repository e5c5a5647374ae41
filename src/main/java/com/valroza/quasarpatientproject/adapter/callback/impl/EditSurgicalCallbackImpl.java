/*
 * Turns event codes passed to intentView into hint texts on the EditSurgicalPresenter's view. Only
 * the type argument matters; the item, position and extra objects are ignored.
 */
package com.valroza.quasarpatientproject.adapter.callback.impl;

import com.valroza.quasarpatientproject.adapter.callback.api.ICallback;
import com.valroza.quasarpatientproject.presenter.EditSurgicalPresenter;

public class EditSurgicalCallbackImpl implements ICallback {

    private EditSurgicalPresenter presenter;

    public EditSurgicalCallbackImpl(EditSurgicalPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public <T> void intentView(T t, int position, int type, Object... objects) {
        // SELECTED_HOSPITAL (2) has no case, so it and any unknown code fall to default and do
        // nothing.
        switch (type){
            case IDENT_NONSTANDARD:
                presenter.getView().showTextHint("请输入身份证号码");
                break;
            case PHONE_NONSTANDARD:
                presenter.getView().showTextHint("请输入正确手机号");
                break;
            default:
                break;
        }
    }

    public static final int IDENT_NONSTANDARD = 0;
    public static final int PHONE_NONSTANDARD = 1;
    public static final int SELECTED_HOSPITAL = 2;


}
