/*
 * Immutable holder of a referer string and two ExoSourceItem lists, sources and sources_bk, each
 * stored by reference exactly as the constructor receives them.
 */
package streaming.gogoanime.tv.models;

import java.util.List;

public class ExoData {
    private final String Referer;
    private final List<ExoSourceItem> sources;
    private final List<ExoSourceItem> sources_bk;

    public ExoData(String referer, List<ExoSourceItem> sources, List<ExoSourceItem> sources_bk) {
        Referer = referer;
        this.sources = sources;
        this.sources_bk = sources_bk;
    }

    public String getReferer() {
        return Referer;
    }

    public List<ExoSourceItem> getSources() {
        return sources;
    }

    public List<ExoSourceItem> getSources_bk() {
        return sources_bk;
    }
}
