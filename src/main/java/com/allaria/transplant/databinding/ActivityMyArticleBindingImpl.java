/*
 * Maps the views of activity_my_article into slots, keeps a dirty-flag word, and wires the
 * create-article text view's click listener once. Construction maps four slots, sets the
 * full-invalidation bit through invalidateAll and requests a rebind. executeBindings later copies
 * and clears the flags under the lock and attaches mCallback30 when bit 0x2 is set. A tap reaches
 * _internalCallbackOnClick, which reads mClick at that moment, so a newly set handler takes effect
 * without reattaching the listener.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.transplant.R;

public class ActivityMyArticleBindingImpl extends ActivityMyArticleBinding implements com.allaria.transplant.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with these ids land in slots 2 and 3. Slots 0 and 1 are the root and the text
        // view, which are found by tag, and the constructor clears those tags.
        sViewsWithIds.put(R.id.slide_tablayout, 2);
        sViewsWithIds.put(R.id.vp_my_article, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public ActivityMyArticleBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indexes 0 to 3, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMyArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tags used to find these views while mapping.
        this.mboundView0.setTag(null);
        this.tvCreateArticle.setTag(null);
        // Ties the root view to this binding so a later bind of the same view can find it.
        setRootTag(root);
        // listeners
        mCallback30 = new com.allaria.transplant.generated.callback.OnClickListener(this, 1);
        // Marks the binding fully dirty so the first executeBindings attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation bit. It is assigned rather than ORed, so it
                // replaces any pending bits, including setClick's 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.allaria.transplant.ui.activity.article.MyArticleActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.allaria.transplant.ui.activity.article.MyArticleActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 records a click change. executeBindings tests only 0x2, because the handler
            // is looked up when the view is clicked.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, the same id setVariable routes here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock means changes that arrive while bindings run set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allaria.transplant.ui.activity.article.MyArticleActivity.ClickProxy click = mClick;
        // Only a full invalidation attaches the listener. One attachment suffices, since the
        // listener dispatches to whatever mClick holds.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvCreateArticle.setOnClickListener(mCallback30);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.allaria.transplant.ui.activity.article.MyArticleActivity.ClickProxy click = mClick;



        // When no handler is set, a tap does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            click.publishArticle();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
