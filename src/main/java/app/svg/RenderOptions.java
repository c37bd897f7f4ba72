package app.svg;

/**
 * Options for {@link SvgDocument#render}; the page is always rendered whole, so none are set.
 */
public final class RenderOptions {
}
