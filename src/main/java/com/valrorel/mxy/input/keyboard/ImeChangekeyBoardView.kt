/*
 * Panel for choosing between the love keyboard mode and the workplace keyboard mode. The choice
 * lives only in the isSelected flags of the two option groups, and selectedLoveStyle and
 * selectedWorkStyle keep those flags mutually exclusive. The starting choice comes from the cached
 * account's defaultKeyboardType. Saving reads the love flag, sends mode 1 or 2 to the service and
 * on the "changeProblem" bus, hides the panel, and switches the service to content view 4. setUI
 * restyles the panel for the light or dark theme.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.drasalio.android.base.ktx.gone
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeChangeKeyboardTypeBinding
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.isDarkTheme
import com.jeremyliao.liveeventbus.LiveEventBus

class ImeChangekeyBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    companion object {

        private const val TAG = "ImeChangekeyBoardView"
    }

    /**
     * Assigned in initView, which init calls before any other member can run.
     */
    private lateinit var mViewBinding: ImeChangeKeyboardTypeBinding

    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) {
        // inflate attaches the layout to this view and returns it, so bind resolves the child
        // views from this panel.
        mViewBinding = ImeChangeKeyboardTypeBinding.bind(inflate(context, R.layout.ime_change_keyboard_type, this))
        mViewBinding.llSwitchModeLove?.setOnClickListener {
            // Tapping the option that is already selected does nothing.
            if (mViewBinding.llSwitchModeLove?.isSelected == true) return@setOnClickListener
            selectedLoveStyle()
        }
        // Going back hides the panel without applying the pending choice.
        mViewBinding.ivBack.clickDelay {
            gone()
            MxyKeyboardService.iImeService?.setContentView(4)
        }
        mViewBinding.stvPreserve.clickDelay {
            // The love container's flag decides the mode. Example: with workplace selected, this
            // posts 2 and calls upDataKeyBoard(2).
            if (mViewBinding.llSwitchModeLove?.isSelected == true) {
                //恋爱模式
                MxyKeyboardService.iImeService?.upDataKeyBoard(1)
                LiveEventBus.get<Int>("changeProblem").post(1)
            } else {
                //职场模式
                MxyKeyboardService.iImeService?.upDataKeyBoard(2)
                LiveEventBus.get<Int>("changeProblem").post(2)
            }
            gone()
            MxyKeyboardService.iImeService?.setContentView(4)
        }
        mViewBinding.llSwitchModeWorkplace?.setOnClickListener {
            if (mViewBinding.llSwitchModeWorkplace?.isSelected == true) return@setOnClickListener
            selectedWorkStyle()
        }
        // Opens the system picker for switching input methods.
        mViewBinding.chaneKb.clickDelay {
            ImeUtil.showInputMethodPicker(context)
        }
        // A cached value of "1" selects love and any other non-null value, such as "2", selects
        // workplace. The return skips the fallback, so only a missing account or a null type
        // reaches the default love choice below.
        UserCache.accountBean?.run {
            defaultKeyboardType?.let {
                if ("1" == it) {
                    selectedLoveStyle()
                } else {
                    selectedWorkStyle()
                }
                return
            }
        }
        selectedLoveStyle()
    }

    /**
     * 1 selects love and any other number selects workplace, matching the values that save sends.
     */
    fun resetView(type: Int) {
        if (1 == type) {
            selectedLoveStyle()
        } else {
            selectedWorkStyle()
        }
    }

    /**
     * The container, icon and text flags are all set so that each one shows the selected state.
     * Only the container flag is read by the click handlers and by save.
     */
    private fun selectedLoveStyle() {
        mViewBinding.llSwitchModeLove?.isSelected = true
        mViewBinding.ivSwitchModeLove?.isSelected = true
        mViewBinding.tvSwitchModeLove?.isSelected = true
        mViewBinding.llSwitchModeWorkplace?.isSelected = false
        mViewBinding.ivSwitchModeWorkplace?.isSelected = false
        mViewBinding.tvSwitchModeWorkplace?.isSelected = false
    }

    private fun selectedWorkStyle() {
        mViewBinding.llSwitchModeLove?.isSelected = false
        mViewBinding.ivSwitchModeLove?.isSelected = false
        mViewBinding.tvSwitchModeLove?.isSelected = false
        mViewBinding.llSwitchModeWorkplace?.isSelected = true
        mViewBinding.ivSwitchModeWorkplace?.isSelected = true
        mViewBinding.tvSwitchModeWorkplace?.isSelected = true
    }

    /**
     * Each resource and colour is picked from isDarkTheme(), so this must be called again after
     * the theme changes.
     */
    fun setUI() {
        // 按深浅主题更新整个界面
        mViewBinding?.apply {
            loveKbClTopContainer.setBackgroundResource(
                if (isDarkTheme()) R.drawable.bg_change_kb_type_dark else R.drawable.bg_change_kb_type
            )
            ivBack.imageTintList = context.getColorStateList(
                (if (isDarkTheme()) R.color.white else R.color.black)
            )
            llSwitchModeLove.setBackgroundResource(if (isDarkTheme()) R.drawable.kb_switch_mode_pop_love_bg_dark else R.drawable.kb_switch_mode_pop_love_bg)
            llSwitchModeWorkplace.setBackgroundResource(if (isDarkTheme()) R.drawable.kb_switch_mode_pop_work_bg_dark else R.drawable.kb_switch_mode_pop_work_bg)
            // Rebuilds the save button's solid fill for the current theme and applies it back to
            // stvPreserve through into.
            stvPreserve.shapeBuilder?.setShapeSolidColor(Color.parseColor(if (isDarkTheme()) "#867BFA" else "#111111"))!!
                .into(stvPreserve)
            chaneKb.load(
                if (isDarkTheme()) R.drawable.icon_changekb_dark else R.drawable.icon_changekb
            )
        }
    }
}
