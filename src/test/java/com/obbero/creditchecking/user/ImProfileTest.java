package com.obbero.creditchecking.user;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.domain.EaseUser;
import com.obbero.creditchecking.AppConfig;
import com.obbero.creditchecking.session.UserSession;
import com.obbero.creditchecking.utils.Prefs;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ImProfileTest extends UserJobsTest {

    /** IM profile: at login the session takes the display name and avatar, which ChatService then serves to others. */
    @Test
    public void loginGivesImProfile() throws Exception {
        String phone = registerPersonal(PW);
        post(session(phone), "/User/save", "username", "郑一", "avator", "/zheng.png");
        login(phone, PW);
        waitFor("the IM profile", () -> "郑一".equals(Prefs.getInstance().readNickname()));
        assertEquals(server.url() + "/zheng.png", Prefs.getInstance().readAvatar());

        EaseUser[] fetched = new EaseUser[1];
        AppConfig.getInstance().getUserProfile().fetchUserInfo(phone, new Callback<EaseUser>(fetched));
        waitFor("the profile fetch", () -> fetched[0] != null);
        assertEquals("郑一", fetched[0].getNick());
    }

    /** IM profile: listeners hear the status; user fetches return known users only and fail for an unknown user. */
    @Test
    public void listenersAndFetches() throws Exception {
        String phone = registerPersonal(PW);
        login(phone, PW);
        UserSession session = AppConfig.getInstance().getUserProfile();
        waitFor("the IM profile", () -> phone.equals(Prefs.getInstance().readNickname()));
        List<Boolean> heard = new ArrayList<>();
        AppConfig.StateListener listener = heard::add;
        session.addListener(listener);
        session.addListener(listener);
        session.dispatchStatus(true);
        session.removeListener(listener);
        session.dispatchStatus(false);
        assertEquals(Arrays.asList(true), heard);

        List<List<EaseUser>> users = Collections.synchronizedList(new ArrayList<>());
        session.fetchUsers(Arrays.asList(phone, newPhone()), new Callback<List<EaseUser>>(null) {
            @Override
            public void onSuccess(List<EaseUser> value) {
                users.add(value);
            }
        });
        waitFor("the user fetch", () -> users.size() == 1);
        assertEquals(false, session.isLoading());
        assertEquals(1, users.get(0).size());
        assertEquals(phone, users.get(0).get(0).getNick());

        int[] error = new int[1];
        session.fetchUserInfo(newPhone(), new Callback<EaseUser>(null) {
            @Override
            public void onError(int code, String message) {
                error[0] = code;
            }
        });
        waitFor("the unknown user", () -> error[0] != 0);
        assertTrue(error[0] > 0);
    }

    private static class Callback<T> implements EMValueCallBack<T> {
        private final T[] into;

        Callback(T[] into) {
            this.into = into;
        }

        @Override
        public void onSuccess(T value) {
            into[0] = value;
        }

        @Override
        public void onError(int code, String message) {
        }
    }
}
