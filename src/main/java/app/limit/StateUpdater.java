package app.limit;


import app.parcel.DismissTarget;
import app.ring.RingUtils;
import app.prefs.BlockStore;

/**
 * Sets one fixed value on the shared state, chosen by kind. Kinds write Boolean, String, null,
 * DismissTarget or int values, so each kind must be paired with a state of the matching type.
 */
public final class StateUpdater implements O5.a_2 {
	public final int kind;
	public final N.a0_2 state;

	public StateUpdater(N.a0_2 state, int kind) {
		this.kind = kind;
		this.state = state;
	}

	@Override
	public Object invoke() {
		int i = this.kind;
		Object obj = B5.o_2.a;
		N.a0_2 mutableState = this.state;
		switch (i) {
			case 0:
				mutableState.setValue(Boolean.FALSE);
				return obj;
			case 1:
				mutableState.setValue(Boolean.FALSE);
				return obj;
			case 2:
				mutableState.setValue(Boolean.TRUE);
				return obj;
			case 3:
				mutableState.setValue("blocked");
				return obj;
			case 4:
				mutableState.setValue(Boolean.FALSE);
				return obj;
			case 5:
				mutableState.setValue("blocked");
				return obj;
			case 6:
				mutableState.setValue(null);
				return obj;
			case 7:
				mutableState.setValue(Boolean.FALSE);
				return obj;
			case 8:
				mutableState.setValue(Boolean.FALSE);
				// Kind 8 clears the flag first, then calls BlockStore.stopFocus().
				BlockStore.INSTANCE.stopFocus();
				return obj;
			case 9:
				mutableState.setValue(Boolean.FALSE);
				return obj;
			case 10:
				mutableState.setValue(Boolean.TRUE);
				return obj;
			case 11:
				mutableState.setValue("");
				return obj;
			case 12:
				mutableState.setValue(null);
				return obj;
			case 13:
				mutableState.setValue(Boolean.FALSE);
				return obj;
			case 14:
				mutableState.setValue(Boolean.FALSE);
				return obj;
			case 15:
				mutableState.setValue(Boolean.FALSE);
				return obj;
			case 16:
				mutableState.setValue(Boolean.TRUE);
				return obj;
			case 17:
				mutableState.setValue(Boolean.TRUE);
				return obj;
			case 18:
				mutableState.setValue(null);
				return obj;
			case 19: {
				mutableState.setValue(Boolean.TRUE);
				return obj;
			}
			case 20: {
				mutableState.setValue(Boolean.TRUE);
				return obj;
			}
			case 21:
				mutableState.setValue(DismissTarget.USAGE);
				return obj;
			case 22:
				mutableState.setValue(DismissTarget.OVERLAY);
				return obj;
			case 23:
				mutableState.setValue(null);
				return obj;
			case 24:
				// Kinds 24 to 27 go through RingUtils.setIntState instead of setValue.
				RingUtils.setIntState(mutableState, 3);
				return obj;
			case 25:
				RingUtils.setIntState(mutableState, 0);
				return obj;
			case 26:
				RingUtils.setIntState(mutableState, 0);
				return obj;
			case 27:
				RingUtils.setIntState(mutableState, 1);
				return obj;
			case 28:
				mutableState.setValue(Boolean.TRUE);
				return obj;
			// Any kind above 28 or below 0 sets FALSE.
			default:
				mutableState.setValue(Boolean.FALSE);
				return obj;
		}
	}
}
