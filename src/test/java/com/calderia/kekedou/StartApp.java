/*
 * Starts a local AppServer, creates the chosen activity and brings it to visible, then lets
 * pending work run before it stops the server. The view tree is therefore read and drawn only
 * after the requests made during start-up have been answered.
 */
package com.calderia.kekedou;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import server.AppServer;

/** The README's start: the activity named by -Dactivity, its texts printed and its window drawn to target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        AppServer server = AppTest.startServer();
        // The package is added in front, so the property takes a simple class name; asSubclass
        // throws ClassCastException for a class that is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName("com.calderia.kekedou.ui.activity." + name)
                .asSubclass(Activity.class)).setup().visible().get();
        Thread.sleep(500);
        // Runs the main-thread tasks posted during the 500 ms wait, while the server can still
        // answer.
        ShadowLooper.idleMainLooper();
        server.stop();
        View window = activity.getWindow().getDecorView();
        print(window);
        // At xhdpi there are 2 px per dp, so a window filling the 360 by 640 dp screen gives a 720
        // by 1280 px bitmap.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/" + name + ".png"));
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not VISIBLE; children are visited
        // depth-first, in order.
        if (view instanceof TextView && view.isShown()) System.out.println("  " + ((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
