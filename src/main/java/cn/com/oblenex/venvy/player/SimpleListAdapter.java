/*
 * Base adapter over a mutable list. Subclasses supply getView, and each change to the list posts
 * an AddTask with zero delay on a new Handler. A new Handler binds to the calling thread's Looper,
 * so these methods must be called from a thread that has one.
 */
package cn.com.oblenex.venvy.player;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimpleListAdapter<T> extends BaseAdapter {
    protected List<T> items;

    protected SimpleListAdapter() {
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    public final void addAll(List<T> list) {
        items.addAll(list);
        // Even with zero delay, AddTask runs only after the current message on the looper
        // finishes, so several changes in one pass each queue their own task.
        new Handler().postDelayed(new AddTask(this), 0);
    }

    public final void addItem(T t) {
        items.add(t);
        new Handler().postDelayed(new AddTask(this), 0);
    }

    public final void clearItems() {
        items.clear();
        new Handler().postDelayed(new AddTask(this), 0);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Returns null; subclasses such as QualityAdapter override this to build rows.
        return null;
    }
}
