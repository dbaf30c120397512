/*
 * Shows an address list handed over by the caller through ProvinceAdapter, without any network
 * request. start() serializes the list into the "cityAddress" extra and launches for result with
 * request code 2301. onRefresh, called once from initView and again on each pull, copies that
 * extra into addressList and the adapter. Unlike CityActivity, it does not register with
 * AddressSelector and does not handle results from screens it opens.
 */
package com.obbero.creditchecking.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.obbero.creditchecking.model.AddressEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//省市区选择
public class CityListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private ProvinceAdapter adapter;
    /**
     * Backing list passed to the adapter, refilled in place on each refresh.
     */
    List<AddressEntity> addressList = new ArrayList<>();
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * The context must be an Activity, because it is cast to one to start for result. The caller's
     * onActivityResult then sees request code 2301. The list is cast to Serializable, so its
     * runtime type and its items must be serializable.
     */
    public static void start(Context context, List<AddressEntity> addressList) {
        Intent intent = new Intent(context, CityListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cityAddress", (Serializable) addressList);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 2301);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_refresh_layout);
        initView();
    }


    /**
     * Binds the empty list first, shows the spinner, then fills the list by calling onRefresh
     * directly instead of waiting for a pull.
     */
    protected void initView() {
        toolbarTitle.setText(getResources().getString(R.string.selectAddress));
        //init recycler
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProvinceAdapter(null);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(addressList);
        //init refresh
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        showRefresh(true);
        onRefresh();
    }

    @OnClick({R.id.toolbar_left})
    void mClickListener(View view) {
        if (view.getId() == R.id.toolbar_left) {
            finish();
        }
    }

    /**
     * No request is made here. Data comes only from the "cityAddress" extra, which start() always
     * puts, and replaces what addressList held.
     */
    @Override
    public void onRefresh() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            List<AddressEntity> cityAddress = (List<AddressEntity>) extras.getSerializable("cityAddress");
            addressList.clear();
            // Because the list is cleared first, pulling twice with 34 entries in the extra still
            // shows 34 entries, not 68.
            addressList.addAll(cityAddress);
            adapter.setNewData(addressList);
            showRefresh(false);
        }
    }

    /**
     * Calls adapter.loadComplete() 2000 ms later through a Handler created on this call.
     */
    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.loadComplete();
            }
        }, 2000);
    }

    /**
     * Posts rather than calls setRefreshing directly, so the change runs after work already queued
     * on the view, such as its first layout when called from initView.
     */
    public void showRefresh(final boolean show) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(show);
            }
        });
    }
}
