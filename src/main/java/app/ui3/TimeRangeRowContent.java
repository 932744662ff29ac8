/*
 * Two schedule-related contents share one set of fields, and what each field means depends on
 * kind. Kind 0 shows PrayerScreens.PrayerScreen while expandedState holds true; otherwise it shows
 * PrayerScreens.PrayerEditor when timeRange is not null. Kind 1 formats a time-range subtitle,
 * builds three callbacks kept through composer.M and composer.h0, and passes them to
 * PrayerScreens.LabeledSwitchRow. Both kinds call only composer.R() when the low two bits of the
 * flags equal 2 and composer.D() is true.
 */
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

    public TimeRangeRowContent(
            List items,
            O5.a_2 onEdit,
            O5.a_2 onClose,
            Schedule editing,
            O5.a_2 onSaved,
            N.a0_2 showPrayers
    ) {
        // Kind 0 stores onEdit in subtitle, onClose in lazyValue, editing in timeRange, onSaved in
        // onPick and showPrayers in expandedState; editing may be null.
        this.kind = 0;
        this.items = items;
        this.subtitle = onEdit;
        this.lazyValue = onClose;
        this.timeRange = editing;
        this.onPick = onSaved;
        this.expandedState = showPrayers;
    }

    /**
     * Kind 1 renders one schedule row. Its fields hold other things than their names say: items is
     * the minute formatter, subtitle the days, expandedState the editing state and onPick the locked
     * state. range must not be null, because invoke dereferences it without a check.
     */
    public TimeRangeRowContent(
            Schedule range,
            O5.c_2 formatter,
            String days,
            O5.c_2 onDelete,
            N.a0_2 editing,
            N.a0_2 locked
    ) {
        this.kind = 1;
        this.timeRange = range;
        this.items = formatter;
        this.subtitle = days;
        this.lazyValue = onDelete;
        this.expandedState = editing;
        this.onPick = locked;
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
					// expandedState must hold a non-null Boolean, or unboxing throws
					// NullPointerException.
					boolean showList = ((Boolean) expanded.getValue()).booleanValue();
					if (showList) {
						composer.X(946997522);
						PrayerScreens.PrayerScreen((List) row, (O5.a_2) label,
								(O5.a_2) lazyRef, composer, 0);
						composer.q(false);
					} else {
						// With no schedule being edited, only composer.X and composer.q run and
						// nothing is drawn.
						if (range != null) {
							composer.X(-725493863);
							// The schedule id is passed to composer.V with a fixed key before the
							// editor is called.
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
					final int earlyMin = this.timeRange.getEarlyMin();
					final int startTime = timeRange.getStartMin();
					// wrap the shifted start into a single day of minutes
					int calculatedStart = startTime - earlyMin;
					// Java's % keeps the sign of the dividend, which is why the + 1440 step is
					// needed. Start 30 with earlyMin 60 gives -30, then -30, 1410 and finally
					// 1410. Start 1500 with earlyMin 0 gives 60.
					calculatedStart = calculatedStart % 1440;
					calculatedStart = calculatedStart + 1440;
					calculatedStart = calculatedStart % 1440;

					final Integer start = calculatedStart;

					final O5.c_2 formatter = (O5.c_2) row;

					Object startFormatted = formatter.invoke(start);
					// The end minute goes to formatter unchanged, with no earlyMin shift and no
					// wrapping.
					Object endFormatted = formatter.invoke(this.timeRange.getEndMin());
					String separator = " \u2013 ";
					String middleSeparator = " \u00b7 ";
					// If formatter returns "A" and "B" and label is "Mon", the text is "A – B ·
					// Mon".
					final String subtitleText = startFormatted + separator + endFormatted + middleSeparator + (String) label;
					composer.X(-1731029043);
					final O5.c_2 deleteHandler = (O5.c_2) lazyRef;
					// The non-short-circuit | makes composer.f and composer.h both run on every
					// pass.
					final boolean deleteChanged = composer.f(deleteHandler) | composer.h(range);
					Object it = composer.M();
					if (deleteChanged || it == N.l_2.a) {
						it = new ActionLambda(6, deleteHandler, range);
						composer.h0(it);
					}
					O5.a_2 onDelete = (O5.a_2) it;
					composer.q(false);
					composer.X(-1731028112);
					// onOpen and onSwitch are rebuilt only when composer.h(range) is true or the
					// sentinel comes back; expanded and pickState are not checked.
					final boolean openChanged = composer.h(range);
					it = composer.M();
					if (openChanged || it == N.l_2.a) {
						it = new SetValueAction(range, expanded, 1);
						composer.h0(it);
					}
					O5.a_2 onOpen = (O5.a_2) it;
					composer.q(false);
					composer.X(-1731026877);
					final boolean switchChanged = composer.h(range);
					it = composer.M();
					if (switchChanged || it == N.l_2.a) {
						// pickState must be an N.a0_2 here; in kind 1 it is the locked state.
						it = new CallbackAction(3, range, (N.a0_2) pickState);
						composer.h0(it);
					}
					O5.c_2 onSwitch = (O5.c_2) it;
					composer.q(false);
					final String title = this.timeRange.getName();
					final boolean enabled = this.timeRange.getEnabled();
					PrayerScreens.LabeledSwitchRow(this.timeRange.getCategory(), title, subtitleText, enabled, onDelete, onOpen, onSwitch, composer, 0, 0);
				}
				break;
			}
		}
		return unit;
	}
}
