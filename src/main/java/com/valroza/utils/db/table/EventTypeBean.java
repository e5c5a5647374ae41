/*
 * LitePal row for an event type: strings describing the type and its parent, a single flag and an
 * in-memory pick state. Its sub-types sit in data as EventChildBean objects, which are not LitePal
 * models themselves. Every descriptive field is text, so any comparison, including against "0", is
 * a string comparison.
 */
package com.valroza.utils.db.table;

import org.litepal.crud.LitePalSupport;
import java.util.List;

/**
 * An event type of the event table (DBManager.getEventTypeData); single "0" allows several sub-types.
 */
public class EventTypeBean extends LitePalSupport {
    /**
     * Kept as text under the name ids.
     */
    private String ids;
    private String name;
    private String content;
    /**
     * parent_id and parent_name point to the type one level above; both are strings.
     */
    private String parent_id;
    private String parent_name;
    /**
     * enabled, level, status and version are raw strings that nothing in this class interprets.
     */
    private String enabled;
    private String level;
    private String status;
    private String version;
    /**
     * A text flag, null until set.
     */
    private String single;
    /**
     * Pick state for the current list; starts false.
     */
    private boolean selected;
    /**
     * Sub-types of this type; null until set.
     */
    private List<EventChildBean> data;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<EventChildBean> getData() {
        return data;
    }

    public void setData(List<EventChildBean> data) {
        this.data = data;
    }
}
