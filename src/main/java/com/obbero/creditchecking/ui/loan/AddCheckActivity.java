/*
 * Creates a new loan monitoring record, or shows an existing one for editing, and posts the form
 * to the loan API. When the intent carries a "dataID" extra, the screen is in edit mode. It
 * fetches the record with a GET request, fills and locks most fields, and shows its contract
 * images read-only. Without the extra, the screen starts empty and may first ask the user to
 * choose between personal and company mode. Picked images are uploaded one by one through
 * RequestApi.uploadFile. Their keys collect in uploadedUrls, kept in step with selectedImages, and
 * the handler redraws the image strip from those lists. Submitting joins the keys into one
 * comma-separated "contract_file" value.
 */
package com.obbero.creditchecking.ui.loan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.RequestApi;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.callback.ResponseCallback;
import com.obbero.creditchecking.model.Dir;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.plckerview.view.TimePickerView;
import com.obbero.creditchecking.ui.login.ProvinceListActivity;
import com.obbero.creditchecking.ui.user.UserInfoStore;
import com.obbero.creditchecking.utils.ImageLoaderUtils;
import com.obbero.creditchecking.utils.PhoneUtils;
import com.obbero.creditchecking.utils.PrefsHelper;
import com.obbero.creditchecking.utils.ToastUtils;
import com.obbero.creditchecking.utils.DialogUtils;
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.widget.ConfirmDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/***
 * 添加监管
 */
public class AddCheckActivity extends BaseActivity{
    private static final String TAG = "AddCheckActivity";
    /**
     * Pawn codes sent as "pawn". fillLoanDetail maps the server's integer 1 to 4 back onto the
     * same radio buttons and the pawn code.
     */
    public static final String PAWN_HOUSE = "1";
    public static final String PAWN_CAR = "2";
    public static final String PAWN_NOTHING = "3";
    public static final String PAWN_OTHER = "4";
    /**
     * Status codes sent as "status". fillLoanDetail checks the radio button whose code matches the
     * server string and takes that string as the status code.
     */
    public static final String STATUS_NORMAL = "1";
    public static final String STATUS_BAD = "2";
    public static final String STATUS_END = "3";

    @Bind(R.id.toolbar_title) TextView toolbarTitle;
    @Bind(R.id.checkBoxNormal) RadioButton checkBoxNormal;
    @Bind(R.id.checkBoxBad) RadioButton checkBoxBad;
    @Bind(R.id.checkBoxEnd) RadioButton checkBoxEnd;

    @Bind(R.id.debt_name) EditText debtName;
    @Bind(R.id.user_id) EditText userIdEditText;
    @Bind(R.id.loan_money) EditText loanMoney;
    @Bind(R.id.mortgage_house) RadioButton mortgageHouse;
    @Bind(R.id.mortgage_car)RadioButton mortgageCar;
    @Bind(R.id.mortgage_nothing)RadioButton mortgageNothing;
    @Bind(R.id.mortgage_other)RadioButton mortgageOther;

    @Bind(R.id.loan_time) TextView loanTime;
    @Bind(R.id.repay_time)TextView rePayTime;
    @Bind(R.id.extra_time)TextView extraTime;
    @Bind(R.id.debt_city)TextView debtCity;

    @Bind(R.id.extra_ll)LinearLayout extra_ll;
    @Bind(R.id.ll_item01)LinearLayout LLITME01;
    @Bind(R.id.ll_item02)LinearLayout LLITME02;
    @Bind(R.id.ll_item03)LinearLayout LLITME03;
    @Bind(R.id.ll_item04)LinearLayout LLITME04;
    @Bind(R.id.ll_loan)LinearLayout ll_loan;
    @Bind(R.id.ll_repay)LinearLayout ll_repay;
    @Bind(R.id.ll_item06)LinearLayout LLITME06;
    @Bind(R.id.ll_item07)LinearLayout LLITME07;
    @Bind(R.id.user_head_ll)LinearLayout user_head_ll;
    @Bind(R.id.text_hint)TextView textHint;


    /**
     * Status code currently chosen, always one of the STATUS_ constants after initViews or a radio
     * click. In edit mode it can also be whatever status string the server returned.
     */
    private String loanStatus;
    private String pawnType;
    /**
     * Rebuilt from scratch on every submit, so keys from an earlier failed submit are not appended
     * twice.
     */
    private String contractFiles = "";
    /**
     * One date picker shared by the loan, repay and extension rows; pickerField decides which text
     * view receives the picked date.
     */
    private TimePickerView timePicker;
    /**
     * Selects which text view the shared date picker writes to: 1 is the loan date, 3 the repay
     * date and 4 the extension date (set from the loan_interest row).
     */
    private int pickerField = 0;
    /**
     * Read only by submitLoanEdit, which sends its "roleid" value with the edit request.
     */
    private PrefsHelper userPrefs = PrefsHelper.getInstance("USER_INFO");
    /**
     * Request code the picker activities are started with; onActivityResult only uploads results
     * that come back under this code.
     */
    public static final int IMAGE_REQUEST_CODE = 100;
    public static final int PREVIEW_REQUEST_CODE = 101;
    /**
     * Loan id from the "dataID" extra, posted back as "loan_id" when an edit is saved.
     */
    String dataId = "";
    /**
     * Set once uploads have been started; any upload completion that sees it true closes the
     * loading indicator.
     */
    private boolean uploading = false;
    /**
     * Non-null means edit mode: submit goes to submitLoanEdit instead of submitNewLoan. Any extras
     * at all count, not only "dataID".
     */
    private Bundle intentExtras = null;
    /**
     * Images shown in the strip. The adapter holds this same list object, so removals through the
     * adapter also change this field.
     */
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Upload keys for images the user added, inserted at index 0 together with the matching item
     * in selectedImages. That keeps both lists aligned by index for deletion.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Kept as a field so the choice listeners, created before the dialog exists, can dismiss it
     * once create has run.
     */
    ConfirmDialog userTypeDialog;
    /**
     * Sent as "is_company" on a new loan. It starts as the stored role id and is replaced by "1"
     * or "2" when the user picks in the identity dialog.
     */
    private String userType;
    /**
     * Opens the screen in edit mode. FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-activity
     * Context, which Android requires for startActivity outside an activity.
     */
    public static void startWithDataId(Context context,String dataId) {
        Intent intent = new Intent(context, AddCheckActivity.class);
        intent.putExtra("dataID",dataId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Opens the screen in create mode, with no extras, so intentExtras stays null.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AddCheckActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_add_check);
        this.initViews();
    }

    /**
     * Resets state and picks the mode. Defaults are normal status and house pawn, matching radio
     * buttons that are presumably checked in the layout. The picker callback is wired before
     * either mode can show it.
     */
    private void initViews() {
        selectedImages = new ArrayList<>();
        // With the list just emptied, message 1 draws the single "add file" tile. In edit mode,
        // message 2 from fillLoanDetail later replaces it. Message 1 is queued first, so it cannot
        // overwrite the read-only grid.
        handler.sendEmptyMessage(1);
        loanStatus = STATUS_NORMAL;
        pawnType = PAWN_HOUSE;
        userType= UserInfoStore.getInstance().getRoleId();
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setTime(new Date());
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        // Dates are written as yyyy-MM-dd strings through formatDate; the submit methods post
        // those strings as they are.
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (pickerField == 1) {
                    loanTime.setText(formatDate(date));
                } else if (pickerField == 2) {
                } else if (pickerField == 3) {
                    rePayTime.setText(formatDate(date));
                } else if (pickerField == 4) {
                    extraTime.setText(formatDate(date));
                }
            }
        });

        toolbarTitle.setText(getResources().getString(R.string.addCheck));
        // getExtras returns null when the intent has no extras, which is how start differs from
        // startWithDataId.
        intentExtras = this.getIntent().getExtras();
        if (intentExtras != null) {
            dataId = intentExtras.getString("dataID");
            extra_ll.setVisibility(View.VISIBLE);
            this.loadLoanDetail(dataId);
        } else {
            // Only a stored user role of "3" is asked to choose personal or company mode; other
            // roles keep the role id as userType.
            if("3".equals(UserInfoStore.getInstance().getUserRole())){
                showUserTypeDialog();
            }
            extra_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a dialog from pop_user_type whose two text views act as the choices. Each choice sets
     * userType, appends the mode to the toolbar title, swaps the hint text and dismisses the
     * dialog.
     */
    private void showUserTypeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_user_type, null);
        TextView personTv = (TextView) view.findViewById(R.id.business_person);
        TextView companyTv = (TextView) view.findViewById(R.id.business_company);
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle("请选择身份添加监管业务");
        builder.setContentView(view);
        // All three builder buttons get null, so the dialog's own buttons do nothing here; the
        // choice comes from the two text views.
        builder.setPositiveButton(null, null);
        builder.setNegativeButton(null, null);
        builder.setNeutralButton(null, null);
        personTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("您选择的是个人业务");
                // "1" marks personal mode: per the hint, monitoring pushes go only to this user.
                userType ="1";
                    toolbarTitle.setText(getResources().getString(R.string.addCheck)+"(个人)");
                textHint.setText("选择个人身份录入监管业务，监管推送只发送给您本人");
                userTypeDialog.dismiss();
            }
        });
        companyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("您选择的是企业业务");
                // "2" marks company mode: per the hint, pushes also reach the company's risk
                // manager.
                userType ="2";
                toolbarTitle.setText(getResources().getString(R.string.addCheck)+"(企业)");
                textHint.setText("选择企业身份录入监管业务，监管推送发送给企业风控负责人和该笔业务录入本人");
                userTypeDialog.dismiss();

            }
        });
        // The dialog is created after both listeners exist; they only read userTypeDialog when
        // clicked, after this assignment.
        userTypeDialog = builder.create();
        userTypeDialog.show();
    }

    @OnClick({R.id.toolbar_left, R.id.check_submit,R.id.mortgage_house,R.id.mortgage_car,R.id.mortgage_nothing
            ,R.id.mortgage_other,R.id.checkBoxNormal,R.id.checkBoxBad,R.id.checkBoxEnd,R.id.loan_time,R.id.loan_interest,R.id.ll_repay,R.id.ll_city})
    void mBtnClickListener(View view) {
        if (view.getId() == R.id.toolbar_left) {
            finish();
        }
        if (view.getId() == R.id.check_submit) {
            // Same mode test as initViews: extras present means an existing record is edited and
            // saved.
            if (intentExtras != null) {
                submitLoanEdit();
            } else {
                submitNewLoan();
            }
        }
        // The pawn and status radios only record their code here; the posted value comes from
        // these fields, not from reading the buttons.
        if (view.getId() == R.id.mortgage_house) {
            pawnType = PAWN_HOUSE;
        }
        if (view.getId() == R.id.mortgage_car) {
            pawnType = PAWN_CAR;
        }
        if (view.getId() == R.id.mortgage_nothing) {
            pawnType = PAWN_NOTHING;
        }
        if (view.getId() == R.id.mortgage_other) {
            pawnType = PAWN_OTHER;
        }
        if (view.getId() == R.id.checkBoxNormal) {
            loanStatus = STATUS_NORMAL;
        }
        if (view.getId() == R.id.checkBoxBad) {
            loanStatus = STATUS_BAD;
        }
        if (view.getId() == R.id.checkBoxEnd) {
            loanStatus  = STATUS_END;
        }
        // Keyboard is hidden so it does not cover the picker; pickerField must be set before show
        // so the callback writes the right row.
        if (view.getId() == R.id.loan_time) {
            DialogUtils.hideKeyboard(this);
            pickerField = 1;
            timePicker.show();
        }
        // The loan_interest row sets the extension date (field 4), the one date row left editable
        // in edit mode.
        if (view.getId() == R.id.loan_interest) {
            pickerField = 4;
            timePicker.show();
            DialogUtils.hideKeyboard(this);
        }
        if (view.getId() == R.id.ll_repay) {
            pickerField = 3;
            timePicker.show();
            DialogUtils.hideKeyboard(this);
        }
        if (view.getId() == R.id.extra_time) {
            pickerField = 4;
            timePicker.show();
            DialogUtils.hideKeyboard(this);
        }
        // The chosen city comes back through onActivityResult, which only accepts request code
        // 2300 with result code 100.
        if (view.getId() == R.id.ll_city) {
            ProvinceListActivity.launch(this);
        }
    }

    /**
     * Uploads one picked file by its local path. On success the returned key and the item are both
     * inserted at index 0, so the newest image shows first and the two lists stay index-aligned.
     * Then message 1 redraws the editable grid. A failed upload only shows a toast and logs;
     * nothing is added to either list.
     */
    private void uploadImage(final ImageItem item) {
        File file = new File(item.path);
        RequestApi.uploadFile(file,new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if(info.isOK())
                {
                    // Both inserts must stay paired; showDelDialog removes the same index from
                    // both lists.
                    uploadedUrls.add(0,key);
                    selectedImages.add(0,item);
                    handler.sendEmptyMessage(1);
                }
                else
                {
                    LogUtils.e("qiniu", "Upload Fail");
                    ToastUtils.show("上传失败");
                }
                LogUtils.e("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                // The loading indicator is closed from the completion of any upload once the flag
                // is set.
                if(uploading){
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Checks fields in a fixed order and stops at the first problem with a toast. The order is
     * name, ID number, amount, loan date, repay date, then at least one uploaded file. Only when
     * every check passes does it post the form to addLoan.
     */
    private void submitNewLoan() {
        String name = debtName.getText().toString().trim();
        String id = userIdEditText.getText().toString().trim();
        String loanMon = loanMoney.getText().toString().trim();
        String loanT = loanTime.getText().toString().trim();
        String repayT = rePayTime.getText().toString().trim();
        // Values are trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getResources().getString(R.string.User_register_name_cannot_be_empty));
            debtName.requestFocus();
        } else if (TextUtils.isEmpty(id)) {
            ToastUtils.show(getResources().getString(R.string.User_register_id_cannot_be_empty));
            userIdEditText.requestFocus();
        } else if (PhoneUtils.isIdCard(id)==false&&PhoneUtils.isIdCardNumber(id)==false) {
            ToastUtils.show(getResources().getString(R.string.User_register_id_cannot_really));
            userIdEditText.requestFocus();
        } else if (TextUtils.isEmpty(loanMon)) {
            ToastUtils.show(getResources().getString(R.string.money_is_no_empty));
            userIdEditText.requestFocus();
        } else if (TextUtils.isEmpty(loanT)) {
            ToastUtils.show(getResources().getString(R.string.loan_time_is_no_empty));
            userIdEditText.requestFocus();
        } else if (TextUtils.isEmpty(repayT)) {
            ToastUtils.show(getResources().getString(R.string.repayment_is_no_empty));
            userIdEditText.requestFocus();
        } else if (uploadedUrls.size() == 0) {
            ToastUtils.show(getResources().getString(R.string.file_is_no_empty));
            userIdEditText.requestFocus();
        } else {
            HashMap<String, String> params = new HashMap<>();
            // Posts userType as "is_company"; this can be a role id if the identity dialog was
            // never shown.
            params.put("is_company",userType);
            params.put("username", name);
            params.put("idcard", id);
            params.put("status", loanStatus);
            params.put("loan", loanMon);
            params.put("pawn", pawnType);
            params.put("loan_date", loanT);
            params.put("repay_date",repayT);
            // Keys are joined each followed by a comma, newest first, so keys "b" then "a" give
            // "b,a," with a trailing comma.
            contractFiles = "";
            for (String pictureUrl : uploadedUrls) {
                this.contractFiles += pictureUrl + ",";
            }
            params.put("contract_file", contractFiles);
            params.put("loan_city", debtCity.getText().toString());

            PostRequest request = OkGo.post("https://api.example//Loan/addLoan")
                    .params(params).cacheMode(CacheMode.NO_CACHE);
            // On success the server's info message is shown, the status list opens and this screen
            // closes.
            request.execute(new ResponseCallback<LzyResponse<Void>>(this) {
                @Override
                public void onSuccess(LzyResponse<Void> response, Call call, Response rawResponse) {
                    ToastUtils.show(response.info);
                    LoanStatusActivity.start(AddCheckActivity.this);
                    finish();
                }
            });
        }
    }

    /**
     * Saves an edited record to Loan/save, with the same checks as a new loan up to the loan date.
     * It sends the loan id, the roleid from preferences and the extension date. It does not send
     * is_company or a repay date, and it does not require uploaded files.
     */
    private void submitLoanEdit() {
        String name = debtName.getText().toString().trim();
        String id = userIdEditText.getText().toString().trim();
        String loanMon = loanMoney.getText().toString().trim();
        String loanT = loanTime.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(getResources().getString(R.string.User_register_name_cannot_be_empty));
            debtName.requestFocus();
        } else if (TextUtils.isEmpty(id)) {
            ToastUtils.show(getResources().getString(R.string.User_register_id_cannot_be_empty));
            userIdEditText.requestFocus();
        } else if (PhoneUtils.isIdCard(id)==false&&PhoneUtils.isIdCardNumber(id)==false) {
            ToastUtils.show(getResources().getString(R.string.User_register_id_cannot_really));
            userIdEditText.requestFocus();
        } else if (TextUtils.isEmpty(loanMon)) {
            ToastUtils.show(getResources().getString(R.string.money_is_no_empty));
            userIdEditText.requestFocus();
        } else if (TextUtils.isEmpty(loanT)) {
            ToastUtils.show(getResources().getString(R.string.loan_time_is_no_empty));
            userIdEditText.requestFocus();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("loan_id", dataId);
            // roleid is read from the USER_INFO preferences, not from UserInfoStore as in create
            // mode.
            params.put("roleid", userPrefs.getString("roleid"));
            params.put("username", name);
            params.put("idcard", id);
            params.put("status", loanStatus);
            params.put("loan", loanMon);
            params.put("pawn", pawnType);
            params.put("loan_date", loanTime.getText().toString().trim());
            // The extension date is sent as shown, so an untouched row posts whatever text the
            // layout gives it.
            params.put("extense_date",extraTime.getText().toString().trim());
            contractFiles = "";
            for (String pictureUrl : uploadedUrls) {
                this.contractFiles += pictureUrl + ",";
            }
            params.put("contract_file", contractFiles);
            params.put("loan_city", debtCity.getText().toString());

            PostRequest request = OkGo.post("https://api.example/Loan/save")
                    .params(params).cacheMode(CacheMode.NO_CACHE);
            request.execute(new ResponseCallback<LzyResponse<Void>>(this) {
                @Override
                public void onSuccess(LzyResponse<Void> response, Call call, Response rawResponse) {
                    ToastUtils.show(response.info);
                    finish();
                }
            });

        }
    }

    /**
     * Formats in the default locale and time zone with zero-padded month and day. A new formatter
     * is built on each call, so no SimpleDateFormat instance is shared between threads.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_REQUEST_CODE) {
                // Each picked image gets its own thread for the upload call. The loading indicator
                // is shown before any thread starts. An empty selection is only logged.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images.size()==0) {
                    LogUtils.e(TAG,"error :图片选择集合为空！");
                }else{
                    this.showLoading();
                    for (int i = 0; i < images.size(); i++) {
                        final ImageItem item = images.get(i);
                        // Uploads run in parallel, so their completion order, and with it the
                        // final order of the two lists, is not fixed.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                uploadImage(item);
                            }
                        }).start();
                    }
                    // Set after the threads start; completions only close the loading indicator
                    // while this flag is true.
                    uploading=true;
                }
            }
        }
        if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == PREVIEW_REQUEST_CODE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
            }
        }
        // Only the "name" extra is shown in the city field; the "code" extra is logged and not
        // stored. The empty-string concatenation turns a missing name into the text "null".
        if(requestCode == 2300 && resultCode == 100 && data != null) {
            debtCity.setText(data.getStringExtra("name")+"");
            LogUtils.e(data.getStringExtra("name")+" /");
            LogUtils.e(data.getStringExtra("code")+" /");
        }
    }
    /**
     * Fetches one record by id without cache. When the response has data, the form is filled from
     * it; a null data field leaves the form as initViews left it.
     */
    private void loadLoanDetail(String loanId) {
        HashMap<String, String> params = new HashMap();
        params.put("loan_id", loanId);

        GetRequest request = OkGo.get("https://api.example/Loan/detail")
                .params(params).cacheMode(CacheMode.NO_CACHE);
        request.execute(new ResponseCallback<LzyResponse<Dir>>(this) {
            @Override
            public void onSuccess(LzyResponse<Dir> response, Call call, Response rawResponse) {
                // fillLoanDetail runs only for non-null data, so its getters can assume a record.
                if (response.data != null) {
                    fillLoanDetail(response.data);
                }
            }
        });
    }

    /**
     * Turns the server record into a read-only form. Contract URLs become image items, most fields
     * are filled, disabled and given the picker top-bar background, and status and pawn codes are
     * synced to the radios. Status radios and the extension row stay enabled, so those are what an
     * edit can change.
     */
    private void fillLoanDetail(Dir data) {
        for (String contractUrl : data.getRt_contract_filses()) {
            ImageItem item = new ImageItem();
            item.path = contractUrl;
            selectedImages.add(item);
        }
        // Message 2 draws the grid without delete buttons or an add tile, so these server images
        // cannot be removed here.
        handler.sendEmptyMessage(2);
        if ("1".equals(data.getStatus())) {
            checkBoxNormal.setChecked(true);
        } else if ("2".equals(data.getStatus())) {
            checkBoxBad.setChecked(true);
        } else if ("3".equals(data.getStatus())) {
            checkBoxEnd.setChecked(true);
        }
        // Status is copied as sent, even when it matched none of "1" to "3" and no radio was
        // checked.
        loanStatus = data.getStatus();
        debtName.setText(data.getDebtor_name());
        // Disabling the text views stops typing; the colored row backgrounds mark the locked rows
        // visually.
        debtName.setEnabled(false);
        debtCity.setText(data.getLoan_city());
        debtCity.setEnabled(false);
        LLITME01.setBackgroundColor(getResources().getColor(R.color.pickerview_bg_topbar));

        userIdEditText.setText(data.getDebtor_idcard());
        userIdEditText.setEnabled(false);
        LLITME02.setBackgroundColor(getResources().getColor(R.color.pickerview_bg_topbar));

        loanMoney.setText(data.getLoan());
        loanMoney.setEnabled(false);
        LLITME03.setBackgroundColor(getResources().getColor(R.color.pickerview_bg_topbar));
        LLITME04.setBackgroundColor(getResources().getColor(R.color.pickerview_bg_topbar));

        loanTime.setText(data.getLoan_date());
        loanTime.setEnabled(false);
        ll_loan.setBackgroundColor(getResources().getColor(R.color.pickerview_bg_topbar));

        // Pawn buttons are disabled, so pawnType keeps the server value set below.
        mortgageHouse.setEnabled(false);
        mortgageCar.setEnabled(false);
        mortgageNothing.setEnabled(false);
        mortgageOther.setEnabled(false);

        rePayTime.setText(data.getRepay_date());
        rePayTime.setEnabled(false);
        ll_repay.setEnabled(false);
        ll_repay.setBackgroundColor(getResources().getColor(R.color.pickerview_bg_topbar));
        LLITME06.setBackgroundColor(getResources().getColor(R.color.pickerview_bg_topbar));
        LLITME07.setBackgroundColor(getResources().getColor(R.color.pickerview_bg_topbar));


        // Server pawn values 1 to 4 match the PAWN_ constants; any other value checks no button.
        switch (data.getPawn()) {
            case 1:
                mortgageHouse.setChecked(true);
                break;
            case 2:
                mortgageCar.setChecked(true);
                break;
            case 3:
                mortgageNothing.setChecked(true);
                break;
            case 4:
                mortgageOther.setChecked(true);
                break;
            default:
                break;
        }
        // For example, pawn 2 becomes "2", the same code as PAWN_CAR.
        pawnType = String.valueOf(data.getPawn());
    }

    /**
     * Created during activity construction, so it is tied to that thread's looper. Uploads and
     * dialogs post here so the image strip is always rebuilt there. Message 1 draws the editable
     * view, and message 2 draws the read-only grid.
     */
    private Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
        @Override
        public void handleMessage(Message msg) {
            // Message 1 chooses between a lone add tile and an editable grid, depending on whether
            // any image is selected.
            if (msg.what == 1) {
                // With no images, the container holds one add tile; tapping it opens the picker
                // allowing up to 9 images.
                if (selectedImages.size() == 0) {
                    View vt = LayoutInflater.from(AddCheckActivity.this).inflate(
                            R.layout.item_image, null);
                    ImageView img = (ImageView) vt.findViewById(R.id.user_head_image);
                    user_head_ll.removeAllViews();
                    img.setBackgroundResource(R.drawable.add_file);
                    vt.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    user_head_ll.addView(vt);
                    img.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ImagePicker.getInstance().setSelectLimit(9);
                            Intent intent = new Intent(AddCheckActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent,IMAGE_REQUEST_CODE);
                        }
                    });

                } else {
                    // With images, an editable grid replaces what the container held.
                    final View vt = LayoutInflater.from(AddCheckActivity.this).inflate(
                            R.layout.item_gridview, null);
                    GridView gv_bookimg1 = (GridView) vt
                            .findViewById(R.id.gridview);
                    gv_bookimg1.setAdapter(new ImgGridViewAdapter(selectedImages,true));
                    vt.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    user_head_ll.removeAllViews();
                    user_head_ll.addView(vt, 0);
                }
            }
            // Message 2 always draws a grid, even for an empty list, and offers no way to add
            // images.
            if(msg.what == 2){
               user_head_ll.removeAllViews();
                View vt = LayoutInflater.from(AddCheckActivity.this).inflate(
                        R.layout.item_gridview, null);
                GridView gv_bookimg1 = (GridView) vt
                        .findViewById(R.id.gridview);
                user_head_ll.removeAllViews();
                gv_bookimg1.setAdapter(new ImgGridViewAdapter(selectedImages,false));
                vt.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                user_head_ll.addView(vt);
            }
        }
    };

    /**
     * Grid adapter over the shared image list. In delete mode (isDel true) it shows delete buttons
     * and a trailing add tile. In read-only mode it shows images that open a preview.
     */
    public class ImgGridViewAdapter extends BaseAdapter {
        ArrayList<ImageItem> images;
        boolean isDel =false;
        ConfirmDialog mCustomDialog=null;
        public ImgGridViewAdapter(ArrayList<ImageItem> selectedImages, boolean isDel) {
            images=selectedImages;
            this.isDel =isDel;
        }

        @Override
        public int getCount() {
            // In delete mode, fewer than 9 images adds one slot for the add tile: 3 images give 4
            // slots. At 9 images the count stays 9 and no add tile is shown. Read-only mode always
            // counts exactly the images.
            return (images.size() >= 9 || isDel ==false) ? images.size()
                    : images.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(AddCheckActivity.this).inflate(
                        R.layout.item_image, null);
                holder.image = (ImageView) convertView.findViewById(R.id.user_head_image);
                holder.delButton = (ImageView) convertView.findViewById(R.id.image_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The slot after the last image is the add tile. It exists only in delete mode below 9
            // images, so position is at most 8 there.
            if ((position == images.size()) && position <= 8 && isDel==true) {
                // 最后一张添加图片
                holder.image.setBackgroundResource(R.drawable.add_file);
                holder.delButton.setVisibility(View.GONE);
                holder.image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The picker limit is the remaining room: with 3 images shown, at most 6
                        // more can be picked.
                        ImagePicker.getInstance().setSelectLimit(9 - images.size());
                        Intent intent = new Intent(AddCheckActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent,IMAGE_REQUEST_CODE);
                    }
                });

            } else {

                // Every other slot shows the image at that position; in read-only mode the path is
                // a server URL from fillLoanDetail.
                ImageLoaderUtils.setTransFormImage(AddCheckActivity.this, images.get(position).path, holder.image);
                if(isDel==true) {
                    //显示删除按钮

                    holder.delButton.setVisibility(View.VISIBLE);
                    // 图片点击删除
                    holder.delButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDelDialog(position);
                        }
                    });
                }
                 else {
                    holder.delButton.setVisibility(View.GONE);
                    // Opens the image library's preview screen by class name, passing the whole
                    // list and the tapped position.
                    holder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClassName(AddCheckActivity.this, "com.lzy.imagepicker.ui.ImagePreviewActivity");
                            intent.putExtra("selected_image_position", position);
                            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
                            intent.putExtra("extra_from_items", true);
                            intent.putExtra("isOrigin", false);
                            startActivity(intent);
                        }
                    });
                }
            }
            return convertView;
        }

        /**
         * Asks before deleting. On confirm it removes the same index from uploadedUrls and the
         * image list, then message 1 redraws the strip. That turns into the single add tile once
         * the last image is gone.
         */
        private void showDelDialog(final int position) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(
                    AddCheckActivity.this);
            builder.setTitle("确认删除");
            builder.setMessage("您是否要删除此照片");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Removing by the same index relies on uploadImage having inserted the key and
                    // item together at index 0.
                    uploadedUrls.remove(position);
                    images.remove(position);
                    handler.sendEmptyMessage(1);
                    mCustomDialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", null);
            builder.setNeutralButton(null, null);
            mCustomDialog = builder.create();
            mCustomDialog.show();
        }

        /**
         * Holds the image and delete views found once per inflated cell, stored as the cell's tag
         * and reused when convertView is recycled.
         */
        class ViewHolder {
            ImageView image;
            ImageView delButton;
        }
    }
}
