/*
 * Resolves a screen's view model and binding classes from the type arguments it passes up to its
 * base. Those classes are then used to create the view model and inflate the binding.
 * typeArguments walks superclasses from the runtime class. viewModelClass takes argument 0, and
 * inflate takes argument 1 when no layout id is given. A screen without usable arguments fails
 * with IllegalStateException while it is being created.
 */
package com.allaria.library.common.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/** What BaseDbActivity and BaseDbFragment share: their VM and DB classes, inflation, the loading dialog. */
final class BaseDbTypes {
    private BaseDbTypes() {
    }

    /** The type arguments given to base by cls or the nearest class between them. */
    private static Type[] typeArguments(Class<?> cls, Class<?> base) {
        Class<?> c = cls;
        // A generic base between them (ShareBaseActivity<VM, DB>) passes on its own type
        // variables: the nearest superclass given concrete (view model, binding) arguments wins.
        while (c != null && c.getSuperclass() != base && !concrete(c.getGenericSuperclass())) c = c.getSuperclass();
        // For class A extends BaseDbActivity<MyVm, MyBinding>, the walk stops at A. For B extends
        // A, B's superclass is not the base and B's generic superclass is a plain class, so it
        // moves on to A. Reaching Object sets c to null, and extending the base raw fails the
        // second check.
        if (c == null || !(c.getGenericSuperclass() instanceof ParameterizedType)) {
            throw new IllegalStateException(cls + " must extend " + base.getSimpleName() + " with type arguments");
        }
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments();
    }

    private static boolean concrete(Type type) {
        // Concrete means exactly two arguments, neither a type variable, with a view model first
        // and then a binding.
        if (!(type instanceof ParameterizedType)) return false;
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        return args.length == 2 && !(args[0] instanceof TypeVariable) && !(args[1] instanceof TypeVariable)
                && BaseViewModel.class.isAssignableFrom(raw(args[0])) && ViewDataBinding.class.isAssignableFrom(raw(args[1]));
    }

    private static Class<?> raw(Type type) {
        // A parameterized argument such as Foo<Bar> reduces to Foo; anything else is cast as a
        // Class.
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }

    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> Class<VM> viewModelClass(Class<?> cls, Class<?> base) {
        // Index 0 is the view model, because both bases declare VM first.
        return (Class<VM>) raw(typeArguments(cls, base)[0]);
    }

    /** Inflates layoutId, or with no layout id the binding class's own inflate. */
    @SuppressWarnings("unchecked")
    static <DB extends ViewDataBinding> DB inflate(Class<?> cls, Class<?> base, int layoutId,
                                                  LayoutInflater inflater, ViewGroup parent) {
        if (layoutId != 0) {
            // attachToParent is false because the caller adds the root itself.
            return DataBindingUtil.inflate(inflater, layoutId, parent, false);
        }
        // Index 1 is the binding class. Generated bindings have a static inflate(LayoutInflater,
        // ViewGroup, boolean), which is invoked with a null receiver.
        Class<?> binding = raw(typeArguments(cls, base)[1]);
        try {
            return (DB) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            // A missing method, an inaccessible one or one that throws all end in
            // IllegalStateException, with the cause kept.
            throw new IllegalStateException("cannot inflate " + binding, e);
        }
    }

    /** A small dialog with a spinner and a message (android.R.id.message). */
    static Dialog loadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp in pixels, truncated; at density 2.0 this gives 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        // The id is how showLoadingDialog finds the text to set.
        message.setId(android.R.id.message);
        layout.addView(message);
        dialog.setContentView(layout);
        // The back key and outside taps do not close it, so only a dismiss call does.
        dialog.setCancelable(false);
        return dialog;
    }
}
