/*
 * Pairs one CurrentMedicineBean prescription with its list of MedicineUseDetailBean entries; both
 * stay null until their setters run.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

public class MedicineBaseBean {
  private CurrentMedicineBean prescription;
  private List<MedicineUseDetailBean> use_detail;

  public CurrentMedicineBean getPrescription() {
    return prescription;
  }

  public void setPrescription(CurrentMedicineBean prescription) {
    this.prescription = prescription;
  }

  public List<MedicineUseDetailBean> getUse_detail() {
    return use_detail;
  }

  public void setUse_detail(List<MedicineUseDetailBean> use_detai) {
    this.use_detail = use_detai;
  }
}
