// Stand-in for the EasyRecyclerView library (not served by any registry): only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds a list of items and shows each through the holder the subclass creates, after any header
 * views. With a load-more listener set, a "more" footer follows the items and asks the listener
 * for the next page when it comes into view; adding an empty page switches it to the "no more"
 * footer until the list is cleared.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_MORE = Integer.MIN_VALUE;
    private static final int TYPE_NO_MORE = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 2;

    private static final int STATE_MORE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_PAUSED = 3;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** A header view: created once per row and bound each time it is shown. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    private final Context context;
    private final List<T> objects = new ArrayList<T>();
    private final List<ItemView> headers = new ArrayList<ItemView>();
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private int moreLayout;
    private int noMoreLayout;
    private int moreState = STATE_MORE;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    /** The view type of the item at position (counted among the items only). */
    public int getViewType(int position) {
        return 0;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getCount() {
        return objects.size();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    /** Appends a page; an empty page means there is no more to load. */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            objects.addAll(collection);
        }
        if (onLoadMoreListener != null) {
            moreState = collection == null || collection.isEmpty() ? STATE_NO_MORE : STATE_MORE;
        }
        notifyDataSetChanged();
    }

    /** Replaces all items. */
    public void setData(List<? extends T> data) {
        objects.clear();
        addAll(data);
    }

    public void clear() {
        objects.clear();
        moreState = STATE_MORE;
        notifyDataSetChanged();
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    /** Shows moreLayout after the items and calls the listener when it comes into view. */
    public void setMore(int moreLayout, OnLoadMoreListener listener) {
        this.moreLayout = moreLayout;
        onLoadMoreListener = listener;
        moreState = STATE_MORE;
    }

    /** The footer shown once there is no more to load. */
    public void setNoMore(int noMoreLayout) {
        this.noMoreLayout = noMoreLayout;
    }

    /** A page could not be had: the footer goes away and nothing more loads until the list is cleared. */
    public void pauseMore() {
        moreState = STATE_PAUSED;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private int footerType() {
        if (onLoadMoreListener == null || objects.isEmpty() || moreState == STATE_PAUSED) {
            return 0;
        }
        if (moreState == STATE_NO_MORE) {
            return noMoreLayout != 0 ? TYPE_NO_MORE : 0;
        }
        return TYPE_MORE;
    }

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + (footerType() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        int index = position - headers.size();
        return index < objects.size() ? getViewType(index) : footerType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE || viewType == TYPE_NO_MORE) {
            int layout = viewType == TYPE_MORE ? moreLayout : noMoreLayout;
            return new BaseViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
        }
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            View view = headers.get(viewType - TYPE_HEADER).onCreateView(parent);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new BaseViewHolder(view);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - headers.size();
                    if (position >= 0 && position < objects.size()) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_MORE) {
            if (moreState == STATE_MORE) {
                moreState = STATE_LOADING;
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadMoreListener.onLoadMore();
                    }
                });
            }
        } else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            headers.get(viewType - TYPE_HEADER).onBindView(holder.itemView);
        } else if (viewType != TYPE_NO_MORE) {
            holder.setData(getItem(position - headers.size()));
        }
    }
}
