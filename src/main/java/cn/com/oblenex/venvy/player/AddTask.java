package cn.com.oblenex.venvy.player;

/**
 * Tells the adapter's views that its items changed (after adding or clearing them).
 */
final class AddTask implements Runnable {
    private final SimpleListAdapter<?> adapter;

    AddTask(SimpleListAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
