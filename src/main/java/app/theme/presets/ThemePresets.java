/*
 * Holds two shared preset instances, created once when the class loads.
 */
package app.theme.presets;

import shared.IndexedEntry;

public final class ThemePresets {
    public static final Palette defaultPalette = new Palette(0);
    public static final IndexedEntry alternatePalette = new IndexedEntry(5);
}
