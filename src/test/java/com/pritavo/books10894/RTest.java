/*
 * Reads every field of each class nested in R by reflection and fails if an id lacks the 0x7f top
 * byte, mixes upper 16 bits within a class, or repeats.
 */
package com.pritavo.books10894;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class RTest {
  @org.junit.Test
  public void idsLieInTheAppPackageWithOneTypePerClass() throws Exception {
    Map<Integer, String> types = new HashMap<>();
    Map<Integer, String> ids = new HashMap<>();
    for (Class<?> c : R.class.getDeclaredClasses()) {
      Integer type = null;
      for (Field f : c.getDeclaredFields()) {
        String name = c.getSimpleName() + "." + f.getName();
        int id = f.getInt(null);
        assertEquals(name + " is outside the app's package", 0x7f, id >>> 24);
        if (type == null) {
          // The first field fixes the class's type; for example, 0x7f0b0003 gives 0x7f0b.
          type = id >>> 16;
          assertNull(name + " shares its type with another class", types.put(type, name));
        }
        assertEquals(name + " has another type than its class", (int) type, id >>> 16);
        // Map put returns the earlier name, so a non-null result marks a duplicate id.
        assertNull(name + " repeats an id", ids.put(id, name));
      }
    }
  }
}
