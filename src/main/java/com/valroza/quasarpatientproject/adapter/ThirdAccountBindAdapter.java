/*
 * Lists a user's bound third-party accounts by nickname and forwards taps to an optional listener.
 * getThirdDataInfo turns a JSON string into a map that always has a "name" entry.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 三方账户绑定
 */
public class ThirdAccountBindAdapter extends BaseCommonAdapter<UserInfo.ThirdInfoBean> {

    /**
     * Optional; while it is null, taps on a row are ignored.
     */
    private ItemClickListener itemClickListener;

    public ThirdAccountBindAdapter(List<UserInfo.ThirdInfoBean> data) {
        super(data, R.layout.item_account_safe_third);
    }

    @Override
    protected void onNext(RecyclerHolder holder, UserInfo.ThirdInfoBean bean, int position) {
        ItemDataView itemThird = holder.getView(R.id.item_third);
        // Every row except the last shows a divider: with 3 items, rows 0 and 1 show it and row 2
        // does not.
        itemThird.setLineShow(position != getData().size() - 1);
        String third_nick = bean.getThird_nick();
        // A null nickname shows as empty text.
        itemThird.setTitleText(third_nick == null ? "" : third_nick.toString());

        itemThird.setOnClickListener(new ClickProxy(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean);
            }
        }));
    }

    /**
     * Empty input, or input Gson cannot parse, gives a map with only name "". A JSON null makes
     * fromJson return null, and the resulting exception falls into the same default.
     */
    public Map<String, Object> getThirdDataInfo(String third_data) {
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(third_data)) {
            map.put("name", "");
            return map;
        }
        try {
            Map result = new Gson().fromJson(third_data, Map.class);
            if (result.get("name") == null) {
                // A missing or JSON-null name is replaced by "", so callers can read "name"
                // without a null check.
                result.put("name", "");
            }
            return result;
        } catch (Exception e) {
            map.put("name", "");
            return map;
        }
    }

    /**
     * Receives the bean of the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(UserInfo.ThirdInfoBean bean);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
