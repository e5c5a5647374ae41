/*
 * Adapts the radius-only base transformation to constructors that take a context; the context is
 * accepted but never used, and the dp value goes straight to the superclass.
 */
package com.valroza.utils.glide;

import android.content.Context;

/**
 * The rounded-corner transformation of com.valroza.quasarpatientproject.http, with the
 * context-taking constructors its callers here use. The radius is in dp; 4 dp by default.
 */
public class GlideRoundTransform extends com.valroza.quasarpatientproject.http.GlideRoundTransform {

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        super(dp);
    }
}
