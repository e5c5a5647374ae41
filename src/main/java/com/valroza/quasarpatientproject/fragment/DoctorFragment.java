/*
 * Lists the user's doctors in a RecyclerView whose data comes through MineDoctorPresenter.
 * onCreate creates the presenter and binds this fragment to it. The first onCreateView inflates
 * the layout, wires the toolbar menu button to a menu dialog, and hands the RecyclerView to the
 * presenter once. onResume then asks the presenter for the doctor list every time the fragment
 * resumes, so the list refreshes after the user returns from another screen. initView must run
 * before initData, because initData passes on the recyclerView that initView looks up.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.presenter.MineDoctorPresenter;
import com.valroza.quasarpatientproject.view.MineDoctorView;
import com.valroza.quasarpatientproject.widget.DoctorListMenuDialog;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseFragment;

public class DoctorFragment extends BaseFragment implements MineDoctorView {
    private View view;
    private RecyclerView recyclerView;

    private MineDoctorPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MineDoctorPresenter();
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and cached, so the RecyclerView the presenter already holds
        // stays the one on screen.
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_doctor, container, false);
            initView();
            initData();
        }
        return view;
    }

    private void initView() {
        TextToolBarLayout textToolBarLayout = view.findViewById(R.id.toolbar);
        textToolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onMenuImgClick() {
                // A new dialog is built on every tap of the menu image.
                DoctorListMenuDialog doctorListMenuDialog = new DoctorListMenuDialog(getActivity());
                doctorListMenuDialog.show();
                // Any click reported by the dialog simply closes it; the lambda's view parameter
                // hides the field of the same name.
                doctorListMenuDialog.setClickListener(view -> {
                    doctorListMenuDialog.cancel();
                });
            }
        });
        recyclerView = view.findViewById(R.id.doctor_list);
    }

    private void initData() {
        // Only the list widget is passed here; the doctor data itself is requested in onResume.
        presenter.initDoctorData(recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so the presenter already has the RecyclerView when
        // this request is made.
        presenter.mineDoctors();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void goSearchDoctor() {

    }

    @Override
    public void goDoctorDetail(DoctorInfoBean doctorInfo) {

    }

    @Override
    public void goToChat(DoctorInfoBean doctorInfo) {

    }
}
