/*
 * Wraps one list of InspectionFileUploadBean entries, which stays null until setPics stores one.
 */
package com.valroza.quasarpatientproject.bean;

import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;

import java.util.List;

public class InspectionPicTempBean {
  private List<InspectionFileUploadBean> pics;

  public List<InspectionFileUploadBean> getPics() {
    return pics;
  }

  public void setPics(List<InspectionFileUploadBean> pics) {
    this.pics = pics;
  }
}
