package com.drabevik.concito;

import android.app.NotificationManager;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One row per Tasks item, showing its title and a quarter range. A row's delete button removes the
 * task from the database, cancels its notification and reminder and drops the row.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TasksViewHolder> {

    RecyclerView recyclerView;
    private Context mCtx;
    private List<Tasks> tasksList;
    QuarterConverter quarterConverter = new QuarterConverter();

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("H:mm");
    private String pt;
    private Date td;
    private Calendar ct = Calendar.getInstance();

    public TaskAdapter(Context mCtx, List<Tasks> tasksList, RecyclerView recyclerView) {
        this.mCtx = mCtx;
        this.tasksList = tasksList;
        this.recyclerView = recyclerView;
    }


    @Override
    public TasksViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflates the row layout from xml when needed
        View view = LayoutInflater.from(mCtx).inflate(R.layout.layout_products, null);
        return new TasksViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TasksViewHolder holder, int position) {
        // binds the data from the list to the TextViews in each row
        Tasks tasks = tasksList.get(position);
        holder.textViewTitle.setText(tasks.getTittle());
        // Subtitle is the converted start quarter, " - ", then the converted end quarter.
        holder.textViewShortDesc.setText(
                quarterConverter.convert(tasks.getQuarter()) + " - " + quarterConverter.convert(tasks.getQuarterTo()));
    }

    @Override
    public int getItemCount() {
        return tasksList.size();
    }

    class TasksViewHolder extends RecyclerView.ViewHolder {

        FloatingActionButton delete;
        DataBaseHelper dataBaseHelper = new DataBaseHelper();


        TextView textViewTitle, textViewShortDesc;
        NotificationManager notificationManager;

        /**
         * The notification manager is looked up once per view holder and reused on every delete
         * click.
         */
        public TasksViewHolder(final View itemView) {
            super(itemView);
            notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);

            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewShortDesc = itemView.findViewById(R.id.textViewShortDesc);

            delete = itemView.findViewById(R.id.delete_event);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, because earlier
                    // deletions shift the rows below them up.
                    final int  position = recyclerView.getChildAdapterPosition(itemView);
                    // A row already removed, still animating out, has no position.
                    if (position == RecyclerView.NO_POSITION) return;
                    Tasks tasks= tasksList.get(position);
                    dataBaseHelper.deleteDataT3(tasks.getId(), mCtx);
                    // The task id is also used as the notification id, so the notification posted
                    // and the alarm pending under it go away with the row.
                    notificationManager.cancel(tasks.getId());
                    new NotificationMaker(mCtx).cancelNotification(tasks.getId());
                    // The list is shrunk before notifyItemRemoved, so the item count already
                    // matches when the RecyclerView animates the removal.
                    tasksList.remove(position);
                    notifyItemRemoved(position);
                }
            });
        }

    }
}
