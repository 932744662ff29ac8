/*
 * A no-argument O5.a_2 whose index fixes what onSelect receives. Indexes 0 to 9 each pass one
 * SettingsPage constant, and 10 passes 3. Indexes 11 to 14 first write SubPageState.selected and
 * then call onSelect. Any other index sets PendingFlag.requested to true and passes 0.
 */
package app.ui3;

public final class SettingsSectionClick implements O5.a_2 {

	public final int index;
	public final kotlin.jvm.functions.Function1 onSelect;

	public SettingsSectionClick(kotlin.jvm.functions.Function1 onSelect, final int index) {
	    this.index = index;
	    this.onSelect = onSelect;
	}

	@Override
	public final Object invoke() {
		Object x = B5.o_2.a;
		switch (index) {
			case 0:
				this.onSelect.invoke(SettingsPage.PLAN);
				return x;
			case 1:
				this.onSelect.invoke(SettingsPage.REELS);
				return x;
			case 2:
				this.onSelect.invoke(SettingsPage.LANGUAGE);
				return x;
			case 3:
				this.onSelect.invoke(SettingsPage.APPEARANCE);
				return x;
			case 4:
				this.onSelect.invoke(SettingsPage.NOTIFS);
				return x;
			case 5:
				this.onSelect.invoke(SettingsPage.WEEKLY);
				return x;
			case 6:
				this.onSelect.invoke(SettingsPage.PERMISSIONS);
				return x;
			case 7:
				this.onSelect.invoke(SettingsPage.ABOUT);
				return x;
			case 8:
				this.onSelect.invoke(SettingsPage.HELP);
				return x;
			case 9:
				this.onSelect.invoke(SettingsPage.HEADSUP);
				return x;
			case 10:
				this.onSelect.invoke(3);
				return x;
			case 11: {
				final N.h0_2 selection = SubPageState.selected;
				final Integer page = 3;
				// The shared state is written before onSelect runs, so a callee that reads
				// SubPageState.selected already sees the new value.
				selection.setValue(page);
				onSelect.invoke(page);
				return x;
			}
			case 12: {
				final N.h0_2 selection = SubPageState.selected;
				final Integer page = 3;
				selection.setValue(page);
				onSelect.invoke(page);
				return x;
			}
			case 13: {
				final N.h0_2 selection = SubPageState.selected;
				final Integer page = 0;
				selection.setValue(page);
				// Cases 13 and 14 store sub-page 0 or 1 but both pass 3, so only selected tells
				// them apart; cases 11 and 12 behave identically.
				onSelect.invoke(3);
				return x;
			}
			case 14: {
				final N.h0_2 selection = SubPageState.selected;
				final Integer page = 1;
				selection.setValue(page);
				onSelect.invoke(3);
				return x;
			}
			// Negative indexes and any index above 14 end up here.
			default: {
				final N.h0_2 flag = PendingFlag.requested;
				flag.setValue(Boolean.TRUE);
				onSelect.invoke(0);
				return x;
			}
		}
	}
}
