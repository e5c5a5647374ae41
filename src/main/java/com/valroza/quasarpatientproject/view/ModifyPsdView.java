/*
 * Adds nothing to QuiteAccountView and reuses that interface's success callback.
 */
package com.valroza.quasarpatientproject.view;

public interface ModifyPsdView extends QuiteAccountView{

}
