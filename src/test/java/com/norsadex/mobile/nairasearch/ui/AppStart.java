/*
 * Runs the splash through Launch against the stub server and draws its window. It then builds
 * whichever activity the splash's Intent names and draws that too. picture writes each drawing as
 * a PNG and prints its path.
 */
package com.norsadex.mobile.nairasearch.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host, not a test (the test run leaves it out): with the stubs/ site-list
 * server up, the splash starts as the launcher starts it, the Intent it hands on opens the home
 * screen, and each screen is written to target/ as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        SplashActivity splash = Launch.splash(true);
        picture(splash, "splash");
        // The onward Intent is read from the splash's shadow, and the activity is built from the
        // class it names, so the second drawing follows whatever screen the splash chose.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Idling runs the tasks posted to the main looper before the drawing.
        shadowOf(Looper.getMainLooper()).idle();
        picture(home, "home");
    }

    static void picture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. The screen here is 720 by 1280 pixels,
        // which is 360 by 640 dp at xhdpi's scale of 2. A zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and target/ must already exist
        // or FileOutputStream throws.
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file + " shows " + activity.getClass().getSimpleName());
    }
}
