/*
 * Gives many distinct callbacks one class that differ only by kind. Each invocation writes the
 * same constant into the captured state holder and returns the same unit value. Repeated calls
 * therefore set the same value again.
 */
package app.limit;


import app.parcel.DismissTarget;
import app.ring.RingUtils;
import app.prefs.BlockStore;

/**
 * Sets one fixed value on the shared state, chosen by kind. Kinds write Boolean, String, null,
 * DismissTarget or int values, so each kind must be paired with a state of the matching type.
 */
public final class StateUpdater implements O5.a_2 {
	/**
	 * Any value outside 0 to 28 falls to the default branch, which writes Boolean.FALSE.
	 */
	public final int kind;
	/**
	 * The state is held by reference, so each write lands in the holder passed to the constructor.
	 */
	public final N.a0_2 state;

	public StateUpdater(N.a0_2 state, int kind) {
		this.kind = kind;
		this.state = state;
	}

	@Override
	public Object invoke() {
		Object unit = B5.o_2.a;
		N.a0_2 mutableState = this.state;
		switch (this.kind) {
			case 0:
				mutableState.setValue(Boolean.FALSE);
				return unit;
			case 1:
				mutableState.setValue(Boolean.FALSE);
				return unit;
			case 2:
				mutableState.setValue(Boolean.TRUE);
				return unit;
			case 3:
				// Kinds 3 and 5 both write the string "blocked".
				mutableState.setValue("blocked");
				return unit;
			case 4:
				mutableState.setValue(Boolean.FALSE);
				return unit;
			case 5:
				mutableState.setValue("blocked");
				return unit;
			case 6:
				mutableState.setValue(null);
				return unit;
			case 7:
				mutableState.setValue(Boolean.FALSE);
				return unit;
			case 8:
				mutableState.setValue(Boolean.FALSE);
				// Kind 8 is the only kind with a second effect. After clearing the state, it calls
				// BlockStore.stopFocus.
				BlockStore.INSTANCE.stopFocus();
				return unit;
			case 9:
				mutableState.setValue(Boolean.FALSE);
				return unit;
			case 10:
				mutableState.setValue(Boolean.TRUE);
				return unit;
			case 11:
				// Kind 11 writes an empty string, unlike kinds 6, 12, 18 and 23, which write null.
				mutableState.setValue("");
				return unit;
			case 12:
				mutableState.setValue(null);
				return unit;
			case 13:
				mutableState.setValue(Boolean.FALSE);
				return unit;
			case 14:
				mutableState.setValue(Boolean.FALSE);
				return unit;
			case 15:
				mutableState.setValue(Boolean.FALSE);
				return unit;
			case 16:
				mutableState.setValue(Boolean.TRUE);
				return unit;
			case 17:
				mutableState.setValue(Boolean.TRUE);
				return unit;
			case 18:
				mutableState.setValue(null);
				return unit;
			case 19: {
				mutableState.setValue(Boolean.TRUE);
				return unit;
			}
			case 20: {
				mutableState.setValue(Boolean.TRUE);
				return unit;
			}
			case 21:
				// Kinds 21 and 22 store DismissTarget constants, so their state must accept that
				// type.
				mutableState.setValue(DismissTarget.USAGE);
				return unit;
			case 22:
				mutableState.setValue(DismissTarget.OVERLAY);
				return unit;
			case 23:
				mutableState.setValue(null);
				return unit;
			case 24:
				// Kinds 24 to 27 write through RingUtils.setIntState instead of setValue, with 3,
				// 0, 0 and 1 in turn.
				RingUtils.setIntState(mutableState, 3);
				return unit;
			case 25:
				RingUtils.setIntState(mutableState, 0);
				return unit;
			case 26:
				RingUtils.setIntState(mutableState, 0);
				return unit;
			case 27:
				RingUtils.setIntState(mutableState, 1);
				return unit;
			case 28:
				mutableState.setValue(Boolean.TRUE);
				return unit;
			default:
				mutableState.setValue(Boolean.FALSE);
				return unit;
		}
	}
}
