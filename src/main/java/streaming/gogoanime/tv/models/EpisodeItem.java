/*
 * Immutable episode entry of number, type and slug, all strings; number stays text and is never
 * parsed.
 */
package streaming.gogoanime.tv.models;

public class EpisodeItem {
    private final String number, type, slug;

    public EpisodeItem(String number, String type, String slug) {
        this.number = number;
        this.type = type;
        this.slug = slug;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getSlug() {
        return slug;
    }
}
