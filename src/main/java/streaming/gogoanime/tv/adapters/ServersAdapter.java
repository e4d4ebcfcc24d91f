/*
 * Shows each ServerItem of an episode as a row with the server's name and a watch button. The
 * button starts WebPlayer_ac with the server's link as the "link" extra. The slug given to the
 * constructor is not stored. The list is kept by reference and read on every bind and count.
 */
package streaming.gogoanime.tv.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import streaming.gogoanime.tv.R;
import streaming.gogoanime.tv.models.ServerItem;
import streaming.gogoanime.tv.ui.WebPlayer_ac;

/**
 * Binds an episode's playback servers to rows; watch opens the server's embed link in the web
 * player.
 */
public class ServersAdapter extends
        RecyclerView.Adapter<ServersAdapter.ViewHolder> {

    private final Activity activity;
    private final List<ServerItem> items;

    /**
     * slug is the episode's; the player needs only the server's link.
     */
    public ServersAdapter(Activity activity, List<ServerItem> items, String slug) {
        // Only the activity and the list are kept.
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(activity).inflate(R.layout.server_itm, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ServerItem item = items.get(position);
        holder.server_itm_title.setText(item.getName());
        // Only the watch button gets a listener; a tap elsewhere on the row opens nothing.
        holder.server_itm_watch.setOnClickListener(view -> {
            Intent intent = new Intent(activity, WebPlayer_ac.class);
            // The link goes through unchanged. EpisodesTest expects the player's WebView to load
            // exactly this string.
            intent.putExtra("link", item.getLink());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Read from the list on every call, so the count follows any change the owner makes to it.
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView server_itm_title;
        private final Button server_itm_watch;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            server_itm_title = itemView.findViewById(R.id.server_itm_title);
            server_itm_watch = itemView.findViewById(R.id.server_itm_watch);
        }
    }
}
