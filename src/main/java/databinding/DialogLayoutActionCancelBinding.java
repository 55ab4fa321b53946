package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import bindings.DialogAlertBinding;

import com.renlaro.app.R;

/**
 * The uicomponents mapper's binding of dialog_layout_action_cancel, built there from its slots: the
 * three buttons are bound (alert = extraText, negative, positive), the texts and the group found by
 * id. Its base is the name DialogHelper imports.
 */
public class DialogLayoutActionCancelBinding extends DialogAlertBinding {

    // Slots 1-3 are the tagged buttons; the two texts and the group are found by id.
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.txtTitle, 4);
        viewsWithIds.put(R.id.txtMessage, 5);
        viewsWithIds.put(R.id.btnGroup, 6);
    }

    // The mapper's names for the alert, negative and positive buttons.
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;

    public DialogLayoutActionCancelBinding(@Nullable DataBindingComponent bindingComponent, View root,
            MaterialButton firstButton, Group buttonGroup, MaterialButton secondButton,
            MaterialButton thirdButton, AppCompatTextView firstTextView, AppCompatTextView secondTextView) {
        // The base takes alert, group, negative, positive, then both texts; 0 local fields means
        // nothing is observed, hence onFieldChange returns false.
        super(bindingComponent, root, 0, firstButton, buttonGroup, secondButton, thirdButton,
                firstTextView, secondTextView);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sets none of the text bits but passes every mask below (0x9, 0xa, 0xc), so
                // each non-null text is applied again.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters write under, so a flag set on another thread is
            // seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The code never sets these variables by BR id, only through the setters below.
        return false;
    }

    @Override
    public void setExtraText(@Nullable String ExtraText) {
        this.mExtraText = ExtraText;
        synchronized(this) {
            // Marks only the alert text dirty; the other texts rebind only if their own bits or
            // 0x8 are pending.
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setPositiveText(@Nullable String PositiveText) {
        this.mPositiveText = PositiveText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setNegativeText(@Nullable String NegativeText) {
        this.mNegativeText = NegativeText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter racing this pass sets bits for
        // the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A text left null keeps the button's layout text (OK, OK, Cancel).
        if ((dirtyFlags & 0x9L) != 0 && mExtraText != null) {
            TextViewBindingAdapter.setText(this.btnAlert, mExtraText);
        }
        if ((dirtyFlags & 0xaL) != 0 && mPositiveText != null) {
            TextViewBindingAdapter.setText(this.positiveButton, mPositiveText);
        }
        if ((dirtyFlags & 0xcL) != 0 && mNegativeText != null) {
            TextViewBindingAdapter.setText(this.negativeButton, mNegativeText);
        }
    }
    // dirty flags: 0x1L extraText, 0x2L positiveText, 0x4L negativeText, 0x8L invalidate all
    public long dirtyFlags = 0xffffffffffffffffL;
}
