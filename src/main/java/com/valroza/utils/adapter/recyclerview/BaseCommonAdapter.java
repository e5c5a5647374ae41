/*
 * Orders adapter positions as head views, then a body of data rows or the single empty view, then
 * foot views. It maps each position to a view type range, so onCreateViewHolder can tell which
 * part a position belongs to. Head, foot and empty views are wrapped whole in holders and never
 * bound. Rows are inflated from getLayoutId and bound through onNext with their data index. Every
 * mutator calls notifyDataSetChanged, so the whole list rebinds after each change.
 */
package com.valroza.utils.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a data list, with optional head views above the rows, foot views below them,
 * and a view shown in place of the rows while the list is empty. onNext binds one row; its
 * position is the index in getData().
 */
public abstract class BaseCommonAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A head's type is 100000 plus its index and a foot's is 200000 plus its index, so each extra
     * view has its own type. Row types from getMultType must stay below 100000 for
     * onCreateViewHolder to tell them apart.
     */
    private static final int TYPE_HEAD = 100000;
    private static final int TYPE_FOOT = 200000;
    private static final int TYPE_NULL = 300000;

    private final List<T> data;
    private int layoutId;
    private final List<View> heads = new ArrayList<>();
    private final List<View> foots = new ArrayList<>();
    private View nullView;

    public BaseCommonAdapter(List<T> data) {
        // The caller's list is kept, not copied, so changes made to it directly need a notify
        // call.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseCommonAdapter(List<T> data, int layoutId) {
        this(data);
        this.layoutId = layoutId;
    }

    /** Binds one row; position is the index of data in getData(). */
    protected abstract void onNext(RecyclerHolder holder, T data, int position);

    /**
     * Called while the list scrolls (linear lists only). The last two values are the data indexes
     * of the first and last completely visible rows.
     */
    protected void onRoll(RecyclerView recyclerView, int dx, int dy, int scrollState,
                          int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
    }

    public List<T> getData() {
        return data;
    }

    public void addData(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    /** Replaces the rows with list. */
    public void clearInsertData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // An out-of-range position is ignored rather than throwing.
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyDataSetChanged();
    }

    public void addHead(View view) {
        heads.add(view);
        notifyDataSetChanged();
    }

    /** The first head view, or null. */
    public View getHead() {
        return heads.isEmpty() ? null : heads.get(0);
    }

    public void addFoot(View view) {
        foots.add(view);
        notifyDataSetChanged();
    }

    public void removeAllFoot() {
        foots.clear();
        notifyDataSetChanged();
    }

    public void setNullView(View view) {
        nullView = view;
        notifyDataSetChanged();
    }

    public void setNullView(Context context, int layoutId) {
        setNullView(LayoutInflater.from(context).inflate(layoutId, null, false));
    }

    private boolean showNull() {
        // The empty view replaces the rows only while data is empty and an empty view has been
        // set.
        return nullView != null && data.isEmpty();
    }

    private int bodyCount() {
        return showNull() ? 1 : data.size();
    }

    @Override
    public int getItemCount() {
        // For example, 2 heads, 3 rows and 1 foot give 6; with no rows and an empty view set, they
        // give 4.
        return heads.size() + bodyCount() + foots.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < heads.size()) {
            return TYPE_HEAD + position;
        }
        int index = position - heads.size();
        if (index >= bodyCount()) {
            // Positions past the body are foots: with 2 heads and 3 rows, position 5 gives index 3
            // and TYPE_FOOT + 0.
            return TYPE_FOOT + index - bodyCount();
        }
        if (showNull()) {
            return TYPE_NULL;
        }
        return getMultType(index);
    }

    /** The view type of the row at this data index. */
    protected int getMultType(int index) {
        return 0;
    }

    /** The layout of rows of this view type. */
    protected int getLayoutId(int viewType) {
        // With the one-argument constructor, layoutId stays 0, so a subclass built that way
        // supplies its layouts by overriding this or createModelHolder.
        return layoutId;
    }

    /** Inflates a row holder of this view type. */
    public RecyclerHolder createModelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new RecyclerHolder(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The ranges are checked from the highest down, since each range's base is above the one
        // before.
        if (viewType >= TYPE_NULL) {
            return new RecyclerHolder(detach(nullView));
        }
        if (viewType >= TYPE_FOOT) {
            return new RecyclerHolder(detach(foots.get(viewType - TYPE_FOOT)));
        }
        if (viewType >= TYPE_HEAD) {
            return new RecyclerHolder(detach(heads.get(viewType - TYPE_HEAD)));
        }
        return createModelHolder(parent, viewType);
    }

    private static View detach(View view) {
        // A view has one parent at a time, and the same stored head, foot or empty View is used
        // for every new holder of its type, so it is first removed from its old parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // RecyclerView needs its own LayoutParams. Existing params are converted, and a view with
        // none, such as one inflated without a parent, gets full width and wrapped height.
        if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            view.setLayoutParams(lp == null
                    ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new RecyclerView.LayoutParams(lp));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int index = position - heads.size();
        // Heads, foots and the empty view need no binding; onNext receives the data index, not the
        // adapter position.
        if (index < 0 || index >= data.size() || showNull()) {
            return;
        }
        onNext((RecyclerHolder) holder, data.get(index), index);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // The listener stays on the RecyclerView if another adapter is set later, so it
                // acts only while this adapter is shown and the layout manager is linear.
                if (rv.getAdapter() != BaseCommonAdapter.this || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                // Subtracting the head count gives data indexes; visible heads and NO_POSITION
                // (-1) both clamp to 0.
                int first = Math.max(0, manager.findFirstCompletelyVisibleItemPosition() - heads.size());
                int last = Math.max(0, manager.findLastCompletelyVisibleItemPosition() - heads.size());
                onRoll(rv, dx, dy, rv.getScrollState(), first, last);
            }
        });
    }
}
