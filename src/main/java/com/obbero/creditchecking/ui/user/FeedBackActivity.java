/*
 * Collects a free-text suggestion and sends it through RequestApi.addSuggest. The send button
 * first rejects input that is blank after trimming. It then submits the trimmed text with an empty
 * second argument and the "feedBack" tag. On status "0000" the server's message is shown and the
 * screen closes; on other statuses only the message is shown, and request errors show a toast with
 * the exception message.
 */
package com.obbero.creditchecking.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.RequestApi;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.StringUtils;
import com.obbero.creditchecking.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class FeedBackActivity extends BaseActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.feed_content)
    EditText feedContent;

    /**
     * This is the entry point AboutActivity uses for its feedback item.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbarTitle.setText(R.string.about_feedback);
    }

    @OnClick({R.id.toolbar_left, R.id.feed_feed})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_left){
            this.finish();
        }else if (view.getId() == R.id.feed_feed){
            submitFeedback();
        }
    }

    /**
     * 提交意见反馈
     */
    private void submitFeedback() {
        // Whitespace-only content counts as empty, so it never reaches the server.
        if (StringUtils.isEmpty(feedContent.getText().toString().trim())) {
            ToastUtils.showMessage(getResources().getString(R.string.feed_content_not_empty));
            return;
        }

        RequestApi.addSuggest(feedContent.getText().toString().trim(),"",new ResponseCallback<LzyResponse<Void>>(this) {
            @Override
            public void onSuccess(LzyResponse<Void> t, Call call, Response response) {
                LogUtils.e("feedBack 请求成功");
                ToastUtils.showToast(t.info);
                // The activity stays open unless the status is "0000", leaving the typed text in
                // place for another attempt.
                if ("0000".equals(t.status)){
                    FeedBackActivity.this.finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast("请求失败"+e.getMessage());
                LogUtils.e("feedBack 请求失败"+e.getMessage());
            }
        },"feedBack");


    }

}
