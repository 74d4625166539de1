// Stand-in for the EasyRecyclerView library (not served by any registry): only the members this app calls.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A RecyclerView inside a pull-to-refresh layout, with a progress view shown until the adapter
 * first reports data and an empty view shown whenever the adapter has no rows. Any data change
 * ends the refresh spinner.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout progressLayout;
    private final FrameLayout emptyLayout;
    private RecyclerView.Adapter<?> adapter;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showContent();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            showContent();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            showContent();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            showContent();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        swipeLayout = new SwipeRefreshLayout(context);
        swipeLayout.setEnabled(false);
        swipeLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressLayout = new FrameLayout(context);
        progressLayout.addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressLayout.setVisibility(GONE);
        addView(progressLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyLayout = new FrameLayout(context);
        emptyLayout.setVisibility(GONE);
        addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** Sets the adapter and shows the list at once. */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        attach(adapter);
        showContent();
    }

    /** Sets the adapter and shows the progress view until the adapter reports data. */
    public void setAdapterWithProgress(RecyclerView.Adapter<?> adapter) {
        attach(adapter);
        swipeLayout.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
        progressLayout.setVisibility(VISIBLE);
    }

    private void attach(RecyclerView.Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        adapter = newAdapter;
        adapter.registerAdapterDataObserver(observer);
        recyclerView.setAdapter(adapter);
    }

    private void showContent() {
        swipeLayout.setRefreshing(false);
        progressLayout.setVisibility(GONE);
        boolean empty = adapter.getItemCount() == 0 && emptyLayout.getChildCount() > 0;
        emptyLayout.setVisibility(empty ? VISIBLE : GONE);
        swipeLayout.setVisibility(empty ? GONE : VISIBLE);
    }

    /** Replaces the progress view by the given layout. */
    public void setProgressView(int layoutRes) {
        progressLayout.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, progressLayout);
    }

    public void setEmptyView(View view) {
        emptyLayout.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        emptyLayout.addView(view);
    }

    /** Turns pull-to-refresh on and calls the listener on each pull. */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeLayout.setEnabled(true);
        swipeLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeLayout.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(int... colorResIds) {
        swipeLayout.setColorSchemeResources(colorResIds);
    }
}
