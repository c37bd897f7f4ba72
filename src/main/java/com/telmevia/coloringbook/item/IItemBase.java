package com.telmevia.coloringbook.item;

/**
 * A catalogue file's content, with the version it was published under.
 */
public interface IItemBase extends Cloneable {
    /**
     * May be null; Themes always returns null.
     */
    String getVersion();
}
