/*
 * Shows a list of address entries for the user to pick from. The list comes either from the
 * launching intent under "cityAddress" or, when there are no extras, from a GET to the area
 * endpoint that first serves any cached copy. initView wires the pull-to-refresh layout and the
 * adapter, then calls onRefresh itself, so loading starts as soon as the screen opens. The adapter
 * and both load paths share the addresses list, which each load empties and refills before handing
 * it back to the adapter. A reply with request code 2301 and result 100 is forwarded to this
 * screen's own caller.
 */
package com.obbero.creditchecking.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.adapter.ProvinceAdapter;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.AddressEntity;
import com.obbero.creditchecking.model.LzyResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ProvinceListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private ProvinceAdapter adapter;
    /**
     * One list instance serves the adapter and both load paths; each load clears and refills it
     * rather than building a new one.
     */
    List<AddressEntity> addresses = new ArrayList<>();

    /**
     * context must be an Activity, because it is cast in order to start this screen for a result
     * with request code 2300; any other Context fails the cast.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ProvinceListActivity.class);
        ((Activity) context).startActivityForResult(intent, 2300);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_refresh_layout);
        initView();
    }

    protected void initView() {
        toolbarTitle.setText(getResources().getString(R.string.selectAddress));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and receives the shared addresses list once it is attached to
        // the RecyclerView.
        adapter = new ProvinceAdapter(null);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(addresses);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        // The spinner is shown before the first load and cleared by setRefreshState(false) when
        // either load path finishes.
        setRefreshState(true);
        onRefresh();
    }

    @OnClick({R.id.toolbar_left})
    void mClickListener(View v) {
        if (v.getId() == R.id.toolbar_left) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        Bundle bundle = getIntent().getExtras();
        // Any extras mean the caller has already supplied the entries under cityAddress, so no
        // network request is made and the spinner is cleared at once.
        if (bundle != null) {
            List<AddressEntity> cityAddress = (List<AddressEntity>) bundle.getSerializable("cityAddress");
            addresses.clear();
            addresses.addAll(cityAddress);
            adapter.setNewData(addresses);
            setRefreshState(false);
        } else {
            // FIRST_CACHE_THEN_REQUEST lets a cached copy of the area list fill the screen before
            // the network reply arrives.
            GetRequest request = OkGo.get("https://api.example/Public/area").cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
            request.execute(new ResponseCallback<LzyResponse<List<AddressEntity>>>(this) {
                                @Override
                                public void onAfter(@Nullable LzyResponse<List<AddressEntity>> listLzyResponse, @Nullable Exception e) {
                                    handleAfter(listLzyResponse, e);
                                }

                                @Override
                                public void onSuccess(LzyResponse<List<AddressEntity>> lzyResponse, Call call, Response response) {
                                    handleSuccess(lzyResponse, call, response);
                                }

                                // Clearing before addAll makes each successful reply replace the
                                // list rather than append to it, so repeated replies do not
                                // duplicate entries.
                                public void handleSuccess(LzyResponse<List<AddressEntity>> lzyResponse, Call call, Response response) {
                                    addresses.clear();
                                    addresses.addAll(lzyResponse.data);
                                    adapter.setNewData(addresses);
                                }

                                // Because this is a method of the anonymous subclass,
                                // super.onAfter still reaches ResponseCallback's own onAfter
                                // before the spinner is hidden. onAfter takes either a response or
                                // an exception, so the spinner is also cleared on failure.
                                public void handleAfter(@Nullable LzyResponse<List<AddressEntity>> listLzyResponse, @Nullable Exception e) {
                                    super.onAfter(listLzyResponse, e);
                                    setRefreshState(false);
                                }
                            }
            );
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // The Handler binds to the calling thread's looper, and adapter.loadComplete() runs there 2000 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.loadComplete();
            }
        }, 2000L);
    }

    /**
     * Posting to refreshLayout queues the change on the view's message queue, so setRefreshing
     * runs after the view's pending work, including on the first call from initView.
     */
    public void setRefreshState(final boolean state) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(state);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen started from here with request code 2301 that returns 100 has its data
        // forwarded, with the same result code, to this screen's caller. This screen then closes,
        // so the pick reaches whoever called launch() in one step.
        if (requestCode == 2301 && resultCode == 100) {
            setResult(100, data);
            this.finish();
        }
    }
}
