/*
 * Displays a paged list of UserEntity rows from RequestApi.getUserInvite, with pull-to-refresh and
 * load-more at the bottom. initViews starts the first load by calling onRefresh, which requests
 * page "1" and replaces the adapter data. onLoadMoreRequested requests page pageNo + 1, advances
 * pageNo and appends the rows. A reply with null data yields a no-data view, set as the empty view
 * after a refresh and added as a footer after a load-more. The refresh's handleAfter clears those
 * footers and hides the spinner.
 */
package com.obbero.creditchecking.ui.user;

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
import com.obbero.creditchecking.adapter.UserInviteListAdapter;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.UserEntity;
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 接收邀请的用户
 */

public class ReceiverPersonActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private UserInviteListAdapter inviteAdapter;
    /**
     * Last page loaded. After a refresh it is 1, so the first load-more asks for page 2 and, on
     * success, sets it to 2.
     */
    private int pageNo = 1;
    /**
     * Most recently inflated no-data view.
     */
    private View emptyView = null;

    /**
     * Opens this screen with an intent that has no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReceiverPersonActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_refresh_layout);
        initViews();
    }


    /**
     * Must run after setContentView because it uses the bound views. It ends with onRefresh, which
     * starts the first load.
     */
    protected void initViews() {
        toolbarTitle.setText(getResources().getString(R.string.login_request_person));

        //设置RecyclerView
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(inviteAdapter = new UserInviteListAdapter(null));
        inviteAdapter.openLoadAnimation(2);
        inviteAdapter.isFirstOnly(false);

        //设置刷新
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);

        //设置自动刷新和滑动到底部的监听
        inviteAdapter.setOnLoadMoreListener(this);
        // The spinner is shown before the first request, and handleAfter hides it.
        showRefresh(true);

        //适配器加载数据
        inviteAdapter.setNewData(new ArrayList<UserEntity>());
        onRefresh();
    }

    /**
     * Bound only to toolbar_left, so this handler closes the screen.
     */
    @OnClick(R.id.toolbar_left)
    void mClickListener(View view) {
        if (view.getId() == R.id.toolbar_left) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // The page is passed as the literal "1", which matches the pageNo reset just above.
        RequestApi.getUserInvite("1", new ResponseCallback(this) {
            @Override
            public void onAfter(@Nullable Object response, @Nullable Exception e) {
                handleAfter((LzyResponse) response, e);
            }

            @Override
            public void onSuccess(Object lzyResponse, Call call, Response response) {
                handleSuccess((LzyResponse) lzyResponse, call, response);
            }

            public void handleSuccess(LzyResponse<List<UserEntity>> response, Call call, Response rawResponse) {
                try {
                    //第一步清空list
                    if (inviteAdapter.getData().size() != 0) {
                        inviteAdapter.getData().clear();
                    }

                    if (response.data != null) {
                        inviteAdapter.setNewData(response.data);
                    } else {
                        // The empty view is added only while inviteAdapter.getEmptyView() returns null, so it
                        // is inflated at most once per empty state.
                        if (inviteAdapter.getEmptyView() == null) {
                            emptyView = LayoutInflater.from(ReceiverPersonActivity.this)
                                    .inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                            inviteAdapter.setEmptyView(emptyView);
                            inviteAdapter.loadComplete();
                        }
                    }
                } catch (Exception e) {

                }

            }

            // Runs the base onAfter, then removes all footers, which drops no-data footers from
            // earlier load-mores, and hides the spinner.
            public void handleAfter(@Nullable LzyResponse<List<UserEntity>> response, @Nullable Exception e) {
                super.onAfter(response, e);
                inviteAdapter.removeAllFooterView();
                showRefresh(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The error is both toasted and logged, and the rows already shown stay in place.
                ToastUtils.showError("请求错误" + e.getMessage());
                LogUtils.e("请求错误" + e.getMessage());
            }
        }, "empList");
    }

    //上拉加载下一页
    @Override
    public void onLoadMoreRequested() {
        // pageNo + 1 is summed as ints before the string append, so pageNo 3 yields "4".
        RequestApi.getUserInvite(pageNo + 1 + "", new ResponseCallback(ReceiverPersonActivity.this) {
                    @Override
                    public void onSuccess(Object lzyResponse, Call call, Response response) {
                        handleSuccess((LzyResponse) lzyResponse, call, response);
                    }

                    public void handleSuccess(LzyResponse<List<UserEntity>> lzyResponse, Call call, Response response) {
                        // Incremented on any reply that reaches onSuccess, including one with null
                        // data, before the rows are added.
                        ++pageNo;
                        if (lzyResponse.data != null) {
                            inviteAdapter.addData(lzyResponse.data);
                        } else {
                            // Each null page inflates a new view, because there is no getEmptyView() guard on
                            // this path.
                            emptyView = LayoutInflater.from(ReceiverPersonActivity.this)
                                    .inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                            // Added as a footer rather than as the empty view, so rows already
                            // loaded stay visible above it.
                            inviteAdapter.addFooterView(emptyView);
                            inviteAdapter.loadComplete();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showError("请求错误" + e.getMessage());
                        LogUtils.e("请求错误" + e.getMessage());
                        // Ends the adapter's load-more state. pageNo is left as it was, so the
                        // next attempt asks for the same page.
                        inviteAdapter.loadComplete();
                    }
                }
                , "empList");
    }

    /**
     * Posting to refreshLayout defers setRefreshing to its message queue on the UI thread, so the
     * call from initViews takes effect after the view is set up.
     */
    public void showRefresh(final boolean refreshing) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }


}
