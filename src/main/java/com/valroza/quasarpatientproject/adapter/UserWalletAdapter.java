/*
 * Supplies item_wallet rows for a list of WalletBean.
 */
package com.valroza.quasarpatientproject.adapter;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.WalletBean;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class UserWalletAdapter extends BaseCommonAdapter<WalletBean> {

    public UserWalletAdapter(List<WalletBean> data) {
        super(data, R.layout.item_wallet);
    }

    /**
     * Binds nothing, so every row shows the layout exactly as inflated and no WalletBean field is
     * displayed.
     */
    @Override
    protected void onNext(RecyclerHolder holder, WalletBean walletBean, int position) {
    }

}
