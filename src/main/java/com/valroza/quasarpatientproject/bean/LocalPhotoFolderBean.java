/*
 * Groups LocalPhotoBean entries under a folder name and cover image string, with a selected flag;
 * both strings start as "" rather than null.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.ArrayList;

public class LocalPhotoFolderBean {
  private String floderName = "";
  private String floderImg = "";
  private boolean selected;
  /**
   * Starts as an empty list. setPhotoBeans keeps the given list itself, so insertImg then appends
   * to the caller's list, and storing null makes insertImg throw.
   */
  private ArrayList<LocalPhotoBean> photoBeans = new ArrayList<>();

  public String getFloderName() {
    return floderName;
  }

  public void setFloderName(String floderName) {
    this.floderName = floderName;
  }

  public String getFloderImg() {
    return floderImg;
  }

  public void setFloderImg(String floderImg) {
    this.floderImg = floderImg;
  }

  public ArrayList<LocalPhotoBean> getPhotoBeans() {
    return photoBeans;
  }

  public void setPhotoBeans(ArrayList<LocalPhotoBean> photoBeans) {
    this.photoBeans = photoBeans;
  }

  public void insertImg(LocalPhotoBean bean) {
    photoBeans.add(bean);
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
