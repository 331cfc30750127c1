// Stand-in for the yydcdut SlideAndDragListView library (served by no registry), written from the
// app's calls: a ListView whose rows slide sideways to show the menu's buttons behind them. A
// button click goes to the OnMenuItemClickListener with the row's list position, the button's
// index on its side and the side (-1 right, 1 left); ITEM_SCROLL_BACK closes the row.
package com.yydcdut.sdlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Rows here only slide: the library's dragging of rows to reorder them is absent, so a long press
 * goes to the ListView as usual.
 */
public class SlideAndDragListView extends ListView {

    public interface OnMenuItemClickListener {
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    public interface OnSlideListener {
        void onSlideOpen(View view, View parentView, int position, int direction);

        void onSlideClose(View view, View parentView, int position, int direction);
    }

    private final int touchSlop;
    private Menu menu;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSlideListener slideListener;
    private SlideRow touchedRow;
    private SlideRow openRow;
    private float downX;
    private float downY;
    private boolean sliding;

    public SlideAndDragListView(Context context) {
        this(context, null);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        slideListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                sliding = false;
                View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchedRow = child instanceof SlideRow ? (SlideRow) child : null;
                if (openRow != null && openRow != touchedRow) {
                    openRow.slideTo(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (touchedRow != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!sliding || touchedRow == null) {
            return super.onTouchEvent(ev);
        }
        float offset = touchedRow.startOffset + ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touchedRow.drag(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                touchedRow.settle(offset);
                break;
        }
        return true;
    }

    private class RowAdapter extends BaseAdapter {
        private final ListAdapter inner;

        RowAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SlideRow row = convertView instanceof SlideRow ? (SlideRow) convertView : new SlideRow(getContext());
            row.setContent(inner.getView(position, row.content, row));
            row.reset();
            return row;
        }
    }

    private class SlideRow extends FrameLayout {
        private final LinearLayout left;
        private final LinearLayout right;
        private View content;
        private float startOffset;

        SlideRow(Context context) {
            super(context);
            left = new LinearLayout(context);
            right = new LinearLayout(context);
            addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
            addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
            if (menu == null) {
                return;
            }
            int[] index = new int[2];
            for (MenuItem item : menu.items) {
                final int direction = item.direction;
                // Buttons are numbered per side in menu order, so items placed right, left, right
                // get buttonPosition 0, 0 and 1.
                final int buttonPosition = index[direction == 1 ? 0 : 1]++;
                TextView button = new TextView(context);
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setGravity(Gravity.CENTER);
                button.setBackgroundDrawable(item.background);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener, or with any result other than ITEM_NOTHING, the row
                        // closes.
                        if (menuItemClickListener != null && menuItemClickListener.onMenuItemClick(v,
                                getPositionForView(SlideRow.this), buttonPosition, direction) == Menu.ITEM_NOTHING) {
                            return;
                        }
                        slideTo(0);
                    }
                });
                (direction == 1 ? left : right).addView(button,
                        new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
        }

        void setContent(View view) {
            if (view != content) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(content);
            }
        }

        void reset() {
            content.setTranslationX(0);
            startOffset = 0;
            if (openRow == this) {
                openRow = null;
            }
        }

        private float clamp(float offset) {
            // With wannaOver the row may be pulled to 1.5 times its buttons' width and settle
            // snaps it back; for right buttons 200 px wide, a drag to -300 settles at -200 and a
            // drag to -80 settles at 0.
            float max = left.getWidth() * (menu != null && menu.wannaOver ? 1.5f : 1f);
            float min = -right.getWidth() * (menu != null && menu.wannaOver ? 1.5f : 1f);
            return Math.max(min, Math.min(max, offset));
        }

        void drag(float offset) {
            content.setTranslationX(clamp(offset));
        }

        void settle(float offset) {
            offset = clamp(offset);
            if (offset < 0 && -offset > right.getWidth() / 2f) {
                slideTo(-right.getWidth());
            } else if (offset > 0 && offset > left.getWidth() / 2f) {
                slideTo(left.getWidth());
            } else {
                slideTo(0);
            }
        }

        void slideTo(float offset) {
            float before = startOffset;
            content.setTranslationX(offset);
            startOffset = offset;
            int position = getPositionForView(this);
            // Open and close are reported only on a change between closed (0) and open, so a row
            // settled from one side's menu straight to the other side's fires neither.
            if (offset != 0 && before == 0) {
                openRow = this;
                if (slideListener != null) {
                    slideListener.onSlideOpen(this, SlideAndDragListView.this, position, offset < 0 ? -1 : 1);
                }
            } else if (offset == 0 && before != 0) {
                openRow = null;
                if (slideListener != null) {
                    slideListener.onSlideClose(this, SlideAndDragListView.this, position, before < 0 ? -1 : 1);
                }
            }
        }
    }
}
