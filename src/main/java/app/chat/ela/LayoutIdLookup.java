/*
 * Static lookup from data binding layout tag strings to layout resource ids, filled once when the
 * class loads.
 */
package app.chat.ela;

import com.renlaro.app.R;
import component.BindingMapHelper;

import java.util.HashMap;

/**
 * Maps data binding layout tags to their layout resource ids.
 */
public abstract class LayoutIdLookup {
    public static final HashMap layoutIds;

    static {
        // Initial capacity 5 matches the five tags registered in this block.
        HashMap hashMap = new HashMap(5);
        layoutIds = hashMap;
        BindingMapHelper.putPair(R.layout.item_ela_tile, hashMap, "layout/item_ela_tile_0", R.layout.item_message, "layout/item_message_0");
        BindingMapHelper.putPair(R.layout.item_message_time, hashMap, "layout/item_message_time_0", R.layout.item_prompt, "layout/item_prompt_0");
        hashMap.put("layout/item_skill_0", R.layout.item_skill);
    }
}
