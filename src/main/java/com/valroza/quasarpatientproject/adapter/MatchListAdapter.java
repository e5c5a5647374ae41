/*
 * Shows each HlaBean.FirListDTO as a row of three editable fields and writes every edit straight
 * back into that row's model: the first field to tyx, the second to kybw and the third to ygzwz. A
 * recycled EditText keeps the listeners it already has. For that reason, a map records the watcher
 * attached to each view, and convert detaches it before filling in the new row's text and
 * attaching watchers bound to the new model.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Map;
import java.util.WeakHashMap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.HlaBean;

public class MatchListAdapter extends BaseQuickAdapter<HlaBean.FirListDTO, BaseViewHolder> {
    /**
     * Weak keys let an EditText that is dropped along with its holder be collected instead of
     * being kept alive by this map.
     */
    private final Map<EditText, TextWatcher> watchers = new WeakHashMap<>();

    /**
     * Records the watcher as the view's current one and returns it, so it can be handed to
     * addTextChangedListener in the same expression.
     */
    private TextWatcher track(EditText view, TextWatcher watcher) {
        watchers.put(view, watcher);
        return watcher;
    }

    public MatchListAdapter() {
        super(R.layout.item_match_new);
        // Registers the three fields for BaseQuickAdapter's child-click callbacks.
        addChildClickViewIds(R.id.tv_title_1, R.id.tv_title_2, R.id.tv_title_3);
    }

    @Override
    protected void convert(BaseViewHolder holder, HlaBean.FirListDTO model) {
        EditText tv_title_1 = holder.getView(R.id.tv_title_1);
        EditText tv_title_2 = holder.getView(R.id.tv_title_2);
        EditText tv_title_3 = holder.getView(R.id.tv_title_3);
        // Detaching must come before setText. Otherwise the previous row's watcher would fire and
        // copy this row's text into the previous row's model.
        tv_title_1.removeTextChangedListener(watchers.remove(tv_title_1));
        tv_title_2.removeTextChangedListener(watchers.remove(tv_title_2));
        tv_title_3.removeTextChangedListener(watchers.remove(tv_title_3));
        tv_title_1.setText(model.getTyx());
        // Tags 1, 2 and 3 record which of the three fields a view is.
        tv_title_1.setTag(1);
        tv_title_2.setText(model.getKybw());
        tv_title_2.setTag(2);
        tv_title_3.setText(model.getYgzwz());
        tv_title_3.setTag(3);

        // Each new watcher captures this bind's model, and only afterTextChanged acts, saving the
        // full current text on every change.
        tv_title_1.addTextChangedListener(track(tv_title_1, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setTyx(s.toString());
            }
        }));
        tv_title_2.addTextChangedListener(track(tv_title_2, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setKybw(s.toString());
            }
        }));
        tv_title_3.addTextChangedListener(track(tv_title_3, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setYgzwz(s.toString());
            }
        }));

    }

}
