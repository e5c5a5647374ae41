/*
 * Carries a medicine name and dose, the row index it belongs to and a delete flag, all through
 * plain getters and setters.
 */
package com.valroza.quasarpatientproject.bean;

import java.io.Serializable;

/**
 * A medicine row of a dialysis record; posted on EventBus by the medicine editor.
 * position is the row index the editor was opened for; is_delete asks to remove the row.
 * Passed to the editor as a Serializable extra.
 */
public class AddMediniceBean implements Serializable {
    private String name;
    private String dose;
    /**
     * Defaults to false until setIs_delete(true) is called.
     */
    private boolean is_delete;
    /**
     * Defaults to 0, which is itself a valid row index, so any other row must be set explicitly.
     */
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public boolean isIs_delete() {
        return is_delete;
    }

    public void setIs_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
