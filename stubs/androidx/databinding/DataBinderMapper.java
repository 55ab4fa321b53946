// Stand-in for the AndroidX data-binding runtime (androidx.databinding), which the registry does
// not serve. The app's module mappers (com.renlaro.app.**.DataBinderMapperImpl) extend it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Turns an inflated layout's root into its binding; one mapper per module. */
public abstract class DataBinderMapper {
    /** The binding of a root inflated from layoutId; null when the layout isn't this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The same for a layout with several roots (a merge); null when not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    /** The layout id for a root tag such as "layout/item_gig_0", or 0. */
    public abstract int getLayoutId(String tag);

    /** A binding variable's name; none of the app's mappers keeps the names. */
    public String convertBrIdToString(int localId) {
        // This stub gives null; in the library this method is abstract, so each mapper must supply
        // it.
        return null;
    }

    /** Mappers of the modules this one depends on, merged in after it. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
