/*
 * Packages the manifest and resources with aapt, then checks the dumped resource table against R:
 * each id constant must appear under its type and name, and the AdsAttrs styleable must index the
 * matching attribute ids.
 */
package com.vellator.driving.buggy.simulator.fungame.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptPacksEachResourceAtItsIdInR() throws Exception {
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-F", "target/resources.ap_").inheritIO().start().waitFor());
        Process dump = new ProcessBuilder("aapt", "dump", "resources", "target/resources.ap_").start();
        // The \\A delimiter reads the whole dump as one token.
        String table = new Scanner(dump.getInputStream()).useDelimiter("\\A").next();
        for (Class<?> type : R.class.getClasses()) {
            // Styleable fields hold arrays and indices, not table entries, so they are checked
            // separately below.
            for (Field field : type == R.styleable.class ? new Field[0] : type.getFields()) {
                // Style fields spell dots as underscores, so Foo_Bar is looked up as Foo.Bar.
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                String entry = String.format("0x%08x %s:%s/%s:", field.getInt(null), R.class.getPackage().getName(),
                        type.getSimpleName(), name);
                assertTrue(entry, table.contains(entry));
            }
        }
        int[] attrs = R.styleable.AdsAttrs;
        assertEquals(R.attr.adSize, attrs[R.styleable.AdsAttrs_adSize]);
        assertEquals(R.attr.adSizes, attrs[R.styleable.AdsAttrs_adSizes]);
        assertEquals(R.attr.adUnitId, attrs[R.styleable.AdsAttrs_adUnitId]);
    }
}
