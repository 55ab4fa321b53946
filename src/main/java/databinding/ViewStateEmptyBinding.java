/*
 * Holds an empty-state view's binding: its guideline, animation and message are mapped to slots by
 * id. The base class rebinds through the dirty flags: invalidateAll marks the binding dirty and
 * requests a rebind, and executeBindings only clears the flag, because nothing in the layout is
 * bound to data.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.R;

/**
 * The uicomponents mapper's binding of view_state_empty: an empty list's animation and message,
 * found by id; the layout binds no variables.
 */
public class ViewStateEmptyBinding extends ViewDataBinding {

    /**
     * Maps view ids to binding slots: guideline 1, animation 2, message 3.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.emptyGuideline, 1);
        viewsWithIds.put(R.id.emptyAnimation, 2);
        viewsWithIds.put(R.id.emptyMessage, 3);
    }

    public long dirtyFlags;

    public ViewStateEmptyBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, int localFieldCount) {
        // The caller chooses how many observable fields the base class tracks.
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirtyFlags = 0x1L;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True between invalidateAll and the next executeBindings.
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
