/*
 * Walks the app's start the way a user meets it and reports what it finds instead of asserting.
 * WelcomeActivity1 is set up and its next started intent opens a visible MainActivity. Once the
 * main looper idles, every visible text in the window is printed and the window is drawn into a
 * PNG.
 */
package com.melsara.car;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melsara.car.activity.WelcomeActivity1;
import com.melsara.car.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start of the app (not part of the plain test run): launches WelcomeActivity1 in
 * Robolectric against the backend stand-in, follows it into MainActivity, prints the texts a user
 * sees and writes a picture of the window to target/start-app.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        WelcomeActivity1 welcome = Robolectric.setupActivity(WelcomeActivity1.class);
        // Building MainActivity from this intent keeps whatever extras the welcome screen set.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        System.out.println("WelcomeActivity1 opened " + next.getComponent().getClassName());
        // visible() lays out the window, giving the decor view the width and height used for the
        // bitmap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = main.getWindow().getDecorView();
        System.out.println("MainActivity shows:");
        print(decor);
        // The class's native graphics mode is what makes draw() put real pixels into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory; if the target folder is missing, FileOutputStream
        // throws.
        File png = new File("target/start-app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the window: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // Invisible and gone views, and everything under them, are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested before TextView because it is a TextView too; it prints its text in
        // brackets and its hint in parentheses, even when empty. A TextView with empty text prints
        // nothing and, not being a ViewGroup, ends the walk there.
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getText() + "] (" + ((EditText) view).getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
