/*
 * Gives a list row whose view type is just perfectType, which is 0 until setPerfectType changes
 * it.
 */
package com.valroza.quasarpatientproject.bean;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

public class MineMultType implements MultModel {

    private int perfectType = 0;
    public int getPerfectType() {
        return perfectType;
    }

    public void setPerfectType(int perfectType) {
        this.perfectType = perfectType;
    }
    @Override
    public int getMultType() {
        return getPerfectType();
    }

}
