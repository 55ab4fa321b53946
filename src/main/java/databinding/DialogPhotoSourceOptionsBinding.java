package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.R;

/**
 * The photo source chooser (camera or gallery) of media.picker.MediaPicker, which finds its two
 * rows by id; the layout binds no variables.
 */
public class DialogPhotoSourceOptionsBinding extends ViewDataBinding {

    // Slot 0 is the root; the uicomponents mapper reads the title, the rows and their texts from 1-5.
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tvSourceTitle, 1);
        viewsWithIds.put(R.id.layoutCamera, 2);
        viewsWithIds.put(R.id.tvCamera, 3);
        viewsWithIds.put(R.id.layoutGallery, 4);
        viewsWithIds.put(R.id.tvGallery, 5);
    }

    public long dirtyFlags;

    public DialogPhotoSourceOptionsBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, int localFieldCount) {
        // localFieldCount comes from the caller; the layout observes nothing, so onFieldChange
        // returns false.
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static DialogPhotoSourceOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the caller must add binding.root to whatever shows it.
        return ViewDataBinding.<DialogPhotoSourceOptionsBinding>inflateInternal(inflater,
                R.layout.dialog_photo_source_options, null, false, null);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // With no variables, 0x1 only marks a rebind pending until executeBindings clears it.
        dirtyFlags = 0x1L;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirtyFlags != 0;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind: clearing the flag is the whole pass, after which hasPendingBindings is
        // false.
        dirtyFlags = 0;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
