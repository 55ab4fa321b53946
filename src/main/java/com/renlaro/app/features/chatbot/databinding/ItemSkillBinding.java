/*
 * Exposes the skill row's views (the row container, the icon and the name text) and the skill
 * shown in them. The static inflate and bind methods pass the item_skill layout to the data
 * binding runtime, which builds the concrete subclass. That subclass's setSkill stores the skill
 * in mSkill and schedules the name text update, and getSkill reads it back. The one-argument
 * helpers use DataBindingUtil's default component.
 */
package com.renlaro.app.features.chatbot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.renlaro.app.core.data.model.response.Skill;
import com.renlaro.app.features.chatbot.R;

/**
 * Base type for one Ela skill row; skill gives the name, the adapter loads the icon and colours.
 */
public abstract class ItemSkillBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout skillItemCl;

    @NonNull
    public final AppCompatImageView skillIv;

    @NonNull
    public final MaterialTextView skillTv;

    /**
     * Null until setSkill runs. Only its name is read during binding.
     */
    @Bindable
    protected Skill mSkill;

    protected ItemSkillBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout skillItemCl, AppCompatImageView skillIv, MaterialTextView skillTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skillItemCl = skillItemCl;
        this.skillIv = skillIv;
        this.skillTv = skillTv;
    }

    /**
     * Null is accepted and empties the name on the next binding pass.
     */
    public abstract void setSkill(@Nullable Skill skill);

    @Nullable
    public Skill getSkill() {
        return mSkill;
    }

    @NonNull
    public static ItemSkillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Behaves as the four-argument form does with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent to avoid causing too many compilation errors if
     * compilation fails for another component.
     */
    @NonNull
    @Deprecated
    public static ItemSkillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated row is added to root. The runtime returns the
        // binding built for item_skill.
        return ViewDataBinding.<ItemSkillBinding>inflateInternal(inflater, R.layout.item_skill, root, attachToRoot, component);
    }

    public static ItemSkillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSkillBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to be the root of an inflated item_skill for the binding to match.
        return bind(component, view, R.layout.item_skill);
    }
}
