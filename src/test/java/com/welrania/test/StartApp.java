/*
 * Walks the app from its first screen with no taps: system properties choose the starting Activity
 * and the signed-in state, each screen is given time to start the next, and the last one is laid
 * out, listed and drawn to a file. The loop and the drawing share only the current Activity held
 * in screen.
 */
package com.welrania.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): runs the app under Robolectric with the server stand-in, opens the launcher (or
 * the Activity named by -Dapp.activity), follows the screens it opens, then prints the screen that shows with
 * its visible texts and saves a PNG of it as target/screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty or missing app.activity means the launcher Activity, resolved through the
        // package manager within the app's own package.
        String name = System.getProperty("app.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(app, info.activityInfo.name);
        } else {
            intent = new Intent().setClassName(app, name);
        }
        // With -Dapp.signedIn=true the demo member's preferences are written before the first
        // screen is built, so that screen finds them.
        if (Boolean.getBoolean("app.signedIn")) signIn();
        Activity screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        // At most ten hops: each runs 3 s of looper time, sleeps 300 ms for answers from IO
        // threads, runs what they posted, then takes an Activity started by the screen or else by
        // the application; none, or one named only by an action, ends the walk.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        }
        View root = screen.getWindow().getDecorView();
        // A fixed size rather than the device's, so the saved PNG is always 720x1280 and matches
        // the bitmap below.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + texts(screen));
        // Under native graphics mode, drawing the decor view fills this bitmap with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; without a target folder the stream cannot
        // open and the test fails.
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved: " + out.getAbsolutePath());
    }
}
