/*
 * Shows two pages in a ViewPager, the person form at index 0 and the company form at index 1, with
 * two tab labels and underlines marking the page in view. The start method picks the first page
 * through the "isPerson" extra. A tab tap moves the pager and sets the highlight directly, and the
 * page change listener sets the same highlight after a swipe, so the tabs and the pager stay in
 * step.
 */
package com.obbero.creditchecking.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.adapter.GuideAdapter;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善个人/公司信息主界面
 */
public class PerfectMainActivity extends BaseActivity {
    private static final String TAG = "RegisterMainActivity";

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.text_user)
    TextView textUser;
    @Bind(R.id.text_company)
    TextView textCompany;
    @Bind(R.id.text_user_line)
    View textUserLine;
    @Bind(R.id.text_company_line)
    View textCompanyLine;

    /**
     * The order is what the rest of the class relies on: index 0 is the person page and index 1
     * the company page, as used by the tab handlers and onPageSelected.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private GuideAdapter adapter;
    private int currentPosition;

    /**
     * true opens the person page; false opens the company page.
     */
    public static void start(Context context, boolean isPerson) {
        Intent intent = new Intent(context, PerfectMainActivity.class);
        intent.putExtra("isPerson", isPerson);
        context.startActivity(intent);
    }

    @OnClick({R.id.toolbar_left, R.id.text_user, R.id.text_company})
    public void processBack(View v) {
        if (v.getId() == R.id.toolbar_left) {
            finish();
        } else if (v.getId() == R.id.text_user) {
            textUser.setSelected(true);
            textCompany.setSelected(false);
            // The highlight is also set here, not only in the listener, because tapping the tab
            // that is already shown does not change the page and raises no page change event.
            viewPager.setCurrentItem(0);
            textUserLine.setVisibility(View.VISIBLE);
            textCompanyLine.setVisibility(View.INVISIBLE);
        } else if (v.getId() == R.id.text_company) {
            textUser.setSelected(false);
            textCompany.setSelected(true);
            viewPager.setCurrentItem(1);
            textUserLine.setVisibility(View.INVISIBLE);
            textCompanyLine.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_perfect_main);
        // Binding must run before toolbarTitle is used on the next line.
        ButterKnife.bind(this);
        toolbarTitle.setText(getResources().getString(R.string.perfect_register_info));
        viewPager = (ViewPager) findViewById(R.id.viewpager_launcher);
        PersonPerfectFragment fragmentPerson = new PersonPerfectFragment();  //个人信息完善
        CompanyPerfectFragment fragmentCompany = new CompanyPerfectFragment(); //公司信息完善

        fragments.add(fragmentPerson);
        fragments.add(fragmentCompany);

        //关联ViewPager
        adapter = new GuideAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(pageChangeListener);

        //Tab显示页面的传递：个人认证  公司认证
        Bundle bundle = getIntent().getExtras();
        // With no extras, none of the tab states are set here and the pager stays on page 0.
        if (bundle != null) {
            // A bundle without the key reads as false, which opens the company page.
            boolean isPerson = bundle.getBoolean("isPerson");
            if (isPerson) {
                textUser.setSelected(true);
                textCompany.setSelected(false);
                viewPager.setCurrentItem(0);
                textUserLine.setVisibility(View.VISIBLE);
                textCompanyLine.setVisibility(View.INVISIBLE);
            } else {
                textUser.setSelected(false);
                textCompany.setSelected(true);
                viewPager.setCurrentItem(1);
                textUserLine.setVisibility(View.INVISIBLE);
                textCompanyLine.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        //1、当页面被选中时
        @Override
        public void onPageSelected(int position) {
            // Only positions 0 and 1 exist, one per fragment added in onCreate.
            if (position == 0) {
                textUser.setSelected(true);
                textCompany.setSelected(false);
                textUserLine.setVisibility(View.VISIBLE);
                textCompanyLine.setVisibility(View.INVISIBLE);
            }

            if (position == 1) {
                textUser.setSelected(false);
                textCompany.setSelected(true);
                textUserLine.setVisibility(View.INVISIBLE);
                textCompanyLine.setVisibility(View.VISIBLE);
            }

            // Keeps the index of the page most recently selected.
            currentPosition = position;
        }

        //2、当页面正在滚动时
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        //3、当页面的滚动状态改变时
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
