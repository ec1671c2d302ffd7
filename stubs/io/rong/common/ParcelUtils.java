// Stands in for imlib's helper of the same name (imlib is served by no registry here): only the
// members that the app's message classes use.
package io.rong.common;

import android.os.Parcel;

public final class ParcelUtils {
    private ParcelUtils() {
    }

    /** Writes a string, null included, for {@link #readFromParcel(Parcel)} to read back. */
    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }
}
