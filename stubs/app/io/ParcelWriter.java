package app.io;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stands for play-services-basement's SafeParcelWriter (the members the parcel types call), handing on to it. */
public final class ParcelWriter {
    /** The 20293 the callers pass is SafeParcelWriter's object-header tag, which it writes itself. */
    public static int beginObjectHeader(int tag, Parcel parcel) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        SafeParcelWriter.writeString(parcel, id, value, writeNull);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean writeNull) {
        SafeParcelWriter.writeByteArray(parcel, id, value, writeNull);
    }

    public static void finishObjectHeader(int start, Parcel parcel) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
