/*
 * Binds the rows of an inspection results list to four row layouts and sends user actions on them
 * to an InspectionDataPrestener. Type 0 rows are title rows that get no binding, and type 2 rows
 * only forward a tap to the presenter's clickOpenData. Types 1 and 3 share one binder, which picks
 * an editing mode from the item's name and flags. In that mode, typed values are written back into
 * the same InspectionDataBean the row shows, and the bean's warning flags then set the text color,
 * size and arrow icon. The presenter must be set through setPresenter before any handler that
 * calls it runs, because those handlers call it without a null check.
 */
package com.valroza.quasarpatientproject.adapter;

import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.InspectionDataBean;
import com.valroza.quasarpatientproject.presenter.InspectionDataPrestener;
import com.valroza.quasarpatientproject.widget.AlterEditText;
import com.valroza.quasarpatientproject.widget.LineEditText;
import com.allaria.library.widget.line.LineRelativeLayout;
import com.valroza.quasarpatientproject.widget.LineTextView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.library.common.base.BaseApplication;

import java.util.List;

public class InspectionDataAdapter extends BaseCommonMultAdapter<InspectionDataBean> {

    /**
     * Receives every click, value change and delete request from the rows; it stays null until
     * setPresenter is called.
     */
    private InspectionDataPrestener presenter;

    public InspectionDataAdapter(List<InspectionDataBean> list){
        super(list);
    }

    /**
     * The numbers registered here are the same ones onNext switches on through getMultType(), so a
     * new row type needs an entry in both places.
     */
    @Override
    protected void onMult() {
        addMult(0, R.layout.item_inspection_title);
        addMult(1, R.layout.item_inspection_data);
        addMult(2, R.layout.item_inspection_open);
        addMult(3, R.layout.item_inspection_data_gone);
    }

    @Override
    protected void onNext(RecyclerHolder holder, InspectionDataBean inspectionDataBean, int position) {
        // Any type number not listed below falls through the switch, so the row keeps only what
        // its layout inflates.
        switch (inspectionDataBean.getMultType()){
            case 0:
                break;
            case 1:
                inspectionData(holder, inspectionDataBean, position);
                break;
            case 2:
                inspectionOpenView(holder, inspectionDataBean, position);
                break;
            // Type 3 has its own layout but is bound by the same method as type 1, so that layout
            // must hold the same view ids; only value_item_container may be missing, and every use
            // of it is null-checked.
            case 3:
                inspectionData(holder, inspectionDataBean, position);
                break;
        }
    }

    /**
     * 展开操作
     * @param holder
     * @param inspectionDataBean
     * @param position
     */
    private void inspectionOpenView(RecyclerHolder holder, InspectionDataBean inspectionDataBean, int position){
        // A tap anywhere on the open_item view asks the presenter to expand the list; the row's
        // bean and position play no part in it.
        holder.getView(R.id.open_item).setOnClickListener(view -> {
            presenter.clickOpenData();
        });
    }

    /**
     * 数据列表
     * @param holder
     * @param inspectionDataBean
     * @param position
     */
    private void inspectionData(RecyclerHolder holder, InspectionDataBean inspectionDataBean, int position){
        // The value, dose and stand fields are custom widgets, and their limits, listeners and
        // focus state are all reset below on each bind.
        LineTextView item_name = holder.getView(R.id.item_name);
        AlterEditText value_item = holder.getView(R.id.value_item);
        LineEditText stand_item = holder.getView(R.id.stand_item);
        AlterEditText dose_item = holder.getView(R.id.dose_item);
        LineRelativeLayout value_item_container = holder.getView(R.id.value_item_container);
        item_name.setText(inspectionDataBean.getItem_name());
        stand_item.setText(inspectionDataBean.getStandard_value());
        dose_item.setText(inspectionDataBean.getDose_name());
        // A tap on the name is sent to the presenter for every item except the three named ones,
        // so those rows open nothing.
        item_name.setOnClickListener(new ClickProxy(view -> {
            if (!"尿液颜色".equals(inspectionDataBean.getItem_name()) && !"尿液清晰度".equals(inspectionDataBean.getItem_name()) && !"新冠病毒检测".equals(inspectionDataBean.getItem_name())){
                presenter.clickInspectionItem(inspectionDataBean);
            }
        }));
        // Dose edits are copied into the bean as each change is reported, with no filtering or
        // limits, so the bean always holds the latest dose text.
        dose_item.setOnInputChangeListener((v, hasFocus, visible) -> {
            inspectionDataBean.setDose_name(v);
        });
        // Installs a listener that does nothing, replacing any focus listener an earlier binding
        // of this view may have set.
        value_item.setOnFocusChangeListener((view, isFocus) -> {

        });
        // Stand taps are ignored for isXG rows; later branches may clear this listener again for
        // certain items.
        stand_item.setOnClickListener(new ClickProxy(view -> {
            if (!inspectionDataBean.isXG()) {
                presenter.clickStandView(inspectionDataBean);
            }
        }));
        // Clears any arrow icon left over from a previous binding before a branch decides whether
        // to draw one.
        value_item.setCompoundDrawables(null,null,null,null);
        // eGFR is shown read-only: the value, dose and stand fields are made unfocusable, the
        // limits are set to -1 as in the other read-only branches, and the click and input
        // listeners are removed.
        if ("eGFR".equals(inspectionDataBean.getItem_name())){
            value_item.setCursorVisible(false);
            value_item.setFocusable(false);
            value_item.setFocusableInTouchMode(false);
            value_item.setMaxInput(-1);
            value_item.setMaxWarning(-1);
            value_item.setMinInput(-1);
            value_item.setOnInputChangeListener(null);
            value_item.setOnClickListener(null);
            value_item.setText(inspectionDataBean.getItem_value());

            // A non-empty value below 45 is styled as low, with the theme color, size 16 and a
            // down arrow. For example, "30" gives 30 >= 45 false, so it is low, while "45" or an
            // empty value gets the plain black, size 15 style. A non-empty value must parse as a
            // float, or Float.parseFloat throws NumberFormatException.
            if (!TextUtils.isEmpty(inspectionDataBean.getItem_value()) && !(Float.parseFloat(inspectionDataBean.getItem_value()) >= 45)){
                value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.theme_color));
                value_item.setTextSize(16);
                Drawable arrowTop;
                arrowTop = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                arrowTop.setBounds(0, 0, arrowTop.getMinimumWidth(), arrowTop.getMinimumHeight());
                value_item.setCompoundDrawables(null, null, arrowTop, null);
            } else {
                value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                value_item.setTextSize(15);
                value_item.setCompoundDrawables(null,null,null,null);
            }
            // The dose and stand fields are locked as well, and the stand click set above is
            // removed, so nothing on an eGFR row can be edited or opened.
            dose_item.setCursorVisible(false);
            dose_item.setFocusable(false);
            dose_item.setFocusableInTouchMode(false);

            stand_item.setCursorVisible(false);
            stand_item.setFocusable(false);
            stand_item.setFocusableInTouchMode(false);
            stand_item.setOnClickListener(null);

            if (value_item_container != null){
                value_item_container.setOnClickListener(null);
            }
        } else if ("白蛋白/球蛋白".equals(inspectionDataBean.getItem_name()) || "总蛋白".equals(inspectionDataBean.getItem_name())){
            if (value_item_container != null){
                value_item_container.setOnClickListener(view -> {
                    value_item.requestFocus();
                    InputUtil.openKeybord(value_item);
                });
            }
            value_item.setCursorVisible(false);
            value_item.setFocusable(false);
            value_item.setFocusableInTouchMode(false);

            dose_item.setCursorVisible(false);
            dose_item.setFocusable(false);
            dose_item.setFocusableInTouchMode(false);

            stand_item.setOnClickListener(null);
            // Accepts decimal numbers only, with decimal places limited by getDotLength() and the
            // other bounds taken from the bean, before the stored value is shown.
            value_item.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            value_item.setNumberFilter(inspectionDataBean.getDotLength(), 7);
            value_item.setMaxInput(inspectionDataBean.getInputMaxs());
            value_item.setMaxWarning(inspectionDataBean.getMaxWarnings());
            value_item.setMinWarning(inspectionDataBean.getMinWarnings());
            value_item.setText(inspectionDataBean.getItem_value());
            // Initial styling follows the bean's warning flags: above the range is the unusual
            // color with an up arrow, below it is the theme color with a down arrow, and anything
            // else is black, size 15 with no icon.
            if (inspectionDataBean.isWarnItem()){
                if (inspectionDataBean.isMaxWarnValue()){
                    value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual));
                    value_item.setTextSize(16);
                    Drawable arrowTop;
                    arrowTop = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
                    arrowTop.setBounds(0, 0, arrowTop.getMinimumWidth(), arrowTop.getMinimumHeight());
                    value_item.setCompoundDrawables(null, null, arrowTop, null);
                } else if (inspectionDataBean.isMinWarnValue()){
                    value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.theme_color));
                    value_item.setTextSize(16);
                    Drawable arrowTop;
                    arrowTop = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                    arrowTop.setBounds(0, 0, arrowTop.getMinimumWidth(), arrowTop.getMinimumHeight());
                    value_item.setCompoundDrawables(null, null, arrowTop, null);
                }
            } else {
                value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                value_item.setTextSize(15);
                value_item.setCompoundDrawables(null,null,null,null);
            }
            value_item.setOnClickListener(null);
            // The entry is committed only when the listener reports visible as false: spaces are
            // stripped, the value is stored in the bean, and the same warning styling is applied
            // again from the bean's flags, which are read after the value is stored.
            value_item.setOnInputChangeListener((v, hasFocus, visible) -> {
                if (!visible){
                    inspectionDataBean.setItem_value(v.replace(" ", ""));
                    if (inspectionDataBean.isWarnItem()){
                        if (inspectionDataBean.isMaxWarnValue()){
                            value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual));
                            value_item.setTextSize(16);
                            Drawable arrowTop;
                            arrowTop = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
                            arrowTop.setBounds(0, 0, arrowTop.getMinimumWidth(), arrowTop.getMinimumHeight());
                            value_item.setCompoundDrawables(null, null, arrowTop, null);
                        } else if (inspectionDataBean.isMinWarnValue()){
                            value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.theme_color));
                            value_item.setTextSize(16);
                            Drawable arrowTop;
                            arrowTop = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                            arrowTop.setBounds(0, 0, arrowTop.getMinimumWidth(), arrowTop.getMinimumHeight());
                            value_item.setCompoundDrawables(null, null, arrowTop, null);
                        }
                    } else {
                        value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                        value_item.setTextSize(15);
                        value_item.setCompoundDrawables(null,null,null,null);
                    }
                }
            });
        } else if (inspectionDataBean.isStable()){
            if (inspectionDataBean.isStable()) {
                value_item.setCursorVisible(false);
                value_item.setFocusable(false);
                value_item.setFocusableInTouchMode(false);
                value_item.setMaxWarning(inspectionDataBean.getMaxWarnings());
                value_item.setMinWarning(inspectionDataBean.getMinWarnings());
                value_item.setMaxInput(-1);
                value_item.setMinInput(-1);
                value_item.setOnInputChangeListener(null);
                if (inspectionDataBean.isWarnItem()) {
                    if (inspectionDataBean.isMaxWarnValue()) {
                        // The "+" is added only to the displayed text of an above-range value, and
                        // the bean's stored value stays unchanged.
                        value_item.setText(inspectionDataBean.getItem_value() + "+");
                        value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual));
                        value_item.setTextSize(16);
                        Drawable arrowTop;
                        arrowTop = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
                        arrowTop.setBounds(0, 0, arrowTop.getMinimumWidth(), arrowTop.getMinimumHeight());
                        value_item.setCompoundDrawables(null, null, arrowTop, null);
                    } else if (inspectionDataBean.isMinWarnValue()) {
                        value_item.setText(inspectionDataBean.getItem_value());
                        value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.theme_color));
                        value_item.setTextSize(16);
                        Drawable arrowTop;
                        arrowTop = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                        arrowTop.setBounds(0, 0, arrowTop.getMinimumWidth(), arrowTop.getMinimumHeight());
                        value_item.setCompoundDrawables(null, null, arrowTop, null);
                    }
                } else {
                    value_item.setText(inspectionDataBean.getItem_value());
                    value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                    value_item.setTextSize(15);
                    value_item.setCompoundDrawables(null, null, null, null);
                }
                // Same commit rule as for numeric rows: on visible false the space-stripped text
                // is stored and the arrow styling is recomputed.
                value_item.setOnInputChangeListener((v, hasFocus, visible) -> {
                    if (!visible) {
                        inspectionDataBean.setItem_value(v.replace(" ", ""));
                        if (inspectionDataBean.isWarnItem()) {
                            if (inspectionDataBean.isMaxWarnValue()) {
                                value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual));
                                value_item.setTextSize(16);
                                Drawable arrowTop;
                                arrowTop = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
                                arrowTop.setBounds(0, 0, arrowTop.getMinimumWidth(), arrowTop.getMinimumHeight());
                                value_item.setCompoundDrawables(null, null, arrowTop, null);
                            } else if (inspectionDataBean.isMinWarnValue()) {
                                value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.theme_color));
                                value_item.setTextSize(16);
                                Drawable arrowTop;
                                arrowTop = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                                arrowTop.setBounds(0, 0, arrowTop.getMinimumWidth(), arrowTop.getMinimumHeight());
                                value_item.setCompoundDrawables(null, null, arrowTop, null);
                            }
                        } else {
                            value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                            value_item.setTextSize(15);
                            value_item.setCompoundDrawables(null, null, null, null);
                        }
                    }
                });
                // After the presenter is asked for a choice, focus moves to the container and the
                // keyboard is closed, so no soft keyboard stays open over a field that cannot be
                // edited.
                value_item.setOnClickListener(new ClickProxy(view -> {
                    presenter.clickQualitative(inspectionDataBean, position);
                    if (value_item_container != null){
                        value_item_container.requestFocus();
                        InputUtil.closeKeybord(value_item_container);
                    }
                }));
                if (value_item_container != null){
                    value_item_container.setOnClickListener(view -> {
                        presenter.clickQualitative(inspectionDataBean, position);
                        value_item_container.requestFocus();
                        InputUtil.closeKeybord(value_item_container);
                    });
                }
            }
        } else {
            // Focus is turned back on first because a reused view may still be locked from a
            // read-only branch; the urine and isXG branches then turn it off again.
            value_item.setCursorVisible(true);
            value_item.setFocusable(true);
            value_item.setFocusableInTouchMode(true);
            // Urine rows are also chosen from a list: isUrineColor sends taps to clickUrineColor,
            // and all other urine rows go to clickUrineTran, with the row position passed along in
            // both cases.
            if (inspectionDataBean.isUrine()) {
                value_item.setCursorVisible(false);
                value_item.setFocusable(false);
                value_item.setFocusableInTouchMode(false);
                value_item.setMaxInput(-1);
                value_item.setMaxWarning(-1);
                value_item.setMinInput(-1);
                value_item.setText(inspectionDataBean.getItem_value());
                if (inspectionDataBean.isUrineColor()){
                    value_item.setOnClickListener(view -> {
                        presenter.clickUrineColor(inspectionDataBean,position);
                        if (value_item_container != null){
                            value_item_container.requestFocus();
                            InputUtil.closeKeybord(value_item_container);
                        }
                    });
                    if (value_item_container != null){
                        value_item_container.setOnClickListener(view -> {
                            presenter.clickUrineColor(inspectionDataBean,position);
                            value_item_container.requestFocus();
                            InputUtil.closeKeybord(value_item_container);
                        });
                    }
                } else {
                    value_item.setOnClickListener(view -> {
                        presenter.clickUrineTran(inspectionDataBean,position);
                        if (value_item_container != null){
                            value_item_container.requestFocus();
                            InputUtil.closeKeybord(value_item_container);
                        }
                    });
                    if (value_item_container != null){
                        value_item_container.setOnClickListener(view -> {
                            presenter.clickUrineTran(inspectionDataBean,position);
                            value_item_container.requestFocus();
                            InputUtil.closeKeybord(value_item_container);
                        });
                    }
                }
            } else if (inspectionDataBean.isXG()){
                value_item.setCursorVisible(false);
                value_item.setFocusable(false);
                value_item.setFocusableInTouchMode(false);
                value_item.setMaxInput(-1);
                value_item.setMaxWarning(-1);
                value_item.setMinInput(-1);
                value_item.setText(inspectionDataBean.getItem_value());
                value_item.setOnClickListener(view -> {
                    presenter.clickXGColor(inspectionDataBean,position);
                    if (value_item_container != null){
                        value_item_container.requestFocus();
                        InputUtil.closeKeybord(value_item_container);
                    }
                });
                if (value_item_container != null){
                    value_item_container.setOnClickListener(view -> {
                        presenter.clickXGColor(inspectionDataBean,position);
                        value_item_container.requestFocus();
                        InputUtil.closeKeybord(value_item_container);
                    });
                }
                if (!TextUtils.isEmpty(inspectionDataBean.getItem_value()) && !"阴性".equals(inspectionDataBean.getItem_value())){
                    value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual));
                } else {
                    value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                }
                // Only the color is updated on each reported change; this branch never writes the
                // value back into the bean.
                value_item.setOnInputChangeListener((v, hasFocus, visible) -> {
                    if (!TextUtils.isEmpty(v) && !"阴性".equals(v)){
                        value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual));
                    } else {
                        value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                    }
                });
            } else {
                // This is the general numeric entry mode: a tap on the container focuses the value
                // field and opens the keyboard, and the filter and limits come from the bean.
                if (value_item_container != null){
                    value_item_container.setOnClickListener(view -> {
                        value_item.requestFocus();
                        InputUtil.openKeybord(value_item);
                    });
                }
                value_item.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                value_item.setNumberFilter(inspectionDataBean.getDotLength(), 7);
                value_item.setMaxInput(inspectionDataBean.getInputMaxs());
                value_item.setMaxWarning(inspectionDataBean.getMaxWarnings());
                value_item.setMinWarning(inspectionDataBean.getMinWarnings());
                value_item.setText(inspectionDataBean.getItem_value());
                if (inspectionDataBean.isWarnItem()) {
                    if (inspectionDataBean.isMaxWarnValue()) {
                        value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual));
                        value_item.setTextSize(16);
                        Drawable arrowTop;
                        arrowTop = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
                        arrowTop.setBounds(0, 0, arrowTop.getMinimumWidth(), arrowTop.getMinimumHeight());
                        value_item.setCompoundDrawables(null, null, arrowTop, null);
                    } else if (inspectionDataBean.isMinWarnValue()) {
                        value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.theme_color));
                        value_item.setTextSize(16);
                        Drawable arrowTop;
                        arrowTop = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                        arrowTop.setBounds(0, 0, arrowTop.getMinimumWidth(), arrowTop.getMinimumHeight());
                        value_item.setCompoundDrawables(null, null, arrowTop, null);
                    }
                } else {
                    value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                    value_item.setTextSize(15);
                    value_item.setCompoundDrawables(null, null, null, null);
                }
                value_item.setOnClickListener(null);
                // When visible is false, the value is stored and restyled, and the change may also
                // be reported to the presenter; when visible is true, no value is stored and only
                // the hint below is shown.
                value_item.setOnInputChangeListener((v, hasFocus, visible) -> {
                    if (!visible) {
                        inspectionDataBean.setItem_value(v.replace(" ", ""));

                        //设置提示按钮
                        if (inspectionDataBean.isWarnItem()) {
                            if (inspectionDataBean.isMaxWarnValue()) {
                                value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual));
                                value_item.setTextSize(16);
                                Drawable arrowTop;
                                arrowTop = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_up);
                                arrowTop.setBounds(0, 0, arrowTop.getMinimumWidth(), arrowTop.getMinimumHeight());
                                value_item.setCompoundDrawables(null, null, arrowTop, null);
                            } else if (inspectionDataBean.isMinWarnValue()) {
                                value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.theme_color));
                                value_item.setTextSize(16);
                                Drawable arrowTop;
                                arrowTop = value_item.getContext().getResources().getDrawable(R.mipmap.assay_icon_jgjt_down);
                                arrowTop.setBounds(0, 0, arrowTop.getMinimumWidth(), arrowTop.getMinimumHeight());
                                value_item.setCompoundDrawables(null, null, arrowTop, null);
                            }
                        } else {
                            value_item.setTextColor(ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.black));
                            value_item.setTextSize(15);
                            value_item.setCompoundDrawables(null, null, null, null);
                        }

                        // The && binds tighter than ||, so the second test matches an item named
                        // exactly "白蛋白", or a name containing both "球蛋白" and "GLB"; names
                        // containing both "肌酐" and "CRE" are checked first.
                        if (inspectionDataBean.getItem_name() != null && inspectionDataBean.getItem_name().contains("肌酐") && inspectionDataBean.getItem_name().contains("CRE")) {
                            presenter.creValueChange(inspectionDataBean);
                        } else if (inspectionDataBean.getItem_name() != null && (inspectionDataBean.getItem_name().equals("白蛋白") || inspectionDataBean.getItem_name().contains("球蛋白") && inspectionDataBean.getItem_name().contains("GLB"))) {
                            presenter.bqRateValueChange(inspectionDataBean);
                        }
                    } else {
                        // Formats the maximum without a needless ".0". For 500.0, the cast gives
                        // 500, which equals it, so the hint shows "500". For 12.5, the cast gives
                        // 12, so the hint shows "12.5".
                        float inputMaxs = inspectionDataBean.getInputMaxs();
                        int i = (int) inputMaxs;
                        String str = i == inputMaxs ? "" + i : "" + inputMaxs;
                        presenter.getView().showTextHint(inspectionDataBean.getItem_name() + "不可大于" + str);
                    }
                });
            }
        }

        // Long-press delete is offered only for rows whose inspection name is "血药浓度" or whose flag
        // is "4", and it applies to all four fields. The handler returns false, so the long click
        // is reported as not consumed.
        if ("血药浓度".equals(inspectionDataBean.getInspection_name()) || "4".equals(inspectionDataBean.getFlag())){
            holder.setOnLongClickListener(view -> {
                presenter.deleteItem(inspectionDataBean);
                return false;
            },R.id.item_name, R.id.value_item, R.id.stand_item, R.id.dose_item);
        } else {
            // Clears the long-click handlers on a reused row so that a delete action from an
            // earlier binding cannot fire on this item.
            holder.setOnLongClickListener(null,R.id.item_name, R.id.value_item, R.id.stand_item, R.id.dose_item);
        }
    }
    /**
     * Must be called before the list is shown to the user, because the row handlers call the
     * presenter directly.
     */
    public void setPresenter(InspectionDataPrestener presenter) {
        this.presenter = presenter;
    }
}
