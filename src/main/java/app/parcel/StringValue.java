package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringValue extends AbstractSafeParcelable {

    /**
     * ParcelCreator type 2 reads field 1 into value and skips other ids, so writeToParcel must
     * keep id 1 or the value reads back as null.
     */
    public static final Parcelable.Creator<StringValue> CREATOR = new ParcelCreator(2);

    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof StringValue) {
            StringValue otherValue = (StringValue) other;
            return com.google.android.gms.common.internal.Objects.equal(this.value, otherValue.value);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes only the field equals compares, so equal values always hash alike.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.value, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
