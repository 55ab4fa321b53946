/*
 * Deferred actions on a StreamRetry that change its shared state field; the constructor stores the
 * owner and the kind that run() switches on.
 */
package app.retry;

/**
 * Kind 0 restarts a stream that is waiting in backoff; any other kind marks an open stream healthy.
 */
public final class BackoffTask implements Runnable {
  public final int kind;
  public final StreamRetry owner;

  public BackoffTask(StreamRetry owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void run() {
  switch (kind) {
    case 0:
      StreamRetry streamRetry = this.owner;
      RetryState backoff = streamRetry.state;
      com.bumptech.glide.c_2.h(backoff == RetryState.Backoff, "State should still be backoff but was %s", backoff);
      // State goes from Backoff to Initial before start() runs, so start() is called with the
      // stream in its initial state.
      streamRetry.state = RetryState.Initial;
      streamRetry.start();
      com.bumptech.glide.c_2.h(streamRetry.isStarted(), "Stream should have started");
      return;
    default:
      StreamRetry streamRetry2 = this.owner;
      if (streamRetry2.isOpen()) {
        streamRetry2.state = RetryState.Healthy;
        return;
      }
      return;
  }
  }
}
