// Stand-in for the AndroidX data-binding runtime (androidx.databinding), which the registry does
// not serve.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds a ViewStub of a data-bound layout until it is inflated; then holds the inflated root and,
 * when that layout is data-bound too, its binding, which the containing binding runs with its own.
 */
public class ViewStubProxy {
    private ViewStub mViewStub;
    private View mRoot;
    private ViewDataBinding mViewDataBinding;
    private ViewDataBinding mContainingBinding;

    public ViewStubProxy(@NonNull ViewStub viewStub) {
        mViewStub = viewStub;
        // This replaces any inflate listener on the stub. The library's proxy forwards inflation
        // to a listener set on the proxy.
        viewStub.setOnInflateListener((stub, inflated) -> {
            mRoot = inflated;
            DataBindingComponent component =
                    mContainingBinding == null ? null : mContainingBinding.mBindingComponent;
            mViewDataBinding = DataBindingUtil.bind(component, inflated, stub.getLayoutResource());
            mViewStub = null;
            // The new binding's values come from the holder's next pass.
            if (mContainingBinding != null) {
                mContainingBinding.invalidateAll();
            }
        });
    }

    public void setContainingBinding(@NonNull ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    /** The stub, or null once it has been inflated (it is then out of the view tree). */
    @Nullable
    public ViewStub getViewStub() {
        return mViewStub;
    }

    /** The inflated layout's binding; null before inflation or for a layout without one. */
    @Nullable
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }
}
