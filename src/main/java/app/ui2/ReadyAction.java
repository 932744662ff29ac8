/*
 * Changes a shared MutableIntState according to kind: 0 sets it to 1, 1 sets it to 2, 4 sets it to
 * -1, 2 subtracts one, and 3 subtracts one only while the value is above -1. Any other kind saves
 * the current value through BlockStore.INSTANCE.edit with a SettingWriter(count, 2).
 */
package app.ui2;

import app.prefs.BlockStore;
import app.prefs.SettingWriter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableIntState;

public final class ReadyAction implements Function0<Object> {
    public final int kind;
    public final MutableIntState counter;

    public ReadyAction(MutableIntState counter, int kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.counter.setIntValue(1);
                return unit;
            case 1:
                this.counter.setIntValue(2);
                return unit;
            case 2:
                this.counter.setIntValue(this.counter.getIntValue() - 1);
                return unit;
            case 3:
                // Floors the count at -1: from 0 it goes to -1, and at -1 it stays, while kind 2
                // keeps going to -2 and below.
                if (this.counter.getIntValue() > -1) {
                    this.counter.setIntValue(this.counter.getIntValue() - 1);
                }
                return unit;
            case 4:
                this.counter.setIntValue(-1);
                return unit;
            default:
                int count = this.counter.getIntValue();
                BlockStore.INSTANCE.edit(new SettingWriter(count, 2), true);
                return unit;
        }
    }
}
