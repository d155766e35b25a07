/*
 * Checks MoneyFormat conversions between yuan strings and integer cents, in both directions.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyFormatTest {

    @Test
    public void yuanBecomesCentsKeepingTwoDecimals() {
        // Missing decimals or a trailing dot are filled with zeros, and a third decimal is dropped
        // rather than rounded (12.345 gives 1234). The currency sign and grouping comma are
        // removed, and leading zeros vanish (0.05 gives 5).
        assertEquals("1250", MoneyFormat.yuanToCents("12.5"));
        assertEquals("1200", MoneyFormat.yuanToCents("12"));
        assertEquals("1200", MoneyFormat.yuanToCents("12."));
        assertEquals("1234", MoneyFormat.yuanToCents("12.345"));
        assertEquals("123456", MoneyFormat.yuanToCents("￥1,234.56"));
        assertEquals("5", MoneyFormat.yuanToCents("0.05"));
    }

    @Test
    public void centsBecomeYuanWithoutSignOrTrailingZeros() {
        // Trailing zeros are trimmed and whole amounts have no point. A negative amount loses its
        // sign (-1250 gives 12.5), and a null boxed value gives an empty string.
        assertEquals("0", MoneyFormat.centsToYuan(0));
        assertEquals("12.5", MoneyFormat.centsToYuan(1250));
        assertEquals("12.5", MoneyFormat.centsToYuan(-1250));
        assertEquals("100", MoneyFormat.longCentsToYuan(10000L));
        assertEquals("0.05", MoneyFormat.longCentsToYuan(5L));
        assertEquals("", MoneyFormat.boxedCentsToYuan(null));
        assertEquals("3", MoneyFormat.boxedCentsToYuan(300L));
    }
}
