package com.valrorel.mxy.ui.fragment.chattag

import androidx.recyclerview.widget.ConcatAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.Home14Start
import com.valrorel.mxy.Home14Start.tap
import com.valrorel.mxy.R
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.valrorel.mxy.ui.fragment.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatTagFragmentTest {
    @After fun tearDown() = AppStart.stop()

    /** Job 11: the love categories and their tones from the stand-in; a tone is added; a VIP tone sends a user without VIP to the VIP page. */
    @Test
    fun categoriesAndTonesLoadAToneIsAddedAndAVipToneIsGated() {
        val main = Home14Start.signedInMain()
        tap(Home14Start.fragment<HomeFragment>(main).mBinding.clHomeMenuChatTag)
        AppStart.idle(1000)
        val love = main.supportFragmentManager.fragments.first { it is ChatTagFragment }.childFragmentManager.fragments
            .filterIsInstance<ChatTagChildrenFragment>().first { it.arguments?.getString("keyboardType") == "1" }
        val tabs = love.mBinding.chatTagTabLayout
        assertTrue(AppStart.waitFor { tabs.tabCount == 2 })
        @Suppress("UNCHECKED_CAST")
        val tones = (love.mBinding.rvChatTag.adapter as ConcatAdapter).adapters[0] as BaseQuickAdapter<ToneTageBean, *>
        assertTrue(AppStart.waitFor { tones.items.map { it.title } == listOf("幽默", "高情商", "暖心") })
        assertTrue(tones.items.all { it.added == true })

        tabs.getTabAt(1)!!.select()
        assertTrue(AppStart.waitFor { tones.items.map { it.title }.containsAll(listOf("温柔", "撩人")) })
        fun add(title: String) {
            val rv = love.mBinding.rvChatTag
            rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST))
            rv.layout(0, 0, 1080, rv.measuredHeight)
            tap(rv.findViewHolderForAdapterPosition(tones.items.indexOfFirst { it.title == title })!!.itemView.findViewById<android.view.View>(R.id.iv_chat_tag_add)!!)
        }
        add("温柔")
        assertTrue(AppStart.waitFor { Home14Start.myTagTitles("1") == listOf("幽默", "高情商", "暖心", "温柔") })
        assertTrue(AppStart.waitFor { tones.items.first { it.title == "温柔" }.added == true })

        add("撩人")
        assertEquals(VipPowerActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        AppStart.idle(1000)
        assertEquals(listOf("幽默", "高情商", "暖心", "温柔"), Home14Start.myTagTitles("1"))
    }
}
