/*
 * Keeps the five views of the certificate request form and one bindable click listener. The setter
 * is abstract, so the concrete subclass decides how a new listener reaches the views, while the
 * getter just returns the stored field. Only a detached inflate is offered, through
 * ViewDataBinding with the default binding component.
 */
package com.renlaro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renlaro.app.R;

/**
 * Base type for the certificate request screen; clickListener takes the taps on the image and on
 * the next button.
 */
public abstract class ActivityRequestCertificateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextInputEditText descEdt;

  @NonNull
  public final TextInputLayout descInputLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialToolbar toolbar;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected ActivityRequestCertificateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, TextInputEditText descEdt, TextInputLayout descInputLayout,
      ImageView image, MaterialToolbar toolbar) {
    // The subclass passes 0 here, as it listens to no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.descEdt = descEdt;
    this.descInputLayout = descInputLayout;
    this.image = image;
    this.toolbar = toolbar;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityRequestCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityRequestCertificateBinding>inflateInternal(inflater, R.layout.activity_request_certificate, null, false, DataBindingUtil.getDefaultComponent());
  }
}
