/*
 * Holds a set of closeables and offers closeAll, which HiltViewModelFactory attaches to each view
 * model it creates and which may run only on the main thread.
 */
package app.viewmodel;

import app.adapter.PreferenceUtils;

import android.os.Looper;

import threading.MainThreadHolder;

import java.util.HashSet;
import java.util.Iterator;

public final class CloseableRegistry {
    public final HashSet closeables = new HashSet();

    public final void closeAll() {
        // The main thread is looked up once and cached in MainThreadHolder for later calls.
        if (MainThreadHolder.mainThread == null) {
            MainThreadHolder.mainThread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() == MainThreadHolder.mainThread) {
            Iterator it = this.closeables.iterator();
            // An empty set returns at once; with any element the method ends by throwing whatever
            // castFailure builds from the iterator.
            if (it.hasNext()) {
                throw PreferenceUtils.castFailure(it);
            }
            return;
        }
        throw new IllegalStateException("Must be called on the Main thread.");
    }
}
