/*
 * Shows event types as tappable chips in a FlowLayout and records the user's choices on the
 * EventTypeBean objects themselves. getInstance gives the fragment its full type list and a type
 * key, and also stores the key in the arguments so onCreate can restore it. The first onCreateView
 * inflates the layout, then initData fills the adapter with one half of the list, chosen by the
 * type key. Tapping a chip with no children toggles it in place; tapping a chip with children
 * opens EventTypeSelectDialog, whose confirmed choice replaces the chip's children and sets its
 * selected flag. getTypeBeans returns the adapter's list with these selections.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroza.flowlayout.FlowLayout;
import com.valroza.flowlayout.FlowLayoutAdapter;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.presenter.OrderPresenter;
import com.valroza.quasarpatientproject.widget.dialog.EventTypeSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.OneMenuDialog;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.table.EventChildBean;
import com.valroza.utils.db.table.EventTypeBean;

import java.util.ArrayList;
import java.util.List;

public class EventTypeFragment extends BaseFragment {
    private View view;
    private FlowLayout flowLayout;
    private FlowLayoutAdapter<EventTypeBean> flowLayoutAdapter;
    private List<EventTypeBean> typeBeans;
    private String type;
    private boolean canEdit;
    private OrderPresenter presenter;

    /**
     * The list is set only on the field, while the type key goes into both the field and the
     * arguments.
     */
    public static EventTypeFragment getInstance(List<EventTypeBean> typeBeans, String type) {
        EventTypeFragment eventTypeFragment = new EventTypeFragment();
        eventTypeFragment.setTypeBeans(typeBeans);
        eventTypeFragment.setType(type);
        Bundle args = new Bundle();
        args.putString("type", type);
        eventTypeFragment.setArguments(args);
        return eventTypeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is read from the arguments only when it was not set directly, for example when
        // the system recreates the fragment without going through getInstance.
        if (type == null && getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_event_type, container, false);
            initView();
            initData();
        }
        return view;
    }

    private void initData() {

            flowLayoutAdapter = new FlowLayoutAdapter<EventTypeBean>(new ArrayList<>()) {
                @Override
                public int getItemLayoutID(int viewType, EventTypeBean informationBean) {
                    return R.layout.flow_test_item;
                }

                @Override
                public void bindDataToView(ViewHolder holder, int position, EventTypeBean bean) {
                    // Collects the names of the selected children, each followed by a full-width
                    // comma.
                    StringBuilder eventChild = new StringBuilder();

                    for (int i = 0; i < bean.getData().size(); i++) {
                        if(bean.getData().get(i).isSelected()) {
                            eventChild.append(bean.getData().get(i).getName());
                            eventChild.append("，");
                        }
                    }
                    if(TextUtils.isEmpty(eventChild)) {
                        holder.setText(R.id.tv, bean.getName());
                    } else {
                        // The trailing comma is dropped before formatting; for a bean named A with
                        // children B and C selected, the chip reads A（B，C）.
                        holder.setText(R.id.tv, String.format("%s（%s）",bean.getName(), eventChild.substring(0, eventChild.length() - 1)));
                    }
                    LinearLayout view = (LinearLayout) holder.getView(R.id.ll_type);
                    TextView textView = (TextView) holder.getView(R.id.tv);

                    // The chip's style follows the bean's own selected flag, so a redraw always
                    // reflects the stored state.
                    if(bean.isSelected()) {
                        view.setBackgroundResource(R.drawable.bg_event_type_checked);
                        textView.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        view.setBackgroundResource(R.drawable.bg_event_type_normal);
                        textView.setTextColor(getResources().getColor(R.color.text_color_888888));
                    }

                    holder.setOnClickListener(R.id.ll_type, v -> {
                        // A type with children is edited through the dialog. A type without
                        // children is toggled here and restyled directly, without notifying the
                        // adapter.
                        if (bean.getData().size() > 0) {
                            showEventTypeSelectDialog(bean, position);
                        } else {
                            bean.setSelected(!bean.isSelected());
                            if (bean.isSelected()) {
                                view.setBackgroundResource(R.drawable.bg_event_type_checked);
                                textView.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                view.setBackgroundResource(R.drawable.bg_event_type_normal);
                                textView.setTextColor(getResources().getColor(R.color.text_color_888888));
                            }
                        }
                    });
                }

                @Override
                public void onItemClick(View view, int position, EventTypeBean bean) {

                }

                @Override
                public void onItemLongClick(View view, int position, EventTypeBean bean) {

                }

            };
            flowLayout.setAdapter(flowLayoutAdapter);
            // A missing list becomes empty so the subList calls below still work.
            if (typeBeans == null) {
                typeBeans = new ArrayList<>();
            }
            // type "1" shows the first half of the list, any other type the second half
            if (type.equals("1")) {
                // The split uses integer division; with 5 beans, type "1" shows indices 0 to 1 and
                // any other type shows 2 to 4, so an odd extra item goes to the second half.
                flowLayoutAdapter.addAll(typeBeans.subList(0, typeBeans.size() / 2));
            } else {
                flowLayoutAdapter.addAll(typeBeans.subList(typeBeans.size() / 2, typeBeans.size()));
            }
            flowLayoutAdapter.notifyDataSetChanged();

    }

    private void initView() {
        flowLayout = view.findViewById(R.id.flsv);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    private void showEventTypeSelectDialog(EventTypeBean eventTypeBean, int position) {
        // The dialog's flag is true only when the bean's single value is "0".
        EventTypeSelectDialog typeSelectDialog = new EventTypeSelectDialog(getActivity(), eventTypeBean.getSingle().equals("0"));
        typeSelectDialog.show();
        typeSelectDialog.setTitle(eventTypeBean.getName());
        // The dialog starts from the bean's current children, so earlier selections are shown
        // again.
        typeSelectDialog.setTypeBeans(eventTypeBean.getData());
        typeSelectDialog.setClickListener(new EventTypeSelectDialog.ClickListener() {
            @Override
            public void onClickCancel() {
                typeSelectDialog.cancel();
            }

            @Override
            public void onClickWidget() {
                typeSelectDialog.cancel();
            }

            @Override
            public void onClickSure() {
                List<EventChildBean> eventChildBeans = typeSelectDialog.getSelectTypeBean();
                // The dialog's result replaces the children of the adapter item at the clicked
                // position.
                flowLayoutAdapter.getList_bean().get(position).setData(eventChildBeans);

                boolean isSelected = false;
                // The parent counts as selected if at least one child is selected; an empty result
                // leaves it unselected.
                for (int i = 0; i < eventChildBeans.size(); i++) {
                    if(eventChildBeans.get(i).isSelected())
                        isSelected = true;
                }

                flowLayoutAdapter.getList_bean().get(position).setSelected(isSelected);
                // A full redraw rebuilds every chip's label, so the parent now shows its selected
                // children in brackets.
                flowLayoutAdapter.notifyDataSetChanged();
                typeSelectDialog.cancel();
            }
        });

    }

    public void setTypeBeans(List<EventTypeBean> typeBeans) {
        this.typeBeans = typeBeans;
    }

    public List<EventTypeBean> getTypeBeans() {
        // Returns the adapter's list rather than the typeBeans field, so it reflects dialog edits
        // and toggles. The adapter exists only after onCreateView has run initData.
        return flowLayoutAdapter.getList_bean();
    }

    private void showNoDiagnoseDialog(String type) {
        OneMenuDialog oneMenuDialog = new OneMenuDialog(getActivity());
        oneMenuDialog.show();
        oneMenuDialog.setSurelText("知道了");
        oneMenuDialog.setDialogContent(type + "医生暂未开通视频诊疗服务!");
    }


}
