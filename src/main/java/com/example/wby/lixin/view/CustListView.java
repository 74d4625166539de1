package com.example.wby.lixin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wby.lixin.utils.AppUtils;

/**
 * A ListView that asks for the next page when its last row scrolls into view, showing "加载中..."
 * at the bottom until the rows arrive. loadComplete() says there are no more pages.
 */
public class CustListView extends ListView implements AbsListView.OnScrollListener {
    private LoadingListener loadingListener;
    private final TextView footer;
    private int requestedAt = -1;
    private boolean complete = false;

    public interface LoadingListener {
        void onLoading();
    }

    public CustListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, AppUtils.dp2px(10), 0, AppUtils.dp2px(10));
        footer.setText("加载中...");
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    /** No more pages: the footer goes and no further onLoading calls are made. */
    public void loadComplete() {
        complete = true;
        removeFooterView(footer);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Asks once per list length, so a page in flight is not requested again.
        if (!complete && loadingListener != null && totalItemCount > getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount && requestedAt != totalItemCount) {
            requestedAt = totalItemCount;
            loadingListener.onLoading();
        }
    }
}
