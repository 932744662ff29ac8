package app.base;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Stands for play-services-basement's AbstractSafeParcelable, under the name the parcel types extend. */
public abstract class SafeParcelBase extends AbstractSafeParcelable {
}
