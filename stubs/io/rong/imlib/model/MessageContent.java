// Stands in for imlib's base class of the same name (imlib is served by no registry here): only the
// members that the app's message classes use.
package io.rong.imlib.model;

import android.os.Parcelable;

import java.util.List;

/**
 * A message that imlib carries across its process boundary as a Parcelable, sends as the bytes of
 * {@link #encode()}, and indexes for search by {@link #getSearchableWord()}.
 */
public abstract class MessageContent implements Parcelable {
    public abstract byte[] encode();

    public abstract List<String> getSearchableWord();
}
