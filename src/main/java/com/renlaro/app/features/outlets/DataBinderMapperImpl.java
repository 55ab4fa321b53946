/*
 * The outlets module's part of data binding's lookup, holding the same two maps as the other
 * modules. layoutIds, keyed by layout resource, drives getDataBinder. layoutTags, keyed by root
 * tag, drives getLayoutId. Both are filled once in the static block and only read afterwards.
 */
package com.renlaro.app.features.outlets;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.features.outlets.databinding.ItemNearbyHorizontalOutletBindingImpl;
import com.renlaro.app.features.outlets.databinding.ItemNearbyVerticalOutletBindingImpl;
import com.renlaro.app.features.outlets.databinding.ItemOutletBindingImpl;

import java.util.HashMap;

/**
 * Maps the outlets module's 3 data-bound layouts to their bindings, checking each root's tag first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Local indices 1 to 3 are the cases of getDataBinder; a layout of another module reads 0.
    public static final SparseIntArray layoutIds = new SparseIntArray(3);
    private static final HashMap<String, Integer> layoutTags = new HashMap<>(3);

    static {
        // Each layout goes into both maps. Adding a layout therefore needs entries in both and a
        // matching case in getDataBinder with the same local index.
        layoutIds.put(R.layout.item_nearby_horizontal_outlet, 1);
        layoutTags.put("layout/item_nearby_horizontal_outlet_0", R.layout.item_nearby_horizontal_outlet);
        layoutIds.put(R.layout.item_nearby_vertical_outlet, 2);
        layoutTags.put("layout/item_nearby_vertical_outlet_0", R.layout.item_nearby_vertical_outlet);
        layoutIds.put(R.layout.item_outlet, 3);
        layoutTags.put("layout/item_outlet_0", R.layout.item_outlet);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, item_outlet maps to 3. Case 3 then builds ItemOutletBindingImpl only if the
        // root's tag is the item_outlet tag, and a view of that layout with any other tag throws.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            // This check comes before the switch, so a known layout whose root has no tag gets
            // RuntimeException rather than the per-layout message.
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                if ("layout/item_nearby_horizontal_outlet_0".equals(tag)) {
                    return new ItemNearbyHorizontalOutletBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_nearby_horizontal_outlet is invalid. Received: " + tag);
            case 2:
                if ("layout/item_nearby_vertical_outlet_0".equals(tag)) {
                    return new ItemNearbyVerticalOutletBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_nearby_vertical_outlet is invalid. Received: " + tag);
            case 3:
                if ("layout/item_outlet_0".equals(tag)) {
                    return new ItemOutletBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_outlet is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always null, so none of these three layouts binds from several root views through this
        // mapper.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // The tag is only looked up and never parsed. A null or unlisted tag, or one from another
        // module, gives 0.
        Integer id = tag == null ? null : layoutTags.get(tag);
        return id == null ? 0 : id;
    }
}
