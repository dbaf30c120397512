/*
 * Binds query-history entries to rows, showing the fields as received, and opens the debtor's
 * report on tap.
 */
package com.obbero.creditchecking.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.model.CheckNumberEntity;
import com.obbero.creditchecking.ui.loan.LoanReportDetailActivity;

import java.util.List;

/**
 * 查询记录：每行显示债务人、查询和借贷次数、查询日期及是否已读，点一行打开该债务人的报告
 */
public class CheckHistoryAdapter extends BaseQuickAdapter<CheckNumberEntity> {

    public CheckHistoryAdapter(List<CheckNumberEntity> data) {
        super(R.layout.item_check_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CheckNumberEntity item) {
        // is_read is displayed as given, with no mapping from a code to a label.
        helper.setText(R.id.history_name, item.getDebtor_name())
                .setText(R.id.history_read, item.getIs_read())
                .setText(R.id.history_times, "查询次数：" + item.getSearchtimes() + "　借贷次数：" + item.getLoantimes())
                .setText(R.id.history_date, item.getSearch_date());
        // The debtor id is passed as the report's log id.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 报告的 debtor_log_id 即债务人 id
                LoanReportDetailActivity.startWithLogId(v.getContext(), item.getDebtor_id());
            }
        });
    }
}
