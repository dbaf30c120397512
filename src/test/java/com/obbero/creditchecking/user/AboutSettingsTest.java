/*
 * Drives the About and Feedback screens through the shared user-test base, asserting on texts,
 * toasts, whether each screen is finishing, and the intents it starts. The first test logs in and
 * reaches About from the user tab. It checks the version label, then sends feedback. The other two
 * start a screen directly: one checks that blank feedback is refused, the other that the hotline
 * goes through the CALL_PHONE permission request.
 */
package com.obbero.creditchecking.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.user.AboutActivity;
import com.obbero.creditchecking.ui.user.FeedBackActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class AboutSettingsTest extends UserTest {

    /** About and Feedback: the version is shown, feedback is sent from the about page and its screen closes. */
    @Test
    public void aboutShowsVersionAndFeedbackIsSent() throws Exception {
        MainActivity main = login(registerPersonal(PW), PW);
        click(userTab(main).getView(), R.id.login_about);
        AboutActivity about = opened(AboutActivity.class);
        assertEquals("V2.1.6", text(about, R.id.tv_version));
        click(about, R.id.tv_feedback);
        FeedBackActivity feedback = opened(FeedBackActivity.class);
        ((TextView) feedback.findViewById(R.id.feed_content)).setText("希望增加导出功能");
        click(feedback, R.id.feed_feed);
        // The screen is expected to close only once the feedback is accepted, so the success toast
        // is read after waiting for that.
        waitFor("the feedback sent", feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    /** Feedback: empty content is refused before anything is sent. */
    @Test
    public void emptyFeedbackRefused() {
        FeedBackActivity feedback = start(FeedBackActivity.class, null);
        ((TextView) feedback.findViewById(R.id.feed_content)).setText("   ");
        click(feedback, R.id.feed_feed);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // Idling a second gives any delayed close time to happen before asserting that the screen
        // is still open.
        idleFor(1000);
        assertFalse(feedback.isFinishing());
    }

    /** About: the hotline asks for CALL_PHONE, calls once granted, and only says so when refused. */
    @Test
    public void hotlineCallsThroughThePermission() {
        AboutActivity about = start(AboutActivity.class, null);
        String[] call = {Manifest.permission.CALL_PHONE};
        click(about, R.id.tv_hot_phone);
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(about).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(call, request.requestedPermissions);
        // Requesting a permission starts the system request-permissions intent, which is the next
        // started intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());

        // The result is delivered by hand with request code 1, the code the click requested with;
        // a denial gives only the toast and starts nothing.
        about.onRequestPermissionsResult(1, call, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未授权拨打电话权限", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Granting in the shadow application first lets any permission check in the call path
        // pass, so the ACTION_CALL intent is started.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        about.onRequestPermissionsResult(1, call, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
