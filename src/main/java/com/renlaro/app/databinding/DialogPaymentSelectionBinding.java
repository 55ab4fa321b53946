/*
 * Declares the list and title views of the withdrawal choice dialog and the bindable title string;
 * the Impl subclass implements setTitle, which stores the title and schedules it onto txtTitle.
 * inflate builds the layout through the data binding runtime with the default component and no
 * parent.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.R;

/**
 * Base type for the withdrawal choice dialog: title is shown in txtTitle, the options fill
 * lvWithdrawOptions.
 */
public abstract class DialogPaymentSelectionBinding extends ViewDataBinding {
    @NonNull
    public final ListView lvWithdrawOptions;

    @NonNull
    public final TextView txtTitle;

    /**
     * Holds whatever setTitle last received; getTitle returns it, null until the first call.
     */
    @Bindable
    protected String mTitle;

    protected DialogPaymentSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ListView lvWithdrawOptions, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lvWithdrawOptions = lvWithdrawOptions;
        this.txtTitle = txtTitle;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static DialogPaymentSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and false, so the caller receives a detached root.
        return ViewDataBinding.<DialogPaymentSelectionBinding>inflateInternal(inflater, R.layout.dialog_payment_selection, null, false, DataBindingUtil.getDefaultComponent());
    }
}
