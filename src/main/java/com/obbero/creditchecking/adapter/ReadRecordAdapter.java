/*
 * Binds report-read records to rows: reader name, query count and read time.
 */
package com.obbero.creditchecking.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.model.ReadEntity;

import java.util.List;

/**
 * 报告读取记录：每行显示读取人、查询次数和读取时间
 */
public class ReadRecordAdapter extends BaseQuickAdapter<ReadEntity> {

    public ReadRecordAdapter(List<ReadEntity> data) {
        super(R.layout.item_read_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadEntity item) {
        // The count is prefixed with a label, while name and time are shown as received.
        helper.setText(R.id.read_name, item.getLoan_name())
                .setText(R.id.read_count, "查询次数：" + item.getSearch_count())
                .setText(R.id.read_date, item.getAdd_time());
    }
}
