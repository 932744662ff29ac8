package app.parcel;

/** Stands for play-services-fido's AuthenticationExtensions, as ParcelCreator type 11 reads it. */
public final class MultiField {
    public final TextValue textValue;
    public final RecordList recordList;
    public final FlagValue flagValue;
    public final TokenRecord tokenRecord;
    public final SignRecord signRecord;
    public final KeyRecord keyRecord;
    public final EmptyRecord emptyRecord;
    public final TagRecord tagRecord;
    public final ExtraInfo extraInfo;
    public final LabelRecord labelRecord;
    public final StringValue stringValue;
    public final ConfigRecord configRecord;

    public MultiField(TextValue textValue, RecordList recordList, FlagValue flagValue, TokenRecord tokenRecord, SignRecord signRecord, KeyRecord keyRecord, EmptyRecord emptyRecord, TagRecord tagRecord, ExtraInfo extraInfo, LabelRecord labelRecord, StringValue stringValue, ConfigRecord configRecord) {
        this.textValue = textValue;
        this.recordList = recordList;
        this.flagValue = flagValue;
        this.tokenRecord = tokenRecord;
        this.signRecord = signRecord;
        this.keyRecord = keyRecord;
        this.emptyRecord = emptyRecord;
        this.tagRecord = tagRecord;
        this.extraInfo = extraInfo;
        this.labelRecord = labelRecord;
        this.stringValue = stringValue;
        this.configRecord = configRecord;
    }
}
