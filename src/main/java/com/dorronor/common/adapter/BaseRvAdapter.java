/*
 * Base adapter for a RecyclerView over a growing list: onCreateViewHolder inflates the layout a
 * subclass picks per view type into a BaseViewHolder, and the subclass still has to write
 * onBindViewHolder. Rows are only ever appended, through addData, and the click listener stored
 * here is left for subclasses to call.
 */
package com.dorronor.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.listener.BaseListener;

import java.util.ArrayList;
import java.util.List;

/** A list of T; each row inflates getLayoutResourceId(viewType) and is bound by the subclass. */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    protected BaseListener<T> listener;

    public BaseRvAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutResourceId(int viewType);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // adapter's own context, not the parent's, drives the inflater.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(getLayoutResourceId(viewType), parent, false));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addData(List<? extends T> list) {
        // The old size is the first new index, so 10 rows plus 5 new ones notifies only items 10
        // to 14.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnItemClickListener(BaseListener<T> listener) {
        this.listener = listener;
    }
}
