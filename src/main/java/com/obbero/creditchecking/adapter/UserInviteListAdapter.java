/*
 * Binds invited users to rows with four text fields taken straight from the UserEntity.
 */
package com.obbero.creditchecking.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.model.UserEntity;

import java.util.List;

/**
 * 我邀请的用户：每行显示姓名、手机号、所在地区和公司
 */
public class UserInviteListAdapter extends BaseQuickAdapter<UserEntity> {

    public UserInviteListAdapter(List<UserEntity> data) {
        super(R.layout.item_invite_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserEntity item) {
        helper.setText(R.id.invite_name, item.getUsername())
                .setText(R.id.invite_area, item.getLocation_name())
                .setText(R.id.invite_phone, item.getPhone())
                .setText(R.id.invite_company, item.getCompanyname());
    }
}
