/*
 * Lets the user pick a birth date on three linked wheels (year, month, day) and shows the
 * resulting age and star sign as the selection changes. Every selection writes into the shared
 * defaultDateEntity, and setAge and setStarSign read only from it. A saved "is_finish_GUIDE" flag
 * picks the mode: editing an existing profile, where the date is sent through
 * GuideViewModel.editUser, or the new-user guide, where the date is stored on the GuideConfigBean
 * passed in the intent and handed to the next guide screen. setTime must run after toYear, toMonth
 * and toDay are read from the calendar, because it builds the selectable range from them.
 */
package com.valrorel.mxy.ui.activity.guide.user

import android.os.Build
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityGuideUserBirthBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.GuideConfigBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.entity.request.UpdateUserBody
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.ui.activity.guide.GuideViewModel
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import org.threeten.bp.LocalDate
import org.threeten.bp.Period
import org.threeten.bp.YearMonth

@AndroidEntryPoint
class GuideUserBirthActivity: Hilt_GuideUserBirthActivity<ActivityGuideUserBirthBinding, GuideViewModel>() {

    override val mViewModel: GuideViewModel by viewModels()

    /**
     * Hold -1 until initView reads today's date from Calendar. The month is stored 1-based.
     */
    private var toYear = -1
    private var toMonth = -1
    private var toDay = -1
    private var startDateEntity = DateEntity()
    private var endDateEntity = DateEntity()
    private var defaultDateEntity = DateEntity()
    private var isEdit = false
    private var guideConfig: GuideConfigBean? = null
    override fun ActivityGuideUserBirthBinding.initView() = initView(this)
    @JvmName("initViewOf") fun initView(binding: ActivityGuideUserBirthBinding) {
        binding.toLogin.clickDelay {
            goTo(LoginActivity::class.java)
            overridePendingTransition(R.anim.slide_bottom_in ,R.anim.silde_bottom_out)
        }
        val calendar = Calendar.getInstance()
        toYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January comes back as 0 and is stored as 1.
        toMonth = calendar.get(Calendar.MONTH) + 1
        toDay = calendar.get(Calendar.DAY_OF_MONTH)
        val isFinishGuide = SpUtils.getBoolean("is_finish_GUIDE", false)!!
        // Edit mode shows the back icon and btNext2 and hides the guide-only views. setTime then
        // loads the saved birthday instead of a default.
        if (isFinishGuide) {
            binding.backIv.visible()
            binding.title.text = "选择出生日期"
            binding.clProgress.gone()
            binding.btNext.gone()
            binding.btNext2.visible()
            binding.toLogin.gone()
            binding.tip.invisible()
            setTime()
        } else {
            sendEvent("mi_newUser_age_page")
            setTime()
            // On API 33 and above, the typed getParcelableExtra overload is used. Older versions
            // fall back to the untyped one.
            guideConfig = if (Build.VERSION.SDK_INT  >= 33) {
                intent.getParcelableExtra("config", GuideConfigBean::class.java)
            } else {
                intent.getParcelableExtra("config")
            }
            // Both settings are parsed with toInt, defaulting to "1". A non-numeric setting would
            // throw here.
            val position = AppSettingHelper.getAppSettingByKey("guide_skip_tag_android","1").toInt()
            val age = AppSettingHelper.getAppSettingByKey("guide_skip_birthday_android","1").toInt()
            // The progress is shown only when GuideKeyboardTypeActivity is not in the back stack;
            // btNext is wired either way.
            if (!ActivityUtils.isActivityExistsInStack(GuideKeyboardTypeActivity::class.java)){
                // The step total depends on the sum of the two settings. For example, position 1
                // plus age 0 gives 1, which shows "2/2" and 100 percent progress. Any other sum
                // shows "2/3" and 66 percent.
                binding.tv.setText("2/"+(if(age+position==1)2 else 3))
                binding.progressbar.setProgress(if(age+position==1)100 else 66)
            }
            binding.btNext.clickDelay {
                val year = if (birthdayIn(toYear).isBefore(LocalDate.of(toYear, toMonth, toDay))) {
                    defaultDateEntity.year + 0
                } else {
                    defaultDateEntity.year + 0
                }
                // The date is joined without zero padding, so the 7th of March becomes "year-3-7".
                // The `!!` throws if the intent carried no "config" extra.
                guideConfig!!.birth =  "$year" + "-" + defaultDateEntity.month + "-" + defaultDateEntity.day
                // A position setting of 1 sends the config to CreatKeyBoradActivity. Any other
                // value sends it to GuideSelectTagActivity.
                if (position==1){
                    goToWithExtras(CreatKeyBoradActivity::class.java, "config" to guideConfig)
                }else{
                    goToWithExtras(GuideSelectTagActivity::class.java, "config" to guideConfig)
                }
            }
        }
        // Reports the close event before finishing, so it is sent even though the screen is about
        // to go away.
        binding.backIv.clickDelay {
            sendCloseEvent()
            finish()
        }
        binding.dataCalendar.yearWheelView.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrolled(view: WheelView?, offset: Int) {

            }

            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
            }

            override fun onWheelLoopFinished(view: WheelView?) {
            }

            // Changing the year calls changeDay so the day wheel matches the month's length in
            // that year, for example February in a leap year. The star sign depends only on month
            // and day, so it is not recomputed here.
            override fun onWheelSelected(view: WheelView, position: Int) {
                isEdit=true
                defaultDateEntity.year =  view.data[position].toString().toInt()
                binding.dataCalendar.changeDay(defaultDateEntity.year, defaultDateEntity.month)
                setAge()
            }
        })
        binding.dataCalendar.monthWheelView.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrolled(view: WheelView?, offset: Int) {

            }

            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
            }

            override fun onWheelLoopFinished(view: WheelView?) {
            }

            // A month change also refreshes the day wheel through changeDay, because the valid day
            // count differs between months.
            override fun onWheelSelected(view: WheelView, position: Int) {
                isEdit=true
                defaultDateEntity.month =  view.data[position].toString().toInt()
                binding.dataCalendar.changeDay(defaultDateEntity.year, defaultDateEntity.month)
                setStarSign()
                setAge()
            }

        })
        binding.dataCalendar.dayWheelView.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrolled(view: WheelView?, offset: Int) {
            }

            override fun onWheelScrollStateChanged(view: WheelView?, state: Int) {
            }

            override fun onWheelLoopFinished(view: WheelView?) {
            }

            override fun onWheelSelected(view: WheelView, position: Int) {
                isEdit =true
                defaultDateEntity.day = view.data[position].toString().toInt()
                setStarSign()
                setAge()
            }

        })
        // update starts the request and returns at once, so the screen finishes without waiting
        // for the result.
        binding.btNext2.clickDelay {

            update()
            finish()
        }
    }

    private fun sendCloseEvent() {
        sendEvent("mi_newUser_back_click",ExtraParams(null,"3"))
    }

    /**
     * Any post on the "is_finish_GUIDE" channel closes this screen, whatever value it carries.
     */
    override fun initObserve() {
        LiveEventBus.get<Any>("is_finish_GUIDE").observe(this) {
            finish()
        }
    }

    override fun initRequestData() {
    }

    private fun getDaysInMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * The range runs from 99 years before today to 18 years before today, on today's month and
     * day. The default is either the saved birthday or exactly 20 years ago.
     */
    private fun setTime() {
        startDateEntity.year = toYear - 99
        startDateEntity.month = toMonth
        startDateEntity.day = toDay
        endDateEntity.year = toYear - 18
        endDateEntity.month = toMonth
        endDateEntity.day = toDay
        val isFinishGuide = SpUtils.getBoolean("is_finish_GUIDE", false)!!
        if (isFinishGuide) {
            // The saved birthday is split on "-" and read as year, month and day in that order.
            // The code expects a logged-in account with a birthday in that shape.
            val splitDate = UserCache.accountBean?.birthday!!.split("-")
            defaultDateEntity.year = splitDate[0].toInt()
            defaultDateEntity.month = splitDate[1].toInt()
            defaultDateEntity.day = splitDate[2].toInt()
        } else {
            defaultDateEntity.year = toYear - 20
            defaultDateEntity.month = toMonth
            defaultDateEntity.day = toDay
        }
        // Age and star sign are computed right after the range is set, so both labels match the
        // default date before any wheel moves.
        mBinding.dataCalendar.setRange1(startDateEntity, endDateEntity, defaultDateEntity)
        setAge()
        setStarSign()
    }

    /**
     * A month outside 1..12 shows a toast and leaves the age label unchanged. An out-of-range day
     * is clamped instead: day 31 in February of a non-leap year becomes 28.
     */
    private fun setAge() {
        val year = defaultDateEntity.year
        val month = defaultDateEntity.month
        var day = defaultDateEntity.day
        if (month !in 1..12) {
            "请选择正确的月份".toast()
            return;
        }
        val daysInMonth = YearMonth.of(year, month).lengthOfMonth()
        if (day > daysInMonth) {
            day = daysInMonth
        } else if (day < 1) {
            day = 1
        }
        val birthday = LocalDate.of(year, month, day)
        // Period.between counts whole years and the label adds one. For example, if the birthday
        // is the 15th and today is the 14th of the same month 24 years later, the period is 23
        // years and the label shows 24.
        val period = Period.between(birthday, LocalDate.now())
        val age = period.years
        mBinding.tvAge.text = "${age + 1}岁"
    }

    /** The chosen birthday in [year]; 29 February falls on the 28th outside leap years. */
    private fun birthdayIn(year: Int) = YearMonth.of(year, defaultDateEntity.month)
        .run { atDay(minOf(defaultDateEntity.day, lengthOfMonth())) }

    /**
     * The body carries only the birth string, built without zero padding as in the guide flow.
     */
    private fun update() {
        val year = if (birthdayIn(toYear).isBefore(LocalDate.of(toYear, toMonth, toDay))) {
            defaultDateEntity.year + 0
        } else {
            defaultDateEntity.year + 0
        }
        val updateUserBody = UpdateUserBody(null,null,"$year" + "-" + defaultDateEntity.month + "-" + defaultDateEntity.day)
        launchAndCollect({
            mViewModel.editUser(updateUserBody)
        }){
            // On an empty-data result, the guide config is saved as JSON and listeners of
            // "update_keyboard" are notified. guideConfig is only read in guide mode, so in edit
            // mode the save is skipped.
            setOnDataEmpty {
                guideConfig?.let { SpUtils.put("guide_config",Gson().toJson(it)) }
                LiveEventBus.get<Boolean>("update_keyboard").post(true)
            }
        }
        // The click event is reported when the request starts, not when it completes.
        sendEvent("mi_my_keyBoardUseSave_click",ExtraParams(userTag = "年龄"))
    }

    /**
     * Each month maps to one of two labels, chosen by a cutoff day. For example, March 21 gets the
     * first label and March 20 gets the second. Month 12, and any value not listed, falls to the
     * else branch.
     */
    private fun setStarSign() {
        mBinding.tvStarSign.text = when (defaultDateEntity.month) {
            1 -> {
                if ((defaultDateEntity.day >= 20)) "水瓶座" else "摩羯座"
            }
            2 -> {
                if ((defaultDateEntity.day >= 19)) "双鱼座" else "水瓶座"
            }
            3 -> {
                if ((defaultDateEntity.day >= 21)) "白羊座" else "双鱼座"
            }
            4 -> {
                if ((defaultDateEntity.day >= 20)) "金牛座" else "白羊座"
            }
            5 -> {
                if ((defaultDateEntity.day >= 21)) "双子座" else "金牛座"
            }
            6 -> {
                if ((defaultDateEntity.day >= 22)) "巨蟹座" else "双子座"
            }
            7 -> {
                if ((defaultDateEntity.day >= 23)) "狮子座" else "巨蟹座"
            }
            8 -> {
                if ((defaultDateEntity.day >= 23)) "处女座" else "狮子座"
            }
            9 -> {
                if ((defaultDateEntity.day >= 23)) "天秤座" else "处女座"
            }
            10 -> {
                if ((defaultDateEntity.day >= 24)) "天蝎座" else "天秤座"
            }
            11 -> {
                if ((defaultDateEntity.day >= 23)) "射手座" else "天蝎座"
            }

            else -> {
                if (defaultDateEntity.day >= 22) "摩羯座" else "射手座"
            }
        }
    }

    /**
     * Hides the login link after returning from LoginActivity with a signed-in user.
     */
    override fun onResume() {
        super.onResume()
        if (UserCache.isLogin())mBinding.toLogin.gone()
    }

    /**
     * Forwards the event name and optional parameters to EventReporter.
     */
    private fun sendEvent(eventName:String,extParam: ExtraParams? = null){
        EventReporter.reportEvent(eventName,extParam)
    }
}
