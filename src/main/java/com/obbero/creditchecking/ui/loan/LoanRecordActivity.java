/*
 * Shows a paged, filterable list of loan records with pull-to-refresh, endless scrolling, keyword
 * search and a multi-select edit mode for deleting records or opening the distribution screen.
 * Filter state lives in businessKind, businessType and the search box. Every filter change funnels
 * into onRefresh, which resets pageNo to 1 and replaces the adapter data, while
 * onLoadMoreRequested appends the next page and advances pageNo only on success. The toolbar's
 * right button toggles edit mode by reading its own label. deleteSelected collects checked rows
 * into comma-joined ids and descending positions, which deleteRecords sends to the server before
 * removing those rows locally.
 */
package com.obbero.creditchecking.ui.loan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.RequestApi;
import com.obbero.creditchecking.adapter.CheckDirAdapter;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.Dir;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.utils.DialogUtils;
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.StringUtils;
import com.obbero.creditchecking.utils.ToastUtils;
import com.obbero.creditchecking.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registered in initView both as the refresh listener of refreshLayout and as the load-more
 * listener of the adapter.
 */
public class LoanRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.search_bar)
    TextView search_bar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.input_key_words)
    EditText input_key_words;//搜索框
    @Bind(R.id.check_type_ll)
    LinearLayout check_type_ll;//筛选种类

    @Bind(R.id.edit_ll)
    LinearLayout edit_ll;
    @Bind(R.id.p_business)
    RadioButton pBusiness;
    @Bind(R.id.debt_del)
    TextView debtDel;
    @Bind(R.id.debt_distribute)
    TextView debtDistribute;

    /**
     * Its data list is what the user sees, and the row positions collected for deletion index into
     * it.
     */
    private CheckDirAdapter adapter;
    private String businessType = "";//贷款状态,1为正常贷款，2为坏账，3为已结清，空字符串为不限
    /**
     * onRefresh resets this to 1; onLoadMoreRequested asks for pageNo + 1 and increments it only
     * after a successful response, so a failed request retries the same page next time.
     */
    private int pageNo = 1;//第几页

    /**
     * Changed only by the p_business and c_business clicks and sent as the first argument of
     * getLoanList.
     */
    private String businessKind = "";//公私企业贷款分类,1:个人贷款,2:企业贷款,空字符串为都不限
    private View footerView = null;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoanRecordActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_record);
        initView();
    }

    /**
     * The adapter starts with null data and is filled by the first request. setRefreshing(true)
     * runs before updateDistributeState because that method's onRefresh issues the first load, and
     * the spinner is turned off again in that request's onAfter.
     */
    protected void initView() {
        toolbarTitle.setText(R.string.check_record);
        toolbarRight.setText(R.string.l_check);
        toolbarRight.setVisibility(View.VISIBLE);
        businessType = "";
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckDirAdapter(null);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        setRefreshing(true);
        updateDistributeState();
        // Typing never queries the server. search_bar is shown only while the input is non-empty,
        // and tapping it calls onRefresh, which reads the current text.
        input_key_words.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    search_bar.setVisibility(View.VISIBLE);
                } else {
                    search_bar.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Distribute is enabled only when the p_business button is neither checked nor selected. The
     * method ends with onRefresh, so each kind change reloads from page 1, and the call from
     * initView triggers the screen's first load.
     */
    private void updateDistributeState() {
        if (pBusiness.isChecked() || pBusiness.isSelected()) {
            debtDistribute.setEnabled(false);
            debtDistribute.setBackgroundColor(getResources().getColor(R.color.colorD1D1D1));
        } else {
            debtDistribute.setEnabled(true);
            debtDistribute.setBackgroundColor(getResources().getColor(R.color.color00A9F2));
        }
        onRefresh();
    }

    /**
     * p_business, c_business, business_normal and business_bad reload only when their value
     * actually changes. For example, tapping business_bad while businessType is already "2" does
     * nothing, whereas business_all always resets the filter and reloads.
     */
    @OnClick({R.id.search_bar, R.id.p_business, R.id.c_business, R.id.business_all, R.id.business_normal, R.id.business_bad, R.id.business_end, R.id.debt_del, R.id.debt_distribute, R.id.toolbar_left, R.id.toolbar_right})
    void mClickListener(View view) {
        switch (view.getId()) {
            case R.id.search_bar:
                onRefresh();
                break;
            case R.id.p_business:
                if (!businessKind.equals("1")) {
                    businessKind = "1";
                    updateDistributeState();
                }
                break;
            case R.id.c_business:
                if (!businessKind.equals("2")) {
                    businessKind = "2";
                    updateDistributeState();
                }
                break;
            case R.id.business_all:
                businessType = "";
                onRefresh();
                break;
            case R.id.business_normal:
                if (!businessType.equals("1")) {
                    businessType = "1";
                    onRefresh();
                }
                break;
            case R.id.business_bad:
                if (!businessType.equals("2")) {
                    businessType = "2";
                    onRefresh();
                }
                break;
            case R.id.business_end:
                if (!businessType.equals("3")) {
                    businessType = "3";
                    onRefresh();
                }
                onRefresh();
                break;
            case R.id.debt_del://删除
                showDeleteDialog();
                break;
            case R.id.debt_distribute://分配
                showDistributeDialog();
                break;
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.toolbar_right:
                toggleEditMode();
                break;
        }
    }

    /**
     * Only the positive button has an action: it starts DistributeActivity and then dismisses the
     * dialog. No selected rows are passed along.
     */
    private void showDistributeDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("分配后该员工将有收到所有推送，可编辑（除删除外）的权利,确定分配？");
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DistributeActivity.start(LoanRecordActivity.this);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("", null);
        builder.setNeutralButton(null, null);
        builder.create().show();
    }

    /**
     * The positive button runs deleteSelected, which reads the currently checked rows at
     * confirmation time.
     */
    private void showDeleteDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("删除后不可恢复，是否确认删除此监管记录？");
        builder.setPositiveButtonRes(R.string.pickerview_submit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteSelected();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(null, null);
        builder.setNegativeButtonRes(R.string.pickerview_cancel, null);
        builder.setNeutralButton(null, null);
        builder.create().show();
    }

    /**
     * Both strings are rebuilt from scratch by each deleteSelected call; they hold the collected
     * values only until deleteRecords runs.
     */
    private String selectedIds = "";
    private String selectedPositions = "";

    /**
     * Example: if the rows at positions 1 and 4 are checked, selectedIds becomes "id1,id4," and
     * selectedPositions becomes "4,1,".
     */
    private void deleteSelected() {
        selectedIds = "";
        selectedPositions = "";
        for (int i = 0; i < adapter.getData().size(); i++) {
            Dir dir = adapter.getItem(i);
            if (dir.isChexk()) {
                LogUtils.e("" + dir.getId());
                selectedIds += dir.getId() + ",";
                // Prepending the index keeps positions in descending order, so later removals
                // never shift the indices still waiting to be removed.
                selectedPositions = i + "," + selectedPositions;
            }
        }
        deleteRecords(selectedIds, selectedPositions);
    }

    /**
     * The right button's label doubles as the mode flag. Matching l_check means edit mode is off,
     * so it switches to cancel, makes rows checkable and shows the edit_ll action bar; the else
     * branch reverses all three.
     */
    private void toggleEditMode() {
        if (toolbarRight.getText().toString().equals(getResources().getString(R.string.l_check))) {
            toolbarRight.setText(R.string.l_cancel);
            adapter.setCheckable(true);
            adapter.notifyDataSetChanged();
            edit_ll.setVisibility(View.VISIBLE);
        } else {
            toolbarRight.setText(R.string.l_check);
            adapter.setCheckable(false);
            adapter.notifyDataSetChanged();
            edit_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Always restarts from page 1 using the current kind, status and keyword. The second argument
     * of getLoanList is always passed empty here.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        DialogUtils.showLoading(this);
        // Removes the no-data footer that a previous load-more may have added when it reached the
        // end, so it does not linger under a fresh list.
        if (adapter.getFooterLayoutCount() != 0) {
            adapter.removeAllFooterView();
        }
        RequestApi.getLoanList(businessKind, "", businessType, pageNo + "", input_key_words.getText().toString(), new ResponseCallback<LzyResponse<List<Dir>>>(this) {
            @Override
            public void onSuccess(LzyResponse<List<Dir>> response, Call call, Response rawResponse) {
                try {
                    if (adapter.getData().size() != 0) {
                        adapter.getData().clear();
                    }
                    // A null data payload is shown as an empty list with the no-data layout as the
                    // adapter's empty view.
                    if (response.data != null) {
                        adapter.setNewData(response.data);
                    } else {
                        List<Dir> datas = new ArrayList<>();
                        adapter.setNewData(datas);
                        View errorView = LayoutInflater.from(LoanRecordActivity.this).inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                        adapter.setEmptyView(errorView);
                    }

                } catch (Exception e) {
                }

            }

            // Stops the spinner that initView or the pull gesture started.
            @Override
            public void onAfter(@Nullable LzyResponse<List<Dir>> listLzyResponse, @Nullable Exception e) {
                super.onAfter(listLzyResponse, e);
                setRefreshing(false);
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        LogUtils.e("");

        // Requests the page after the last loaded one, with the same filters as onRefresh.
        // Example: after a refresh, pageNo is 1, so this asks for "2".
        RequestApi.getLoanList(businessKind, "", businessType, (pageNo + 1) + "", input_key_words.getText().toString(), new ResponseCallback<LzyResponse<List<Dir>>>(this) {
            @Override
            public void onSuccess(LzyResponse<List<Dir>> response, Call call, Response rawResponse) {
                try {
                    pageNo++;
                    if (response.data != null) {
                        adapter.addData(response.data);

                    } else {
                        // A null page is treated as the end of the list: a no-data footer is added
                        // and loadComplete is called. onRefresh later removes that footer.
                        View errorView = LayoutInflater.from(LoanRecordActivity.this).inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                        adapter.addFooterView(errorView);
                        adapter.loadComplete();

                    }

                } catch (Exception e) {
                }

            }

        });
    }

    /**
     * Posting defers the change to refreshLayout's message queue, so it runs on the UI thread
     * after work already queued for that view.
     */
    public void setRefreshing(final boolean isRefresh) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(isRefresh);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 删除记录
     *
     * @param ids 记录id号 ,拼接
     */
    public void deleteRecords(String ids, final String positions) {
        // An empty positions string means no row was checked, so the user gets an error toast and
        // no request is sent.
        if (StringUtils.isEmpty(positions)) {
            ToastUtils.showError("没有可删除的业务");
            return;
        }
        // String.split drops trailing empty strings, so "4,1," yields two entries.
        final String[] positionArray = positions.split(",");
        if (positionArray.length > 0) {
        } else {
            ToastUtils.showError("没有可删除的业务");
            return;
        }
        // Drops the trailing comma, so "id1,id4," is sent as "id1,id4". ids is non-empty here
        // because every collected position added an id as well.
        RequestApi.deleteLoans(ids.substring(0, ids.length() - 1), new ResponseCallback<LzyResponse<Void>>(this) {
            @Override
            public void onSuccess(LzyResponse<Void> response, Call call, Response rawResponse) {
                ToastUtils.showInfo(response.info);
                // The server's info message is always toasted, but rows are removed locally only
                // when the status is "0000".
                if (!"0000".equals(response.status)) return;
                try {
                    // Iterates in the descending order built by deleteSelected, skipping empty
                    // entries, so each remove leaves the lower positions unchanged.
                    for (String p : positionArray) {
                        if (StringUtils.isEmpty(p)) {
                            continue;
                        }
                        adapter.remove(Integer.parseInt(p));
                    }
                } catch (Exception e) {
                }

            }
        });
    }
}
