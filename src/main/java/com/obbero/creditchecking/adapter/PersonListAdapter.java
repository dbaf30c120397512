/*
 * Binds employees to rows with edit and delete actions: edit opens AddUserActivity with the item,
 * and delete is handed to the hosting PersonListActivity.
 */
package com.obbero.creditchecking.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.model.UserEntity;
import com.obbero.creditchecking.ui.user.AddUserActivity;
import com.obbero.creditchecking.ui.user.PersonListActivity;

import java.util.List;

/**
 * 员工列表：每行显示姓名和手机号，可修改或删除该员工
 */
public class PersonListAdapter extends BaseQuickAdapter<UserEntity> {

    public PersonListAdapter(List<UserEntity> data) {
        super(R.layout.item_person, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserEntity item) {
        helper.setText(R.id.person_name, item.getUsername())
                .setText(R.id.person_phone, item.getPhone());
        helper.getView(R.id.person_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole UserEntity is passed, so the edit page starts from the row's current
                // values.
                AddUserActivity.startForEdit(v.getContext(), item);
            }
        });
        // The adapter position is read at click time so it matches the row after earlier
        // deletions; the cast requires the host to be PersonListActivity.
        helper.getView(R.id.person_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PersonListActivity) v.getContext()).deleteEmployee(item.getId(), helper.getAdapterPosition());
            }
        });
    }
}
