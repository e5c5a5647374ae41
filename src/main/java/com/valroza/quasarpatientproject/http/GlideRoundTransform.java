package com.valroza.quasarpatientproject.http;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A Glide transformation that redraws each image with rounded corners, using a radius given in dp
 * and converted to pixels once in the constructor. transform ignores the requested output size and
 * draws the source at its own size through a clamped bitmap shader onto an ARGB_8888 bitmap taken
 * from the pool. equals, hashCode and updateDiskCacheKey all depend only on the radius, so Glide's
 * memory and disk caches treat transforms with the same radius as equal.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final float radius;

    public GlideRoundTransform(int dp) {
        super();
        // Uses the system display density; for example, 8 dp at a density of 3.0 gives a 24-pixel
        // radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }


    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            return Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader maps source pixels one to one, so a rounded rect of the source's size copies
        // the image with the corners cut at radius.
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Combines a fixed seed with the radius hash, which keeps hashCode consistent with equals.
        return Util.hashCode(722809441, Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_ByTES);
        // The radius is written as a 4-byte int after the ID bytes; any fraction is truncated, so
        // 24.75 is stored as 24.
        messageDigest.update(ByteBuffer.allocate(4).putInt((int) radius).array());
    }

    private final String ID = "com.bumptech.glide.transformations.FillSpace";

    private final byte[] ID_ByTES = ID.getBytes(CHARSET);

}
