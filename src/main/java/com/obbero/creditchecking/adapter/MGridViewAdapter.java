/*
 * Grid adapter for the home page. updateItems swaps in one HomeNav group's list. getView inflates
 * or reuses a cell, sets its icon and name, and binds a click that open matches by name to a
 * target screen.
 */
package com.obbero.creditchecking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.UrlConstants;
import com.obbero.creditchecking.model.HomeNav;
import com.obbero.creditchecking.model.Nav;
import com.obbero.creditchecking.ui.WebActivity;
import com.obbero.creditchecking.ui.loan.AddCheckActivity;
import com.obbero.creditchecking.ui.loan.CheckAfterActivity;
import com.obbero.creditchecking.ui.loan.LoanHistoryDirActivity;
import com.obbero.creditchecking.ui.loan.LoanRecordActivity;
import com.obbero.creditchecking.ui.loan.LoanReportActivity;
import com.obbero.creditchecking.ui.loan.LoanStatusActivity;
import com.obbero.creditchecking.ui.loan.LoanUpDataActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页宫格：每项显示图标和名称，点击按名称打开对应页面
 */
public class MGridViewAdapter<T> extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount is 0 before the first update; updateItems may replace it with
     * null, which getCount also treats as 0.
     */
    private List<Nav> items = new ArrayList<>();

    public MGridViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * 换成该组的宫格项并刷新
     */
    public void updateItems(HomeNav homeNav) {
        // Takes the group's list by reference and redraws; getItem and getView still expect a
        // non-null list whenever they are called.
        items = homeNav.getValueList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, which is why the icon, the name and the click listener
        // are all set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_nav, parent, false);
        }
        // getFileUrl supplies a drawable resource id rather than a URL, since it is passed to
        // setImageResource.
        final Nav nav = items.get(position);
        ((ImageView) convertView.findViewById(R.id.nav_icon)).setImageResource(nav.getFileUrl());
        ((TextView) convertView.findViewById(R.id.nav_name)).setText(nav.getRemarks());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(nav.getRemarks());
            }
        });
        return convertView;
    }

    /**
     * 名称与 HomeFragment 设置的一致
     */
    private void open(String remarks) {
        // Matching is by exact display text, and one entry compares against a string resource
        // instead of a literal. Any name not listed falls through and the click does nothing.
        if ("读取报告".equals(remarks)) {
            LoanReportActivity.launch(context);
        } else if (context.getString(R.string.checkHistoryTitle).equals(remarks)) {
            LoanHistoryDirActivity.start(context);
        } else if ("添加监管".equals(remarks)) {
            AddCheckActivity.start(context);
        } else if ("监管审核".equals(remarks)) {
            LoanStatusActivity.start(context);
        } else if ("监管记录".equals(remarks)) {
            LoanRecordActivity.launch(context);
        } else if ("更新监管".equals(remarks)) {
            LoanUpDataActivity.start(context);
        } else if ("资产处理".equals(remarks)) {
            CheckAfterActivity.start(context);
        } else if ("法律援助".equals(remarks)) {
            // The legal-aid entry opens a WebActivity titled with the item's own name at
            // UrlConstants.lawsUrl.
            WebActivity.start(context, remarks, UrlConstants.lawsUrl);
        }
    }
}
