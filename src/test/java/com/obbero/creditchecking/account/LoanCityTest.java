/*
 * Drives the loan form's city picker across its two list screens and checks that the chosen city
 * comes back to the form as a result. Robolectric does not pass results between activities by
 * itself, so the test builds each started screen from the intent the previous one sent. It then
 * hands each result back by hand with receiveResult, innermost screen first.
 */
package com.obbero.creditchecking.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obbero.creditchecking.R;
import com.obbero.creditchecking.ui.loan.AddCheckActivity;
import com.obbero.creditchecking.ui.login.CityListActivity;
import com.obbero.creditchecking.ui.login.ProvinceListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoanCityTest extends AccountTest {

    /** Job 8: the loan form's city row opens ProvinceListActivity, then CityListActivity, and the city's name and code come back to the form. */
    @Test
    public void provinceThenCityReturnsNameAndCode() throws Exception {
        AddCheckActivity form = start(AddCheckActivity.class, null);
        click(root(form), R.id.ll_city);
        Intent toProvinces = started(ProvinceListActivity.class);
        ProvinceListActivity provinces = Robolectric.buildActivity(ProvinceListActivity.class, toProvinces).setup().get();
        clickRow(provinces, "广东省");
        Intent toCities = started(CityListActivity.class);
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, toCities).setup().get();
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.recyclerView);
        // Counts the city rows before a refresh, so the check after it shows that refreshing
        // neither drops nor duplicates rows.
        int rows = list.getAdapter().getItemCount();
        cities.onRefresh();
        idleFor(100);
        assertEquals(rows, list.getAdapter().getItemCount());
        clickRow(cities, "深圳市");

        ShadowActivity city = Shadows.shadowOf(cities);
        assertTrue(cities.isFinishing());
        assertEquals(100, city.getResultCode());
        // The city list's result goes to the province list under the intent that started the city
        // list, which makes the province list finish and forward the name and code.
        Shadows.shadowOf(provinces).receiveResult(toCities, city.getResultCode(), city.getResultIntent());
        ShadowActivity province = Shadows.shadowOf(provinces);
        assertTrue(provinces.isFinishing());
        assertEquals("深圳市", province.getResultIntent().getStringExtra("name"));
        assertEquals("440300", province.getResultIntent().getStringExtra("code"));
        // Handing the province list's result to the form under its own start intent is what fills
        // the form's city field.
        Shadows.shadowOf(form).receiveResult(toProvinces, province.getResultCode(), province.getResultIntent());
        assertEquals("深圳市", text(root(form), R.id.debt_city));
    }
}
