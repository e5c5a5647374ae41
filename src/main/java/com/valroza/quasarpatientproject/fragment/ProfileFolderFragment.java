/*
 * Shows a patient's folders in a list and lets the user create, rename and dissolve them through
 * dialogs. The fragment only gathers input and hands it to ProfileFolderPresenter, along with the
 * patient id read from the host ProfileActivity. The presenter owns the list, the selection and
 * the requests. It reports back through the ProfileFolderView callbacks, which either open a
 * folder's detail screen or forward success to the activity.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.ProfileActivity;
import com.valroza.quasarpatientproject.activity.ProfileClassDetailActivity;
import com.valroza.quasarpatientproject.bean.ProfileFolderBean;
import com.valroza.quasarpatientproject.presenter.ProfileFolderPresenter;
import com.valroza.quasarpatientproject.view.ProfileFolderView;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog;
import com.valroza.quasarpatientproject.widget.dialog.InputWidgetDialog;
import com.valroza.utils.base.BaseFragment;

import java.util.List;

/**
 * desc   : 档案袋fragment
 */

public class ProfileFolderFragment extends BaseFragment implements ProfileFolderView {

    /**
     * Created once together with the cached view and null until the first onCreateView, which is
     * why changeEditStatus and onResume check it.
     */
    private ProfileFolderPresenter presenter;
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, so the presenter is built and bound
        // only once per fragment instance, while the list is still re-bound on every call.
        if (view == null) {
            presenter = new ProfileFolderPresenter();
            presenter.setView(this);
            view = inflater.inflate(R.layout.fragment_profile_folder, container, false);
        }
        RecyclerView classList = view.findViewById(R.id.class_list);
        presenter.initList(classList);
        return view;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Forwarded to the presenter, and ignored if called before the view has been created.
     */
    public void changeEditStatus(boolean status) {
        if (presenter != null) {
            presenter.changeEditStatus(status);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Reloads the folders on every resume, so the list is current again after returning
            // from another screen. The cast requires the host to be ProfileActivity.
            presenter.requestGroupData(((ProfileActivity) getActivity()).getPatientId());
        }

    }

    @Override
    public void goFolderDetail(ProfileFolderBean bean) {
        // The detail screen receives the patient id plus the tapped folder's name and id.
        Intent intent = new Intent(getActivity(), ProfileClassDetailActivity.class);
        intent.putExtra("patient_id", ((ProfileActivity) getActivity()).getPatientId());
        intent.putExtra("className", bean.getFolderName());
        intent.putExtra("classId", bean.getFolder_id());
        startActivity(intent);
    }

    /**
     * desc   : 新建档案袋的弹窗
     */
    public void showNewFolderDialog() {
        InputWidgetDialog dialog = new InputWidgetDialog(getActivity());
        dialog.show();
        dialog.setInputHint("请输入档案袋名称");
        dialog.setDialogTitle("新建档案袋");
        dialog.setClickListener(type -> {
            // Type 1 closes the dialog, and any other type is handled as confirm.
            if (type == 1) {
                dialog.cancel();
            } else {
                // All spaces are removed, not just trimmed, so '   ' is rejected and 'my file' is
                // sent as 'myfile'. On rejection the dialog stays open.
                if (TextUtils.isEmpty(dialog.getInputContent().replace(" ", ""))) {
                    showTextHint("请输入档案袋名称");
                    return;
                }
                dialog.cancel();
                presenter.addNewFolder(dialog.getInputContent().replace(" ", ""), ((ProfileActivity) getActivity()).getPatientId());
            }
        });
    }

    /**
     * desc   : 重命名的弹窗
     */
    public void showEditFolderDialog() {
        // Only the first selected folder is renamed, and its current name pre-fills the input.
        List<ProfileFolderBean> selectData = presenter.getSelectFolderData();
        if (selectData.size() == 0) {
            showTextHint("请选择档案袋");
            return;
        }
        InputWidgetDialog dialog = new InputWidgetDialog(getActivity());
        dialog.show();
        dialog.setInputHint("请输入档案袋名称");
        dialog.setDialogTitle("重命名");
        dialog.setDefaultInput(selectData.get(0).getFolderName());
        dialog.setClickListener(type -> {
            if (type == 1) {
                dialog.cancel();
            } else {
                // Same space stripping and empty check as for a new folder. The id of the first
                // selected folder is captured before the dialog opens.
                if (TextUtils.isEmpty(dialog.getInputContent().replace(" ", ""))) {
                    showTextHint("请输入档案袋名称");
                    return;
                }
                dialog.cancel();
                presenter.editFolderName(selectData.get(0).getFolder_id(),
                        dialog.getInputContent().replace(" ", ""),
                        ((ProfileActivity) getActivity()).getPatientId());
            }
        });
    }

    /**
     * desc   : 删除档案袋
     */
    public void showDeleteFolderDialog() {
        List<ProfileFolderBean> selectData = presenter.getSelectFolderData();
        // Without a selection only a hint is shown. deleteGroup is passed just the patient id, not
        // the selected list.
        if (selectData.size() == 0) {
            showTextHint("请选择档案袋");
            return;
        }
        DoubleMenuTitleDialog dialog = new DoubleMenuTitleDialog(getActivity());
        dialog.show();
        dialog.setTitleContent("解散档案袋");
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setDialogContent("解散后，您可在未分类列表内查看");
        dialog.setClickAgreeListener(view -> {
            dialog.cancel();
            presenter.deleteGroup(((ProfileActivity) getActivity()).getPatientId());
        });
    }

    /**
     * desc   : 删除成功
     */
    @Override
    public void deleteGroupSuccess() {
        ((ProfileActivity) getActivity()).deleteGroupSuccess();
    }

    /**
     * desc   : 编辑成功
     */
    @Override
    public void editGroupSuccess() {
        ((ProfileActivity) getActivity()).editGroupSuccess();
    }
}
