/*
 * A parcelable key and value pair whose two constructors both defer to b_2, either reading from a
 * Parcel or taking the two strings.
 */
package app.parcel;

import P0.b_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelablePair extends b_2 {
    public static final Parcelable.Creator<ParcelablePair> CREATOR = new D1.a_2(29);

    public ParcelablePair(Parcel parcel) {
        super(parcel);
    }

    public ParcelablePair(String key, String value) {
        super(key, value);
    }
}
