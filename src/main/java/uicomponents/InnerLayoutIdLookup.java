/*
 * Builds, once at class load, a static map from each layout/<name>_0 tag to its R.layout id.
 */
package uicomponents;

import com.renlaro.app.R;

import java.util.HashMap;

/**
 * Maps the uicomponents module's data binding layout tags to their layout resource ids.
 */
public abstract class InnerLayoutIdLookup {
    public static final HashMap layoutIds;

    static {
        // Capacity 5 rounds up to 8 with a threshold of 6 at the default 0.75 load factor, so the
        // five puts never resize.
        HashMap hashMap = new HashMap(5);
        layoutIds = hashMap;
        hashMap.put("layout/dialog_layout_action_cancel_0", R.layout.dialog_layout_action_cancel);
        hashMap.put("layout/dialog_photo_source_options_0", R.layout.dialog_photo_source_options);
        hashMap.put("layout/paging_network_state_item_0", R.layout.paging_network_state_item);
        hashMap.put("layout/view_state_empty_0", R.layout.view_state_empty);
        hashMap.put("layout/view_user_marker_0", R.layout.view_user_marker);
    }
}
