/*
 * A zoomable photo view that rotates by whole quarter turns. setRoute stores the angle modulo 360
 * and rotates the view itself. getBitmap turns the shown drawable into a bitmap and rotates it by
 * the same angle, so saving it matches what the user sees.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * A photo that turns by 90 degrees at each routeImg; getBitmap gives the picture as turned.
 */
public class RoutePhotoView extends PhotoView {
    /**
     * Degrees; the modulo keeps a non-negative angle within 0 to 359.
     */
    private int route;

    public RoutePhotoView(Context context) {
        super(context);
    }

    public RoutePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoute(int route) {
        // For example, 270 + 90 gives 360, which becomes 0.
        this.route = route % 360;
        // This rotates the view on screen; the drawable's pixels are not changed here.
        setRotation(this.route);
    }

    public void routeImg() {
        setRoute(route + 90);
    }

    /** The shown picture turned by the current angle, or null while nothing is shown. */
    public Bitmap getBitmap() {
        Drawable d = getDrawable();
        if (d == null) return null;
        Bitmap src;
        // A bitmap drawable gives its own bitmap; any other drawable is drawn into a new one
        // below.
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            src = ((BitmapDrawable) d).getBitmap();
        } else {
            // Intrinsic sizes can be -1 for drawables with no natural size, so each side is raised
            // to at least 1 px.
            int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
            src = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(src);
            d.setBounds(0, 0, w, h);
            d.draw(c);
        }
        Matrix m = new Matrix();
        m.postRotate(route);
        // Creates a new rotated and filtered bitmap. At 90 or 270 degrees, width and height swap:
        // a 400x300 picture comes back as 300x400.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }
}
