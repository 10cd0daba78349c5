package unnamed;

/**
 * Listener for the accelerate view's animation stages; subclasses override onAnimationEnd.
 */
public abstract class AnimStateListener extends AnimationListenerAdapter {
}
