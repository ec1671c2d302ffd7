/*
 * Prints, for Jie, Mei and One, each type's tag and flag, then each message from -Dmessages at
 * four stages: built, parcelled, the sent bytes as UTF-8, and received. It then prints the type
 * and entry name of the resource that each R_2 constant maps to. It asserts nothing and only shows
 * what the code does with the given input.
 */
package com.example.lens_muse_flutter;

import android.content.res.Resources;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example: imlib's part with each message type for the messages given in -Dmessages (items split
 * by ';', each content|contentType|extra), then the resource that each R_2 constant reaches.
 * Run it with: mvn -q test -Dtest=MessageExample "-Dmessages=Hi [/u1F600]|link|x;second||"
 */
@RunWith(RobolectricTestRunner.class)
public class MessageExample {
    @Test
    public void run() throws ReflectiveOperationException {
        // With no property set, the empty default still gives one empty item. The -1 keeps
        // trailing empty items, so "a;" yields "a" and "".
        String[] items = System.getProperty("messages", "").split(";", -1);
        for (Class<? extends MessageContent> type : List.of(Jie.class, Mei.class, One.class)) {
            // getAnnotation gives null for a type without MessageTag, and the next line would then
            // throw NullPointerException.
            MessageTag tag = type.getAnnotation(MessageTag.class);
            System.out.println(type.getSimpleName() + ": tag " + tag.value() + ", flag " + tag.flag());
            for (String item : items) {
                // The -1 keeps empty fields, and copyOf pads with null to three. For example,
                // "second||" gives "second", "", "", while "x" gives "x", null, null; fields past
                // the third are dropped.
                String[] given = Arrays.copyOf(item.split("\\|", -1), 3);
                MessageContent built = (MessageContent) type.getMethod("obtain", String.class, String.class,
                        String.class, String.class, String.class).invoke(null, given[0], given[1], null, null, given[2]);
                // The stages are called one by one instead of through Imlib.send, so each one can
                // be printed.
                MessageContent parcelled = Imlib.parcel(built);
                byte[] sent = parcelled.encode();
                MessageContent received = Imlib.receive(type, sent);
                System.out.println("  built     " + Imlib.fields(built));
                System.out.println("  parcelled " + Imlib.fields(parcelled));
                System.out.println("  sent      " + new String(sent, StandardCharsets.UTF_8));
                System.out.println("  received  " + Imlib.fields(received)
                        + ", searchable " + received.getSearchableWord());
            }
        }
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> kind : R_2.class.getDeclaredClasses()) {
            for (Field field : kind.getDeclaredFields()) {
                // getInt(null) needs every declared field to be static and int-compatible, or it
                // throws.
                int id = field.getInt(null);
                // getResourceTypeName throws Resources.NotFoundException for an id that the app's
                // resources don't define.
                System.out.printf("R_2.%s.%s 0x%08x -> %s/%s%n", kind.getSimpleName(), field.getName(), id,
                        resources.getResourceTypeName(id), resources.getResourceEntryName(id));
            }
        }
    }
}
