/*
 * Shows one voice card in a centered popup with its name, description, badge and cover, plus
 * close, preview, text-transform and record-transform buttons that call back to the caller. The
 * callbacks and card come in through the callback constructor. onCreate builds the view binding,
 * wires the buttons and fills in the card. onDismiss releases the binding, and onShow rebinds it
 * when it is gone. The caller drives the preview icon through updatePreviewState, and the last
 * combined state in mPreviewPlaying is replayed on create and show.
 */
package com.valrorel.mxy.ui.activity.voice.popup

import android.content.Context
import android.util.AttributeSet
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.DialogVoiceTransformDetailBinding
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.ktx.bindVoiceCardBadge
import com.valrorel.mxy.ktx.clickDelay
import com.lxj.xpopup.core.CenterPopupView

class VoiceTransformDetailPopup : CenterPopupView {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    /**
     * All three view constructors ignore the attributes and style and pass only the context to the
     * superclass.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context)

    /**
     * Stores the card and callbacks right after the one-arg constructor runs, so they are set
     * before onCreate reads them.
     */
    constructor(
        context: Context,
        voice: VoiceCardBean,
        onCloseClick: () -> Unit,
        onPreviewClick: () -> Unit,
        onTextTransformClick: () -> Unit,
        onRecordTransformClick: () -> Unit
    ) : this(context) {
        mVoice = voice
        mOnCloseClick = onCloseClick
        mOnPreviewClick = onPreviewClick
        mOnTextTransformClick = onTextTransformClick
        mOnRecordTransformClick = onRecordTransformClick
    }

    private var mBinding: DialogVoiceTransformDetailBinding? = null
    private var mVoice: VoiceCardBean? = null
    private var mOnCloseClick: () -> Unit = {}
    private var mOnPreviewClick: () -> Unit = {}
    private var mOnTextTransformClick: () -> Unit = {}
    private var mOnRecordTransformClick: () -> Unit = {}
    /**
     * True only while the card is both selected and playing; onCreate and onShow feed it back as
     * the playing input.
     */
    private var mPreviewPlaying = false

    /**
     * Example: selected=false and playing=true gives false, so the icon is unselected and labelled
     * for play. With no binding, only the flag is kept.
     */
    fun updatePreviewState(selected: Boolean, playing: Boolean) {
        mPreviewPlaying = selected && playing
        mBinding?.voiceTransformDetailPreviewIv?.apply {
            isSelected = mPreviewPlaying
            contentDescription = if (mPreviewPlaying) "暂停试听" else "播放试听"
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_voice_transform_detail

    override fun onCreate() {
        super.onCreate()
        // The binding must exist first, because bindClickListeners and bindVoiceInfo return early
        // when it is null.
        mBinding = DialogVoiceTransformDetailBinding.bind(popupImplView)
        bindClickListeners()
        bindVoiceInfo()
        // Playing stays true only if it was already true and the card is still marked selected for
        // preview.
        updatePreviewState(
            selected = mVoice?.isPreviewSelectedInVoiceTransform == true,
            playing = mPreviewPlaying
        )
    }

    override fun onShow() {
        super.onShow()
        // The binding is null here after onDismiss released it, so the card info is bound again
        // before the icon is refreshed.
        if (mBinding == null) {
            mBinding = DialogVoiceTransformDetailBinding.bind(popupImplView)
            bindVoiceInfo()
        }
        updatePreviewState(
            selected = mVoice?.isPreviewSelectedInVoiceTransform == true,
            playing = mPreviewPlaying
        )
    }

    override fun onDismiss() {
        releaseViews()
        super.onDismiss()
    }

    /**
     * Resetting the callbacks to no-ops drops the popup's references to the caller's lambdas.
     */
    override fun onDestroy() {
        releaseViews()
        mVoice = null
        mOnCloseClick = {}
        mOnPreviewClick = {}
        mOnTextTransformClick = {}
        mOnRecordTransformClick = {}
        super.onDestroy()
    }

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    private fun bindVoiceInfo() {
        // Returns without effect until a binding exists.
        val binding = mBinding ?: return
        val voice = mVoice

        binding.voiceTransformDetailNameTv.text = voice?.name.orEmpty()
        binding.voiceTransformDetailDescriptionTv.text = voice?.desc.orEmpty()
        binding.voiceTransformDetailBadgeIv.bindVoiceCardBadge(
            item = voice,
            vipBadgeRes = R.drawable.ic_vip_voice_card_detail_popup,
            shouldShowVipBadge = voice?.isVip == VOICE_CARD_VIP_FLAG
        )
        bindCover(binding, voice)
    }

    private fun bindCover(
        binding: DialogVoiceTransformDetailBinding,
        voice: VoiceCardBean?
    ) {
        // A blank thumbnail falls back to the icon; a missing one leaves no cover.
        val coverUrl = voice?.thumbUrl
            ?.let { if (it.isBlank()) voice.iconUrl else it }
            .orEmpty()

        binding.voiceTransformDetailCoverIv.apply {
            // Clearing the old request and drawable first keeps a previous cover from staying
            // visible when the new URL is empty.
            Glide.with(this).clear(this)
            setImageDrawable(null)
            // Example: thumbUrl "" and iconUrl null gives coverUrl "", so nothing is loaded and
            // the view stays empty.
            if (coverUrl.isNotBlank()) {
                Glide.with(this)
                    .load(coverUrl)
                    .centerCrop()
                    .into(this)
            }
        }
    }

    private fun bindClickListeners() {
        val binding = mBinding ?: return
        // Each listener reads its callback field when clicked, so the no-ops set in onDestroy take
        // effect without rebinding.
        binding.voiceTransformDetailCloseIv.clickDelay {
            mOnCloseClick()
        }
        binding.voiceTransformDetailPreviewIv.clickDelay {
            mOnPreviewClick()
        }
        binding.voiceTransformDetailTextAction.clickDelay {
            mOnTextTransformClick()
        }
        binding.voiceTransformDetailRecordAction.clickDelay {
            mOnRecordTransformClick()
        }
    }

    private fun releaseViews() {
        mBinding?.voiceTransformDetailCoverIv?.apply {
            Glide.with(this).clear(this)
            setImageDrawable(null)
        }
        // With the binding gone, bindVoiceInfo and updatePreviewState change no views until
        // onCreate or onShow binds again.
        mBinding = null
    }

    private companion object {
        private const val VOICE_CARD_VIP_FLAG = 1
    }
}
