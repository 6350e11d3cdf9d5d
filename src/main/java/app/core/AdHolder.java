/*
 * An immutable record that AdManager's SlotCallback builds for each loaded ad. callback names the
 * load the ad came from, which AdManager compares on close.
 */
package app.core;

/**
 * A loaded ad with the slot it was loaded for, the ids of its request and the callback of that load.
 */
public class AdHolder {
    public final Object ad;
    public final AdManager.Slot config;
    public final String requestId;
    public final AdCallback callback;

    public AdHolder(Object ad, AdManager.Slot config, String requestId, AdCallback callback) {
        this.ad = ad;
        this.config = config;
        this.requestId = requestId;
        this.callback = callback;
    }
}
