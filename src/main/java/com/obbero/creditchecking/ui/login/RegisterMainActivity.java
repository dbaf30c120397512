/*
 * Hosts a two-tab registration screen: a ViewPager with a personal and a company registration
 * fragment, two tab labels, and a cursor view that slides under the selected tab. Tapping a label,
 * swiping the pager and resuming the activity all update the toolbar title and the label colours.
 * The pager listener also animates the cursor and records currentPage. setupCursor computes
 * tabWidth from the display width and sizes the cursor, and onPageSelected depends on both values.
 * onResume reads currentPage to restore the title and colours after setupCursor resets them to the
 * first tab.
 */
package com.obbero.creditchecking.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.adapter.GuideAdapter;
import com.obbero.creditchecking.base.BaseActivity;
import com.obbero.creditchecking.base.BaseFragment;
import com.obbero.creditchecking.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class RegisterMainActivity extends BaseActivity {

    private static final String TAG = "RegisterMainActivity";

    @Bind(R.id.register_person)
    TextView registerPerson;
    @Bind(R.id.register_company)
    TextView registerCompany;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    private ViewPager viewPager;
    private List<BaseFragment> fragments = new ArrayList<>();
    private GuideAdapter pagerAdapter;
    /**
     * One tab's width in pixels. It is recomputed on every setupCursor call and used as the
     * cursor's slide distance.
     */
    private int tabWidth;
    private TextView cursorView;
    /**
     * Index of the last selected page, written by onPageSelected and read by onResume. It starts
     * at 0, the personal tab.
     */
    private int currentPage;
    private Animation cursorAnimation;

    public static void launch(Context context) {
        Intent intent = new Intent(context, RegisterMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each tab tap sets the title and colours directly and then switches the pager. When the page
     * changes, the pager's listener applies the same title and colours again and plays the cursor
     * animation.
     */
    @OnClick({R.id.toolbar_left, R.id.register_person, R.id.register_company})
    public void processBack(View view) {
        if (view.getId() == R.id.toolbar_left) {
            finish();
        } else if (view.getId() == R.id.register_person) {
            toolbarTitle.setText(getResources().getString(R.string.register_person));
            registerCompany.setTextColor(getResources().getColor(R.color.colorD1D1D1));
            registerPerson.setTextColor(getResources().getColor(R.color.color00A9F2));
            viewPager.setCurrentItem(0);
        } else if (view.getId() == R.id.register_company) {
            toolbarTitle.setText(getResources().getString(R.string.register_company));
            registerPerson.setTextColor(getResources().getColor(R.color.colorD1D1D1));
            registerCompany.setTextColor(getResources().getColor(R.color.color00A9F2));
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register_main);
        ButterKnife.bind(this);
        toolbarTitle.setText(getResources().getString(R.string.register_person));
        viewPager = (ViewPager) findViewById(R.id.viewpager_launcher);
        PersonalRegisterFragment personalRegisterFragment = new PersonalRegisterFragment();
        CompanyRegisterFragment companyRegisterFragment = new CompanyRegisterFragment();
        fragments.add(personalRegisterFragment);
        fragments.add(companyRegisterFragment);
        pagerAdapter = new GuideAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager treats an off-screen limit below 1 as 1, so with two pages the page not on
        // screen stays created as well.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(0);
        // The cursor is set up before the listener is added: a recreated pager restores its page,
        // and calls onPageSelected, before onResume runs.
        setupCursor(2);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOff, int positionOffPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only positions 0 and 1 set a new animation, matching the two fragments added in
            // onCreate.
            if (position == 0) {
                // Offsets are relative to the cursor's laid-out spot under the first tab, so going
                // from one tab's width to 0 returns it there from under the second tab.
                cursorAnimation = new TranslateAnimation(tabWidth, 0, 0, 0);
                toolbarTitle.setText(getResources().getString(R.string.register_person));
                registerCompany.setTextColor(getResources().getColor(R.color.colorD1D1D1));
                registerPerson.setTextColor(getResources().getColor(R.color.color00A9F2));

            }

            if (position == 1) {
                // tabWidth holds one tab's width. On a 1080 px display at density 3 that is
                // 540, so the cursor moves from 0 to 540 px, under the second tab.
                cursorAnimation = new TranslateAnimation(0, tabWidth, 0, 0);
                toolbarTitle.setText(getResources().getString(R.string.register_company));
                registerPerson.setTextColor(getResources().getColor(R.color.colorD1D1D1));
                registerCompany.setTextColor(getResources().getColor(R.color.color00A9F2));
            }
            cursorAnimation.setFillAfter(true);// True:图片停在动画结束位置
            cursorAnimation.setDuration(300);
            // cursorView is assigned in setupCursor, called from onCreate and onResume.
            cursorView.startAnimation(cursorAnimation);
            // Stored so onResume can restore the title and label colours for this page.
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * tabCounts must be non-zero. tabWidth becomes one tab's width, which onPageSelected uses
     * again.
     */
    public void setupCursor(int tabCounts) {
        // The colours are reset to the first tab on every call, including the call from onResume,
        // so a caller on another page must reapply its own colours afterwards.
        registerCompany.setTextColor(getResources().getColor(R.color.colorD1D1D1));
        registerPerson.setTextColor(getResources().getColor(R.color.color00A9F2));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division drops any remainder: a 1081 px wide display gives 540 px tabs.
        tabWidth = displayMetrics.widthPixels / tabCounts;
        cursorView = (TextView) findViewById(R.id.iv_cursor);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursorView.getLayoutParams();
        // The cursor is one tab's width less 32 dp on each side, under the first tab.
        lp.width = tabWidth - DensityUtils.dpToPx(32.0f) * 2;
        // With 540 px tabs at density 3, 32 dp is 96 px, so the cursor is 540 − 192 = 348 px wide
        // and starts 96 px in, centred under the first tab.
        lp.setMargins(DensityUtils.dpToPx(32.0f), 0, 0, 0);
        cursorView.setLayoutParams(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rerunning setupCursor picks up the current display width and resets the cursor's width
        // and margin.
        setupCursor(2);
        // setupCursor has just painted the first tab as selected, so this branch reapplies the
        // title and colours for the page last recorded by onPageSelected.
        if (currentPage == 0) {
            toolbarTitle.setText(getResources().getString(R.string.register_person));
            registerCompany.setTextColor(getResources().getColor(R.color.colorD1D1D1));
            registerPerson.setTextColor(getResources().getColor(R.color.color00A9F2));
        } else {
            toolbarTitle.setText(getResources().getString(R.string.register_company));
            registerPerson.setTextColor(getResources().getColor(R.color.colorD1D1D1));
            registerCompany.setTextColor(getResources().getColor(R.color.color00A9F2));
        }
    }
}
