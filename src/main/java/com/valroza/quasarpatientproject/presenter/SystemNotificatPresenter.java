/*
 * Holds an initially empty list of system-notification beans and an adapter built over it with the
 * recycler_system row layout. initList accepts a RecyclerView but does not attach the adapter or
 * load any items.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.SystemNotofocatAdapter;
import com.valroza.quasarpatientproject.bean.SystemNotificatBean;
import com.valroza.quasarpatientproject.view.SystemNotificatView;
import com.valroza.utils.base.BaseCallback;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SystemNotificatPresenter extends BasePresenter<SystemNotificatView>implements BaseCallback {
    private List<SystemNotificatBean> beanList=new ArrayList<>();
    private SystemNotofocatAdapter systemNotofocatAdapter = new SystemNotofocatAdapter(beanList,R.layout.recycler_system);


    public void initList(RecyclerView recyclerView){

    }
}
