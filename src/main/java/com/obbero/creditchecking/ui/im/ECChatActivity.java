/*
 * Shows a one-to-one IM conversation with the user named in the intent and sends text messages to
 * that user. onCreate wires the views and fills the list. Every send clears the input and reloads
 * the whole conversation into the adapter, and the adapter picks each row's side by comparing the
 * sender with the other user's id.
 */
package com.obbero.creditchecking.ui.im;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.base.BaseActivity;

import java.util.List;

/**
 * 与一个用户单聊。Extras："userId" 对方的 IM 账号（手机号），"userName" 对方名称（标题），
 * "userPic" 对方头像地址
 */
public class ECChatActivity extends BaseActivity {

    /**
     * Conversation id and the recipient of every sent message; each message's sender is compared
     * with it, and the title falls back to it when userName is empty.
     */
    private String userId;
    private String userName;
    private RecyclerView chatList;
    private EditText chatInput;
    private ChatAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        ((TextView) findViewById(R.id.chat_title)).setText(TextUtils.isEmpty(userName) ? userId : userName);
        findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        chatInput = (EditText) findViewById(R.id.chat_input);
        chatList = (RecyclerView) findViewById(R.id.chat_list);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter();
        chatList.setAdapter(adapter);
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        showMessages();
    }

    /**
     * 重新读出会话里的全部消息，滚到最后一条
     */
    private void showMessages() {
        // Reads all of the conversation's messages again instead of appending, so the list mirrors
        // the conversation. Scrolling is skipped when the list is empty, because position -1 does
        // not exist.
        List<EMMessage> messages = EMClient.getInstance().chatManager().getConversation(userId).getAllMessages();
        adapter.setNewData(messages);
        if (messages.size() > 0) {
            chatList.scrollToPosition(messages.size() - 1);
        }
    }

    private void sendText() {
        // Blank or whitespace-only input sends nothing and leaves the field as it is.
        String text = chatInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, userId);
        // No callback is set, so the list is reloaded straight after this call and a failed send
        // is not reported here.
        EMClient.getInstance().chatManager().sendMessage(message);
        chatInput.setText("");
        showMessages();
    }

    /**
     * 消息行：对方的消息靠左，自己的靠右
     */
    class ChatAdapter extends BaseQuickAdapter<EMMessage> {

        ChatAdapter() {
            super(R.layout.item_chat_msg, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, EMMessage message) {
            // A null userId makes every message count as one's own, shown on the right under "我".
            boolean fromOther = userId != null && userId.equals(message.getFrom());
            // A message whose body is not text shows an empty text.
            String text = message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            helper.setText(R.id.chat_from, fromOther ? (TextUtils.isEmpty(userName) ? userId : userName) : "我")
                    .setText(R.id.chat_text, text);
            ((LinearLayout) helper.getView(R.id.chat_row)).setGravity(fromOther ? Gravity.LEFT : Gravity.RIGHT);
        }
    }
}
