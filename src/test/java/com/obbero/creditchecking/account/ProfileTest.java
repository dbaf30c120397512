/*
 * Checks PerfectMainActivity, whose personal and company tabs are PersonPerfectFragment and
 * CompanyPerfectFragment. Each case signs a user in, reaches the screen from the user center or
 * starts it with an isPerson extra, and fills a tab. The save is then confirmed on the server
 * record and in the stored user info. The company case also reads an area's user count before and
 * after saving. It checks that the user center's company entry is refused before the save and
 * opens PersonListActivity after it.
 */
package com.obbero.creditchecking.account;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.login.CompanyPerfectFragment;
import com.obbero.creditchecking.ui.login.LoginActivity;
import com.obbero.creditchecking.ui.login.PerfectMainActivity;
import com.obbero.creditchecking.ui.login.PersonPerfectFragment;
import com.obbero.creditchecking.ui.user.PersonListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends AccountTest {


    /**
     * Signs in with the fixed password password1 and switches to the user tab, so callers must
     * register the phone with that same password.
     */
    private static MainActivity userCenter(String phone) {
        MainActivity main = signIn(phone, "password1");
        click(root(main), R.id.main_tab_user);
        return main;
    }

    /** The personal tab of PerfectMainActivity, opened from the user center, saves through User/save. */
    @Test
    public void personalProfileFromUserCenter() throws Exception {
        // A second account is registered only to get a real invite code to enter on the form.
        String inviter = field(serverUser(registerPersonal("password1"), "password1"), "my_invitecode");
        String phone = registerPersonal("password1");
        MainActivity main = userCenter(phone);
        click(root(main), R.id.login_perfect);
        PerfectMainActivity perfect = open(PerfectMainActivity.class);
        // Opened from the user center, the screen starts on the personal tab.
        assertTrue(perfect.findViewById(R.id.text_user).isSelected());
        View page = page(perfect, PersonPerfectFragment.class);
        type(page, R.id.register_name, "王五");
        type(page, R.id.register_id, ID18);
        type(page, R.id.register_code, inviter);
        click(page, R.id.register_btn);
        waitFor("the profile saved", perfect::isFinishing);

        JsonObject user = serverUser(phone, "password1");
        assertEquals("王五", field(user, "username"));
        assertEquals(ID18, field(user, "idcard"));
        assertEquals("1", field(user, "is_complete"));
        assertEquals(inviter, field(user, "reg_invitecode"));
        // The locally stored user info is updated as well as the server record.
        assertEquals("1", userInfo("is_complete"));
    }

    /** Rules: the personal tab refuses an empty or malformed ID card and takes a 15-digit one. */
    @Test
    public void personalProfileIdChecks() throws Exception {
        userCenter(registerPersonal("password1"));
        PerfectMainActivity perfect = start(PerfectMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectMainActivity.class).putExtra("isPerson", true));
        View page = page(perfect, PersonPerfectFragment.class);
        expect(page, R.id.register_btn, R.string.User_register_id_cannot_be_empty);
        // This 18-character value is refused as malformed, while the 15-character value below is
        // accepted and the save completes.
        type(page, R.id.register_id, "110105194912310021");
        expect(page, R.id.register_btn, R.string.User_register_id_cannot_really);
        type(page, R.id.register_id, "110105491231002");
        click(page, R.id.register_btn);
        waitFor("the profile saved", perfect::isFinishing);
    }

    /** PersonPerfectFragment.start opens its host on the personal tab. */
    @Test
    public void personalProfileStart() {
        PersonPerfectFragment.start(start(LoginActivity.class, null));
        assertTrue(open(PerfectMainActivity.class).findViewById(R.id.text_user).isSelected());
    }

    /** Users the server counts in an area. */
    private static int areaUsers(String areaid) throws Exception {
        // Posts with a null first argument and parses the users field of the response's data
        // object as an int; a non-numeric value would throw NumberFormatException.
        return Integer.parseInt(field(post(null, "/Public/sysData", "areaid", areaid).getAsJsonObject("data"), "users"));
    }

    /** The company tab saves through User/userToCompany (the picked address's compound code names its city); then the user center's company entries unlock. */
    @Test
    public void companyProfileUnlocksCompanyEntries() throws Exception {
        String inviter = field(serverUser(registerPersonal("password1"), "password1"), "my_invitecode");
        String phone = registerPersonal("password1");
        MainActivity main = userCenter(phone);
        click(root(main), R.id.text_company);
        // Switching to the company identity raises a dialog; after confirming it, the company
        // entry is still refused with the is_company_ message until the company profile is saved.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive));
        expect(root(main), R.id.company_user, R.string.is_company_);

        click(root(main), R.id.login_perfect);
        // launch hands back the controller rather than only the activity, so the screen can be
        // paused and resumed after the address is picked.
        ActivityController<PerfectMainActivity> controller = launch(PerfectMainActivity.class);
        PerfectMainActivity perfect = controller.get();
        assertTrue(perfect.findViewById(R.id.text_company).isSelected());
        View page = page(perfect, CompanyPerfectFragment.class);
        assertEquals(phone, text(page, R.id.register_phone));
        type(page, R.id.register_company_name, "示例投资有限公司");
        type(page, R.id.register_company_code, inviter);
        click(page, R.id.rl_address);
        pickAddress("广东省", "深圳市");
        // The picked address is read only after this pause and resume, as happens when the picker
        // screen returns.
        controller.pause().resume();
        assertEquals("广东省深圳市", text(page, R.id.register_address));
        click(page, R.id.company_img);
        pickImage(perfect);
        // The count for area 440300 is read before the save, so the assertion below can demand
        // exactly one more user there.
        int inCity = areaUsers("440300");
        click(page, R.id.register_btn);
        waitFor("the company profile saved", perfect::isFinishing);

        JsonObject user = serverUser(phone, "password1");
        // Saving the company profile sets roleid to 3 and stores only the city name as
        // location_name.
        assertEquals("3", field(user, "roleid"));
        assertEquals("示例投资有限公司", field(user, "companyname"));
        assertEquals("深圳市", field(user, "location_name"));
        assertEquals(inCity + 1, areaUsers("440300"));
        assertEquals(inviter, field(user, "reg_invitecode"));
        assertTrue(uploaded(field(user, "companyfile")));
        assertEquals("1", userInfo("is_complete_company"));
        click(root(main), R.id.company_user);
        assertNotNull(started(PersonListActivity.class));

        click(root(main), R.id.login_perfect);
        View again = page(open(PerfectMainActivity.class), CompanyPerfectFragment.class);
        // On a second visit the invite code is filled from the saved account and its field is
        // disabled.
        assertEquals(inviter, text(again, R.id.register_company_code));
        assertFalse(again.findViewById(R.id.register_company_code).isEnabled());
        String file = userInfo("companyfile");
        click(again, R.id.register_btn);
        settle();
        // Resubmitting without picking a new image leaves the stored company file unchanged.
        assertEquals(file, userInfo("companyfile"));
    }

    /** Rules: the company tab's checks in order, and an unknown invite code refused by the server. */
    @Test
    public void companyProfileChecks() throws Exception {
        userCenter(registerPersonal("password1"));
        PerfectMainActivity perfect = start(PerfectMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectMainActivity.class).putExtra("isPerson", false));
        View page = page(perfect, CompanyPerfectFragment.class);
        expect(page, R.id.register_btn, R.string.register_name_cannot_be_empty);
        type(page, R.id.register_company_name, "示例公司");
        expect(page, R.id.register_btn, R.string.User_register_address_cannot_be_empty);
        type(page, R.id.register_address, "广东省深圳市");
        expect(page, R.id.register_btn, R.string.register_img_cannot_be_empty);
        click(page, R.id.company_img);
        startPick(perfect);
        // Right after startPick the image still counts as absent; only after settle does the
        // submit get past the local checks.
        expect(page, R.id.register_btn, R.string.register_img_cannot_be_empty);
        settle();
        type(page, R.id.register_company_code, "NOSUCH");
        click(page, R.id.register_btn);
        settle();
        // The server refuses the unknown invite code, so the screen stays open and the stored
        // company flag stays 0.
        assertEquals("邀请码不存在", toast());
        assertFalse(perfect.isFinishing());
        assertEquals("0", userInfo("is_complete_company"));
    }
}
