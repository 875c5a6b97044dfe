package com.tordanix.studyabroad.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull down to refresh, and pull up at the end of the list to load more: a footer shows and
 * onLoad is called once, until setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private final int touchSlop;
    private final TextView footer;
    private ListView listView;
    private OnLoadListener onLoadListener;
    private boolean loading;
    /**
     * downY is where the current gesture started and lastY where it is now, both raw screen Y.
     * Their difference is how far the finger moved up.
     */
    private float downY;
    private float lastY;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A pull shorter than the system touch slop counts as a tap, not a request for more.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new TextView(context);
        footer.setText("加载中...");
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 20, 0, 20);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
        listView.setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * setListView must be called first, since the footer is added to and removed from that list.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            listView.addFooterView(footer);
        } else {
            listView.removeFooterView(footer);
            // Clearing the gesture keeps a later onScroll from starting another load with the
            // distance of the finished pull.
            downY = 0;
            lastY = 0;
        }
    }

    /**
     * Positions are recorded before the event is passed on, so the check on ACTION_UP sees the
     * final finger position.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                loadIfPulledUpAtEnd();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Checked on every scroll too, so a load starts when the list reaches its end after the
        // finger moved far enough.
        loadIfPulledUpAtEnd();
    }

    private void loadIfPulledUpAtEnd() {
        // Loading starts only when a listener and list are set, no load or pull-down refresh is
        // running, the list is not empty, the last row is visible, and the finger moved up at
        // least the touch slop. For example, down at 250 and up at 150 gives 100, which is enough
        // with a slop of 16.
        if (listView != null && onLoadListener != null && !loading && !isRefreshing()
                && downY - lastY >= touchSlop && listView.getCount() > 0
                && listView.getLastVisiblePosition() == listView.getCount() - 1) {
            // The flag is set before onLoad, so the calls that follow from the same gesture or
            // scrolling are blocked until setLoading(false).
            setLoading(true);
            onLoadListener.onLoad();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
