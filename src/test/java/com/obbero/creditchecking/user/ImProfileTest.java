/*
 * Checks that logging in fills the IM display name and avatar from the server profile. The avatar
 * path is expected to be prefixed with the server URL. After a logout, a second account's login
 * must give a new, separate profile object rather than the first one renamed.
 */
package com.obbero.creditchecking.user;

import com.hyphenate.easeui.domain.EaseUser;
import com.obbero.creditchecking.AppConfig;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.utils.Prefs;
import com.obbero.creditchecking.utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

public class ImProfileTest extends UserTest {

    /**
     * IM profile: at login the session takes the display name and avatar;
     * after a logout the next account gets a profile of its own.
     */
    @Test
    public void loginGivesImProfile() throws Exception {
        String phone = registerPersonal(PW);
        post(session(phone), "/User/save", "username", "郑一", "avator", "/zheng.png");
        MainActivity main = login(phone, PW);
        waitFor("the IM profile", () -> "郑一".equals(Prefs.getInstance().readNickname()));
        EaseUser first = AppConfig.getInstance().getUserProfile().getCurrentUserInfo();
        assertEquals(server.url() + "/zheng.png", Prefs.getInstance().readAvatar());

        // Logout is started only after the APP_INFO isRememberPsd flag is set, which the wait
        // labels as the IM profile sync.
        waitFor("the IM profile sync", () -> PrefsHelper.getInstance("APP_INFO").getBoolean("isRememberPsd", false));
        click(userTab(main).getView(), R.id.login_out);
        confirm();
        waitFor("the login form", () -> nextStarted() != null);
        waitFor("the server logout", () -> "已退出登录".equals(ShadowToast.getTextOfLatestToast()));
        String second = registerPersonal(PW);
        post(session(second), "/User/save", "username", "钱二");
        login(second, PW);
        waitFor("the second IM profile", () -> "钱二".equals(Prefs.getInstance().readNickname()));
        EaseUser user = AppConfig.getInstance().getUserProfile().getCurrentUserInfo();
        // assertNotSame checks the current profile is a different object from the first account's.
        assertNotSame(first, user);
        assertEquals("钱二", user.getNick());
    }
}
