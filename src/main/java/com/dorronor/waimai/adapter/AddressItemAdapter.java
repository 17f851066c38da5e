/*
 * RecyclerView adapter for rows of a name and an address, each inflated from item_address. setData
 * copies both lists into the adapter's own lists and redraws every row. The row count follows
 * names, and a row beyond the end of addresses shows an empty address. Row taps go to the single
 * listener set through setOnAddItemClickListener, along with the row's current position.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimai.R;

import java.util.ArrayList;
import java.util.List;

/** Rows of a place's name and address. */
public class AddressItemAdapter extends RecyclerView.Adapter<AddressItemAdapter.Holder> {
    public interface OnAddItemClickListener {
        void onAddItemClick(View view, int position);
    }

    private final Context context;
    private final List<String> names = new ArrayList<>();
    private final List<String> addresses = new ArrayList<>();
    private OnAddItemClickListener listener;

    public AddressItemAdapter(Context context) {
        this.context = context;
    }

    /** addresses may be null; a row then shows its name only. */
    public void setData(List<String> names, List<String> addresses) {
        this.names.clear();
        // The elements are copied, so later changes to the caller's lists do not reach the adapter
        // until setData runs again.
        this.names.addAll(names);
        this.addresses.clear();
        if (addresses != null) {
            this.addresses.addAll(addresses);
        }
        notifyDataSetChanged();
    }

    public void setOnAddItemClickListener(OnAddItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(names.get(position));
        // With 3 names and 2 addresses, row 2 gets an empty address instead of an
        // IndexOutOfBoundsException.
        holder.address.setText(position < addresses.size() ? addresses.get(position) : "");
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition is read at tap time rather than using the bound position, so
                // a row that has moved since binding reports where it is now.
                listener.onAddItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            address = itemView.findViewById(R.id.tv_address);
        }
    }
}
