/*
 * Checks the credit report screens against loans and searches made through the API. A shared setup
 * has one account add two loans for one debtor, and a second account search that debtor once. The
 * test then logs in as the second account. It reads the report by the first loan's id as the code,
 * follows its links to the loan, read-history and screenshot views, and opens it again from the
 * search records. A refused code and an empty code must start no screen.
 */
package com.obbero.creditchecking.loan;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.model.PawnHistory;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.loan.LoanHistoryActivity;
import com.obbero.creditchecking.ui.loan.LoanHistoryDirActivity;
import com.obbero.creditchecking.ui.loan.LoanReportActivity;
import com.obbero.creditchecking.ui.loan.LoanReportDetailActivity;
import com.obbero.creditchecking.ui.loan.ReadHistoryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReportTest extends LoanTest {

    private String idcard;
    /**
     * Set by searchedDebtor; it is the id of the first loan added, used below as the report code.
     */
    private String code;

    /** A debtor with a car loan and a house loan of another lender, searched once by the returned user. */
    private String searchedDebtor() throws Exception {
        String owner = session(registerPersonal(PW));
        idcard = idcard();
        // Pawn 2 gives the car loan and pawn 1 the house loan, matching the car and house counts
        // of 1 checked in the report.
        code = addLoan(owner, "周九", idcard, "5000", "1", "2", "1", "");
        addLoan(owner, "周九", idcard, "7000", "2", "1", "1", "");
        String reader = registerPersonal(PW);
        // This single search is why the report shows one read and lists one read record.
        assertEquals("0000", str(post(session(reader), "/Loan/search", "username", "周九", "idcard", idcard), "status"));
        return reader;
    }

    /** A report read by its code shows the counts and read records, opens loans by pawn type and read history, and saves a screenshot. */
    @Test
    public void reportByCodeShowsCountsHistoryAndScreenshot() throws Exception {
        MainActivity main = login(searchedDebtor(), PW);
        LoanReportActivity input = open(LoanReportActivity.class, openFromHome(main, R.id.check_before, "读取报告"));
        click(input, R.id.report_submit);
        assertEquals("提取码不能为空", ShadowToast.getTextOfLatestToast());
        // With an empty code no dialog stays open and, as the next line checks, nothing is
        // started.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, nextStarted());
        setText(input, R.id.report_code, code);
        click(input, R.id.report_submit);
        // A one-slot array lets the lambda keep the intent it polled, since a local it assigns
        // must be effectively final.
        Intent[] next = new Intent[1];
        waitFor("the report", () -> (next[0] = nextStarted()) != null);

        LoanReportDetailActivity report = open(LoanReportDetailActivity.class, next[0]);
        // The total is 5000 + 7000 = 12000 across two loans, with one house and one car loan and
        // no credit or other ones.
        assertEquals(Arrays.asList("周九", "借款笔数：2笔", "被查询次数：1次", "借款总额：12000元", "1", "1", "0", "0"),
                Arrays.asList(text(report, R.id.debt_name), text(report, R.id.debt_times), text(report, R.id.debt_time),
                        text(report, R.id.debt_money), text(report, R.id.home_num), text(report, R.id.car_num),
                        text(report, R.id.credit_num), text(report, R.id.other_num)));
        assertEquals(1, ((RecyclerView) report.findViewById(R.id.rl_report)).getAdapter().getItemCount());

        click(report, R.id.debt_car_num);
        LoanHistoryActivity cars = open(LoanHistoryActivity.class, nextStarted());
        assertEquals("车抵贷款", text(cars, R.id.toolbar_title));
        waitFor("the car loans", () -> adapter(cars).getData().size() == 1);
        // The car list holds only the 5000 loan that was added with pawn 2.
        assertEquals("5000", ((PawnHistory) adapter(cars).getData().get(0)).getLoan());
        click(report, R.id.debt_all);
        LoanHistoryActivity all = open(LoanHistoryActivity.class, nextStarted());
        // The all-loans link lists both of the debtor's loans.
        waitFor("all loans", () -> adapter(all).getData().size() == 2);

        click(report, R.id.read_all);
        ReadHistoryActivity reads = open(ReadHistoryActivity.class, nextStarted());
        assertEquals("周九", text(reads, R.id.debt_name));
        waitFor("the read records", () -> adapter(reads).getData().size() == 1);

        click(report, R.id.toolbar_right);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The screenshot lands in the app's own pictures folder, which must hold exactly one file
        // with content.
        File[] shots = report.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(shots.length == 1 && shots[0].length() > 0);
        // The dialog shown while saving is closed once the save is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A refused code: a code the server does not know shows its reason and opens nothing. */
    @Test
    public void reportByUnknownCodeShowsServerReason() throws Exception {
        MainActivity main = login(registerPersonal(PW), PW);
        LoanReportActivity input = open(LoanReportActivity.class, openFromHome(main, R.id.check_before, "读取报告"));
        // No report has this code, so the server's refusal reason appears as a toast.
        setText(input, R.id.report_code, "999999");
        click(input, R.id.report_submit);
        waitToast("未找到该报告");
        assertEquals(null, nextStarted());
    }

    /** The search records list the user's searches, and a row opens that debtor's report. */
    @Test
    public void searchRecordsOpenTheirReport() throws Exception {
        MainActivity main = login(searchedDebtor(), PW);
        LoanHistoryDirActivity history = open(LoanHistoryDirActivity.class, openFromHome(main, R.id.check_before, main.getString(R.string.checkHistoryTitle)));
        // The row is found by the debtor's name, the only search this account made.
        clickRow(history, "周九");
        LoanReportDetailActivity report = open(LoanReportDetailActivity.class, nextStarted());
        waitFor("the report", () -> "周九".equals(text(report, R.id.debt_name)));
        assertEquals("借款笔数：2笔", text(report, R.id.debt_times));
    }
}
