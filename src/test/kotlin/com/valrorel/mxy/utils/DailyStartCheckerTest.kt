/*
 * Checks DailyStartChecker against the app's SharedPreferences: a second call on the same day
 * returns false, the plain check and the Se check keep separate flags, and a stored last_day of 0
 * counts as a new day.
 */
package com.valrorel.mxy.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash screen reports device activation only on the first start of a day (job 1). */
@RunWith(RobolectricTestRunner::class)
class DailyStartCheckerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun onlyTheFirstCallOfADayCountsAndTheTwoFlagsAreApart() {
        assertTrue(DailyStartChecker.isFirstStartOfTheDay(context))
        assertFalse(DailyStartChecker.isFirstStartOfTheDay(context))
        assertTrue(DailyStartChecker.isFirstStartOfTheDayWithSe(context))
        assertFalse(DailyStartChecker.isFirstStartOfTheDayWithSe(context))
    }

    @Test
    fun aDayStoredEarlierCountsAsANewDay() {
        // commit() writes synchronously, so the stored day 0 is in place before the check reads
        // it.
        context.getSharedPreferences("AppStartPrefs", Context.MODE_PRIVATE).edit().putInt("last_day", 0).commit()
        assertTrue(DailyStartChecker.isFirstStartOfTheDay(context))
    }
}
