package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.fido.zzgx;

import java.util.ArrayList;

import app.common.TaggedCode;
import app.common.TaggedValue;
import app.common.UnsupportedTaggedCodeException;
import app.state.SavedState;
import app.ui.UiUtils;

/**
 * Parcelable creator shared by several parcel types; the type selects which one is read.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String code = "";
        switch(this.type) {
            case 0: {
                int end = UiUtils.readHeader(parcel);
                byte[] bytes = null;
                String first = null;
                String second = null;
                String third = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0002' -> bytes = UiUtils.readByteArray(header, parcel);
                        case '\u0003' -> first = UiUtils.readString(header, parcel);
                        case '\u0004' -> second = UiUtils.readString(header, parcel);
                        case '\u0005' -> third = UiUtils.readString(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new ConsentRecord(first, second, third, bytes);
            }

            case 1: {
                try {
                    String value = parcel.readString();

                    if (value != null) {
                        code = value;
                    }

                    return ResultCode.fromString(code);
                }

                catch (InvalidResultCodeException e) {
                    throw new RuntimeException(e);
                }
            }

            case 2: {
                int end = UiUtils.readHeader(parcel);
                String value;

                for (value = null; parcel.dataPosition() < end;) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0001' -> value = UiUtils.readString(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new StringValue(value);
            }

            case 3: {
                try {
                    return StatusCode.fromString(parcel.readString());
                }

                catch (InvalidStatusCodeException e) {
                    throw new RuntimeException(e);
                }
            }

            case 4: {
                int end = UiUtils.readHeader(parcel);
                String first = null;
                String second = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0002' -> first = UiUtils.readString(header, parcel);
                        case '\u0003' -> second = UiUtils.readString(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new PairRecord(first, second);
            }

            case 5: {
                try {
                    return ErrorCode.fromString(parcel.readString());
                }

                catch (InvalidErrorCodeException e) {
                    throw new RuntimeException(e);
                }
            }

            case 6: {
                int end = UiUtils.readHeader(parcel);
                boolean flag;

                for (flag = false; parcel.dataPosition() < end;) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0001' -> flag = UiUtils.readBoolean(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new FlagValue(flag);
            }

            case 7: {
                try {
                    return ModeCode.fromString(parcel.readString());
                }

                catch (InvalidModeCodeException e) {
                    throw new RuntimeException(e);
                }
            }

            case 8: {
                int end = UiUtils.readHeader(parcel);
                ArrayList items;

                for (items = null; parcel.dataPosition() < end;) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0001' -> items = UiUtils.readTypedList(parcel, header, ShortPair.CREATOR);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new ItemList(items);
            }

            case 9: {
                int end = UiUtils.readHeader(parcel);
                int first = 0;
                short second = 0;
                short third = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0001' -> first = UiUtils.readInt(header, parcel);

                        case '\u0002' -> {
                            UiUtils.ensureSize(parcel, header, 4);
                            second = (short) parcel.readInt();
                        }

                        case '\u0003' -> {
                            UiUtils.ensureSize(parcel, header, 4);
                            third = (short) parcel.readInt();
                        }

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new ShortPair(first, second, third);
            }

            case 10: {
                int end = UiUtils.readHeader(parcel);
                ItemList itemList = null;
                BytesPair bytesPair = null;
                BoolHolder boolHolder = null;
                OptionalBytes optionalBytes = null;
                String text = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0001' -> itemList = UiUtils.readParcelable(parcel, header, ItemList.CREATOR);
                        case '\u0002' -> bytesPair = UiUtils.readParcelable(parcel, header, BytesPair.CREATOR);
                        case '\u0003' -> boolHolder = UiUtils.readParcelable(parcel, header, BoolHolder.CREATOR);
                        case '\u0004' -> optionalBytes = UiUtils.readParcelable(parcel, header, OptionalBytes.CREATOR);
                        case '\u0005' -> text = UiUtils.readString(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new CompositeRecord(itemList, bytesPair, boolHolder, optionalBytes, text);
            }

            case 11: {
                int end = UiUtils.readHeader(parcel);
                TextValue textValue = null;
                RecordList recordList = null;
                FlagValue flagValue = null;
                TokenRecord tokenRecord = null;
                SignRecord signRecord = null;
                KeyRecord keyRecord = null;
                EmptyRecord emptyRecord = null;
                TagRecord tagRecord = null;
                ExtraInfo extraInfo = null;
                LabelRecord labelRecord = null;
                StringValue stringValue = null;
                ConfigRecord configRecord = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002' -> textValue = UiUtils.readParcelable(parcel, header, TextValue.CREATOR);
                        case '\u0003' -> recordList = UiUtils.readParcelable(parcel, header, RecordList.CREATOR);
                        case '\u0004' -> flagValue = UiUtils.readParcelable(parcel, header, FlagValue.CREATOR);
                        case '\u0005' -> tokenRecord = UiUtils.readParcelable(parcel, header, TokenRecord.CREATOR);
                        case '\u0006' -> signRecord = UiUtils.readParcelable(parcel, header, SignRecord.CREATOR);
                        case '\u0007' -> keyRecord = UiUtils.readParcelable(parcel, header, KeyRecord.CREATOR);
                        case '\b' -> emptyRecord = UiUtils.readParcelable(parcel, header, EmptyRecord.CREATOR);
                        case '\t' -> tagRecord = UiUtils.readParcelable(parcel, header, TagRecord.CREATOR);
                        case '\n' -> extraInfo = UiUtils.readParcelable(parcel, header, ExtraInfo.CREATOR);
                        case '\u000b' -> labelRecord = UiUtils.readParcelable(parcel, header, LabelRecord.CREATOR);
                        case '\f' -> stringValue = UiUtils.readParcelable(parcel, header, StringValue.CREATOR);
                        case '\r' -> configRecord = UiUtils.readParcelable(parcel, header, ConfigRecord.CREATOR);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new MultiField(textValue, recordList, flagValue, tokenRecord, signRecord, keyRecord, emptyRecord, tagRecord, extraInfo, labelRecord, stringValue, configRecord);
            }

            case 12: {
                int end = UiUtils.readHeader(parcel);
                boolean flag;
                for (flag = false; parcel.dataPosition() < end;) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0001' -> flag = UiUtils.readBoolean(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new BoolHolder(flag);
            }

            case 13: {
                int end = UiUtils.readHeader(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;

                for (; parcel.dataPosition() < end;) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0001' -> firstBytes = UiUtils.readByteArray(header, parcel);
                        case '\u0002' -> secondBytes = UiUtils.readByteArray(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new BytesPair(firstBytes == null ? null : zzgx.zzl(firstBytes, 0, firstBytes.length), secondBytes != null ? zzgx.zzl(secondBytes, 0, secondBytes.length) : null);
            }

            case 14: {
                int end = UiUtils.readHeader(parcel);
                byte[] bytes = null;
                boolean flag = false;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0001' -> flag = UiUtils.readBoolean(header, parcel);
                        case '\u0002' -> bytes = UiUtils.readByteArray(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new OptionalBytes(flag, bytes != null ? zzgx.zzl(bytes, 0, bytes.length) : null);
            }

            case 15: {
                int end = UiUtils.readHeader(parcel);
                byte[] first = null;
                byte[] second = null;
                byte[] third = null;
                byte[] fourth = null;
                byte[] fifth = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0002' -> first = UiUtils.readByteArray(header, parcel);
                        case '\u0003' -> second = UiUtils.readByteArray(header, parcel);
                        case '\u0004' -> third = UiUtils.readByteArray(header, parcel);
                        case '\u0005' -> fourth = UiUtils.readByteArray(header, parcel);
                        case '\u0006' -> fifth = UiUtils.readByteArray(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new ByteFields(first, second, third, fourth, fifth);
            }

            case 16: {
                int end = UiUtils.readHeader(parcel);
                byte[] first = null;
                byte[] second = null;
                String[] strings = null;
                byte[] third = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0002' -> first = UiUtils.readByteArray(header, parcel);
                        case '\u0003' -> second = UiUtils.readByteArray(header, parcel);
                        case '\u0004' -> third = UiUtils.readByteArray(header, parcel);
                        case '\u0005' -> {
                            int size = UiUtils.readSize(header, parcel);
                            int start = parcel.dataPosition();

                            if (size == 0) {
                                strings = null;
                                continue;
                            }

                            strings = parcel.createStringArray();
                            parcel.setDataPosition(start + size);
                        }

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new StringArrayRecord(first, second, third, strings);
            }

            case 17: {
                int end = UiUtils.readHeader(parcel);
                String errorMessage = null;
                int errorCode = 0;
                int internalErrorCode = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0002' -> errorCode = UiUtils.readInt(header, parcel);
                        case '\u0003' -> errorMessage = UiUtils.readString(header, parcel);
                        case '\u0004' -> internalErrorCode = UiUtils.readInt(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new IntStringRecord(errorCode, errorMessage, internalErrorCode);
            }

            case 18: {
                int end = UiUtils.readHeader(parcel);
                String name = null;
                Boolean flag = null;
                String first = null;
                String second = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0002' -> name = UiUtils.readString(header, parcel);
                        case '\u0003' -> flag = UiUtils.readBooleanObject(header, parcel);
                        case '\u0004' -> first = UiUtils.readString(header, parcel);
                        case '\u0005' -> second = UiUtils.readString(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new NamedValue(name, flag, first, second);
            }

            case 19: {
                int end = UiUtils.readHeader(parcel);
                Uri uri = null;
                AccountInfo accountInfo = null;
                byte[] bytes = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0002' -> accountInfo = UiUtils.readParcelable(parcel, header, AccountInfo.CREATOR);
                        case '\u0003' -> uri = UiUtils.readParcelable(parcel, header, Uri.CREATOR);
                        case '\u0004' -> bytes = UiUtils.readByteArray(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new UriRecord(accountInfo, uri, bytes);
            }

            case 20: {
                int end = UiUtils.readHeader(parcel);
                ClientInfo clientInfo = null;
                Uri uri = null;
                byte[] bytes = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0002' -> clientInfo = UiUtils.readParcelable(parcel, header, ClientInfo.CREATOR);
                        case '\u0003' -> uri = UiUtils.readParcelable(parcel, header, Uri.CREATOR);
                        case '\u0004' -> bytes = UiUtils.readByteArray(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new UriBytesRecord(clientInfo, uri, bytes);
            }

            case 21: {
                try {
                    return EnumCode.fromCode(parcel.readInt());
                }

                catch (InvalidEnumCodeException e) {
                    throw new RuntimeException(e);
                }
            }

            case 22: {
                int end = UiUtils.readHeader(parcel);
                long number = 0;
                byte[] first = null;
                byte[] second = null;
                byte[] third = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0001' -> number = UiUtils.readLong(header, parcel);
                        case '\u0002' -> first = UiUtils.readByteArray(header, parcel);
                        case '\u0003' -> second = UiUtils.readByteArray(header, parcel);
                        case '\u0004' -> third = UiUtils.readByteArray(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new LongBytesRecord(number, first, second, third);
            }

            case 23: {
                int end = UiUtils.readHeader(parcel);
                ArrayList records;

                for (records = null; parcel.dataPosition() < end;) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0001' -> records = UiUtils.readTypedList(parcel, header, LongBytesRecord.CREATOR);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new RecordList(records);
            }

            case 24: {
                int end = UiUtils.readHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        // The value of field 1 is read but not kept.
                        case '\u0001' -> UiUtils.readBoolean(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new EmptyRecord();
            }

            case 25: {
                try {
                    return ErrorEnum.fromCode(parcel.readInt());
                }

                catch (InvalidErrorEnumException s) {
                    throw new IllegalArgumentException(s);
                }
            }

            case 26: {
                int end = UiUtils.readHeader(parcel);
                String appId;

                for (appId = null; parcel.dataPosition() < end;) {
                    int header = parcel.readInt();

                    switch ((char) header) {
                        case '\u0002' -> appId = UiUtils.readString(header, parcel);

                        default -> UiUtils.skipField(header, parcel);
                    }
                }

                UiUtils.ensureAtEnd(end, parcel);
                return new TextValue(appId);
            }

            case 27: {
                SavedState state = new SavedState(parcel);
                state.value = parcel.readInt();

                return state;
            }

            case 28: {
                try {
                    return TaggedValue.fromCode(parcel.readInt());
                }

                catch (UnsupportedTaggedCodeException e) {
                    throw new RuntimeException(e);
                }
            }
        } // default

        int end = UiUtils.readHeader(parcel);
        int number = 0;
        String first = null;
        String second = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();

            switch ((char) header) {
                case '\u0002' -> number = UiUtils.readInt(header, parcel);
                case '\u0003' -> first = UiUtils.readString(header, parcel);
                case '\u0004' -> second = UiUtils.readString(header, parcel);

                default -> UiUtils.skipField(header, parcel);
            }
        }

        UiUtils.ensureAtEnd(end, parcel);
        return new TaggedValue(first, number, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return switch (type) {
            case 0 -> new ConsentRecord[size];
            case 1 -> new ResultCode[size];
            case 2 -> new StringValue[size];
            case 3 -> new StatusCode[size];
            case 4 -> new PairRecord[size];
            case 5 -> new ErrorCode[size];
            case 6 -> new FlagValue[size];
            case 7 -> new ModeCode[size];
            case 8 -> new ItemList[size];
            case 9 -> new ShortPair[size];
            case 10 -> new CompositeRecord[size];
            case 11 -> new MultiField[size];
            case 12 -> new BoolHolder[size];
            case 13 -> new BytesPair[size];
            case 14 -> new OptionalBytes[size];
            case 15 -> new ByteFields[size];
            case 16 -> new StringArrayRecord[size];
            case 17 -> new IntStringRecord[size];
            case 18 -> new NamedValue[size];
            case 19 -> new UriRecord[size];
            case 20 -> new UriBytesRecord[size];
            case 21 -> new EnumCode[size];
            case 22 -> new LongBytesRecord[size];
            case 23 -> new RecordList[size];
            case 24 -> new EmptyRecord[size];
            case 25 -> new ErrorEnum[size];
            case 26 -> new TextValue[size];
            case 27 -> new SavedState[size];
            case 28 -> new TaggedCode[size];

            default -> new TaggedValue[size];
        };
    }
}
