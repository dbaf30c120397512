/*
 * Binds past loans to rows and borrows CheckDirAdapter's status and pawn labels.
 */
package com.obbero.creditchecking.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.model.PawnHistory;

import java.util.List;

/**
 * 历史借贷：每行显示债权人及电话、金额、抵押类型、放款和还款日期、贷款状态
 */
public class LoanHistoryAdapter extends BaseQuickAdapter<PawnHistory> {

    public LoanHistoryAdapter(List<PawnHistory> data) {
        super(R.layout.item_loan_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PawnHistory item) {
        // Unknown status or pawn codes show as empty text, because the shared mappings return ""
        // for them.
        helper.setText(R.id.pawn_creditor, item.getCreditor_name() + "　" + item.getCreditor_phone())
                .setText(R.id.pawn_status, CheckDirAdapter.statusText(item.getStatus()))
                .setText(R.id.pawn_money, "金额：" + item.getLoan() + "元　" + CheckDirAdapter.pawnText(item.getPawn()))
                .setText(R.id.pawn_date, "放款：" + item.getLoan_date() + "　还款：" + item.getRepay_date());
    }
}
