package com.welrilia.suncoast_wholesale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welrilia.suncoast_wholesale.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: the stand-in backend in-process, then the launcher under Robolectric. It leaves
 * a PNG of the screen the app shows in target/start-screen.png and prints that screen's texts.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Activity launcher = start(LoginActivity.class, new Intent());
        waitFor("the first screen", () -> shadowOf(launcher).peekNextStartedActivity() != null
                || launcher.findViewById(R.id.frag_login_btn) != null);
        Activity screen = shadowOf(launcher).peekNextStartedActivity() != null ? follow(launcher) : launcher;
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (picture: " + png.getAbsolutePath() + ")");
        System.out.println(screenText(screen));
    }
}
