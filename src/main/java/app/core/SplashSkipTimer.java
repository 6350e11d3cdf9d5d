/*
 * Countdown callback that tells the caller the splash has closed when the post-click timer fires;
 * the elapsed time is ignored.
 */
package app.core;

public class SplashSkipTimer implements CountdownListener {

    public final SplashInteractionListener interactionListener;

    public SplashSkipTimer(SplashInteractionListener splashInteractionListener) {
        this.interactionListener = splashInteractionListener;
    }

    @Override
    public void onTick(long elapsed) {
        AdCallback adCallback = this.interactionListener.loadListener.callback;
        if (adCallback != null) {
            adCallback.onAdClose();
        }
    }
}
