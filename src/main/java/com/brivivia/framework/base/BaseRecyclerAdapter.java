/*
 * Owns the item list behind a RecyclerView. setData replaces all rows and redraws everything,
 * while addData appends rows and notifies only the new range. Each bind sets a click listener that
 * looks up the row's position at tap time and passes the listener that position and its item.
 */
package com.brivivia.framework.base;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the rows and reports taps on them; subclasses create the holders and bind one item.
 */
public abstract class BaseRecyclerAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener<M> {
        void onItemClick(int position, M item);
    }

    /**
     * Elements are copied in, so later changes to the caller's list do not show until setData or
     * addData is called again.
     */
    protected final List<M> data = new ArrayList<>();
    private OnItemClickListener<M> onItemClickListener;

    protected abstract void onBindItem(@NonNull VH holder, M item);

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<M> list) {
        data.clear();
        // A null list just clears the rows.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<M> list) {
        // Example: with 20 rows, adding 20 more reports an insert of 20 items starting at position
        // 20.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setOnItemClickListener(OnItemClickListener<M> listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time because positions shift after inserts; it is NO_POSITION while the
            // holder is not bound to a position, and such taps are dropped.
            int p = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && p != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(p, data.get(p));
            }
        });
        onBindItem(holder, data.get(position));
    }
}
