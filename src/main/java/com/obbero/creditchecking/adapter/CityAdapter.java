/*
 * Binds each AddressEntity row's name only; unlike AddressAdapter and ProvinceAdapter, it attaches
 * no click handling to rows.
 */
package com.obbero.creditchecking.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.model.AddressEntity;

import java.util.List;

/**
 * 地区列表：每行显示地区名称
 */
public class CityAdapter extends BaseQuickAdapter<AddressEntity> {

    public CityAdapter(List<AddressEntity> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void b(BaseViewHolder helper, AddressEntity item) {
        helper.a(R.id.address_title, item.getAreaname());
    }
}
