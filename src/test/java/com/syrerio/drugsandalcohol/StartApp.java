/*
 * Runs the app's launch inside Robolectric on a fixed 360x640dp xhdpi screen. The splash activity
 * serves only for the intent it starts, which names the class of the screen built next.
 */
package com.syrerio.drugsandalcohol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README), not a test: the host's part only. It launches ActivitySplash as
 * Android would, follows the intent it starts to the home screen, prints the home screen's
 * visible text and writes a picture of it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Robolectric records the activities an activity starts rather than running them, so the
        // splash's startActivity intent is read back here. If the splash started nothing, this is
        // null and the next line throws.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screenClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the splash's intent gives the screen the same extras it would get on a device.
        Activity screen = Robolectric.buildActivity(screenClass, intent).setup().visible().get();

        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screenClass.getSimpleName());
        for (String text : Screens.visibleText(root)) {
            System.out.println(text);
        }

        // The bitmap takes the laid-out decor view's size in pixels: 360x640dp at xhdpi's two
        // pixels per dp gives 720 by 1280.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path resolves against the working directory, and the target folder must already
        // exist for the stream to open.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: target/home.png");
    }
}
