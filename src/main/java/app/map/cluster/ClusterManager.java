/*
 * Manages marker clustering for a map: add and remove events go into a shared storage object, and
 * each zoom change cancels the running ClusterTask and starts another on AsyncTask's thread pool.
 * That task reads clusters from the ClusterCore's cache and hands them to the renderer's handler.
 * The write lock makes cancelling and replacing clusterTask one step across threads.
 */
package app.map.cluster;

import markers.MapItem;

import mapevents.MapItemAddListener;
import mapevents.MapItemRemoveListener;

import cache.TileCache;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.CameraPosition;

import events.ClusterCallback;

import state.MapStateProvider;

import io.sentry.j1_2;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import clusters.ClusterRenderer;

import clustering.ClusterCache;
import clustering.ClusterCore;
import clustering.ClusterSource;

public final class ClusterManager implements MapItemAddListener, MapItemRemoveListener {

    public final ReentrantReadWriteLock lock;

    public final MapStateProvider mapState;

    public final j1_2            storage;
    public final TileCache       leftCache;
    public final TileCache       rightCache;

    public final ClusterCore     clusterer;
    public ClusterRenderer renderer;

    public ClusterTask clusterTask;
    public CameraPosition cameraPosition;

    public ClusterCallback clusterCallback;
    public ClusterCallback clusterInfoCallback;
    public ClusterCallback itemCallback;
    public ClusterCallback itemInfoCallback;

    public ClusterManager(Context context, MapStateProvider mapState) {

        // One storage instance, built from the map state, backs both tile caches and receives
        // every added or removed item.
        j1_2 storage = new j1_2(mapState);

        this.lock       = new ReentrantReadWriteLock();
        this.mapState   = mapState;
        this.storage    = storage;

        this.leftCache  = new TileCache(storage);
        this.rightCache = new TileCache(storage);

        this.renderer   = new ClusterRenderer(context, mapState, this);


        ClusterSource source = new ClusterSource();
        ClusterCache cache   = new ClusterCache(source);

        // The cache must be attached before any task runs, since ClusterTask reads clusterer.cache
        // directly.
        this.clusterer = new ClusterCore(8, (byte) 0);
        this.clusterer.cache = cache;

        // An unstarted task, so the first recluster always has something to cancel.
        this.clusterTask = new ClusterTask(this);

        renderer.start();
    }

    /**
     * Cancels the running clustering task and starts a new one for the current zoom level.
     */
    public void recluster() {
        lock.writeLock().lock();
        try {
            // A cancelled AsyncTask skips onPostExecute, so an old zoom's clusters do not reach
            // the renderer; true also interrupts it if running.
            clusterTask.cancel(true);
            clusterTask = new ClusterTask(this);


            clusterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Float[] {

                mapState
                    .currentPosition()
                    .b
            });

        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Reclusters only when the zoom level differs from the last one clustered.
     */
    public void updateZoom() {

        mapState.currentPosition();

        CameraPosition position = cameraPosition;

        // No stored position means this is the first call, so it always reclusters.
        if (position != null) {
            float                  zoom = mapState
                .currentPosition()
                .b;

            // Exact float comparison: moving from 12.3 to 12.7 still reclusters, although
            // ClusterTask truncates both to level 12.
            if (position.b == zoom) {
                return;
            }
        }

        this.cameraPosition = mapState.currentPosition();

        recluster();
    }

    @Override
    public void onItemAdded(MapItem item) {
        storage.c(item);
    }

    @Override
    public boolean onItemRemoved(MapItem item) {
        return storage.k(item);
    }
}
