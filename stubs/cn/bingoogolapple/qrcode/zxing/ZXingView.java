// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode): the scanning view decoding with zxing.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String decodeFile(String picturePath) {
        return QRCodeDecoder.syncDecodeQRCode(picturePath);
    }
}
