package com.valrorel.mxy.ui.activity.exclusivelabel

import com.valrorel.mxy.AppStart
import com.valrorel.mxy.Home14Start
import com.valrorel.mxy.Home14Start.tap
import com.valrorel.mxy.Home14Start.tapRow
import com.valrorel.mxy.R
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.valrorel.mxy.ui.fragment.chattag.ChatTagFragment
import com.valrorel.mxy.ui.fragment.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExclusiveLabelActivityTest {
    @After fun tearDown() = AppStart.stop()

    /** Job 13: the wizard (scene, relationship, traits, name) generates a label on the stand-in; without VIP adding it to the keyboard leads to the VIP page. */
    @Test
    fun wizardGeneratesALabelAndAddingItNeedsVip() {
        val main = Home14Start.signedInMain()
        tap(Home14Start.fragment<HomeFragment>(main).mBinding.clHomeMenuChatTag)
        tap(Home14Start.fragment<ChatTagFragment>(main).mBinding.ivMenuExclusiveLabel)
        val start = AppStart.next() as ExclusiveLabelActivity
        tap(start.mBinding.tvStartGenerate)

        val scene = AppStart.next() as ExclusiveLabelCreateActivity
        assertTrue(AppStart.waitFor { (scene.mBinding.rcTagList.adapter?.itemCount ?: 0) > 0 })
        tapRow(scene.mBinding.rcTagList, 0)
        val relation = AppStart.next() as ExclusiveLabelRelationshipActivity
        assertTrue(AppStart.waitFor { (relation.mBinding.rcTagList.adapter?.itemCount ?: 0) > 0 })
        tapRow(relation.mBinding.rcTagList, 0)
        tap(relation.mBinding.tvNext)
        val traits = AppStart.next() as ExclusiveLabelTraitsActivity
        assertTrue(AppStart.waitFor { (traits.mBinding.rvRecommendTraits.adapter?.itemCount ?: 0) > 0 })
        tapRow(traits.mBinding.rvRecommendTraits, 0)
        tap(traits.mBinding.tvNext)
        val name = AppStart.next() as ExclusiveLabelNameActivity
        name.mBinding.etInput.setText("小甜")
        tap(name.mBinding.tvSave)
        AppStart.next() as ExclusiveLabelGenerateActivity

        var detail: ExclusiveLabelDetailActivity? = null
        assertTrue(AppStart.waitFor(20_000) { (AppStart.next() as? ExclusiveLabelDetailActivity)?.also { detail = it } != null })
        val labels = Home14Start.server("GET", "api/facades/open/tone/custom?type=1&status=0&page=1&page_size=20").asJsonObject["data"].asJsonObject["data"].asJsonArray
        assertEquals("小甜", labels.single().asJsonObject["name"].asString)

        tap(detail!!.mBinding.tvAddKeyboard)
        AppStart.click(R.id.tv_confirm)
        assertTrue(AppStart.waitFor { AppStart.next() is VipPowerActivity })
        assertEquals(listOf("幽默", "高情商", "暖心"), Home14Start.myTagTitles("1"))
    }
}
