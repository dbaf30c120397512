/*
 * Lets the user type a code, fetch the matching loan report and open LoanReportDetailActivity with
 * the result. mClick routes the back and submit buttons. submitReport rejects an empty code with a
 * toast before any request is made, then shows the loading dialog and calls getReportByLoanCode,
 * whose callback either starts the detail screen with the returned ReportEntity or shows the
 * server's info text.
 */
package com.obbero.creditchecking.ui.loan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.RequestApi;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.ReportEntity;
import com.obbero.creditchecking.utils.DialogUtils;
import com.obbero.creditchecking.utils.StringUtils;
import com.obbero.creditchecking.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class LoanReportActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView titleCenterLayout;
    @Bind(R.id.report_submit)
    TextView reportSubmit;
    @Bind(R.id.report_code)
    EditText reportCode;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoanReportActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_report_input);
        titleCenterLayout.setText("");
    }

    @OnClick({R.id.toolbar_left,R.id.report_submit})
    public void mClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.report_submit:
                submitReport();
                break;
        }
    }

    private void submitReport() {
        String code = reportCode.getText().toString();
        // Validation happens before the loading dialog, so an empty code never opens it and never
        // reaches the network.
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showError("提取码不能为空");
            return;
        }
        DialogUtils.showLoading(this);
        RequestApi.getReportByLoanCode(code, new ResponseCallback<LzyResponse<ReportEntity>>(this) {
            @Override
            public void onSuccess(LzyResponse<ReportEntity> response, Call call, Response rawResponse) {
                // A null data payload is treated as a failed lookup, and response.info is shown as
                // the error text.
                if (response.data != null) {
                    LoanReportDetailActivity.startWithReport(LoanReportActivity.this, response.data);
                } else {
                    ToastUtils.showError(response.info);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showError(e.getMessage());
            }
        });
    }
}
