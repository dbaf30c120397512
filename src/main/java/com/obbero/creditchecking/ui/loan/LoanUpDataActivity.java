/*
 * Shows a paged, keyword-searchable list of Dir records from RequestApi.getLoanList, always with
 * an empty status argument. onResume calls onRefresh, so the list loads after onCreate and again
 * each time the screen comes back to the foreground. Refresh asks for page 1 and replaces the
 * adapter's data, while load-more asks for page + 1, appends the result and moves page forward.
 * handleAfter in the refresh path clears any no-data footers and stops the spinner.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LoanUpDataActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.search_bar)
    TextView search_bar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.input_key_words)
    EditText input_key_words;
    private CheckDirAdapter adapter;
    private int page = 1;
    List<Dir> dataList = new ArrayList<>();
    View noDataView = null;

    public static void start(Context context) {
        Intent starter = new Intent(context, LoanUpDataActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_updtat);
        initView();
    }

    protected void initView() {
        // The title is set to an empty string.
        toolbarTitle.setText("");
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckDirAdapter(null);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);

        // Only the spinner is started here; the first request is sent from onResume, which Android
        // calls after onCreate.
        showRefresh(true);
        adapter.setNewData(dataList);


        //关键词查询
        input_key_words.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same trigger as in LoanStatusActivity: send, next or done, or an Enter key-down,
                // starts a search, and returning false leaves default handling to the EditText.
                if ((actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_ACTION_NEXT)
                        || (actionId == EditorInfo.IME_ACTION_DONE) || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    page = 1;
                    onRefresh();
                }
                return false;
            }
        });
        input_key_words.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search_bar button is visible only while the field holds text.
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


    @OnClick({R.id.toolbar_left, R.id.search_bar})
    void mClickListener(View v) {
        // Only toolbar_left and search_bar are wired to this method, so any other id does nothing.
        if (v.getId() == R.id.toolbar_left)
            finish();
        else if (v.getId() == R.id.search_bar)
            onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        DialogUtils.showLoading(this);
        // The status argument is always "" here, unlike LoanStatusActivity, which sends
        // checkStatus.
        RequestApi.getLoanList("", "", "", page + "", input_key_words.getText().toString(), new ResponseCallback(this) {
            @Override
            public void onAfter(@Nullable Object o, @Nullable Exception e) {
                handleAfter((LzyResponse<List<Dir>>) o, e);
            }

            @Override
            public void onSuccess(Object lzyResponse, Call call, Response response) {
                handleResponse((LzyResponse<List<Dir>>) lzyResponse, call, response);
            }

            public void handleResponse(LzyResponse<List<Dir>> response, Call call, Response rawResponse) {
                adapter.getData().clear();
                // A reply with null data leaves the list cleared by the line above. The empty view
                // is inflated only the first time, and later empty replies keep the one already
                // set.
                if (response.data != null)
                    adapter.setNewData(response.data);
                else if (adapter.getEmptyView() == null) {
                    noDataView = LayoutInflater.from(LoanUpDataActivity.this).inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                    adapter.setEmptyView(noDataView);
                    adapter.loadComplete();
                }
            }

            public void handleAfter(@Nullable LzyResponse<List<Dir>> response, @Nullable Exception e) {
                super.onAfter(response, e);
                // Footers added by load-more stay until here, where all of them are removed before
                // the spinner stops.
                adapter.removeAllFooterView();
                showRefresh(false);
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        LogUtils.e("");
        // Asks for page + 1 and leaves page alone until a reply arrives.
        RequestApi.getLoanList("", "", "", (page + 1) + "", input_key_words.getText().toString(), new ResponseCallback(this) {
            @Override
            public void onSuccess(Object lzyResponse, Call call, Response response) {
                handleResponse((LzyResponse<List<Dir>>) lzyResponse, call, response);
            }

            public void handleResponse(LzyResponse<List<Dir>> response, Call call, Response rawResponse) {
                // Moves page forward for every reply, including one with null data.
                LoanUpDataActivity.this.page++;
                if (response.data != null)
                    adapter.addData(response.data);
                else {
                    // There is no check for an existing footer here, so each null-data reply adds
                    // another copy until the next refresh removes them.
                    noDataView = LayoutInflater.from(LoanUpDataActivity.this).inflate(R.layout.item_no_data, (ViewGroup) recyclerView.getParent(), false);
                    adapter.addFooterView(noDataView);
                    adapter.loadComplete();
                }
            }
        });
    }

    /**
     * Posts the change to refreshLayout's queue, so it runs on the UI thread after any pending
     * layout work.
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
    protected void onResume() {
        super.onResume();
        // Reloads page 1 with the current keyword each time the activity resumes, which also
        // replaces any pages already loaded.
        onRefresh();
    }
}
