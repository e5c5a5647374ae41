package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;

/**
 * Test-only: the mapper DataBindingUtil loads by this name, while the app's own
 * (src/main/java/androidx/databinding/DataBinderMapperImpl.java) waits on left-out.txt for all the
 * BindingImpl classes. It finds a layout's checked-in BindingImpl by the layout's name
 * (activity_bfr_search -> ActivityBfrSearchBindingImpl). Drop it once the app's mapper compiles.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String[] PACKAGES = {
            "com.allaria.transplant.databinding.",
            "com.allaria.share.databinding.",
            "com.allaria.library.common.databinding.",
    };

    DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        StringBuilder cls = new StringBuilder();
        for (String part : name.split("_")) {
            if (!part.isEmpty()) cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        cls.append("BindingImpl");
        for (String p : PACKAGES) {
            try {
                Constructor<?> c = Class.forName(p + cls).getConstructor(DataBindingComponent.class, View.class);
                return (ViewDataBinding) c.newInstance(component, view);
            } catch (ClassNotFoundException e) {
                // next package
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(p + cls, e);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
