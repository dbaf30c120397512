/*
 * Shows a list of address entries to pick from. When start() gets a list, the list travels as a
 * serializable extra and is shown as is. When it gets null, the saved "Address" preferences are
 * cleared, and onRefresh fetches the list from the area endpoint instead. Each instance registers
 * with AddressSelector. When a screen started for result with code 10007 returns 106, the data is
 * passed back as this screen's result and AddressSelector is asked to finish CityActivity.
 * Pull-to-refresh repeats the same load, and load-more only ends its indicator after a delay.
 */
package com.obbero.creditchecking.ui.login;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.adapter.AddressAdapter;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.AddressEntity;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.utils.PrefsHelper;
import com.obbero.creditchecking.utils.AddressSelector;
import com.lzy.okgo.OkGo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//省市区选择
public class CityActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Holds only entries taken from the extra. The network branch hands its list straight to the
     * adapter and leaves this list unchanged.
     */
    private AddressAdapter adapter;
    List<AddressEntity> addressList = new ArrayList<>();
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * A non-null list is cast to Serializable, so the runtime list and its AddressEntity items
     * must be serializable (an ArrayList is). A null list sets no extra, which makes onRefresh
     * fetch from the server, and it clears the "Address" preferences before launching.
     */
    public static void start(Context context, List<AddressEntity> addressList) {
        Intent intent = new Intent(context, CityActivity.class);
        if (addressList != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("cityAddress", (Serializable) addressList);
            intent.putExtras(bundle);
        } else {
            PrefsHelper.getInstance("Address").clear();
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rv_refresh_layout);
        // Registers this instance with AddressSelector, the same object that onActivityResult
        // later asks to finish CityActivity.
        AddressSelector.getInstance().addActivity(this);
        initView();
    }


    /**
     * Binds the empty list first, then shows the spinner and calls onRefresh directly, so the
     * first load happens without a user pull.
     */
    protected void initView() {
        toolbarTitle.setText(getResources().getString(R.string.selectAddress));
        //init recycler
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(null);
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
     * The branch depends on whether the intent has extras, that is, whether start() got a list.
     * With extras, the list is copied in and the spinner stops at once. Without extras, a GET is
     * sent and the spinner is stopped in onAfter, which OkGo calls after both success and failure.
     */
    @Override
    public void onRefresh() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            List<AddressEntity> cityAddress = (List<AddressEntity>) extras.getSerializable("cityAddress");
            // Clearing before addAll keeps repeated pulls from stacking copies of the same
            // entries.
            addressList.clear();
            addressList.addAll(cityAddress);
            adapter.setNewData(addressList);
            showRefresh(false);
        } else {
            OkGo.get("https://server.example/Public/area").execute(new ResponseCallback(CityActivity.this) {
                @Override
                public void onAfter(@Nullable Object s, @Nullable Exception e) {
                    super.onAfter(s, e);
                    showRefresh(false);
                }

                @Override
                public void onSuccess(Object lzyResponse, Call call, Response response) {
                    handleResponse((LzyResponse<List<AddressEntity>>) lzyResponse, call, response);
                }

                public void handleResponse(LzyResponse<List<AddressEntity>> response, Call call, Response rawResponse) {
                    List<AddressEntity> addressEntities = response.data;
                    // A null data list shows the no-data view instead, while an empty but non-null
                    // list is set as is.
                    if (addressEntities != null) {
                        adapter.setNewData(addressEntities);
                    } else {
                        // The view is inflated against the RecyclerView's parent to get layout
                        // params, but it is not attached; the adapter places it as its empty view.
                        View notDataView = LayoutInflater.from(CityActivity.this).inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                        adapter.setEmptyView(notDataView);
                    }
                }
            });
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
     * Posts the change to the view's message queue instead of applying it at once, so it runs
     * after work already queued, such as the first layout when called from initView.
     */
    public void showRefresh(final boolean show) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(show);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request code 10007 and result 106 is handled. The returned data is
        // forwarded unchanged as this screen's own result 106 before AddressSelector finishes
        // CityActivity. Any other pair gets only the base handling.
        if (requestCode == 10007 && resultCode == 106) {
            setResult(106, data);
            AddressSelector.getInstance().finishActivity(CityActivity.class);
        }
    }
}
