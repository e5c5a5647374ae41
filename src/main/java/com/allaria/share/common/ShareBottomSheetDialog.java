/*
 * Gives every bottom sheet of this module the share_BottomSheetDialog style by passing it to
 * BottomSheetDialog's constructor.
 */
package com.allaria.share.common;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.allaria.share.R;

/**
 * The community's bottom sheet, in the share_BottomSheetDialog style (as the chat screens' copy in
 * V.widget.dialog, which as a Kotlin subclass of ComponentDialog does not build with the served
 * activity 1.6.0 and lifecycle 2.6.1).
 */
public class ShareBottomSheetDialog extends BottomSheetDialog {
    /**
     * Only a context is taken, so callers cannot pick another theme.
     */
    public ShareBottomSheetDialog(Context context) {
        super(context, R.style.share_BottomSheetDialog);
    }
}
