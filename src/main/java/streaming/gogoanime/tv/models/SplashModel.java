/*
 * Immutable bundle of settings: five flags, ten strings, two ints and two UnitItem lists. One long
 * constructor fills them and plain getters read them back. Many parameters share a type, so a
 * swapped argument still compiles and silently lands in the wrong field.
 */
package streaming.gogoanime.tv.models;

import java.util.List;

public class SplashModel {
    private final boolean appActive, btnActive, skip,
            ads_allowed,exo;
    /**
     * The constructor takes these ten strings in the same order they are declared here; reordering
     * one side means reordering the other.
     */
    private final String package_name, network, message, btnLabel, btnLink,
            home_api, exo_link,eps_link, recent_link,one_signal_id;
    private final int counter,timer;
    /**
     * Kept by reference, and the getters return the same lists, so a caller that edits one changes
     * this object's contents.
     */
    private final List<UnitItem> fan_units, max_units;

    /**
     * Order is five booleans, ten strings, two ints, then two lists, each group in field
     * declaration order.
     */
    public SplashModel(boolean appActive, boolean btnActive, boolean skip, boolean ads_allowed, boolean exo, String package_name, String network, String message, String btnLabel, String btnLink, String home_api, String exo_link, String eps_link, String recent_link, String one_signal_id, int counter, int timer, List<UnitItem> fan_units, List<UnitItem> max_units) {
        this.appActive = appActive;
        this.btnActive = btnActive;
        this.skip = skip;
        this.ads_allowed = ads_allowed;
        this.exo = exo;
        this.package_name = package_name;
        this.network = network;
        this.message = message;
        this.btnLabel = btnLabel;
        this.btnLink = btnLink;
        this.home_api = home_api;
        this.exo_link = exo_link;
        this.eps_link = eps_link;
        this.recent_link = recent_link;
        this.one_signal_id = one_signal_id;
        this.counter = counter;
        this.timer = timer;
        this.fan_units = fan_units;
        this.max_units = max_units;
    }

    public boolean isAppActive() {
        return appActive;
    }

    public boolean isBtnActive() {
        return btnActive;
    }

    public boolean isSkip() {
        return skip;
    }

    public boolean isAds_allowed() {
        return ads_allowed;
    }

    public boolean isExo() {
        return exo;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getNetwork() {
        return network;
    }

    public String getMessage() {
        return message;
    }

    public String getBtnLabel() {
        return btnLabel;
    }

    public String getBtnLink() {
        return btnLink;
    }

    public String getHome_api() {
        return home_api;
    }

    public String getExo_link() {
        return exo_link;
    }

    public String getEps_link() {
        return eps_link;
    }

    public String getRecent_link() {
        return recent_link;
    }

    public String getOne_signal_id() {
        return one_signal_id;
    }

    public int getCounter() {
        return counter;
    }

    public int getTimer() {
        return timer;
    }

    /**
     * Shares its name with the "fan_units" preference file, where ManagerAD.getFanUnit reads a
     * single UnitItem as JSON under a key.
     */
    public List<UnitItem> getFan_units() {
        return fan_units;
    }

    public List<UnitItem> getMax_units() {
        return max_units;
    }
}
