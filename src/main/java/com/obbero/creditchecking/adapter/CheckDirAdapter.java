/*
 * Binds supervised-loan records to rows and maps the status, review and pawn codes to labels. A
 * checkbox shown only in check mode writes its state back onto the Dir item, and a row tap opens
 * the edit page by id. The status and pawn mappings are package-private so LoanHistoryAdapter can
 * reuse them.
 */
package com.obbero.creditchecking.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.model.Dir;
import com.obbero.creditchecking.ui.loan.AddCheckActivity;

import java.util.List;

/**
 * 监管业务列表：每行显示债务人、金额、抵押类型、放款和还款日期、城市、贷款和审核状态；
 * 勾选模式下每行有勾选框（记在 Dir 的勾选标记上），点一行打开该笔业务的编辑页
 */
public class CheckDirAdapter extends BaseQuickAdapter<Dir> {

    /**
     * 为 true 时每行显示勾选框
     */
    private boolean checkable = false;

    public CheckDirAdapter(List<Dir> data) {
        super(R.layout.item_check_dir, data);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Dir item) {
        // Status and review labels, and amount and pawn type, are separated by full-width spaces;
        // an unknown code adds an empty label.
        helper.setText(R.id.dir_name, item.getDebtor_name())
                .setText(R.id.dir_status, statusText(item.getStatus()) + "　" + reviewText(item.getReview_status()))
                .setText(R.id.dir_money, "金额：" + item.getLoan() + "元　" + pawnText(item.getPawn()))
                .setText(R.id.dir_date, "放款：" + item.getLoan_date() + "　还款：" + item.getRepay_date())
                .setText(R.id.dir_city, item.getLoan_city());
        final CheckBox checkBox = helper.getView(R.id.dir_check);
        // checkable is read at bind time, so a change reaches only rows bound after it.
        checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
        // The box is reset from the item on each bind because row views are recycled; without this
        // a reused row would show the previous item's state.
        checkBox.setChecked(item.isChexk());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click listener, not a change listener, copies the state back, so the
                // setChecked call above never writes to the item.
                item.setChexk(checkBox.isChecked());
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCheckActivity.startWithDataId(v.getContext(), item.getId());
            }
        });
    }

    /**
     * 贷款状态：1 正常，2 坏账，3 已结清
     */
    static String statusText(String status) {
        // Any other value, including null, yields an empty string.
        if ("1".equals(status)) {
            return "正常";
        } else if ("2".equals(status)) {
            return "坏账";
        } else if ("3".equals(status)) {
            return "已结清";
        }
        return "";
    }

    /**
     * 审核状态：1 已通过，2 待审核，3 未通过
     */
    private static String reviewText(String reviewStatus) {
        if ("1".equals(reviewStatus)) {
            return "已审核";
        } else if ("2".equals(reviewStatus)) {
            return "待审核";
        } else if ("3".equals(reviewStatus)) {
            return "审核未通过";
        }
        return "";
    }

    /**
     * 抵押类型：1 房抵，2 车抵，3 信用，4 其他
     */
    static String pawnText(String pawn) {
        // Returns an empty string for null or any code outside 1–4.
        if ("1".equals(pawn)) {
            return "房抵";
        } else if ("2".equals(pawn)) {
            return "车抵";
        } else if ("3".equals(pawn)) {
            return "信用";
        } else if ("4".equals(pawn)) {
            return "其他";
        }
        return "";
    }

    /**
     * Converts the int to text and uses the same lookup, so pawnText(2) matches the "2" branch.
     */
    private static String pawnText(int pawn) {
        return pawnText(String.valueOf(pawn));
    }
}
