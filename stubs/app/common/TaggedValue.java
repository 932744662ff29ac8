package app.common;

import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;

/**
 * Stands for play-services-fido's ChannelIdValue, as ParcelCreator's last type reads it: its string value, type and
 * object value; fromCode looks a type up with the real toChannelIdValueType.
 */
public final class TaggedValue {
    public final String stringValue;
    public final int type;
    public final String objectValue;

    public TaggedValue(String stringValue, int type, String objectValue) {
        this.stringValue = stringValue;
        this.type = type;
        this.objectValue = objectValue;
    }

    public static TaggedCode fromCode(int code) throws UnsupportedTaggedCodeException {
        try {
            return new TaggedCode(ChannelIdValue.toChannelIdValueType(code));
        } catch (ChannelIdValue.UnsupportedChannelIdValueTypeException e) {
            throw new UnsupportedTaggedCodeException(e);
        }
    }
}
