/*
 * Drives the home screen of the main activity against the server's live data. Each test logs in as
 * a freshly registered account, then checks what home shows against the server's own answers. It
 * also checks what each tap starts, read back through nextStarted(). The counters animate toward
 * their values and the banners load in the background, so checks poll through waitFor with a
 * stepped clock instead of asserting right away. One test points the API base URL elsewhere, and
 * it must put the real URL back before it ends.
 */
package com.obbero.creditchecking.loan;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.UrlConstants;
import com.obbero.creditchecking.ui.MainActivity;
import com.obbero.creditchecking.ui.WebActivity;
import com.obbero.creditchecking.ui.loan.AddCheckActivity;
import com.obbero.creditchecking.ui.loan.CheckAfterActivity;
import com.obbero.creditchecking.ui.loan.LoanHistoryDirActivity;
import com.obbero.creditchecking.ui.loan.LoanRecordActivity;
import com.obbero.creditchecking.ui.loan.LoanReportActivity;
import com.obbero.creditchecking.ui.loan.LoanStatusActivity;
import com.obbero.creditchecking.ui.loan.LoanUpDataActivity;
import com.obbero.creditchecking.utils.PrefsHelper;
import com.obbero.creditchecking.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends LoanTest {

    /** Home refreshes the user, animates the area's figures, shows banners and partners, and the area popup reloads them. */
    @Test
    public void homeShowsAreaFiguresAndAreaChoiceReloadsThem() throws Exception {
        String phone = registerPersonal(PW);
        // The loan's city is in the area picked later in this test, so that area's money total
        // must include its 12345.5.
        addLoan(session(phone), "王五", idcard(), "12345.5", "1", "1", "1", "四川省成都市");
        MainActivity main = login(phone, PW);
        PrefsHelper prefs = PrefsHelper.getInstance("USER_INFO");
        // The role only appears in the prefs once home's user refresh has stored its answer; a
        // personal account reads "1".
        waitFor("the user info", () -> "1".equals(prefs.getString("userRole")));
        assertEquals(str(post(session(phone), "/User/getUserInfo").getAsJsonObject("data"), "my_invitecode"), prefs.getString("my_invitecode"));
        waitFor("the banners", () -> ((ViewPager) main.findViewById(R.id.home_bottom_vp)).getAdapter() != null);
        // An empty area asks the server for the nationwide figures, which are what home shows
        // before any area is chosen.
        assertCounters(main, "");
        assertTrue(shownTexts(main.findViewById(R.id.home_bottom_vp)).containsAll(Arrays.asList("示例征信服务中心", "北京示例资产管理", "广州示例法律服务")));
        assertTrue(((ViewPager) main.findViewById(R.id.home_viewPage)).getAdapter().getCount() > 1);

        main.findViewById(R.id.location).performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView areas = (RecyclerView) popup.getContentView().findViewById(R.id.recyclerView);
        // The popup's list is never laid out on its own here, so it is measured and laid out by
        // hand; 2000 pixels is tall enough that all six area rows get views.
        areas.measure(0, 0);
        areas.layout(0, 0, 400, 2000);
        assertEquals(Arrays.asList("全国", "北京市", "上海市", "浙江省", "广东省", "四川省"), shownTexts(areas));
        // Child 5 is the sixth row, the province checked last in the list above, so its id and
        // name are the ones the prefs must hold.
        areas.getChildAt(5).findViewById(R.id.address_name).performClick();
        assertFalse(popup.isShowing());
        assertEquals("四川省", text(main, R.id.location));
        assertEquals("510000", prefs.getString("PLID"));
        assertEquals("四川省", prefs.getString("PLname"));
        // The partner pager is rebuilt for the chosen area, which has a single partner.
        waitFor("the area's partners", () -> ((ViewPager) main.findViewById(R.id.home_bottom_vp)).getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("示例征信服务中心"), shownTexts(main.findViewById(R.id.home_bottom_vp)));
        assertCounters(main, "510000");
        // The shown total has thousands separators, so they are stripped before parsing; it must
        // be at least the one loan seeded in this area.
        assertTrue(Float.parseFloat(text(main, R.id.amtTotal).replace(",", "")) >= 12345.5f);
    }

    /** Lets the counters' animation time pass. */
    private static boolean idled(long millis) {
        idleFor(millis);
        return true;
    }

    /** The counters end on the server's users, week searches and money for the area. */
    private void assertCounters(MainActivity main, String area) throws Exception {
        // The figures need no session, hence the null, and an area id narrows them to that area.
        JsonObject nav = post(null, "/Public/sysData", "areaid", area).getAsJsonObject("data");
        // Only the week count and the money pass through StringUtils.formatNumber; the user count
        // is compared with the server's text as it is.
        waitFor("the counters", () -> idled(100) && text(main, R.id.userCount).equals(str(nav, "users"))
                && text(main, R.id.weekCount).equals(StringUtils.formatNumber(str(nav, "weekData")))
                && text(main, R.id.amtTotal).equals(StringUtils.formatNumber(str(nav, "money"))));
    }

    /** The tabs switch the grid, each item opens its screen, and counter and partner links open their pages. */
    @Test
    public void homeTabsGridItemsAndLinksOpenTheirScreens() throws Exception {
        MainActivity main = login(registerPersonal(PW), PW);
        GridView grid = (GridView) main.findViewById(R.id.home_gridview);
        assertEquals(LoanReportActivity.class.getName(), openFromHome(main, R.id.check_before, "读取报告").getComponent().getClassName());
        assertEquals(LoanHistoryDirActivity.class.getName(), openFromHome(main, R.id.check_before, main.getString(R.string.checkHistoryTitle)).getComponent().getClassName());
        // The first tab lays its items out in two columns; after the middle tab is chosen the same
        // grid has four.
        assertEquals(2, grid.getNumColumns());
        String[][] middle = {{"添加监管", AddCheckActivity.class.getName()}, {"监管审核", LoanStatusActivity.class.getName()},
                {"监管记录", LoanRecordActivity.class.getName()}, {"更新监管", LoanUpDataActivity.class.getName()}};
        for (String[] item : middle) {
            assertEquals(item[1], openFromHome(main, R.id.check_middle, item[0]).getComponent().getClassName());
        }
        assertEquals(4, grid.getNumColumns());
        assertTrue(main.findViewById(R.id.check_middle).isSelected());
        assertFalse(main.findViewById(R.id.check_before).isSelected());

        JsonObject nav = post(null, "/Public/sysData", "areaid", "").getAsJsonObject("data");
        // The links only carry their URLs once the figures have loaded, so the test waits for the
        // animated user count to settle first.
        waitFor("the figures", () -> idled(100) && text(main, R.id.userCount).equals(str(nav, "users")));
        int[] links = {R.id.userCount, R.id.weekCount, R.id.amtTotal, R.id.item_see_more};
        List<String> urls = Arrays.asList(str(nav, "userDataURL"), str(nav, "searchDataURL"), str(nav, "loanDataURL"), str(nav, "moreCooperation"));
        // links[i] and urls.get(i) are paired by index, so the two lists must keep the same order.
        for (int i = 0; i < links.length; i++) {
            main.findViewById(links[i]).performClick();
            idleFor(100);
            Intent page = nextStarted();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls.get(i), page.getStringExtra("url"));
        }
        waitFor("the partners", () -> ((ViewPager) main.findViewById(R.id.home_bottom_vp)).getChildCount() > 0);
        // Takes the first partner image in the pager; its caption is the sibling text view under
        // the same parent.
        View partner = main.findViewById(R.id.home_bottom_vp).findViewById(R.id.id_index_gallery_item_image);
        String name = ((TextView) ((View) partner.getParent()).findViewById(R.id.id_index_gallery_item_text)).getText().toString();
        partner.performClick();
        Intent page = nextStarted();
        assertEquals(name, page.getStringExtra("title"));
        // Only the start of the URL is checked; the partner's own part that follows is not.
        assertTrue(page.getStringExtra("url").startsWith("http://pages.sample.example/cooper-detail.html"));
    }

    /** Offline: the counter and partner links, tapped while the figures could not be loaded, open nothing. */
    @Test
    public void linksWithoutFiguresOpenNothing() throws Exception {
        // Logging in happens while the server is still reachable, so the session exists before the
        // base URL is changed.
        login(registerPersonal(PW), PW);
        // From here on, calls to the API base URL cannot reach the server, so the figures never
        // load.
        System.setProperty("api.server.url", "http://127.0.0.1:1");
        try {
            MainActivity main = start(MainActivity.class, null);
            for (int id : new int[]{R.id.userCount, R.id.weekCount, R.id.amtTotal, R.id.item_see_more}) {
                click(main, id);
            }
            // None of the four links may start any screen while their URLs are missing.
            assertEquals(null, nextStarted());
        } finally {
            // The finally block puts the real server URL back, so later tests still reach it even
            // if an assertion above fails.
            System.setProperty("api.server.url", server.url());
        }
    }

    /** Leaving the main screen ends the home banner loops with it. */
    @Test
    public void leavingHomeEndsBannerLoops() throws Exception {
        login(registerPersonal(PW), PW);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the user count has left "0" and the banner pager has an adapter, so the
        // banner loops are running before the screen is torn down.
        waitFor("the figures and banners", () -> idled(100) && !"0".equals(text(main.get(), R.id.userCount))
                && ((ViewPager) main.get().findViewById(R.id.home_viewPage)).getAdapter() != null);
        main.pause().stop().destroy();
        // Five seconds of clock time let any pending loop ticks run after destroy; the test passes
        // only if none of them throws.
        idleFor(5000);
    }

    /** Asset disposal opens its page and goes back; legal aid opens the laws page. */
    @Test
    public void assetDisposalAndLegalAidOpenTheirPages() throws Exception {
        MainActivity main = login(registerPersonal(PW), PW);
        CheckAfterActivity after = open(CheckAfterActivity.class, openFromHome(main, R.id.check_after, "资产处理"));
        assertEquals("资产处理", text(after, R.id.toolbar_title));
        // The toolbar's left button finishes the screen.
        after.findViewById(R.id.toolbar_left).performClick();
        assertTrue(after.isFinishing());
        WebActivity laws = open(WebActivity.class, openFromHome(main, R.id.check_after, "法律援助"));
        assertEquals("法律援助", text(laws, R.id.web_title));
        // The web view's last loaded URL shows which page was asked for, not just the title.
        assertEquals(UrlConstants.lawsUrl, Shadows.shadowOf((WebView) laws.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
