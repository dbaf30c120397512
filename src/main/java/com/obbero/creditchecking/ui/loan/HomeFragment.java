/*
 * Builds the home screen: a tab row that swaps a grid of local navigation tiles, two
 * auto-advancing image carousels, three animated statistic counters and an area picker popup.
 * createView binds the views, builds the three tile groups in navList, starts the carousel timers
 * and calls loadData and loadBanners for the stored area. The network callbacks fill the fields:
 * the stats reply is kept in homeNav and posted to the handler as message 1 to run the counters,
 * the city list fills locationAdapter, and the banner reply installs the carousel adapters.
 * Picking a city saves it and reloads the stats and banners for that area.
 */
package com.obbero.creditchecking.ui.loan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.RequestApi;
import com.obbero.creditchecking.adapter.CityAdapter;
import com.obbero.creditchecking.adapter.MGridViewAdapter;
import com.obbero.creditchecking.base.BaseFragment;
import com.obbero.creditchecking.contract.DataLoadable;
import com.obbero.creditchecking.callback.JsonCallback;
import com.obbero.creditchecking.model.AddressEntity;
import com.obbero.creditchecking.model.BottomNav;
import com.obbero.creditchecking.model.HomeImgNav;
import com.obbero.creditchecking.model.HomeNav;
import com.obbero.creditchecking.model.LzyResponse;
import com.obbero.creditchecking.model.Nav;
import com.obbero.creditchecking.model.PartnerCityEntity;
import com.obbero.creditchecking.model.UserEntity;
import com.obbero.creditchecking.ui.WebActivity;
import com.obbero.creditchecking.ui.user.UserInfoStore;
import com.obbero.creditchecking.utils.ImageLoaderUtils;
import com.obbero.creditchecking.utils.LogUtils;
import com.obbero.creditchecking.utils.StringUtils;
import com.obbero.creditchecking.utils.ToastUtils;
import com.obbero.creditchecking.widget.MyHorizontalScrollView;
import com.obbero.creditchecking.widget.RiseNumberTextView;
import com.obbero.creditchecking.widget.ZoomOutPageTransformer;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements DataLoadable through loadData, which createView calls once after the views are bound.
 */
public class HomeFragment extends BaseFragment implements DataLoadable {

    View rootView;
    RecyclerView locationRecycler;
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.home_viewPage) ViewPager homeTopVp;
    @Bind(R.id.home_bottom_vp) ViewPager homeBottomVp;
    @Bind(R.id.home_gridview) GridView homeGridView;
    @Bind(R.id.check_before) TextView btnCheckBefore;
    @Bind(R.id.check_middle) TextView btnCheckMiddle;
    @Bind(R.id.check_after) TextView btnCheckAfter;


    @Bind(R.id.userCount) RiseNumberTextView userCount;
    @Bind(R.id.weekCount) RiseNumberTextView weekCount;
    @Bind(R.id.amtTotal) RiseNumberTextView amtTotal;
    @Bind(R.id.location) TextView Location;

    @Bind(R.id.id_gallery) LinearLayout idGallery;
    private CityAdapter cityAdapter;
    private MyHorizontalScrollView scrollView;

    private MGridViewAdapter gridAdapter;
    /**
     * Three groups in tab order; the list index equals the tab index used by mTextClick and
     * tabViews.
     */
    List<HomeNav> navList = new ArrayList<>();
    /**
     * Index 0 to 2 matches navList, so one index selects both the tab view and its tile group.
     */
    TextView[] tabViews = new TextView[3];

    /**
     * Both start at 0, matching the first tab selected in createView; lastTab lets mTextClick
     * clear the previously selected tab.
     */
    private int currentTab;
    private int lastTab;


    /**
     * Message codes: 0 steps the top carousel and 3 the bottom one, each re-posting itself every
     * 4000 ms so the loop runs until its messages are removed; 1 runs updateStats after the stats
     * reply arrives. The no-argument constructor binds it to the looper of the thread that builds
     * the fragment.
     */
    private Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The banner adapters report Integer.MAX_VALUE pages for more than one image,
                    // so adding one keeps moving forward.
                    homeTopVp.setCurrentItem(homeTopVp.getCurrentItem() + 1);
                    handler.sendEmptyMessageDelayed(0, 4000);
                    break;
                case 1:
                    updateStats();
                    break;

                case 3:
                    homeBottomVp.setCurrentItem(homeBottomVp.getCurrentItem() + 1);
                    handler.sendEmptyMessageDelayed(3, 4000);
                    break;

            }
        }
    };

    /**
     * Null until loadSysData gets data; every branch that reads its URLs checks for null first.
     */
    private HomeNav homeNav = null;

    /**
     * Animates each counter for 2000 ms, then swaps the plain number for a formatted string. The
     * user count goes through Integer.parseInt, so a non-numeric value throws
     * NumberFormatException here.
     */
    private void updateStats() {
        if (homeNav != null) {
            weekCount.setDuration(2000L);
            weekCount.withNumber(StringUtils.parseNumber(homeNav.getWeekData()));
            amtTotal.setDuration(2000L);
            amtTotal.withNumber(StringUtils.parseNumber(homeNav.getMoney()));
            userCount.setDuration(2000L);
            userCount.withNumber(Integer.parseInt(homeNav.getUsers()));
            // The end listeners are set before start so they are already in place when each
            // animation finishes.
            weekCount.setOnEndListener(new RiseNumberTextView.OnEndListener() {
                @Override
                public void onEnd() {
                    weekCount.setText(StringUtils.formatNumber(homeNav.getWeekData()));
                }
            });
            amtTotal.setOnEndListener(new RiseNumberTextView.OnEndListener() {
                @Override
                public void onEnd() {
                    amtTotal.setText(StringUtils.formatNumber(homeNav.getMoney()));
                }
            });
            userCount.setOnEndListener(new RiseNumberTextView.OnEndListener() {
                @Override
                public void onEnd() {
                    userCount.setText(homeNav.getUsers());
                }
            });
            userCount.start();
            weekCount.start();
            amtTotal.start();

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTheme(R.style.SplashTheme);
        rootView = inflater.inflate(R.layout.home_fragment, container, false);
        // The bound fields are null until this call, so tabViews can only be filled after it.
        ButterKnife.bind(this, rootView);

        tabViews[0] = btnCheckBefore;
        tabViews[1] = btnCheckMiddle;
        tabViews[2] = btnCheckAfter;
        // Matches the grid, which shows navList.get(0) below, and currentTab's starting value.
        tabViews[0].setSelected(true);

        // Tab 0: two tiles, each with a drawable resource and a caption.
        HomeNav beforeCheck = new HomeNav();
        beforeCheck.setId("111");
        List<Nav> nav1 = new ArrayList<>();
        Nav check_before = new Nav();
        check_before.setFileUrl(R.drawable.check_before_img);
        check_before.setRemarks("读取报告");
        Nav check_before_history = new Nav();
        check_before_history.setFileUrl(R.drawable.check_before_history);
        check_before_history.setRemarks(getString(R.string.checkHistoryTitle));
        nav1.add(check_before);
        nav1.add(check_before_history);
        beforeCheck.setValueList(nav1);


        // This local shares its name with the field, so building tab 1 here leaves the stats field
        // untouched.
        HomeNav homeNav = new HomeNav();
        homeNav.setId("112");
        List<Nav> nav2 = new ArrayList<>();
        Nav nav_item1 = new Nav();
        nav_item1.setFileUrl(R.drawable.add_business_img);
        nav_item1.setRemarks("添加监管");
        nav2.add(nav_item1);
        Nav nav_item2 = new Nav();
        nav_item2.setFileUrl(R.drawable.business_list_img);
        nav_item2.setRemarks("监管审核");
        nav2.add(nav_item2);

        Nav nav_item5 = new Nav();
        nav_item5.setFileUrl(R.drawable.loan_record);
        nav_item5.setRemarks("监管记录");
        nav2.add(nav_item5);

        Nav nav_item3 = new Nav();
        nav_item3.setFileUrl(R.drawable.change_business_img);
        nav_item3.setRemarks("更新监管");
        nav2.add(nav_item3);

        homeNav.setValueList(nav2);

        // Tab 2: two tiles.
        HomeNav helpNav = new HomeNav();
        helpNav.setId("113");
        List<Nav> nav3 = new ArrayList<>();
        Nav nav1_item1 = new Nav();
        nav1_item1.setFileUrl(R.drawable.law_help_img);
        nav1_item1.setRemarks("法律援助");

        Nav nav1_item2 = new Nav();
        nav1_item2.setFileUrl(R.drawable.asset_disposal);
        nav1_item2.setRemarks("资产处理");

        nav3.add(nav1_item1);
        nav3.add(nav1_item2);

        helpNav.setValueList(nav3);
        // The order of these adds fixes each group's tab index.
        navList.add(beforeCheck);
        navList.add(homeNav);
        navList.add(helpNav);

        // One initial post per loop is enough, since each handled message schedules the next.
        handler.sendEmptyMessageDelayed(0, 4000);
        handler.sendEmptyMessageDelayed(3, 4000);

        gridAdapter = new MGridViewAdapter<>(getActivity());

        // Tab 0 uses two columns; mTextClick switches to four for tab 1, which has four tiles.
        gridAdapter.updateItems(navList.get(0));
        homeGridView.setNumColumns(2);
        homeGridView.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();


        // Created before loadData because the city request's callback calls setNewData on this
        // adapter.
        locationAdapter = new LocationAdapter(null);
        Location.setText(UserInfoStore.getInstance().getAreaName());
        this.loadData();
        // The banner request uses the same stored area id as the stats request in loadData.
        loadBanners(UserInfoStore.getInstance().getAreaId());

        return rootView;
    }


    /**
     * Fragment数据的懒加载
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        // Ends the banner loops with the view; createView starts them again for a new view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Tab clicks switch the grid's columns and content; counter clicks open a report page only
     * once homeNav has loaded; the location click shows the city popup. Non-tab clicks leave
     * currentTab as it is, so the code after the branches simply keeps the same tab selected.
     */
    @OnClick({R.id.check_before, R.id.check_middle, R.id.check_after, R.id.userCount, R.id.amtTotal
            , R.id.weekCount, R.id.location})
    public void mTextClick(View view) {
        if (view.getId() == R.id.check_before) {
            // After createView the list holds three groups; the check only matters if it is empty.
            if (navList.size() == 0) {
                //nothing
            } else {
                currentTab = 0;
                homeGridView.setNumColumns(2);
                gridAdapter.updateItems(navList.get(currentTab));
            }
        } else if (view.getId() == R.id.check_middle) {
            if (navList.size() == 0) {
                //nothing
            } else {
                currentTab = 1;
                homeGridView.setNumColumns(4);
                gridAdapter.updateItems(navList.get(currentTab));
            }

        } else if (view.getId() == R.id.check_after) {
            if (navList.size() == 0) {
                //nothing
            } else {
                currentTab = 2;
                homeGridView.setNumColumns(2);
                gridAdapter.updateItems(navList.get(currentTab));
            }

        } else if (view.getId() == R.id.userCount && homeNav != null) { //用户增长表
            WebActivity.start(getActivity(), "用户增长表", homeNav.getUserDataURL());
        } else if (view.getId() == R.id.weekCount && homeNav != null) { //查询报表
            WebActivity.start(getActivity(), "查询报表", homeNav.getSearchDataURL());
        } else if (view.getId() == R.id.amtTotal && homeNav != null) {//监管增长表
            WebActivity.start(getActivity(), "监管增长表", homeNav.getLoanDataURL());
        } else if (view.getId() == R.id.location) {
            // The popup is built on the first click and reused afterwards, keeping its adapter and
            // list.
            if (locationPopup != null) {
                locationPopup.showAsDropDown(Location, 0, 10);
            } else {
                locationPopup = createLocationPopup();
                locationPopup.showAsDropDown(Location, 0, 10);
            }


        }

        // Example: lastTab 0, check_middle clicked, so currentTab becomes 1; tabViews[0] is
        // deselected, tabViews[1] selected, and lastTab becomes 1.
        if (lastTab != currentTab) {
            tabViews[lastTab].setSelected(false);
        }
        tabViews[currentTab].setSelected(true);
        lastTab = currentTab;
    }

    /**
     * Opens the partner list page, only after the stats reply has supplied its URL.
     */
    @OnClick(R.id.item_see_more)
    public void loadMore(View view) {  //查看更多合作单位
        if (view.getId() == R.id.item_see_more && homeNav != null) {
            WebActivity.start(getActivity(), "合作单位", homeNav.getMoreCooperation());
        }
    }

    /**
     * Requests the carousel images for one area id, tagged "img". The top pager gets mode 1 (image
     * only) and the bottom pager mode 2 (image, caption and link). A city change calls this again
     * and replaces both adapters.
     */
    public void loadBanners(String cityid) {


        RequestApi.getCooperations(cityid, new JsonCallback<LzyResponse<HomeImgNav>>() {
            @Override
            public void onSuccess(LzyResponse<HomeImgNav> response, Call call, Response rawResponse) {
                // Only a reply that carries data fills the banners.
                if (response.data != null) {
                    HomeImgNav homeImgNav = response.data;
                    homeTopVp.setAdapter(new BannerPagerAdapter(getActivity(),
                            homeImgNav.getTopimg(), 1));
                    homeBottomVp.setPageTransformer(true, new ZoomOutPageTransformer());
                    // Keeps three pages on each side laid out so neighbours stay visible while the
                    // zoom transformer scales them.
                    homeBottomVp.setOffscreenPageLimit(3);
                    homeBottomVp.setAdapter(new BannerPagerAdapter(getActivity(),
                            homeImgNav.getCooperation(), 2));
                    // Starts the bottom carousel on page 2 with a smooth scroll.
                    homeBottomVp.setCurrentItem(2, true);
                }
            }
        }, "img");
    }


    /**
     * Sends three independent requests; none waits for another, so their replies can arrive in any
     * order.
     */
    @Override
    public void loadData() {
        loadUserInfo();
        loadCities();

        loadSysData(UserInfoStore.getInstance().getAreaId());

    }

    /**
     * Fetches the counters and report URLs for an area, tagged "sysData". Success stores the data
     * and posts message 1, so updateStats runs through the handler's looper.
     */
    private void loadSysData(String id) {
        RequestApi.getSysData(id, new JsonCallback<LzyResponse<HomeNav>>() {
            @Override
            public void onSuccess(LzyResponse<HomeNav> response, Call call, Response rawResponse) {
                LogUtils.e("请求成功");
                if (response.data != null) {
                    homeNav = response.data;
                    handler.sendEmptyMessage(1);


                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The toast shows the exception message after the base class handling.
                ToastUtils.show("请求失败" + e.getMessage());

            }
        }, "sysData");

    }

    /**
     * Refreshes the stored user profile; a failure is only logged.
     */
    private void loadUserInfo() {


        RequestApi.getUserInfo(new JsonCallback<LzyResponse<UserEntity>>() {
            @Override
            public void onSuccess(LzyResponse<UserEntity> response, Call call, Response rawResponse) {
                if (response.data != null) {
                    UserInfoStore.getInstance().updateUserInfo(response.data);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.e("getUserInfo 请求失败" + e.getMessage());

            }
        }, "getUserInfo");


    }

    /**
     * Fills the city picker; the popup shows whatever the adapter holds when it opens, so an early
     * click may show an empty list.
     */
    public void loadCities() {

        OkGo.get("https://api.example/Public/getArea")
                .execute(new JsonCallback<LzyResponse<PartnerCityEntity>>() {


                    @Override
                    public void onSuccess(LzyResponse<PartnerCityEntity> response,
                                          Call call, Response rawResponse) {
                        if (response.data != null) {
                            locationAdapter.setNewData(response.data.getList());
                        }

                    }

                    @Override
                    public void onAfter(@Nullable LzyResponse<PartnerCityEntity> response,
                                        @Nullable Exception e) {
                        super.onAfter(response, e);
                    }
                });
    }

    LocationAdapter locationAdapter;
    PopupWindow locationPopup = null;

    /**
     * Inflates the popup content, puts locationAdapter in a one-column grid, and assigns the new
     * popup to the field as well as returning it. The constructor's last argument makes the popup
     * focusable; the transparent background drawable is set with it.
     */
    PopupWindow createLocationPopup() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View contentView = inflater.inflate(R.layout.pop_rv_layout, null);
        locationRecycler = (RecyclerView) contentView.findViewById(R.id.recyclerView);

        locationPopup = new PopupWindow(contentView, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        locationRecycler.setLayoutManager(gridLayoutManager);
        locationRecycler.setAdapter(locationAdapter);
        locationPopup.setTouchable(true);
        locationPopup.setOutsideTouchable(false);
        locationPopup.setFocusable(true);
        locationPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return locationPopup;
    }


    /**
     * Its constructor ignores the data argument and starts empty; rows arrive later through
     * setNewData in loadCities.
     */
    class LocationAdapter extends BaseQuickAdapter<PartnerCityEntity.ListBean> {
        public LocationAdapter(List<AddressEntity> data) {
            super(R.layout.item_location, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, final PartnerCityEntity.ListBean city) {
            holder.setText(R.id.address_name, city.getAreaname());
            // A city tap updates the label, closes the popup, saves the area, then reloads the
            // stats and banners for that area id.
            holder.getView(R.id.address_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Location.setText(city.getAreaname());
                    // Rows only exist inside the popup, because this adapter is attached only in
                    // createLocationPopup, so the field is set by now.
                    if (locationPopup.isShowing()) {
                        locationPopup.dismiss();
                    }
                    UserInfoStore.getInstance().saveArea(city.getAreaid(), city.getAreaname());
                    loadSysData(city.getAreaid());

                    loadBanners(city.getAreaid());
                }
            });
        }
    }

    //无限循环轮播图-----------------------------------------------------------------------------------------
    class BannerPagerAdapter extends PagerAdapter {
        /**
         * Drives both carousels; mode chooses the item layout, and items comes from the banner
         * reply.
         */
        private Context context;
        public List<BottomNav> items;
        private int mode;

        public BannerPagerAdapter(FragmentActivity activity, List<BottomNav> items, int type) {
            this.context = activity;
            this.items = items;
            this.mode = type;

        }

        /**
         * A single image gives one page with no looping; any other size, including zero, gives
         * Integer.MAX_VALUE pages mapped back by position % size. Example: 3 images, page 7 shows
         * index 1.
         */
        @Override
        public int getCount() {
            return items.size() == 1 ? items.size() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Inflates the layout for the mode, loads the image for position modulo the list size,
         * adds the view to the pager and returns it as the page key.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View view = null;
            switch (mode) {
                case 1:
                    view = View.inflate(getActivity(), R.layout.adapter_ad, null);
                    // With no images the view is returned without being added to the container.
                    if (items.size() == 0) {
                        break;
                    }
                    ImageView image = (ImageView) view.findViewById(R.id.image);
                    // Any exception from image loading is swallowed, and the view is still added.
                    try {
                        ImageLoaderUtils.setImage(context, items.get(position % items.size()).getCooperation_img(), image);
                    } catch (Exception e) {
                    }
                    container.addView(view);
                    break;
                case 2:
                    view = View.inflate(getActivity(), R.layout.activity_index_gallery_item, null);
                    if (items.size() == 0) {
                        break;
                    }
                    ImageView item_image = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
                    TextView item_text = (TextView) view.findViewById(R.id.id_index_gallery_item_text);
                    try {
                        ImageLoaderUtils.setImage(context, items.get(position % items.size()).getCooperation_img(), item_image);
                        // The tap opens a web page titled with this item's name at its URL.
                        item_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebActivity.start(getActivity(), items.get(position % items.size()).getCooperation_name(),
                                        items.get(position % items.size()).getCooperation_url());
                            }
                        });
                        item_text.setText(items.get(position % items.size()).getCooperation_name());
                    } catch (Exception e) {
                    }
                    container.addView(view);
                    break;
            }

            return view;
        }


        /**
         * The page key is the view itself, so removing it from the pager undoes instantiateItem.
         */
        @Override
        public void destroyItem(ViewGroup vp, int position, Object object) {
            vp.removeView((View) object);
        }

    }


}
