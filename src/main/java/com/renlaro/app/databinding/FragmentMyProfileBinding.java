/*
 * Holds the views of the profile screen as public final fields, set once in the constructor, plus
 * a click listener property. A subclass provides setClickListener, and getClickListener returns
 * whatever it last stored. Callers get an instance from inflate and then use the fields directly.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.renlaro.app.R;

/**
 * Base type for the profile tab: the header (avatar, name, email, contact), the rows, the logout
 * card and the year-review button; clickListener (the fragment) takes the avatar, edit and logout
 * clicks.
 */
public abstract class FragmentMyProfileBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnBrivoNo;

    @NonNull
    public final MaterialCardView cardLogout;

    @NonNull
    public final ImageView editProfile;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View nameSpace;

    @NonNull
    public final ImageView profileImage;

    /**
     * The toolbar is exposed as a field, and nothing in this class configures it.
     */
    @NonNull
    public final MaterialToolbar profileToolbar;

    @NonNull
    public final RecyclerView rvProfile;

    @NonNull
    public final SwipeRefreshLayout swipe;

    @NonNull
    public final TextView tvContact;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvFName;

    @Bindable
    protected View.OnClickListener mClickListener;

    /** Views come in from the Impl's slots, in the order of the fields above. */
    protected FragmentMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnBrivoNo, MaterialCardView cardLogout, ImageView editProfile,
            View nameSpace, ImageView profileImage, MaterialToolbar profileToolbar,
            RecyclerView rvProfile, SwipeRefreshLayout swipe, TextView tvContact, TextView tvEmail,
            TextView tvFName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBrivoNo = btnBrivoNo;
        this.cardLogout = cardLogout;
        this.editProfile = editProfile;
        this.nameSpace = nameSpace;
        this.profileImage = profileImage;
        this.profileToolbar = profileToolbar;
        this.rvProfile = rvProfile;
        this.swipe = swipe;
        this.tvContact = tvContact;
        this.tvEmail = tvEmail;
        this.tvFName = tvFName;
    }

    /**
     * Implementations decide how and when the value reaches the views. This class only declares
     * the setter.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        // Returns the stored field as it is, which is null until a listener has been set.
        return mClickListener;
    }

    @NonNull
    public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate; the fragment returns the root from onCreateView.
        return ViewDataBinding.<FragmentMyProfileBinding>inflateInternal(inflater, R.layout.fragment_my_profile, null, false, DataBindingUtil.getDefaultComponent());
    }
}
