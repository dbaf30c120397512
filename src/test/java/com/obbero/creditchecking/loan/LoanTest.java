package com.obbero.creditchecking.loan;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obbero.creditchecking.AppTest;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** Helpers of the home and loan tests: seeding the stand-in server and walking the home grid. */
abstract class LoanTest extends AppTest {

    /** A personal account turned into a company one (roleid 3, may act as both). */
    static String companyUser() throws Exception {
        String phone = registerPersonal(PW);
        assertEquals("0000", str(post(session(phone), "/User/userToCompany", "companyname", "示例公司"), "status"));
        return phone;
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
