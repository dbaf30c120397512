/*
 * Exercises the user center tab and the profile screens against the test server. It covers
 * identity switching, avatar upload, invite-code sharing, entries that open web pages, the
 * employees entry refusal, and logout. Many checks read prefs such as USER_INFO and APP_INFO or
 * call the server with the account's session, alongside toasts and started intents. Native
 * graphics mode lets drawn avatars be read back pixel by pixel.
 */
package com.obbero.creditchecking.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.RequestApi;
import com.obbero.creditchecking.callback.JsonCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.UserEntity;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.WebActivity;
import com.obbero.creditchecking.ui.login.LoginActivity;
import com.obbero.creditchecking.ui.login.PerfectMainActivity;
import com.obbero.creditchecking.ui.login.PersonPerfectFragment;
import com.obbero.creditchecking.utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics make Canvas drawing and getPixel return real pixels, which the circular avatar
 * check needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCenterTest extends UserTest {

    /** User center: the profile of the chosen identity, and switching identity through the confirm dialog. */
    @Test
    public void profileShownAndIdentitySwitched() throws Exception {
        String phone = registerCompany("张三", "示例科技");
        MainActivity main = loginAs(phone, true);
        View view = userTab(main).getView();
        assertEquals("张三", text(view, R.id.user_name));
        // Before the switch, the personal identity shows the person's name and hides the employees
        // entry.
        assertEquals(View.GONE, view.findViewById(R.id.company_user).getVisibility());
        String code = post(session(phone), "/User/getUserInfo").getAsJsonObject("data").get("my_invitecode").getAsString();
        // The label and the code are separated by a tab.
        assertEquals("邀请码\t" + code, text(view, R.id.my_register_code));

        click(view, R.id.text_company);
        assertEquals("是否确认切换成企业身份", confirm());
        assertEquals("示例科技", text(view, R.id.user_name));
        assertEquals(View.VISIBLE, view.findViewById(R.id.company_user).getVisibility());
        // After confirming, the company name shows, the employees entry appears and roleid 2 is
        // stored.
        assertEquals("2", PrefsHelper.getInstance("USER_INFO").getString("roleid"));
    }

    /** 完善信息: an avatar picked there and saved shows in the user center the app opens next, loaded from the server, in a circle. */
    @Test
    public void avatarSavedShownInUserCenter() throws Exception {
        String phone = registerPersonal(PW);
        click(userTab(login(phone, PW)).getView(), R.id.login_perfect);
        PerfectMainActivity perfect = opened(PerfectMainActivity.class);
        View form = null;
        // The form is the PersonPerfectFragment among the activity's fragments; its view holds the
        // head image and fields.
        for (Fragment f : perfect.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonPerfectFragment) form = f.getView();
        }
        pickPhotos(perfect, form.findViewById(R.id.user_head_image), Color.RED, "me.png");
        // All upload calls must finish before the form is filled and saved.
        waitFor("the upload", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ((TextView) form.findViewById(R.id.register_id)).setText(ID18);
        click(form, R.id.register_btn);
        waitFor("the profile saved", perfect::isFinishing);

        // Creating the login screen for a logged-in account is expected to open the main screen,
        // whose user tab is checked next.
        Robolectric.buildActivity(LoginActivity.class).create();
        ImageView head = (ImageView) userTab(opened(MainActivity.class)).getView().findViewById(R.id.user_head_image);
        Bitmap shown = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // The drawable is drawn twice with half a second of idling each time, failing if it is
        // missing, so a late-loaded image gets redrawn. The check passes when the centre pixel
        // (32,32) is red and the corner (1,1) stays transparent. A circular crop gives that
        // result; a square image would not.
        waitFor("the picture shown in a circle", () -> {
            for (int i = 0; i < 2; i++) {
                idleFor(500);
                if (head.getDrawable() == null) return false;
                shown.eraseColor(Color.TRANSPARENT);
                head.getDrawable().setBounds(0, 0, 64, 64);
                head.getDrawable().draw(new Canvas(shown));
            }
            return shown.getPixel(32, 32) == Color.RED && shown.getPixel(1, 1) == Color.TRANSPARENT;
        });
    }

    /** User center: a picture picked on the head is saved to the profile. */
    @Test
    public void headPictureSavedToProfile() throws Exception {
        String phone = registerPersonal(PW);
        MainActivity main = login(phone, PW);
        pickPhotos(main, userTab(main).getView().findViewById(R.id.user_head_image), Color.BLUE, "head.png");
        waitFor("the profile saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A non-empty avator field on the server shows the picked picture was saved.
        assertFalse(post(session(phone), "/User/getUserInfo").getAsJsonObject("data").get("avator").getAsString().isEmpty());
    }

    /** User center: the invite code is shared through the share chooser. */
    @Test
    public void inviteCodeShared() throws Exception {
        String phone = registerPersonal(PW);
        View view = userTab(login(phone, PW)).getView();
        String code = post(session(phone), "/User/getUserInfo").getAsJsonObject("data").get("my_invitecode").getAsString();
        click(view, R.id.my_register_code);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("我的邀请码：" + code));
    }

    /** User center: each entry opens its page. */
    @Test
    public void entriesOpenTheirPages() throws Exception {
        String phone = registerCompany("李四", "示例贸易");
        View view = userTab(loginAs(phone, true)).getView();
        // Each entry pairs a view id, stored as text and parsed back, with the page name its URL
        // must end with.
        String[][] pages = {{"" + R.id.login_help, "assist.html"}, {"" + R.id.login_vip, "vip.html"},
                {"" + R.id.login_publish, "cooperation.html"}};
        for (String[] page : pages) {
            click(view, Integer.parseInt(page[0]));
            assertTrue(started(WebActivity.class).getStringExtra("url").endsWith(page[1]));
        }
    }

    /** User center: the employees entry is refused to a company identity without a completed company. */
    @Test
    public void employeesNeedCompletedCompany() throws Exception {
        View personal = userTab(login(registerPersonal(PW), PW)).getView();
        click(personal, R.id.text_company);
        confirm();
        click(personal, R.id.company_user);
        // A personal account switched to the company identity has no completed company, so the
        // entry starts nothing and shows the refusal string.
        assertNull(nextStarted());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.is_company_), ShadowToast.getTextOfLatestToast());
    }

    /** Logout: confirmed, IM and server sessions end, the login form opens and shows again on the next start. */
    @Test
    public void logoutReturnsToLoginForm() throws Exception {
        MainActivity main = login(registerPersonal(PW), PW);
        PrefsHelper app = PrefsHelper.getInstance("APP_INFO");
        // Logout is started only after the APP_INFO isRememberPsd flag is set.
        waitFor("the IM profile sync", () -> app.getBoolean("isRememberPsd", false));
        View view = userTab(main).getView();
        click(view, R.id.login_out);
        assertEquals("是否确认退出", confirm());
        // One-element arrays let the lambdas and the callback hand values back to the test.
        Intent[] next = new Intent[1];
        waitFor("the login form", () -> (next[0] = nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The IM client must no longer count as logged in.
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        waitFor("the server logout", () -> "已退出登录".equals(ShadowToast.getTextOfLatestToast()));
        String[] status = new String[1];
        // A profile request made after logout must be answered with status 1002.
        RequestApi.getUserInfo(new JsonCallback<LzyResponse<UserEntity>>() {
            @Override
            public void onSuccess(LzyResponse<UserEntity> response, Call call, Response raw) {
                status[0] = response.status;
            }
        }, "check");
        waitFor("the profile request", () -> status[0] != null);
        assertEquals("1002", status[0]);

        // A fresh login screen stays open and shows the username field, so no stored login skips
        // it.
        LoginActivity again = start(LoginActivity.class, null);
        assertFalse(again.isFinishing());
        assertTrue(again.findViewById(R.id.username).isShown());
    }
}
