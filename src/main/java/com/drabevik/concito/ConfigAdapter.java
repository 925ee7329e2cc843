/*
 * Shows each QuartersConfig in the given list as one row, with its free range written as "from -
 * to" text through QuarterConverter. Each row's delete button removes that record through
 * DataBaseHelper and from the list the adapter was given, then tells the RecyclerView the row is
 * gone.
 */
package com.drabevik.concito;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ConfigAdapter extends RecyclerView.Adapter<ConfigAdapter.QuartersConfigViewHolder> {
    private Context mCtx;
    private List<QuartersConfig> quartersConfigs;
    private RecyclerView recyclerView;
    private QuarterConverter quarterConverter = new QuarterConverter();

    public ConfigAdapter(Context mCtx, List<QuartersConfig> quartersConfigs, RecyclerView recyclerView) {
        this.mCtx = mCtx;
        this.quartersConfigs = quartersConfigs;
        this.recyclerView = recyclerView;
    }
    @Override
    public ConfigAdapter.QuartersConfigViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.config_list_element, null);
        return new QuartersConfigViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ConfigAdapter.QuartersConfigViewHolder holder, final int position) {

            // Both bounds are stored as quarter numbers and are turned into display text only
            // here.
            int quarterFrom = quartersConfigs.get(position).getFreeQuarterFrom();
            int quarterTo = quartersConfigs.get(position).getFreeQuarterTo();

            String hours = quarterConverter.convert(quarterFrom) + " - " + quarterConverter.convert(quarterTo);
            holder.hours.setText(hours);
    }

    @Override
    public int getItemCount() {
        return quartersConfigs.size();
    }

    class QuartersConfigViewHolder extends RecyclerView.ViewHolder{
        TextView hours;
        FloatingActionButton delete;
        DataBaseHelper dataBaseHelper = new DataBaseHelper();
        public QuartersConfigViewHolder(final View itemView) {
            super(itemView);

            hours = itemView.findViewById(R.id.hours_config);
            delete = itemView.findViewById(R.id.delete);

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is looked up when the button is pressed rather than kept from
                    // binding, because earlier deletions shift the rows below them.
                    int position = recyclerView.getChildAdapterPosition(itemView);
                    // A row already removed, still animating out, has no position.
                    if (position == RecyclerView.NO_POSITION) return;
                    QuartersConfig quartersConfig = quartersConfigs.get(position);
                    dataBaseHelper.deleteDataT1(quartersConfig.getId(), mCtx);
                    // The item leaves the list before notifyItemRemoved, so getItemCount already
                    // matches what the RecyclerView expects when it animates the removal.
                    quartersConfigs.remove(position);

                    notifyItemRemoved(position);
                }
            });
        }
    }
}
