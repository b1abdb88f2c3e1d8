/*
 * Base for adapters whose rows are a single inflated TextView. Subclasses supply only getText, and
 * onBindItem puts that text into the row.
 */
package com.brivivia.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.framework.base.BaseRecyclerAdapter;

/**
 * Rows of one text each.
 */
public abstract class TextRowAdapter<M> extends BaseRecyclerAdapter<M, RecyclerView.ViewHolder> {

    protected abstract CharSequence getText(M item);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
        // layout's root must be a TextView, since onBindItem casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_text_row, parent, false)) {
        };
    }

    @Override
    protected void onBindItem(@NonNull RecyclerView.ViewHolder holder, M item) {
        ((TextView) holder.itemView).setText(getText(item));
    }
}
