package app.util

import org.junit.AfterClass
import com.telmero.bwallet.network.response.IdData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import java.util.Calendar
import java.util.Locale

class UtilsTest {

    companion object {
        private val saved = Locale.getDefault()

        @BeforeClass
        @JvmStatic
        fun usLocale() {
            Locale.setDefault(Locale.US)
        }

        @AfterClass
        @JvmStatic
        fun restoreLocale() {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun sha1HexIsWhatLoginSends() {
        assertEquals("7C4A8D09CA3762AF61E59520943DC26494F8941B", CryptoUtils.sha1Hex("123456"))
        assertEquals("", CryptoUtils.sha1Hex(""))
        // digest gives null for no bytes; the hex of that is empty, not an exception
        assertEquals("", CryptoUtils.sha1HexBytes(ByteArray(0)))
    }

    @Test
    fun dateRangesOfQueries() {
        assertEquals("2024-07-01 00:00:00", DateFormatUtils.monthStart("2024-07"))
        assertEquals("", DateFormatUtils.monthStart(""))
        val cal = Calendar.getInstance().apply { set(2024, Calendar.FEBRUARY, 29, 8, 5, 9) }
        assertEquals("2024-02-29 08:05:09", DateFormatUtils.formatDateTime(cal.timeInMillis))
        assertEquals("2024-02-29 23:59:59", DateFormatUtils.formatDayEnd(cal.timeInMillis))
    }

    @Test
    fun numbersParseLenientlyAndFormatWithoutLeftoverSettings() {
        assertEquals(0.0, NumberUtils.toDouble("12a"), 0.0)
        assertEquals(0, NumberUtils.toInt(null))
        assertEquals(0L, NumberUtils.toLong(""))
        assertEquals("1,234.56", NumberUtils.formatNumber(1234.567, true, 1, 2, false))
        // the per-thread formatter is reset: no grouping and half-up rounding again
        assertEquals("1234.57", NumberUtils.formatTwoDecimals(1234.567))
        assertEquals("0.50", NumberUtils.formatParsed("0.5"))
    }

    @Test
    fun passwordsIdsMasksAndExpiriesFollowTheirRules() {
        // an xyyy repeat is refused
        assertFalse(ValidateUtils.isStrongPassword("Xa#1bbbQ"))
        // only digits stand in an ID number's day
        assertFalse(ValidateUtils.isIdCardNumber("110105198801|12343"))
        // six digits keep one hidden
        assertEquals("123****56", StringUtils.maskNumericString("123456"))
        // an expiry without a dash is a start date alone
        assertEquals("20150101" to "", IdData.IdBean.parseDate("20150101"))
    }
}
