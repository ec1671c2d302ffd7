/*
 * Checks each message type's tag and flag, a full trip through Imlib.send, how sent JSON treats
 * [/u…] markers and empty fields, and that bad bytes give all-null fields. sentJson parcels before
 * encoding, so the JSON asserts also cover what survives the Parcel.
 */
package com.example.lens_muse_flutter;

import static org.junit.Assert.assertEquals;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each message type as imlib handles it: registered, parcelled, encoded and received back. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Arrays.asList is needed because List.of rejects null elements.
     */
    private static final List<String> NO_FIELDS = Arrays.asList(null, null, null);

    private static void assertTag(Class<?> type, String value, int flag) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        assertEquals(value, tag.value());
        assertEquals(flag, tag.flag());
    }

    private static String sentJson(MessageContent message) throws ReflectiveOperationException {
        return new String(Imlib.parcel(message).encode(), StandardCharsets.UTF_8);
    }

    @Test
    public void hyperlinkMessageGoesThroughImlib() throws ReflectiveOperationException {
        assertTag(Jie.class, "LC:HyperLinkMsg", 3);
        // The middle arguments r1 and r2 don't appear in fields. The received content has the
        // marker turned into the character U+263A, and extra "x" comes back.
        Jie received = Imlib.send(Jie.obtain("Hi [/u263A]", "link", "r1", "r2", "x"));
        assertEquals(Arrays.asList("Hi \u263A", "link", "x"), Imlib.fields(received));
        assertEquals(List.of("Hi \u263A"), received.getSearchableWord());
    }

    @Test
    public void noneFlagMessageGoesThroughImlib() throws ReflectiveOperationException {
        assertTag(Mei.class, "LC:NoneFlagMsg", 0);
        Mei received = Imlib.send(Mei.obtain("Hi [/u263A]", "text", "r1", "r2", "y"));
        assertEquals(Arrays.asList("Hi \u263A", "text", "y"), Imlib.fields(received));
        assertEquals(List.of("Hi \u263A"), received.getSearchableWord());
    }

    @Test
    public void singleJsonMessageGoesThroughImlib() throws ReflectiveOperationException {
        assertTag(One.class, "LC:SingleJsonMsg", 3);
        // The two-argument obtain leaves extra unset, which the next assert sees as null.
        One received = Imlib.send(One.obtain("{\"a\":1}", "json"));
        assertEquals(Arrays.asList("{\"a\":1}", "json", null), Imlib.fields(received));
        assertEquals(List.of("{\"a\":1}"), received.getSearchableWord());
    }

    @Test
    public void markersBecomeCharactersOnlyInSentJieAndMeiContent() throws ReflectiveOperationException {
        String content = "a[/u1F600]b[/u24]c";
        for (MessageContent message : List.of(new Jie(content), new Mei(content))) {
            assertEquals("{\"content\":\"a\uD83D\uDE00b$c\"}", sentJson(message));
            // Only the sent bytes change; the message's own content still holds the markers after
            // encoding.
            assertEquals(content, Imlib.fields(message).get(0));
        }
        // One keeps the markers as written, and its JSON escapes "/" as "\/".
        assertEquals("{\"content\":\"a[\\/u1F600]b[\\/u24]c\"}", sentJson(new One(content)));
    }

    @Test
    public void emptyFieldsAreLeftOutAndReceivedAsNull() throws ReflectiveOperationException {
        for (MessageContent message : List.of(Jie.obtain("", "t", null, null, null),
                Mei.obtain(null, "t", null, null, ""), One.obtain("", "t", null, null, ""))) {
            // Empty strings and nulls alike are left out of the JSON, so only contentType remains.
            assertEquals("{\"contentType\":\"t\"}", sentJson(message));
            // Keys left out of the JSON are received as null, so an empty string comes back as
            // null.
            assertEquals(Arrays.asList(null, "t", null), Imlib.fields(Imlib.send(message)));
        }
    }

    @Test
    public void nullOrMalformedBytesLeaveEveryFieldNull() throws ReflectiveOperationException {
        for (Class<? extends MessageContent> type : List.of(Jie.class, Mei.class, One.class)) {
            // Cases are a null array, text that is not JSON, a JSON array instead of an object,
            // and an unterminated object.
            for (String data : Arrays.asList(null, "not json", "[\"content\"]", "{\"content\":\"x\"")) {
                byte[] bytes = data == null ? null : data.getBytes(StandardCharsets.UTF_8);
                // The message names the type and input, so a failure points at the exact case.
                assertEquals(type + " " + data, NO_FIELDS, Imlib.fields(Imlib.receive(type, bytes)));
            }
        }
    }
}
