/*
 * Turns a list of Devdata into RecyclerView cells. Each cell's view is inflated from item_more_app
 * and used as a TextView that shows the app's name. A tap sends an ACTION_VIEW intent for the
 * app's link through the stored context. The list is kept by reference, not copied, and is read
 * only by position and size.
 */
package com.AlnoTor.crashracingteam.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AlnoTor.crashracingteam.R;
import com.AlnoTor.crashracingteam.models.Devdata;

import java.util.ArrayList;

/**
 * One cell per app: its name; a tap opens its link. The context is the application's, so the
 * link starts in a new task.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Devdata> data;
    private Context context;

    public MoreAppAdapter(ArrayList<Devdata> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_app, parent, false);
        // An anonymous subclass is needed because ViewHolder is abstract; it caches nothing, so
        // each bind casts itemView again.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The root of item_more_app must be a TextView, or the cast below throws
        // ClassCastException; a null link makes Uri.parse throw when the cell is tapped.
        final Devdata devdata = data.get(position);
        ((TextView) holder.itemView).setText(devdata.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(devdata.getLink()));
                // Starting an activity from a context that is not an Activity without
                // FLAG_ACTIVITY_NEW_TASK throws AndroidRuntimeException.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
