/*
 * Sets up a wallet list filled with fourteen default WalletBean entries and makes no network
 * request. initList sets the layout manager, builds a new list and an adapter over it, attaches
 * the adapter, then fills the list and notifies.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.adapter.UserWalletAdapter;
import com.valroza.quasarpatientproject.bean.WalletBean;
import com.valroza.quasarpatientproject.view.UserWalletView;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class UserWalletPresenter extends BasePresenter<UserWalletView> {
    private List<WalletBean> walletBeans;
    private UserWalletAdapter adapter;

    public void initList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        // A fresh list and adapter are created on each call, so calling initList again replaces
        // both.
        walletBeans=new ArrayList<>();
        adapter=new UserWalletAdapter(walletBeans);
        recyclerView.setAdapter(adapter);

        // The entries are added after the adapter is attached, which is why the
        // notifyDataSetChanged call follows the additions.
        walletBeans.add(new WalletBean());
        walletBeans.add(new WalletBean());
        walletBeans.add(new WalletBean());
        walletBeans.add(new WalletBean());
        walletBeans.add(new WalletBean());
        walletBeans.add(new WalletBean());
        walletBeans.add(new WalletBean());
        walletBeans.add(new WalletBean());
        walletBeans.add(new WalletBean());
        walletBeans.add(new WalletBean());
        walletBeans.add(new WalletBean());
        walletBeans.add(new WalletBean());
        walletBeans.add(new WalletBean());
        walletBeans.add(new WalletBean());
        adapter.notifyDataSetChanged();
    }
}
