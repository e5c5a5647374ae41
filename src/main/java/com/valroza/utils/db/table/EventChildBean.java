/*
 * Selectable sub-type entry: an id string, a display name and a selection flag held in memory.
 */
package com.valroza.utils.db.table;

/**
 * A sub-type of an event type, picked in EventTypeSelectDialog.
 */
public class EventChildBean {
    private String ids;
    private String name;
    /**
     * Starts false. The flag belongs to the object, so lists sharing the same instance share its
     * state.
     */
    private boolean selected;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
