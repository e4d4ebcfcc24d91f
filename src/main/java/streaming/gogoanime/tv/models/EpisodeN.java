package streaming.gogoanime.tv.models;

/**
 * A page linked from an episode: the next or previous episode, or the title's page. The slug is
 * the link's href, relative to home_api.
 */
public class EpisodeN {
    private final String name, slug;

    public EpisodeN(String name, String slug) {
        this.name = name;
        this.slug = slug;
    }

    /**
     * EpisodesTest expects these with the leading "/", e.g. "/star-harbor-episode-3".
     */
    public String getSlug() {
        return slug;
    }
}
