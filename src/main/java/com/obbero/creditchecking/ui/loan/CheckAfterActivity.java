/*
 * A screen that shows a fixed title and closes when the toolbar's left button is pressed. start
 * launches it without any extras.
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

public class CheckAfterActivity extends BaseActivity {


    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;


    public static void start(Context from) {
        // No FLAG_ACTIVITY_NEW_TASK is added here, so from should be an Activity context.
        from.startActivity(new Intent(from, CheckAfterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_check_after);
        toolbarTitle.setText("资产处理");

    }

    @OnClick({R.id.toolbar_left})
    public void mBack(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
        }

    }
}
