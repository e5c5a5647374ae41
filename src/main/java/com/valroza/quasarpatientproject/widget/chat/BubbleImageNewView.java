/*
 * Draws the ImageView's bitmap clipped to a chat-bubble outline with a small triangular pointer on
 * the left or right. onSizeChanged caches the size that both path builders read. onDraw refreshes
 * the shader from the current drawable, picks a path by arrowLeft, fills it with the bitmap shader
 * and then strokes the same path with borderPaint. ImageView's own onDraw is not called, so the
 * image shows only through the shader inside the path. Path coordinates are raw pixels, not scaled
 * by density.
 */
package com.valroza.quasarpatientproject.widget.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.valroza.quasarpatientproject.R;

public class BubbleImageNewView extends AppCompatImageView {
    private BitmapShader mBitmapShader;
    private Paint paint;
    private Bitmap srcBitmap;
    private Paint borderPaint ;
    private int mborderColor ;
    /**
     * Only the two-argument constructor reads this from XML, defaulting to true; the other
     * constructors leave it false, which gives the right-hand shape.
     */
    private boolean arrowLeft;
    private Matrix mMatrix;
    //控件的宽高，在onSizeChanged进行赋值
    private int width;
    private int height;
    public BubbleImageNewView(Context context) {
        super(context);
        init();
    }

    public BubbleImageNewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BubbleImageNewView);

        arrowLeft = typedArray.getBoolean(R.styleable.BubbleImageNewView_arrow_left, true);
        //边框颜色
        mborderColor = 0;
        typedArray.recycle();
        init();
    }

    public BubbleImageNewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setColor(mborderColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);

        //获取到imageview的bitmap资源
        // The bitmap is drawn unscaled from the view's top-left corner. It repeats across, and its
        // bottom row repeats downward.
        updateShader();
        mMatrix = new Matrix();
    }

    /**
     * Rebuilds the shader only when the bitmap is a different object from srcBitmap, so repeated
     * draws reuse one shader. A missing drawable, or one that is not a BitmapDrawable, yields
     * null, and onDraw then only strokes the outline.
     */
    private void updateShader() {
        Bitmap bitmap = getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) getDrawable()).getBitmap() : null;
        if (bitmap != srcBitmap) {
            srcBitmap = bitmap;
            mBitmapShader = bitmap == null ? null
                    : new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped, so width and height keep their last positive values; before the
        // first positive size both are 0.
        if (getWidth() > 0  && getHeight() > 0) {
            width = getWidth();
            height = getHeight();

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs on every draw so that a bitmap set after construction, when init found none, still
        // gets a shader.
        updateShader();
        paint.setShader(mBitmapShader);
        Path path;
       if (arrowLeft) {
           //画左边气泡
           path = getLeftPath();
       } else {
           //画右边气泡
           path = getRightPath();
       }
        if (mBitmapShader != null) {
            canvas.drawPath(path, paint);
        }
        canvas.drawPath(path, borderPaint);
    }

    /**
     * For width 200 and height 100, the top edge runs from (40,0) to (180,0). The right corners
     * use 40-pixel circles and the left ones use 50-by-40 ovals starting at x = 10, and the
     * pointer tip sits at (0,42) between y = 31 and y = 53. Each arcTo with forceMoveTo false
     * joins its start to the previous point with a line, keeping one outline.
     */
    private Path getLeftPath() {
        float arrowHeight = 40 ;
        int arrowWidth = 20 ;
        Path path = new Path();
        path.moveTo(arrowHeight,  0);
        path.lineTo(width - arrowWidth , 0);
        //右上角的圆角
        path.arcTo(new RectF(width - arrowHeight, 0, width, arrowHeight), 270, 90, false);
        path.lineTo(width, height -  arrowWidth);
        //右下角的圆角
        path.arcTo(new RectF(width - arrowHeight, height - arrowHeight, width, height), 0, 90, false);
        path.lineTo(arrowHeight,height);
        //左下角的圆角
        path.arcTo(new RectF(10 , height - arrowHeight, arrowHeight +arrowWidth, height), 90, 90, false);
        path.lineTo(10 ,31);
        path.lineTo(0, 42);
        path.lineTo(10 ,53);
        //左上角的圆角
        path.arcTo(new RectF(10,  0,arrowHeight +arrowWidth, arrowHeight),180, 90, false);
        path.close();
        return path ;
    }


    /**
     * Here 40 is the corner size and 10 is the pointer depth. For width 200 and height 100, the
     * right corners are 50-by-40 ovals ending at x = 190, the pointer tip is at (200,42) between y
     * = 31 and y = 53, and the left corners are 40-pixel circles on x = 0.
     */
    private Path getRightPath() {
        int arrowHeight = 40 ;
        int arrowWidth = 10 ;
        Path path = new Path();
        path.moveTo(arrowHeight/2 , 0);
        path.lineTo(width - arrowHeight , 0);
        //右上角的圆角
        path.arcTo(new RectF(width -arrowHeight- arrowWidth * 2, 0, width- arrowWidth, arrowHeight), 270, 90, false);

        path.lineTo(width - arrowWidth, 31);
        path.lineTo(width , 42);
        path.lineTo(width-arrowWidth, 53);

        path.lineTo(width - arrowWidth, height - arrowHeight/2);
        //右下角的圆角
        path.arcTo(new RectF(width - arrowHeight - arrowWidth * 2, height - arrowHeight, width- arrowWidth, height), 0, 90, false);

        path.lineTo(arrowWidth,height);

        //左下角的圆角
        path.arcTo(new RectF(0 , height - arrowHeight, arrowHeight, height), 90, 90, false);
        path.lineTo(0 ,arrowHeight/2);

        //左上角的圆角
        path.arcTo(new RectF(0,  0,arrowHeight, arrowHeight),180, 90, false);

        path.close();
        return path ;
    }

}
