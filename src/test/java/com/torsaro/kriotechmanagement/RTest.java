/*
 * Walks every nested class of R by reflection, asserting each id has top byte 0x7f, one type byte
 * per class that no other class shares, and no id repeated anywhere.
 */
package com.torsaro.kriotechmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInTheAppPackageWithOneTypeByteAClassAndNoTwoAlike() throws Exception {
        Map<Integer, String> classByType = new HashMap<>();
        Map<Integer, String> fieldById = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                // Passing null reads a static field; a non-static or non-int field makes getInt
                // throw, failing the test.
                int id = field.getInt(null);
                assertEquals(name + " outside the app's package", 0x7f, id >>> 24);
                // For 0x7f0a0003 this yields 0x0a, while id >>> 24 above yields 0x7f.
                int fieldType = (id >> 16) & 0xff;
                // The first field fixes the class's type byte; put returns the earlier owner if
                // another class claimed it.
                if (typeByte == null) {
                    typeByte = fieldType;
                    assertNull(type.getSimpleName() + " shares its type byte",
                            classByType.put(typeByte, type.getSimpleName()));
                }
                assertEquals(name + " has another type byte", (int) typeByte, fieldType);
                assertNull(name + " repeats an id", fieldById.put(id, name));
            }
        }
    }
}
