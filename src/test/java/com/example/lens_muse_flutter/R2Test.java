/*
 * Checks that every constant in every nested class of R_2 is a resource id whose type name matches
 * the nested class's simple name and whose entry name matches the field name. The lookup uses the
 * resources Robolectric builds for the app.
 */
package com.example.lens_muse_flutter;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class R2Test {
    @Test
    public void everyFixedIdReachesTheResourceOfItsTypeAndName() throws IllegalAccessException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> kind : R_2.class.getDeclaredClasses()) {
            for (Field field : kind.getDeclaredFields()) {
                int id = field.getInt(null);
                // Joining both halves into one string makes a failure show the expected and actual
                // type and name together. An id with no resource throws
                // Resources.NotFoundException instead.
                assertEquals(kind.getSimpleName() + "/" + field.getName(),
                        resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
            }
        }
    }
}
