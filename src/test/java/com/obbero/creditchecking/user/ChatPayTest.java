/*
 * Covers payment through the pay screen and the chat it unlocks. Each test registers accounts on
 * the test server, logs in and follows the intents the screens start. Alipay, account balance and
 * WeChat are the three payment routes. Outcomes are read from toasts, the USER_INFO prefs and
 * server calls such as /User/getUserInfo and /User/searchLog. The Alipay outcome comes from
 * PayTask.setPaidForTest, which is reset in a finally block so a failed wait never leaves later
 * tests paid.
 */
package com.obbero.creditchecking.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.im.ECChatActivity;
import com.obbero.creditchecking.ui.im.MsgDetailActivity;
import com.obbero.creditchecking.ui.im.MsgListActivity;
import com.obbero.creditchecking.ui.loan.LoanHistoryDirActivity;
import com.obbero.creditchecking.ui.loan.PayActivity;
import com.obbero.creditchecking.utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ChatPayTest extends UserTest {

    /** Chat: a new account pays for the contact (Alipay, paid by the test's call), then chats with the user of the message; a typed message is sent and shown, kept per user. */
    @Test
    public void typedMessageSentAndShown() throws Exception {
        String[] m = loanMessage("债权人丙", "债务人丙", "7000");
        MsgListActivity list = messages(login(m[1], PW), R.id.main_msg_loan);
        row(list, 0).performClick();
        MsgDetailActivity detail = opened(MsgDetailActivity.class);
        click(detail, R.id.btn_content);
        PayActivity pay = opened(PayActivity.class);
        try {
            // The paid flag is set only around the click, and the wait ends on the success toast
            // before the flag is cleared.
            PayTask.setPaidForTest(true);
            click(pay, R.id.btn_back);
            waitFor("the paid answer", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            PayTask.setPaidForTest(false);
        }
        Intent intent = started(ECChatActivity.class);
        // started yields only the intent, so the chat activity is built from it to check what the
        // intent carries into the screen.
        ECChatActivity chat = Robolectric.buildActivity(ECChatActivity.class, intent).setup().get();
        assertEquals("债权人丙", text(chat, R.id.chat_title));

        TextView input = (TextView) chat.findViewById(R.id.chat_input);
        // A whitespace-only message must add no row; the adapter count is checked before any real
        // send.
        input.setText("   ");
        click(chat, R.id.chat_send);
        assertEquals(0, chatRows(chat).getAdapter().getItemCount());
        input.setText("你好，想了解一下这笔业务");
        click(chat, R.id.chat_send);
        // A successful send empties the input.
        assertEquals("", input.getText().toString());
        // A view holder exists only after chatRows has measured and laid out the list.
        View row = chatRows(chat).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("你好，想了解一下这笔业务", text(row, R.id.chat_text));
        assertEquals("我", text(row, R.id.chat_from));
    }

    /** Pay: the balance given by the back office pays a search, which the server records and charges, and opens the search records; or a contact, which opens the chat. */
    @Test
    public void balancePaysSearchOrChat() throws Exception {
        String phone = registerPersonal(PW);
        // The balance is set on the server before login, so the pay screen shows the balance
        // option.
        server.setBalance(phone, "100");
        MainActivity main = login(phone, PW);
        PrefsHelper user = PrefsHelper.getInstance("USER_INFO");
        PayActivity.startPayByName(main, "2", "债务人丁", idcard());
        PayActivity pay = opened(PayActivity.class);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.btn_yue_select).getVisibility());
        click(pay, R.id.btn_back);
        idleFor(1000);
        // Idling lets the payment reply arrive; then the screen must finish and open the search
        // records.
        waitFor("the search records", pay::isFinishing);
        started(LoanHistoryDirActivity.class);
        assertEquals("查询成功", ShadowToast.getTextOfLatestToast());
        // The stored balance goes from 100 to 80.0 after one search, so a search costs 20. The
        // server reports the same balance as 80.00.
        assertEquals("80.0", user.getString("user_money"));
        assertEquals("80.00", post(session(phone), "/User/getUserInfo").getAsJsonObject("data").get("user_money").getAsString());
        assertEquals("债务人丁", post(session(phone), "/User/searchLog").getAsJsonArray("data").get(0)
                .getAsJsonObject().get("debtor_name").getAsString());

        String other = newPhone();
        // Pay type 3 with a user id pays for a contact; the chat that opens carries that id as
        // userId.
        PayActivity.startPayWithUser(main, other, "某债权人", "", "3");
        click(opened(PayActivity.class), R.id.btn_back);
        idleFor(1000);
        assertEquals(other, started(ECChatActivity.class).getStringExtra("userId"));
    }

    /** Pay: WeChat and Alipay answer unpaid through their stand-ins and nothing is paid. */
    @Test
    public void wechatAndAlipayUnpaid() throws Exception {
        String phone = registerPersonal(PW);
        MainActivity main = login(phone, PW);
        PayActivity.startPayByName(main, "2", "债务人戊", idcard());
        PayActivity wechat = opened(PayActivity.class);
        assertEquals(View.VISIBLE, wechat.findViewById(R.id.wechat_select).getVisibility());
        click(wechat, R.id.btn_back);
        // Waiting until OkGo has no running calls makes sure the WeChat order reply has returned
        // before asserting that nothing started.
        waitFor("the WeChat order", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idleFor(2000);
        assertNull(nextStarted());
        // The balance stays 0.00 and the server's search log data is JSON null, so no search was
        // paid.
        assertEquals("0.00", PrefsHelper.getInstance("USER_INFO").getString("user_money"));
        assertTrue(post(session(phone), "/User/searchLog").get("data").isJsonNull());

        String other = newPhone();
        PayActivity.startPayWithUser(main, other, "某读取人", "", "1");
        PayActivity alipay = opened(PayActivity.class);
        assertEquals(View.VISIBLE, alipay.findViewById(R.id.alipay_select).getVisibility());
        click(alipay, R.id.btn_back);
        // With the paid flag left false, Alipay answers with the failure toast and no screen
        // follows.
        waitFor("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }

    /**
     * RecyclerView binds no rows until it has a size. Measuring it to exactly 480x800 and laying
     * it out creates the rows that findViewHolderForAdapterPosition returns.
     */
    private static RecyclerView chatRows(ECChatActivity chat) {
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }
}
