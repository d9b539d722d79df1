package com.valrorel.mxy.input

import android.view.View
import androidx.core.view.children
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.databinding.ImeLoveKeyboardLayoutBinding
import com.valrorel.mxy.input.adapter.CandsAdapter
import com.valrorel.mxy.input.keyboard.BaseInputKeyboard
import com.valrorel.mxy.input.keyboard.ImeInPutT9NumView
import com.valrorel.mxy.input.keyboard.ImeSyllableMoreView
import com.valrorel.mxy.input.keyboard.ImeSyllableView
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.LifecycleOwner

@AndroidEntryPoint
open class MxyKeyboardService : Hilt_MxyKeyboardService(), LifecycleOwner, IImeService {

    companion object {
        /**
         * This is held in the companion object, so all instances of the service share one
         * reference.
         */
        private var iImeService: IImeService? = null
    }

    private var mViewBinding: ImeLoveKeyboardLayoutBinding? = null
    private var adapter: CandsAdapter? = null
    private var actionText: String? = null

    // Shows the panels and keyboard that belong to the given layout type code.
    override fun setContentView(type: Int?, showEmail: Boolean) {

        // A null type or a code with no branch here leaves every view as it is. In inputView,
        // children 0 and 1 are the full keyboards tagged "T26" and "T9", and index 2 holds at most
        // one overlay panel.
        when (type) {
            0 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.visible()
                    recordedUtteranceKeyboard.gone()
                    replyTaAndOpenInvitationKeyboard.visible()
                    changeKbTypeView.gone()
                    openVipView.gone()
                    setHotnessView.gone()
                    setVipView.gone()
                    inputView.gone()
                    changeSkinView.gone()
                    inputView.removeAllViews()
                    // Index 1 keeps the reply panel and hides the polish section. Indexes 2 and 3
                    // both switch input method. Any other value leaves the panels as set above.
                    when (SpUtils.getInt("ime_index", 1)) {
                        1 -> {
                            replyTaAndOpenInvitationKeyboard.visible()
                            clPolish.gone()
                        }
                        2 -> {
                            changeIme()
                        }
                        3 -> {
                            changeIme()
                        }
                        else -> {}
                    }
                }
            }
            1 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.invisible()
                    replyTaAndOpenInvitationKeyboard.gone()
                    changeKbTypeView.visible()
                    openVipView.gone()
                    setHotnessView.gone()
                    changeSkinView.gone()
                    setVipView.gone()
                    inputView.gone()
                }
            }
            5 -> {
                mViewBinding?.apply {
                    recordedUtteranceKeyboard.visible()
                    loveKbMenuAndCandidateView.invisible()
                    replyTaAndOpenInvitationKeyboard.gone()
                    changeKbTypeView.gone()
                    changeSkinView.gone()
                    openVipView.gone()
                    setHotnessView.gone()
                    setVipView.gone()
                    inputView.gone()
                }
            }
            2 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.invisible()
                    replyTaAndOpenInvitationKeyboard.gone()
                    recordedUtteranceKeyboard.gone()
                    changeKbTypeView.gone()
                    // The loading state is set before the packages are requested, so the panel
                    // never shows stale or empty content while the request runs.
                    openVipView.showLoadingView()
                    openVipView.visible()
                    setHotnessView.gone()
                    setVipView.gone()
                    changeSkinView.gone()
                    getVipPackages()
                    inputView.gone()
                }
            }
            3 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.invisible()
                    replyTaAndOpenInvitationKeyboard.gone()
                    changeKbTypeView.gone()
                    openVipView.gone()
                    setHotnessView.visible()
                    setHotnessView.setViewData()
                    changeSkinView.gone()
                    setVipView.gone()
                    inputView.gone()
                }
            }
            4 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.invisible()
                    replyTaAndOpenInvitationKeyboard.gone()
                    changeKbTypeView.gone()
                    openVipView.gone()
                    setHotnessView.gone()
                    // The info is refreshed before the panel becomes visible.
                    setVipView.upDateInfo()
                    changeSkinView.gone()
                    setVipView.visible()
                    inputView.gone()
                }
            }
            // Only the VIP and skin panels are swapped. Every other view keeps its current state.
            16 -> {
                mViewBinding?.setVipView?.gone()
                mViewBinding?.changeSkinView?.visible()
            }
            6 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.visible()
                    recordedUtteranceKeyboard.gone()
                    replyTaAndOpenInvitationKeyboard.gone()
                    changeKbTypeView.gone()
                    openVipView.gone()
                    setHotnessView.gone()
                    setVipView.gone()
                    inputView.visible()
                    chooseIme.gone()
                    changeSkinView.gone()
                    // The stored keyboard code falls back to 26, the full keyboard, when no code
                    // is saved.
                    setKeyBoardInputView(SpUtils.getInt("keyboard_type_code", 26) ?: 26)
                }
            }
            8 -> {
                setKeyBoardInputView(26, true)
            }
            9 -> {
                setKeyBoardInputView(9)
            }
            11 -> {
                mViewBinding?.apply {
                    // With two children only the keyboards are present. With three, an overlay
                    // sits at index 2 and is removed before a keyboard is restored. Any other
                    // count changes nothing, but the mail list below is still applied.
                    when (this.inputView?.childCount) {
                        2 -> {
                            // Only "ch" mode honours a stored T9 choice. Every other language
                            // always gets the T26 keyboard.
                            if(SpUtils.getString("langModel", "ch") == "ch"){
                                val type =  if (SpUtils.getInt("keyboard_type_code", 26) == 9) "T9" else "T26"
                                this.inputView.children.forEach { view ->
                                    view.visibility = if (view.tag == type) View.VISIBLE else View.GONE
                                }
                            }else{
                                this.inputView.findViewWithTag<BaseInputKeyboard>("T26")?.visible()
                                this.inputView.findViewWithTag<BaseInputKeyboard>("T9")?.gone()
                            }
                        }
                        3 -> {
                            // The candidate strip replaces the menu bar only while the adapter
                            // holds candidates.
                            if (adapter?.items.isNullOrEmpty().not()) {
                                mViewBinding?.clCand?.visibility = View.VISIBLE
                                mViewBinding?.loveKbMenuAndCandidateView?.invisible()
                            } else {
                                mViewBinding?.clCand?.invisible()
                                mViewBinding?.loveKbMenuAndCandidateView?.visibility = View.VISIBLE
                            }
                            inputView.removeViewAt(2)
                            if(SpUtils.getString("langModel", "ch") == "ch"){
                                val type =  if (SpUtils.getInt("keyboard_type_code", 26) == 9) "T9" else "T26"
                                this.inputView.children.forEach { view ->
                                    view.visibility = if (view.tag == type) View.VISIBLE else View.GONE
                                }
                            }else{
                                this.inputView.findViewWithTag<BaseInputKeyboard>("T26")?.visible()
                                this.inputView.findViewWithTag<BaseInputKeyboard>("T9")?.gone()
                            }
                        }
                    }
                }
                // The mail list goes to the keyboard chosen by the stored type code. For example,
                // code 9 picks "T9", and anything else picks "T26".
                if (showEmail) {
                    val type = if (SpUtils.getInt("keyboard_type_code", 26) == 9) "T9" else "T26"
                    mViewBinding?.inputView?.findViewWithTag<BaseInputKeyboard>(type)?.addMailList()
                }
            }
            15 -> {
                mViewBinding?.inputView?.findViewWithTag<BaseInputKeyboard>("T26")?.visible()
                mViewBinding?.inputView?.findViewWithTag<BaseInputKeyboard>("T9")?.gone()
            }
            13 -> {
                mViewBinding?.apply {
                    // This replaces the overlay at index 2 with the expanded syllable view,
                    // leaving the two keyboards at indexes 0 and 1.
                    inputView.removeViewAt(2)
                }
                val view = ImeSyllableMoreView(this)
                mViewBinding?.apply {
                    inputView.addView(view)
                }
            }
            12 -> {
                // Removing an existing overlay first keeps the overlay count at one, so the new
                // view always lands at index 2.
                if (mViewBinding?.inputView?.childCount == 3){
                    mViewBinding?.apply {
                        inputView.removeViewAt(2)
                    }
                }
                val view = ImeSyllableView(this)
                // The action key label is passed on so the panel's enter key matches the editor's
                // action.
                view.setEnterText(actionText)
                mViewBinding?.apply {
                    // Both keyboards are hidden so the syllable panel is the only visible child.
                    inputView.getChildAt(0)?.gone()
                    inputView.getChildAt(1)?.gone()
                    inputView.addView(view)
                }
            }
            10 -> {
                // Candidates are shown only when there are items and the decoder is not in
                // associate mode. Otherwise the menu bar takes the slot.
                if (adapter?.items.isNullOrEmpty().not() && !IMDecoderService.IsAssociate()) {
                    mViewBinding?.clCand?.visibility = View.VISIBLE
                    mViewBinding?.loveKbMenuAndCandidateView?.invisible()
                }else{
                    mViewBinding?.clCand?.invisible()
                    mViewBinding?.loveKbMenuAndCandidateView?.visibility = View.VISIBLE
                }
                val view = ImeInPutT9NumView(this)
                view.setEnterText(actionText)
                mViewBinding?.apply {
                    inputView?.getChildAt(0)?.gone()
                    inputView?.getChildAt(1)?.gone()
                    // Any earlier overlay is dropped so the number panel becomes the single child
                    // at index 2.
                    if (inputView?.childCount == 3){
                        inputView?.removeViewAt(2)
                    }
                }
                mViewBinding?.inputView?.addView(view)
                // The event is skipped when the shared service reference is null.
                iImeService?.sendEvent("mi_keyboard_numberinput_view")
            }
            14 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.visible()
                    recordedUtteranceKeyboard.gone()
                    replyTaAndOpenInvitationKeyboard.gone()
                    changeKbTypeView.gone()
                    openVipView.gone()
                    setHotnessView.gone()
                    setVipView.gone()
                    inputView.visible()
                    chooseIme.gone()
                    inputView.gone()
                }
            }
            7 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.visible()
                    chooseIme.visible()
                    recordedUtteranceKeyboard.gone()
                    replyTaAndOpenInvitationKeyboard.gone()
                    changeKbTypeView.gone()
                    openVipView.gone()
                    setHotnessView.gone()
                    setVipView.gone()
                    inputView.gone()
                    changeSkinView.gone()
                    showImeSelect()
                }
            }
        }
    }

}
