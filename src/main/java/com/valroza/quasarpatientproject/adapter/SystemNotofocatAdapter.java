/*
 * Holds system notification beans in a BaseCommonAdapter. No row content is bound here, so each
 * row shows only its layout as inflated.
 */
package com.valroza.quasarpatientproject.adapter;

import com.valroza.quasarpatientproject.bean.SystemNotificatBean;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class SystemNotofocatAdapter extends BaseCommonAdapter<SystemNotificatBean> {
    /**
     * Uses BaseCommonAdapter's data-only constructor and is reachable only from subclasses or the
     * same package.
     */
    protected SystemNotofocatAdapter(List<SystemNotificatBean> data) {
        super(data);
    }

    public SystemNotofocatAdapter(List<SystemNotificatBean> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    protected void onNext(RecyclerHolder holder, SystemNotificatBean bean, int position) {


    }
}
