/*
 * Holds the edit-profile screen's views, filled once by the generated subclass, and the one click
 * listener that the layout shares among the avatar, the edit icon and the personal-info row. The
 * subclass's setClickListener stores the listener and schedules a rebind; getClickListener reads
 * it back. inflate creates the layout with no parent through the default binding component.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.renlaro.app.R;

/**
 * Base type for the edit-profile summary (name, email, phone with its country code, avatar);
 * clickListener (the activity) takes the avatar, edit and personal-info clicks.
 */
public abstract class ActivityEditProfileBinding extends ViewDataBinding {
    @NonNull
    public final CountryCodePicker ccp;

    @NonNull
    public final EditText editEmail;

    @NonNull
    public final EditText editFName;

    @NonNull
    public final EditText editPhone;

    @NonNull
    public final ImageView editProfile;

    @NonNull
    public final TextView personaInfo;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final TextView tvCcp;

    /**
     * One listener serves all three clickable views, so it has to tell them apart by the view
     * passed to onClick.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CountryCodePicker ccp, EditText editEmail, EditText editFName, EditText editPhone,
            ImageView editProfile, TextView personaInfo, ImageView profileImage, TextView tvCcp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ccp = ccp;
        this.editEmail = editEmail;
        this.editFName = editFName;
        this.editPhone = editPhone;
        this.editProfile = editProfile;
        this.personaInfo = personaInfo;
        this.profileImage = profileImage;
        this.tvCcp = tvCcp;
    }

    /**
     * Implementations store the value and request a rebind; the views receive it only when
     * executeBindings runs.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached, so the caller has to install it.
        return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, DataBindingUtil.getDefaultComponent());
    }
}
