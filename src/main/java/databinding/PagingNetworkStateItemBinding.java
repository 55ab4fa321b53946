/*
 * Holds the views of a paging list's loading row for data binding, with the progress bar handed in
 * through the constructor. The base class rebinds through the dirty flags: invalidateAll sets a
 * flag and asks for a rebind, executeBindings clears it without changing any view, and
 * hasPendingBindings reports whether a flag is still set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.R;

/**
 * The uicomponents mapper's binding of paging_network_state_item: a list's loading row, its progress
 * bar found by id; the layout binds no variables.
 */
public class PagingNetworkStateItemBinding extends ViewDataBinding {

    /**
     * Maps view ids to binding slots; the progress bar takes slot 1.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.progressBar, 1);
    }

    @NonNull
    public final ProgressBar progressBar;

    public long dirtyFlags;

    public PagingNetworkStateItemBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, ProgressBar progressBar) {
        // Zero local fields means no observable objects are watched, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // The layout declares no variables, so every variable id is refused.
        return false;
    }

    @Override
    public void invalidateAll() {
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
