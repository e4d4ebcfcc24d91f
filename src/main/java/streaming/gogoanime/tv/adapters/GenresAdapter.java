/*
 * Shows each MyItem of a list as a button labeled with the item's name. A tap starts Genres_fg
 * with the item's name and link as the "name" and "link" extras. The list is kept by reference and
 * read on every bind and count.
 */
package streaming.gogoanime.tv.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import streaming.gogoanime.tv.R;
import streaming.gogoanime.tv.models.MyItem;
import streaming.gogoanime.tv.ui.Genres_fg;

/**
 * Binds a title's genres to buttons; a tap lists the genre's titles.
 */
public class GenresAdapter extends
        RecyclerView.Adapter<GenresAdapter.ViewHolder> {

    private final Activity activity;
    private final List<MyItem> items;

    /**
     * The list is stored as given; the adapter only reads it.
     */
    public GenresAdapter(Activity activity, List<MyItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(activity).inflate(R.layout.genre_itm, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyItem item = items.get(position);
        // Label and listener both go on the Button, not on itemView, so only a tap on the button
        // itself opens the genre.
        holder.genre_name.setText(item.getName());
        // The link is the genre page's full URL; Genres_fg appends "?page=N" to it.
        holder.genre_name.setOnClickListener(view -> {
            Intent intent = new Intent(activity, Genres_fg.class);
            intent.putExtra("name", item.getName());
            // Passed unchanged; per the comment above, the receiving screen builds each page's
            // address by appending to it.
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

        private final Button genre_name;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            genre_name = itemView.findViewById(R.id.genre_name);
        }
    }
}
