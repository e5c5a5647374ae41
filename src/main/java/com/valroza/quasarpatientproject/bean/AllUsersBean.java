/*
 * Holds a single list of ForwardRelayBean entries, exposed through getFrinds and setFrinds, which
 * read and replace the datas field directly.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

public class AllUsersBean {

    private  List<ForwardRelayResponse.ForwardRelayBean> datas;

    public List<ForwardRelayResponse.ForwardRelayBean> getFrinds() {
        return datas;
    }

    public void setFrinds(List<ForwardRelayResponse.ForwardRelayBean> datas) {
        this.datas = datas;
    }
}
