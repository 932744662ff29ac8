package app.parcel;

/** Stands for play-services-fido's TokenBinding, as ParcelCreator type 4 reads it: its status and id. */
public final class PairRecord {
    public final String status;
    public final String id;

    public PairRecord(String status, String id) {
        this.status = status;
        this.id = id;
    }
}
