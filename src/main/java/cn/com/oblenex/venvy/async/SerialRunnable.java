package cn.com.oblenex.venvy.async;

/**
 * Runs one task for SerialExecutor and then lets it start the next waiting one.
 */
final class SerialRunnable implements Runnable {
    private final SerialExecutor executor;
    private final Runnable task;

    SerialRunnable(SerialExecutor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            executor.next();
        }
    }
}
