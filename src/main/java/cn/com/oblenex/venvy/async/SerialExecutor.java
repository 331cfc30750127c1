/*
 * Runs tasks on AsyncTask2's shared thread pool. A task goes straight to the pool while fewer
 * threads are active than the core size; otherwise it is held in a bounded deque. Each task is
 * wrapped in a SerialRunnable tied to this executor. next() takes one held task, newest first
 * under the default LIFO order, and hands it to the pool. Both methods synchronize on the
 * instance, so the deque is changed by one thread at a time.
 */
package cn.com.oblenex.venvy.async;

import java.util.concurrent.Executor;

final class SerialExecutor implements Executor {
    private static int corePoolSize;
    private static int queueLimit;
    private WorkQueue<Runnable> taskQueue = new WorkQueue<>(queueLimit);
    private QueueOrder order = QueueOrder.LIFO;
    private int poolSize = AsyncTask2.defaultPoolSize;

    public SerialExecutor() {
        int i = AsyncTask2.defaultPoolSize;
        poolSize = i;
        corePoolSize = i;
        // The queue limit grows with the pool size: a pool of 4 gives (4 + 3) * 16 = 112 held
        // tasks.
        queueLimit = (i + 3) * 16;
    }

    @Override
    public final synchronized void execute(Runnable runnable) {
        SerialRunnable serialRunnable = new SerialRunnable(this, runnable);
        if (AsyncTask2.threadPool.getActiveCount() < corePoolSize) {
            AsyncTask2.threadPool.execute(serialRunnable);
            return;
        }
        // Queue full: drop the oldest pending task
        if (taskQueue.size() >= queueLimit) {
            taskQueue.pollFirst();
        }
        taskQueue.offerLast(serialRunnable);
    }

    public final synchronized void next() {
        Runnable task;
        switch (order) {
            case LIFO:
                task = taskQueue.pollLast();
                break;
            case FIFO:
                task = taskQueue.pollFirst();
                break;
            default:
                task = taskQueue.pollLast();
                break;
        }
        if (task != null) {
            AsyncTask2.threadPool.execute(task);
        }
    }
}
