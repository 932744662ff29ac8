package app.ui3;

import app.prefs.Schedule;
import app.account.sync.CallbackAction;
import app.ui.ActionLambda;
import java.util.List;

public final class TimeRangeRowContent implements O5.e_2 {
	public final int kind;
    public final Object items;
	public final Object subtitle;
	public final B5.c_2 lazyValue;
	public final Schedule timeRange;
    public final Object onPick;
	public final N.a0_2 expandedState;

    /**
     * Kind 0 shows the full PrayerScreen when expandedState is true. Otherwise it shows the editor
     * for the range, but only when a range is set.
     */
    public TimeRangeRowContent(
            List items,
            O5.a_2 subtitle,
            O5.a_2 lazyValue,
            Schedule timeRange,
            O5.a_2 onPick,
            N.a0_2 expandedState
    ) {
        this.kind = 0;
        this.items = items;
        this.subtitle = subtitle;
        this.lazyValue = lazyValue;
        this.timeRange = timeRange;
        this.onPick = onPick;
        this.expandedState = expandedState;
    }

    /**
     * Kind 1 renders one schedule row, and its parameters land in fields with other names. items
     * is the minute formatter, subtitle goes to expandedState and parent goes to onPick. row must
     * not be null, because invoke dereferences it without a check.
     */
    public TimeRangeRowContent(
            Schedule row,
            O5.c_2 items,
            String key,
            O5.c_2 lazyValue,
            N.a0_2 subtitle,
            N.a0_2 parent
    ) {
        this.kind = 1;
        this.timeRange = row;
        this.items = items;
        this.subtitle = key;
        this.lazyValue = lazyValue;
        this.expandedState = subtitle;
        this.onPick = parent;
    }

	@Override
	public final Object invoke(Object o1, Object o2)
	{
		Object unit = B5.o_2.a;
		Object pickState = this.onPick;
		N.a0_2 expanded = this.expandedState;
		Object label = this.subtitle;
		Schedule range = this.timeRange;
		B5.c_2 lazyRef = this.lazyValue;
		Object row = this.items;
		switch (kind)
		{
			case 0:
			{
				N.p_2 composer = (N.p_2) o1;
				int changed = ((Number) o2).intValue();
				if ((changed & 3) == 2 && composer.D()) {
					composer.R();
				} else {
					List slots = PrayerScreens.prayerSlots;
					boolean z = ((Boolean) expanded.getValue()).booleanValue();
					// expandedState must hold a Boolean, because a null value fails on unboxing.
					if (z) {
						composer.X(946997522);
						PrayerScreens.PrayerScreen((List) row, (O5.a_2) label,
								(O5.a_2) lazyRef, composer, 0);
						composer.q(false);
					} else {
						// With no range set, nothing is drawn in this branch.
						if (range != null) {
							composer.X(-725493863);
							composer.V(947000834, range.getId());
							PrayerScreens.PrayerEditor(this.timeRange, (List) row, (O5.a_2) pickState,
									(O5.a_2) lazyRef, composer, 64);
							composer.q(false);
						} else {
							composer.X(-707690439);
						}
						composer.q(false);
					}
				}
				break;
			}
			default:
			{
				N.p_2 composer = (N.p_2) o1;
				final int changed = ((Number) o2).intValue();
				if ((changed & 3) == 2 && composer.D()) {
					composer.R();
				} else {
					List slots = PrayerScreens.prayerSlots;
					final int earlyMin = this.timeRange.getEarlyMin();
					final int startTime = timeRange.getStartMin();
					final int adjustedStart = earlyMin;
					// wrap the shifted start into a single day of minutes
					int calculatedStart = startTime - adjustedStart;
					// Java's % keeps the sign of the dividend, so adding 1440 and taking % again
					// maps negatives into 0..1439. For example, start 30 with early 60 gives -30,
					// which becomes 1410.
					calculatedStart = calculatedStart % 1440;
					calculatedStart = calculatedStart + 1440;
					calculatedStart = calculatedStart % 1440;

					final Integer startHour = calculatedStart;

					final O5.c_2 formatter = (O5.c_2) row;

					Object startFormatted = formatter.invoke(startHour);
					// The end minute is formatted as stored, without subtracting earlyMin.
					Object endFormatted = formatter.invoke(this.timeRange.getEndMin());
					String separator = " \u2013 ";
					String middleSeparator = " \u00b7 ";
					// label must be a String here. The text reads start, dash, end, dot, then the
					// label.
					final String schedule = startFormatted + separator + endFormatted + middleSeparator + (String) label;
					composer.X(-1731029043);
					final O5.c_2 toggleHandler = (O5.c_2) lazyRef;
					// The non-short-circuit | makes both checks run on every pass. The lambda is
					// rebuilt only when either check reports a change or M() returns N.l_2.a;
					// otherwise the stored one is reused.
					final boolean recompose = composer.f(toggleHandler) | composer.h(range);
					Object it = composer.M();
					if (recompose || it == N.l_2.a) {
						it = new ActionLambda(6, toggleHandler, range);
						composer.h0(it);
					}
					O5.a_2 onToggle = (O5.a_2) it;
					composer.q(false);
					composer.X(-1731028112);
					final Schedule recompose_2 = this.timeRange;
					// These two lambdas are keyed only on timeRange, so a new expandedState or
					// onPick alone does not replace them.
					final boolean recompose_4 = composer.h(recompose_2);
					it = composer.M();
					if (recompose_4 || it == N.l_2.a) {
						it = new SetValueAction(range, expanded, 1);
						composer.h0(it);
					}
					O5.a_2 toggleAction = (O5.a_2) it;
					composer.q(false);
					composer.X(-1731026877);
					final Schedule clickTarget = this.timeRange;
					final boolean editorSheet = composer.h(clickTarget);
					it = composer.M();
					if (editorSheet || it == N.l_2.a) {
						it = new CallbackAction(3, clickTarget, (N.a0_2) pickState);
						composer.h0(it);
					}
					O5.c_2 onPick = (O5.c_2) it;
					composer.q(false);
					final String title = this.timeRange.getName();
					final boolean enabled = this.timeRange.getEnabled();
					PrayerScreens.LabeledSwitchRow(this.timeRange.getCategory(), title, schedule, enabled, onToggle, toggleAction, onPick, composer, 0, 0);
				}
				break;
			}
		}
		return unit;
	}
}
