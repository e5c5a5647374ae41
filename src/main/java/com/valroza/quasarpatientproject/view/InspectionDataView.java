/*
 * Inspection data screen contract. It supplies the InspectionUserBean and, for one
 * InspectionDataBean, shows a standard dialog, a delete view or one of four typed dialogs. It is
 * also told when deleting all data completes.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.InspectionDataBean;
import com.valroza.quasarpatientproject.bean.InspectionUserBean;
import com.valroza.utils.base.BaseView;

public interface InspectionDataView extends BaseView {
    void showStandDialog(InspectionDataBean bean);

    InspectionUserBean getInspectionUserBean();

    void showTranDialog(InspectionDataBean data, int type);
    void showColorDialog(InspectionDataBean data, int type);
    void showXGColorDialog(InspectionDataBean data, int type);
    void showQualtiveDialog(InspectionDataBean data, int type);

    void showDeleteView(InspectionDataBean data);

    void deleteAllDataResult();
}
