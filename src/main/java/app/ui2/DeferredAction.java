/*
 * Holds the arguments of one of several composable calls and, when invoked with a Composer,
 * replays the call picked by kind: 0 is TimeField, 1 is sectionContent, 2 is titleText, 3 is
 * TimeRangeRow, 4 is RangeRow, and any other kind is SettingsList. The typed constructors fix kind
 * at 0, 1, 2 and 5, so kinds 3 and 4 can only be built through the first constructor. content and
 * extra are untyped, so each case casts them to what its target needs. A kind that does not match
 * the stored objects fails with a ClassCastException when invoked.
 */
package app.ui2;

import app.ui.UiUtils;
import app.ui3.PrayerScreens;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class DeferredAction implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object content;
    public final Object extra;
    public final int flags;
    public final int value;

    /**
     * General form for any kind; extra must be a Lambda here, and the caller must choose content
     * and extra to fit the chosen case, e.g. kind 3 needs an Integer content and a Function2
     * extra.
     */
    public DeferredAction(int value, int flags, Object content, Lambda extra, int unused, int kind) {
        this.kind = kind;
        this.value = value;
        this.flags = flags;
        this.content = content;
        this.extra = extra;
    }

    public DeferredAction(int value, Function1<Object, Object> callback, Modifier modifier, int flags) {
        this.kind = 0;
        this.value = value;
        this.content = callback;
        this.extra = modifier;
        this.flags = flags;
    }

    public DeferredAction(Modifier modifier, ComposableLambda composableLambda, int value, int flags) {
        this.kind = 1;
        this.extra = modifier;
        this.content = composableLambda;
        this.value = value;
        this.flags = flags;
    }

    public DeferredAction(String text, Modifier modifier, int value, int flags) {
        this.kind = 2;
        this.content = text;
        this.extra = modifier;
        this.value = value;
        this.flags = flags;
    }

    public DeferredAction(List items, int value, Function1<Object, Object> callback, int flags) {
        this.kind = 5;
        this.extra = items;
        this.value = value;
        this.content = callback;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // For TimeField the stored flags carry the changed bits, and the lowest bit is
                // forced on before updateChangedFlags.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TimePickerKt.TimeField(this.value, (Function1) this.content, (Modifier) this.extra, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // In kinds 1 and 2 the roles swap: value supplies the changed bits, and flags is
                // passed as the last argument after them.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                ComposeWidgetsKt.sectionContent((Modifier) this.extra, (ComposableLambda) this.content, composer, changed, this.flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                ComposeWidgetsKt.titleText((String) this.content, (Modifier) this.extra, composer, changed, this.flags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Kinds 3 and 4 ignore the stored bits and pass updateChangedFlags(3073); value
                // and flags go in as the first two plain arguments.
                int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
                PrayerScreens.TimeRangeRow(this.value, this.flags, (Integer) this.content, (Function2) this.extra, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
                PrayerScreens.RangeRow(this.value, this.flags, (Function2) this.content, (Function0) this.extra, composer, changed);
                return Unit.INSTANCE;
            }
            // Reached for kind 5 and for any kind outside 0 to 4; extra must be a List and content
            // a Function1.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UiUtils.SettingsList((List) this.extra, this.value, (Function1) this.content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
