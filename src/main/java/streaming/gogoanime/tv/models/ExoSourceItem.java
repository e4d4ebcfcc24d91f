package streaming.gogoanime.tv.models;

/**
 * One stream source of the ExoData JSON; file is the address of its HLS playlist.
 */
public class ExoSourceItem {
    /**
     * When Gson maps the ExoData JSON, this field's name must match the key "file".
     */
    private final String file;

    public ExoSourceItem(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }
}
