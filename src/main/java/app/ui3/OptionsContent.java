/*
 * Draws one of five minute pickers around a shared N.e0_2 minutes state. Kinds 0, 1 and 3 draw a
 * TimePickerKt.ClockDial, and kind 2 and the default draw a TimePickerKt.TimeField. Each branch
 * reads the current count, gets an IndexSelector setter kept by the composer, and passes both to
 * the picker, so a pick flows back through IndexSelector into the same minutes state. The only
 * differences between branches are the labels, bounds and flag words.
 */
package app.ui3;

import androidx.compose.foundation.layout.c_2;
import app.prefs.LimitOptions;
import app.prefs.PickerRanges;
import app.prefs.UsageTracker;
import widget.TodayWidgetViewsKt;
import app.ui2.TimePickerKt;

/**
 * This is picker content chosen by kind. Each branch shows the current value of minutes and a
 * cached IndexSelector that writes picks back into it.
 */
public final class OptionsContent implements O5.e_2 {
    /**
     * 0 to 3 choose explicit branches. Any other value takes the TimeField branch that can rebuild
     * its setter.
     */
    public final int kind;
    public final N.e0_2 minutes;

    public OptionsContent(N.e0_2 minutes, int kind) {
        this.kind = kind;
        this.minutes = minutes;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                N.p_2 composer = (N.p_2) p1;
                // When the low two bits of p2 are exactly 2 (a p2 of 6 gives 6 & 3 = 2) and
                // composer.D() is true, the branch calls composer.R() and draws nothing.
                if ((((Number) p2).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    N.e0_2 countSource = this.minutes;
                    // count is read before the setter is fetched, so the dial's first argument is
                    // the value at the start of this call.
                    int count = countSource.d();
                    // Between X with this fixed key and q(false), M returns the value kept at this
                    // spot. Only when that value is the N.l_2.a marker is a new IndexSelector
                    // built and stored with h0. Otherwise the earlier setter is reused.
                    composer.X(1008009845);
                    Object cachedValue = composer.M();
                    if (cachedValue == N.l_2.a) {
                        cachedValue = new IndexSelector(countSource, 0);
                        composer.h0(cachedValue);
                    }
                    O5.c_2 callback = (O5.c_2) cachedValue;
                    composer.q(false);
                    // The label reads minutes again rather than reusing count.
                    String label = UsageTracker.Companion.formatMinutes(countSource.d());
                    androidx.compose.ui.Modifier modifier = c_2.c(Z.l_2.a, 1.0f);
                    // The dial receives PickerRanges.range and its b field as two separate
                    // arguments.
                    T5.h_2 intRange = PickerRanges.range;
                    TimePickerKt.ClockDial(count, callback, label, modifier, intRange.b, intRange, null, null, null, composer, 199728, 896);
                }
                return B5.o_2.a;
            case 1:
                N.p_2 composer2 = (N.p_2) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer2.D()) {
                    composer2.R();
                } else {
                    N.e0_2 countSource2 = this.minutes;
                    int count2 = countSource2.d();
                    composer2.X(291432252);
                    Object cachedValue2 = composer2.M();
                    if (cachedValue2 == N.l_2.a) {
                        // Every branch passes its own kind to IndexSelector. Kinds 0 to 7 all
                        // write the Integer unchanged, so the number chosen does not change what a
                        // pick does.
                        cachedValue2 = new IndexSelector(countSource2, 1);
                        composer2.h0(cachedValue2);
                    }
                    O5.c_2 callback2 = (O5.c_2) cachedValue2;
                    composer2.q(false);
                    // Minutes are scaled to milliseconds for this label; 90 minutes gives 90 *
                    // 60000L = 5400000. The long literal keeps large counts from overflowing int.
                    String label2 = TodayWidgetViewsKt.formatDuration(countSource2.d() * 60000L);
                    androidx.compose.ui.Modifier modifier2 = c_2.c(Z.l_2.a, 1.0f);
                    // This dial uses fixed bounds 1440 and T5.h_2(5, 1440, 1), a string resource
                    // formatted with one empty argument and then passed through W5.e_2.D0, and the
                    // LimitOptions values and labels. LimitOptions.stability is shifted into the
                    // top byte of the flag word.
                    TimePickerKt.ClockDial(count2, callback2, label2, modifier2, 1440, new T5.h_2(5, 1440, 1), W5.e_2.D0(W5.f.N(2131755883, new Object[]{""}, composer2)).toString(), LimitOptions.values, LimitOptions.labels, composer2, LimitOptions.stability << 24 | 0x36c30, 0);
                }
                return B5.o_2.a;
            case 2:
                N.p_2 composer3 = (N.p_2) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer3.D()) {
                    composer3.R();
                } else {
                    N.e0_2 countSource3 = this.minutes;
                    int count3 = countSource3.d();
                    composer3.X(291395420);
                    Object cachedValue3 = composer3.M();
                    if (cachedValue3 == N.l_2.a) {
                        cachedValue3 = new IndexSelector(countSource3, 2);
                        composer3.h0(cachedValue3);
                    }
                    O5.c_2 callback3 = (O5.c_2) cachedValue3;
                    composer3.q(false);
                    // TimeField gets only the count, the setter and a modifier. No label or bounds
                    // are passed.
                    TimePickerKt.TimeField(count3, callback3, c_2.c(Z.l_2.a, 1.0f), composer3, 432);
                }
                return B5.o_2.a;
            case 3:
                N.p_2 composer4 = (N.p_2) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer4.D()) {
                    composer4.R();
                } else {
                    N.e0_2 countSource4 = this.minutes;
                    int count4 = countSource4.d();
                    composer4.X(-468283869);
                    Object cachedValue4 = composer4.M();
                    if (cachedValue4 == N.l_2.a) {
                        // This branch builds kind 6 rather than 3. It behaves the same as any
                        // Integer-writing kind.
                        cachedValue4 = new IndexSelector(countSource4, 6);
                        composer4.h0(cachedValue4);
                    }
                    O5.c_2 callback4 = (O5.c_2) cachedValue4;
                    composer4.q(false);
                    // The bounds here are fixed at 120 and T5.h_2(5, 120, 1), with four literal
                    // tick labels. The label comes from formatMinutes, as in kind 0.
                    TimePickerKt.ClockDial(count4, callback4, UsageTracker.Companion.formatMinutes(countSource4.d()), c_2.c(Z.l_2.a, 1.0f), 120, new T5.h_2(5, 120, 1), null, null, C5.l_2.b0(new String[]{"0", "30m", "1h", "90m"}), composer4, 805530672, 384);
                }
                return B5.o_2.a;
            default:
                N.p_2 composer5 = (N.p_2) p1;
                if ((((Number) p2).intValue() & 3) == 2 && composer5.D()) {
                    composer5.R();
                } else {
                    N.e0_2 countSource5 = this.minutes;
                    int count5 = countSource5.d();
                    composer5.X(-468297309);
                    // Unlike the other branches, a true result from composer5.f(countSource5) also
                    // forces a new IndexSelector. The setter is then rebuilt whenever that check
                    // reports a change, not only when the slot is empty.
                    boolean changed = composer5.f(countSource5);
                    Object cachedValue5 = composer5.M();
                    if (changed || cachedValue5 == N.l_2.a) {
                        cachedValue5 = new IndexSelector(countSource5, 7);
                        composer5.h0(cachedValue5);
                    }
                    O5.c_2 callback5 = (O5.c_2) cachedValue5;
                    composer5.q(false);
                    TimePickerKt.TimeField(count5, callback5, c_2.c(Z.l_2.a, 1.0f), composer5, 384);
                }
                return B5.o_2.a;
        }
    }
}
