package cn.com.oblenex.venvy.async;

/**
 * Which waiting task SerialExecutor starts next: the newest (LIFO) or the oldest (FIFO).
 */
enum QueueOrder {
    LIFO,
    FIFO
}
