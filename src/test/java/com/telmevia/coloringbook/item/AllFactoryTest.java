/*
 * Feeds AllFactory a catalogue whose dates are relative to today and checks how buildAllCategory
 * fills the empty "All" category from the other categories. day() turns an offset in days into the
 * yyyyMMdd strings the items carry.
 */
package com.telmevia.coloringbook.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;

import config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The "All" list the catalogue builds: dated, daily and TOP pictures. */
@RunWith(RobolectricTestRunner.class)
public class AllFactoryTest {

    private static String day(int offset) {
        // The multiplication is done in long, so -3 gives the moment three days before now,
        // formatted in the default time zone.
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    @Test
    public void allListDropsFutureItemsPutsTodayFirstAndPromotesTopOnce() {
        // Item order is c1 (three days ago, tag 1), top (xtag TOP), future (two days ahead), then
        // today.
        String json = "{\"categories\":[{\"name\":\"All\",\"datas\":[]},{\"name\":\"A\",\"datas\":["
                + "{\"itemId\":\"c1\",\"tag\":1,\"date\":\"" + day(-3) + "\"},"
                + "{\"itemId\":\"top\",\"xtag\":\"TOP\"},"
                + "{\"itemId\":\"future\",\"date\":\"" + day(2) + "\"},"
                + "{\"itemId\":\"today\",\"date\":\"" + day(0) + "\"}]}]}";
        AllFactory all = new AllFactory();
        // The parsed object is only the input; the results are read back from all.
        all.buildAllCategory(JSON.parseObject(json, AllFactory.class));
        List<String> ids = new ArrayList<>();
        for (CommonData cd : all.getCategories().get(0).getDatas()) {
            ids.add(cd.getItemId());
        }
        // The future item is dropped, today's item comes first, then the TOP item, then the older
        // one.
        assertEquals("[today, top, c1]", ids.toString());
        assertEquals(1, all.getCategories().get(0).getDatas().get(0).getTag());
        // An earlier day's daily pick is daily no longer.
        assertEquals(0, all.getCategories().get(0).getDatas().get(2).getTag());
        // Once the TOP item has been promoted, "top:priority" is stored as false, which keeps the
        // promotion to a single time.
        assertFalse(AppConfig.sharedPreferences.getBoolean("top:priority", true));
    }
}
