/*
 * Lets the user pick a keyboard skin separately for each of two modes, where mode "1" is one mode
 * and any other value is the second. initView wires the skin grid and a title popup that switches
 * the active mode. initRequestData loads the skin list from the view model, flags the stored skin
 * and hands the list to the adapter. mType and skinAdapter are shared state: item clicks save the
 * chosen skin for the current mode, and mode switches re-flag the grid using getSkin, which reads
 * the stored skin for that mode or builds a default.
 */
package com.valrorel.mxy.ui.activity.setting

import androidx.activity.viewModels
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.adapter.SkinAdapter
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivitySetSkinBinding
import com.valrorel.mxy.entity.SkinBean
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ui.pop.SkinSwitchModePopup
import com.valrorel.mxy.widget.decoration.GridItemSpacingDecoration
import com.hjq.gson.factory.GsonFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SetSkinActivity : Hilt_SetSkinActivity<ActivitySetSkinBinding, SettingModel>() {

    private var mSwitchModePopup: SkinSwitchModePopup? = null
    /**
     * Assigned only inside initView, so initView must have run before the success callback in
     * initRequestData or the mode-switch listener reads it; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var skinAdapter: SkinAdapter
    override val mViewModel: SettingModel by viewModels()

    /**
     * Mode key read once when the activity is constructed; it falls back to "1" when there is no
     * account or its default keyboard type is null, and changes afterwards only through the
     * mode-switch popup.
     */
    var mType = UserCache.accountBean?.defaultKeyboardType ?: "1"
    override fun ActivitySetSkinBinding.initView() = initView(this)
    @JvmName("initViewOf") fun initView(binding: ActivitySetSkinBinding) {
        binding.backIv.clickDelay { finish() }
        // Grid spacing is given in dp and converted to pixels, so 15f and 17f scale with screen
        // density.
        mBinding.rvList.addItemDecoration(
            GridItemSpacingDecoration(
                SizeUtils.dp2px(15f), SizeUtils.dp2px(17f), false
            )
        )
        val adapter = SkinAdapter()
        // Keeps single selection by visiting every item: with three items and a click on position
        // 1, items 0 and 2 become unselected, item 1 becomes selected, saveSkin and the event post
        // run once, and notifyItemChanged runs three times so every row redraws.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.items.forEachIndexed { index, any ->
                val skinBean = any as SkinBean
                skinBean.isSelect = index == position
                if (index == position) {
                    // The skin is saved under the current mType, so a choice made in one mode does
                    // not change the other mode's skin.
                    UserCache.saveSkin(mType, skinBean)
                    // The true payload on the "update_keyboard" key notifies any observer of that
                    // key that the saved skin has changed.
                    LiveEventBus.get<Boolean>("update_keyboard").post(true)
                }
                adapter.notifyItemChanged(index)
            }
        }
        mBinding.rvList.adapter = adapter
        skinAdapter=adapter
        binding.title.clickDelay {
            // The popup is built with the current mType on every title click, so it always opens
            // on the active mode.
            val popup = XPopup.Builder(this).dismissOnTouchOutside(true).isLightStatusBar(true)
                .asCustom(SkinSwitchModePopup(mType,this)) as SkinSwitchModePopup
            // The second callback argument is ignored; only the new mode is used to update mType,
            // the title and the selection.
            popup.setOnPreserveListener { type, _ ->
                mType=type
                mBinding.title.text="皮肤设置(${if (type=="1") "恋爱" else "职场"})"
                // Selection is matched by id against the skin stored for the new mode, so the
                // flagged row can move or disappear when the mode changes.
                skinAdapter.items.forEach {
                    val skinBean=it
                    // getSkin is re-read for each item; the null check covers a null parse result,
                    // in which case every item is unselected.
                    val skin = getSkin()
                    skinBean.isSelect = skin != null && skinBean.id == skin.id
                }
                // A full refresh is used because any number of rows may have changed their flag.
                skinAdapter.notifyDataSetChanged()
            }
            popup.show()
        }
        // The initial title comes from the account's stored type rather than from mType.
        binding.title.text="皮肤设置(${if (UserCache.accountBean?.defaultKeyboardType=="1") "恋爱" else "职场"})"

    }

    override fun initRequestData() {
        // getSkins runs inside launchAndCollect, and only the success branch is handled here.
        launchAndCollect({
            mViewModel.getSkins()
        }) {
            setOnSuccess {
                // Only the first item whose id matches the stored skin is flagged, before
                // submitList, so the adapter receives the list already marked; if no id matches,
                // nothing is selected.
                getSkin()?.let { skin ->
                    it.firstOrNull { bean -> bean.id == skin.id }?.isSelect = true
                }
                skinAdapter.submitList(it)
            }
        }
    }

    override fun initObserve() {

    }

    /**
     * Dismisses the popup held in mSwitchModePopup if it is still showing; a null field skips the
     * check.
     */
    override fun onDestroy() {
        super.onDestroy()
        mSwitchModePopup?.let {
            if (it.isShow){
                it.dismiss()
            }
        }
    }

    /**
     * Returns the stored skin for the current mode, or a built-in default; a null result is
     * possible only if parsing yields null.
     */
    fun getSkin(): SkinBean?{
        // Each mode has its own preference key, for example an mType of "2" reads user_work_skin.
        val key=if (mType=="1") "user_love_skin" else "user_work_skin"
        val skinJson=SpUtils.getString(key,"")
        // Empty or blank strings and the literal texts "null", "{}" and "[]" all count as nothing
        // stored; any other text is parsed, and a malformed string makes Gson throw, which is not
        // caught here.
        return if (!skinJson.isNullOrEmpty()&&!skinJson.isBlank()&&skinJson!="null"&&skinJson!="{}"&&skinJson!="[]"){
            GsonFactory.getSingletonGson().fromJson(skinJson,SkinBean::class.java)
        }else {
            // Nothing stored for this mode: fall back to the built-in default skin
            GsonFactory.getSingletonGson().fromJson("""
            {
			"id": 4,
			"name": "默认皮肤",
			"cover": "images/2025/10/11/XoZ0DMGaawi1TmwfRHiGBRPHofJzDt6HjxMZtCbX.png",
			"background": "images/2026/01/28/MWS27zmNPci0W0gdf8t4OzbQgC5K05Mc7JGAZUxB.png",
			"reply": {
				"tone_icon": "https://assets.example/images/2025/10/11/1la19PI8XAvPjcMghgSgkLvcdDIaMa5Kwo9iywBN.png",
				"tone_color": "#333333",
				"send_bg_color": "#C5C4F7",
				"tone_bg_color": "#FFFFFF",
				"paste_bar_icon": "https://assets.example/images/2025/10/11/1749dtLGsI706wq8AyWrLKWmF5Sm8AsX8F4OjkaO.png",
				"selected_color": "#000000",
				"tone_icon_dark": "https://assets.example/images/2026/03/04/hBcaFCZHQUy2jBbM0oXddcVWggv056f5OZa0F8Qr.png",
				"other_btn_color": "#222222",
				"parse_btn_color": "#222222",
				"paste_bar_color": "#8D84F8",
				"tone_color_dark": "#FFFFFF",
				"selected_bg_color": "#CFD5FF",
				"tone_transparency": "0.9",
				"other_btn_bg_color": "#E9ECFF",
				"parse_btn_bg_color": "#867BFA",
				"send_bg_color_dark": "#625AB5",
				"tone_bg_color_dark": "#FFFFFF",
				"paste_bar_icon_dark": "https://assets.example/images/2026/03/03/Nf1pwaywZtLW3K6mZBZxTyah2GGUUDwSC2eMIYw2.png",
				"selected_color_dark": "#000000",
				"other_btn_color_dark": "#FFFFFF",
				"parse_btn_color_dark": "#FFFFFF",
				"paste_bar_color_dark": "#867BFA",
				"un_selected_bg_color": "#FFFFFF",
				"other_btn_transparency": "1.0",
				"selected_bg_color_dark": "#000000",
				"tone_transparency_dark": "0.15",
				"other_btn_bg_color_dark": "#FFFFFF",
				"parse_btn_bg_color_dark": "#867BFA",
				"paste_bar_default_color": "#FFFFFF",
				"un_selected_bg_color_dark": "#FFFFFF",
				"other_btn_transparency_dark": "0.7",
				"parse_bg_color_opacity_dark": "0.15",
				"paste_bar_default_color_dark": "#FFFFFF",
				"selected_bg_color_dark_opacity": "0.2",
				"other_btn_bg_color_opacity_dark": "0.06",
				"un_selected_bg_color_dark_opacity": "0.1"
			},
			"polish": {
				"tone_icon": "https://assets.example/images/2025/10/11/EhJ5gNE6mG1ERrX5hgUjmKLFwyeV53yplx7iFqQQ.png",
				"key_text_color": "#867BFA",
				"paste_bar_icon": "https://assets.example/images/2025/10/11/Cadn2H1NGbk2j9FWA9IojBEBiAJObXGcmIEb8V7G.png",
				"selected_color": "#000000",
				"tone_icon_dark": "https://assets.example/images/2026/03/04/aHFLWnecC3ykjJfAoHeECdroP7fNzxw3YNyEhBEE.png",
				"parse_btn_color": "#222222",
				"paste_bar_color": "#FFD343",
				"selected_bg_color": "#FFD343",
				"parse_btn_bg_color": "#FFD343",
				"key_text_color_dark": "#867BFA",
				"paste_bar_icon_dark": "https://assets.example/images/2026/03/04/DVDOjUJejXLhQoOKRLZrnJnhq59dnATQxqlUresi.png",
				"selected_color_dark": "#FFFFFF",
				"parse_btn_color_dark": "#000000",
				"paste_bar_color_dark": "#FFD343",
				"selected_bg_color_dark": "#000000",
				"parse_btn_bg_color_dark": "#FFE100",
				"paste_bar_default_color": "#FFFFFF",
				"parse_bg_color_opacity_dark": "0.15",
				"paste_bar_default_color_dark": "#FFFFFF"
			},
			"other": {
				"icons": [],
				"icons_dark": [],
				"switch_icon": "https://assets.example/images/2025/10/11/SdjwuNwvhMcVcvP4JmvnSs739yQCFKP2bbJ361tU.png",
				"setting_color": "#3D3D3D",
				"selected_color": "#000000",
				"switch_icon_dark": "https://assets.example/images/2026/03/04/BovWXGXHMDnYvQkYYTLSRq3Wdy4hOFYoJd6dGcMW.png",
				"border_color_dark": "#867BFA",
				"selected_bg_color": "#CFD5FF",
				"setting_icon_list": [
					"https://assets.example/images/2025/10/11/kKF4JMSgbdS5RxAz0dOBjLpFzw9aWPaD6kjPeYHo.png",
					"https://assets.example/images/2025/10/11/Z0Xu3GwSJ5G1znnYso9Tlg6TSX3n5dLEAqVWbqJF.png",
					"https://assets.example/images/2025/10/11/odFYijydudAIWLMIGYf7XPuyoF1PatZFSek6JwCy.png",
					"https://assets.example/images/2025/10/11/u4KHV1cQ6v8xtM1vlzIwqy9x1dxviCiQNiAEeO8S.png",
					"https://assets.example/images/2025/10/11/ns2EIplntRBmvuThgYe9zKkcktLg4J8U565MrxTY.png",
					"https://assets.example/images/2026/05/13/Q2qt8oyZfgwzWWkQP19oj8npnCvQgexFNclZmz9t.png",
					"https://assets.example/images/2026/05/13/tlkzP1cUjB4cIC74UJU8U8zZTqbG5ewWxJk7zvwn.png"
				],
				"setting_color_dark": "#FFFFFF",
				"selected_color_dark": "#FFFFFF",
				"switch_default_color": "#333333",
				"verbal_default_color": "#867BFA",
				"verbal_selected_icon": "https://assets.example/images/2025/10/11/QOFqoUlOsDCisB0nlmFIbTKASJFxkyA64LmiXPnL.png",
				"switch_selected_color": "#867BFA",
				"verbal_selected_color": "#FFFFFF",
				"selected_bg_color_dark": "#000000",
				"setting_icon_list_dark": [
					"https://assets.example/images/2026/03/04/oJge4WnO7PLbSpm1BsdkkFFVueASifU0LBYX8qLn.png",
					"https://assets.example/images/2026/03/04/JUElO1BjeMXRtvlHAMcjiSrSFq0J2AnDcFBLWXbw.png",
					"https://assets.example/images/2026/03/04/mnx7YFex1kaY7L4loCaeafYioQLAe1EEayNJx18m.png",
					"https://assets.example/images/2026/03/04/IaA00fF1Zn8B1Mm12CvWaVa8ty5HTrZxwvGwYO8t.png",
					"https://assets.example/images/2026/03/04/dBbOncCqg1CcPQrraf1664Wj9KkVbRXEvx7GX2U4.png",
					"https://assets.example/images/2026/05/13/QNRVRJBorHT7DFR74Rssw3xcSpHEm3TsdDctHlmK.png",
					"https://assets.example/images/2026/05/13/o9HAnUhVKSiIXrzOTT31NghwVKl7edOT81GFSTFz.png"
				],
				"keyword_background_dark": "https://assets.example/images/2026/03/03/8tuuafUF3n3Y9rLRg3Gyb063k3PydwVk5bqc7YCm.png",
				"common_selected_bg_color": "#FFFFFF",
				"default_font_opacity_dark": "0.6",
				"input_method_transparency": "0.9",
				"switch_default_color_dark": "#FFFFFF",
				"verbal_default_color_dark": "#867BFA",
				"verbal_selected_icon_dark": "https://assets.example/images/2026/03/04/yFecBJNzFn0BuNIXjpvrtrMJ0UuXdc6KNt7nrDzA.png",
				"common_unselected_bg_color": "#EDEFFF",
				"keyword_btn_selected_color": "#B9B8F1",
				"switch_selected_color_dark": "#FFFFFF",
				"verbal_selected_color_dark": "#FFFFFF",
				"common_selected_border_color": "#BDB7FF",
				"common_selected_bg_color_dark": "#515151",
				"input_method_transparency_dark": "0.15",
				"common_unselected_bg_color_dark": "#474747",
				"keyword_btn_selected_color_dark": "#867BFA",
				"common_selected_border_color_dark": "#8A8A8A"
			},
			"last_updated_by": "超管",
			"remark": "默认皮肤",
			"enable": 1,
			"created_at": "2025-10-11 13:34:45",
			"updated_at": "2026-05-13 15:39:57",
			"sort": 99,
			"cover_url": "https://assets.example/images/2025/10/11/XoZ0DMGaawi1TmwfRHiGBRPHofJzDt6HjxMZtCbX.png",
			"background_url": "https://assets.example/images/2026/01/28/MWS27zmNPci0W0gdf8t4OzbQgC5K05Mc7JGAZUxB.png"
		}
        """.trimIndent(),SkinBean::class.java)
        }
    }

}
