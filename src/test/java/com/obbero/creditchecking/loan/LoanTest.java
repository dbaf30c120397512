package com.obbero.creditchecking.loan;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obbero.creditchecking.AppTest;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.login.LoginActivity;
import com.obbero.creditchecking.utils.CryptoUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** Helpers of the home and loan tests: seeding the stand-in server and walking the home grid. */
abstract class LoanTest extends AppTest {

    static final String PW = "abc12345";

    /** A session of the user's own at the stand-in server. */
    static String session(String phone) throws Exception {
        return str(post(null, "/Public/login", "phone", phone, "password", CryptoUtils.encrypt(PW)).getAsJsonObject("data"), "authcode");
    }

    /** A personal account turned into a company one (roleid 3, may act as both). */
    static String companyUser() throws Exception {
        String phone = registerPersonal(PW);
        assertEquals("0000", str(post(session(phone), "/User/userToCompany", "companyname", "示例公司"), "status"));
        return phone;
    }

    /** Logs a role-3 user in through the login form, choosing the company role in its popup. */
    static MainActivity loginAsCompany(String phone) {
        LoginActivity login = start(LoginActivity.class, null);
        ((TextView) login.findViewById(R.id.username)).setText(phone);
        ((TextView) login.findViewById(R.id.password)).setText(PW);
        login.findViewById(R.id.login_login).performClick();
        PopupWindow[] popup = new PopupWindow[1];
        waitFor("the role popup", () -> (popup[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        popup[0].getContentView().findViewById(R.id.login_company).performClick();
        Intent[] next = new Intent[1];
        waitFor("the main screen", () -> (next[0] = nextStarted()) != null);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** Adds a loan as the app's form sends it and returns its id. */
    static String addLoan(String sid, String name, String idcard, String money, String status, String pawn, String isCompany, String city) throws Exception {
        assertEquals("0000", str(post(sid, "/Loan/addLoan", "is_company", isCompany, "username", name, "idcard", idcard,
                "status", status, "loan", money, "pawn", pawn, "loan_date", "2024-01-02", "repay_date", "2025-01-02",
                "contract_file", "/k1,", "loan_city", city), "status"));
        return str(loan(sid, idcard), "id");
    }

    /** The user's newest loan of that debtor, as the server lists it. */
    static JsonObject loan(String sid, String idcard) throws Exception {
        JsonElement data = post(sid, "/Loan/loanList", "keyword", idcard, "page", "1").get("data");
        return data.isJsonNull() ? null : data.getAsJsonArray().get(0).getAsJsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static final long ID_BASE = System.nanoTime() / 1000;
    private static int ids = 0;

    /** An 18-digit ID card number with a valid check digit, distinct per call. */
    static String idCard() {
        String body = "1101011990" + String.format("%07d", (ID_BASE + ++ids) % 10000000);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (body.charAt(i) - '0') * w[i];
        return body + "10X98765432".charAt(sum % 11);
    }

    /** Taps the home tab, then the grid item with that label, and returns what it started. */
    static Intent openFromHome(MainActivity main, int tab, String label) {
        main.findViewById(tab).performClick();
        idleFor(100);
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.home_gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (label.equals(((TextView) item.findViewById(R.id.nav_name)).getText().toString())) {
                item.performClick();
                Intent next = nextStarted();
                assertNotNull(label + " opened nothing", next);
                return next;
            }
        }
        fail("no grid item " + label);
        return null;
    }

    /** Opens the screen the intent names, checking it is the expected one. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static BaseQuickAdapter<?> adapter(Activity a) {
        return (BaseQuickAdapter<?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** Runs until a toast with that text is the latest one. */
    static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the list row showing that text and taps it. */
    static void clickRow(Activity a, String text) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        View[] row = new View[1];
        waitFor("row " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shownTexts(list.getChildAt(i)).contains(text)) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        row[0].performClick();
    }

    static void setText(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A click through ButterKnife's debounced listener. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idleFor(50);
    }

    static void pickDate(Activity a, int row, int year, int month, int day) {
        click(a, row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
