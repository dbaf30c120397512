package com.obbero.creditchecking;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.obbero.creditchecking.ui.login.LoginActivity;
import com.obbero.creditchecking.ui.splash.SplashActivity;
import com.obbero.creditchecking.utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UpdateTest extends AppTest {

    /** A newer version on the server: after login the main screen offers it; yes downloads the package and opens the installer. */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        String phone = registerPersonal(PW);
        // The server is set to report 2.2.0, and the finally block puts back 2.1.6 so later tests
        // sharing this server are not offered an update.
        server.setVersion("2.2.0");
        try {
            start(SplashActivity.class, null);
            PrefsHelper prefs = PrefsHelper.getInstance("USER_INFO");
            waitFor("the version check", () -> "1".equals(prefs.getString("versionHandler")));
            // Lets the splash screen's posted delays run so that it moves on; the next line checks
            // that it went to the login screen.
            idleFor(1000);
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
            login(phone, PW);

            // The latest dialog is the update prompt that MainActivity's onCreate showed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本，是否更新？", ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString());
            dialog.findViewById(R.id.confirm_positive).performClick();
            Intent[] next = new Intent[1];
            waitFor("the installer", () -> (next[0] = nextStarted()) != null);
            assertEquals(Intent.ACTION_VIEW, next[0].getAction());
            assertEquals("application/vnd.android.package-archive", next[0].getType());
            assertTrue((next[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

            // The bytes served at apkUrl must equal both the file stored at files/apk/update.apk
            // and what the intent's content URI yields, which proves the URI points at the
            // downloaded file.
            byte[] served = fetch(prefs.getString("apkUrl"));
            File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "apk/update.apk");
            assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
            try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(next[0].getData())) {
                assertArrayEquals(served, in.readAllBytes());
            }
        } finally {
            server.setVersion("2.1.6");
        }
    }
}
