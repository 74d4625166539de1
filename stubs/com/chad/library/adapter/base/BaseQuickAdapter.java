// Stand-in for the BaseRecyclerViewAdapterHelper library (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the caller's own list (changes to it appear after notifyDataSetChanged) through one row
 * layout that the subclass fills in convert, after any header views. With no items an empty view,
 * if set, takes their place. With a load-more listener, a footer after the items asks for the
 * next page when it comes into view, until loadMoreEnd.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_HEADER = 1000;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;
    private static final int LOAD_END_GONE = 3;
    private static final int LOAD_FAIL = 4;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    private final List<T> data;
    private final List<View> headerViews = new ArrayList<View>();
    private View emptyView;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private int loadState = LOAD_IDLE;
    private boolean animateRows;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** The item at position, or null when there is none. */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Lets rows fade in as they first come into view (every animation type looks the same here). */
    public void openLoadAnimation(int animationType) {
        animateRows = true;
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        headerViews.clear();
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadState = LOAD_IDLE;
    }

    /** The page asked for has arrived; the footer asks again when it next comes into view. */
    public void loadMoreComplete() {
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** There are no more pages: the footer says so, or goes away when gone is true. */
    public void loadMoreEnd(boolean gone) {
        loadState = gone ? LOAD_END_GONE : LOAD_END;
        notifyDataSetChanged();
    }

    /** The page asked for could not be had: the footer says so, and a tap on it asks again. */
    public void loadMoreFail() {
        loadState = LOAD_FAIL;
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return data.isEmpty() && emptyView != null;
    }

    private boolean showsFooter() {
        return loadMoreListener != null && !data.isEmpty() && loadState != LOAD_END_GONE;
    }

    @Override
    public int getItemCount() {
        int rows = showsEmpty() ? 1 : data.size();
        return headerViews.size() + rows + (showsFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER + position;
        }
        if (showsEmpty()) {
            return TYPE_EMPTY;
        }
        return position - headerViews.size() < data.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            final K holder = (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - headerViews.size();
                    if (onItemClickListener != null && position >= 0) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
            return holder;
        }
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadState == LOAD_FAIL) {
                        loadState = LOAD_IDLE;
                        notifyDataSetChanged();
                    }
                }
            });
            return (K) new BaseViewHolder(footer);
        }
        // Headers and the empty view are moved into a fresh frame, as their view may still sit
        // in a row that is being replaced.
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return (K) new BaseViewHolder(frame);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_ITEM) {
            int index = position - headerViews.size();
            convert(holder, data.get(index));
            if (animateRows && index > lastAnimatedPosition) {
                lastAnimatedPosition = index;
                holder.itemView.setAlpha(0f);
                holder.itemView.animate().alpha(1f).setDuration(300);
            }
        } else if (viewType == TYPE_FOOTER) {
            bindFooter((TextView) holder.itemView);
        } else {
            View content = viewType == TYPE_EMPTY ? emptyView : headerViews.get(viewType - TYPE_HEADER);
            FrameLayout frame = (FrameLayout) holder.itemView;
            if (content.getParent() != frame) {
                if (content.getParent() != null) {
                    ((ViewGroup) content.getParent()).removeView(content);
                }
                frame.removeAllViews();
                frame.addView(content);
            }
        }
    }

    private void bindFooter(TextView footer) {
        if (loadState == LOAD_END) {
            footer.setText("没有更多数据了");
        } else if (loadState == LOAD_FAIL) {
            footer.setText("加载失败，点击重试");
        } else {
            footer.setText("正在加载...");
            if (loadState == LOAD_IDLE) {
                loadState = LOAD_LOADING;
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMoreRequested();
                    }
                });
            }
        }
    }
}
