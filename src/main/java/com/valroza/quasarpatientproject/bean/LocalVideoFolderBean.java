/*
 * Groups RecordVideoBean entries under a folder name and cover image string, with a selected flag;
 * both strings start as "" rather than null.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.ArrayList;

public class LocalVideoFolderBean {

  private String floderName = "";
  private String floderImg = "";
  private boolean selected;
  /**
   * Starts as an empty list. setVideoBeans keeps the given list itself, so insertVideo then
   * appends to the caller's list, and storing null makes insertVideo throw.
   */
  private ArrayList<RecordVideoBean> videoBeans = new ArrayList<>();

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

  public ArrayList<RecordVideoBean> getVideoBeans() {
    return videoBeans;
  }

  public void setVideoBeans(ArrayList<RecordVideoBean> videoBeans) {
    this.videoBeans = videoBeans;
  }

  public void insertVideo(RecordVideoBean bean) {
    videoBeans.add(bean);
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
