package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c0_2;

import app.ui2.HostFragment;

import com.renlaro.app.features.checklist.GigChecklistFragment;

/**
 * Fragment base that wraps its context in a component manager and injects GigChecklistFragment
 * once, whichever attach callback runs first.
 */
public abstract class BaseInjectingFragment extends HostFragment implements Oa.b_2 {
    public Ma.k componentManager;
    public boolean isContextReady;
    public volatile Ma.g_2 generatedComponentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseInjectingFragment() {
        super();
    }

    @Override
    public final void I(Activity activity) {
        j0_3 = true;
        // The manager is bound to the first activity it saw. Attaching again to a different
        // activity fails this check with the message below.
        x2.g_2.d(
                componentManager == null || Ma.g_2.b(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            injected = true;
            GigChecklistFragmentComponent component = (GigChecklistFragmentComponent) this.e();
            GigChecklistFragment fragment = (GigChecklistFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        this.initializeComponentContext();
        if (!this.injected) {
            injected = true;
            GigChecklistFragmentComponent component = (GigChecklistFragmentComponent) this.e();
            GigChecklistFragment fragment = (GigChecklistFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater P(Bundle savedInstanceState) {
        LayoutInflater inflater = super.P(savedInstanceState);
        LayoutInflater cloneInContext = inflater.cloneInContext(new Ma.k(inflater, this));
        return cloneInContext;
    }

    @Override
    public final Object e() {
        // Double-checked locking. The field is volatile, so another thread never sees a holder
        // that is only partly built.
        if (this.generatedComponentHolder == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = new Ma.g_2(this);
                }
            }
        }
        return this.generatedComponentHolder.e();
    }

    @Override
    public final c0_2 i() {
        return h3.l_2.k(this, super.i());
    }

    public final void initializeComponentContext() {
        // Created once. Later calls keep the context captured on the first call.
        if (this.componentManager == null) {
            this.componentManager = new Ma.k(super.u(), this);
            this.isContextReady = J5.b_2.m(super.u());
        }
    }

    @Override
    public final Context u() {
        // Null only while there is no base context and the context was not marked ready. Otherwise
        // it always returns the wrapped manager.
        if (super.u() == null && !this.isContextReady) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentManager;
        }
    }
}
