/*
 * Declares nothing itself, so its methods are all from BaseUploadFileView.
 */
package com.valroza.quasarpatientproject.view;

public interface UserHeaderView extends BaseUploadFileView{
}
