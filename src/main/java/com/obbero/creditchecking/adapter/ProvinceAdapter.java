/*
 * Serves both the province and the city list. What a tap does depends on which activity hosts the
 * list and whether the area has children.
 */
package com.obbero.creditchecking.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.model.AddressEntity;
import com.obbero.creditchecking.ui.login.CityListActivity;
import com.obbero.creditchecking.ui.login.ProvinceListActivity;

import java.util.List;

/**
 * 省、市两级选择：在省列表（ProvinceListActivity）点一省打开它的市列表（请求码 2301），
 * 点到市时以结果码 100 带回 "name"、"code" 并关闭
 */
public class ProvinceAdapter extends BaseQuickAdapter<AddressEntity> {

    public ProvinceAdapter(List<AddressEntity> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressEntity item) {
        helper.setText(R.id.address_title, item.getAreaname());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) v.getContext();
                // Only on the province page does a row with children open the city list. On the
                // city page, or for a province with no children, the row itself becomes the
                // result, so a childless province can be picked directly.
                if (activity instanceof ProvinceListActivity && item.getChild() != null && item.getChild().size() > 0) {
                    CityListActivity.start(activity, item.getChild());
                } else {
                    Intent data = new Intent();
                    data.putExtra("name", item.getAreaname());
                    data.putExtra("code", item.getAreaid());
                    // The result carries this area's own name and code only, not those of its
                    // parent province.
                    activity.setResult(100, data);
                    activity.finish();
                }
            }
        });
    }
}
