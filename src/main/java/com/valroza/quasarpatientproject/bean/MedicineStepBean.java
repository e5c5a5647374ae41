/*
 * Describes a numeric range with a step, using five plain doubles that all default to 0.0.
 * equal_min and equal_max are doubles rather than booleans. Nothing here checks that min_value is
 * at most max_value or that step_value is positive.
 */
package com.valroza.quasarpatientproject.bean;

public class MedicineStepBean {

  //最小值
  private double min_value;

  //最大值
  private double max_value;

  //包含起始值？
  private double equal_min;

  //等于最大值？
  private double equal_max;

  //步长
  private double step_value;

  public double getMin_value() {
    return min_value;
  }

  public void setMin_value(double min_value) {
    this.min_value = min_value;
  }

  public double getMax_value() {
    return max_value;
  }

  public void setMax_value(double max_value) {
    this.max_value = max_value;
  }

  public double getEqual_min() {
    return equal_min;
  }

  public void setEqual_min(double equal_min) {
    this.equal_min = equal_min;
  }

  public double getEqual_max() {
    return equal_max;
  }

  public void setEqual_max(double equal_max) {
    this.equal_max = equal_max;
  }

  public double getStep_value() {
    return step_value;
  }

  public void setStep_value(double step_value) {
    this.step_value = step_value;
  }
}
