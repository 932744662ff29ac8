package app.state;

import android.os.Parcel;
import android.view.View;

/** Stands for androidx core's NestedScrollView.SavedState (ParcelCreator type 27 reads it): the scroll position. */
public class SavedState extends View.BaseSavedState {
    public int value;

    public SavedState(Parcel parcel) {
        super(parcel);
    }
}
