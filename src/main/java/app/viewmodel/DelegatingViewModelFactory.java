/*
 * Routes view model creation by class name. Classes whose names appear in allowedClassNames go to
 * a HiltViewModelFactory built from the tracker. Every other class goes to the wrapped delegate
 * factory. Both creation paths, with and without extras, check the name the same way.
 */
package app.viewmodel;

import multimap.AppExecutor;

import creation.ModelCreationExtras;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

import tracking.Tracker;

public final class DelegatingViewModelFactory implements c0_2 {
    public final AppExecutor allowedClassNames;
    public final c0_2 delegate;
    public final HiltViewModelFactory hiltFactory;

    public DelegatingViewModelFactory(AppExecutor allowedClassNames, c0_2 delegate, Tracker tracker) {
        this.allowedClassNames = allowedClassNames;
        this.delegate = delegate;
        this.hiltFactory = new HiltViewModelFactory(tracker);
    }

    @Override
    public final ViewModel a(Class modelClass) {
        String name = modelClass.getName();
        if (this.allowedClassNames.contains(name)) {
            // the Hilt factory always throws for creation without extras
            this.hiltFactory.a(modelClass);
            throw null;
        }
        return delegate.a(modelClass);
    }

    @Override
    public final ViewModel c(Class modelClass, ModelCreationExtras extras) {
        String name = modelClass.getName();
        if (this.allowedClassNames.contains(name)) {
            return this.hiltFactory.c(modelClass, extras);
        }
        return delegate.c(modelClass, extras);
    }
}
