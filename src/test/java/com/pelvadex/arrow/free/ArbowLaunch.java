/*
 * Launches ArbowActivity in Robolectric on the 1136 by 682 mdpi screen and saves a picture of it.
 * Native graphics mode makes the decor view's draw produce real pixels. These are copied into an
 * ARGB bitmap of the window's size and written as a PNG, at a path relative to the working
 * directory.
 */
package com.pelvadex.arrow.free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in its host, as a phone does, and writes the screen to target/screens/home.png.
 * Run with: mvn -q test -Dtest=ArbowLaunch. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1136dp-h682dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArbowLaunch {

    @Test
    public void launch() throws Exception {
        // The host's decoders: Robolectric's media player reads no file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // setup runs create, start and resume, so the screen drawn is the one shown after launch.
        ArbowActivity activity = Robolectric.buildActivity(ArbowActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/home.png");
        // Creates target/screens when it is missing, since FileOutputStream does not create
        // directories.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("HOME screen written to " + file.getAbsolutePath());
    }
}
