/*
 * Drives LoginActivity end to end: accounts are registered first, then the form is filled and
 * clicked through the AccountTest helpers. Results are read back from the started activity, the
 * stored user info, the server's user record and the IM client. The cases cover a plain login, the
 * popup a role-3 user must answer before MainActivity opens, a remembered session that bypasses
 * the form even after the IM client is rebuilt, and the form's local checks.
 */
package com.obbero.creditchecking.account;

import android.view.View;
import android.widget.PopupWindow;

import com.hyphenate.chat.EMClient;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AccountTest {

    /** A registered phone and password log in: the user is stored, IM signs in, MainActivity opens. */
    @Test
    public void registeredUserLogsIn() throws Exception {
        // The password typed below must match the one registered here, and serverUser looks the
        // account up by the same pair to get the id the app should have stored.
        String phone = registerPersonal("password1");
        LoginActivity form = start(LoginActivity.class, null);
        type(root(form), R.id.username, phone);
        type(root(form), R.id.password, "password1");
        click(root(form), R.id.login_login);

        assertNotNull(started(MainActivity.class));
        assertEquals(phone, userInfo("phone"));
        assertEquals(field(serverUser(phone, "password1"), "id"), userInfo("id"));
        assertEquals("1", userInfo("roleid"));
        assertEquals(phone, EMClient.getInstance().getCurrentUser());
        assertTrue(form.isFinishing());
        // The remembered flag is awaited rather than asserted at once like the values above, so it
        // may be written after MainActivity has started.
        waitFor("the remembered flag", () -> APP.getBoolean("isRememberPsd", false));
    }

    /** A role-3 user chooses personal or company in the popup before the IM login. */
    @Test
    public void roleThreeUserChoosesIdentity() throws Exception {
        String phone = registerCompany("张三", "示例公司");
        LoginActivity form = start(LoginActivity.class, null);
        type(root(form), R.id.username, phone);
        type(root(form), R.id.password, PW);
        click(root(form), R.id.login_login);

        PopupWindow[] popup = new PopupWindow[1];
        // A one-element array holds the popup because the lambda can only capture effectively
        // final locals; each poll stores the latest popup window into it.
        waitFor("the role popup", () -> (popup[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        assertTrue(popup[0].isShowing());
        assertEquals("3", userInfo("userRole"));
        // Nothing is started while the popup is up, so the identity has to be chosen before
        // MainActivity opens.
        assertNull(nextStarted());

        click(popup[0].getContentView(), R.id.login_company);
        assertFalse(popup[0].isShowing());
        assertEquals(1f, form.getWindow().getAttributes().alpha, 0f);
        assertNotNull(started(MainActivity.class));
        // Choosing the company entry stores roleid 2 even though userRole stays 3.
        assertEquals("2", userInfo("roleid"));
        waitFor("the remembered flag", () -> APP.getBoolean("isRememberPsd", false));
    }

    /** A remembered session skips the form on the next start, after a restart too; without an IM session the form shows and the flag is cleared. */
    @Test
    public void rememberedSessionSkipsForm() throws Exception {
        signIn(registerPersonal("password1"), "password1");
        // 进程重启：新的 EMClient 从应用的存储读回登录
        Field instance = EMClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static singleton field makes the next getInstance build a fresh client,
        // which then has to restore its login during init.
        instance.set(null, null);
        EMClient.getInstance().init(RuntimeEnvironment.getApplication());

        // Only create() runs, so the activity must decide to finish there; the null username view
        // below shows the form layout was never set.
        LoginActivity skipped = Robolectric.buildActivity(LoginActivity.class).create().get();
        assertTrue(skipped.isFinishing());
        assertNull(skipped.findViewById(R.id.username));
        assertNotNull(started(MainActivity.class));

        imLogout();
        LoginActivity form = start(LoginActivity.class, null);
        assertFalse(form.isFinishing());
        assertTrue(form.findViewById(R.id.username).isShown());
        // The default of true makes this fail if the key were removed, so the flag must be stored
        // as false.
        assertFalse(APP.getBoolean("isRememberPsd", true));
    }

    /** Rules: empty username, a number that is not a mobile, an empty password stop the login with their messages. */
    @Test
    public void formChecksStopLogin() throws Exception {
        LoginActivity form = start(LoginActivity.class, null);
        View root = root(form);
        expect(root, R.id.login_login, R.string.User_name_cannot_be_empty);
        // Eleven digits alone do not pass: this number is refused as not a mobile number.
        type(root, R.id.username, "23800138000");
        type(root, R.id.password, "password1");
        expect(root, R.id.login_login, R.string.User_register_phone_not_really);
        type(root, R.id.username, registerPersonal("password1"));
        expect(root, R.id.login_login, R.string.Password_cannot_be_empty);
        settle();
        assertNull(nextStarted());
        // An empty stored phone shows that none of the refused attempts saved a user.
        assertEquals("", userInfo("phone"));
    }
}
