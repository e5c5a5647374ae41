// Stand-in for the ChinaUMS unified-pay SDK's com.chinaums.pppay.unify.UnifyPayRequest (class d, not served).
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
