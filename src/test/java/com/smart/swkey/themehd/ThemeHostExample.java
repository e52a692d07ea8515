// Stands in for the host app that draws navigation keys, which is not to be had here: it reads this
// package the way the host does, under Robolectric. Run: mvn -q test -Dtest=ThemeHostExample -Dskin=wood
package com.smart.swkey.themehd;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeHostExample {
    private static final String PACKAGE = "com.smart.swkey.themehd";

    @Test
    public void showSkins() throws Exception {
        // Resources are fetched by package name through PackageManager, the same path the host
        // takes, and the label comes from this package's ApplicationInfo.
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Resources resources = packageManager.getResourcesForApplication(PACKAGE);
        System.out.println(packageManager.getApplicationInfo(PACKAGE, 0).loadLabel(packageManager));
        String[] names = resources.getStringArray(R.array.skins);
        String[] values = resources.getStringArray(R.array.skins_values);
        // Names and values are paired by index, so values must have at least as many entries as
        // names or the loop throws.
        for (int i = 0; i < names.length; i++) {
            System.out.println(names[i] + " = " + values[i]);
        }
        String skin = System.getProperty("skin", "");
        // A -Dskin value not among skins_values ends the run once the pairs have been printed.
        if (!Arrays.asList(values).contains(skin)) {
            System.out.println("No such skin: " + skin);
            return;
        }
        // A skin value is also the name of an array resource holding drawable references; for
        // example, -Dskin=wood reads the array named wood.
        TypedArray images = resources.obtainTypedArray(resources.getIdentifier(skin, "array", PACKAGE));
        for (int i = 0; i < images.length(); i++) {
            int id = images.getResourceId(i, 0);
            Drawable image = resources.getDrawable(id, null);
            // Each image is printed by its resource entry name with its intrinsic width and
            // height.
            System.out.println(resources.getResourceEntryName(id) + " "
                    + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight());
        }
        // Recycle only after the loop, because the TypedArray is read on every pass.
        images.recycle();
    }
}
