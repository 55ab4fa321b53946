package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.renlaro.app.R;

/**
 * Base type for the app's alert dialog (layout dialog_layout_action_cancel): a title and message,
 * either one alert button or a positive/negative pair, and the three button texts as variables.
 */
public abstract class DialogAlertBinding extends ViewDataBinding {
    /**
     * The six views are set once in the constructor and never reassigned.
     */
    @NonNull
    public final MaterialButton btnAlert;

    @NonNull
    public final Group btnGroup;

    @NonNull
    public final MaterialButton negativeButton;

    @NonNull
    public final MaterialButton positiveButton;

    @NonNull
    public final AppCompatTextView txtMessage;

    @NonNull
    public final AppCompatTextView txtTitle;

    /**
     * These are the backing fields of the three layout variables; only the Impl's setters write
     * them, and null means the variable is unset.
     */
    @Nullable
    protected String mExtraText;

    @Nullable
    protected String mPositiveText;

    @Nullable
    protected String mNegativeText;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected DialogAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnAlert, Group btnGroup, MaterialButton negativeButton,
            MaterialButton positiveButton, AppCompatTextView txtMessage, AppCompatTextView txtTitle) {
        // _localFieldCount is how many observable fields the base class tracks for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAlert = btnAlert;
        this.btnGroup = btnGroup;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }

    /** The single alert button's text; null keeps the layout's "OK". */
    public abstract void setExtraText(@Nullable String extraText);

    /**
     * This is the positive button's text; it may be null.
     */
    public abstract void setPositiveText(@Nullable String positiveText);

    public abstract void setNegativeText(@Nullable String negativeText);

    @Nullable
    public String getExtraText() {
        return mExtraText;
    }

    @Nullable
    public String getPositiveText() {
        return mPositiveText;
    }

    @Nullable
    public String getNegativeText() {
        return mNegativeText;
    }

    /**
     * This uses the app-wide default DataBindingComponent, which may be null.
     */
    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     */
    @NonNull
    @Deprecated
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal resolves the Impl class through the data binder mapper by layout id, so
        // this layout must be registered there.
        return ViewDataBinding.<DialogAlertBinding>inflateInternal(inflater, R.layout.dialog_layout_action_cancel, root, attachToRoot, component);
    }

    /**
     * The root is left unattached and has no parent, so the caller adds it, for example through a
     * dialog's setContentView.
     */
    @NonNull
    public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root inflated from dialog_layout_action_cancel, carrying its binding tag.
     */
    public static DialogAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAlertBinding bind(@NonNull View view, @Nullable Object component) {
        return bind(component, view, R.layout.dialog_layout_action_cancel);
    }
}
