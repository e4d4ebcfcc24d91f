/*
 * Immutable summary of a title, holding title, slug, poster and release strings set once and read
 * through getters.
 */
package streaming.gogoanime.tv.models;

public class AnimeItem {
    /**
     * Release is kept as plain text and never parsed.
     */
    private final String title, slug, poster,released;

    public AnimeItem(String title, String slug, String poster, String released) {
        this.title = title;
        this.slug = slug;
        this.poster = poster;
        this.released = released;
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    public String getPoster() {
        return poster;
    }

    public String getReleased() {
        return released;
    }
}
