// Stand-in for the SmartRefreshLayout library (1.x is not served): a layout around one content view.
// A pull down while the content is at its top calls onRefresh, a pull up while it is at its end
// calls onLoadMore; finishRefresh()/finishLoadMore() end that state. The content follows the finger.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing, loading;
    private float downY;

    /**
     * Only this inflation constructor exists here, while the library class can also be built in
     * code from a Context alone.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * Returns nothing in this stub, while the library returns the layout for chaining.
     */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    private View content() {
        return getChildAt(0);
    }

    /** Positive for a pull down at the top, negative for a pull up at the end, else 0. */
    private float pull(MotionEvent event) {
        float dy = event.getY() - downY;
        if (dy > 0 && !content().canScrollVertically(-1)) return dy;
        if (dy < 0 && !content().canScrollVertically(1)) return dy;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (content() == null || refreshing || loading) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(pull(event)) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (content() == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                content().setTranslationY(pull(event) / 2);
                return true;
            case MotionEvent.ACTION_UP:
                float pulled = pull(event);
                content().setTranslationY(0);
                if (listener != null && !refreshing && !loading) {
                    if (pulled > triggerDistance) {
                        refreshing = true;
                        listener.onRefresh(this);
                    } else if (pulled < -triggerDistance) {
                        loading = true;
                        listener.onLoadMore(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                content().setTranslationY(0);
                return true;
        }
        return false;
    }
}
