/*
 * Shows a string array as a RecyclerView list with one text row per entry, and passes taps on a
 * row's text to a ListClickListener as the row position. Each row's TextView is bound through
 * ButterKnife when its holder is created. Every bind attaches a new click listener that captures
 * the position being bound.
 */
package com.soldemex.app.appUI.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldemex.app.R;

public class ListOptionsAdapter extends RecyclerView.Adapter<ListOptionsAdapter.ViewHolder> {
    LayoutInflater inflater;
    Context mContext;
    ListClickListener listener;

    /**
     * Must be set to a non-null array by the constructor, because getItemCount and
     * onBindViewHolder read it directly.
     */
    private String[] listTitles = null;

    public ListOptionsAdapter(Context context, String[] listTitles, ListClickListener listener) {
        this.mContext = context;
        this.listTitles = listTitles;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from mContext rather than from the parent. attachToRoot is false, so
        // RecyclerView adds the row itself.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View convertView = inflater.inflate(R.layout.item_list, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Appending "" turns a null entry into the text "null" rather than failing.
        holder.tvTextTitle.setText(listTitles[position] + "");

        holder.tvTextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check and gets the position captured when
                // this row was bound.
                listener.onItemClick(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return listTitles.length;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow order, not content; after row 0 is removed,
        // the entry that had id 1 gets id 0.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTextTitle)
        TextView tvTextTitle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills tvTextTitle from itemView; it must run before onBindViewHolder touches the
            // field.
            ButterKnife.bind(this, itemView);
        }
    }
}
