package com.renlaro.app.androidcomponents;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.R;
import com.renlaro.app.databinding.LayoutHeaderBindingImpl;

/**
 * Maps the androidcomponents module's one data-bound layout, the screens' shared header
 * (layout_header, included by the connect-payment screen), checking its root's tag first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Local index 1 is the case of getDataBinder; a layout of another module reads 0.
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.layout_header, 1);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id that is not registered reads 0, so other modules' layouts get null and are
        // left to their own mappers.
        if (layoutIds.get(layoutId) <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The "_0" tag marks this layout's root view; any other tag means the view came from a
        // different layout.
        if ("layout/layout_header_0".equals(tag)) {
            return new LayoutHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only layouts with several root views use this overload, and layout_header has a single
        // root.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // This is the reverse lookup from a root tag; 0 means the tag is not this module's.
        return "layout/layout_header_0".equals(tag) ? R.layout.layout_header : 0;
    }
}
