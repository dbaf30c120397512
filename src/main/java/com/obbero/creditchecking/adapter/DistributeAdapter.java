/*
 * Binds employees for assignment to rows. Each row's checkbox writes back to the UserEntity, and
 * its delete button hands the id and current position to the hosting DistributeActivity.
 */
package com.obbero.creditchecking.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.model.UserEntity;
import com.obbero.creditchecking.ui.loan.DistributeActivity;

import java.util.List;

/**
 * 分配业务的员工列表：每行显示姓名、手机号，勾选框记在 UserEntity 的 is_check 上，删除按钮删除该员工
 */
public class DistributeAdapter extends BaseQuickAdapter<UserEntity> {

    public DistributeAdapter(List<UserEntity> data) {
        super(R.layout.item_distribute, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserEntity item) {
        helper.setText(R.id.distribute_name, item.getUsername())
                .setText(R.id.distribute_phone, item.getPhone());
        final CheckBox checkBox = helper.getView(R.id.distribute_check);
        // The checkbox is reset from the item on each bind because row views are recycled.
        checkBox.setChecked(item.is_check());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setIs_check(checkBox.isChecked());
            }
        });
        // The position is read when the button is clicked, not at bind time, so it reflects
        // removals made after this row was bound; the cast requires the host to be
        // DistributeActivity.
        helper.getView(R.id.distribute_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DistributeActivity) v.getContext()).deleteEmployee(item.getId(), helper.getAdapterPosition());
            }
        });
    }
}
