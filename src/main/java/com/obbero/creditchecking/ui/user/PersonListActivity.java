/*
 * Displays a paged list of UserEntity rows fetched with RequestApi.getEmployeeList, with
 * pull-to-refresh, load-more at the bottom, and row deletion through a network call. onResume
 * triggers onRefresh, which resets pageNo to 1 and replaces the adapter data. onLoadMoreRequested
 * asks for page pageNo + 1 and appends it, advancing pageNo only when that reply reaches
 * onSuccess. Both paths share personAdapter, pageNo and emptyView, and a reply with null data
 * shows a no-data view: as the empty view after a refresh, as a footer after a load-more. The
 * spinner is switched through showRefresh, and the toolbar buttons close the screen or open
 * AddUserActivity.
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
import com.obbero.creditchecking.adapter.PersonListAdapter;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.UserEntity;
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户列表
 */

public class PersonListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{


    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private PersonListAdapter personAdapter;
    /**
     * Last page loaded. A refresh resets it to 1 and each successful load-more adds one, so after
     * two successful load-mores it is 3 and the next request is for page 4.
     */
    private int pageNo = 1;
    /**
     * Holds the most recently inflated no-data view, replaced each time a new one is inflated.
     */
    View emptyView = null;

    /**
     * Initial empty data set handed to the adapter at the end of initViews, before any reply
     * arrives.
     */
    List<UserEntity> userList = new ArrayList<>();


    /**
     * Launches this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_person_list);
        initViews();
    }


    /**
     * Must run after setContentView, because it dereferences the bound toolbar title, RecyclerView
     * and SwipeRefreshLayout. It does not fetch data itself; the first load comes from onResume,
     * which follows onCreate.
     */
    protected void initViews() {
        toolbarTitle.setText(getResources().getString(R.string.personList));

        //设置RecyclerView
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data and is given userList at the end of this method.
        recyclerView.setAdapter(personAdapter = new PersonListAdapter(null));
        personAdapter.openLoadAnimation(2);
        // With false, the load animation is not limited to each row's first appearance.
        personAdapter.isFirstOnly(false);

        //设置刷新
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);

        //设置自动刷新和滑动到底部的监听
        personAdapter.setOnLoadMoreListener(this);
        // Shows the spinner now so it covers the first request started from onResume; handleAfter
        // turns it off.
        showRefresh(true);


        //适配器加载数据
        personAdapter.setNewData(userList);


    }

    /**
     * One handler serves both the toolbar-left and add-user clicks, branching on the view id.
     */
    @OnClick({R.id.toolbar_left, R.id.add_new_user})
    void mClickListener(View view) {
        if (view.getId() == R.id.toolbar_left) {
            finish();
        }

        if (view.getId() == R.id.add_new_user) {
            AddUserActivity.start(this);
        }
    }

    @Override
    public void onRefresh() {
        // Reset before the request, so a load-more started after this asks for page 2.
        pageNo = 1;
        RequestApi.getEmployeeList(pageNo + "", new ResponseCallback(this) {
            @Override
            public void onAfter(@Nullable Object response, @Nullable Exception e) {
                handleAfter((LzyResponse) response, e);
            }

            @Override
            public void onSuccess(Object lzyResponse, Call call, Response response) {
                handleSuccess((LzyResponse) lzyResponse, call, response);
            }

            public void handleSuccess(LzyResponse<List<UserEntity>> response, Call call, Response rawResponse) {
                //第一步清空list
                try {

                    // Old rows are cleared before the new page is set, so a refresh never appends
                    // to stale rows, and with null data the list is left empty.
                    if (personAdapter.getData().size() != 0) {
                        personAdapter.getData().clear();
                    }

                    if (response.data != null) {
                        personAdapter.setNewData(response.data);
                    } else {
                        // The empty view is inflated only while personAdapter.getEmptyView() returns null, so
                        // repeated empty responses do not inflate it again.
                        if (personAdapter.getEmptyView() == null) {
                            emptyView = LayoutInflater.from(PersonListActivity.this)
                                    .inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                            personAdapter.setEmptyView(emptyView);
                            personAdapter.loadComplete();
                        }
                    }
                } catch (Exception e) {

                }

            }

            // Calls the base onAfter first, then removes every footer, including no-data footers
            // added by load-more, and stops the spinner.
            public void handleAfter(@Nullable LzyResponse<List<UserEntity>> response, @Nullable Exception e) {
                super.onAfter(response, e);
                personAdapter.removeAllFooterView();
                showRefresh(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The error text is shown as a toast, and pageNo stays at 1.
                ToastUtils.showError("请求错误" + e.getMessage());
            }
        }, "empList");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes to the front, such as on first start or when
        // coming back from AddUserActivity.
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtils.e("上拉加载");
        // pageNo + 1 is added as ints before the string append, so with pageNo 1 this requests
        // "2", not "11".
        RequestApi.getEmployeeList(pageNo + 1 + "", new ResponseCallback(PersonListActivity.this) {
                    @Override
                    public void onSuccess(Object lzyResponse, Call call, Response response) {
                        handleSuccess((LzyResponse) lzyResponse, call, response);
                    }

                    public void handleSuccess(LzyResponse<List<UserEntity>> lzyResponse, Call call, Response response) {
                        try {
                            // pageNo advances only when a reply reaches onSuccess, so a failed
                            // load-more is retried with the same page number.
                            ++pageNo;
                            if (lzyResponse.data != null) {
                                // Appends to the rows already shown rather than replacing them.
                                personAdapter.addData(lzyResponse.data);
                            } else {
                                // Unlike onRefresh, this path has no getEmptyView() guard, so every null page
                                // inflates a new view.
                                emptyView = LayoutInflater.from(PersonListActivity.this)
                                        .inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                                personAdapter.addFooterView(emptyView);
                                personAdapter.loadComplete();
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Ends the adapter's load-more state after a failure, leaving pageNo
                        // unchanged.
                        personAdapter.loadComplete();
                    }
                }
                , "empList1");
    }

    /**
     * Posts the change onto refreshLayout's message queue instead of calling setRefreshing
     * directly, so it runs on the UI thread after the view's pending work, including when called
     * during onCreate.
     */
    public void showRefresh(final boolean refreshing) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }



    /**
     * position must be the adapter index of the employee being deleted. The request is sent with
     * NO_CACHE, so each reply comes from the network.
     */
    public void deleteEmployee(String employee_user_id, final int position) {
        OkGo.post("https://api.example/Company/delEmployee")
                .params("employee_user_id", employee_user_id)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onSuccess(Object lzyResponse, Call call, Response response) {
                        handleSuccess((LzyResponse) lzyResponse, call, response);
                    }

                    public void handleSuccess(LzyResponse<Void> lzyResponse, Call call, Response response) {
                        // The server's info text is toasted whatever the status.
                        ToastUtils.showInfo(lzyResponse.info);
                        // The row is removed only on status "0000"; a refusal leaves the list as it
                        // is. position is the row index taken when the request was sent. It must still
                        // point at the same employee when the reply comes, and a refresh in
                        // between changes what it points to.
                        if (!"0000".equals(lzyResponse.status)) return;
                        personAdapter.remove(position);
                    }
                });

    }



}
