/*
 * Empty AdEventListener, so a subclass overrides only the events it needs.
 */
package app.core;

public class AdEventAdapter implements AdEventListener {
    @Override
    public void onAdClose(AdEvent event) {
    }

    @Override
    public void onAdLoaded(AdEvent event) {
    }

    @Override
    public void onAdShow(AdEvent event) {
    }

    @Override
    public void onAdFailed(AdEvent event) {
    }
}
