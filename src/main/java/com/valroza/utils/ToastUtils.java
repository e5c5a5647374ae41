/*
 * Shows app toasts through two static Toast objects that are created lazily and then reused: one
 * shows an icon with a message, the other shows text only. The first Context passed in builds each
 * Toast and inflates its layout. Later calls only change the text, icon or gravity and call show
 * again, so each call overwrites what the shared toast last displayed. showWidgetToast maps a
 * fixed status code to a preset message and icon. showWidgetToastByStauts takes the message from
 * the caller and picks only the icon. The two text methods differ only in where the toast is
 * placed.
 */
package com.valroza.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
    /**
     * 成功
     */
    public static final int SUCCESS_STAUTS = 1;
    /**
     * 失败
     */
    public static final int ERROR_STAUTS = 2;


    /**
     * Shared by both icon methods and built once from the first Context given, so later calls keep
     * that Context's inflated layout.
     */
    private static Toast imageWidgetToast = null;
    /**
     * Shared by showTextToast and showTextBottomToast; each sets its own gravity on every show.
     */
    private static Toast textToast = null;

    /**
     * 弹出图片形式toast提示
     */
    public static void showWidgetToast(Context context, int stauts) {
        // Only the first call gets here. The duration, centered gravity and layout set in this
        // block stay in place for every later show.
        if (imageWidgetToast == null) {
            imageWidgetToast = new Toast(context);
            imageWidgetToast.setDuration(Toast.LENGTH_SHORT);
            imageWidgetToast.setGravity(Gravity.CENTER, 0, 0);
            // The layout is inflated with a null parent because the Toast holds the view itself.
            // The layout must contain toast_msg and toast_img for the lookups below to succeed.
            LinearLayout toastLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_widget_toast, null);
            imageWidgetToast.setView(toastLayout);
        }
        // Both views are looked up on the shared view on every call, so this call replaces the
        // previous call's text and icon.
        TextView textView = (TextView) imageWidgetToast.getView().findViewById(R.id.toast_msg);
        ImageView imageView = (ImageView) imageWidgetToast.getView().findViewById(R.id.toast_img);

        // Codes 1 to 42 each set a fixed message and pick login_icon_correct or login_icon_no. For
        // example, 15 shows 登录成功 with the check icon, and 13 shows 密码错误 with the failure icon.
        switch (stauts) {
            case 1:
                textView.setText("绑定成功");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case 2:
                textView.setText("绑定失败");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 3:
                textView.setText("修改成功");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case 4:
                textView.setText("修改失败");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 5:
                textView.setText("提交成功");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case 6:
                textView.setText("提交失败");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 7:
                textView.setText("解绑成功");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case 8:
                textView.setText("解绑失败");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 9:
                textView.setText("该手机号未注册");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 10:
                textView.setText("该手机号已被注册");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 11:
                textView.setText("帐号已失效");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 12:
                textView.setText("帐号已被冻结");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 13:
                textView.setText("密码错误");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 14:
                textView.setText("用户未注册");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 15:
                textView.setText("登录成功");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case 16:
                textView.setText("注册成功");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case 17:
                textView.setText("帐号已被绑定");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 18:
                textView.setText("设置密码成功");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case 19:
                textView.setText("验证码错误");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 20:
                textView.setText("网络错误");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 21:
                textView.setText("令牌无效");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 22:
                textView.setText("当前帐号已绑定其它微信");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 23:
                textView.setText("当前帐号已绑定其它QQ");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 24:
                textView.setText("当前帐号已绑定其它微博");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 25:
                textView.setText("微信已绑定其它帐号");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 26:
                textView.setText("QQ已绑定其它帐号");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 27:
                textView.setText("微博已绑定其它帐号");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 28:
                textView.setText("手机号已被其它微信绑定");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 29:
                textView.setText("手机号已被其它QQ绑定");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 30:
                textView.setText("手机号已被其它微博绑定");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 31:
                textView.setText("该手机号已被注册，请更换重试");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 32:
                textView.setText("保存成功");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case 33:
                textView.setText("删除成功");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case 34:
                textView.setText("取消成功");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case 35:
                textView.setText("申请成功");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case 36:
                textView.setText("保存失败");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 37:
                textView.setText("添加成功");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case 38:
                textView.setText("解散成功");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case 39:
                textView.setText("支付成功");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case 40:
                textView.setText("您已申请待同意");
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;
            case 41:
                textView.setText("已标记已读");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case 42:
                textView.setText("切换成功");
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;

            // An unknown code leaves the text and icon from the previous call, or the layout
            // defaults on the first call, and the toast is still shown.
            default:
                break;
        }
        imageWidgetToast.show();
    }

    /**
     * 按状态弹出图片形式toast提示，成功或失败图标
     */
    public static void showWidgetToastByStauts(Context context, int stauts, String msg) {
        if (imageWidgetToast == null) {
            imageWidgetToast = new Toast(context);
            imageWidgetToast.setDuration(Toast.LENGTH_SHORT);
            imageWidgetToast.setGravity(Gravity.CENTER, 0, 0);
            LinearLayout toastLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_widget_toast, null);
            imageWidgetToast.setView(toastLayout);
        }
        TextView textView = (TextView) imageWidgetToast.getView().findViewById(R.id.toast_msg);
        ImageView imageView = (ImageView) imageWidgetToast.getView().findViewById(R.id.toast_img);

        // Only 1 and 2 are handled. Any other status ignores msg and shows whatever text and icon
        // were set last. For example, status 3 with "ok" repeats the previous message.
        switch (stauts) {
            case SUCCESS_STAUTS:
                textView.setText(msg);
                imageView.setImageResource(R.mipmap.login_icon_correct);
                break;
            case ERROR_STAUTS:
                textView.setText(msg);
                imageView.setImageResource(R.mipmap.login_icon_no);
                break;

        }
        imageWidgetToast.show();
    }

    /**
     * 弹出文字toast提示
     */
    public static void showTextToast(Context context, String text) {
        // Null or empty text returns before any toast is created or shown.
        if (TextUtils.isEmpty(text)) return;
        // This toast is shared with showTextBottomToast, and whichever method runs first creates
        // it.
        if (textToast == null) {
            textToast = new Toast(context);
            textToast.setDuration(Toast.LENGTH_SHORT);
            // The layout's root is cast to TextView, so that root must itself be a TextView. The
            // findViewById below then finds the root by its own id, toast_msg.
            TextView toastView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_widget_text_toast, null);
            textToast.setView(toastView);
        }
        // Gravity is set on every call because showTextBottomToast may have left bottom gravity on
        // the shared toast.
        textToast.setGravity(Gravity.CENTER, 0, 0);
        TextView textView = (TextView) textToast.getView().findViewById(R.id.toast_msg);
        textView.setText(text);
        textToast.show();
    }

    /**
     * 弹出文字toast提示
     */
    public static void showTextBottomToast(Context context, String text) {
        if (TextUtils.isEmpty(text)) return;
        // Creation here is the same as in showTextToast. The two blocks must stay the same, since
        // either method may be the one that builds the shared toast.
        if (textToast == null) {
            textToast = new Toast(context);
            textToast.setDuration(Toast.LENGTH_SHORT);
            TextView toastView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_widget_text_toast, null);
            textToast.setView(toastView);
        }
        // The offset is 163 pixels up from the bottom edge.
        textToast.setGravity(Gravity.BOTTOM, 0, 163);
        // The text is replaced after the gravity is set, so the same toast can be reused in either
        // position without being rebuilt.
        TextView textView = (TextView) textToast.getView().findViewById(R.id.toast_msg);
        textView.setText(text);
        textToast.show();
    }

}
