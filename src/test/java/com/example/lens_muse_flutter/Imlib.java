/*
 * Test helpers that put a message through the two hops imlib uses. parcel writes it to a Parcel
 * and rebuilds it through the class's public static CREATOR. receive calls the type's public
 * byte[] constructor, and send chains the two with encode in between. fields reads content,
 * contentType and extra through getters looked up by name, so it works on any MessageContent that
 * has them. Each helper throws ReflectiveOperationException when the field, constructor or getter
 * it looks up is missing.
 */
package com.example.lens_muse_flutter;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.MessageContent;

import java.util.Arrays;
import java.util.List;

/**
 * imlib's part with a message type, done the way imlib does it: through the class's CREATOR across a
 * Parcel, and through its byte[] constructor on receipt.
 */
final class Imlib {
    private Imlib() {
    }

    /** Writes the message to a Parcel and builds it again through the class's CREATOR. */
    static <T extends MessageContent> T parcel(T message) throws ReflectiveOperationException {
        // getField finds only a public field, and get(null) works because CREATOR is static.
        Parcelable.Creator<?> creator = (Parcelable.Creator<?>) message.getClass().getField("CREATOR").get(null);
        Parcel parcel = Parcel.obtain();
        try {
            message.writeToParcel(parcel, 0);
            // Rewinds to the start: after writing, the position sits past the written data, and
            // createFromParcel would read from there.
            parcel.setDataPosition(0);
            @SuppressWarnings("unchecked")
            T copy = (T) creator.createFromParcel(parcel);
            return copy;
        } finally {
            // Runs in finally so the Parcel goes back to the pool even when the creator throws.
            parcel.recycle();
        }
    }

    /** Builds a received message of the given type from the bytes that came over the wire. */
    static <T extends MessageContent> T receive(Class<T> type, byte[] data) throws ReflectiveOperationException {
        // The cast to Object makes a null array one null argument; without it, newInstance would
        // take null as no arguments and fail on the count.
        return type.getConstructor(byte[].class).newInstance((Object) data);
    }

    /** Parcels the message, encodes it and receives it back from those bytes. */
    @SuppressWarnings("unchecked")
    static <T extends MessageContent> T send(T message) throws ReflectiveOperationException {
        // Unchecked cast: getClass gives Class<? extends T>, which here is the message's own
        // runtime type.
        return receive((Class<T>) message.getClass(), parcel(message).encode());
    }

    /** content, contentType and extra, through the message's getters. */
    static List<String> fields(MessageContent message) throws ReflectiveOperationException {
        Class<?> type = message.getClass();
        // Each result is cast to String, so a getter returning another type throws
        // ClassCastException; Arrays.asList keeps nulls.
        return Arrays.asList((String) type.getMethod("getContent").invoke(message),
                (String) type.getMethod("getContentType").invoke(message),
                (String) type.getMethod("getExtra").invoke(message));
    }
}
