/*
 * Exercises the address list and the add/edit screen, mostly under a newly registered user, going
 * through the province, city and area picker as a user would. openAddresses reaches the list from
 * the me tab, and add fills in and saves one address, then hands the result back. Lists are read
 * through row, which lays out each RecyclerView until the row exists.
 */
package cn.com.zalvara.APTP;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;

import cn.com.zalvara.APTP.config.Config;
import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.me.AddAddressActivity;
import cn.com.zalvara.APTP.ui.me.AddressActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses from the me tab, with the region picker. */
public class AddressTest extends AppTest {

    @Test
    public void addsEditsSetsDefaultAndDeletesAddresses() {
        registerNewUser();
        AddressActivity list = openAddresses();
        // A new user has no addresses, so the list is hidden.
        await(() -> list.findViewById(R.id.rv_address).getVisibility() == View.GONE);
        RecyclerView rv = list.findViewById(R.id.rv_address);

        add(list, "张三", "13911112222", "红旗街8号", 0, 0, 1);
        await(() -> rv.getVisibility() == View.VISIBLE && count(rv) == 1);
        // The phone shows its first three and last four digits with the middle masked, and the
        // first address is marked (默认).
        assertEquals("张三  139****2222", text(row(rv, 0), R.id.tv_user));
        assertEquals("(默认)黑龙江省哈尔滨市南岗区红旗街8号", text(row(rv, 0), R.id.tv_address));
        add(list, "李四", "13933334444", "人民路2号", 1, 1, 0);
        await(() -> count(rv) == 2);
        assertEquals("吉林省延边州延吉市人民路2号", text(row(rv, 1), R.id.tv_address));

        // Setting the second row as the default moves the (默认) mark onto it and off the first row.
        row(rv, 1).findViewById(R.id.btn_admin).performClick();
        awaitToast("设置成功");
        await(() -> text(row(rv, 1), R.id.tv_address).startsWith("(默认)吉林省"));
        assertEquals("黑龙江省哈尔滨市南岗区红旗街8号", text(row(rv, 0), R.id.tv_address));

        row(rv, 0).findViewById(R.id.btn_edit).performClick();
        AddAddressActivity edit = next(list, AddAddressActivity.class);
        assertEquals("黑龙江省,哈尔滨市,南岗区", text(edit.getWindow().getDecorView(), R.id.tv_region));
        type(edit, R.id.ed_address, "红旗街9号");
        click(edit, R.id.btn_top_right);
        awaitToast("修改成功");
        back(list, edit);
        await(() -> text(row(rv, 0), R.id.tv_address).endsWith("红旗街9号"));

        // Deleting the default row leaves one address, and the assertion expects it to be shown as
        // the default.
        row(rv, 1).findViewById(R.id.btn_del).performClick();
        awaitToast("删除成功");
        await(() -> count(rv) == 1 && text(row(rv, 0), R.id.tv_address).equals("(默认)黑龙江省哈尔滨市南岗区红旗街9号"));
        row(rv, 0).findViewById(R.id.btn_del).performClick();
        await(() -> rv.getVisibility() == View.GONE);
    }

    @Test
    public void savingNeedsAValidPhoneAndARegion() {
        registerNewUser();
        AddressActivity list = openAddresses();
        click(list, R.id.btn_top_right);
        AddAddressActivity add = next(list, AddAddressActivity.class);
        type(add, R.id.ed_username, "张三");
        // Ten digits are refused before the region is checked. Picking only a province then fails
        // with 请选择城市 while the picker stays open.
        type(add, R.id.ed_phone, "1391111222");
        click(add, R.id.btn_top_right);
        assertEquals("请填写正确的手机号码", toast());
        type(add, R.id.ed_phone, "13911112222");
        click(add, R.id.btn_top_right);
        assertEquals("请选择省市区县", toast());
        click(add, R.id.ll_region);
        RecyclerView province = add.findViewById(R.id.rv_province);
        row(province, 0).findViewById(R.id.btn_address).performClick();
        click(add, R.id.btn_commit);
        assertEquals("请选择城市", toast());
        assertTrue(!add.isFinishing() && province.isShown());
    }

    @Test
    public void aNewPickWhoseLoadFailsLeavesNoRowsOfTheOldOne() {
        // Runs without a logged-in user and opens the add screen directly in add mode.
        AddAddressActivity add = start(AddAddressActivity.class, new Intent().putExtra("type", "ADDRESS_ADD"));
        click(add, R.id.ll_region);
        RecyclerView province = add.findViewById(R.id.rv_province), city = add.findViewById(R.id.rv_city), area = add.findViewById(R.id.rv_area);
        row(province, 0).findViewById(R.id.btn_address).performClick();
        row(city, 0).findViewById(R.id.btn_address).performClick();
        // Waiting for the first area row makes sure the area list is filled before the loads start
        // failing.
        row(area, 0);
        String url = Config.GET_REGION;
        // Config.GET_REGION is static, so pointing it elsewhere makes the later region loads fail,
        // and the finally block restores it for the other tests.
        Config.GET_REGION = "http://127.0.0.1:1/x";
        try {
            row(city, 1).findViewById(R.id.btn_address).performClick();
            idle(500);
            // Picking a new city whose area load fails must leave the area list empty rather than
            // holding the old city's areas, and the same holds one level up for cities.
            assertEquals(0, count(area));
            row(province, 1).findViewById(R.id.btn_address).performClick();
            idle(500);
            assertEquals(0, count(city));
        } finally {
            Config.GET_REGION = url;
        }
    }

    private AddressActivity openAddresses() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        ((CommonTabLayout) home.findViewById(R.id.tablayout)).setCurrentTab(3);
        click(home, R.id.ll_address);
        return next(home, AddressActivity.class);
    }

    /** Adds an address through the add screen, picking the region's rows in the picker. */
    private void add(AddressActivity list, String name, String phone, String address, int p, int c, int a) {
        click(list, R.id.btn_top_right);
        AddAddressActivity add = next(list, AddAddressActivity.class);
        type(add, R.id.ed_username, name);
        type(add, R.id.ed_phone, phone);
        type(add, R.id.ed_address, address);
        click(add, R.id.ll_region);
        // p, c and a are row positions in the province, city and area lists, and row waits for
        // each list to load before its row is tapped.
        row(add.findViewById(R.id.rv_province), p).findViewById(R.id.btn_address).performClick();
        row(add.findViewById(R.id.rv_city), c).findViewById(R.id.btn_address).performClick();
        row(add.findViewById(R.id.rv_area), a).findViewById(R.id.btn_address).performClick();
        // btn_commit closes the picker with the chosen region, then btn_top_right saves and the
        // wait lasts until the screen finishes.
        click(add, R.id.btn_commit);
        click(add, R.id.btn_top_right);
        await(add::isFinishing);
        back(list, add);
    }

    /** Hands the finished screen's result back to the one that started it. */
    private static void back(Activity to, Activity from) {
        // The request intent is the finished screen's own start intent, not one peeked from the
        // caller.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static int count(RecyclerView rv) {
        // Counts the adapter's items, so unlike row it needs no layout pass.
        return rv.getAdapter().getItemCount();
    }

}
