/*
 * Holds a fee and a list of DashangBean options. BigDecimal keeps two-decimal amounts such as
 * 40.00 exact rather than rounding them as a double would.
 */
package com.valroza.quasarpatientproject.bean;

import java.math.BigDecimal;
import java.util.List;

public class DashangResultBean {

    /**
     * health_fee : 40.00
     * list : [{"cmsgz_title":"加油","cmsgz_fee":"10.00"},{"cmsgz_title":"棒棒哒","cmsgz_fee":"20.00"},{"cmsgz_title":"真漂亮","cmsgz_fee":"30.00"}]
     */

    private BigDecimal health_fee;
    /**
     * Null when the list key is absent.
     */
    private List<DashangBean> list;

    public BigDecimal getHealth_fee() {
        return health_fee;
    }

    public void setHealth_fee(BigDecimal health_fee) {
        this.health_fee = health_fee;
    }

    public List<DashangBean> getList() {
        return list;
    }

    public void setList(List<DashangBean> list) {
        this.list = list;
    }


}
