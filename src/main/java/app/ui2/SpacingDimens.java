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
        return (float) Math.max(4, Math.round((((float) 16) * readScale(composer)) / 4.0f) * 4);
    }

    public static final float getSpacing12(p_2 composer) {
        return (float) Math.max(4, Math.round((((float) 12) * readScale(composer)) / 4.0f) * 4);
    }

    public static final float getSpacing8(p_2 composer) {
        return (float) Math.max(4, Math.round((((float) 8) * readScale(composer)) / 4.0f) * 4);
    }

    public static final float getSpacing20(p_2 composer) {
        return (float) Math.max(4, Math.round((((float) 20) * readScale(composer)) / 4.0f) * 4);
    }

    public static final float getSpacing4(p_2 composer) {
        return (float) Math.max(4, Math.round((((float) 4) * readScale(composer)) / 4.0f) * 4);
    }

    public static final float getSpacing24(p_2 composer) {
        return (float) Math.max(4, Math.round((((float) 24) * readScale(composer)) / 4.0f) * 4);
    }
}
