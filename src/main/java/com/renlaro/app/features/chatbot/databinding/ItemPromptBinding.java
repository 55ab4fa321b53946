package com.renlaro.app.features.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renlaro.app.features.chatbot.R;

/**
 * Base type for one ready-made Ela prompt; prompt is its text, the container takes the click.
 */
public abstract class ItemPromptBinding extends ViewDataBinding {
    /**
     * The same view as getRoot; the implementation passes bindings[0] here.
     */
    @NonNull
    public final FrameLayout promptContainer;

    /**
     * Set only through setPrompt, and null until then.
     */
    @Bindable
    protected String mPrompt;

    protected ItemPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout promptContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.promptContainer = promptContainer;
    }

    /**
     * Stores the prompt and schedules a rebind. Null clears the text.
     */
    public abstract void setPrompt(@Nullable String prompt);

    @Nullable
    public String getPrompt() {
        return mPrompt;
    }

    @NonNull
    public static ItemPromptBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ItemPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_prompt. When root is null, attachToRoot has no effect.
        return ViewDataBinding.<ItemPromptBinding>inflateInternal(inflater, R.layout.item_prompt, root, attachToRoot, component);
    }

    /**
     * Only valid for views inflated from item_prompt.
     */
    public static ItemPromptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPromptBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds against item_prompt with the given component, which may be null.
        return bind(component, view, R.layout.item_prompt);
    }
}
