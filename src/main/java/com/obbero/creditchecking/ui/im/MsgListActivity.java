/*
 * Shows a pull-to-refresh, paged list of messages for the type passed in the "type" extra.
 * onCreate inflates the layout, and initViews wires the list, adapter and listeners, then calls
 * onRefresh itself to load page "1" straight away. A refresh replaces the adapter's rows and
 * resets pageNum, while a load-more request asks for pageNum + 1 and appends the rows it gets
 * back. Both requests pass the tag "msgList", and showRefresh posts spinner changes to the refresh
 * layout.
 */
package com.obbero.creditchecking.ui.im;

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
import com.obbero.creditchecking.adapter.MsgAdapter;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.MsgEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A paged message list for one type. A pull-to-refresh reloads page 1, and onLoadMoreRequested()
 * appends the next page.
 */
public class MsgListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private MsgAdapter adapter;
    /**
     * Stays "" when the intent has no extras; if extras exist without "type", Bundle.getString
     * returns null instead.
     */
    private String msgType = "";
    /**
     * The last page loaded successfully: after a refresh it is 1, so load-more requests "2" and
     * sets it to 2 on success.
     */
    private int pageNum = 1;
    View emptyView = null;

    /**
     * Puts the type under the key "type", which initViews reads back.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, MsgListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_refresh_layout);
        initViews();
    }

    protected void initViews() {
        toolbarTitle.setText(getResources().getString(R.string.msg_top));
        if (getIntent().getExtras() != null) {
            msgType = getIntent().getExtras().getString("type");
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MsgAdapter(null, msgType);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        // Calling onRefresh directly does not show the layout's spinner the way a swipe does, so
        // it is switched on here by hand.
        showRefresh(true);
        // Gives the adapter an empty list before the first response arrives, since it was built
        // with null data.
        adapter.setNewData(new ArrayList());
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
        RequestApi.getMsgList(msgType, "1", new ResponseCallback<LzyResponse<List<MsgEntity>>>(this) {
            @Override
            public void onSuccess(LzyResponse<List<MsgEntity>> response, Call call, Response rawResponse) {
                // the first page was reloaded, so paging starts over
                pageNum = 1;
                try {
                    // Old rows are cleared first, so when data is null and an empty view already
                    // exists, the list is left empty and that view shows.
                    if (adapter.getData().size() != 0) {
                        adapter.getData().clear();
                    }
                    if (response.data != null) {
                        adapter.setNewData(response.data);
                    } else if (adapter.getEmptyView() == null) {
                        emptyView = LayoutInflater.from(MsgListActivity.this).inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        adapter.loadComplete();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onAfter(@Nullable LzyResponse<List<MsgEntity>> response, @Nullable Exception e) {
                super.onAfter(response, e);
                // Runs after success or failure: it drops any no-data footer added by load-more
                // and stops the spinner.
                adapter.removeAllFooterView();
                showRefresh(false);
            }
        }, "msgList");
    }

    @Override
    public void onLoadMoreRequested() {
        RequestApi.getMsgList(msgType, pageNum + 1 + "", new ResponseCallback<LzyResponse<List<MsgEntity>>>(this) {
            @Override
            public void onSuccess(LzyResponse<List<MsgEntity>> response, Call call, Response rawResponse) {
                // The page advances even when the response has no data.
                pageNum = pageNum + 1;
                if (response.data != null) {
                    adapter.addData(response.data);
                } else {
                    // A null page adds the no-data view as a footer below the rows already shown,
                    // and loadComplete ends loading; the next refresh removes that footer.
                    emptyView = LayoutInflater.from(MsgListActivity.this).inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                    adapter.addFooterView(emptyView);
                    adapter.loadComplete();
                }

            }
        }, "msgList");
    }

    public void showRefresh(final boolean show) {
        // Posting defers setRefreshing until the layout processes its queue, which covers the call
        // from initViews before the view is laid out.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(show);
            }
        });
    }


}
