/*
 * Provides the dependency-injection plumbing shared by five fragment types, chosen by the variant
 * passed to the constructor. Variant 0 serves DirectedOutletsFragment, 1
 * DirectedOutletMapFragment, 2 ChatFragment, 3 ElaFragment, and any other value SkillListFragment.
 * On attach, each variant wraps the host context in a FragmentContextWrapper and then injects its
 * fragment once, guarded by componentInjected. The component comes from a FragmentComponentManager
 * created lazily under double-checked locking on lock. getContext, onGetLayoutInflater and the
 * view-model factory all go through the same wrapper and component, so views and view models see
 * the injecting context.
 */
package app.nearby;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.chat.ela.ChatFragment;
import app.chat.ela.ElaFragment;
import chat.ChatFragmentEntryPoint;
import chat.ChatSessionEntryPoint;

import com.renlaro.app.features.chatbot.skills.SkillListFragment;

import app.core.ActivityComponent;
import app.core.ChatComponentImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import skills.SkillListEntryPoint;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager {
   /**
    * Built once by whichever init method the variant uses, then reused. It stays null until the
    * first attach, or until a getContext call made while a context is available.
    */
   public FragmentContextWrapper componentContext;
   /**
    * Set together with componentContext. When true, getContext keeps returning the wrapper even
    * after the base fragment has lost its context.
    */
   public boolean contextReady;
   /**
    * volatile, so the unlocked null check in the double-checked creation sees a fully built
    * manager.
    */
   public volatile FragmentComponentManager componentManager;
   // Selects which fragment this shared Hilt base serves.
   public final int variant;
   /**
    * A private monitor, so creating the manager never contends with outside code that synchronizes
    * on the fragment itself.
    */
   public final Object lock;
   /**
    * Set before each injection and never reset, so repeated attach calls, or a re-attach of the
    * same instance, inject only once.
    */
   public boolean componentInjected;

   public HiltFragmentBase(int variant) {
      this.variant = variant;
      this.lock = new Object();
      this.componentInjected = false;
   }

   /**
    * Uses the same lazy creation as the other branches of generatedComponent; only variant 3 calls
    * it.
    */
   private final Object getComponent() {
      if (this.componentManager == null) {
         synchronized (this.lock) {
            // The second check is needed because another thread may have created the manager
            // between the first check and taking the lock. Without it, two managers could be made
            // and one overwritten.
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public final void onAttach(Activity activity) {
      // Each branch calls super.onAttach first, so super.getContext() already returns the host
      // when the wrapper is built.
      switch (this.variant) {
         case 0: {
            super.onAttach(activity);
            FragmentContextWrapper wrapper = this.componentContext;
            // The check passes on the first attach, when the wrapper is still null, and on a
            // re-attach to the same activity. Any other activity fails it, so a retained instance
            // cannot keep the old activity's context.
            Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                  "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            this.initRootContext();
            if (!this.componentInjected) {
               this.componentInjected = true;
               NearbyEntryPoint entryPoint = (NearbyEntryPoint) this.generatedComponent();
               DirectedOutletsFragment fragment = (DirectedOutletsFragment) this;
               // getClass only acts as a null check on the component; this branch sets no field on
               // the fragment.
               entryPoint.getClass();
            }
            return;
         }
         case 1: {
            super.onAttach(activity);
            FragmentContextWrapper wrapper = this.componentContext;
            Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                  "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            this.initBaseContext();
            // Variant 1 does its injection in injectAppContext, which uses the same once-only
            // flag.
            this.injectAppContext();
            return;
         }
         case 2: {
            super.onAttach(activity);
            FragmentContextWrapper wrapper = this.componentContext;
            Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                  "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            this.initLayoutContext();
            if (!this.componentInjected) {
               this.componentInjected = true;
               ChatFragmentEntryPoint entryPoint = (ChatFragmentEntryPoint) this.generatedComponent();
               ChatFragment fragment = (ChatFragment) this;
               entryPoint.getClass();
            }
            return;
         }
         case 3: {
            super.onAttach(activity);
            FragmentContextWrapper wrapper = this.componentContext;
            Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                  "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            this.initSkillContext();
            if (!this.componentInjected) {
               this.componentInjected = true;
               ChatSessionEntryPoint entryPoint = (ChatSessionEntryPoint) this.generatedComponent();
               ElaFragment fragment = (ElaFragment) this;
               ((ActivityComponent) entryPoint).singletonComponent.getClass();
               fragment.analytics = ChatComponentImpl.createTaskScheduler();
            }
            return;
         }
         // The default branch covers variant 4 and any other int, including negative values.
         default: {
            super.onAttach(activity);
            FragmentContextWrapper wrapper = this.componentContext;
            Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                  "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            this.initSettingsContext();
            if (!this.componentInjected) {
               this.componentInjected = true;
               SkillListEntryPoint entryPoint = (SkillListEntryPoint) this.generatedComponent();
               SkillListFragment fragment = (SkillListFragment) this;
               entryPoint.getClass();
            }
            return;
         }
      }
   }

   @Override
   public final void onAttach(Context context) {
      // Each variant takes the same steps as the Activity overload, without the activity match
      // check, which needs the Activity instance.
      switch (this.variant) {
         case 0:
            super.onAttach(context);
            this.initRootContext();
            if (!this.componentInjected) {
               this.componentInjected = true;
               NearbyEntryPoint entryPoint = (NearbyEntryPoint) this.generatedComponent();
               DirectedOutletsFragment fragment = (DirectedOutletsFragment) this;
               entryPoint.getClass();
            }
            return;
         case 1:
            super.onAttach(context);
            this.initBaseContext();
            this.injectAppContext();
            return;
         case 2:
            super.onAttach(context);
            this.initLayoutContext();
            if (!this.componentInjected) {
               this.componentInjected = true;
               ChatFragmentEntryPoint entryPoint = (ChatFragmentEntryPoint) this.generatedComponent();
               ChatFragment fragment = (ChatFragment) this;
               entryPoint.getClass();
            }
            return;
         case 3:
            super.onAttach(context);
            this.initSkillContext();
            if (!this.componentInjected) {
               this.componentInjected = true;
               ChatSessionEntryPoint entryPoint = (ChatSessionEntryPoint) this.generatedComponent();
               ElaFragment fragment = (ElaFragment) this;
               ((ActivityComponent) entryPoint).singletonComponent.getClass();
               fragment.analytics = ChatComponentImpl.createTaskScheduler();
            }
            return;
         default:
            super.onAttach(context);
            this.initSettingsContext();
            if (!this.componentInjected) {
               this.componentInjected = true;
               SkillListEntryPoint entryPoint = (SkillListEntryPoint) this.generatedComponent();
               SkillListFragment fragment = (SkillListFragment) this;
               entryPoint.getClass();
            }
            return;
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      // All variants clone the base inflater around a wrapper tied to this fragment, so views
      // inflated here can reach the fragment's component.
      switch (this.variant) {
         case 0: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
         }
         case 1: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
         }
         case 2: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
         }
         case 3: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
         }
         default: {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
         }
      }
   }

   @Override
   public final Object generatedComponent() {
      // Variant 3 delegates to getComponent; the other variants inline the same code. All five
      // share one manager field and one lock, so each instance has at most one manager.
      switch (this.variant) {
         case 0:
            if (this.componentManager == null) {
               synchronized (this.lock) {
                  if (this.componentManager == null) {
                     this.componentManager = new FragmentComponentManager(this);
                  }
               }
            }
            return this.componentManager.generatedComponent();
         case 1:
            if (this.componentManager == null) {
               synchronized (this.lock) {
                  if (this.componentManager == null) {
                     this.componentManager = new FragmentComponentManager(this);
                  }
               }
            }
            return this.componentManager.generatedComponent();
         case 2:
            if (this.componentManager == null) {
               synchronized (this.lock) {
                  if (this.componentManager == null) {
                     this.componentManager = new FragmentComponentManager(this);
                  }
               }
            }
            return this.componentManager.generatedComponent();
         case 3:
            return this.getComponent();
         default:
            if (this.componentManager == null) {
               synchronized (this.lock) {
                  if (this.componentManager == null) {
                     this.componentManager = new FragmentComponentManager(this);
                  }
               }
            }
            return this.componentManager.generatedComponent();
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Every variant passes the base factory as the delegate to the fragment factory from
      // DefaultViewModelFactories. View models are then built against this fragment's component.
      switch (this.variant) {
         case 0:
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
         case 1:
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
         case 2:
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
         case 3:
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
         default:
            return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
      }
   }

   /**
    * The five init methods have identical bodies, and each can be called any number of times. The
    * wrapper is built only while componentContext is null, so later calls keep the first wrapper
    * and the first contextReady value.
    */
   public void initLayoutContext() {
      if (this.componentContext == null) {
         // super.getContext reaches the raw host context. Calling the overridden getContext here
         // would loop back into this method.
         Context context = super.getContext();
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public void initSkillContext() {
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public void initSettingsContext() {
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public void initRootContext() {
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public void initBaseContext() {
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   /**
    * Injection for variant 1. It takes the application context from the singleton component's
    * module and stores it on DirectedOutletMapFragment. The componentInjected flag makes it run
    * once.
    */
   public void injectAppContext() {
      if (!this.componentInjected) {
         this.componentInjected = true;
         ComponentEntryPoint entryPoint = (ComponentEntryPoint) this.generatedComponent();
         DirectedOutletMapFragment fragment = (DirectedOutletMapFragment) this;
         Context appContext = ((ActivityComponent) entryPoint).singletonComponent.module.context;
         // checkNotNullFromProvides throws if the module gave null, so a completed injection never
         // leaves applicationContext null.
         dagger.internal.Preconditions.checkNotNullFromProvides(appContext);
         fragment.applicationContext = appContext;
         dagger.internal.Preconditions.checkNotNullFromProvides(kotlinx.coroutines.Dispatchers.getDefault());
      }
   }

   @Override
   public final Context getContext() {
      // Each branch returns null only while the base fragment has no context and contextReady is
      // false. Otherwise it builds the wrapper if needed and returns it. For example, before
      // onAttach both conditions hold and callers get null. After attach they get the wrapper, and
      // if contextReady is true they keep getting it after detach.
      switch (this.variant) {
         case 0: {
            FragmentContextWrapper context;
            if (super.getContext() == null && !this.contextReady) {
               context = null;
            } else {
               this.initRootContext();
               context = this.componentContext;
            }
            return context;
         }
         case 1: {
            FragmentContextWrapper context;
            if (super.getContext() == null && !this.contextReady) {
               context = null;
            } else {
               this.initBaseContext();
               context = this.componentContext;
            }
            return context;
         }
         case 2: {
            FragmentContextWrapper context;
            if (super.getContext() == null && !this.contextReady) {
               context = null;
            } else {
               this.initLayoutContext();
               context = this.componentContext;
            }
            return context;
         }
         case 3: {
            FragmentContextWrapper context;
            if (super.getContext() == null && !this.contextReady) {
               context = null;
            } else {
               this.initSkillContext();
               context = this.componentContext;
            }
            return context;
         }
         default: {
            FragmentContextWrapper context;
            if (super.getContext() == null && !this.contextReady) {
               context = null;
            } else {
               this.initSettingsContext();
               context = this.componentContext;
            }
            return context;
         }
      }
   }
}
