/*
 * Binds one category of messages to rows and chooses the detail page on tap by the list's type.
 */
package com.obbero.creditchecking.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.model.MsgEntity;
import com.obbero.creditchecking.ui.im.MsgDetailActivity;
import com.obbero.creditchecking.ui.loan.AuditFailureActivity;

import java.util.List;

/**
 * 某一类消息的列表：每行显示内容、对方名称和时间。点一行打开消息详情；
 * 审核未通过的消息（类型 2）打开审核失败页
 */
public class MsgAdapter extends BaseQuickAdapter<MsgEntity> {

    /**
     * 列表的消息类型，与 MsgListActivity 请求的 type 相同
     */
    private String type;

    public MsgAdapter(List<MsgEntity> data, String type) {
        super(R.layout.item_msg, data);
        // Every row in this adapter shares the same type.
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MsgEntity item) {
        helper.setText(R.id.msg_row_content, item.getContent())
                .setText(R.id.msg_row_tag, item.getUuname())
                .setText(R.id.msg_row_time, item.getCreate_time());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" opens the audit-failure page. Any other type is parsed as an int for
                // MsgDetailActivity, so a non-numeric type throws NumberFormatException on click.
                if ("2".equals(type)) {
                    AuditFailureActivity.start(v.getContext(), item);
                } else {
                    MsgDetailActivity.start(v.getContext(), item, Integer.parseInt(type));
                }
            }
        });
    }
}
