/*
 * Binds area names into a drill-down picker in which each tapped row either opens another
 * CityActivity page for its children or ends the selection. The names and codes chosen so far
 * travel down through the "selectAddress" and "selectCode" intent extras, so each page only
 * appends its own level before passing them on or saving them.
 */
package com.obbero.creditchecking.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.model.AddressEntity;
import com.obbero.creditchecking.ui.login.CityActivity;
import com.obbero.creditchecking.utils.AddressSelector;
import com.obbero.creditchecking.utils.PrefsHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区逐级选择（CityActivity）：有下一级时打开下一级页面，选到最末一级时把地址名称和
 * 编码（如 "110000-110100"）写入 "Address" 存储，然后关闭所有选择页面
 */
public class AddressAdapter extends BaseQuickAdapter<AddressEntity> {

    public AddressAdapter(List<AddressEntity> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressEntity item) {
        helper.setText(R.id.address_title, item.getAreaname());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) v.getContext();
                // 上几级已选的名称和编码随页面传下来，第一级没有
                String address = activity.getIntent().getStringExtra("selectAddress");
                String code = activity.getIntent().getStringExtra("selectCode");
                // Names are joined with no separator, codes with "-": picking 110000 and then
                // 110100 gives the code "110000-110100".
                address = address == null ? item.getAreaname() : address + item.getAreaname();
                code = code == null ? item.getAreaid() : code + "-" + item.getAreaid();
                // A null or empty child list marks the last level, which ends the drill-down.
                if (item.getChild() != null && item.getChild().size() > 0) {
                    Intent intent = new Intent(activity, CityActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cityAddress", (Serializable) item.getChild());
                    intent.putExtras(bundle);
                    intent.putExtra("selectAddress", address);
                    intent.putExtra("selectCode", code);
                    // Every nested page is opened with request code 10007.
                    activity.startActivityForResult(intent, 10007);
                } else {
                    // The final choice is saved to the "Address" preferences rather than returned
                    // in an intent, so the page that started the picker reads it from there.
                    PrefsHelper prefs = PrefsHelper.getInstance("Address");
                    prefs.putString("selectAddress", address);
                    prefs.putString("selectCode", code);
                    // Result code 106 is set on the current page before AddressSelector closes
                    // every CityActivity page.
                    activity.setResult(106);
                    AddressSelector.getInstance().finishActivity(CityActivity.class);
                }
            }
        });
    }
}
