/*
 * Represents one entry in a mixed list. It reports a view type through MultModel and carries an
 * untyped payload in otherData.
 */
package com.valroza.quasarpatientproject.bean;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

public class ToPassFriendBean implements MultModel {

    //数据类型  0 好友申请通过
    private int type;
    private String update_datetime;
    private Object otherData;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads the update_datetime field despite the accessor's name, and the matching setter writes
     * that same field.
     */
    public String getSubmit_datetime() {
        return update_datetime;
    }

    public void setSubmit_datetime(String submit_datetime) {
        this.update_datetime = submit_datetime;
    }

    public Object getOtherData() {
        return otherData;
    }

    public void setOtherData(Object otherData) {
        this.otherData = otherData;
    }

    /**
     * Maps type 0 to 0 and every other value, negative ones included, to 1.
     */
    @Override
    public int getMultType() {
        if (type ==0){
            return 0;
        }else {
            return 1;
        }
    }
}
