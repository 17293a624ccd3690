/*
 * Starts the app under Robolectric with native graphics. The test reads the launcher from the
 * package manager's launch intent, drives that activity through setup, checks the splash buttons,
 * then draws the decor view into a bitmap and writes it as a PNG.
 */
package com.jalnotia.screenonoffpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalbezo.client.DalbeZoApplication;
import com.jalnotia.screenonoffpro.activity.MainApplication;
import com.jalnotia.screenonoffpro.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, as Android starts it: MainApplication, then the launcher activity that the
 * manifest names. Also the README's start command: it leaves target/start.png, what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void startsTheApplicationThenTheLauncher() throws Exception {
        // RuntimeEnvironment.getApplication() is the Application that Robolectric built from the
        // manifest, so both checks apply to that one object.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(RuntimeEnvironment.getApplication() instanceof DalbeZoApplication);
        // getLaunchIntentForPackage returns null when the manifest declares no launcher, and
        // launch.getComponent() below would then throw.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the intent, so the test follows the manifest instead of naming the
        // splash activity up front.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the views are laid out
        // before they are read or drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(activity instanceof SplashActivity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_start).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_policy).getVisibility());

        View screen = activity.getWindow().getDecorView();
        // The size is taken from the laid-out decor view; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, since FileOutputStream does not create it. For
        // PNG, which is lossless, the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
