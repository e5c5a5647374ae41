// Stand-in for Tencent COS's CosXmlService: holds the context; uploads go through TransferManager.
package com.tencent.cos.xml;

import android.content.Context;

public class CosXmlService {
    private final Context context;

    public CosXmlService(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
