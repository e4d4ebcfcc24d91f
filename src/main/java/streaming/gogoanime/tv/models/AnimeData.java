/*
 * Immutable detail record for one title: five text fields, a list of genre items, type and status
 * items, and an int id. Every value is stored exactly as passed and read back only through
 * getters.
 */
package streaming.gogoanime.tv.models;

import java.util.List;

public class AnimeData {
    private final String title, second_title, released, summary, poster;
    /**
     * Held by reference, so changes the caller makes to its list later show through getGenres.
     */
    private final List<MyItem> genres;
    private final MyItem type, status;
    /**
     * An int, the same type BookmarkedDB uses as its row key.
     */
    private final int anime_id;

    public AnimeData(String title, String second_title, String released, String summary, String poster, List<MyItem> genres, MyItem type, MyItem status, int anime_id) {
        this.title = title;
        this.second_title = second_title;
        this.released = released;
        this.summary = summary;
        this.poster = poster;
        this.genres = genres;
        this.type = type;
        this.status = status;
        this.anime_id = anime_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSecond_title() {
        return second_title;
    }

    public String getReleased() {
        return released;
    }

    public String getSummary() {
        return summary;
    }

    public String getPoster() {
        return poster;
    }

    public List<MyItem> getGenres() {
        return genres;
    }

    public MyItem getType() {
        return type;
    }

    public MyItem getStatus() {
        return status;
    }

    public int getAnime_id() {
        return anime_id;
    }
}
