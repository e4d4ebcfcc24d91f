package streaming.gogoanime.tv.models;

/**
 * One playback server of an episode: its label and the embed link the web player opens.
 */
public class ServerItem extends MyItem {

    /**
     * Same fields as MyItem: getName is the label, getLink the embed link.
     */
    public ServerItem(String name, String link) {
        super(name, link);
    }
}
