package com.renlaro.app.features.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.features.chatbot.R;

/**
 * Base type for a time header in the Ela conversation; time is its text.
 */
public abstract class ItemMessageTimeBinding extends ViewDataBinding {
    /**
     * Null until setTime is called. A null value shows as empty text.
     */
    @Bindable
    protected String mTime;

    /**
     * The subclass passes zero local fields.
     */
    protected ItemMessageTimeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Stores time and schedules a rebind. The string is shown as given, with no formatting here.
     */
    public abstract void setTime(@Nullable String time);

    @Nullable
    public String getTime() {
        return mTime;
    }

    @NonNull
    public static ItemMessageTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     */
    @NonNull
    @Deprecated
    public static ItemMessageTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_message_time. When root is null, attachToRoot has no effect.
        return ViewDataBinding.<ItemMessageTimeBinding>inflateInternal(inflater, R.layout.item_message_time, root, attachToRoot, component);
    }

    /**
     * Only valid for views inflated from item_message_time.
     */
    public static ItemMessageTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageTimeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against item_message_time with the given component, which may be null.
        return bind(component, view, R.layout.item_message_time);
    }
}
