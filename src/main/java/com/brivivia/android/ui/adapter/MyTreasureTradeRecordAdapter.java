/*
 * Binds SeizeTreasureBaseInfo records into rows that are inflated once per holder; each Holder
 * caches the title and result-button views. Binding writes a two-line title that includes the
 * lucky code, and shows the button only when the record has a result. A button tap passes that
 * row's record to the listener given at construction.
 */
package com.brivivia.android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivia.android.R;
import com.brivivia.android.common.entity.SeizeTreasureBaseInfo;
import com.brivivia.framework.base.BaseRecyclerAdapter;

/**
 * Treasure-draw records; a record with a result shows a "view result" button.
 */
public class MyTreasureTradeRecordAdapter extends BaseRecyclerAdapter<SeizeTreasureBaseInfo, MyTreasureTradeRecordAdapter.Holder> {

    public interface OnResultClickListener {
        void onViewResultClick(SeizeTreasureBaseInfo itemInfo);
    }

    /**
     * Must be non-null, since the click lambda calls it unchecked.
     */
    private final OnResultClickListener listener;

    public MyTreasureTradeRecordAdapter(OnResultClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_treasure_record, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull Holder holder, SeizeTreasureBaseInfo item) {
        holder.title.setText(item.title + "\n夺宝码：" + item.luckyCode);
        // Visibility is set both ways on every bind because holders are recycled; setting it only
        // for empty results would leave an earlier record's button visible.
        holder.resultButton.setVisibility(TextUtils.isEmpty(item.result) ? View.GONE : View.VISIBLE);
        // The click listener is replaced on each bind, so a recycled button reports the record now
        // bound, not the one it first showed.
        holder.resultButton.setOnClickListener(v -> listener.onViewResultClick(item));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final View resultButton;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            resultButton = view.findViewById(R.id.btn_result);
        }
    }
}
