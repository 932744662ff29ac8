package app.common;

import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;

/** Stands for play-services-fido's ChannelIdValue.ChannelIdValueType (ParcelCreator type 28): the real value. */
public final class TaggedCode {
    public final ChannelIdValue.ChannelIdValueType value;

    public TaggedCode(ChannelIdValue.ChannelIdValueType value) {
        this.value = value;
    }
}
