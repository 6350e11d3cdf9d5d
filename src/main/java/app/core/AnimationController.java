package app.core;

/**
 * The timer under the name the animation screens use: start(delay, period, listener) and stop().
 */
public class AnimationController extends CountdownTimer {
}
