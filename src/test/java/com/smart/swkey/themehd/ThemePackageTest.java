/*
 * Loads this package's resources through PackageManager under Robolectric, the way a host app
 * would. Each test checks one part of what the host relies on: R constants that resolve by name,
 * the label and icon, skin names paired with skin values, and each skin's array of key images.
 * setUp runs before every test and refreshes the shared PackageManager and Resources fields, which
 * every test reads.
 */
package com.smart.swkey.themehd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemePackageTest {
    private static final String PACKAGE = "com.smart.swkey.themehd";
    private PackageManager packageManager;
    private Resources resources;

    @Before
    public void setUp() throws Exception {
        packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        resources = packageManager.getResourcesForApplication(PACKAGE);
    }

    @Test
    public void everyConstantOfRNamesItsResource() throws Exception {
        for (Class<?> type : new Class<?>[] {R.array.class, R.drawable.class, R.string.class}) {
            for (Field field : type.getFields()) {
                String name = type.getSimpleName() + "/" + field.getName();
                // Each R constant must equal the id that getIdentifier finds for its "type/name"
                // string, such as "drawable/icon"; an unknown name yields 0, so a stale constant
                // fails with that name as the message.
                assertEquals(name, field.getInt(null), resources.getIdentifier(name, null, PACKAGE));
            }
        }
    }

    @Test
    public void packageShowsItsLabelAndIcon() throws Exception {
        ApplicationInfo info = packageManager.getApplicationInfo(PACKAGE, 0);
        assertEquals("Theme HD", resources.getString(R.string.app_name));
        // The label PackageManager shows for the package must be the app_name string, and the
        // package icon must be the icon drawable.
        assertEquals(resources.getString(R.string.app_name), info.loadLabel(packageManager).toString());
        assertEquals(R.drawable.icon, info.icon);
    }

    @Test
    public void skinsPairNamesWithValues() {
        String[] names = resources.getStringArray(R.array.skins);
        String[] values = resources.getStringArray(R.array.skins_values);
        List<String> pairs = new ArrayList<>();
        // Looping to the longer length makes unequal arrays throw ArrayIndexOutOfBoundsException,
        // so a length mismatch fails the test.
        for (int i = 0; i < Math.max(names.length, values.length); i++) {
            pairs.add(names[i] + "=" + values[i]);
        }
        assertEquals("[Glossy=glossy, Liquid 1=liquid1, Liquid 2=liquid2, Wood=wood, Titanium=ti,"
                + " Carbon=carbon, Jelly Bean=jb, iOS=ios]", pairs.toString());
    }

    @Test
    public void eachSkinListsItsKeyImagesInROrder() throws Exception {
        Map<String, List<String>> expected = new TreeMap<>();
        for (Field field : R.drawable.class.getFields()) {
            String name = field.getName();
            // Every drawable except icon belongs to a skin, named by the part of its name before
            // the first underscore; a name without an underscore makes substring throw.
            if (field.getInt(null) != R.drawable.icon) {
                // Names prefixed iquid2 are filed under liquid2; for example, iquid2_x gives skin
                // liquid2.
                String skin = name.substring(0, name.indexOf('_')).replace("iquid2", "liquid2");
                expected.computeIfAbsent(skin, k -> new ArrayList<>()).add(name);
            }
        }
        // Sorting makes each expected list alphabetical, so each skin's array must list exactly
        // its own drawables, in name order.
        expected.values().forEach(Collections::sort);
        Map<String, List<String>> listed = new TreeMap<>();
        // skins_values must name exactly the skins found among the drawables, or the two maps
        // differ in keys.
        for (String skin : resources.getStringArray(R.array.skins_values)) {
            TypedArray images = resources.obtainTypedArray(resources.getIdentifier(skin, "array", PACKAGE));
            List<String> names = new ArrayList<>();
            for (int i = 0; i < images.length(); i++) {
                int id = images.getResourceId(i, 0);
                // Each referenced drawable must actually load, not just resolve to an id.
                assertNotNull(resources.getDrawable(id, null));
                names.add(resources.getResourceEntryName(id));
            }
            images.recycle();
            listed.put(skin, names);
        }
        assertEquals(expected, listed);
    }
}
