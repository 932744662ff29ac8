package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Stands for play-services-fido's zzs (caBLE extension), as ParcelCreator type 23 reads it: LongBytesRecords (field 1). */
public final class RecordList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RecordList> CREATOR = new ParcelCreator(23);

    public final List<LongBytesRecord> records;

    public RecordList(List<LongBytesRecord> records) {
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, records, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
