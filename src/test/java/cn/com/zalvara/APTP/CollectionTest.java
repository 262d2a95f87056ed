/*
 * Tests collections from the me tab for a newly registered user. The collection screen first shows
 * no list but keeps its top bar. After goods "5" is collected on its page and the button reads
 * "已收藏", a freshly opened collection screen lists it with name and price "￥88.00", and tapping the
 * row opens goods "5". Deleting the row empties the adapter, and a collection screen opened after
 * that hides its list again.
 */
package cn.com.zalvara.APTP;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;

import mehdi.sakout.fancybuttons.FancyButton;

import cn.com.zalvara.APTP.ui.HomeActivity;
import cn.com.zalvara.APTP.ui.main.GoodInfoActivity;
import cn.com.zalvara.APTP.ui.me.CollectionActivity;

import static org.junit.Assert.assertEquals;

/** Collections from the me tab. */
public class CollectionTest extends AppTest {

    @Test
    public void listsOpensAndRemovesCollectedGoods() {
        registerNewUser();
        HomeActivity home = start(HomeActivity.class, new Intent());
        ((CommonTabLayout) home.findViewById(R.id.tablayout)).setCurrentTab(3);
        CollectionActivity empty = open(home);
        await(() -> empty.findViewById(R.id.rv_collection).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.top_bar).getVisibility());

        // IS_REC set to false and recId "0" are passed along with the goods id.
        GoodInfoActivity page = start(GoodInfoActivity.class, new Intent().putExtra("id", "5").putExtra("recId", "0").putExtra("IS_REC", false));
        // The goods page is ready once tv_name is no longer empty.
        await(() -> !text(page.getWindow().getDecorView(), R.id.tv_name).isEmpty());
        click(page, R.id.btn_collection);
        await(() -> ((FancyButton) page.findViewById(R.id.btn_collection)).getText().toString().equals("已收藏"));

        CollectionActivity list = open(home);
        RecyclerView rv = list.findViewById(R.id.rv_collection);
        await(() -> rv.getAdapter() != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("野生松蘑", text(row(rv, 0), R.id.tv_name));
        assertEquals("￥88.00", text(row(rv, 0), R.id.tv_price));
        row(rv, 0).performClick();
        assertEquals("5", next(list, GoodInfoActivity.class).getIntent().getStringExtra("id"));

        row(rv, 0).findViewById(R.id.btn_del).performClick();
        await(() -> rv.getAdapter().getItemCount() == 0);
        CollectionActivity again = open(home);
        await(() -> again.findViewById(R.id.rv_collection).getVisibility() == View.GONE);
    }

    /**
     * Each call starts a new CollectionActivity, which loads the collections anew.
     */
    private static CollectionActivity open(HomeActivity home) {
        click(home, R.id.ll_collection);
        return next(home, CollectionActivity.class);
    }

}
