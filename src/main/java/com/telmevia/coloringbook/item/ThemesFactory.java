/*
 * Lazily created singleton holding the theme list; setThemes stores the caller's list and shuffles
 * it in place, so the caller sees the new order too, and a null list throws.
 */
package com.telmevia.coloringbook.item;

import java.util.Collections;
import java.util.List;

public class ThemesFactory {
    public static ThemesFactory instance;
    public List<Themes> themes;

    public synchronized static ThemesFactory getInstance() {
        if (instance == null) {
            instance = new ThemesFactory();
        }
        return instance;
    }

    public List<Themes> getThemes() {
        return this.themes;
    }

    public void setThemes(List<Themes> themes) {
        this.themes = themes;
        Collections.shuffle(themes);
    }
}
