/*
 * Immutable record for one episode: its title, the next, previous and parent entries as EpisodeN
 * values, and a list of ServerItem.
 */
package streaming.gogoanime.tv.models;

import java.util.List;

public class EpisodeData {
    private final String title;
    /**
     * Stored as passed; no null checks, so a missing neighbour simply reads back as null.
     */
    private final EpisodeN next, previous, anime;
    private final List<ServerItem> servers;

    public EpisodeData(String title, EpisodeN next, EpisodeN previous, EpisodeN anime, List<ServerItem> servers) {
        this.title = title;
        this.next = next;
        this.previous = previous;
        this.anime = anime;
        this.servers = servers;
    }

    public String getTitle() {
        return title;
    }

    public EpisodeN getNext() {
        return next;
    }

    public EpisodeN getPrevious() {
        return previous;
    }

    public EpisodeN getAnime() {
        return anime;
    }

    public List<ServerItem> getServers() {
        return servers;
    }
}
