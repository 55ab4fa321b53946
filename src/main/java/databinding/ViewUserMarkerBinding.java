package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.marker.CurrentLocationMarkerBinding;

/**
 * The uicomponents mapper's binding of view_user_marker (the user's own position on the map): its
 * root only; the layout binds no variables. Its base is the name the map page imports.
 */
public class ViewUserMarkerBinding extends CurrentLocationMarkerBinding {

    public long dirtyFlags;

    public ViewUserMarkerBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, int localFieldCount) {
        // Only the root is bound; localFieldCount comes from the caller although no field is
        // observed.
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // 0x1 marks a rebind pending; executeBindings sets nothing and clears it, so
        // hasPendingBindings turns false.
        dirtyFlags = 0x1L;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirtyFlags != 0;
    }

    @Override
    protected void executeBindings() {
        dirtyFlags = 0;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
