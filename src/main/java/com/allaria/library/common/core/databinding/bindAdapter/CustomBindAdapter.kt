/*
 * Data-binding adapters that let layout XML attach to views a debounced click handler, a
 * text-change callback, Glide image loading, password visibility, a checkbox listener and
 * ItemDataView texts. Each function is marked @JvmStatic so generated binding code can call it as
 * a static method. Each one runs whenever its bound attribute value is set or changes.
 */
package com.allaria.library.common.core.databinding.bindAdapter

import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.allaria.library.common.R
import com.allaria.library.common.ext.textString
import com.allaria.library.widget.lineview.ItemDataView

object CustomBindAdapter {
    @JvmStatic
    @BindingAdapter("noRepeatClick")
    fun View.setOnClick(clickListener: () -> Unit) {
        // Each time the binding applies, a new listener replaces any earlier one. The hit history
        // lives inside that listener, so it starts over at that point.
        setOnClickListener(object : View.OnClickListener {
            private var mHits = LongArray(2) // 触发点击的不同次数
            // Example: clicks at 1000 and 1300 ms leave mHits as [1000, 1300], and 1000 < 800 is
            // false, so the second click is dropped. A click at 1900 gives [1300, 1900], and 1300
            // < 1400 lets it run. On the first click mHits[0] is still 0, so it passes.
            override fun onClick(v: View) {

                // 每次点击时，数组向前移动一位
                System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
                // 为数组最后一位赋值
                mHits[mHits.size - 1] = SystemClock.uptimeMillis()
                // 连续点击两次的时间间隔为500ms
                if (mHits[0] < SystemClock.uptimeMillis() - 500) {
                    // 0.5秒内没有重复点击。
                    clickListener.invoke()
                }
            }
        })
    }

    /**
     * 文本框内容改变后回调
     */
    @JvmStatic
    @BindingAdapter("afterTextChanged")
    fun EditText.afterTextChanged(action: (String) -> Unit) {
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The action fires in onTextChanged, before afterTextChanged, and gets the whole
            // current text. A null s becomes the string "null".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                action.invoke(s.toString())
            }
        })
    }

    @JvmStatic
    @BindingAdapter("imageHeadUrl")
    fun ImageView.imageHeadUrl(url: String) {
            Glide.with(this.context.applicationContext)
                .load(url)
                .placeholder(R.drawable.zwt_icon_zfx)
                .error(R.drawable.zwt_icon_zfx)
                .into(this)
    }

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun ImageView.imageUrl(url: String) {
        // The signature is the current time, so the cache key differs on every bind and earlier
        // cached copies are not matched.
        Glide.with(this.context.applicationContext)
            .load(url)
            .placeholder(R.drawable.zwt_icon_zfx)
            .error(R.drawable.zwt_icon_zfx)
            .signature(ObjectKey(System.currentTimeMillis()))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(this)
    }

    @JvmStatic
    @BindingAdapter("app:imageUrl", "app:placeHolder", "app:error")
    fun ImageView.loadImage(url: String?, holderDrawable: Drawable?, errorDrawable: Drawable?) {
        // This adapter uses the view's own context rather than the application context. The
        // placeholder and error images come from the bound drawables.
        Glide.with(context)
            .load(url)
            .placeholder(holderDrawable)
            .error(errorDrawable)
            .signature(ObjectKey(System.currentTimeMillis()))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(this)
    }

    @JvmStatic
    @BindingAdapter("circleImageUrl")
    fun ImageView.circleImageUrl(url: String) {
        Glide.with(this.context.applicationContext)
            .load(url)
            .signature(ObjectKey(System.currentTimeMillis()))
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(this)
    }

    /**
     * 显示EditText中的密码
     */
    @JvmStatic
    @BindingAdapter("showPwd")
    fun EditText.showPwd(show: Boolean) {
        // Visible mode sets only the visible-password variation, while hidden mode combines the
        // text class with the password variation.
        if (show) {
            this.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            this.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // 光标放在最后显示
        this.setSelection(this.textString().length)
    }

    /**
     * 设置checkbox change事件
     */
    @JvmStatic
    @BindingAdapter("checkChange")
    fun checkChange(checkbox: CheckBox, listener: CompoundButton.OnCheckedChangeListener?) {
        // Passing a null listener removes any listener set before.
        checkbox.setOnCheckedChangeListener(listener)
    }
    
    @JvmStatic
    @BindingAdapter("leftTitle")
    fun ItemDataView.leftTextContent(text:String?){
        // The bound value, null included, goes straight to setTitleText.
        setTitleText(text)
    }

    @JvmStatic
    @BindingAdapter("rightContent")
    fun ItemDataView.rightTextContent(text:String?){
        setRightText(text)
    }
}
