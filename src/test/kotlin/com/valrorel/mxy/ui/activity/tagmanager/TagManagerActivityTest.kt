package com.valrorel.mxy.ui.activity.tagmanager

import androidx.recyclerview.widget.ConcatAdapter
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.Home14Start
import com.valrorel.mxy.Home14Start.tap
import com.valrorel.mxy.Home14Start.tapRow
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.fragment.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TagManagerActivityTest {
    @After fun tearDown() = AppStart.stop()

    /** Home is shown again (tab switch) so it reloads my tags, then "tag settings" opens the manager. */
    private fun openManager(main: MainActivity): TagManagerActivity {
        main.setCurrentItem(0, false); AppStart.idle(600)
        main.setCurrentItem(1, false); AppStart.idle(1500)
        tap(Home14Start.fragment<HomeFragment>(main).mBinding.tvHomeTagSetting)
        return AppStart.next() as TagManagerActivity
    }

    private fun myTagIds(): List<Int> = Home14Start.server("GET", "api/facades/open/tags/mine?type=1&loads=tone")
        .asJsonObject["data"].asJsonArray.map { it.asJsonObject["id"].asInt }

    /** Job 12: delete one tag, move another to the front, save; the account keeps that list. */
    @Test
    fun deleteAndReorderAreSaved() {
        val main = Home14Start.signedInMain()
        Home14Start.server("POST", "api/facades/open/tags", """{"tone_id":43}""")
        assertEquals(listOf("幽默", "高情商", "暖心", "温柔"), Home14Start.myTagTitles("1"))
        val page = openManager(main)
        val rv = page.mBinding.rcTagToneList
        assertTrue(AppStart.waitFor { rv.adapter!!.itemCount == 5 })   // four tags and the "add" tile
        tapRow(rv, 0)
        val tags = (rv.adapter as ConcatAdapter).adapters[0]
        assertEquals(3, tags.itemCount)
        tapRow(rv, 0)   // at the minimum (min_tag_num 3) a tag can't be deleted
        assertEquals("至少保留3个标签", Home14Start.toast())
        (tags as DragAndSwipeDataCallback).dataMove(2, 0)   // what a drag of the third tag to the front does
        tap(page.mBinding.tvSave)
        assertTrue(AppStart.waitFor { Home14Start.myTagTitles("1") == listOf("温柔", "高情商", "暖心") })
    }

    /** With fewer tags than min_tag_num, saving is refused and nothing is sent. */
    @Test
    fun savingFewerThanTheMinimumIsRefused() {
        val main = Home14Start.signedInMain()
        val ids = myTagIds()
        Home14Start.server("PUT", "api/facades/open/tags/edit", """{"type":"1","left":["${ids[0]}","${ids[1]}"],"deleted":["${ids[2]}"]}""")
        assertEquals(listOf("幽默", "高情商"), Home14Start.myTagTitles("1"))
        val page = openManager(main)
        assertTrue(AppStart.waitFor { page.mBinding.rcTagToneList.adapter!!.itemCount == 3 })
        (page.mBinding.rcTagToneList.adapter as ConcatAdapter).adapters[0].let { (it as DragAndSwipeDataCallback).dataMove(1, 0) }
        tap(page.mBinding.tvSave)
        assertEquals("至少保留3个标签", Home14Start.toast())
        AppStart.idle(1000)
        assertEquals(listOf("幽默", "高情商"), Home14Start.myTagTitles("1"))
    }
}
