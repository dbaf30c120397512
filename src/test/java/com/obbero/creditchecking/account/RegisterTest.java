/*
 * Drives RegisterMainActivity, whose personal and company tabs are PersonalRegisterFragment and
 * CompanyRegisterFragment, from the code request to the created account. The personal path goes on
 * to PerfectActivity to add a name, ID card and avatar. The company path picks an address through
 * the city screens, uploads a licence image and registers in one submit. Results are read back
 * from the server by phone and password, from the stored user info and from toasts. The check
 * cases walk each form field by field, so the sequence of expect calls fixes the order of
 * validation.
 */
package com.obbero.creditchecking.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.ui.login.CompanyRegisterFragment;
import com.obbero.creditchecking.ui.login.LoginActivity;
import com.obbero.creditchecking.ui.login.PerfectActivity;
import com.obbero.creditchecking.ui.login.PersonalRegisterFragment;
import com.obbero.creditchecking.ui.login.RegisterMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AccountTest {


    /** Personal registration sends the code, makes the account, and PerfectActivity completes the profile. */
    @Test
    public void personalRegistrationAndProfile() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // The register entry on the login screen is the way into RegisterMainActivity here.
        click(root(login), R.id.login_register);
        RegisterMainActivity register = open(RegisterMainActivity.class);
        View page = page(register, PersonalRegisterFragment.class);
        String phone = newPhone();
        type(page, R.id.register_phone, phone);
        click(page, R.id.register_get_code);
        TextView getCode = (TextView) page.findViewById(R.id.register_get_code);
        // Right after the request the button shows a countdown ending in the seconds suffix and
        // ignores clicks.
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        assertFalse(getCode.isClickable());
        settle();
        // The real code is read from the server only after settle has let the send request finish.
        type(page, R.id.register_code, server.smsCode(phone, "1"));
        type(page, R.id.register_password, "password1");
        type(page, R.id.register_confirm_password, "password1");
        ((CheckBox) page.findViewById(R.id.login_agreement_check)).setChecked(true);
        click(page, R.id.register_next);

        PerfectActivity perfect = open(PerfectActivity.class);
        // A successful registration finishes the register screen and stores the phone before the
        // profile step is used.
        assertTrue(register.isFinishing());
        assertEquals(phone, userInfo("phone"));
        type(root(perfect), R.id.register_name, "张三");
        type(root(perfect), R.id.register_id, ID18);
        click(root(perfect), R.id.user_head_image);
        startPick(perfect);
        // The first submit, made before the started image pick has settled, leaves the screen
        // open; the second, after settle, saves the profile.
        click(root(perfect), R.id.register_btn);
        settle();
        assertFalse(perfect.isFinishing());
        click(root(perfect), R.id.register_btn);
        waitFor("the profile saved", perfect::isFinishing);

        JsonObject user = serverUser(phone, "password1");
        assertEquals("张三", field(user, "username"));
        assertEquals(ID18, field(user, "idcard"));
        // The avatar field on the account must name an uploaded file.
        assertTrue(uploaded(field(user, "avator")));
    }

    /** The company tab's cursor is drawn, and the screen is recreated on that tab. */
    @Test
    public void companyTabRecreated() {
        // setup runs the whole lifecycle, so views are laid out and have real sizes.
        ActivityController<RegisterMainActivity> controller = Robolectric.buildActivity(RegisterMainActivity.class).setup();
        click(root(controller.get()), R.id.register_company);
        // After recreate the cursor view still has a width, so the rebuilt screen on the company
        // tab has its cursor drawn.
        assertTrue(controller.recreate().get().findViewById(R.id.iv_cursor).getWidth() > 0);
    }

    /** Rules: the code button's checks and countdown, the form's checks in order, and a wrong code refused by the server. */
    @Test
    public void personalFormChecks() throws Exception {
        RegisterMainActivity register = start(RegisterMainActivity.class, null);
        View page = page(register, PersonalRegisterFragment.class);
        expect(page, R.id.register_get_code, R.string.User_register_phone_cannot_be_empty);
        expect(page, R.id.register_next, R.string.User_register_phone_cannot_be_empty);
        // A ten-digit number is refused as not a mobile number by both buttons.
        type(page, R.id.register_phone, "1380013800");
        expect(page, R.id.register_get_code, R.string.User_register_phone_not_really);
        expect(page, R.id.register_next, R.string.User_register_phone_not_really);
        String phone = newPhone();
        type(page, R.id.register_phone, phone);
        expect(page, R.id.register_next, R.string.User_register_code_cannot_be_empty);
        type(page, R.id.register_code, "000000");
        expect(page, R.id.register_next, R.string.User_register_password_cannot_be_empty);
        // Seven characters fail the length check; password1, with nine, passes.
        type(page, R.id.register_password, "pass123");
        expect(page, R.id.register_next, R.string.User_register_password_length);
        type(page, R.id.register_password, "password1");
        // A confirmation that differs is reported with the confirm-password resource.
        type(page, R.id.register_confirm_password, "password2");
        expect(page, R.id.register_next, R.string.User_register_confirm_password_cannot_be_empty);
        type(page, R.id.register_confirm_password, "password1");
        // Every field passes here, so only the unchecked agreement stops the submit.
        click(page, R.id.register_next);
        assertEquals("请先阅读并同意用户协议", toast());

        click(page, R.id.register_get_code);
        settle();
        ((CheckBox) page.findViewById(R.id.login_agreement_check)).setChecked(true);
        String code = server.smsCode(phone, "1");
        // Types a code sure to differ from the server's: 111111 if the real one is 000000,
        // otherwise 000000.
        type(page, R.id.register_code, code.equals("000000") ? "111111" : "000000");
        click(page, R.id.register_next);
        settle();
        assertEquals("验证码错误", toast());
        assertFalse(register.isFinishing());
        // After 60000 ms of looper time the countdown has ended; this screen's idle label is the
        // retry text, unlike the reset screen's.
        idleFor(60000);
        TextView getCode = (TextView) page.findViewById(R.id.register_get_code);
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    /** Company registration picks its address through CityActivity's levels, uploads the licence, and makes a company account. */
    @Test
    public void companyRegistration() throws Exception {
        // A first user is registered only to supply a valid invite code.
        String inviter = field(serverUser(registerPersonal("password1"), "password1"), "my_invitecode");
        ActivityController<RegisterMainActivity> controller = Robolectric.buildActivity(RegisterMainActivity.class).setup();
        RegisterMainActivity register = controller.get();
        click(root(register), R.id.register_company);
        View page = page(register, CompanyRegisterFragment.class);
        type(page, R.id.register_company_name, "示例资产管理有限公司");
        type(page, R.id.register_company_code, inviter);
        type(page, R.id.register_name, "李四");
        type(page, R.id.register_id, ID18);
        click(page, R.id.register_address);
        pickAddress("浙江省", "杭州市");
        // The address text is read only after a pause and resume of the screen.
        controller.pause().resume();
        assertEquals("浙江省杭州市", text(page, R.id.register_address));
        click(page, R.id.company_img);
        pickImage(register);
        String phone = newPhone();
        type(page, R.id.register_phone, phone);
        click(page, R.id.register_get_code);
        settle();
        type(page, R.id.register_code, server.smsCode(phone, "1"));
        type(page, R.id.register_password, "password1");
        type(page, R.id.register_confirm_password, "password1");
        ((CheckBox) page.findViewById(R.id.login_agreement_check)).setChecked(true);
        click(page, R.id.register_btn);
        waitFor("the account made", register::isFinishing);
        assertEquals("注册成功", toast());

        JsonObject user = serverUser(phone, "password1");
        // Company registration gives roleid 2, while saving a company profile from the user center
        // gives 3.
        assertEquals("2", field(user, "roleid"));
        assertEquals("示例资产管理有限公司", field(user, "companyname"));
        assertEquals("李四", field(user, "username"));
        assertEquals(ID18, field(user, "idcard"));
        assertEquals("330000", field(user, "location"));
        assertEquals(inviter, field(user, "reg_invitecode"));
        assertTrue(uploaded(field(user, "companyfile")));
        // The registration leaves this account's id in the stored user info.
        assertEquals(field(user, "id"), userInfo("id"));
    }

    /** Rules: the company form's checks in order, with the ID card accepted at 15 or 18 characters only. */
    @Test
    public void companyFormChecks() throws Exception {
        RegisterMainActivity register = start(RegisterMainActivity.class, null);
        click(root(register), R.id.register_company);
        View page = page(register, CompanyRegisterFragment.class);
        // The code button checks only the phone, so it fails on the empty phone while the submit
        // button first checks the company name.
        expect(page, R.id.register_get_code, R.string.User_register_phone_cannot_be_empty);
        expect(page, R.id.register_btn, R.string.register_name_cannot_be_empty);
        type(page, R.id.register_company_name, "示例公司");
        expect(page, R.id.register_btn, R.string.User_register_name_cannot_be_empty);
        type(page, R.id.register_name, "李四");
        expect(page, R.id.register_btn, R.string.User_register_id_cannot_be_empty);
        type(page, R.id.register_id, "110105194912310021");
        expect(page, R.id.register_btn, R.string.User_register_id_cannot_really);
        type(page, R.id.register_id, ID18);
        expect(page, R.id.register_btn, R.string.User_register_address_cannot_be_empty);
        type(page, R.id.register_address, "浙江省杭州市");
        // The submit button checks the phone only after the address, although the code button
        // checks it first.
        expect(page, R.id.register_btn, R.string.User_register_phone_cannot_be_empty);
        type(page, R.id.register_phone, "1380013800");
        expect(page, R.id.register_get_code, R.string.User_register_phone_not_really);
        expect(page, R.id.register_btn, R.string.User_register_phone_not_really);
        type(page, R.id.register_phone, newPhone());
        expect(page, R.id.register_btn, R.string.User_register_code_cannot_be_empty);
        type(page, R.id.register_code, "123456");
        expect(page, R.id.register_btn, R.string.User_register_password_cannot_be_empty);
        type(page, R.id.register_password, "password1");
        expect(page, R.id.register_btn, R.string.User_register_confirm_password_cannot_be_empty);
        type(page, R.id.register_confirm_password, "password1");
        // The licence image is the last field check; once it is picked, only the agreement stops
        // the submit and the screen stays open.
        expect(page, R.id.register_btn, R.string.register_img_cannot_be_empty);
        click(page, R.id.company_img);
        pickImage(register);
        click(page, R.id.register_btn);
        assertEquals("请先阅读并同意用户协议", toast());
        settle();
        assertFalse(register.isFinishing());
    }
}
