package databinding;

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

    public DialogPhotoSourceOptionsBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Built here, not through DataBindingUtil: the uicomponents mapper is not in the build yet. */
    @NonNull
    public static DialogPhotoSourceOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_photo_source_options, null, false);
        DialogPhotoSourceOptionsBinding binding = new DialogPhotoSourceOptionsBinding(null, root, 0);
        binding.setRootTag(root);
        return binding;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
