// Stand-in for LoadSir's Transport: adjusts a status view, e.g. to set its message.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
