/*
 * Gives typed access to one profile row's card, name text, image and switch, and holds the
 * ItemWithKey the row is bound with. The constructor takes the four views from a subclass, and
 * setGetProfile is left to that subclass to push the item into the views. getGetProfile returns
 * the last stored item, and inflate builds the binding for item_profile.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.profile.ItemWithKey;

import com.codersroute.flexiblewidgets.FlexibleSwitch;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.renlaro.app.R;

/**
 * Base type for one profile row: getProfile is the row (its name and icon are bound); the adapter
 * shows the switch on the notification row and takes the taps.
 */
public abstract class ItemProfileBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardMain;

    @NonNull
    public final AppCompatTextView gigNameTv;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final FlexibleSwitch switches;

    /**
     * Null until setGetProfile is called.
     */
    @Bindable
    protected ItemWithKey mGetProfile;

    /**
     * Views arrive in alphabetical order of field name, and the subclass must pass them in that
     * order.
     */
    protected ItemProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView cardMain, AppCompatTextView gigNameTv, ShapeableImageView image,
            FlexibleSwitch switches) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardMain = cardMain;
        this.gigNameTv = gigNameTv;
        this.image = image;
        this.switches = switches;
    }

    public abstract void setGetProfile(@Nullable ItemWithKey getProfile);

    @Nullable
    public ItemWithKey getGetProfile() {
        return mGetProfile;
    }

    @NonNull
    public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, the caller adds the returned root itself.
        return ViewDataBinding.<ItemProfileBinding>inflateInternal(inflater, R.layout.item_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
