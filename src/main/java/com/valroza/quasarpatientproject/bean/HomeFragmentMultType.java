/*
 * A home list row whose only state is the layout code it returns through MultModel; that code is 0
 * until setMultType runs.
 */
package com.valroza.quasarpatientproject.bean;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

/**
 * A row of the home list; multType picks the layout.
 */
public class HomeFragmentMultType implements MultModel {
    private int multType;

    public int getMultType() {
        return multType;
    }

    public void setMultType(int multType) {
        this.multType = multType;
    }
}
