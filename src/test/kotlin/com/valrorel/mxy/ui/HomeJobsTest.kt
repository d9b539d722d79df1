package com.valrorel.mxy.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import com.drasalio.android.base.utils.SpUtils
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.valrorel.mxy.AccountSteps
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityActivity
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelActivity
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelCreateActivity
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelDetailActivity
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelGenerateActivity
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelNameActivity
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelRelationshipActivity
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelTraitsActivity
import com.valrorel.mxy.ui.activity.guide.user.GuideUserBirthActivity
import com.valrorel.mxy.ui.activity.guide.user.GuideUserSexActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.message.SystemMessageActivity
import com.valrorel.mxy.ui.activity.setting.AboutUsActivity
import com.valrorel.mxy.ui.activity.setting.ComplaintsAndReportingActivityActivity
import com.valrorel.mxy.ui.activity.setting.KeyBoardBaseSettingActivity
import com.valrorel.mxy.ui.activity.setting.SetSkinActivity
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerActivity
import com.valrorel.mxy.ui.activity.tagmanager.tagcollect.TagCollectActivity
import com.valrorel.mxy.ui.activity.vip.ValentineDayVipActivity
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import com.valrorel.mxy.ui.fragment.chattag.ChatTagChildrenFragment
import com.valrorel.mxy.ui.fragment.chattag.ChatTagFragment
import com.valrorel.mxy.ui.fragment.home.HomeFragment
import com.valrorel.mxy.ui.fragment.mine.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 10-16: home, chat tags, tag manager, custom labels, hotness, mine, keyboard preferences. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @After fun tearDown() = AppStart.stop()

    /** Job 10: my tags previewed, the work mode saved to the account, the wave and the VIP entrance open their pages. */
    @Test
    fun homePreviewsMyTagsSavesTheModeAndOpensHotnessAndVip() {
        val main = signedInMain()
        val home = fragment<HomeFragment>(main)
        val tags = home.mBinding.rcHomeTagToneList
        assertTrue(AppStart.waitFor { tags.allToneTagList?.map { it.title } == myTagTitles("1") })

        tap(home.mBinding.llHomeSwitchMode)
        AppStart.click(R.id.ll_switch_mode_workplace)
        AppStart.click(R.id.stv_preserve)
        assertTrue(AppStart.waitFor { account()["default_keyboard_type"].asString == "2" })
        assertTrue(AppStart.waitFor { tags.allToneTagList?.map { it.title } == myTagTitles("2") })
        assertEquals(main.getString(R.string.mode_workplace), home.mBinding.tvHomeChooseMode.text.toString())

        tap(home.mBinding.wvHomeWave)
        assertEquals(ChatPopularityActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        tap(home.mBinding.ivHomeVip)
        assertEquals(VipPowerActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    /** Job 10: the unpaid-order banner counts down from under ten minutes and stays closed for that order; the ad opens its activity's VIP page. */
    @Test
    fun unpaidOrderBannerCountsDownAndClosesAndTheAdOpensItsPage() {
        val main = signedInMain()
        val home = fragment<HomeFragment>(main)
        server("POST", "api/facades/vip/packages/2/orders", """{"pay_gateway":"0"}""")
        LiveEventBus.get<Boolean>("getIncompleteOrder").post(true)
        assertTrue(AppStart.waitFor { home.mBinding.reIncompleteOrder.visibility == View.VISIBLE })
        AppStart.idle(1500)
        val left = Regex("(\\d+)s").find(home.mBinding.tvOrderIncompleteDesc.text)!!.groupValues[1].toInt()
        assertTrue("countdown $left", left in 500..599)

        tap(home.mBinding.ivClose)
        assertEquals(View.GONE, home.mBinding.reIncompleteOrder.visibility)
        LiveEventBus.get<Boolean>("getIncompleteOrder").post(true)
        AppStart.idle(1500)
        assertEquals(View.GONE, home.mBinding.reIncompleteOrder.visibility)

        assertTrue(AppStart.waitFor { home.mBinding.flVipAdvContainer.visibility == View.VISIBLE })
        tap(home.mBinding.flVipAdvContainer)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ValentineDayVipActivity::class.java.name, started.component?.className)
        assertEquals("1", started.extras!!.get("id").toString())
    }

    /** Job 11: the love categories and their tones from the stand-in; a tone is added; a VIP tone sends a user without VIP to the VIP page; a tag is suggested. */
    @Test
    fun chatTagsLoadAToneIsAddedAndAVipToneIsGated() {
        val main = signedInMain()
        tap(fragment<HomeFragment>(main).mBinding.clHomeMenuChatTag)
        AppStart.idle(1000)
        val love = fragment<ChatTagFragment>(main).childFragmentManager.fragments
            .filterIsInstance<ChatTagChildrenFragment>().first { it.arguments?.getString("keyboardType") == "1" }
        val tabs = love.mBinding.chatTagTabLayout
        assertTrue(AppStart.waitFor { tabs.tabCount == 2 })
        @Suppress("UNCHECKED_CAST")
        val tones = (love.mBinding.rvChatTag.adapter as ConcatAdapter).adapters[0] as BaseQuickAdapter<ToneTageBean, *>
        assertTrue(AppStart.waitFor { tones.items.map { it.title } == listOf("幽默", "高情商", "暖心") })
        assertTrue(tones.items.all { it.added == true })

        tabs.getTabAt(1)!!.select()
        assertTrue(AppStart.waitFor { tones.items.map { it.title }.containsAll(listOf("温柔", "撩人")) })
        fun add(title: String) = tap(row(love.mBinding.rvChatTag, tones.items.indexOfFirst { it.title == title }).findViewById<View>(R.id.iv_chat_tag_add)!!)
        add("温柔")
        assertTrue(AppStart.waitFor { myTagTitles("1") == listOf("幽默", "高情商", "暖心", "温柔") })
        assertTrue(AppStart.waitFor { tones.items.first { it.title == "温柔" }.added == true })

        add("撩人")
        assertEquals(VipPowerActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        AppStart.idle(1000)
        assertEquals(listOf("幽默", "高情商", "暖心", "温柔"), myTagTitles("1"))

        tap(fragment<ChatTagFragment>(main).mBinding.tvTagCollecte)   // suggesting a tag
        val suggest = AppStart.next() as TagCollectActivity
        suggest.mBinding.etTagName.setText("冷酷")
        tap(suggest.mBinding.btSubmit)
        assertTrue(AppStart.waitFor { suggest.isFinishing })
        assertEquals("提交成功", toast())
    }

    /** Job 12: delete one tag (not below min_tag_num), move another to the front, save; the account keeps that list. */
    @Test
    fun tagManagerDeletesReordersAndSaves() {
        val main = signedInMain()
        server("POST", "api/facades/open/tags", """{"tone_id":43}""")
        assertEquals(listOf("幽默", "高情商", "暖心", "温柔"), myTagTitles("1"))
        val page = openTagManager(main)
        val rv = page.mBinding.rcTagToneList
        assertTrue(AppStart.waitFor { rv.adapter!!.itemCount == 5 })   // four tags and the "add" tile
        tap(row(rv, 0))
        val tags = (rv.adapter as ConcatAdapter).adapters[0]
        assertEquals(3, tags.itemCount)
        tap(row(rv, 0))   // at the minimum (min_tag_num 3) a tag can't be deleted
        assertEquals("至少保留3个标签", toast())
        (tags as DragAndSwipeDataCallback).dataMove(2, 0)   // what a drag of the third tag to the front does
        tap(page.mBinding.tvSave)
        assertTrue(AppStart.waitFor { myTagTitles("1") == listOf("温柔", "高情商", "暖心") })
    }

    /** Job 12: a user who chose one tag in the guide has fewer than min_tag_num: saving is refused and nothing is sent. */
    @Test
    fun tagManagerRefusesSavingFewerThanTheMinimum() {
        guideThenSignIn()
        val before = myTagTitles("1") to myTagTitles("2")
        assertEquals(1, before.first.size + before.second.size)
        val page = openTagManager(main())
        tap(page.mBinding.tvSave)
        assertEquals("至少保留3个标签", toast())
        AppStart.idle(1000)
        assertEquals(before, myTagTitles("1") to myTagTitles("2"))
    }

    /** Job 13: the wizard (scene, relationship, traits, name) generates a label on the stand-in; without VIP adding it to the keyboard leads to the VIP page. */
    @Test
    fun customLabelWizardGeneratesALabelAndAddingItNeedsVip() {
        val name = labelWizardToName()
        // with the name empty 保存 is plainly disabled; once a name is typed it looks enabled
        val save = name.mBinding.tvSave
        val enabled = Color.parseColor("#7D6FF6")
        assertFalse(save.isEnabled)
        assertNotEquals(enabled, (save.background.current as GradientDrawable).color!!.defaultColor)
        assertNotEquals(Color.WHITE, save.currentTextColor)
        name.mBinding.etInput.setText("小甜")
        assertEquals(enabled, (save.background.current as GradientDrawable).color!!.defaultColor)
        assertEquals(Color.WHITE, save.currentTextColor)
        tap(name.mBinding.tvSave)
        AppStart.next() as ExclusiveLabelGenerateActivity

        var detail: ExclusiveLabelDetailActivity? = null
        assertTrue(AppStart.waitFor(20_000) { (AppStart.next() as? ExclusiveLabelDetailActivity)?.also { detail = it } != null })
        val labels = server("GET", "api/facades/open/tone/custom?type=1&status=0&page=1&page_size=20").asJsonObject["data"].asJsonObject["data"].asJsonArray
        assertEquals("小甜", labels.single().asJsonObject["name"].asString)

        tap(detail!!.mBinding.tvAddKeyboard)
        AppStart.click(R.id.tv_confirm)
        assertTrue(AppStart.waitFor { AppStart.next() is VipPowerActivity })
        assertEquals(listOf("幽默", "高情商", "暖心"), myTagTitles("1"))
    }

    /** Job 13's error path: a name the server refuses toasts its reason, opens no detail page and closes the wizard back to where it began. */
    @Test
    fun aRefusedLabelClosesTheWizardWithoutADetailPage() {
        val name = labelWizardToName()
        name.mBinding.etInput.setText("不许赌博")
        tap(name.mBinding.tvSave)
        AppStart.next()
        // a detail page would have been started before the wizard's pages were closed
        assertTrue(AppStart.waitFor(20_000) { AppStart.current is ExclusiveLabelActivity })
        assertEquals(null, AppStart.next())
        assertEquals("内容包含敏感词，请修改后再试", toast())
    }

    /** Job 13: chat tags' label entry, then the wizard's first scene, relationship and trait; 下一步 on the traits page waits for a trait. */
    private fun labelWizardToName(): ExclusiveLabelNameActivity {
        val main = signedInMain()
        tap(fragment<HomeFragment>(main).mBinding.clHomeMenuChatTag)
        tap(fragment<ChatTagFragment>(main).mBinding.ivMenuExclusiveLabel)
        tap((AppStart.next() as ExclusiveLabelActivity).mBinding.tvStartGenerate)
        val scene = AppStart.next() as ExclusiveLabelCreateActivity
        tap(row(scene.mBinding.rcTagList, 0))
        val relation = AppStart.next() as ExclusiveLabelRelationshipActivity
        tap(row(relation.mBinding.rcTagList, 0))
        tap(relation.mBinding.tvNext)
        val traits = AppStart.next() as ExclusiveLabelTraitsActivity
        assertFalse(traits.mBinding.tvNext.isEnabled)
        tap(row(traits.mBinding.rvRecommendTraits, 0))
        assertTrue(traits.mBinding.tvNext.isEnabled)
        tap(traits.mBinding.tvNext)
        return AppStart.next() as ExclusiveLabelNameActivity
    }

    /** Job 14: the wave opens the hotness page; the slider's value is saved as hotness_love and the page closes. */
    @Test
    fun hotnessSliderSavesHotnessLove() {
        val page = openHotness()
        page.mBinding.rulerView.setCurrentValue(80f)
        AppStart.idle()
        assertEquals("热烈", page.mBinding.tvChatPopularityTitle.text.toString())
        tap(page.mBinding.stvHomeExperienceMxyKeyboard)
        assertTrue(AppStart.waitFor { page.isFinishing })
        assertEquals(80, account()["hotness_love"].asInt)
        assertEquals(30, account()["hotness_work"].asInt)
        assertEquals(80, UserCache.accountBean?.hotnessLove)
    }

    /** Job 14: a value off the 5-step grid is refused before anything is sent. */
    @Test
    fun hotnessOffTheFiveStepGridIsRefused() {
        val page = openHotness()
        page.mBinding.rulerView.setCurrentValue(47f)
        AppStart.idle()
        tap(page.mBinding.stvHomeExperienceMxyKeyboard)
        assertEquals("热度需要是5的倍数，请重新选择", toast())
        assertFalse(page.isFinishing)
        assertEquals(30, account()["hotness_love"].asInt)
    }

    /** Job 15: from the Mine tab, the messages list, an agreement page of About, and a complaint posted. */
    @Test
    fun mineOpensMessagesAboutAndPostsAComplaint() {
        val mine = mine()
        tap(mine.mBinding.flSystemMessage)
        val messages = AppStart.next() as SystemMessageActivity
        assertTrue(AppStart.waitFor { (messages.mBinding.rvSystemMessage.adapter as ConcatAdapter).adapters[0].itemCount == 2 })
        messages.finish()

        tap(mine.mBinding.clAboutUs)
        val about = AppStart.next() as AboutUsActivity
        tap(about.mBinding.tvUserProtocol)
        val agreement = AppStart.next() as WebViewActivity
        assertEquals("http://docs.example/agreement/and/user", shadowOf(webView(agreement.mBinding.llLayout)).lastLoadedUrl)
        about.finish(); agreement.finish()

        tap(mine.mBinding.clComplaints)
        val complaint = AppStart.next() as ComplaintsAndReportingActivityActivity
        complaint.mBinding.contentEdit.setText("骗人")
        complaint.mBinding.etTel.setText("13800138000")
        tap(complaint.mBinding.submit)
        assertTrue(AppStart.waitFor { complaint.isFinishing })
        assertEquals("提交成功", toast())
    }

    /** Job 15: a complaint without text, or with a malformed phone number, is refused before it is sent; one whose image can't be read is not sent. */
    @Test
    fun complaintChecksTextThenPhone() {
        tap(mine().mBinding.clComplaints)
        val complaint = AppStart.next() as ComplaintsAndReportingActivityActivity
        tap(complaint.mBinding.submit)
        assertEquals("请输入具体问题", toast())
        complaint.mBinding.contentEdit.setText("骗人")
        complaint.mBinding.etTel.setText("12345")
        AppStart.waitOutRepeatTap()
        tap(complaint.mBinding.submit)
        assertEquals("手机号格式不正确", toast())
        assertFalse(complaint.isFinishing)

        // an image picked from the gallery that can't be read stops the upload, and the page stays
        shadowOf(AppStart.app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        tap(complaint.mBinding.addImage)
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(com.luck.picture.lib.entity.LocalMedia.generateLocalMedia("content://media/external/images/media/404", "image/jpeg")))
        complaint.mBinding.etTel.setText("13800138000")
        AppStart.waitOutRepeatTap()
        val crashes = mutableListOf<Throwable>() // what would stop the app on a phone
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        tap(complaint.mBinding.submit)
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
        assertFalse(complaint.isFinishing)
    }

    /** Job 16: gender edited and saved to the account; a skin chosen is kept and shown back; vibration strength kept; the ball asks for the overlay permission. */
    @Test
    fun keyboardPreferences() {
        guideThenSignIn()
        assertEquals(1, account()["gender"].asInt)
        val main = main()
        main.setCurrentItem(2, false); AppStart.idle(600)
        tap(fragment<MineFragment>(main).mBinding.clKetboard)
        val settings = AppStart.next() as KeyBoardBaseSettingActivity

        // the splash's account refresh marks the guide finished, which makes the sex page an editor
        check(AppStart.waitFor { SpUtils.getBoolean("is_finish_GUIDE", false) == true })
        tap(settings.mBinding.clSex)
        val sex = AppStart.next() as GuideUserSexActivity
        tap(sex.mBinding.clGirl)
        saveGender(sex, 0)

        tap(settings.mBinding.clDefaultSkin)
        val skins = AppStart.next() as SetSkinActivity
        tap(row(skins.mBinding.rvList, 1))
        val chosen = UserCache.skinBean!!
        assertTrue(SpUtils.getString("user_love_skin", "")!!.contains("\"id\":${chosen.id}"))
        skins.finish()
        assertTrue(AppStart.waitFor { settings.mBinding.tvKbSkin.text.toString() == chosen.name })

        tap(settings.mBinding.tvLevel3)
        assertEquals(50L, SpUtils.getLong("amplitude", 0))

        tap(settings.mBinding.clXf)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(AppStart.app).nextStartedActivity?.action)

        // the preferences opened again show the vibration level saved
        tap(settings.mBinding.backIv)
        tap(fragment<MineFragment>(main).mBinding.clKetboard)
        val reopened = AppStart.next() as KeyBoardBaseSettingActivity
        assertTrue(reopened.mBinding.tvLevel3.isSelected)
        assertEquals(50, reopened.mBinding.seekbar.progress)
    }

    /**
     * Job 16: an account signed in by SMS alone (no guide) shows its age, its gender editor opens on
     * 女 and saves 男, and the age editor opens on its birthday.
     */
    @Test
    fun smsOnlyAccountShowsAndEditsItsAgeAndGender() {
        val main = signedInMain()
        main.setCurrentItem(2, false); AppStart.idle(600)
        tap(fragment<MineFragment>(main).mBinding.clKetboard)
        val settings = AppStart.next() as KeyBoardBaseSettingActivity
        val age = account()["age_info"].asJsonObject
        assertEquals("${age["age"].asInt}岁  ${age["constellation"].asString}", settings.mBinding.tvAge.text.toString())
        check(AppStart.waitFor { SpUtils.getBoolean("is_finish_GUIDE", false) == true })
        tap(settings.mBinding.clSex)
        val sex = AppStart.next() as GuideUserSexActivity
        assertTrue(sex.mBinding.clGirl.isSelected)
        tap(sex.mBinding.clBoy)
        saveGender(sex, 1)
        tap(settings.mBinding.clAge)
        val birth = AppStart.next() as GuideUserBirthActivity
        assertEquals(age["constellation"].asString, birth.mBinding.tvStarSign.text.toString())
        assertTrue(birth.mBinding.tvAge.text.toString(), Regex("\\d+岁").matches(birth.mBinding.tvAge.text))
    }

    /**
     * Saves the gender chosen on [sex] and waits until the account holds [gender]. The page sends the
     * edit and finishes at once; a phone destroys it only once the page below is back, so the
     * request is let out before the looper runs on.
     */
    private fun saveGender(sex: GuideUserSexActivity, gender: Int) {
        AppStart.click(sex.mBinding.btNext2, idle = false)
        val end = System.currentTimeMillis() + 30_000
        while (account()["gender"].asInt != gender && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals(gender, account()["gender"].asInt)
        AppStart.idle(600)
    }

    // --- the way in: the app's launcher, the privacy popup, the app's own login ---

    private fun signedInMain(): MainActivity = AppStart.signedInMain().also { AppStart.idle(1000) }

    /** A new user answers the guide (boy preselected, the first tag chosen), then signs in. */
    private fun guideThenSignIn() {
        AppStart.launch()
        repeat(3) { AppStart.click(R.id.bt_next); AppStart.next() }   // keyboard type, sex, birthday
        AppStart.view<RecyclerView>(R.id.rv).let { tap(row(it, 0)) }
        AppStart.click(R.id.bt_next)
        AppStart.next()   // creating the keyboard keeps the answers for the login
        AppStart.signIn()
    }

    private fun main(): MainActivity = AppStart.main().also { AppStart.idle(1000) }

    private fun mine(): MineFragment {
        val main = signedInMain()
        main.setCurrentItem(2, false); AppStart.idle(600)
        return fragment(main)
    }

    private fun openHotness(): ChatPopularityActivity {
        tap(fragment<HomeFragment>(signedInMain()).mBinding.wvHomeWave)
        val page = AppStart.next() as ChatPopularityActivity
        assertTrue(AppStart.waitFor { page.mViewModel.hotnessDescribe.value != null })
        return page
    }

    /** Home is shown again (tab switch) so it reloads my tags, then "tag settings" opens the manager. */
    private fun openTagManager(main: MainActivity): TagManagerActivity {
        main.setCurrentItem(0, false); AppStart.idle(600)
        main.setCurrentItem(1, false); AppStart.idle(1500)
        tap(fragment<HomeFragment>(main).mBinding.tvHomeTagSetting)
        return AppStart.next() as TagManagerActivity
    }

    private inline fun <reified F> fragment(main: MainActivity): F = main.supportFragmentManager.fragments.first { it is F } as F

    private fun tap(v: View) {
        AppStart.click(v)
        AppStart.idle(600)
    }

    /** Row [pos] of [rv], once loaded, laid out as on a phone screen. */
    private fun row(rv: RecyclerView, pos: Int): View {
        check(AppStart.waitFor { (rv.adapter?.itemCount ?: 0) > pos }) { "row $pos never loaded" }
        return AppStart.laidOut(rv, 4000).findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun webView(v: View): android.webkit.WebView? = v as? android.webkit.WebView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** What the stand-in server holds, read as another client of the signed-in account would. */
    private fun server(method: String, path: String, json: String? = null): JsonObject =
        AccountSteps.server(method, path, AccountSteps.authorization(), json).second

    private fun account() = AccountSteps.account()

    /** The titles of the account's keyboard tags of [type], in their saved order. */
    private fun myTagTitles(type: String): List<String> =
        server("GET", "api/facades/open/tags/mine?type=$type&loads=tone").asJsonObject["data"].asJsonArray
            .map { it.asJsonObject["title"]?.takeIf { t -> !t.isJsonNull }?.asString ?: it.asJsonObject["tone"].asJsonObject["title"].asString }
}
