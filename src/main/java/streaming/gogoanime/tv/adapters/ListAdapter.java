/*
 * Turns a list of AnimeItem into poster cards. Glide loads each poster with a cross-fade, resized
 * and cached on disk, and the title and release text go under it. A tap starts Anime_ac with the
 * item's slug and title. The constructor's third argument is not stored, so every screen gets the
 * same cards and taps.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.List;

import streaming.gogoanime.tv.R;
import streaming.gogoanime.tv.models.AnimeItem;
import streaming.gogoanime.tv.ui.Anime_ac;

/**
 * Binds titles to poster cards and opens the title's screen on tap.
 */
public class ListAdapter extends
        RecyclerView.Adapter<ListAdapter.ViewHolder> {

    private final Activity activity;
    private final List<AnimeItem> items;

    /**
     * from names the screen that lists the titles ("list", "movies", "search", "bookmarks",
     * "types" or "genres"); every screen binds and opens them alike.
     */
    public ListAdapter(Activity activity, List<AnimeItem> items, String from) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(activity).inflate(R.layout.list_itm, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AnimeItem item = items.get(position);

        // setCrossFadeEnabled(true) makes Glide fade the previous drawable out while the poster
        // fades in, instead of drawing the poster over it; a new factory is built on each bind.
        DrawableCrossFadeFactory drawableCrossFadeFactory =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build();
        // Glide ties the load to the activity's lifecycle and replaces any earlier request on the
        // same ImageView. override(300, 480) decodes to that pixel size, and centerCrop fills it
        // while keeping the aspect ratio. DiskCacheStrategy.ALL keeps both the source and the
        // transformed image, so a card that scrolls back into view can load from disk.
        Glide.with(activity)
                .load(item.getPoster())
                .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 480)
                .centerCrop()
                .into(holder.list_poster);

        holder.list_title.setText(item.getTitle());
        holder.list_released.setText(item.getReleased());
        // Gives screen readers the title for the poster image, which otherwise has no text.
        holder.list_poster.setContentDescription(item.getTitle());

        // Both extras go to Anime_ac: the slug to load the title and the title to show while it
        // loads.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, Anime_ac.class);
            intent.putExtra("slug", item.getSlug());
            intent.putExtra("title", item.getTitle());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Read from the list on every call, so the count follows any change the owner makes to it.
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView list_poster;
        private final TextView list_title;
        private final TextView list_released;

        /**
         * The three views are looked up once per inflated row and reused by every later bind of
         * that row.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            list_poster = itemView.findViewById(R.id.list_poster);
            list_title = itemView.findViewById(R.id.list_title);
            list_released = itemView.findViewById(R.id.list_released);
        }
    }
}
