/*
 * Contract for views that show a verification code countdown and change its style.
 */
package com.valroza.quasarpatientproject.view;

public interface BaseVercodeView {

   void  showVercodeText(boolean change , int count);
   void  refreshVercodeStyle();
}
