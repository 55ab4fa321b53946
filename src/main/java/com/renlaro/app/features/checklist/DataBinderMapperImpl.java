/*
 * The checklist module's part of data binding's lookup. getLayoutId turns a root view's tag into a
 * layout resource, and getDataBinder turns a layout resource and its view into the generated
 * binding. Both static maps are filled once in the static block and are only read afterwards. A
 * layout unknown to this module gives null from getDataBinder and 0 from getLayoutId.
 */
package com.renlaro.app.features.checklist;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.features.checklist.databinding.FragmentGigChecklistBindingImpl;
import com.renlaro.app.features.checklist.databinding.ViewChecklistBindingImpl;

import java.util.HashMap;

/**
 * Maps the checklist module's 2 data-bound layouts to their bindings, checking each root's tag first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Local indices 1 to 2 are the cases of getDataBinder; a layout of another module reads 0.
    public static final SparseIntArray layoutIds = new SparseIntArray(2);
    private static final HashMap<String, Integer> layoutTags = new HashMap<>(2);

    static {
        layoutIds.put(R.layout.fragment_gig_checklist, 1);
        layoutTags.put("layout/fragment_gig_checklist_0", R.layout.fragment_gig_checklist);
        layoutIds.put(R.layout.view_checklist, 2);
        layoutTags.put("layout/view_checklist_0", R.layout.view_checklist);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, which is why the local indices start at
        // 1 and why the test is against <= 0.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A root with no tag is an error for any known layout. A tag that belongs to another
        // layout fails in its case with IllegalArgumentException.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                if ("layout/fragment_gig_checklist_0".equals(tag)) {
                    return new FragmentGigChecklistBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gig_checklist is invalid. Received: " + tag);
            case 2:
                if ("layout/view_checklist_0".equals(tag)) {
                    return new ViewChecklistBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_checklist is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The multi-root overload always gives null, whatever the layout.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null or unknown tag yields 0, never a layout resource.
        Integer id = tag == null ? null : layoutTags.get(tag);
        return id == null ? 0 : id;
    }
}
