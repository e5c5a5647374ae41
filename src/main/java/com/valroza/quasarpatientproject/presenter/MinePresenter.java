/*
 * Sets up the "mine" page list: one adapter over a list of MineMultType entries, seeded with a
 * single entry whose perfect type is 0 and wired to a MineCallbackImpl bound to this presenter.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.adapter.MineAdapter;
import com.valroza.quasarpatientproject.adapter.callback.impl.MineCallbackImpl;
import com.valroza.quasarpatientproject.bean.MineMultType;
import com.valroza.quasarpatientproject.view.MineFragmentView;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MinePresenter extends BasePresenter<MineFragmentView> {

    public MinePresenter() {
        // Field initializers run before the constructor body regardless of their textual position,
        // so mineMultTypes is already a list here.
        mineAdapter = new MineAdapter(mineMultTypes);
    }

    private List<MineMultType> mineMultTypes = new ArrayList<>();

    private MineAdapter mineAdapter;

    /**
     * Each call appends another perfect-type entry, so calling it twice shows two rows.
     */
    public void initList(RecyclerView view) {

        MineCallbackImpl callback = new MineCallbackImpl(this);
        mineAdapter.setCallback(callback);
        MineMultType perfectType = new MineMultType();
        perfectType.setPerfectType(0);
        mineMultTypes.add(perfectType);
        view.setLayoutManager(new LinearLayoutManager(getView().getContext()));
        view.setAdapter(mineAdapter);
    }

}
