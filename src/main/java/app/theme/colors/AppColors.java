/*
 * Holds one immutable set of theme colors: a dark flag plus 29 named colors, each stored as a
 * long. The constructor fills the fields in declaration order, and equals, hashCode and toString
 * walk the same fields in the same order. Color fields are compared and printed through
 * ColorValues, while the hash folds their raw long values. Adding a color means updating the field
 * list, constructor, equals, hashCode and toString together.
 */
package app.theme.colors;

import graphics.ColorValues;

public final class AppColors {
    /**
     * Compared first in equals and used as the hash seed, so a light set and a dark set with
     * identical colors never compare equal.
     */
    public final boolean dark;
    /**
     * All public and final, each assigned exactly once in the constructor; callers read them
     * directly rather than through accessors.
     */
    public final long bg, glowA, glowB, glass, borderTop, borderBottom, track, bubble, onBubble,
            navGlass, sheet, ink, onInk, text, subText, accent, onAccent, accentSoft, streak, good,
            danger, shadow, lime, hero, onHero, subText2, chip, segment, switchOff;

    /**
     * Returns the same value as the public danger field; it is the only field that also has a
     * getter.
     */
    public final long getDanger() {
        return this.danger;
    }

    /**
     * Arguments are positional and all but the first are long, so swapping two colors still
     * compiles and silently assigns the wrong field. No value is checked; any long is stored as
     * given.
     */
    public AppColors(boolean dark, long bg, long glowA, long glowB, long glass, long borderTop,
            long borderBottom, long track, long bubble, long onBubble, long navGlass, long sheet,
            long ink, long onInk, long text, long subText, long accent, long onAccent,
            long accentSoft, long streak, long good, long danger, long shadow, long lime,
            long hero, long onHero, long subText2, long chip, long segment, long switchOff) {
        this.dark = dark;
        this.bg = bg;
        this.glowA = glowA;
        this.glowB = glowB;
        this.glass = glass;
        this.borderTop = borderTop;
        this.borderBottom = borderBottom;
        this.track = track;
        this.bubble = bubble;
        this.onBubble = onBubble;
        this.navGlass = navGlass;
        this.sheet = sheet;
        this.ink = ink;
        this.onInk = onInk;
        this.text = text;
        this.subText = subText;
        this.accent = accent;
        this.onAccent = onAccent;
        this.accentSoft = accentSoft;
        this.streak = streak;
        this.good = good;
        this.danger = danger;
        this.shadow = shadow;
        this.lime = lime;
        this.hero = hero;
        this.onHero = onHero;
        this.subText2 = subText2;
        this.chip = chip;
        this.segment = segment;
        this.switchOff = switchOff;
    }

    /**
     * The class is final, so instanceof cannot admit a subclass, and the check stays symmetric.
     */
    @Override
    public final boolean equals(Object other) {
        // Same reference means every field matches, so the field-by-field comparison is skipped.
        if (this == other)
            return true;
        // A null argument fails instanceof, so equals(null) returns false instead of throwing.
        if (!(other instanceof AppColors))
            return false;
        AppColors that = (AppColors) other;

        // The && chain stops at the first field that differs; dark uses plain ==, and every color
        // goes through ColorValues.equal.
        return (this.dark == that.dark)
                && ColorValues.equal(this.bg, that.bg)
                && ColorValues.equal(this.glowA, that.glowA)
                && ColorValues.equal(this.glowB, that.glowB)
                && ColorValues.equal(this.glass, that.glass)
                && ColorValues.equal(this.borderTop, that.borderTop)
                && ColorValues.equal(this.borderBottom, that.borderBottom)
                && ColorValues.equal(this.track, that.track)
                && ColorValues.equal(this.bubble, that.bubble)
                && ColorValues.equal(this.onBubble, that.onBubble)
                && ColorValues.equal(this.navGlass, that.navGlass)
                && ColorValues.equal(this.sheet, that.sheet)
                && ColorValues.equal(this.ink, that.ink)
                && ColorValues.equal(this.onInk, that.onInk)
                && ColorValues.equal(this.text, that.text)
                && ColorValues.equal(this.subText, that.subText)
                && ColorValues.equal(this.accent, that.accent)
                && ColorValues.equal(this.onAccent, that.onAccent)
                && ColorValues.equal(this.accentSoft, that.accentSoft)
                && ColorValues.equal(this.streak, that.streak)
                && ColorValues.equal(this.good, that.good)
                && ColorValues.equal(this.danger, that.danger)
                && ColorValues.equal(this.shadow, that.shadow)
                && ColorValues.equal(this.lime, that.lime)
                && ColorValues.equal(this.hero, that.hero)
                && ColorValues.equal(this.onHero, that.onHero)
                && ColorValues.equal(this.subText2, that.subText2)
                && ColorValues.equal(this.chip, that.chip)
                && ColorValues.equal(this.segment, that.segment)
                && ColorValues.equal(this.switchOff, that.switchOff);
    }

    /**
     * Folds fields in declaration order as result = 31 * result + hash(field); int overflow simply
     * wraps, which Java defines, so it never throws.
     */
    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false; with dark false and bg 0 the
        // next step yields 31 * 1237 + 0 = 38347.
        int result = Boolean.hashCode(this.dark);
        // Long.hashCode(x) is (int)(x ^ (x >>> 32)), so both halves of the 64-bit value affect the
        // hash.
        result = 31 * result + Long.hashCode(this.bg);
        result = 31 * result + Long.hashCode(this.glowA);
        result = 31 * result + Long.hashCode(this.glowB);
        result = 31 * result + Long.hashCode(this.glass);
        result = 31 * result + Long.hashCode(this.borderTop);
        result = 31 * result + Long.hashCode(this.borderBottom);
        result = 31 * result + Long.hashCode(this.track);
        result = 31 * result + Long.hashCode(this.bubble);
        result = 31 * result + Long.hashCode(this.onBubble);
        result = 31 * result + Long.hashCode(this.navGlass);
        result = 31 * result + Long.hashCode(this.sheet);
        result = 31 * result + Long.hashCode(this.ink);
        result = 31 * result + Long.hashCode(this.onInk);
        result = 31 * result + Long.hashCode(this.text);
        result = 31 * result + Long.hashCode(this.subText);
        result = 31 * result + Long.hashCode(this.accent);
        result = 31 * result + Long.hashCode(this.onAccent);
        result = 31 * result + Long.hashCode(this.accentSoft);
        result = 31 * result + Long.hashCode(this.streak);
        result = 31 * result + Long.hashCode(this.good);
        result = 31 * result + Long.hashCode(this.danger);
        result = 31 * result + Long.hashCode(this.shadow);
        result = 31 * result + Long.hashCode(this.lime);
        result = 31 * result + Long.hashCode(this.hero);
        result = 31 * result + Long.hashCode(this.onHero);
        result = 31 * result + Long.hashCode(this.subText2);
        result = 31 * result + Long.hashCode(this.chip);
        result = 31 * result + Long.hashCode(this.segment);
        result = 31 * result + Long.hashCode(this.switchOff);
        return result;
    }

    /**
     * Builds a text of the form AppColors(dark=false, bg=..., ...), listing fields in declaration
     * order, with each color rendered by ColorValues.format.
     */
    @Override
    public final String toString() {
        // The builder starts with the class name and the first label, so the dark flag is appended
        // without a leading comma.
        StringBuilder sb = new StringBuilder("AppColors(dark=");
        sb.append(this.dark);
        sb.append(", bg=");
        // Colors go through ColorValues.format rather than being appended as raw longs.
        sb.append(ColorValues.format(this.bg));
        sb.append(", glowA=");
        sb.append(ColorValues.format(this.glowA));
        sb.append(", glowB=");
        sb.append(ColorValues.format(this.glowB));
        sb.append(", glass=");
        sb.append(ColorValues.format(this.glass));
        sb.append(", borderTop=");
        sb.append(ColorValues.format(this.borderTop));
        sb.append(", borderBottom=");
        sb.append(ColorValues.format(this.borderBottom));
        sb.append(", track=");
        sb.append(ColorValues.format(this.track));
        sb.append(", bubble=");
        sb.append(ColorValues.format(this.bubble));
        sb.append(", onBubble=");
        sb.append(ColorValues.format(this.onBubble));
        sb.append(", navGlass=");
        sb.append(ColorValues.format(this.navGlass));
        sb.append(", sheet=");
        sb.append(ColorValues.format(this.sheet));
        sb.append(", ink=");
        sb.append(ColorValues.format(this.ink));
        sb.append(", onInk=");
        sb.append(ColorValues.format(this.onInk));
        sb.append(", text=");
        sb.append(ColorValues.format(this.text));
        sb.append(", subText=");
        sb.append(ColorValues.format(this.subText));
        sb.append(", accent=");
        sb.append(ColorValues.format(this.accent));
        sb.append(", onAccent=");
        sb.append(ColorValues.format(this.onAccent));
        sb.append(", accentSoft=");
        sb.append(ColorValues.format(this.accentSoft));
        sb.append(", streak=");
        sb.append(ColorValues.format(this.streak));
        sb.append(", good=");
        sb.append(ColorValues.format(this.good));
        sb.append(", danger=");
        sb.append(ColorValues.format(this.danger));
        sb.append(", shadow=");
        sb.append(ColorValues.format(this.shadow));
        sb.append(", lime=");
        sb.append(ColorValues.format(this.lime));
        sb.append(", hero=");
        sb.append(ColorValues.format(this.hero));
        sb.append(", onHero=");
        sb.append(ColorValues.format(this.onHero));
        sb.append(", subText2=");
        sb.append(ColorValues.format(this.subText2));
        sb.append(", chip=");
        sb.append(ColorValues.format(this.chip));
        sb.append(", segment=");
        sb.append(ColorValues.format(this.segment));
        sb.append(", switchOff=");
        sb.append(ColorValues.format(this.switchOff));
        // Closes the parenthesis opened in the builder's initial text.
        sb.append(")");
        return sb.toString();
    }

}
