/*
 * HLA match list contract. The screen supplies the patient id, file URL, two pra values and a
 * date. It receives antigen data, a fragment pager adapter, doctor and no-doctor dialogs, an
 * uploaded file, pra texts, the submit message and an entry to edit.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.adapter.HLAFragmentAdapter;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.HLAAntigenBean;
import com.valroza.quasarpatientproject.bean.HlaBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface MatchListView extends BaseView {
    String getPatientId();
    String getfile_url();
    String getPra();
    String getPra2();
    String getDateStr();
void showEmptyData();
    void showHLAAntigenData(HLAAntigenBean hlaAntigenListData);

    void setPagerAdapter(HLAFragmentAdapter adapter);
    void showDoctorListDialog(List<DoctorInfoBean> doctors, boolean isRealName);
    void showUploadFile(String imgUrl);
    void showPra(String pra);
    void showPra2(String pra);
    void showSubmitSuccess(String msg);
    void showNotDoctorDialog();

    void editMatchData(HlaBean.FirListDTO bean);
}
