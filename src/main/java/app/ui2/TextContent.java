/*
 * Content lambda that, when invoked with a Composer and a changed Integer, passes text and
 * colors.subText to s1_2.b. Kind 0 does only that. Any other kind adds a modifier and more
 * arguments, then calls c_2.b with a modifier from the layout c_2.l(…, 4) and finally
 * drawableIcon(0).
 */
package app.ui2;

import app.theme.colors.AppColors;
import kotlin.Unit;
import w.c_2;
import kotlin.jvm.functions.Function2;
import K.s1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import p2.f;

public final class TextContent implements Function2<Object, Object, Object> {
    public final int kind;
    public final AppColors colors;
    public final String text;

    public TextContent(String text, AppColors colors, int kind) {
        this.kind = kind;
        this.text = text;
        this.colors = colors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // Work is skipped only when the low two bits of the changed value equal 2 and the
                // composer reports it may skip. In that case skipToGroupEnd keeps the group
                // structure intact without emitting anything.
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    s1_2.b(this.text, null, this.colors.subText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The replaceable group is opened and closed whether or not text is null, so
                    // the start and end calls stay paired. A null text only leaves the group
                    // empty, and the calls after it still run.
                    composer.startReplaceableGroup(-562521286);
                    Modifier emptyModifier = Modifier.Companion;
                    if (this.text != null) {
                        long textColor = this.colors.subText;
                        long fontSize = f.y(14);
                        Modifier maxWidthModifier = androidx.compose.foundation.layout.c_2.m(emptyModifier, 160);
                        s1_2.b(this.text, maxWidthModifier, textColor, fontSize, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 3120, 3120, 120816);
                    }
                    composer.endReplaceableGroup();
                    c_2.b(composer, androidx.compose.foundation.layout.c_2.l(emptyModifier, 4));
                    ComposeWidgetsKt.drawableIcon(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
