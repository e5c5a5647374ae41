/*
 * Bottom-sheet dialog with the share_BottomSheetDialog style, open so that it can be subclassed.
 */
package com.valroza.quasarpatientproject.widget.dialog

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valroza.quasarpatientproject.R

open class ShareBottomSheetDialog(context: Context) :
    BottomSheetDialog(context, R.style.share_BottomSheetDialog)
