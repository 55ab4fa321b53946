package app.map.cluster;

import android.os.AsyncTask;

import java.util.Set;

import tasks.PrefetchTask;

import clusters.ClusterHandler;
import clusters.ClusterResult;

import clustering.ClusterCache;
import clustering.ClusterCore;

/**
 * Runs the clustering algorithm in a background thread, then hands the result to the renderer.
 */
public final class ClusterTask extends AsyncTask<Float, Void, Set<? extends Cluster<?>>> {
    public final ClusterManager manager;

    /**
     * Creates a ClusterTask that runs the algorithm in background thread.
     */
    public ClusterTask(final ClusterManager manager) {
        this.manager = manager;
    }

    /**
     * Computes the clusters for the requested zoom level and prefetches the neighbouring levels.
     */
    @Override
    public final Set<? extends Cluster<?>> doInBackground(Float... args) {

        ClusterCore core = manager.clusterer;

        // endUse sits in finally, so the core is released even when a cache lookup throws.
        core.beginUse();

        Set<? extends Cluster<?>> clusters;

        try {
            float zoom  = args[0];
            ClusterCache cache = core.cache;
            // Zoom is truncated to a whole level, so 11.7 reads the cache entry for level 11.
            int z = (int) zoom;

            clusters = cache.getClusters(z);

            // Neighbouring levels are prefetched only when not yet cached, so a one-step zoom
            // finds clusters ready.
            if (cache.values.get(z+1) == null)
                cache.executor.execute(new PrefetchTask(cache, z+1, 8));

            if (cache.values.get(z-1) == null)
                cache.executor.execute(new PrefetchTask(cache, z-1, 8));

        } finally {
            core.endUse();
        }

        return clusters;
    }

    /**
     * AsyncTask skips this for a cancelled task, so a superseded run never overwrites the result.
     */
    @Override
    public final void onPostExecute(final Set<? extends Cluster<?>> clusters) {


        ClusterHandler handler = manager.renderer.handler;

        // The result is replaced under the handler's lock; message 0 is sent after the lock is
        // released.
        synchronized (handler) {
            handler.result = new ClusterResult(handler.cameraState, clusters);
        }

        handler.sendEmptyMessage(0);
    }
}
