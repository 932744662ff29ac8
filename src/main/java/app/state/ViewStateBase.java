/*
 * Base Parcelable for saved view state that wraps a parent's super state. EMPTY_STATE stands in
 * for "no super state". Passed to the constructor, it is stored as null, and a null read from a
 * Parcel comes back as EMPTY_STATE.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ViewStateCreator;

public abstract class ViewStateBase implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public static final Parcelable.Creator<ViewStateBase> CREATOR = new ViewStateCreator(1);
    public final Parcelable superState;

    /**
     * Leaves superState null. writeToParcel then writes null, which reads back as EMPTY_STATE.
     */
    public ViewStateBase() {
        this.superState = null;
    }

    public ViewStateBase(Parcelable superState) {
        // Null is rejected, so callers must pass EMPTY_STATE to mean "none".
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        } else if (superState == EMPTY_STATE) {
            this.superState = null;
        } else {
            this.superState = superState;
        }
    }

    public ViewStateBase(Parcel parcel, ClassLoader classLoader) {
        Parcelable saved = parcel.readParcelable(classLoader);
        // For example, state built from EMPTY_STATE writes null and reads back with superState set
        // to EMPTY_STATE, not null.
        this.superState = saved == null ? EMPTY_STATE : saved;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
    }
}
