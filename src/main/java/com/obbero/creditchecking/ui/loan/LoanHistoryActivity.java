/*
 * Shows one debtor's loan records as a paged list fetched through RequestApi.getUserLoan. The
 * launching intent supplies the debtor name, a log id and a status code. The status code picks the
 * toolbar title and is sent with every request. onRefresh reloads page 1 into the adapter, and
 * onLoadMoreRequested appends the page after the one held in page. Both share page, adapter and
 * noDataView. init runs right after setContentView so the layout's views exist, and it starts the
 * first load itself.
 */
package com.obbero.creditchecking.ui.loan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.RequestApi;
import com.obbero.creditchecking.adapter.LoanHistoryAdapter;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.PawnListBean;
import com.obbero.creditchecking.utils.LogUtils;

import okhttp3.Call;

/**
 * Screen for one debtor's loan list. Page 1 loads on creation and again on each pull-down;
 * onLoadMoreRequested() requests the next page after the last one loaded.
 */
public class LoanHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.debt_name)
    TextView debtName;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Number of the last page loaded; it is reset to 1 on refresh and advanced only when a
     * load-more response arrives.
     */
    private int page = 1;
    private String debtorLogId;
    private LoanHistoryAdapter adapter;
    /**
     * Holds the most recently inflated no-data view, used either as the adapter's empty view or as
     * a load-more footer.
     */
    View noDataView = null;
    /**
     * Loan category code from the intent; values 0 to 4 select a toolbar title, and the value is
     * also passed to getUserLoan.
     */
    private int status;


    /**
     * The extra keys written here must match those read back in init; status travels as an int and
     * the id as a String.
     */
    public static void start(Context context, String name, int status, String id) {
        Intent intent = new Intent(context, LoanHistoryActivity.class);
        intent.putExtra("debt_name", name);
        intent.putExtra("debtor_log_id", id);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_history);
        init();
    }

    @Override
    protected void init() {
        // Without extras, status keeps its default 0 and debtorLogId stays null, and the requests
        // then go out with that null id.
        if (getIntent().getExtras() != null) {
            status = getIntent().getExtras().getInt("status");
            debtName.setText(getIntent().getExtras().getString("debt_name"));
            debtorLogId = getIntent().getExtras().getString("debtor_log_id");
            switch (status) {
                case 0:
                    toolbarTitle.setText("历史借贷详情");
                    break;
                case 1:
                    toolbarTitle.setText("房抵贷款");
                    break;
                case 2:
                    toolbarTitle.setText("车抵贷款");
                    break;
                case 3:
                    toolbarTitle.setText("信用贷款");
                    break;
                case 4:
                    toolbarTitle.setText("其他贷款");
                    break;
                // Any other status leaves the title as the layout set it.
                default:
                    break;
            }
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts without data; rows arrive only through setNewData and addData in the
        // request callbacks.
        adapter = new LoanHistoryAdapter(null);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        // SwipeRefreshLayout does not call its listener when refreshing is set in code, so the
        // spinner is shown and onRefresh is invoked directly for the initial load.
        setRefreshing(true);
        onRefresh();
    }

    @OnClick({R.id.toolbar_left})
    void mClickListener(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        LogUtils.e("下拉刷新");
        // Page is reset before the request so that the next load-more asks for page 2.
        page = 1;
        RequestApi.getUserLoan(debtorLogId, status, page, new ResponseCallback<LzyResponse<PawnListBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<PawnListBean> response, Call call, okhttp3.Response rawResponse) {
                handleRefresh(response, call, rawResponse);
            }

            @Override
            public void onAfter(@Nullable LzyResponse<PawnListBean> response, @Nullable Exception e) {
                // finishRefresh hangs off onAfter rather than onSuccess, so its cleanup is not
                // tied to a successful response.
                finishRefresh(response, e);
            }

            public void handleRefresh(LzyResponse<PawnListBean> response, Call call, okhttp3.Response rawResponse) {
                try {
                    // Old rows are cleared before setNewData replaces the list; with null data the
                    // list stays empty so the empty view can show.
                    if (adapter.getData().size() != 0)
                        adapter.getData().clear();
                    if (response.data != null){
                        adapter.setNewData(response.data.getList());
                    } else
                        if (adapter.getEmptyView() == null) {
                            // Passing the RecyclerView's parent with attachToRoot false gives the
                            // inflated view that parent's layout params without adding it there.
                            noDataView = LayoutInflater.from(LoanHistoryActivity.this).inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                            adapter.setEmptyView(noDataView);
                            adapter.loadComplete();
                        }
                } catch (Exception e) {
                }
            }

            public void finishRefresh(@Nullable LzyResponse<PawnListBean> response, @Nullable Exception e) {
                // The superclass onAfter is still invoked, because this override replaces it.
                super.onAfter(response, e);
                // Removes any no-data footer left by load-more, since the list now restarts from
                // page 1.
                adapter.removeAllFooterView();
                setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtils.e("上拉加载");
        // Requests the page after the last one loaded; page itself moves only once a response
        // arrives. For example, with page 1 this asks for 2, and page becomes 2 in handleLoadMore.
        RequestApi.getUserLoan(debtorLogId, status, page + 1, new ResponseCallback<LzyResponse<PawnListBean>>(this) {
            @Override
            public void onSuccess(LzyResponse<PawnListBean> response, Call call, okhttp3.Response rawResponse) {
                handleLoadMore(response, call, rawResponse);
            }

            public void handleLoadMore(LzyResponse<PawnListBean> response, Call call, okhttp3.Response rawResponse) {
                page += 1;
                // A null or empty list marks the end: a no-data footer is added, and loadComplete
                // tells the adapter that this load has finished.
                if (response.data != null && response.data.getList().size() != 0) {
                    adapter.addData(response.data.getList());
                } else {
                    noDataView = LayoutInflater.from(LoanHistoryActivity.this).inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                    adapter.addFooterView(noDataView);
                    adapter.loadComplete();
                }
            }
        });
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting defers the change to the view's message queue, so a call made during init takes
        // effect after the pending layout work.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

}
