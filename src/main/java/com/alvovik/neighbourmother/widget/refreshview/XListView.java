/*
 * Resizes the header's content with the finger during a pull at the top of the list, and on
 * release either starts a refresh or collapses it. Two flags, refreshing and loading, keep these
 * requests apart: while refreshing, no pull is tracked and no load-more starts, and while loading,
 * no second load starts. Both stay set until aotuRefreshComplete clears them and resets the header
 * and footer.
 */
package com.alvovik.neighbourmother.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.util.DateUtil;

/**
 * ListView with pull-down refresh and a load-more footer. The header is list position 0, so the
 * adapter's rows start at position 1 in item listeners. A pull past the header's full height and
 * release refreshes; the footer loads the next page on a click or when a scroll ends on it, only
 * while setPullLoadEnable(true). The caller ends either request with aotuRefreshComplete().
 */
public class XListView extends ListView {

    // The header grows by the finger's travel divided by this, so a pull feels heavy.
    private static final float PULL_RATIO = 1.8f;

    private final View headerContent;
    private final TextView headerHint;
    private final TextView headerTime;
    private final View headerProgress;
    private final View footerContent;
    private final TextView footerHint;
    private final View footerProgress;
    // Header height from the layout: a pull released past it refreshes, and a refresh shows it.
    private final int refreshHeight;

    private XListViewListener listener;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    // Finger position of the last touch event, -1 between gestures.
    private float lastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View header = inflater.inflate(R.layout.xlistview_header, this, false);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
        // Must be read before setHeaderHeight(0) overwrites the layout height it comes from.
        refreshHeight = headerContent.getLayoutParams().height;
        setHeaderHeight(0);
        // Passing false makes the header unselectable, so it takes no item clicks while still
        // counting as position 0.
        addHeaderView(header, null, false);

        View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
        footerContent = footer.findViewById(R.id.xlistview_footer_content);
        footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
        footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
        addFooterView(footer, null, false);

        LoadMoreListener loadMoreListener = new LoadMoreListener(this);
        footerContent.setOnClickListener(loadMoreListener);
        // A list has a single scroll listener, so a later setOnScrollListener call would replace
        // this one and stop loading on scroll.
        setOnScrollListener(loadMoreListener);
        setPullLoadEnable(false);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the footer and lets it load more, or hides it when there is nothing more to load.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Only the footer content is hidden; the footer row itself stays in the list, so it is
        // still the last position LoadMoreListener checks.
        footerContent.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Shows the refreshing header and asks the listener for fresh rows, as a released pull does.
     */
    public void aotuRefresh() {
        refreshing = true;
        setHeaderHeight(refreshHeight);
        headerHint.setText(R.string.xlistview_header_hint_loading);
        headerProgress.setVisibility(VISIBLE);
        // Scrolls to the top so the full-height header is in sight.
        setSelection(0);
        listener.onRefresh();
    }

    /**
     * Ends a refresh or a load-more: hides the header and puts the footer back to its idle text.
     */
    public void aotuRefreshComplete() {
        if (refreshing) {
            // Only a finished refresh updates the last-refresh time; a finished load-more leaves
            // it unchanged.
            headerTime.setText(getContext().getString(R.string.xlistview_header_last_time,
                    DateUtil.getStringTime(System.currentTimeMillis(), "HH:mm")));
        }
        refreshing = false;
        loading = false;
        setHeaderHeight(0);
        headerHint.setText(R.string.xlistview_header_hint_normal);
        headerProgress.setVisibility(INVISIBLE);
        footerHint.setText(R.string.xlistview_footer_hint_normal);
        footerProgress.setVisibility(INVISIBLE);
    }

    void startLoadMore() {
        // Repeated triggers while a load or refresh runs, or while the footer is disabled, are
        // ignored, so only one onLoadMore call is made per aotuRefreshComplete.
        if (pullLoadEnable && !loading && !refreshing) {
            loading = true;
            footerHint.setText(R.string.xlistview_footer_hint_loading);
            footerProgress.setVisibility(VISIBLE);
            listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerContent.getLayoutParams();
        params.height = height;
        // setLayoutParams also requests a new layout, so the list shows the new height.
        headerContent.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture whose down went to a row reaches the list first with a move.
        if (lastY == -1) {
            // Starting from the current point keeps the first move of such a gesture from adding a
            // jump to the header.
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            float deltaY = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            int height = headerContent.getLayoutParams().height;
            // Tracks the pull only while not refreshing and with the first row at the top; a
            // header taller than 0 also shrinks again as the finger moves up.
            if (!refreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
                // With PULL_RATIO 1.8, a 90 px finger move adds 50 px. The int cast drops
                // fractions on each event, and the header never goes below 0.
                height = Math.max(0, height + (int) (deltaY / PULL_RATIO));
                setHeaderHeight(height);
                headerHint.setText(height >= refreshHeight ? R.string.xlistview_header_hint_ready
                        : R.string.xlistview_header_hint_normal);
                // Keeps the list pinned to the top while the header grows, instead of scrolling
                // its rows.
                setSelection(0);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            lastY = -1;
            // A release at or past refreshHeight refreshes and a shorter pull snaps back to 0;
            // during a refresh the header stays as it is.
            if (!refreshing && headerContent.getLayoutParams().height > 0) {
                if (headerContent.getLayoutParams().height >= refreshHeight) {
                    aotuRefresh();
                } else {
                    setHeaderHeight(0);
                }
            }
            break;
        }
        return super.onTouchEvent(ev);
    }
}
