/*
 * Exercises the database helpers, the AES helper and the density converters directly, with no
 * screen involved. Each test writes through DBHelper and reads the result back through DBHelper or
 * the DAO session. The assertions need status 7 and key "k1" to be absent when each test starts.
 */
package cn.com.zalvara.APTP;

import org.junit.Test;

import cn.com.zalvara.APTP.bean.CartStatusBean;
import cn.com.zalvara.APTP.bean.KeyBean;
import cn.com.zalvara.APTP.db.DBHelper;
import cn.com.zalvara.APTP.utils.AES;
import cn.com.zalvara.APTP.utils.DensityTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CoreTest extends AppTest {

    @Test
    public void cartStatusInsertsOnlyWhenAbsentAndModifiesOnlyWhenPresent() {
        DBHelper.insertStatus(new CartStatusBean(7, true));
        // The second insert for the same id is ignored, so the first value, checked, must survive.
        DBHelper.insertStatus(new CartStatusBean(7, false));
        assertTrue(DBHelper.queryStatus(7).getIsChecked());

        DBHelper.modifyStatus(new CartStatusBean(7, false));
        assertFalse(DBHelper.queryStatus(7).getIsChecked());
        // modifyStatus on an id that was never inserted must not create a row.
        DBHelper.modifyStatus(new CartStatusBean(8, true));
        assertFalse(DBHelper.isHave(8));

        DBHelper.deleteStatus(7);
        assertNull(DBHelper.queryStatus(7));
    }

    @Test
    public void keysAreStoredOnce() {
        assertFalse(DBHelper.isHaveKey("k1"));
        DBHelper.insertKy(new KeyBean("k1"));
        DBHelper.insertKy(new KeyBean("k1"));
        assertTrue(DBHelper.isHaveKey("k1"));
        assertEquals(1, cn.com.zalvara.APTP.config.MyApplication.getDaoSession().getKeyBeanDao().count());
    }

    @Test
    public void aesRoundTripsAndRefusesForeignText() {
        String secret = AES.Encrypt("12,34");
        // Encryption is deterministic: the same plain text gives the same cipher text, which is
        // what lets a later isHaveKey call match a stored code.
        assertEquals(secret, AES.Encrypt("12,34"));
        assertNotEquals("12,34", secret);
        // The cipher text must contain none of the characters that frame or split a shared code:
        // the comma, the ✐ mark and the newline.
        assertFalse(secret.contains(",") || secret.contains("✐") || secret.contains("\n"));
        assertEquals("12,34", AES.Decrypt(secret));
        // Text with a comma, a string Encrypt did not produce, and the empty string must each
        // decrypt to null rather than throw.
        assertNull(AES.Decrypt("hello, world"));
        assertNull(AES.Decrypt("aGVsbG8gd29ybGQh"));
        assertNull(AES.Decrypt(""));
    }

    @Test
    public void densityConversionsRoundToWholeUnits() {
        float density = app.getResources().getDisplayMetrics().density;
        // Expected values are rounded the same way as the converters. For example, density 1.5
        // gives 15 px for 10 dp and 20 dp for 30 px.
        assertEquals(Math.round(10 * density), DensityTool.dp2px(app.getResources(), 10), 0);
        assertEquals(Math.round(30 / density), DensityTool.px2dp(app.getResources(), 30), 0);
    }
}
