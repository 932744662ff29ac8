package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.ViewStateBase;

/**
 * Stands for androidx customview's AbsSavedState.CREATOR (R8 merged it, hence the kind): only a state without a
 * parent is read back, as EMPTY_STATE.
 */
public final class ViewStateCreator implements Parcelable.ClassLoaderCreator<ViewStateBase> {
    public ViewStateCreator(int kind) {
    }

    @Override
    public ViewStateBase createFromParcel(Parcel parcel, ClassLoader loader) {
        if (parcel.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return ViewStateBase.EMPTY_STATE;
    }

    @Override
    public ViewStateBase createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public ViewStateBase[] newArray(int size) {
        return new ViewStateBase[size];
    }
}
