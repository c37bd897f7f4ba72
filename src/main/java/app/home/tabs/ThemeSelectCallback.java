/*
 * Holds the ThemesFragment it was created for and serves as the themes adapter's selection
 * listener.
 */
package app.home.tabs;

import app.listing.ThemesAdapter;

public final class ThemeSelectCallback implements ThemesAdapter.ThemeSelectionListener {
 public final ThemesFragment fragment;

 public ThemeSelectCallback(ThemesFragment fragment) {
  this.fragment = fragment;
 }
}
