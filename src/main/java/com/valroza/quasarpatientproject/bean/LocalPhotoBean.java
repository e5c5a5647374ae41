/*
 * Adds an int selectIndex, starting at 0, to what PhotoBean carries.
 */
package com.valroza.quasarpatientproject.bean;

public class LocalPhotoBean extends PhotoBean{
  private int selectIndex;

  public int getSelectIndex() {
    return selectIndex;
  }

  public void setSelectIndex(int selectIndex) {
    this.selectIndex = selectIndex;
  }
}
