// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode): the scanning view. There is no camera behind
// it, so the camera calls only switch spotting on and off; decodeQRCode(path) decodes a picture
// file and hands the text (null when none is found) to the delegate while spotting.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    protected Delegate mDelegate;
    protected final ScanBoxView mScanBoxView;
    protected boolean mSpotAble;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /**
     * An empty body: the library's startCamera opens the camera preview, while here nothing starts
     * and mSpotAble is left as it was.
     */
    public void startCamera() {
    }

    public void stopCamera() {
        mSpotAble = false;
        mScanBoxView.setVisibility(GONE);
    }

    public void startSpotAndShowRect() {
        mSpotAble = true;
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public void decodeQRCode(String picturePath) {
        String result = decodeFile(picturePath);
        if (mDelegate != null && mSpotAble) {
            mSpotAble = false;
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    protected abstract String decodeFile(String picturePath);
}
