/*
 * AdManager gets the shared instance from ServiceManager's registry. It puts a holder here when a
 * load finishes and removes it once the ad is shown or the slot is released.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The loaded ads that are not shown yet, one per slot key. A provider removes a one-shot ad once it
 * has shown it.
 */
public class AdEventManager {
    private final Map<String, AdHolder> ready = new HashMap<>();

    public void put(AdHolder holder) {
        ready.put(holder.config.key, holder);
    }

    public AdHolder get(String key) {
        return ready.get(key);
    }

    public void remove(AdHolder holder) {
        // The two-argument remove leaves the entry alone when a newer holder has taken the key.
        ready.remove(holder.config.key, holder);
    }
}
