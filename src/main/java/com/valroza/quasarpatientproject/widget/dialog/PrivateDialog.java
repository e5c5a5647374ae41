/*
 * Shows a centered consent dialog whose text mixes plain wording with tappable, colored links that
 * open the privacy-policy and user-agreement pages in WebActivity. The agree and disagree buttons
 * defer to caller-supplied listeners and dismiss on their own only when none is set. The back key
 * is swallowed and outside touches are ignored, so one of those two buttons is the way out. The
 * text and button setters return early until onCreate has bound the views, so they take effect
 * only when called after the dialog is shown.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.WebActivity;

public class PrivateDialog extends Dialog {

    private TextView sureBtn;
    private TextView cancelBtn;
    private TextView dialogContent;
    protected Activity activity;
    private View.OnClickListener clickAgreeListener;
    private View.OnClickListener clickDisagreeListener;

    public PrivateDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_private_menu);
        initData();
    }

    /**
     * Called once from onCreate after setContentView. The view lookups here are what the later
     * setters depend on.
     */
    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        dialogContent = findViewById(R.id.dialog_content);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);

        // A set listener replaces the default dismiss, so a listener that wants the dialog gone
        // must dismiss it itself.
        sureBtn.setOnClickListener(v -> {
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(v);
            } else {
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(v -> {
            if (clickDisagreeListener != null) {
                clickDisagreeListener.onClick(v);
            } else {
                dismiss();
            }
        });
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, so back cannot close the dialog.
                // Other keys get default handling.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public void setClickAgreeListener(View.OnClickListener clickListener) {
        this.clickAgreeListener = clickListener;
    }

    public void setClickDisagreeListener(View.OnClickListener clickListener) {
        this.clickDisagreeListener = clickListener;
    }

    /**
     * Builds the styled text from the string_private resource and attaches four link spans, each
     * also tinted with colorPrimary.
     */
    public void setDialogContent(String content) {
        if (dialogContent == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(activity.getString(R.string.string_private));
        //设置部分文字点击事件

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each link opens WebActivity with the page address and title passed as the
                // WEB_URL and WEB_TITLE extras. Spans 3 and 4 open the same pages as spans 1 and
                // 2, at later offsets.
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("WEB_URL", "https://static.example/web/privacy_policy.html");
                intent.putExtra("WEB_TITLE", "隐私政策");
                activity.startActivity(intent);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("WEB_URL", "https://static.example/web/user_agreement.html");
                intent.putExtra("WEB_TITLE", "用户协议");
                activity.startActivity(intent);
            }
        };

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("WEB_URL", "https://static.example/web/privacy_policy.html");
                intent.putExtra("WEB_TITLE", "隐私政策");
                activity.startActivity(intent);
            }
        };
        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("WEB_URL", "https://static.example/web/user_agreement.html");
                intent.putExtra("WEB_TITLE", "用户协议");
                activity.startActivity(intent);
            }
        };
        // The offsets are fixed character positions in the string_private text, so editing or
        // translating that string means recomputing them. An end past the text's length makes
        // setSpan throw IndexOutOfBoundsException. EXCLUSIVE_EXCLUSIVE stops the spans from
        // growing when text is inserted at their edges.
        builder.setSpan(clickableSpan1, 143, 150, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2, 151, 157, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan3, 345, 353, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan4, 354, 360, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Each range needs its own span instance. Setting one object over several ranges would
        // move it to the last range rather than share it.
        ForegroundColorSpan myForegroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary));
        ForegroundColorSpan myForegroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary));
        ForegroundColorSpan myForegroundColorSpan3 = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary));
        ForegroundColorSpan myForegroundColorSpan4 = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary));
        builder.setSpan(myForegroundColorSpan1, 142, 150, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(myForegroundColorSpan2, 151, 157, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(myForegroundColorSpan3, 345, 353, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(myForegroundColorSpan4, 354, 360, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        dialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        dialogContent.setText(builder);
    }

    public void setCancelText(String cancel) {
        if (cancelBtn == null) {
            return;
        }
        // Null or empty input clears the button label rather than keeping the layout's default
        // text.
        if (TextUtils.isEmpty(cancel)) {
            cancelBtn.setText("");
        } else {
            cancelBtn.setText(cancel);
        }
    }

    /**
     * Follows the same rule as setCancelText: null or empty input clears the label, and a call
     * before onCreate does nothing.
     */
    public void setSurelText(String Sure) {
        if (sureBtn == null) {
            return;
        }
        if (TextUtils.isEmpty(Sure)) {
            sureBtn.setText("");
        } else {
            sureBtn.setText(Sure);
        }
    }


    /**
     * Configures the caller's WebView with JavaScript and DOM storage turned on and caching turned
     * off, then loads url. Returning false from shouldOverrideUrlLoading keeps link navigation
     * inside this WebView instead of handing it to another app.
     */
    public void initWebSetting(WebView webView, String url) {
        // content view 绑定webview 对url进行加载
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        webView.loadUrl(url);
    }

}
