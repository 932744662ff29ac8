package app.theme.presets;

import app.theme.colors.AppColors;
import app.theme.colors.AppThemeKt;
import kotlin.jvm.functions.Function0;

/** A palette factory (the theme's default for LocalAppColors): kind 0 is the light palette. */
public final class Palette implements Function0<AppColors> {
    private final int kind;

    public Palette(int kind) {
        this.kind = kind;
    }

    @Override
    public AppColors invoke() {
        return AppThemeKt.getDefaultAppColors();
    }
}
