package io.sentry.internal.debugmeta;

import multimap.AppExecutor;
import tracking.Tracker;

/** The activity's view-model factory parts: the names of the app's view models and their component builder. */
public final class c_2 {
    public final int a;
    public final AppExecutor b;
    public final Tracker c;

    /**
     * a holds kind unchanged; b and c keep the references given, with no null check.
     */
    public c_2(int kind, AppExecutor viewModelNames, Tracker builder) {
        this.a = kind;
        this.b = viewModelNames;
        this.c = builder;
    }
}
