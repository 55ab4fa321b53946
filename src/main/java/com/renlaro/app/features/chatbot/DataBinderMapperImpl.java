/*
 * Turns a layout resource id and its inflated root into one of the chatbot module's five data
 * bindings. The layout id is first translated to a local index from 1 to 5. The root's tag must
 * then equal the tag expected for that layout before the binding is built. getLayoutId works in
 * the other direction, turning a tag string into a layout id through LayoutIdLookup's table.
 */
package com.renlaro.app.features.chatbot;

import app.chat.ela.LayoutIdLookup;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.features.chatbot.databinding.ItemElaTileBindingImpl;
import com.renlaro.app.features.chatbot.databinding.ItemMessageBindingImpl;
import com.renlaro.app.features.chatbot.databinding.ItemMessageTimeBindingImpl;
import com.renlaro.app.features.chatbot.databinding.ItemPromptBindingImpl;
import com.renlaro.app.features.chatbot.databinding.ItemSkillBindingImpl;

/**
 * Maps the chatbot module's 5 data-bound layouts to their bindings, checking each root's tag first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Local indices 1 to 5 are the cases of getDataBinder; a layout of another module reads 0.
    public static final SparseIntArray layoutIds = new SparseIntArray(5);

    static {
        // The numbers only select a case in getDataBinder, so each must be unique and match its
        // case label.
        layoutIds.put(R.layout.item_ela_tile, 1);
        layoutIds.put(R.layout.item_message, 2);
        layoutIds.put(R.layout.item_message_time, 3);
        layoutIds.put(R.layout.item_prompt, 4);
        layoutIds.put(R.layout.item_skill, 5);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unregistered key, so a layout not listed above
        // returns null here instead of throwing.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // Once the layout id is known to be one of these, an untagged root is an error rather than
        // a miss.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                // Example: R.layout.item_message maps to 2, so the tag must equal
                // layout/item_message_0. Any other tag throws with both the layout name and the
                // received tag.
                if ("layout/item_ela_tile_0".equals(tag)) {
                    return new ItemElaTileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ela_tile is invalid. Received: " + tag);
            case 2:
                if ("layout/item_message_0".equals(tag)) {
                    return new ItemMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
            case 3:
                if ("layout/item_message_time_0".equals(tag)) {
                    return new ItemMessageTimeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_message_time is invalid. Received: " + tag);
            case 4:
                if ("layout/item_prompt_0".equals(tag)) {
                    return new ItemPromptBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_prompt is invalid. Received: " + tag);
            case 5:
                if ("layout/item_skill_0".equals(tag)) {
                    return new ItemSkillBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_skill is invalid. Received: " + tag);
            // Reached by no value stored in layoutIds, which holds only 1 to 5.
            default:
                return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout is mapped from several root views, so this returns null for every id.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag skips the lookup, and a tag missing from the table also yields null. Both
        // cases return 0.
        Integer id = tag == null ? null : (Integer) LayoutIdLookup.layoutIds.get(tag);
        return id == null ? 0 : id;
    }
}
