/*
 * Shows a paged, pull-to-refresh list of employees that the user can tick, confirm or delete. Each
 * return to the screen shows the spinner and calls onRefresh, which loads page 1 and replaces the
 * adapter data. Reaching the end of the list calls onLoadMoreRequested, which asks for the page
 * after the last one loaded and appends it. Both list requests share the page counter and pass the
 * same "empList" tag to RequestApi.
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
import com.obbero.creditchecking.adapter.DistributeAdapter;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.UserEntity;
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DistributeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private DistributeAdapter adapter;
    /**
     * Number of the last page loaded. A successful refresh sets it to 1 and each successful
     * load-more adds 1, so after two load-mores it is 3 and the next request asks for "4".
     */
    private int page = 1;
    /**
     * Footer inflated when a load-more response has no data. The refresh callback's
     * removeAllFooterView takes it away again after a reload.
     */
    private View emptyView = null;

    public static void start(Context from) {
        from.startActivity(new Intent(from, DistributeActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute);
        initView();
    }

    protected void initView() {
        toolbarTitle.setText(getResources().getString(R.string.distribute));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data. Rows appear only through setNewData on refresh and
        // addData on load-more.
        adapter = new DistributeAdapter(null);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        toolbarRight.setText(R.string.make_sure);
        toolbarRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.toolbar_left, R.id.toolbar_right})
    void mClickListener(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right:
                submitSelected();
                break;
            default:
                break;
        }
    }

    /**
     * Walks every row the adapter holds, including appended pages, and logs the username of each
     * checked row. Nothing is sent anywhere.
     */
    private void submitSelected() {
        for (UserEntity item : adapter.getData()) {
            if (item.is_check()) {
                LogUtils.e(item.getUsername());
            }

        }
    }

    @Override
    public void onRefresh() {

        // Always asks for page "1", whatever the current page is, so a refresh restarts the list.
        RequestApi.getEmployeeList("1", new ResponseCallback<LzyResponse<List<UserEntity>>>(this) {
            @Override
            public void onAfter(@Nullable LzyResponse<List<UserEntity>> o, @Nullable Exception e) {
                super.onAfter(o, e);
                // onAfter runs after both success and error, so the spinner is hidden and any
                // no-data footer is cleared either way.
                adapter.removeAllFooterView();
                setRefreshing(false);
            }

            @Override
            public void onSuccess(LzyResponse<List<UserEntity>> result, Call call, Response response) {
                // The page is reset only on success, and old rows stay in place when data is null.
                page = 1;
                if (result.data != null) {
                    adapter.setNewData(result.data);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showError("请求错误" + e.getMessage());
            }
        }, "empList");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is shown before the request starts, so the user sees loading until onAfter
        // hides it.
        setRefreshing(true);
        onRefresh();
    }

    // Loads the next page when the list asks for more items
    @Override
    public void onLoadMoreRequested() {
        // Evaluated left to right, the int sum comes first and only then the string concatenation,
        // so page 1 gives "2", not "11".
        RequestApi.getEmployeeList(page + 1 + "", new ResponseCallback<LzyResponse<List<UserEntity>>>(this) {
            @Override
            public void onSuccess(LzyResponse<List<UserEntity>> result, Call call, Response response) {
                // The page is incremented even when data is null, so a later request would ask one
                // page further on.
                page++;
                if (result.data != null) {
                    adapter.addData(result.data);
                } else {
                    adapter.loadComplete();
                    emptyView = LayoutInflater.from(DistributeActivity.this).inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                    adapter.addFooterView(emptyView);
                }
            }

        }, "empList");
    }

    /**
     * Posting to the layout runs the change later on the UI thread, after pending view work, so a
     * call from onResume still takes effect.
     */
    public void setRefreshing(final boolean refreshing) {
        refreshLayout.post(new Runnable() {
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });

    }

    /**
     * Sends the employee id with caching off and shows the server's info message whatever the
     * outcome. The row at position is removed only when the status equals "0000".
     */
    public void deleteEmployee(String employeeUserId, final int position) {

        OkGo.post("https://api.example/Company/delEmployee")
                .params("employee_user_id", employeeUserId)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new ResponseCallback<LzyResponse<Void>>(this) {

                    @Override
                    public void onSuccess(LzyResponse<Void> result, Call call, Response response) {
                        ToastUtils.showMessage(result.info);
                        if (!"0000".equals(result.status)) return;
                        adapter.remove(position);
                    }
                });
    }
}
