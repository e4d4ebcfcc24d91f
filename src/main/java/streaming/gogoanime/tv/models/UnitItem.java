package streaming.gogoanime.tv.models;

/**
 * One ad unit of the remote config. Stored as JSON under its name in the "fan_units" or
 * "max_units" preferences; value is the unit or placement id, and active switches it on.
 */
public class UnitItem {
    private final String name, value;
    private final boolean active;

    /**
     * A unit missing from its list shows no ad, as AdsTest checks with both lists empty.
     */
    public UnitItem(String name, String value, boolean active) {
        this.name = name;
        this.value = value;
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isActive() {
        return active;
    }
}
