/*
 * Tests the message lists opened from the main screen and where each message type leads. loan
 * messages are listed with paging. A paid account opens the chat from a detail, while an unpaid
 * one goes to payment. Notices have no action, and a failed audit opens its own page.
 */
package com.obbero.creditchecking.user;

import android.content.Intent;
import android.view.View;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.im.ECChatActivity;
import com.obbero.creditchecking.ui.im.MsgDetailActivity;
import com.obbero.creditchecking.ui.im.MsgListActivity;
import com.obbero.creditchecking.ui.loan.AuditFailureActivity;
import com.obbero.creditchecking.ui.loan.PayActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessagesTest extends UserTest {

    /** Messages: the loan messages are listed by type with paging; for a paid account a row's detail opens the chat. */
    @Test
    public void loanMessageOpensChat() throws Exception {
        String[] m = loanMessage("债权人甲", "债务人甲", "5000");
        String sid = session(m[1]);
        // Ten searches on the same debtor, with the data loanMessage sets up, give eleven loan
        // messages: ten on the first page, one on the second.
        for (int i = 0; i < 10; i++) {
            post(sid, "/Loan/search", "username", "债务人甲", "idcard", m[3]);
        }
        // Marking the account paid makes the detail's button open the chat directly instead of
        // payment.
        server.setPaid(m[1], true);
        MsgListActivity list = messages(login(m[1], PW), R.id.main_msg_loan);
        assertEquals(10, rows(list));
        scrollToEnd(list);
        waitFor("the second page", () -> rows(list) == 11);
        assertEquals("债权人甲", text(row(list, 0), R.id.msg_row_tag));

        row(list, 0).performClick();
        MsgDetailActivity detail = opened(MsgDetailActivity.class);
        assertTrue(text(detail, R.id.msg_detail).contains("债务人甲"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_content).getVisibility());
        click(detail, R.id.btn_content);
        Intent chat = started(ECChatActivity.class);
        assertEquals(m[0], chat.getStringExtra("userId"));
        assertEquals("债权人甲", chat.getStringExtra("userName"));
        // The detail closes after opening the chat, unlike the payment case below, where it stays
        // open.
        assertTrue(detail.isFinishing());
    }

    /** Messages: notices have no action, a reader message goes to payment for a new account, a failed audit opens its page. */
    @Test
    public void messageTypesAndPayFlag() throws Exception {
        String[] m = loanMessage("债权人乙", "债务人乙", "6000");
        // Failing the review creates the audit message checked at the end.
        server.review(m[2], false);
        MainActivity main = login(m[0], PW);

        MsgListActivity notices = messages(main, R.id.main_msg_system);
        row(notices, 0).performClick();
        MsgDetailActivity notice = opened(MsgDetailActivity.class);
        assertEquals(View.GONE, notice.findViewById(R.id.btn_content).getVisibility());

        MsgListActivity read = messages(main, R.id.main_msg_read);
        row(read, 0).performClick();
        MsgDetailActivity detail = opened(MsgDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_content).getVisibility());
        click(detail, R.id.btn_content);
        Intent pay = started(PayActivity.class);
        assertEquals(m[1], pay.getStringExtra("userid"));
        // A reader message for an unpaid account opens payment with payType 1 and the other user's
        // id.
        assertEquals("1", pay.getStringExtra("payType"));
        assertFalse(detail.isFinishing());

        MsgListActivity audits = messages(main, R.id.main_msg_audit);
        row(audits, 0).performClick();
        AuditFailureActivity failure = opened(AuditFailureActivity.class);
        // The audit failure page shows the debtor and amount, separated by a tab.
        assertTrue(text(failure, R.id.msg_detail).contains("债务人：债务人乙\t金额：6000"));
    }
}
