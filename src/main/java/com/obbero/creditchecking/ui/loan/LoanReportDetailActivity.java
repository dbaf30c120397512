/*
 * Shows one debtor's credit report. It is started either with a serialized ReportEntity, which is
 * drawn at once, or with a debtor log id, which triggers a request whose result is drawn when its
 * callback runs. showReport fills the summary text views and the search-record list, and copies
 * the report's own id into debtorLogId. The click handlers read that id and the displayed name to
 * open read-history or loan-history screens, passing a loan type code to the loan-history screen.
 * The toolbar's right button saves a screenshot of the whole window.
 */
package com.obbero.creditchecking.ui.loan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.RequestApi;
import com.obbero.creditchecking.adapter.ReadRecordAdapter;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.ReportEntity;
import com.obbero.creditchecking.utils.StringUtils;
import com.obbero.creditchecking.utils.ToastUtils;
import com.obbero.creditchecking.widget.DisInterceptNestedRecyclerView;
import com.lzy.okgo.utils.OkLogger;

import okhttp3.Call;
import okhttp3.Response;

public class LoanReportDetailActivity extends BaseActivity {

    /**
     * Category codes handed to LoanHistoryActivity.start by the matching click cases in
     * onViewClicked.
     */
    private static final int LOAN_TYPE_ALL = 0;
    private static final int LOAN_TYPE_HOME = 1;
    private static final int LOAN_TYPE_CAR = 2;
    private static final int LOAN_TYPE_CREDIT = 3;
    private static final int LOAN_TYPE_OTHER = 4;

    /**
     * Passes only an id, so initViews must fetch the report before anything is shown.
     */
    public static void startWithLogId(Context context, String debtorlogID) {
        Intent intent = new Intent(context, LoanReportDetailActivity.class);
        intent.putExtra("debtor_log_id", debtorlogID);
        context.startActivity(intent);
    }

    /**
     * Passes a ready report as a Serializable extra, so initViews shows it without waiting for a
     * request.
     */
    public static void startWithReport(Context context, ReportEntity report) {
        Intent intent = new Intent(context, LoanReportDetailActivity.class);
        Bundle mbundle = new Bundle();
        mbundle.putSerializable("report", report);
        intent.putExtras(mbundle);
        context.startActivity(intent);
    }

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.debt_name)
    TextView debtName;
    @Bind(R.id.debt_time)
    TextView debtTime;
    @Bind(R.id.debt_money)
    TextView debtMoney;
    @Bind(R.id.debt_times)
    TextView debtTimes;
    @Bind(R.id.home_num)
    TextView homeNum;
    @Bind(R.id.car_num)
    TextView carNum;
    @Bind(R.id.credit_num)
    TextView creditNum;
    @Bind(R.id.other_num)
    TextView otherNum;
    @Bind(R.id.rl_report)
    DisInterceptNestedRecyclerView recyclerView;

    /**
     * Overwritten by the id extra, which is null when only a report was passed, and then by the id
     * of each report shown.
     */
    private String debtorLogId = "";

    private ReadRecordAdapter recordAdapter;
    private ReportEntity report = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        initViews();
    }

    private void initViews() {
        // If both extras are present, the passed report is drawn here and the fetched one redraws
        // the views when its callback runs.
        if (getIntent().getExtras() != null) {
            debtorLogId = getIntent().getExtras().getString("debtor_log_id");
            report = (ReportEntity) getIntent().getExtras().getSerializable("report");
            if (!StringUtils.isEmpty(debtorLogId)) {
                loadReport();
            }
            if (report != null) {
                showReport(report);
            }
        }
        toolbarTitle.setText("报告详情");
        toolbarRight.setText("截屏");
        toolbarRight.setVisibility(View.VISIBLE);
        // The layout manager is set after showReport may already have attached the adapter;
        // RecyclerView lays items out only once a layout manager exists.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 加载报告
     */
    private void loadReport() {
        RequestApi.getReportByDebtorLogId(debtorLogId, new ResponseCallback(this) {
            @Override
            public void onSuccess(Object result, Call call, Response response) {
                // ResponseCallback hands over an untyped result, which is cast here; its data is
                // then used as a ReportEntity.
                handleResponse((LzyResponse) result, call, response);
            }

            public void handleResponse(LzyResponse<ReportEntity> response, Call call, Response rawResponse) {
                // A response without data leaves the screen as it was.
                if (response.data != null) {
                    showReport(response.data);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The parent's error handling runs first, then the exception message is shown as a
                // toast.
                super.onError(call, response, e);
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    /**
     * 展示报告到UI
     *
     * @param report 报告实体
     */
    private void showReport(ReportEntity report) {
        if (report != null) {
            // Rebinds the id to the report's own, so navigation works even when the screen was
            // opened with startWithReport.
            debtorLogId = report.getDebtor_log_id();
            debtName.setText(report.getUsername());
            // Each resource is a format pattern filled from one report value, such as the search
            // count for debt_time.
            String debt_num = getResources().getString(R.string.debt_num);
            String debt_time = getResources().getString(R.string.debt_time);
            String debt_money = getResources().getString(R.string.debt_money);
            debtTime.setText(String.format(debt_time, report.getSearch_count()));
            debtMoney.setText(String.format(debt_money, report.getAll_loan_money()));
            debtTimes.setText(String.format(debt_num, report.getAll_loan_count()));
            homeNum.setText(report.getHours());
            carNum.setText(report.getCars());
            creditNum.setText(report.getHonest());
            otherNum.setText(report.getOther());
            OkLogger.e(report.getSearch_history().size() + "");
            // A new adapter is built on each call, so a second report replaces the list rather
            // than adding to it.
            recordAdapter = new ReadRecordAdapter(null);
            recordAdapter.setNewData(report.getSearch_history());
            recordAdapter.openLoadAnimation(2);
            recordAdapter.isFirstOnly(false);
            recyclerView.setAdapter(recordAdapter);
        }
    }


    /**
     * Every navigation case passes the text currently in debtName, so before a report is shown it
     * passes whatever text the layout holds.
     */
    @OnClick({R.id.read_all, R.id.debt_all, R.id.debt_home_num, R.id.debt_car_num, R.id.debt_credit_num, R.id.debt_other_num, R.id.toolbar_left, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.read_all:
                ReadHistoryActivity.startDetail(this, debtName.getText().toString(), debtorLogId);
                break;
            case R.id.debt_all:
                LoanHistoryActivity.start(this, debtName.getText().toString(), LOAN_TYPE_ALL, debtorLogId);
                break;
            case R.id.debt_home_num:
                LoanHistoryActivity.start(this, debtName.getText().toString(), LOAN_TYPE_HOME, debtorLogId);
                break;
            case R.id.debt_car_num:
                LoanHistoryActivity.start(this, debtName.getText().toString(), LOAN_TYPE_CAR, debtorLogId);
                break;
            case R.id.debt_credit_num:
                LoanHistoryActivity.start(this, debtName.getText().toString(), LOAN_TYPE_CREDIT, debtorLogId);
                break;
            case R.id.debt_other_num:
                LoanHistoryActivity.start(this, debtName.getText().toString(), LOAN_TYPE_OTHER, debtorLogId);
                break;
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right:
                // The loading dialog opens before saving, and every branch of saveScreenshot,
                // including the exception path, dismisses it.
                showLoadingDialog("正在截屏保存");
                saveScreenshot();
                break;
        }
    }

    /**
     * 保存截图
     */
    private void saveScreenshot() {
        //找到当前页面的根布局
        View decorView = this.getWindow().getDecorView();
        //设置缓存
        decorView.setDrawingCacheEnabled(true);
        // Captures the decor view, so the bitmap covers the whole window, including the toolbar.
        decorView.buildDrawingCache();
        //从缓存中获取当前屏幕的图片
        Bitmap bitmap = decorView.getDrawingCache();
        try {
            if (bitmap != null) {
                // An empty or null returned path is treated as failure, just like a null bitmap.
                String savedPath = com.obbero.creditchecking.utils.ImageUtil.saveBitmap(LoanReportDetailActivity.this, bitmap);
                if (!TextUtils.isEmpty(savedPath)) {
                    ToastUtils.showToast("保存成功");
                    dismissLoadingDialog();
                } else {
                    ToastUtils.showToast("保存失败");
                    dismissLoadingDialog();
                }
            } else {
                ToastUtils.showToast("保存失败");
                dismissLoadingDialog();
            }
        } catch (Exception e) {
            ToastUtils.showToast("保存失败");
            dismissLoadingDialog();
        }
    }
}
