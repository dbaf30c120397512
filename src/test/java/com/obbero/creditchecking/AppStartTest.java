/*
 * Runs the splash screen against AppTest's loopback server, waits for the version reply to be
 * stored, advances the main looper by one second, then builds the login screen from the intent the
 * splash asked for.
 */
package com.obbero.creditchecking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obbero.creditchecking.ui.login.LoginActivity;
import com.obbero.creditchecking.ui.splash.SplashActivity;
import com.obbero.creditchecking.utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: MApp is created, SplashActivity asks the server for the version and then opens the
 * login form. This test is also the README's start command: it prints the screen it reaches and
 * writes a picture of it to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void splashChecksVersionThenOpensLoginForm() throws Exception {
        assertTrue(MApp.getInstance() != null);
        SplashActivity splash = start(SplashActivity.class, null);
        // PrefsHelper.getString gives "" for a missing key, so a non-empty versionHandler means
        // the splash has stored the reply.
        waitFor("the version check", () -> !"".equals(PrefsHelper.getInstance("USER_INFO").getString("versionHandler")));
        assertEquals("0", PrefsHelper.getInstance("USER_INFO").getString("versionHandler"));

        // Runs main-looper work posted up to one second ahead, such as delayed work from the
        // splash.
        idleFor(1000);
        // Robolectric records requested activity starts instead of running them; this takes the
        // recorded intent.
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Builds LoginActivity from that intent and drives it through setup to the resumed state.
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        View screen = login.getWindow().getDecorView();
        assertNotNull(login.findViewById(R.id.username));
        System.out.println("Screen reached: " + login.getClass().getSimpleName());
        System.out.println("Texts shown: " + shownTexts(screen));
        writePng(screen, new File("target/start-screen.png"));
    }

    private static void writePng(View view, File file) throws Exception {
        // Math.max keeps both sides at least 1, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the target folder, relative to the working directory, when it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }
}
