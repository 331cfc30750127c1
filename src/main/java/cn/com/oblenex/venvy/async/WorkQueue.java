package cn.com.oblenex.venvy.async;

import java.util.ArrayDeque;

/**
 * The tasks waiting in SerialExecutor.
 */
final class WorkQueue<E> extends ArrayDeque<E> {

    WorkQueue(int capacity) {
        super(capacity);
    }
}
