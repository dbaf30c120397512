/*
 * Runs a payment screen with three methods: stored balance, WeChat Pay and Alipay. Then it moves
 * on to an action picked by the static payType. initPayView reads the launch extras and picks
 * which method is preselected. mBack tracks the user's choice in selectedPayWay and, on confirm,
 * starts the matching flow. Every successful flow ends in afterPaySuccess. For the balance it is a
 * simulated one-second wait, for WeChat a callback set on WXPayEntryActivity, and for Alipay a
 * status message handled on the main thread. afterPaySuccess then either opens a chat or runs the
 * loan search that deducts 20 from the stored balance.
 */
package com.obbero.creditchecking.ui.loan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.AlipayAuthResult;
import com.obbero.creditchecking.callback.AlipayResult;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.callback.StringResponseCallback;
import com.obbero.creditchecking.listener.PayCallback;
import com.obbero.creditchecking.model.CheckNumberEntity;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.PayEntity;
import com.obbero.creditchecking.ui.im.ECChatActivity;
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.ToastUtils;
import com.obbero.creditchecking.wxapi.WXPayEntryActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity{
    /**
     * Set by initPayView and the row clicks in mBack, and read only when the confirm button is
     * pressed.
     */
    private int selectedPayWay = 1;//支付方式
    //1余额支付 2微信 3支付宝
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.wechat_select)
    ImageView wechat;
    @Bind(R.id.alipay_select)
    ImageView alipay;
    @Bind(R.id.btn_yue_select)
    ImageView yueSelect;
    @Bind(R.id.yue_pay)
    Button yue_pay;
    @Bind(R.id.pay_tip)
    TextView patTip;
    @Bind(R.id.btn_yue)
    RelativeLayout btnYue;

    private static final int MSG_PAY_RESULT = 1;//支付宝支付结果码
    private static final int MSG_AUTH_RESULT = 2;//授权结果码
    /**
     * Static, so one value is shared by every PayActivity instance. If the activity is started
     * without extras, it keeps whatever an earlier launch left, or "2" the first time. Value "1"
     * limits the screen to Alipay; "1" to "4" pick the route in afterPaySuccess.
     */
    private static String payType="2";
    private String userId;//聊天对象id
    private String userName;//聊天对象名称
    private String userPic;//聊天对象头像
    private String loanName;
    private String idCard;

    /**
     * Fills the extras openChat later forwards to the chat screen. FLAG_ACTIVITY_NEW_TASK lets a
     * Context that is not an Activity start this screen.
     */
    public static void startPayWithUser(Context context, String userId,String userName, String userPic, String payType) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("userid", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("userPic", userPic);
        intent.putExtra("payType", payType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The name and id extras become loanName and idCard, which searchAndDeduct posts as username
     * and idcard.
     */
    public static void startPayByName(Context context,String payType,String name, String id) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        intent.putExtra("payType", payType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_way);
        toolbarTitle.setText("支付");
        initPayView();
    }

    /**
     * Any extra that is missing from a non-null bundle becomes null. A null payType would then
     * throw at the equals call below.
     */
    private void initPayView() {
        if (getIntent().getExtras() != null) {
            userId = getIntent().getExtras().getString("userid");
            userName = getIntent().getExtras().getString("userName");
            userPic = getIntent().getExtras().getString("userPic");
            loanName = getIntent().getExtras().getString("name");
            idCard = getIntent().getExtras().getString("id");
            payType=getIntent().getExtras().getString("payType");
        }
        // The label shows the raw stored user_money string. The amount due is fixed text and
        // matches the 20.0 that searchAndDeduct subtracts.
        yue_pay.setText("余额支付\t（余额：\u00a5"+preferences.getString("user_money")+ "）");
        patTip.setText("交易对方：示例商户\n应付金额："+ "20.00 元");

        // With payType "1" the balance row is hidden and Alipay is the only preselected method.
        if(payType.equals("1")){
            btnYue.setVisibility(View.GONE);
            selectedPayWay=3;
            wechat.setVisibility(View.INVISIBLE);
            yueSelect.setVisibility(View.INVISIBLE);
            alipay.setVisibility(View.VISIBLE);
        }else {
            // The balance row is offered only for a positive balance. For example, user_money "0"
            // gives v = 0, so the row is hidden and WeChat (2) is preselected; "35.5" shows the
            // row and preselects balance (1). A stored value that is not numeric makes parseDouble
            // throw.
            double v = Double.parseDouble(preferences.getString("user_money", "0"));
            btnYue.setVisibility(v <= 0 ? View.GONE : View.VISIBLE);
            selectedPayWay=v <= 0 ? 2 : 1;
            wechat.setVisibility(v <= 0 ? View.VISIBLE : View.INVISIBLE);
            alipay.setVisibility(View.INVISIBLE);
            yueSelect.setVisibility(v <= 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * One handler serves the back arrow, the three method rows and the confirm button. Row clicks
     * only move the checkmark and set selectedPayWay; only btn_back starts a payment.
     */
    @OnClick({R.id.toolbar_left, R.id.btn_yue, R.id.btn_nan, R.id.btn_nv, R.id.btn_back})
    public void mBack(View v) {
        if (v.getId() == R.id.toolbar_left) {
            finish();
        }
        if (v.getId() == R.id.btn_nan) {
            wechat.setVisibility(View.VISIBLE);
            alipay.setVisibility(View.INVISIBLE);
            yueSelect.setVisibility(View.INVISIBLE);
            selectedPayWay = 2;
        }
        if (v.getId() == R.id.btn_nv) {
            wechat.setVisibility(View.INVISIBLE);
            yueSelect.setVisibility(View.INVISIBLE);
            alipay.setVisibility(View.VISIBLE);
            selectedPayWay = 3;

        }
        if (v.getId() == R.id.btn_yue) {
            wechat.setVisibility(View.INVISIBLE);
            alipay.setVisibility(View.INVISIBLE);
            yueSelect.setVisibility(View.VISIBLE);
            selectedPayWay = 1;
        }
        if (v.getId() == R.id.btn_back) {
            // WeChat shows no loading indicator here. The Alipay and balance paths do, and those
            // paths hide it themselves.
            if (selectedPayWay == 2) {
                requestWechatOrder();
            } else if (selectedPayWay == 3) {
                showLoading();
                requestAlipayOrder(payType);
            } else if (selectedPayWay == 1) {
                showLoading();
                finishPayDelayed();
            }
        }
    }

    /**
     * The balance path makes no network call. It waits 1000 ms on the current thread's looper,
     * then hides the indicator and continues as if paid.
     */
    private void finishPayDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                afterPaySuccess();
            }
        }, 1000);
    }

    private IWXAPI wxApi;
    /**
     * The success callback is installed before the order is fetched, so it is already in place
     * whenever WXPayEntryActivity calls onPaySuccess.
     */
    private void requestWechatOrder() {
        WXPayEntryActivity.setPayCallback(new PayCallback() {
            @Override
            public void onPaySuccess() {
                afterPaySuccess();
            }
        });
        OkGo.get("https://pay-api.example/admin/testWxPay")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringResponseCallback(this){
                    @Override
                    public void onSuccess(Object body, Call call, Response response) {
                        parseWechatOrder((String) body, call, response);
                    }
                    public void parseWechatOrder(String body, Call call, Response response) {
                        startWechatPay(body);
                    }
                });
    }

    /**
     * Expects a body shaped as data.orderInfo holding the seven fields below. If any key is
     * missing, getString throws JSONException: the user sees a failure toast and no request is
     * sent.
     */
    private void startWechatPay(String body){
        String appId = "";//微信appid
        String nonceStr = "";//随机数
        String packageValue = "";
        String partnerId = "";//商户id
        String prepayId = "";//订单id
        String sign = "";//签名
        String timeStamp = "";//时间戳
        try {
            JSONObject jsonObject = new JSONObject(body);
            JSONObject dataObj = jsonObject.getJSONObject("data");
            JSONObject orderInfoObj = dataObj.getJSONObject("orderInfo");
            appId = orderInfoObj.getString("appId");
            nonceStr =orderInfoObj.getString("nonceStr");
            packageValue =orderInfoObj.getString("packageValue");
            partnerId = orderInfoObj.getString("partnerId");
            prepayId = orderInfoObj.getString("prepayId");
            sign = orderInfoObj.getString("sign");
            timeStamp = orderInfoObj.getString("timeStamp");
            // The API object is created and registered with the appId taken from the server
            // response, not with a value built into the app.
            wxApi = WXAPIFactory.createWXAPI(this, appId,false);
            wxApi.registerApp(appId);
            final PayReq payReq = new PayReq();
            payReq.appId = appId;
            payReq.partnerId = partnerId;
            payReq.prepayId = prepayId;
            payReq.packageValue = packageValue;
            payReq.nonceStr = nonceStr;
            payReq.timeStamp = timeStamp;
            payReq.sign = sign;
            // sendReq runs on a separate thread and its return value is not checked, so this
            // method cannot tell whether WeChat opened.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    wxApi.sendReq(payReq);
                }
            }).start();
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.show("支付失败");
        }
    }

    /**
     * Runs after a successful payment for payType "2". It posts the stored name and id card, shows
     * the server's info text, charges the stored balance locally, then replaces this screen with
     * the loan history list.
     */
    private void searchAndDeduct(){
        Map<String,String> params=new HashMap<>();
        params.put("username",loanName);
        params.put("idcard",idCard);
        OkGo.post("https://pay-api.example/Loan/search")
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new ResponseCallback(this){
                    @Override
                    public void onSuccess(Object body, Call call, Response response) {
                        onSearchResponse((LzyResponse<CheckNumberEntity>) body, call,response);
                    }
                    public void onSearchResponse(LzyResponse<CheckNumberEntity> body, Call call, Response response ){
                        ToastUtils.show(body.info);
                        // The deduction is done locally on the stored string. For example, "50"
                        // becomes "30.0", and "0" becomes "-20.0" because nothing stops the
                        // balance going below zero.
                        double v = Double.parseDouble(PayActivity.this.preferences.getString("user_money", "0"));
                        PayActivity.this.preferences.putString("user_money",(v-20.0)+"");
                        PayActivity.this.hideLoading();
                        LoanHistoryDirActivity.start(PayActivity.this);
                        PayActivity.this.finish();
                    }
                });
    }

    /**
     * A null data field means the server refused, so its info message is shown. Data with an empty
     * orderInfo is logged and treated as a failure; only a non-empty order string reaches
     * startAlipay.
     */
    private void requestAlipayOrder(String payType) {
        OkGo.get("https://pay-api.example/admin/testPay")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new ResponseCallback(this){
                    @Override
                    public void onSuccess(Object body, Call call, Response response) {
                        onOrderResponse((LzyResponse<PayEntity>) body, call,response);
                    }
                    public void onOrderResponse(LzyResponse<PayEntity> body, Call call, Response response){
                        if (null != body.data) {
                            if (TextUtils.isEmpty(body.data.getOrderInfo())) {
                                LogUtils.e("pay: 服务器返回支付信息为空");
                                hideLoading();
                                ToastUtils.show("支付失败");
                            } else {
                                startAlipay(body.data.getOrderInfo());
                            }
                        } else {
                            hideLoading();
                            ToastUtils.show(body.info);
                        }
                    }
                });
    }


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a worker thread. Its result map is
     * handed to messageHandler as MSG_PAY_RESULT, so the outcome is handled on the main thread.
     */
    private void startAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.e("msp", result.toString());

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                messageHandler.sendMessage(msg);
                hideLoading();
            }
        };
        // 在子线程中调起支付宝支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument constructor during activity construction, so it is bound to the
     * main looper. Toasts and afterPaySuccess therefore run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        afterPaySuccess();
                    } else {
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Success needs both the status and the result code to match. The auth code is
                // shown whether or not it succeeds.
                case MSG_AUTH_RESULT: {
                    AlipayAuthResult authResult = new AlipayAuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PayActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payType "1", "3" and "4" open the chat, "2" runs the search and deduction, and any other
     * value does nothing.
     */
    public  void afterPaySuccess(){
        if(payType.equals("1")){
            openChat();
        }else if(payType.equals("2")){
            searchAndDeduct();//调用查询接口，扣款
        }else if(payType.equals("3")){
            openChat();
        }else if(payType.equals("4")){
            openChat();
        }

    }

    /**
     * This screen is not finished, so it stays below the chat on the back stack.
     */
    private void openChat(){
        Intent intent=new Intent(PayActivity.this,ECChatActivity.class);
        intent.putExtra("userId",userId);
        intent.putExtra("userName",userName);
        intent.putExtra("userPic",userPic);
        startActivity(intent);
    }
}
