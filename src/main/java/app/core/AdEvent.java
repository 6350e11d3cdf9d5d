/*
 * Carries only a slot key. Every getter returns that same key, so a listener gets the same value
 * whichever name it reads.
 */
package app.core;

/**
 * An ad event of one slot. The screens read the slot key under several names.
 */
public class AdEvent {
    private final String key;

    public AdEvent(String key) {
        this.key = key;
    }

    public String getAdKey() {
        return key;
    }

    public String getId() {
        return key;
    }

    public String getPlacementName() {
        return key;
    }

    public String getAdId() {
        return key;
    }

    public String getAction() {
        return key;
    }
}
