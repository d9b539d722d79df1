package com.valrorel.mxy.ui.fragment.mine

import android.webkit.WebView
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.Home14Start
import com.valrorel.mxy.Home14Start.tap
import com.valrorel.mxy.ui.activity.message.SystemMessageActivity
import com.valrorel.mxy.ui.activity.setting.AboutUsActivity
import com.valrorel.mxy.ui.activity.setting.ComplaintsAndReportingActivityActivity
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    @After fun tearDown() = AppStart.stop()

    /** Job 15: from the Mine tab, the messages list, an agreement page of About, and a complaint posted. */
    @Test
    fun mineOpensMessagesAboutAndPostsAComplaint() {
        val main = Home14Start.signedInMain()
        main.setCurrentItem(2, false); AppStart.idle(600)
        val mine = Home14Start.fragment<MineFragment>(main)

        tap(mine.mBinding.flSystemMessage)
        val messages = AppStart.next() as SystemMessageActivity
        assertTrue(AppStart.waitFor { messages.mBinding.rvSystemMessage.adapter?.itemCount == 2 })
        messages.finish()

        tap(mine.mBinding.clAboutUs)
        val about = AppStart.next() as AboutUsActivity
        tap(about.mBinding.tvUserProtocol)
        val agreement = AppStart.next() as WebViewActivity
        val web = agreement.mBinding.llLayout.getChildAt(0).let { it as? WebView ?: (it as android.view.ViewGroup).getChildAt(0) as WebView }
        assertEquals("http://docs.example/agreement/and/user", shadowOf(web).lastLoadedUrl)
        about.finish(); agreement.finish()

        tap(mine.mBinding.clComplaints)
        val complaint = AppStart.next() as ComplaintsAndReportingActivityActivity
        complaint.mBinding.contentEdit.setText("骗人")
        complaint.mBinding.etTel.setText("13800138000")
        tap(complaint.mBinding.submit)
        assertTrue(AppStart.waitFor { complaint.isFinishing })
        assertEquals("提交成功", Home14Start.toast())
    }

    /** A complaint without text, or with a malformed phone number, is refused before it is sent. */
    @Test
    fun complaintChecksTextThenPhone() {
        val main = Home14Start.signedInMain()
        main.setCurrentItem(2, false); AppStart.idle(600)
        tap(Home14Start.fragment<MineFragment>(main).mBinding.clComplaints)
        val complaint = AppStart.next() as ComplaintsAndReportingActivityActivity
        complaint.mBinding.etTel.setText("")
        tap(complaint.mBinding.submit)
        assertEquals("请输入具体问题", Home14Start.toast())
        complaint.mBinding.contentEdit.setText("骗人")
        complaint.mBinding.etTel.setText("12345")
        tap(complaint.mBinding.contentEdit); tap(complaint.mBinding.submit)
        assertEquals("手机号格式不正确", Home14Start.toast())
        assertFalse(complaint.isFinishing)
    }
}
