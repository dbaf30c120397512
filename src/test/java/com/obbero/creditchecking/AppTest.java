package com.obbero.creditchecking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.login.LoginActivity;
import com.obbero.creditchecking.utils.CryptoUtils;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Base of the app's tests: the stand-in API server runs on loopback and api.server.url points the
 * app's requests at it; helpers run the main looper until the app's callbacks have arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        // Each Robolectric sandbox has its own server: point the app at this one.
        System.setProperty("api.server.url", server.url());
    }

    protected static final String PW = "secret1";
    /** An 18-digit ID card number the app's check accepts. */
    protected static final String ID18 = "11010519491231002X";

    private static int phones = 0;

    /** A mobile number no other test has used. */
    protected static String newPhone() {
        return String.format("139%04d%04d", (int) (System.nanoTime() % 10000), ++phones);
    }

    /** Registers a personal account on the server, sent as the register form sends it. */
    protected static String registerPersonal(String password) throws Exception {
        String phone = newPhone();
        post(null, "/Public/sendSMS", "phone", phone, "type", "1");
        post(null, "/Public/register", "roleid", "1", "phone", phone,
                "password", CryptoUtils.encrypt(password), "code", server.smsCode(phone, "1"));
        return phone;
    }

    /** Logs in with PW over HTTP beside the app and returns the session id. */
    protected static String session(String phone) throws Exception {
        return post(null, "/Public/login", "phone", phone, "password", CryptoUtils.encrypt(PW))
                .getAsJsonObject("data").get("authcode").getAsString();
    }

    /** A personal account (password PW) with a name and a completed company (roleid 3); returns its phone. */
    protected static String registerCompany(String name, String company) throws Exception {
        String phone = registerPersonal(PW);
        String sid = session(phone);
        post(sid, "/User/save", "username", name);
        post(sid, "/User/userToCompany", "companyname", company, "companyfile", "/licence.png");
        return phone;
    }

    /** An ID card number no other test has used (the server does not check it). */
    protected static String idcard() {
        return "110101199001" + newPhone().substring(5);
    }

    /** Posts a form to the stand-in server, beside the app, in the session sid (none when null), and returns its reply. */
    protected static JsonObject post(String sid, String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.url() + path).post(body.build());
        if (sid != null) {
            request.header("Cookie", "PHPSESSID=" + sid);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** The bytes served at this URL, or null when the reply is not a success. */
    protected static byte[] fetch(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() ? response.body().bytes() : null;
        }
    }

    /** Logs in through the login form, as a user does, and returns the main screen it opens. */
    protected static MainActivity login(String phone, String password) {
        return login(phone, password, 0);
    }

    /** Logs in through the form as a user of roleid 3 (password PW), choosing the identity in the role popup. */
    protected static MainActivity loginAs(String phone, boolean personal) {
        return login(phone, PW, personal ? R.id.login_personal : R.id.login_company);
    }

    private static MainActivity login(String phone, String password, int role) {
        LoginActivity login = start(LoginActivity.class, null);
        ((TextView) login.findViewById(R.id.username)).setText(phone);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_login).performClick();
        if (role != 0) {
            PopupWindow[] popup = new PopupWindow[1];
            waitFor("the role popup", () -> (popup[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                    && popup[0].isShowing());
            popup[0].getContentView().findViewById(role).performClick();
        }
        Intent[] next = new Intent[1];
        waitFor("the main screen", () -> (next[0] = nextStarted()) != null);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** Waits for the row of the screen's list that shows this text, taps it and lets the main looper run. */
    protected static void clickRow(Activity a, String text) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        View[] row = new View[1];
        waitFor("row " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shownTexts(list.getChildAt(i)).contains(text)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the named pictures, in one colour, to the device's pictures folder, taps the tile that opens the
     * picker, ticks them all and returns the result to the screen; returns the request code the screen used.
     */
    protected static int pickPhotos(Activity a, View addTile, int color, String... names) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        addTile.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(a).getNextStartedActivityForResult();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) list.performItemClick(list.getChildAt(i), i, i);
        root.getChildAt(1).performClick();
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, Shadows.shadowOf(grid).getResultCode());
        Shadows.shadowOf(a).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS, Shadows.shadowOf(grid).getResultIntent());
        return pick.requestCode;
    }

    /** Runs the main looper until the condition holds (network replies come from other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets posted delays (timers, handlers) of the main looper run. */
    protected static void idleFor(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The next activity the app asked to start, or null. */
    protected static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Every text shown on screen, in view order. */
    protected static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
