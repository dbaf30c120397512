package com.obbero.creditchecking.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.obbero.creditchecking.AppTest;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.login.CityActivity;
import com.obbero.creditchecking.utils.CryptoUtils;
import com.obbero.creditchecking.utils.PrefsHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Helpers of the account tests: clicks, typing, started screens, picks, and the server's view of a user. */
public abstract class AccountTest extends AppTest {

    static final PrefsHelper APP = PrefsHelper.getInstance("APP_INFO");

    /** Each test starts with no IM session (the stand-in's state outlives a test). */
    @Before
    public void imLogout() {
        boolean[] out = new boolean[1];
        EMClient.getInstance().logout(false, new EMCallBack() {
            public void onSuccess() {
                out[0] = true;
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        waitFor("the IM logout", () -> out[0]);
    }

    /** Logs in through the form and waits for the login's last step (the remembered flag set off the main thread). */
    static MainActivity signIn(String phone, String password) {
        MainActivity main = login(phone, password);
        waitFor("the remembered flag", () -> APP.getBoolean("isRememberPsd", false));
        return main;
    }

    /** Clicks, then lets the main looper run (ButterKnife re-enables clicks through a post). */
    static void click(View view) {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Clicks and checks the message the click shows. */
    static void expect(View root, int button, int message) {
        ShadowToast.reset();
        click(root, button);
        assertEquals(str(message), toast());
    }

    static String userInfo(String key) {
        return PrefsHelper.getInstance("USER_INFO").getString(key);
    }

    /** Runs the main looper until every request the app sent has been answered and delivered. */
    static void settle() {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        waitFor("the app's requests", () -> client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0);
    }

    /** Waits for the app to start a screen of this type and returns its intent (other screens started meanwhile are skipped). */
    static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            Intent next;
            while ((next = nextStarted()) != null) {
                if (next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static <T extends Activity> T open(Class<T> type) {
        return launch(type).get();
    }

    /** As open, keeping the controller (to pause and resume the screen). */
    static <T extends Activity> ActivityController<T> launch(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup();
    }

    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Picks one new picture for the picker the host opened, and waits until its upload to the Qiniu stand-in has answered. */
    static void pickImage(Activity host) throws Exception {
        startPick(host);
        waitFor("the upload", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** As pickImage, returning while the upload is still under way. */
    static void startPick(Activity host) throws Exception {
        Intent pick = started(ImageGridActivity.class);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Shadows.shadowOf(host).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** Whether the server serves a stored file at this URL. */
    static boolean uploaded(String url) throws Exception {
        byte[] bytes = fetch(url);
        return bytes != null && bytes.length > 0;
    }

    /** Picks province, then city, through CityActivity's levels, as started by the caller. */
    static void pickAddress(String province, String city) {
        CityActivity top = open(CityActivity.class);
        clickRow(top, province);
        CityActivity next = open(CityActivity.class);
        clickRow(next, city);
        assertTrue(top.isFinishing() && next.isFinishing());
    }

    // ---- the server, asked directly (outside the app) ----

    /** The user the server returns for a login with this password, or null when it refuses it. */
    static JsonObject serverUser(String phone, String password) throws Exception {
        JsonObject reply = post(null, "/Public/login", "phone", phone, "password", CryptoUtils.encrypt(password));
        return "0000".equals(reply.get("status").getAsString()) ? reply.getAsJsonObject("data") : null;
    }

    static String field(JsonObject user, String name) {
        return user.get(name).getAsString();
    }
}
