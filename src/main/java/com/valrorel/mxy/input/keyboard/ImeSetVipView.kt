/*
 * Builds a keyboard settings panel that inflates its layout once, wires a click handler on each
 * row, and then fills in account text, colours and icons from cached data. Taps either switch the
 * keyboard service's content view by an integer id, or hide the keyboard and start an activity,
 * and the tag and VIP rows first log which row was tapped through send. Account data from
 * UserCache.accountBean drives the tag counts and the VIP text. Skin data from UserCache.skinBean
 * drives row opacity, icons and text colour, with the dark or light variant chosen by
 * isDarkTheme(). upDateInfo and setView are public, so they can be called again to refresh from
 * the cache, and both rely on mViewBinding having been set in init.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import coil.load
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeSetVipBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.isDarkTheme
import com.valrorel.mxy.ktx.setColorWhitOpacity
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerActivity

class ImeSetVipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Assigned during init, before any outside caller can reach upDateInfo or setView. Reading it
     * earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ImeSetVipBinding

    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }


    private fun initView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) {
        // inflate with this as root attaches the layout's children to this view and returns it, so
        // bind finds the child views inside this panel.
        mViewBinding = ImeSetVipBinding.bind(
            inflate(
                context,
                R.layout.ime_set_vip,
                this
            )
        )
        // When iImeService is null, this tap and every other service call in the class silently do
        // nothing.
        mViewBinding.ivBack.clickDelay {
            MxyKeyboardService.iImeService?.setContentView(0)
        }
        // When accountBean or a count is null, the label is left empty instead of showing a
        // count.
        mViewBinding.tvCountMyTag.text = UserCache.accountBean?.tagCount?.toString() ?: ""
        mViewBinding.tvCountDiyTag.text = UserCache.accountBean?.customCount?.toString() ?: ""
        // Always logs the tap and reports the event first. After that, it shows a toast only when
        // perpetualVip is true. A false or null perpetualVip, or a null accountBean, leads to
        // setContentView(2).
        mViewBinding.reVip.clickDelay {
            send("会员")
            EventReporter.reportEvent("mi_keyBoard_vip_view")
            if (UserCache.accountBean?.perpetualVip == true) {
                MxyKeyboardService.iImeService?.showImeToast("您已经是永久会员")
            } else {
                MxyKeyboardService.iImeService?.setContentView(2)

            }
        }
        // The three tag rows share one sequence: log the row label with send, hide the keyboard
        // with requestHideSelf(0), then start the target activity through ImeUtil.skipActivity
        // with a row-specific integer.
        mViewBinding.reChatTag.clickDelay {
            send("聊天标签")
            MxyKeyboardService.iImeService?.requestHideSelf(0)
            ImeUtil.skipActivity(context, MainActivity::class.java, 2)
        }
        mViewBinding.reDiyTag.clickDelay {
            send("专属标签")
            MxyKeyboardService.iImeService?.requestHideSelf(0)
            ImeUtil.skipActivity(context, ExclusiveLabelActivity::class.java, 0)
        }
        // This row, and the change-ime and change-type rows below, only switch the content view
        // and log nothing through send.
        mViewBinding.llKbSkin.clickDelay {
            MxyKeyboardService.iImeService?.setContentView(16)
        }
        mViewBinding.reMyTag.clickDelay {
            send("我的标签")
            MxyKeyboardService.iImeService?.requestHideSelf(0)
            ImeUtil.skipActivity(context, TagManagerActivity::class.java, 1)
        }
        mViewBinding.llKbChangeIme.clickDelay {
            MxyKeyboardService.iImeService?.setContentView(7)
        }
        mViewBinding.llKbChangeType.clickDelay {
            MxyKeyboardService.iImeService?.setContentView(1)
        }
        // Runs after the listeners are attached, so the first display already shows cached account
        // and skin data. The two calls touch different properties, text in one and colours and
        // icons in the other, so their order does not change the result.
        upDateInfo()
        setView()
    }

    /**
     * Every row uses the same event name, and only att4 changes with the row label passed in.
     */
    private fun send(event: String) {
        MxyKeyboardService.iImeService?.sendEvent("mi_keyBoard_tagSentrancebtn_click",extraParams = ExtraParams(att4 = event))
    }

    /**
     * Does nothing when accountBean is null. Otherwise vip must be non-null, and perpetualVip must
     * be non-null whenever vip is true, because !! throws NullPointerException on null. Example:
     * with vip true, perpetualVip false and vipExpiredAt "X", date shows "X" followed by the
     * expiry suffix.
     */
    fun upDateInfo() {
        UserCache.accountBean?.let { bean ->
            if (bean.vip!!) {
                mViewBinding.tvVip.text =
                    if (bean.perpetualVip!!) {
                        "永久特权"
                    } else {
                        "续费蜜语会员"
                    }
                mViewBinding.date.text =
                    if (bean.perpetualVip!!)
                        ""
                    else
                        bean.vipExpiredAt + "到期"
            } else {
                // Only tvVip changes in this branch. date keeps whatever text the layout or an
                // earlier call gave it.
                mViewBinding.tvVip.text = "成为蜜语会员"
            }
        }
    }

    /**
     * Sets the title colour and back-icon tint by theme first, then the row backgrounds, then the
     * icons and text colours from the skin.
     */
    fun setView() {
        mViewBinding.tvTitle.setTextColor(
            ContextCompat.getColor(
                context,
                if (isDarkTheme()) R.color.white else R.color.black,
            )
        )
        mViewBinding.ivBack.imageTintList =
            ColorStateList.valueOf(
                if (isDarkTheme()) {
                    Color.parseColor("#ffffff")
                } else {
                    Color.parseColor("#000000")
                }
            )
        if (isDarkTheme()) {
            // In dark mode, skinBean, reply and toneTransparencyDark must all be non-null. The ?.
            // chain yields null when any of them is missing, and !! then throws. The same value
            // sets the white background opacity of all seven rows.
            val toneTransparency = UserCache.skinBean?.reply?.toneTransparencyDark!!
            mViewBinding.llKbSkin.helper.setBackgroundColorNormal(
                setColorWhitOpacity(
                    "#ffffff",
                    toneTransparency
                )
            )
            mViewBinding.reChatTag.helper.setBackgroundColorNormal(
                setColorWhitOpacity(
                    "#ffffff",
                    toneTransparency
                )
            )
            mViewBinding.reVip.helper.setBackgroundColorNormal(
                setColorWhitOpacity(
                    "#ffffff",
                    toneTransparency
                )
            )
            mViewBinding.llMyTag.helper.setBackgroundColorNormal(
                setColorWhitOpacity(
                    "#ffffff",
                    toneTransparency
                )
            )
            mViewBinding.llDiyTag.helper.setBackgroundColorNormal(
                setColorWhitOpacity(
                    "#ffffff",
                    toneTransparency
                )
            )
            mViewBinding.llKbChangeIme.helper.setBackgroundColorNormal(
                setColorWhitOpacity(
                    "#ffffff",
                    toneTransparency
                )
            )
            mViewBinding.llKbChangeType.helper.setBackgroundColorNormal(
                setColorWhitOpacity(
                    "#ffffff",
                    toneTransparency
                )
            )
        } else {
            // Mirrors the dark branch but reads toneTransparency. The same non-null requirement
            // applies.
            val toneTransparency = UserCache.skinBean?.reply?.toneTransparency!!
            mViewBinding.llKbSkin.helper.setBackgroundColorNormal(
                setColorWhitOpacity(
                    "#ffffff",
                    toneTransparency
                )
            )
            mViewBinding.reChatTag.helper.setBackgroundColorNormal(
                setColorWhitOpacity(
                    "#ffffff",
                    toneTransparency
                )
            )
            mViewBinding.reVip.helper.setBackgroundColorNormal(
                setColorWhitOpacity(
                    "#ffffff",
                    toneTransparency
                )
            )
            mViewBinding.llMyTag.helper.setBackgroundColorNormal(
                setColorWhitOpacity(
                    "#ffffff",
                    toneTransparency
                )
            )
            mViewBinding.llDiyTag.helper.setBackgroundColorNormal(
                setColorWhitOpacity(
                    "#ffffff",
                    toneTransparency
                )
            )
            mViewBinding.llKbChangeIme.helper.setBackgroundColorNormal(
                setColorWhitOpacity(
                    "#ffffff",
                    toneTransparency
                )
            )
            mViewBinding.llKbChangeType.helper.setBackgroundColorNormal(
                setColorWhitOpacity(
                    "#ffffff",
                    toneTransparency
                )
            )
        }
        // Skipped entirely when skinBean or other is null. Otherwise settingIconListDark needs at
        // least seven entries, or indexing throws IndexOutOfBoundsException. The indices map to
        // rows in this order: 0 skin, 1 chat tag, 2 VIP, 3 my tag, 4 custom tag, 5 change ime, 6
        // change type.
        if (isDarkTheme()) {
            UserCache.skinBean?.other?.let { it ->
                mViewBinding.imageKbSkin.load(it.settingIconListDark[0])
                mViewBinding.imageChatTag.load(it.settingIconListDark[1])
                mViewBinding.imageVip.load(it.settingIconListDark[2])
                mViewBinding.imageMyTag.load(it.settingIconListDark[3])
                mViewBinding.imageDiyTag.load(it.settingIconListDark[4])
                mViewBinding.imageKbChangeIme.load(it.settingIconListDark[5])
                mViewBinding.imageKbChangeType.load(it.settingIconListDark[6])
                // Color.parseColor throws IllegalArgumentException when settingColorDark is not a
                // colour string it accepts. The parsed colour goes to every row label and to date.
                val parseColor = Color.parseColor(it.settingColorDark)
                mViewBinding.tvKbSkin.setTextColor(parseColor)
                mViewBinding.tvVip.setTextColor(parseColor)
                mViewBinding.tvChatTag.setTextColor(parseColor)
                mViewBinding.tvDiyTag.setTextColor(parseColor)
                mViewBinding.tvMyTag.setTextColor(parseColor)
                mViewBinding.date.setTextColor(parseColor)
                mViewBinding.tvKbChangeIme.setTextColor(parseColor)
                mViewBinding.tvKbChangeType.setTextColor(parseColor)
            }
        } else {
            // Mirrors the dark branch using settingIconList and settingColor, with the same
            // seven-entry index order and the same parse requirement.
            UserCache.skinBean?.other?.let { it ->
                mViewBinding.imageKbSkin.load(it.settingIconList[0])
                mViewBinding.imageChatTag.load(it.settingIconList[1])
                mViewBinding.imageVip.load(it.settingIconList[2])
                mViewBinding.imageMyTag.load(it.settingIconList[3])
                mViewBinding.imageDiyTag.load(it.settingIconList[4])
                mViewBinding.imageKbChangeIme.load(it.settingIconList[5])
                mViewBinding.imageKbChangeType.load(it.settingIconList[6])
                val color = Color.parseColor(it.settingColor)
                mViewBinding.tvKbSkin.setTextColor(color)
                mViewBinding.tvVip.setTextColor(color)
                mViewBinding.tvChatTag.setTextColor(color)
                mViewBinding.tvDiyTag.setTextColor(color)
                mViewBinding.tvMyTag.setTextColor(color)
                mViewBinding.date.setTextColor(color)
                mViewBinding.tvKbChangeIme.setTextColor(color)
                mViewBinding.tvKbChangeType.setTextColor(color)
            }
        }
    }

    companion object {
        private const val TAG = "ImeSetVipView"
    }
}
