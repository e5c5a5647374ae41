// Stand-in for the ChinaUMS unified-pay SDK's com.chinaums.pppay.unify.UnifyPayListener (class d, not served).
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
