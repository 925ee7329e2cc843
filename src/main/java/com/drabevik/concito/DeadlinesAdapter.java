/*
 * Shows Quarters rows as deadline cards and hides any card whose dd.MM.yyyy date ended before the
 * adapter was built. Binding reads the list passed in by the caller. Each card's delete button
 * removes its row from the database, then from that same list, then from the display. Because the
 * list object is shared with the caller, the caller sees these removals too.
 */
package com.drabevik.concito;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeadlinesAdapter extends RecyclerView.Adapter<DeadlinesAdapter.DeadlinesViewHolder> {

    private Context mCtx;
    private List<Quarters> quartersList;
    RecyclerView recyclerView;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * Calendar.getInstance() captures the time at construction and does not advance, so the "now"
     * used in onBindViewHolder is the moment this adapter was created.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * date also keeps the last parsed deadline between binds. If a row's date fails to parse, its
     * card is judged by the previous row's date. On the first bind it is judged by the
     * construction time, which keeps the card visible.
     */
    private Date date = calendar.getTime();

    public DeadlinesAdapter(Context mCtx, List<Quarters> quartersList, RecyclerView rv) {
        this.mCtx = mCtx;
        this.quartersList = quartersList;
        this.recyclerView = rv;
    }

    @Override
    public DeadlinesAdapter.DeadlinesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.deadline_element, null);
        return new DeadlinesAdapter.DeadlinesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeadlinesAdapter.DeadlinesViewHolder holder, int position) {
        final Quarters q = quartersList.get(position);
        long millisecond = calendar.getTime().getTime();
        try {//if the date didnt pass
            date = simpleDateFormat.parse(q.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A deadline parses to 00:00 of its day. Adding 86,400,000 ms (24 h) keeps it shown until
        // 00:00 of the next day. A reused view is shown or hidden anew for each row it binds.
        if(date.getTime()+86400000> millisecond){
            holder.title.setText(q.getTitle());
            holder.deadline.setText(q.getDate());
            holder.cardView.setVisibility(View.VISIBLE);
        } else {
            holder.cardView.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        return quartersList.size();
    }

    /**
     * The holder is an inner class, not a static one, so its click handler can reach quartersList,
     * recyclerView and notifyItemRemoved of the enclosing adapter.
     */
    class DeadlinesViewHolder extends RecyclerView.ViewHolder{
        TextView title, deadline;
        FloatingActionButton delete;
        CardView cardView;

        public DeadlinesViewHolder(View itemView) {
            super(itemView);

            cardView=itemView.findViewById(R.id.deadline_card);
            title = itemView.findViewById(R.id.deadline_title);
            deadline = itemView.findViewById(R.id.deadline);
            delete = itemView.findViewById(R.id.delete_deadline);
            final DataBaseHelper dataBaseHelper = new DataBaseHelper();

            delete.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after earlier cards have been removed.
                    int idx = recyclerView.getChildAdapterPosition(itemView);
                    // A card already removed, still animating out, has no position.
                    if (idx == RecyclerView.NO_POSITION) return;
                    Quarters q = quartersList.get(idx);
                    DataBaseHelper.deleteDataT2(q.getId(),mCtx);
                    // The list shrinks before notifyItemRemoved, so getItemCount already matches
                    // when RecyclerView reacts. Cards below the removed one move up one position.
                    quartersList.remove(idx);
                    notifyItemRemoved(idx);
                }
            });
        }

    }

}
