/*
 * A future that, once its callable finishes, passes the outcome to AsyncTask2.postResult for its
 * owning task.
 */
package cn.com.oblenex.venvy.async;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class TaskFuture extends FutureTask {
    final AsyncTask2 owner;

    TaskFuture(AsyncTask2 asyncTask, Callable callable) {
        super(callable);
        owner = asyncTask;
    }

    @Override
    protected final void done() {
        try {
            // get() does not block here because done() runs after completion. A cancelled task
            // posts null, an interrupt is only logged, and a failure in the callable is rethrown
            // as a RuntimeException carrying the original cause.
            AsyncTask2.postResult(owner, get());
        } catch (InterruptedException e) {
            Log.w("AsyncTask", e);
        } catch (ExecutionException e2) {
            throw new RuntimeException("An error occured while executing doInBackground()", e2
                    .getCause());
        } catch (CancellationException e3) {
            AsyncTask2.postResult(owner, null);
        }
    }
}
