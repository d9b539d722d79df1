package com.valrorel.mxy.ui.activity.chatpopularity

import com.valrorel.mxy.AppStart
import com.valrorel.mxy.Home14Start
import com.valrorel.mxy.Home14Start.tap
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.ui.fragment.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatPopularityActivityTest {
    @After fun tearDown() = AppStart.stop()

    private fun openFromHome(): ChatPopularityActivity {
        val main = Home14Start.signedInMain()
        tap(Home14Start.fragment<HomeFragment>(main).mBinding.wvHomeWave)
        val page = AppStart.next() as ChatPopularityActivity
        assertTrue(AppStart.waitFor { page.mViewModel.hotnessDescribe.value != null })
        return page
    }

    private fun hotness(field: String) =
        Home14Start.server("GET", "api/facades/account").asJsonObject["data"].asJsonObject[field].asInt

    /** Job 14: the slider's value is saved as hotness_love of the love keyboard, and the page closes. */
    @Test
    fun sliderSavesHotnessLoveToTheAccount() {
        val page = openFromHome()
        page.mBinding.rulerView.setCurrentValue(80f)
        AppStart.idle()
        assertEquals("热烈", page.mBinding.tvChatPopularityTitle.text.toString())
        tap(page.mBinding.stvHomeExperienceMxyKeyboard)
        assertTrue(AppStart.waitFor { page.isFinishing })
        assertEquals(80, hotness("hotness_love"))
        assertEquals(30, hotness("hotness_work"))
        assertEquals(80, UserCache.accountBean?.hotnessLove)
    }

    /** A value off the 5-step grid is refused before anything is sent. */
    @Test
    fun valueOffTheFiveStepGridIsRefused() {
        val page = openFromHome()
        page.mBinding.rulerView.setCurrentValue(47f)
        AppStart.idle()
        if (page.mBinding.rulerView.getCurrentValue().toInt() % 5 == 0) error("the ruler rounds to 5: ${page.mBinding.rulerView.getCurrentValue()}")
        tap(page.mBinding.stvHomeExperienceMxyKeyboard)
        assertEquals("热度需要是5的倍数，请重新选择", Home14Start.toast())
        assertFalse(page.isFinishing)
        assertEquals(30, hotness("hotness_love"))
    }
}
