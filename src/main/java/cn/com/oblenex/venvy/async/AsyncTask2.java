package cn.com.oblenex.venvy.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs doInBackground on a pooled thread and hands its result to onPostExecute on the main
 * thread. Tasks beyond the pool size wait in a SerialExecutor.
 */
public abstract class AsyncTask2<Params, Result> {
    static final int defaultPoolSize = Runtime.getRuntime().availableProcessors() + 1;
    static final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(defaultPoolSize, defaultPoolSize, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private static final Executor executor = new SerialExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Params[] mParams;
    private final TaskFuture mFuture = new TaskFuture(this, new Callable<Result>() {
        @Override
        public Result call() {
            return doInBackground(mParams);
        }
    });

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final AsyncTask2<Params, Result> execute(Params... params) {
        mParams = params;
        executor.execute(mFuture);
        return this;
    }

    /**
     * Called by TaskFuture when the task is done, with null when it was cancelled.
     */
    static void postResult(final AsyncTask2 task, final Object result) {
        mainHandler.post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                task.onPostExecute(result);
            }
        });
    }
}
