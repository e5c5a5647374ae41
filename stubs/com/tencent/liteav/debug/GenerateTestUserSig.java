// Stand-in for Tencent's demo class com.tencent.liteav.debug.GenerateTestUserSig (engine, not
// served): holds no key and signs nothing; it answers an empty signature.
package com.tencent.liteav.debug;

public class GenerateTestUserSig {
    /**
     * Always empty here; the demo class computes a signature from its app id and key.
     */
    public static String genTestUserSig(String userId) {
        return "";
    }
}
