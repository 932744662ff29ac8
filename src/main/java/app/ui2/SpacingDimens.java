package app.ui2;

import N.p_2;

public abstract class SpacingDimens {
    public static final float BASE_SIZE = 56.0f;

    /**
     * Reads the scale from the composer under LocalUiScale; the stored value must be a
     * Number.
     */
    public static final float readScale(p_2 composer) {
        return ((Number) composer.k(ComposeWidgetsKt.LocalUiScale)).floatValue();
    }

    // Scaled spacing, rounded to a multiple of 4 and never below 4.
    public static final float getSpacing16(p_2 composer) {
        // With scale 1.3: 16 * 1.3 = 20.8, / 4 = 5.2, rounds to 5, giving 20. With scale 0.1 the
        // result 0 is raised to 4.
        return (float) Math.max(4, Math.round((16f * readScale(composer)) / 4.0f) * 4);
    }

    public static final float getSpacing12(p_2 composer) {
        return (float) Math.max(4, Math.round((12f * readScale(composer)) / 4.0f) * 4);
    }

    public static final float getSpacing8(p_2 composer) {
        return (float) Math.max(4, Math.round((8f * readScale(composer)) / 4.0f) * 4);
    }

    public static final float getSpacing20(p_2 composer) {
        return (float) Math.max(4, Math.round((20f * readScale(composer)) / 4.0f) * 4);
    }

    public static final float getSpacing4(p_2 composer) {
        return (float) Math.max(4, Math.round((4f * readScale(composer)) / 4.0f) * 4);
    }

    public static final float getSpacing24(p_2 composer) {
        return (float) Math.max(4, Math.round((24f * readScale(composer)) / 4.0f) * 4);
    }
}
