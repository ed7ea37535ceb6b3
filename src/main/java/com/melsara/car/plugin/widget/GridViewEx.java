package com.melsara.car.plugin.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * GridView that reports a pull past its top or bottom edge to an OnOverScrollListener and, when
 * the listener accepts the pull on release, asks it to load. Each change of the adapter's data
 * ends the load.
 */
public class GridViewEx extends GridView {
    private OnOverScrollListener onOverScrollListener;
    private float downY;
    private boolean pulledTop, pulledBottom;

    public GridViewEx(Context context) {
        super(context);
    }

    public GridViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnOverScrollListener(OnOverScrollListener onOverScrollListener) {
        this.onOverScrollListener = onOverScrollListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (onOverScrollListener != null) {
                    onOverScrollListener.onLoaded();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onOverScrollListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    pulledTop = pulledBottom = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int distance = (int) (ev.getY() - downY);
                    if (distance > 0 && !canScrollVertically(-1)) {
                        pulledTop = onOverScrollListener.onTopOverScrolling(distance);
                    } else if (distance < 0 && !canScrollVertically(1) && onOverScrollListener.isShowBottom()) {
                        pulledBottom = onOverScrollListener.onBottomOverScrolling(-distance);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (pulledTop || pulledBottom) {
                        onOverScrollListener.onLoading(pulledTop, pulledBottom);
                    }
                    pulledTop = pulledBottom = false;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public interface OnOverScrollListener {
        /**
         * A pull of distance pixels past the top edge; true when it is far enough to refresh.
         */
        boolean onTopOverScrolling(int distance);

        /**
         * A pull of distance pixels past the bottom edge; true when it is far enough to load more.
         */
        boolean onBottomOverScrolling(int distance);

        /**
         * Asked on release after an accepted pull: refresh from the top, or load the next page.
         */
        boolean onLoading(boolean pulledTop, boolean pulledBottom);

        void onLoaded();

        /**
         * Whether a pull at the bottom may load more.
         */
        boolean isShowBottom();
    }
}
