package com.valrorel.mxy.ui.activity.setting

import android.provider.Settings
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.Home14Start
import com.valrorel.mxy.Home14Start.tap
import com.valrorel.mxy.Home14Start.tapRow
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.ui.activity.guide.user.GuideUserSexActivity
import com.valrorel.mxy.ui.fragment.mine.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeyBoardBaseSettingActivityTest {
    @After fun tearDown() = AppStart.stop()

    /** Job 16: a skin chosen is kept for the love keyboard and shown back; vibration strength kept; the ball asks for the overlay permission; gender opens its editor. */
    @Test
    fun skinVibrationFloatBallAndGender() {
        val main = Home14Start.signedInMain()
        main.setCurrentItem(2, false); AppStart.idle(600)
        tap(Home14Start.fragment<MineFragment>(main).mBinding.clKetboard)
        val settings = AppStart.next() as KeyBoardBaseSettingActivity

        tap(settings.mBinding.clDefaultSkin)
        val skins = AppStart.next() as SetSkinActivity
        assertTrue(AppStart.waitFor { (skins.mBinding.rvList.adapter?.itemCount ?: 0) > 1 })
        tapRow(skins.mBinding.rvList, 1)
        val chosen = UserCache.skinBean!!
        assertTrue(SpUtils.getString("user_love_skin", "")!!.contains("\"id\":${chosen.id}"))
        skins.finish()
        assertTrue(AppStart.waitFor { settings.mBinding.tvKbSkin.text.toString() == chosen.name })

        tap(settings.mBinding.tvLevel3)
        assertEquals(50L, SpUtils.getLong("amplitude", 0))

        tap(settings.mBinding.clXf)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(settings).nextStartedActivity?.action ?: shadowOf(AppStart.app).nextStartedActivity?.action)

        tap(settings.mBinding.clSex)
        assertTrue(AppStart.next() is GuideUserSexActivity)
    }
}
