/*
 * Shows one message handed over in the launch intent and, depending on who is viewing and an int
 * type code, offers a contact button. start packs the entity and type into extras, onCreate sets
 * the layout, and initViews reads them back, fills the texts and sets button visibility. Tapping
 * the content button opens a chat directly or routes to a payment screen, based on the stored
 * "isPay" preference. Back and cancel just close the screen.
 */
package com.obbero.creditchecking.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.model.MsgEntity;
import com.obbero.creditchecking.ui.loan.PayActivity;
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.ToastUtils;

public class MsgDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.msg_detail)
    TextView msgDetail;
    @Bind(R.id.msg_time)
    TextView msgTime;
    @Bind(R.id.btn_content)
    Button btnContent;
    @Bind(R.id.btn_cancel)
    Button btnCancel;

    private MsgEntity msgEntity;
    private int msgType = 0;

    /**
     * The extra keys "contentList" and "type" must match those read in initViews.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
     */
    public static void start(Context context, MsgEntity msgEntity,int type) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("contentList", msgEntity);
        bundle.putInt("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * toolbar_left falls through to the btn_cancel case, so both finish the screen.
     */
    @OnClick({R.id.toolbar_left, R.id.btn_cancel, R.id.btn_content})
    void mClickListener(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_content:
                // The message counts as the viewer's own only when the stored id equals both uuid
                // and user_id; then a toast is shown and nothing else happens.
                if (preferences.getString("id").equals(msgEntity.getUuid()) && preferences.getString("id").equals(msgEntity.getUser_id()))//自己
                    ToastUtils.show("\u81ea\u5df1\u4e0d\u80fd\u548c\u81ea\u5df1\u804a\u5929");
                else if ("0".equals(preferences.getString("isPay"))) {
                    // Both branches need the phone number because it is the chat partner's id;
                    // without it the tap is only logged. Only an isPay value of exactly "0" opens
                    // the chat directly; any other value, or none (null fails the equals check),
                    // goes to payment.
                    if (TextUtils.isEmpty(msgEntity.getUuphone())) {
                        LogUtils.error("UUPhone is null!");
                    } else {
                        startChat(msgEntity);
                        finish();
                    }
                } else {
                    if (TextUtils.isEmpty(msgEntity.getUuphone())) {
                        LogUtils.error("UUPhone is null!");
                    } else {
                        // This screen stays open behind the payment screen, unlike the direct-chat
                        // path, which finishes it.
                        PayActivity.startPayWithUser(this, msgEntity.getUuphone(), msgEntity.getUuname(), msgEntity.getUuimg(), "1");
                    }
                }
                break;
        }
    }

    /**
     * The phone number is passed as the chat's userId, with name and picture for display.
     */
    private void startChat(MsgEntity item) {
        Intent intent = new Intent(this, ECChatActivity.class);
        intent.putExtra("userId", item.getUuphone());
        intent.putExtra("userName", item.getUuname());
        intent.putExtra("userPic", item.getUuimg());
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_msg_pay);
        initViews();
    }

    /**
     * With no extras, or no entity under "contentList", only the title is set and msgEntity stays
     * null.
     */
    protected void initViews() {
        toolbarTitle.setText(getResources().getString(R.string.msg_detail));
        if (getIntent().getExtras() != null) {
            msgEntity = (MsgEntity) getIntent().getExtras().getSerializable("contentList");
            // getInt returns 0 when "type" is missing, and 0 matches none of the branches below.
            msgType = getIntent().getExtras().getInt("type");
            if (msgEntity == null) return;
            msgDetail.setText(msgEntity.getContent());
            msgTime.setText(msgEntity.getCreate_time());
            // The viewer's own message hides both buttons whatever its type. Type 1 also hides
            // them, types 3 and 4 show them with different labels, and any other type keeps the
            // visibility set in the layout.
            if (msgEntity.getUuid().equals(preferences.getString("id"))) {
                btnContent.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
            } else if (msgType == 1) {
                btnContent.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
            } else if (msgType == 3) {
                toolbarTitle.setText(getResources().getString(R.string.msg_detail));
                btnContent.setText("\u8054\u7cfb\u8bfb\u53d6\u4eba");
                btnContent.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
            } else if (msgType == 4) {
                toolbarTitle.setText(getResources().getString(R.string.msg_detail));
                btnContent.setText("\u8054\u7cfb\u503a\u6743\u4eba");
                btnContent.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
            }
        }
    }
}
