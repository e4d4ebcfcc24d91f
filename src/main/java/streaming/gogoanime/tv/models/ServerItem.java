package streaming.gogoanime.tv.models;

/**
 * One playback server of an episode: its label and the embed link the web player opens.
 */
public class ServerItem {
    private final String name, link;

    public ServerItem(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
