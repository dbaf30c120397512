/*
 * Covers two password flows: resetting a forgotten password with an SMS code in
 * ForgetPasswordActivity, and changing it while signed in through ChangePasswordActivity, reached
 * from the user-center tab or from SettingActivity. Each case registers a fresh account and drives
 * the form through the shared helpers. It then confirms the outcome on the server by looking the
 * user up with the old and new passwords, one of which must fail. The check cases click submit
 * after each field is filled, so the sequence of expect calls fixes the order in which the form
 * validates its fields.
 */
package com.obbero.creditchecking.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.login.ChangePasswordActivity;
import com.obbero.creditchecking.ui.login.ForgetPasswordActivity;
import com.obbero.creditchecking.ui.login.LoginActivity;
import com.obbero.creditchecking.ui.user.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PasswordTest extends AccountTest {

    /** A forgotten password is reset with the SMS code; the new one logs in and the old one does not. */
    @Test
    public void forgottenPasswordReset() throws Exception {
        String phone = registerPersonal("oldpass12");
        LoginActivity login = start(LoginActivity.class, null);
        click(root(login), R.id.forget_password);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        View root = root(forget);
        type(root, R.id.register_phone, phone);
        click(root, R.id.register_get_code);
        // The code button stops being clickable as soon as the request is sent, while its
        // countdown runs.
        assertFalse(root.findViewById(R.id.register_get_code).isClickable());
        settle();
        // The real code is read from the server for this phone only after settle has let the send
        // request complete.
        type(root, R.id.register_code, server.smsCode(phone, "2"));
        type(root, R.id.register_password, "newpass12");
        click(root, R.id.register_next);
        waitFor("the reset", forget::isFinishing);
        assertEquals("密码已重置", toast());

        // A fresh login screen is used; the old password must now be refused, so nothing starts
        // and no phone is stored.
        login = start(LoginActivity.class, null);
        type(root(login), R.id.username, phone);
        type(root(login), R.id.password, "oldpass12");
        click(root(login), R.id.login_login);
        settle();
        assertNull(nextStarted());
        assertEquals("", userInfo("phone"));
        // signIn succeeding with the new password is what shows the reset reached the server.
        signIn(phone, "newpass12");
        assertEquals(phone, userInfo("phone"));
    }

    /** Rules: the reset form's checks in order, a wrong code refused, and the countdown's end. */
    @Test
    public void resetFormChecks() throws Exception {
        String phone = registerPersonal("oldpass12");
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, null);
        View root = root(forget);
        expect(root, R.id.register_get_code, R.string.User_register_phone_cannot_be_empty);
        expect(root, R.id.register_next, R.string.User_register_phone_cannot_be_empty);
        type(root, R.id.register_phone, "10086");
        expect(root, R.id.register_get_code, R.string.User_register_phone_not_really);
        expect(root, R.id.register_next, R.string.User_register_phone_not_really);
        type(root, R.id.register_phone, phone);
        expect(root, R.id.register_next, R.string.User_register_code_cannot_be_empty);
        type(root, R.id.register_code, "000000");
        expect(root, R.id.register_next, R.string.User_register_password_cannot_be_empty);
        type(root, R.id.register_password, "newpass");
        // A seven-character password is refused for length here, while the nine-character
        // newpass12 typed later passes.
        expect(root, R.id.register_next, R.string.User_register_password_length);
        click(root, R.id.register_get_code);
        settle();
        // Picks a code sure to differ from the real one: if the server's code is 000000 the test
        // types 111111, otherwise it types 000000.
        type(root, R.id.register_code, server.smsCode(phone, "2").equals("000000") ? "111111" : "000000");
        type(root, R.id.register_password, "newpass12");
        click(root, R.id.register_next);
        settle();
        assertEquals("验证码错误", toast());
        assertFalse(forget.isFinishing());
        // The old password still finds the account, so the refused code left it unchanged.
        assertNotNull(serverUser(phone, "oldpass12"));
        // Advancing the clock by 60000 ms runs out the countdown; the button then shows its idle
        // label again and takes clicks. The register screen uses a different idle label.
        idleFor(60000);
        assertEquals("获取验证码", text(root, R.id.register_get_code));
        assertTrue(root.findViewById(R.id.register_get_code).isClickable());
    }

    /** The password is changed from the user center; the server checks the old one first. */
    @Test
    public void changePasswordFromUserCenter() throws Exception {
        String phone = registerPersonal("password1");
        MainActivity main = signIn(phone, "password1");
        click(root(main), R.id.main_tab_user);
        click(root(main), R.id.login_setting);
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        View root = root(change);
        // The phone field is filled in from the signed-in account when the screen opens.
        assertEquals(phone, text(root, R.id.register_phone));
        type(root, R.id.old_psd, "wrongpass1");
        type(root, R.id.new_psd, "password2");
        type(root, R.id.new_psd_again, "password2");
        click(root, R.id.register_next);
        settle();
        assertEquals("原密码错误", toast());
        assertFalse(change.isFinishing());
        // Only the old password is retyped; the two new-password fields keep their values from the
        // refused attempt.
        type(root, R.id.old_psd, "password1");
        click(root, R.id.register_next);
        waitFor("the change", change::isFinishing);
        assertEquals("密码已修改", toast());
        // A null lookup with the old password and a hit with the new one show the server replaced
        // it.
        assertNull(serverUser(phone, "password1"));
        assertNotNull(serverUser(phone, "password2"));
    }

    /** From SettingActivity, with the form's checks in order. */
    @Test
    public void changePasswordFromSettingsChecks() throws Exception {
        String phone = registerPersonal("password1");
        click(root(signIn(phone, "password1")), R.id.main_setting);
        click(root(open(SettingActivity.class)), R.id.setting_psd);
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        View root = root(change);
        assertEquals(phone, text(root, R.id.register_phone));
        // Each password field is checked for emptiness in turn, old, new, then confirmation, all
        // with the same resource.
        expect(root, R.id.register_next, R.string.User_register_password_cannot_be_empty);
        type(root, R.id.old_psd, "password1");
        expect(root, R.id.register_next, R.string.User_register_password_cannot_be_empty);
        type(root, R.id.new_psd, "password2");
        expect(root, R.id.register_next, R.string.User_register_password_cannot_be_empty);
        // A confirmation that differs from the new password is reported with the confirm-password
        // resource, not a separate mismatch message.
        type(root, R.id.new_psd_again, "password3");
        expect(root, R.id.register_next, R.string.User_register_confirm_password_cannot_be_empty);
        type(root, R.id.new_psd_again, "password2");
        click(root, R.id.register_next);
        waitFor("the change", change::isFinishing);
        assertNotNull(serverUser(phone, "password2"));

        // Started with a bare intent, the screen has no phone to fill in, so the phone checks are
        // reached: empty first, then a four-digit value refused as not a mobile number.
        ChangePasswordActivity noPhone = start(ChangePasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class));
        expect(root(noPhone), R.id.register_next, R.string.User_register_phone_cannot_be_empty);
        ((TextView) noPhone.findViewById(R.id.register_phone)).setText("1234");
        expect(root(noPhone), R.id.register_next, R.string.User_register_phone_not_really);
    }
}
