/*
 * Registers eleven users with one user's invite code, then checks the invited-users screen lists
 * them ten per page.
 */
package com.obbero.creditchecking.user;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.ui.user.ReceiverPersonActivity;
import com.obbero.creditchecking.utils.CryptoUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InvitedUsersTest extends UserTest {

    /** Invited users: the users registered with this user's invite code, ten a page. */
    @Test
    public void invitedUsersListedWithPaging() throws Exception {
        String phone = registerPersonal(PW);
        String code = post(session(phone), "/User/getUserInfo").getAsJsonObject("data").get("my_invitecode").getAsString();
        String last = null;
        // Eleven registrations with the code give a first page of 10 and 11 rows after scrolling.
        // The last one registered comes first.
        for (int i = 0; i < 11; i++) {
            last = newPhone();
            post(null, "/Public/sendSMS", "phone", last, "type", "1");
            post(null, "/Public/register", "roleid", "1", "phone", last, "password", CryptoUtils.encrypt(PW),
                    "code", server.smsCode(last, "1"), "reg_code", code);
        }
        // One more user registers without the code; the count must still stop at 11.
        registerPersonal(PW);
        click(userTab(login(phone, PW)).getView(), R.id.login_request_person);
        ReceiverPersonActivity invited = opened(ReceiverPersonActivity.class);
        waitFor("the first page", () -> rows(invited) == 10);
        assertEquals(last, text(row(invited, 0), R.id.invite_phone));
        scrollToEnd(invited);
        waitFor("the second page", () -> rows(invited) == 11);
    }
}
