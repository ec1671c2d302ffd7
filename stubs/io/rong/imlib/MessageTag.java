// Stands in for imlib's annotation of the same name (imlib is served by no registry here): only the
// members that the app's message classes use.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a message type for imlib, which reads it at run time to register the class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** The type's name on the wire, the same on every client. */
    String value();

    /** How imlib stores and counts the message. */
    int flag();
}
