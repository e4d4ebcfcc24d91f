package streaming.gogoanime.tv.models;

/**
 * A genre, type or status of a title: its label and the link of the page that lists its titles.
 */
public class MyItem {
    /**
     * link is kept as given; for a genre it is the full page URL.
     */
    private final String name, link;

    public MyItem(String name, String link) {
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
