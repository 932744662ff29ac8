package shared;

import app.theme.colors.AppThemeKt;
import kotlin.jvm.functions.Function0;

/** A shared value factory picked by kind: 5 is the dark palette. */
public final class IndexedEntry implements Function0<Object> {
    private final int kind;

    public IndexedEntry(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return AppThemeKt.getDarkAppColors();
    }
}
