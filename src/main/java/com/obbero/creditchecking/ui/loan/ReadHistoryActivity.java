/*
 * Shows the read records for one loan query in a list that loads page by page. A swipe refresh
 * reloads page 1 and replaces the list; reaching the bottom asks for the next page and appends it.
 * pageIndex holds the last page loaded, and both requests go through RequestApi.getSearchHistory
 * with the applyId from the launch extras. When a page comes back empty, a "no data" footer is
 * added and loading stops, until the next refresh removes the footer.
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
import com.obbero.creditchecking.adapter.ReadRecordAdapter;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.SearchHistoryBean;
import com.obbero.creditchecking.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ReadHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.debt_name)
    TextView debtName;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    private ReadRecordAdapter adapter;

    /**
     * The last page loaded successfully. It is reset to 1 by onRefresh and increased only after a
     * load-more request succeeds.
     */
    private int pageIndex = 1;
    /**
     * The footer shown once a page comes back empty; it is removed again on the next refresh.
     */
    View emptyView = null;

    private String applyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_history);
        initView();
    }


    public static void startDetail(Context context, String name, String applyId) {
        Intent intent = new Intent(context, ReadHistoryActivity.class);
        intent.putExtra("debt_name", name);
        intent.putExtra("apply_id", applyId);
        context.startActivity(intent);
    }

    /**
     * The adapter starts with no data. The spinner is turned on and onRefresh is called directly,
     * so the first page loads as soon as the screen opens, without a swipe.
     */
    protected void initView() {
        if (getIntent().getExtras() != null) {
            debtName.setText(getIntent().getExtras().getString("debt_name"));
            applyId=getIntent().getExtras().getString("apply_id");
            toolbarTitle.setText("查询报告读取详情");
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReadRecordAdapter(null);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        setRefreshing(true);
        onRefresh();
    }

    @OnClick({R.id.toolbar_left})
    void mClickListener(View v) {
        if (v.getId() == R.id.toolbar_left) {
            finish();
        }
    }



    /**
     * Replaces the list with page 1 only when data is non-null. A null data field leaves the old
     * rows in place.
     */
    @Override
    public void onRefresh() {
        LogUtils.e("下拉刷新");

        pageIndex = 1;
        RequestApi.getSearchHistory(applyId,pageIndex, new ResponseCallback(this) {
            @Override
            public void onSuccess(Object body, Call call, Response response) {
                handleRefreshSuccess((LzyResponse<SearchHistoryBean>) body, call, response);
            }

            @Override
            public void onAfter(@Nullable Object body, @Nullable Exception e) {
                handleRefreshAfter((LzyResponse<SearchHistoryBean>) body, e);
            }

            public void handleRefreshSuccess(LzyResponse<SearchHistoryBean> body, Call call, Response response) {
                if (body.data != null) {
                    adapter.setNewData(body.data.getSearch_history());
                }
            }

            // Runs after both success and failure. It removes the no-data footer and stops the
            // spinner, so a refreshed list can load more pages again.
            public void handleRefreshAfter(@Nullable LzyResponse<SearchHistoryBean> body, @Nullable Exception e) {
                super.onAfter(body, e);
                adapter.removeAllFooterView();
                setRefreshing(false);
            }
        });
    }

    // 上拉加载下一页
    @Override
    public void onLoadMoreRequested() {
        LogUtils.e("上拉加载");
        RequestApi.getSearchHistory(applyId,pageIndex + 1, new ResponseCallback(this) {
            @Override
            public void onSuccess(Object body, Call call, Response response) {
                handleLoadMoreSuccess((LzyResponse<SearchHistoryBean>) body, call, response);
            }

            public void handleLoadMoreSuccess(LzyResponse<SearchHistoryBean> body, Call call, Response response) {
                // The counter moves forward even when the page is empty, so later load-more
                // requests ask for pages past the end.
                pageIndex++;
                // Any of null data, a null list or an empty list counts as the end. loadComplete
                // is then called and the footer is shown.
                if (body.data == null || body.data.getSearch_history() == null || body.data.getSearch_history().size() == 0) {
                    // no more data
                    emptyView = LayoutInflater.from(ReadHistoryActivity.this).inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                    adapter.addFooterView(emptyView);
                    adapter.loadComplete();
                } else {
                    adapter.addData(body.data.getSearch_history());
                }
            }
        });
    }


    /**
     * Posted to the layout's message queue, so the state change runs on the UI thread after any
     * layout work already queued.
     */
    public void setRefreshing(final boolean refresh){
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refresh);
            }
        });
    }
}
