/*
 * Lists the user's past search records from the searchLog endpoint, one page at a time, in a
 * pull-to-refresh RecyclerView. init only wires views, adapter and listeners. onResume shows the
 * spinner and calls onRefresh, so page 1 is reloaded each time the screen comes to the foreground.
 * onRefresh replaces the adapter data and resets page; onLoadMoreRequested sends page + 1 and
 * advances page once a response arrives. Both paths share adapter, page and noDataView, and every
 * request skips the cache.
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
import com.obbero.creditchecking.adapter.CheckHistoryAdapter;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.CheckNumberEntity;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 查询记录
 */
public class LoanHistoryDirActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Number of the last page loaded; it is reset to 1 by each refresh.
     */
    private int page = 1;
    private CheckHistoryAdapter adapter;
    /**
     * Holds the most recently inflated no-data view, used as the empty view or as a load-more
     * footer.
     */
    View noDataView = null;


    /**
     * Takes no extras; everything shown comes from the requests.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoanHistoryDirActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_refresh_layout);
        init();
    }

    @Override
    protected void init() {
        toolbarTitle.setText(getResources().getString(R.string.checkHistoryTitle));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts without data; rows come only from the request callbacks.
        adapter = new CheckHistoryAdapter(null);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        // No request is sent here; the first load comes from onResume, which follows onCreate.
        adapter.setOnLoadMoreListener(this);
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
        // Resetting page first means the next load-more sends page 2.
        page = 1;
        Map<String, String> map = new HashMap<>();
        // The page number goes out as a string parameter, "1" on every refresh.
        map.put("page", page + "");
        OkGo.get("https://api.example/User/searchLog")
                .params(map)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new ResponseCallback<LzyResponse<List<CheckNumberEntity>>>(this) {
                    @Override
                    public void onSuccess(LzyResponse<List<CheckNumberEntity>> response, Call call, okhttp3.Response rawResponse) {
                        handleRefresh(response, call, rawResponse);
                    }

                    @Override
                    public void onAfter(@Nullable LzyResponse<List<CheckNumberEntity>> response, @Nullable Exception e) {
                        // finishRefresh hangs off onAfter rather than onSuccess, so hiding the
                        // spinner is not tied to a successful response.
                        finishRefresh(response, e);
                    }

                    public void handleRefresh(LzyResponse<List<CheckNumberEntity>> response, Call call, okhttp3.Response rawResponse) {
                        try {
                            // Existing rows are cleared first, so a refresh never mixes old and
                            // new pages.
                            if (adapter.getData().size() != 0)
                                adapter.getData().clear();
                            // Here data is the record list itself and is handed straight to
                            // setNewData.
                            if (response.data != null)
                                adapter.setNewData(response.data);
                            else {
                                // The empty-state view is inflated only while adapter.getEmptyView() returns
                                // null.
                                if (adapter.getEmptyView() == null) {
                                    // The RecyclerView's parent supplies layout params;
                                    // attachToRoot false keeps the view out of that parent.
                                    noDataView = LayoutInflater.from(LoanHistoryDirActivity.this).inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                                    adapter.setEmptyView(noDataView);
                                    adapter.loadComplete();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    public void finishRefresh(@Nullable LzyResponse<List<CheckNumberEntity>> response, @Nullable Exception e) {
                        // Calls the superclass onAfter, which this override would otherwise skip.
                        super.onAfter(response, e);
                        // Drops a no-data footer added by load-more, since the list restarts at
                        // page 1.
                        adapter.removeAllFooterView();
                        setRefreshing(false);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setRefreshing in code does not fire onRefresh, so it is called directly. Returning from
        // another screen therefore reloads page 1 and drops any appended pages.
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtils.e("上拉加载");
        Map<String, String> map = new HashMap<>();
        // Asks for the page after the last one loaded; with page 1 loaded this sends "2".
        map.put("page", (page + 1) + "");
        OkGo.get("https://api.example/User/searchLog")
                .params(map)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new ResponseCallback<LzyResponse<List<CheckNumberEntity>>>(this) {
                    @Override
                    public void onSuccess(LzyResponse<List<CheckNumberEntity>> response, Call call, okhttp3.Response rawResponse) {
                        handleLoadMore(response, call, rawResponse);
                    }

                    public void handleLoadMore(LzyResponse<List<CheckNumberEntity>> response, Call call, okhttp3.Response rawResponse) {
                        // page advances whenever onSuccess arrives, whether or not records came
                        // back.
                        page += 1;
                        // Only a null data field ends paging with the footer and loadComplete; an
                        // empty list is passed to addData unchanged.
                        if (response.data != null) {
                            adapter.addData(response.data);
                        } else {
                            noDataView = LayoutInflater.from(LoanHistoryDirActivity.this).inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                            adapter.addFooterView(noDataView);
                            adapter.loadComplete();
                        }
                    }
                });
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting defers the change to the view's message queue, so a call from onResume takes
        // effect once the view processes its queue.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
