/*
 * Turns a list of EpisodeItem into RecyclerView rows. Each row shows the episode's number and
 * type, plus an icon chosen by whether HistoryDB reports the episode's slug as explored. A tap on
 * the row starts Episode_ac with that slug as the "slug" extra. The adapter keeps the caller's
 * list reference itself, so a caller that reorders or refills that list must notify the adapter
 * for the rows to change.
 */
package streaming.gogoanime.tv.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import streaming.gogoanime.tv.R;
import streaming.gogoanime.tv.extra.HistoryDB;
import streaming.gogoanime.tv.models.EpisodeItem;
import streaming.gogoanime.tv.ui.Episode_ac;

/**
 * Binds a title's episodes to rows, marking those already opened, and opens the episode on tap.
 */
public class EpisodesAdapter extends
        RecyclerView.Adapter<EpisodesAdapter.ViewHolder> {

    private final Activity activity;
    private final List<EpisodeItem> items;
    private final HistoryDB historyDB;

    public EpisodesAdapter(Activity activity, List<EpisodeItem> items) {
        this.activity = activity;
        this.items = items;
        // One HistoryDB per adapter, opened with the activity as context; every bind queries it
        // again, so an icon reflects the history as of the row's latest bind.
        historyDB = new HistoryDB(activity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(activity).inflate(R.layout.episodes_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes the caller's list directly, so the list must not shrink between a
        // notify and the bind it triggers.
        EpisodeItem item = items.get(position);
        holder.episodes_number.setText(item.getNumber());
        holder.episodes_type.setText(item.getType());
        // Episode_ac records every episode it opens in HistoryDB.
        holder.history_icon.setImageResource(historyDB.isExplored(item.getSlug())
                ? R.drawable.explored_ic : R.drawable.not_explored_ic);
        // The lambda captures this bind's item, and each bind replaces the row's listener, so a
        // recycled row opens its new episode rather than the one it last showed.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, Episode_ac.class);
            intent.putExtra("slug", item.getSlug());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Read from the list on every call, so the count follows any change the owner makes to it.
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView episodes_number;
        private final TextView episodes_type;
        private final ImageView history_icon;

        /**
         * The three views are looked up once per inflated row and reused by every later bind of
         * that row.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            episodes_number = itemView.findViewById(R.id.episodes_number);
            episodes_type = itemView.findViewById(R.id.episodes_type);
            history_icon = itemView.findViewById(R.id.history_icon);
        }
    }
}
