/*
 * Shows the details of one loan entry that failed review. start puts the message into the launch
 * intent as a serializable extra under "contentList". onCreate sets the layout, and showMsgDetail
 * reads that extra back to fill in the title, the explanatory text and the time. The toolbar's
 * left button closes the screen.
 */
package com.obbero.creditchecking.ui.loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.model.MsgEntity;

public class AuditFailureActivity extends BaseActivity {


    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.msg_time)
    TextView msgTime;
    @Bind(R.id.msg_detail)
    TextView msgDetail;


    public static void start(Context from, MsgEntity msg) {

        Intent intent = new Intent(from, AuditFailureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("contentList", msg);
        // This flag lets start be called with a non-Activity Context, such as the application
        // context, which cannot launch an activity without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    @OnClick({R.id.toolbar_left})
    void mClickListener(View view) {
        // Only the left toolbar button is routed here, so every click that reaches this method
        // closes the screen.
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_loan_fail);
        showMsgDetail();
    }

    protected void showMsgDetail() {

        toolbarTitle.setText(getResources().getString(R.string.msg_detail));
        if (getIntent().getExtras() != null) {
            // This expects the extras to hold the message that start stored under "contentList";
            // if they are present but lack that key, msg is null and the next line throws.
            MsgEntity msg = (MsgEntity) getIntent().getExtras().getSerializable("contentList");
            msgDetail.setText("您录入的该笔业务\n" +
                    "\t(债务人：" + msg.getDebtor_name() + "\t金额：" + msg.getLoan() + ")\n" +
                    "未能通过审核，请按下列要求重新录入：");
            msgTime.setText(msg.getCreate_time());

        }

    }
}
