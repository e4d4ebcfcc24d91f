/*
 * Lists recently updated episodes in a three-column grid, scraped page by page from the
 * recent_link address saved in the configs preferences. GetLatest fetches the current page off the
 * main thread, parses each entry into a LatestItem and appends the batch to the shared list behind
 * UpdatesAdapter. The page counter advances only after a non-empty batch. A new fetch begins when
 * a scroll comes to rest at the bottom after the previous task has finished. Unlike Types_fg, it
 * has no pull-to-refresh and no indicator during later fetches.
 */
package streaming.gogoanime.tv.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import streaming.gogoanime.tv.R;
import streaming.gogoanime.tv.adapters.UpdatesAdapter;
import streaming.gogoanime.tv.models.LatestItem;

public class Updates_fg extends Fragment {

    private GetLatest getLatest;
    private LinearLayout latest_root;
    private ProgressBar latest_loading;
    private final List<LatestItem> items = new ArrayList<>();
    private UpdatesAdapter updatesAdapter;
    private Activity activity;
    private String recent_link;
    /**
     * The next page to request, starting at 1. An empty or failed fetch leaves it unchanged, so
     * the same page is tried again.
     */
    private int page = 1;

        @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_latest,container,false);
        // The activity is used for preferences and the adapter, so the fragment must already be
        // attached when this runs.
        activity = getActivity();
        latest_loading = view.findViewById(R.id.latest_loading);
        latest_root = view.findViewById(R.id.latest_root);
        RecyclerView recyclerView = view.findViewById(R.id.latest_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        SharedPreferences configs = activity.getSharedPreferences("configs",Context.MODE_PRIVATE);
        // The fallback address is used when configs has no recent_link.
        recent_link = configs.getString("recent_link","https://www.instagram.com/");
        updatesAdapter = new UpdatesAdapter(activity,items);
        recyclerView.setAdapter(updatesAdapter);
        getLatest = new GetLatest();
        getLatest.execute();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean atBottom = !recyclerView.canScrollVertically(1);
                // The next page is asked for once the last task is done.
                if (atBottom && newState == RecyclerView.SCROLL_STATE_IDLE && getLatest.getStatus() == AsyncTask.Status.FINISHED){
                    getLatest = new GetLatest();
                    getLatest.execute();
                }
            }
        });
        // Root and spinner swap either after "timer" ms (1000 by default) or when the first batch
        // arrives, whichever comes first; both paths set the same visibility.
        new Handler().postDelayed(() -> {
            latest_root.setVisibility(View.VISIBLE);
            latest_loading.setVisibility(View.GONE);
        },configs.getInt("timer",1000));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the newest task is cancelled; with cancel(true) its onPostExecute does not run.
        if (getLatest != null){
            if (!getLatest.isCancelled()){
                getLatest.cancel(true);
            }
        }
    }

    private class GetLatest extends AsyncTask<Void,Void,List<LatestItem>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<LatestItem> latestItems) {
            super.onPostExecute(latestItems);
            if (latestItems.size() > 0){
                items.addAll(latestItems);
                updatesAdapter.notifyDataSetChanged();
                page = page + 1;
            }
            // This runs even for an empty batch, so a failed first load still removes the spinner.
            latest_loading.setVisibility(View.GONE);
            latest_root.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<LatestItem> doInBackground(Void... params) {
            List<LatestItem> latestItems = new ArrayList<>();
            try {
                // The page number is appended straight onto recent_link, followed by "&type=1":
                // with recent_link R and page 3, the request goes to R + "3&type=1".
                Document document = Jsoup.connect(recent_link+page+"&type=1").get();
                Elements elements = document.select("div.last_episodes ul.items li");
                if (elements.size() > 0){
                    for (int i = 0; i < elements.size(); i++){
                        Element element = elements.get(i);
                        String name = element.select("p.name a").text();
                        // name and link come from the same anchor: its text and its href.
                        String link = element.select("p.name a").attr("href");
                        String image = element.select(".img img").attr("src");
                        String episode = element.select("p.episode").text();
                        latestItems.add(new LatestItem(image,name,episode,link));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return latestItems;
        }
    }

}
