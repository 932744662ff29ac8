package app.parcel;

/** Stands for play-services-fido's AuthenticationExtensionsClientOutputs, as ParcelCreator type 10 reads it. */
public final class CompositeRecord {
    public final ItemList uvmEntries;
    public final BytesPair bytesPair;
    public final BoolHolder credProps;
    public final OptionalBytes optionalBytes;
    public final String text;

    public CompositeRecord(ItemList uvmEntries, BytesPair bytesPair, BoolHolder credProps, OptionalBytes optionalBytes, String text) {
        this.uvmEntries = uvmEntries;
        this.bytesPair = bytesPair;
        this.credProps = credProps;
        this.optionalBytes = optionalBytes;
        this.text = text;
    }
}
