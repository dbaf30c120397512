/*
 * Covers the loan record lists opened from home's middle tab and the employee list reached through
 * distribute. Each test seeds loans or employees through the API and opens a screen through the
 * home grid. It then waits on the list adapter's rows, and after each delete or save it checks the
 * server's own list. Rows are read as Dir or UserEntity objects from the adapter data. check() and
 * confirmDelete() must run after the list's edit mode is switched on with the toolbar's right
 * button.
 */
package com.obbero.creditchecking.loan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.model.Dir;
import com.obbero.creditchecking.model.UserEntity;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.loan.AddCheckActivity;
import com.obbero.creditchecking.ui.loan.DistributeActivity;
import com.obbero.creditchecking.ui.loan.LoanRecordActivity;
import com.obbero.creditchecking.ui.loan.LoanStatusActivity;
import com.obbero.creditchecking.ui.loan.LoanUpDataActivity;
import com.obbero.creditchecking.widget.ConfirmDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoanListsTest extends LoanTest {

    /** The audit list pages, searches by keyword, filters reviewed/unreviewed and deletes the checked records. */
    @Test
    public void auditListPagesSearchesFiltersAndDeletesChecked() throws Exception {
        String phone = registerPersonal(PW), sid = session(phone);
        // Zero-padded names keep the label order the same as the adding order, which the
        // newest-first checks below rely on.
        for (int i = 1; i <= 12; i++) addLoan(sid, String.format("审核%02d", i), idcard(), "1000", "1", "1", "1", "");
        MainActivity main = login(phone, PW);
        LoanStatusActivity audit = open(LoanStatusActivity.class, openFromHome(main, R.id.check_middle, "监管审核"));
        // The first page holds ten rows, newest first, so the twelfth record added heads it.
        waitFor("page 1", () -> names(audit).size() == 10);
        assertEquals("审核12", names(audit).get(0));
        scrollToEnd(audit);
        // The second page brings only the two records left of twelve.
        waitFor("page 2", () -> names(audit).size() == 12);

        setText(audit, R.id.input_key_words, "审核07");
        assertEquals(View.VISIBLE, audit.findViewById(R.id.search_bar).getVisibility());
        click(audit, R.id.search_bar);
        waitFor("the search", () -> names(audit).equals(Arrays.asList("审核07")));
        // The keyword is cleared first, so the filters below are not narrowed by the earlier
        // search.
        setText(audit, R.id.input_key_words, "");
        click(audit, R.id.l_check);
        // No record is reviewed, yet the adapter still counts one item, so the list shows a single
        // placeholder row with no data.
        waitFor("no reviewed record", () -> names(audit).isEmpty() && adapter(audit).getItemCount() == 1);
        assertEquals(View.GONE, audit.findViewById(R.id.toolbar_right).getVisibility());
        click(audit, R.id.l_un_check);
        // All twelve records are unreviewed, so this filter fills one page of ten again.
        waitFor("the unreviewed records", () -> names(audit).size() == 10);

        click(audit, R.id.toolbar_right);
        assertEquals(View.VISIBLE, audit.findViewById(R.id.debt_del).getVisibility());
        // Deleting with nothing checked is refused with a toast rather than a call to the server.
        confirmDelete(audit);
        assertEquals("没有可删除的业务", ShadowToast.getTextOfLatestToast());
        // The ids are read before the delete; rows 0 and 2 hold the twelfth and tenth records,
        // which are the two checked next. idOf gives the debtor's ID card, the key loan() searches
        // by.
        String[] gone = {idOf(audit, 0), idOf(audit, 2)};
        check(audit, "审核12");
        check(audit, "审核10");
        confirmDelete(audit);
        waitToast("删除成功");
        // With the twelfth and tenth gone, the list starts with the eleventh, ninth and eighth
        // records.
        assertEquals(Arrays.asList("审核11", "审核09", "审核08"), names(audit).subList(0, 3));
        // loan() returns null when the server's list data is JSON null, so no loan is left under
        // either ID card.
        assertNull(loan(sid, gone[0]));
        assertNull(loan(sid, gone[1]));
    }

    /** The records list filters by kind and status, searches, deletes the checked records and opens distribute. */
    @Test
    public void recordsFilterSearchDeleteAndDistribute() throws Exception {
        String phone = companyUser(), sid = session(phone);
        // Each row holds a name, a status code and an is_company flag; three personal loans and
        // two company loans result.
        String[][] loans = {{"个正常", "1", "1"}, {"个坏账", "2", "1"}, {"个结清", "3", "1"}, {"企正常", "1", "2"}, {"企结清", "3", "2"}};
        for (String[] l : loans) addLoan(sid, l[0], idcard(), "2000", l[1], "2", l[2], "");
        MainActivity main = loginAs(phone, false);
        LoanRecordActivity records = open(LoanRecordActivity.class, openFromHome(main, R.id.check_middle, "监管记录"));
        waitFor("all records", () -> names(records).size() == 5);
        click(records, R.id.p_business);
        // Personal filter, newest first: the three personal loans in reverse adding order.
        waitFor("personal records", () -> names(records).equals(Arrays.asList("个结清", "个坏账", "个正常")));
        assertFalse(records.findViewById(R.id.debt_distribute).isEnabled());
        click(records, R.id.business_bad);
        waitFor("bad personal records", () -> names(records).equals(Arrays.asList("个坏账")));
        click(records, R.id.c_business);
        // A status filter stays set when the kind changes: company plus status 2 matches nothing.
        waitFor("bad company records", () -> names(records).isEmpty());
        assertTrue(records.findViewById(R.id.debt_distribute).isEnabled());
        click(records, R.id.business_end);
        waitFor("settled company records", () -> names(records).equals(Arrays.asList("企结清")));
        // The status filter goes back to all while the company kind stays selected.
        click(records, R.id.business_all);
        waitFor("company records", () -> names(records).equals(Arrays.asList("企结清", "企正常")));
        setText(records, R.id.input_key_words, "正常");
        click(records, R.id.search_bar);
        waitFor("the search", () -> names(records).equals(Arrays.asList("企正常")));
        setText(records, R.id.input_key_words, "");
        // Searching with an empty keyword clears the search, so both company records come back.
        click(records, R.id.search_bar);
        waitFor("company records", () -> names(records).size() == 2);

        click(records, R.id.toolbar_right);
        assertEquals(View.VISIBLE, records.findViewById(R.id.edit_ll).getVisibility());
        check(records, "企结清");
        check(records, "企正常");
        confirmDelete(records);
        waitToast("删除成功");
        assertTrue(names(records).isEmpty());
        // Five loans minus the two company ones deleted leaves the three personal loans on the
        // server.
        assertEquals(3, post(sid, "/Loan/loanList", "page", "1").getAsJsonArray("data").size());

        click(records, R.id.debt_distribute);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(dialog.getWindow().getDecorView()).contains("分配后该员工将有收到所有推送，可编辑（除删除外）的权利,确定分配？"));
        // Confirming the dialog is what starts the distribute screen.
        dialog.findViewById(R.id.confirm_positive).performClick();
        open(DistributeActivity.class, nextStarted());
    }

    /** Distribute lists the company's employees page by page, checks one and deletes one. */
    @Test
    public void distributeListsChecksAndDeletesEmployees() throws Exception {
        String phone = companyUser(), sid = session(phone);
        // Twelve employees fill one page of ten plus a second page of two.
        for (int i = 1; i <= 12; i++) assertEquals("0000", str(post(sid, "/Company/addEmployee", "username", String.format("员工%02d", i), "phone", newPhone()), "status"));
        DistributeActivity distribute = open(DistributeActivity.class, toDistribute(loginAs(phone, false)));
        assertEquals("分配", text(distribute, R.id.toolbar_title));
        waitFor("page 1", () -> adapter(distribute).getData().size() == 10);
        scrollToEnd(distribute);
        waitFor("page 2", () -> adapter(distribute).getData().size() == 12);
        RecyclerView list = (RecyclerView) distribute.findViewById(R.id.recyclerView);
        // The list is scrolled back up so that row 0 has a bound view holder after the page-2
        // scroll.
        list.scrollToPosition(0);
        idleFor(50);
        // The first employee is kept so the same object can be checked after the tap and missed
        // after the delete.
        UserEntity first = (UserEntity) adapter(distribute).getData().get(0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.distribute_check).performClick();
        assertTrue(first.is_check());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.distribute_delete).performClick();
        waitToast("删除成功");
        assertEquals(11, adapter(distribute).getData().size());
        assertFalse(adapter(distribute).getData().contains(first));
        // Eleven employees remain, so at ten a page the server's second page holds one.
        assertEquals(1, post(sid, "/Company/empList", "page", "2").getAsJsonArray("data").size());
    }

    /** Update lists and searches the records; a row opens it for edit, where status and the extension date change and are saved. */
    @Test
    public void updateOpensRecordForEditAndSavesStatusAndExtension() throws Exception {
        // The fixed ID card makes the edited loan easy to find again with loan().
        String phone = registerPersonal(PW), sid = session(phone), id = ID18;
        addLoan(sid, "更新甲", id, "3000", "1", "3", "1", "广东省广州市");
        addLoan(sid, "更新乙", idcard(), "4000", "1", "1", "1", "");
        MainActivity main = login(phone, PW);
        LoanUpDataActivity update = open(LoanUpDataActivity.class, openFromHome(main, R.id.check_middle, "更新监管"));
        // Newest first, so the loan added second comes first.
        waitFor("the records", () -> names(update).equals(Arrays.asList("更新乙", "更新甲")));
        setText(update, R.id.input_key_words, "更新甲");
        click(update, R.id.search_bar);
        waitFor("the search", () -> names(update).equals(Arrays.asList("更新甲")));
        clickRow(update, "更新甲");
        Intent edit = nextStarted();
        // The edit screen gets the record's server id as the dataID extra, not the debtor's ID
        // card.
        assertEquals(str(loan(sid, id), "id"), edit.getStringExtra("dataID"));

        AddCheckActivity add = open(AddCheckActivity.class, edit);
        waitFor("the record", () -> "更新甲".equals(text(add, R.id.debt_name)));
        // The dates shown are the fixed loan and repay dates that addLoan always sends.
        assertEquals(Arrays.asList(id, "3000", "2024-01-02", "2025-01-02", "广东省广州市"), Arrays.asList(text(add, R.id.user_id),
                text(add, R.id.loan_money), text(add, R.id.loan_time), text(add, R.id.repay_time), text(add, R.id.debt_city)));
        // The debtor name cannot be changed when an existing record is edited.
        assertFalse(add.findViewById(R.id.debt_name).isEnabled());
        // Status 1 checks the normal button, and pawn 3 checks the no-mortgage button.
        assertTrue(((RadioButton) add.findViewById(R.id.checkBoxNormal)).isChecked());
        assertTrue(((RadioButton) add.findViewById(R.id.mortgage_nothing)).isChecked());
        assertEquals(View.VISIBLE, add.findViewById(R.id.extra_ll).getVisibility());
        click(add, R.id.checkBoxEnd);
        // The month argument is zero-based, so 5 shows as the sixth month in the extension date.
        pickDate(add, R.id.loan_interest, 2025, 5, 1);
        assertEquals("2025-06-01", text(add, R.id.extra_time));
        click(add, R.id.check_submit);
        waitToast("保存成功");
        assertTrue(add.isFinishing());
        JsonObject saved = loan(sid, id);
        // Status becomes 3 from the settled button while pawn stays 3; the contract file sent at
        // creation comes back with the server's URL in front.
        assertEquals(Arrays.asList("3", "3", "2025-06-01", "1", server.url() + "/k1,"), Arrays.asList(str(saved, "status"), str(saved, "pawn"),
                str(saved, "xuxi_date"), str(saved, "loan_times"), str(saved, "contract_file")));
    }

    /** From home through the records list's distribute button. */
    static Intent toDistribute(MainActivity main) {
        LoanRecordActivity records = open(LoanRecordActivity.class, openFromHome(main, R.id.check_middle, "监管记录"));
        // Distribute is only enabled for the company kind, and the right toolbar button enters
        // edit mode, where the button sits.
        click(records, R.id.c_business);
        click(records, R.id.toolbar_right);
        click(records, R.id.debt_distribute);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        return nextStarted();
    }

    static List<String> names(Activity a) {
        List<String> names = new ArrayList<>();
        // Each row is read as a Dir, so this fits only the loan lists, not the employee list.
        for (Object d : adapter(a).getData()) names.add(((Dir) d).getDebtor_name());
        return names;
    }

    static String idOf(Activity a, int i) {
        // Returns the debtor's ID card, not the record's id, since loan() looks loans up by ID
        // card.
        return ((Dir) adapter(a).getData().get(i)).getDebtor_idcard();
    }

    /** Scrolls to the last row, which asks for the next page. */
    static void scrollToEnd(Activity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // The last index is the item count minus one; reaching it is what loads the next page.
        list.scrollToPosition(adapter(a).getItemCount() - 1);
        idleFor(100);
    }

    /** Ticks the row's check box. */
    static void check(Activity a, String name) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // The name must be among the loaded rows; otherwise indexOf gives -1 and there is no view
        // holder to tap.
        int pos = names(a).indexOf(name);
        // Scrolling first makes sure the row has a bound view holder before it is looked up.
        list.scrollToPosition(pos);
        idleFor(50);
        list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.dir_check).performClick();
    }

    static void confirmDelete(Activity a) {
        click(a, R.id.debt_del);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // Only a dialog whose message warns that deleting cannot be undone is confirmed.
        assertTrue(((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString().contains("删除后不可恢复"));
        dialog.findViewById(R.id.confirm_positive).performClick();
        idleFor(50);
    }
}
