/*
 * Builds Glide requests tied to the target view's lifecycle, optionally adding placeholder and
 * error images and a circle or rounded-corner crop before loading into the view.
 */
package com.valroza.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Image loading into ImageViews through Glide. The model is a URL, a path or a resource id.
 */
public class GlideUtil {

    public static void loadPic(ImageView view, Object model) {
        Glide.with(view).load(model).into(view);
    }

    public static void loadPic(ImageView view, Object model, int placeholder) {
        // The placeholder also serves as the error image, so a failed load keeps showing it.
        Glide.with(view).load(model).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadCirclePic(ImageView view, Object model, int placeholder) {
        Glide.with(view).load(model).placeholder(placeholder).error(placeholder)
                .transform(new CircleCrop()).into(view);
    }

    public static void loadRoundPic(ImageView view, Object model, int placeholder) {
        // Uses the placeholder as the error image as well, with a 360 dp corner radius.
        loadRoundPic(view, model, placeholder, placeholder, 360);
    }

    public static void loadRoundPic(ImageView view, Object model, int placeholder, int radiusDp) {
        loadRoundPic(view, model, placeholder, placeholder, radiusDp);
    }

    /** Centre-cropped with corners of radiusDp; a large radius gives a round picture. */
    public static void loadRoundPic(ImageView view, Object model, int placeholder, int error, int radiusDp) {
        // CenterCrop runs first, so the corners are cut from the cropped image. The radius is kept
        // at least 1 px because RoundedCorners rejects a radius that is not positive.
        Glide.with(view).load(model).placeholder(placeholder).error(error)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, DimenUtil.dp2px(radiusDp))))
                .into(view);
    }
}
