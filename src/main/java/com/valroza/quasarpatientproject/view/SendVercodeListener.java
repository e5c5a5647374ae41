/*
 * Standalone listener, not a BaseView: countdown display, send success and stop.
 */
package com.valroza.quasarpatientproject.view;

public interface SendVercodeListener {
    void showVercodeText(int time);

    void sendVercodeSuccess(Integer integer);

    void stopVercode();
}
