/*
 * Immutable entry of poster, title, episode and slug strings, set once in the constructor; episode
 * is text, not a number.
 */
package streaming.gogoanime.tv.models;

public class LatestItem {
    private final String poster, title, episode,slug;

    public LatestItem(String poster, String title, String episode, String slug) {
        this.poster = poster;
        this.title = title;
        this.episode = episode;
        this.slug = slug;
    }

    public String getPoster() {
        return poster;
    }

    public String getTitle() {
        return title;
    }

    public String getEpisode() {
        return episode;
    }

    public String getSlug() {
        return slug;
    }
}
