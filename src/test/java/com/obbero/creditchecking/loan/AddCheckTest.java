/*
 * Exercises AddCheckActivity, the form for adding a loan record, reached from the home screen's
 * check_middle entry. The long case signs in a role-3 user, picks the company identity and fills
 * the debtor, dates, city and photos. One submit is made to fail against an unreachable API URL
 * and a second succeeds. The record is then found on the server, opened from LoanStatusActivity,
 * and its photo checked as loaded back. A second case walks the form's checks for a role-1 user,
 * and pickCity drives the province and city lists, passing their results back by hand.
 */
package com.obbero.creditchecking.loan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.login.CityListActivity;
import com.obbero.creditchecking.ui.login.ProvinceListActivity;
import com.obbero.creditchecking.ui.loan.AddCheckActivity;
import com.obbero.creditchecking.ui.loan.LoanStatusActivity;
import com.obbero.creditchecking.utils.PrefsHelper;
import com.obbero.creditchecking.widget.ConfirmDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AddCheckTest extends LoanTest {

    /** A role-3 user adds a company loan with dates, city and one of two uploaded photos, sent again after a failed send; the audit list shows it, and its edit form the photo from the server. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addLoanRecordThenAuditListShowsIt() throws Exception {
        String phone = companyUser();
        MainActivity main = loginAs(phone, false);
        // The role is awaited in the USER_INFO preferences because it decides the identity dialog:
        // role 3 gets it here, while the role-1 case gets none.
        waitFor("the user's role", () -> "3".equals(PrefsHelper.getInstance("USER_INFO").getString("userRole")));
        AddCheckActivity add = open(AddCheckActivity.class, openFromHome(main, R.id.check_middle, "添加监管"));

        ConfirmDialog who = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(who.getWindow().getDecorView()).contains("请选择身份添加监管业务"));
        who.findViewById(R.id.business_company).performClick();
        assertFalse(who.isShowing());
        // The toolbar title reflects the company choice made in the dialog.
        assertEquals("添加监管(企业)", text(add, R.id.toolbar_title));

        String id = ID18;
        setText(add, R.id.debt_name, "赵六");
        setText(add, R.id.user_id, id);
        setText(add, R.id.loan_money, "50000");
        click(add, R.id.mortgage_car);
        click(add, R.id.checkBoxBad);
        // The month argument is zero-based: 2 is shown as 03 in the date text, and picking on
        // ll_repay fills repay_time.
        pickDate(add, R.id.loan_time, 2024, 2, 5);
        pickDate(add, R.id.ll_repay, 2025, 2, 5);
        assertEquals("2024-03-05", text(add, R.id.loan_time));
        assertEquals("2025-03-05", text(add, R.id.repay_time));
        // The chosen city's name is shown on the form; its code is checked inside pickCity.
        pickCity(add, "浙江省", "杭州市", "330100");
        assertEquals("杭州市", text(add, R.id.debt_city));

        // pickPhotos returns the request code the form used, which must be IMAGE_REQUEST_CODE;
        // both pictures are blue so the copy loaded later can be recognised.
        assertEquals(AddCheckActivity.IMAGE_REQUEST_CODE, pickPhotos(add, add.findViewById(R.id.user_head_image), Color.BLUE, "a.png", "b.png"));
        // Three grid items means two photos plus the tile for adding more.
        waitFor("two photos and the add tile", () -> add.findViewById(R.id.gridview) != null
                && ((GridView) add.findViewById(R.id.gridview)).getAdapter().getCount() == 3);
        GridView photos = (GridView) add.findViewById(R.id.gridview);
        assertEquals(1, ((ViewGroup) add.findViewById(R.id.user_head_ll)).getChildCount());
        // The grid is measured and laid out by hand so that it creates child views; before layout
        // getChildAt would have nothing to return.
        photos.measure(0, 0);
        photos.layout(0, 0, 600, 400);
        // Deleting the first photo asks for confirmation; afterwards two items remain, one photo
        // and the add tile, and the head container keeps its single child.
        photos.getChildAt(0).findViewById(R.id.image_del).performClick();
        ConfirmDialog del = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(del.getWindow().getDecorView()).contains("您是否要删除此照片"));
        del.findViewById(R.id.confirm_positive).performClick();
        idleFor(100);
        assertEquals(2, ((GridView) add.findViewById(R.id.gridview)).getAdapter().getCount());
        assertEquals(1, ((ViewGroup) add.findViewById(R.id.user_head_ll)).getChildCount());

        // The API URL is pointed at a local port where nothing is expected to listen, so the first
        // submit fails; finally restores the server URL even if the wait throws.
        System.setProperty("api.server.url", "http://127.0.0.1:1");
        try {
            // The toast count is taken before the click, so any later toast marks the failed send.
            int toasts = ShadowToast.shownToastCount();
            click(add, R.id.check_submit);
            waitFor("the failed send", () -> ShadowToast.shownToastCount() > toasts);
        } finally {
            System.setProperty("api.server.url", server.url());
        }
        // The failed send leaves the form open, so the same data can be sent again.
        assertFalse(add.isFinishing());
        click(add, R.id.check_submit);
        waitToast("添加成功，等待审核");
        assertTrue(add.isFinishing());
        JsonObject loan = loan(session(phone), id);
        // Fields are joined with spaces and compared as one string, so a mismatch shows the whole
        // record in the failure message.
        assertEquals("赵六 50000 2 2 2024-03-05 2025-03-05 杭州市 2", str(loan, "debtor_name") + " " + str(loan, "loan") + " "
                + str(loan, "status") + " " + str(loan, "pawn") + " " + str(loan, "loan_date") + " " + str(loan, "repay_date")
                + " " + str(loan, "loan_city") + " " + str(loan, "is_company"));
        // Only one contract file is stored, since one of the two photos was deleted.
        assertEquals(1, loan.getAsJsonArray("rt_contract_filses").size());
        // The contract file must be a single URL under the server: four-, two- and two-digit path
        // segments, a numeric name, then a comma.
        assertTrue(str(loan, "contract_file").matches(server.url() + "/\\d{4}/\\d{2}/\\d{2}/\\d+,"));

        // The audit list is opened from the intent the finished form started.
        LoanStatusActivity audit = open(LoanStatusActivity.class, nextStarted());
        clickRow(audit, "赵六");
        AddCheckActivity edit = open(AddCheckActivity.class, nextStarted());
        waitFor("the record's photos", () -> edit.findViewById(R.id.gridview) != null);
        GridView grid = (GridView) edit.findViewById(R.id.gridview);
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 400);
        assertEquals(1, grid.getChildCount());
        ImageView photo = (ImageView) grid.getChildAt(0).findViewById(R.id.user_head_image);
        // An 8 by 8 bitmap receives the drawn image; its centre pixel must be the blue of the
        // uploaded photo, which needs the native graphics mode set on this test.
        Bitmap shown = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        waitFor("the photo loaded from the server", () -> {
            // Each poll first lets the looper run for 500 ms so the image download can land.
            idleFor(500);
            if (photo.getDrawable() == null) return false;
            photo.getDrawable().setBounds(0, 0, 8, 8);
            photo.getDrawable().draw(new Canvas(shown));
            return shown.getPixel(4, 4) == Color.BLUE;
        });
    }

    /** The add form's checks, in order: name, ID card (empty, then malformed), amount, loan date, repay date, a photo; a role-1 user gets no identity choice. */
    @Test
    public void addLoanFormRefusesInOrder() throws Exception {
        MainActivity main = login(registerPersonal(PW), PW);
        waitFor("the user's role", () -> "1".equals(PrefsHelper.getInstance("USER_INFO").getString("userRole")));
        AddCheckActivity add = open(AddCheckActivity.class, openFromHome(main, R.id.check_middle, "添加监管"));
        // A role-1 user gets no identity dialog: the latest dialog, if any, is not a
        // ConfirmDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // Each row names the field filled before the next submit and the toast expected after it;
        // the first row fills nothing, and bad_id enters an ID card the form rejects before a
        // valid one replaces it.
        String[][] steps = {{"", "姓名不能为空"}, {"debt_name", "身份证号不能为空"}, {"bad_id", "身份证号格式不正确"},
                {"user_id", "借款金额不能为空"}, {"loan_money", "借款日期不能为空"}, {"loan_time", "还款日期不能为空"}, {"ll_repay", "请上传合同照片"}};
        for (String[] step : steps) {
            switch (step[0]) {
                case "debt_name": setText(add, R.id.debt_name, "钱七"); break;
                case "bad_id": setText(add, R.id.user_id, "110101199001011234"); break;
                case "user_id": setText(add, R.id.user_id, ID18); break;
                case "loan_money": setText(add, R.id.loan_money, "100"); break;
                case "loan_time": pickDate(add, R.id.loan_time, 2024, 0, 1); break;
                case "ll_repay": pickDate(add, R.id.ll_repay, 2024, 5, 1); break;
                default: break;
            }
            click(add, R.id.check_submit);
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(add.isFinishing());
        // None of the refused submits started an activity.
        assertNull(nextStarted());
    }

    /** Picks a city through the province and city lists (a refresh does not repeat the cities), passing their results back as the system would; the city's code comes back too. */
    static void pickCity(Activity a, String province, String city, String code) {
        // The city row opens the province list for a result with request code 2300; the province
        // and city lists are then opened by hand from the recorded intents.
        click(a, R.id.ll_city);
        ShadowActivity.IntentForResult toProvince = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2300, toProvince.requestCode);
        ProvinceListActivity provinces = open(ProvinceListActivity.class, toProvince.intent);
        clickRow(provinces, province);
        ShadowActivity.IntentForResult toCity = Shadows.shadowOf(provinces).getNextStartedActivityForResult();
        CityListActivity cities = open(CityListActivity.class, toCity.intent);
        int rows = adapter(cities).getItemCount();
        // Refreshing the city list must leave its row count unchanged, so the refresh does not
        // append the cities again.
        cities.onRefresh();
        idleFor(100);
        assertEquals(rows, adapter(cities).getItemCount());
        clickRow(cities, city);
        // Robolectric does not pass results between activities, so the city list's result is
        // handed to the province list by hand; its own result must then carry the city code before
        // it is handed to the caller.
        Shadows.shadowOf(provinces).receiveResult(toCity.intent, Shadows.shadowOf(cities).getResultCode(), Shadows.shadowOf(cities).getResultIntent());
        assertEquals(code, Shadows.shadowOf(provinces).getResultIntent().getStringExtra("code"));
        Shadows.shadowOf(a).receiveResult(toProvince.intent, Shadows.shadowOf(provinces).getResultCode(), Shadows.shadowOf(provinces).getResultIntent());
    }
}
