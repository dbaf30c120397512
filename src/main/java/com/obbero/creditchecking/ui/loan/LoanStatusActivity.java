/*
 * Shows a paged list of Dir records, fetched with RequestApi.getLoanList, with pull-to-refresh,
 * load-more, a keyword search, a status filter picked with two radio buttons, and multi-select
 * deletion. onRefresh asks for page 1 with the current checkStatus and keyword and replaces the
 * adapter's data. onLoadMoreRequested asks for page + 1 and appends the result, moving page
 * forward only when a reply arrives. The toolbar's right button switches the adapter into
 * checkable mode, where debt_del opens a confirm dialog that leads to deleteSelected and
 * deleteByIds. Rows are removed only after the server answers "0000".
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.StringUtils;
import com.obbero.creditchecking.utils.ToastUtils;
import com.obbero.creditchecking.utils.DialogUtils;
import com.obbero.creditchecking.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LoanStatusActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.debt_del)
    TextView debtDel;
    @Bind(R.id.search_bar)
    TextView search_bar;
    @Bind(R.id.input_key_words)
    EditText inputKeyWords;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.l_check)
    RadioButton lCheck;
    @Bind(R.id.l_un_check)
    RadioButton lUnCheck;
    private CheckDirAdapter adapter;
    /**
     * Stays "" until a radio button is tapped, then holds "1" (l_check) or "2" (l_un_check). It is
     * sent as the second argument of every getLoanList call.
     */
    private String checkStatus = "";
    /**
     * The last page number loaded. onRefresh resets it to 1, and a load-more reply adds one, so a
     * failed load-more asks for the same page again next time.
     */
    private int page = 1;
    /**
     * An empty list handed to the adapter in initView; nothing here adds to it.
     */
    List<Dir> dataList = new ArrayList<>();
    View noDataView = null;


    /**
     * Launches this screen with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoanStatusActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_status);
        initView();
    }

    /**
     * The adapter must exist before onRefresh runs, because onRefresh reads its footer count and
     * the reply handlers fill it.
     */
    protected void initView() {
        toolbarTitle.setText(R.string.audit_status);
        debtDel.setVisibility(View.GONE);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckDirAdapter(null);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        // The spinner change is posted, so it shows once the layout is attached. onRefresh then
        // sends the first request with checkStatus "" and the field's current text.
        showRefresh(true);
        onRefresh();
        // Gives the adapter dataList to start with; a reply to the request replaces it through
        // setNewData.
        adapter.setNewData(dataList);


//关键词查询
        inputKeyWords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, next or done from the soft keyboard, or an Enter key-down from a hardware
                // keyboard, starts a search. Returning false leaves the event unconsumed, so the
                // EditText still does its default handling.
                if ((actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_ACTION_NEXT)
                        || (actionId == EditorInfo.IME_ACTION_DONE) || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    page = 1;
                    onRefresh();
                }
                return false;
            }
        });
        inputKeyWords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search_bar button shows only while the field has text. The keyboard action
                // above can still search with an empty keyword.
                if (s.length() != 0)
                    search_bar.setVisibility(View.VISIBLE);
                else
                    search_bar.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.toolbar_left, R.id.l_un_check, R.id.l_check, R.id.toolbar_right, R.id.debt_del, R.id.search_bar})
    void mClickListener(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.search_bar:
                onRefresh();
                break;
            case R.id.debt_del:
                showDeleteDialog();
                break;
            case R.id.toolbar_right:
                // The current mode is read from the button's own text. If it shows the l_check
                // string, the button switches to l_cancel, turns on checkable rows and shows
                // debt_del; any other text switches back. notifyDataSetChanged rebinds the rows so
                // their check state appears or disappears.
                if (toolbarRight.getText().toString().equals(getResources().getString(R.string.l_check))) {
                    toolbarRight.setText(R.string.l_cancel);
                    adapter.setCheckable(true);
                    adapter.notifyDataSetChanged();
                    debtDel.setVisibility(View.VISIBLE);
                } else {
                    toolbarRight.setText(R.string.l_check);
                    adapter.setCheckable(false);
                    adapter.notifyDataSetChanged();
                    debtDel.setVisibility(View.GONE);
                }
                break;

            case R.id.l_un_check:
                // Tapping the status already in effect does nothing, so no duplicate request is
                // sent. Only the "2" status makes the selection button visible.
                if (!"2".equals(checkStatus)) {
                    toolbarRight.setVisibility(View.VISIBLE);
                    checkStatus = "2";
                    onRefresh();
                }
                break;
            case R.id.l_check:
                // Choosing "1" hides the selection button and debt_del and turns off checkable
                // rows, so deletion is only offered under status "2".
                if (!"1".equals(checkStatus)) {
                    checkStatus = "1";
                    onRefresh();
                    toolbarRight.setVisibility(View.GONE);
                    debtDel.setVisibility(View.GONE);
                    adapter.setCheckable(false);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void showDeleteDialog() {
        final ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("删除后不可恢复，是否确认删除此监管记录？");
        // Confirming runs the deletion before dismissing the dialog; the cancel button has no
        // listener, so it only closes the dialog.
        builder.setPositiveButton(R.string.pickerview_submit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteSelected();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(null, null);
        builder.setNegativeButton(R.string.pickerview_cancel, null);
        builder.setNeutralButton(null, null);
        builder.create().show();
    }

    /**
     * Both strings are rebuilt from empty on each deleteSelected call and passed straight to
     * deleteByIds.
     */
    private String selectedIds = "";
    private String selectedPositions = "";

    //删除选中条目
    private void deleteSelected() {
        selectedIds = "";
        selectedPositions = "";
        for (int i = 0, size = adapter.getData().size(); i < size; i++) {
            Dir dir = adapter.getItem(i);
            if (dir.isChexk()) {
                LogUtils.e(dir.getId() + "");
                // Ids are appended in list order, each followed by a comma. For example, checked
                // rows 1 and 3 with ids 11 and 33 give "11,33,".
                selectedIds = selectedIds + dir.getId() + ",";
                // Positions are prepended, so rows 1 and 3 give "3,1,". Later removals then run
                // from the highest index down, and each remove leaves the indices still waiting
                // unchanged.
                selectedPositions = i + "," + selectedPositions;
            }
        }
        // With nothing checked, both strings are empty and deleteByIds shows a warning instead of
        // sending a request.
        deleteByIds(selectedIds, selectedPositions);
    }

    //按ID删除记录，成功后按位置移除列表项
    public void deleteByIds(String ids, final String positions) {
        if (StringUtils.isEmpty(positions)) {
            ToastUtils.showWarning("没有可删除的业务");
        } else {
            // String.split drops trailing empty strings, so "3,1," yields ["3", "1"].
            String[] positionArray = positions.split(",");
            if (positionArray.length > 0)
                RequestApi.deleteLoans(ids.substring(0, ids.length() - 1), new ResponseCallback(this) {
                    @Override
                    public void onSuccess(Object lzyResponse, Call call, Response response) {
                        handleResponse((LzyResponse<Void>) lzyResponse, call, response);
                    }

                    public void handleResponse(LzyResponse<Void> response, Call call, Response rawResponse) {
                        ToastUtils.showMessage(response.info);
                        // The server's info text is shown whatever the status; any status other
                        // than "0000" leaves the list as it was.
                        if (!"0000".equals(response.status)) return;
                        int i = 0;
                        try {
                            for (String position : positionArray) {
                                if (StringUtils.isEmpty(position))
                                    continue;
                                i = Integer.parseInt(position);
                                // Removes by position in descending order, as built in
                                // deleteSelected, so earlier removals never shift later targets.
                                adapter.remove(i);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            else
                ToastUtils.showWarning("没有可删除的业务");
        }
    }


    @Override
    public void onRefresh() {
        page = 1;
        // Drops the no-data footer that load-more may have added, so a fresh result set does not
        // end with it.
        if (adapter.getFooterLayoutCount() != 0)
            adapter.removeAllFooterView();
        DialogUtils.showLoading(this);
        // The first and third arguments are empty, page is sent as the string "1", and the keyword
        // is read from the field at call time.
        RequestApi.getLoanList("", checkStatus, "", page + "", inputKeyWords.getText().toString(), new ResponseCallback(this) {
            @Override
            public void onAfter(@Nullable Object o, @Nullable Exception e) {
                handleAfter((LzyResponse<List<Dir>>) o, e);
            }

            @Override
            public void onSuccess(Object lzyResponse, Call call, Response response) {
                handleResponse((LzyResponse<List<Dir>>) lzyResponse, call, response);
            }

            public void handleResponse(LzyResponse<List<Dir>> response, Call call, Response rawResponse) {
                // The old rows are cleared before the new list is set, so nothing from the
                // previous filter or keyword is kept.
                adapter.getData().clear();
                if (response.data != null)
                    adapter.setNewData(response.data);
                else {
                    List<Dir> mDataList = new ArrayList<>();
                    adapter.setNewData(mDataList);
                    View emptyDataView = LayoutInflater.from(LoanStatusActivity.this).inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                    adapter.setEmptyView(emptyDataView);
                }
            }

            public void handleAfter(@Nullable LzyResponse<List<Dir>> response, @Nullable Exception e) {
                // handleAfter sits inside the anonymous ResponseCallback, so super.onAfter reaches
                // the base callback's handling. Calling onAfter here would re-enter the override
                // above; the refresh spinner is stopped after the base handling.
                super.onAfter(response, e);
                showRefresh(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onLoadMoreRequested() {
        LogUtils.e("");
        // Asks for page + 1 without changing page. For example, with page at 1 it requests "2",
        // and only the reply moves page to 2.
        RequestApi.getLoanList("", checkStatus, "", (page + 1) + "", inputKeyWords.getText().toString(), new ResponseCallback(this) {
            @Override
            public void onSuccess(Object lzyResponse, Call call, Response response) {
                handleResponse((LzyResponse<List<Dir>>) lzyResponse, call, response);
            }

            public void handleResponse(LzyResponse<List<Dir>> response, Call call, Response rawResponse) {
                try {
                    // page moves forward before the data is checked, so a reply with null data
                    // still counts as a loaded page.
                    LoanStatusActivity.this.page++;
                    if (response.data != null) {
                        adapter.addData(response.data);
                    } else {
                        // The no-data footer is added only once, so repeated empty replies do not
                        // stack copies. loadComplete ends the adapter's loading state.
                        if (adapter.getFooterLayoutCount() == 0) {
                            View emptyDataView = LayoutInflater.from(LoanStatusActivity.this).inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                            adapter.addFooterView(emptyDataView);
                        }
                        adapter.loadComplete();


                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Posts the change to refreshLayout's message queue, so it runs on the UI thread after any
     * pending layout work, even when called from onCreate.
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
