package com.renlaro.app.features.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.core.data.model.chat.ChatMessage;
import com.renlaro.app.features.chatbot.R;

/**
 * Base type for one exchange with Ela: the user's prompt and her answer (or the error).
 */
public abstract class ItemMessageBinding extends ViewDataBinding {
    /**
     * Set only through setMessage, and null until then.
     */
    @Bindable
    protected ChatMessage mMessage;

    /**
     * The local field count comes from the subclass, which passes zero.
     */
    protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Stores the message and schedules a rebind. Null clears both texts.
     */
    public abstract void setMessage(@Nullable ChatMessage message);

    @Nullable
    public ChatMessage getMessage() {
        return mMessage;
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_message. When root is null, attachToRoot has no effect.
        return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, root, attachToRoot, component);
    }

    /**
     * Only valid for views inflated from item_message.
     */
    public static ItemMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against item_message with the given component, which may be null.
        return bind(component, view, R.layout.item_message);
    }
}
