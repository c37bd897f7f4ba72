package listener;

/**
 * Listens to the paint view's zoom.
 */
public interface ImageScaleListener {
}
