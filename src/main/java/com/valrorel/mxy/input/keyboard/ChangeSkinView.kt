/*
 * Shows the keyboard panel where the user picks a skin. Whenever the view itself becomes visible,
 * it shows an animated loading GIF and asks the IME service for the skin list. A list passed to
 * setSkinData hides the loader, flags the item matching the saved skin and hands the list to the
 * adapter. Tapping an item makes it the only selected one, saves it through UserCache under the
 * account's default keyboard type, reports an event and asks the service to refresh the keyboard.
 * getSkin reads the stored skin JSON for the current keyboard type and falls back to a built-in
 * default skin when nothing usable is stored.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.SkinAdapter
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeChangeSkinBinding
import com.valrorel.mxy.entity.SkinBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.isDarkTheme
import com.valrorel.mxy.widget.decoration.GridItemSpacingDecoration
import com.hjq.gson.factory.GsonFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 切换皮肤
 */
class ChangeSkinView : ConstraintLayout {
    /**
     * Assigned at the end of initView from a local of the same name, and read by setSkinData; a
     * read before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var skinAdapter: SkinAdapter
    /**
     * Binding to the inflated ime_change_skin layout, assigned in initView; every other method
     * reaches the title, back button, list and loading view through it.
     */
    private lateinit var mViewBinding: ImeChangeSkinBinding


    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Inflation and listener wiring happen during construction, so the list, adapter and
        // loading view exist before the view can become visible or receive data.
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defstyleres: Int = 0
    ) {
        // With this as the root, inflate attaches the layout's children to this ConstraintLayout
        // and returns this view, which is why the returned view is what gets bound.
        val view = inflate(context, R.layout.ime_change_skin, this)
        // The binding must exist before the GIF load and listeners below, which all go through it.
        // Coil enqueues the GIF load asynchronously, and GifDecoder.Factory makes the drawable
        // decode as an animated GIF.
        mViewBinding = ImeChangeSkinBinding.bind(view)


        // 加载 gif 动画
        mViewBinding.loveKbLoadingView.let { imageView ->
            val imageLoader: ImageLoader = Coil.imageLoader(imageView.getContext())

            // 创建请求
            val request =
                ImageRequest.Builder(imageView.getContext()).data(R.drawable.kb_loading)
                    .target(imageView) // 直接设置给 ImageView
                    // 关键：指定解码器
                    .decoderFactory(GifDecoder.Factory()).build()

            // 加载
            imageLoader.enqueue(request)
        }

        mViewBinding.ivBack.clickDelay {
            // The ?. call means the back button does nothing while no service instance is set;
            // otherwise the service receives 0 as the content view to show.
            MxyKeyboardService.iImeService?.setContentView(0)
        }
        val rvList = mViewBinding.rvList
        // Spacing is given in dp and converted to pixels for the current screen; at a density of
        // 3.0, 15dp becomes 45px and 17dp becomes 51px.
        rvList.addItemDecoration(
            GridItemSpacingDecoration(
                SizeUtils.dp2px(15f), SizeUtils.dp2px(17f), false
            )
        )
        // Kept in a local so the click lambda can capture it; the same instance is copied into the
        // field at the end of initView.
        val skinAdapter = SkinAdapter()
        // Selection is single-choice: every item's isSelect is rewritten on each tap. With five
        // items and a tap at position 2, items 0, 1, 3 and 4 become false, item 2 becomes true and
        // is saved, and all five rows are refreshed.
        skinAdapter.setOnItemClickListener { _, view1, position ->
            skinAdapter.items.forEachIndexed { index, bean ->
                (bean as SkinBean).isSelect = index == position
                if (index == position) {
                    // This branch runs on every tap, including a tap on the skin that is already
                    // selected, so the toast, the save, the event and the keyboard refresh all
                    // repeat.
                    MxyKeyboardService.iImeService?.showImeToast("设置成功")
                    // The save is keyed by the account's defaultKeyboardType, or "1" when there is
                    // no account or type; getSkin applies the same fallback when reading, so a
                    // skin saved here is found there.
                    UserCache.saveSkin(UserCache.accountBean?.defaultKeyboardType ?: "1", bean)
                    // The tapped skin's name travels with the click event as an ExtraParams field.
                    MxyKeyboardService.iImeService?.sendEvent(
                        "mi_keyBoard_skinSend_click", ExtraParams(
                            skinName = bean.name
                        )
                    )
                    // Unlike the save, there is no "1" fallback here: a missing account or type
                    // passes null, and a type that is not numeric makes toInt throw
                    // NumberFormatException.
                    MxyKeyboardService.iImeService?.upDataKeyBoard(UserCache.accountBean?.defaultKeyboardType?.toInt())
                }
                // Every row is refreshed, not just the old and new selections, so the previous
                // tick clears without tracking which row held it.
                skinAdapter.notifyItemChanged(
                    index
                )
            }
        }
        mViewBinding.rvList.adapter = skinAdapter
        this@ChangeSkinView.skinAdapter = skinAdapter
    }

    //数据
    fun setSkinData(list: List<SkinBean>) {
        // The hide is queued on the main dispatcher, so the loader disappears on a later
        // main-thread pass rather than inside this call.
        hideLoadingView()
      // Only the first item whose id equals the saved skin's id is flagged; other items keep
      // whatever isSelect they arrived with, and no match leaves the list unmarked. For example,
      // with a saved id of 4 and list ids 7, 4, 9, only the second item is flagged.
      getSkin()?.let {
          list.firstOrNull { innEr->
              innEr.id == it.id
          }?.apply {
              isSelect = true
          }
      }
        // The flag is set before the list is submitted, so the adapter binds the selected state on
        // its first pass.
        skinAdapter.submitList(list)
    }

    //获取已保存的皮肤
    fun getSkin():SkinBean? {
        //默认皮肤
        val skinStr = "{\n" +
                "\t\t\t\"id\": 4,\n" +
                "\t\t\t\"name\": \"默认皮肤\",\n" +
                "\t\t\t\"cover\": \"images/2025/10/11/XoZ0DMGaawi1TmwfRHiGBRPHofJzDt6HjxMZtCbX.png\",\n" +
                "\t\t\t\"background\": \"images/2026/01/28/MWS27zmNPci0W0gdf8t4OzbQgC5K05Mc7JGAZUxB.png\",\n" +
                "\t\t\t\"reply\": {\n" +
                "\t\t\t\t\"tone_icon\": \"https://assets.example/images/2025/10/11/1la19PI8XAvPjcMghgSgkLvcdDIaMa5Kwo9iywBN.png\",\n" +
                "\t\t\t\t\"tone_color\": \"#333333\",\n" +
                "\t\t\t\t\"send_bg_color\": \"#C5C4F7\",\n" +
                "\t\t\t\t\"tone_bg_color\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"paste_bar_icon\": \"https://assets.example/images/2025/10/11/1749dtLGsI706wq8AyWrLKWmF5Sm8AsX8F4OjkaO.png\",\n" +
                "\t\t\t\t\"selected_color\": \"#000000\",\n" +
                "\t\t\t\t\"tone_icon_dark\": \"https://assets.example/images/2026/03/04/hBcaFCZHQUy2jBbM0oXddcVWggv056f5OZa0F8Qr.png\",\n" +
                "\t\t\t\t\"other_btn_color\": \"#222222\",\n" +
                "\t\t\t\t\"parse_btn_color\": \"#222222\",\n" +
                "\t\t\t\t\"paste_bar_color\": \"#8D84F8\",\n" +
                "\t\t\t\t\"tone_color_dark\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"selected_bg_color\": \"#CFD5FF\",\n" +
                "\t\t\t\t\"tone_transparency\": \"0.9\",\n" +
                "\t\t\t\t\"other_btn_bg_color\": \"#E9ECFF\",\n" +
                "\t\t\t\t\"parse_btn_bg_color\": \"#867BFA\",\n" +
                "\t\t\t\t\"send_bg_color_dark\": \"#625AB5\",\n" +
                "\t\t\t\t\"tone_bg_color_dark\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"paste_bar_icon_dark\": \"https://assets.example/images/2026/03/03/Nf1pwaywZtLW3K6mZBZxTyah2GGUUDwSC2eMIYw2.png\",\n" +
                "\t\t\t\t\"selected_color_dark\": \"#000000\",\n" +
                "\t\t\t\t\"other_btn_color_dark\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"parse_btn_color_dark\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"paste_bar_color_dark\": \"#867BFA\",\n" +
                "\t\t\t\t\"un_selected_bg_color\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"other_btn_transparency\": \"1.0\",\n" +
                "\t\t\t\t\"selected_bg_color_dark\": \"#000000\",\n" +
                "\t\t\t\t\"tone_transparency_dark\": \"0.15\",\n" +
                "\t\t\t\t\"other_btn_bg_color_dark\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"parse_btn_bg_color_dark\": \"#867BFA\",\n" +
                "\t\t\t\t\"paste_bar_default_color\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"un_selected_bg_color_dark\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"other_btn_transparency_dark\": \"0.7\",\n" +
                "\t\t\t\t\"parse_bg_color_opacity_dark\": \"0.15\",\n" +
                "\t\t\t\t\"paste_bar_default_color_dark\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"selected_bg_color_dark_opacity\": \"0.2\",\n" +
                "\t\t\t\t\"other_btn_bg_color_opacity_dark\": \"0.06\",\n" +
                "\t\t\t\t\"un_selected_bg_color_dark_opacity\": \"0.1\"\n" +
                "\t\t\t},\n" +
                "\t\t\t\"polish\": {\n" +
                "\t\t\t\t\"tone_icon\": \"https://assets.example/images/2025/10/11/EhJ5gNE6mG1ERrX5hgUjmKLFwyeV53yplx7iFqQQ.png\",\n" +
                "\t\t\t\t\"key_text_color\": \"#867BFA\",\n" +
                "\t\t\t\t\"paste_bar_icon\": \"https://assets.example/images/2025/10/11/Cadn2H1NGbk2j9FWA9IojBEBiAJObXGcmIEb8V7G.png\",\n" +
                "\t\t\t\t\"selected_color\": \"#000000\",\n" +
                "\t\t\t\t\"tone_icon_dark\": \"https://assets.example/images/2026/03/04/aHFLWnecC3ykjJfAoHeECdroP7fNzxw3YNyEhBEE.png\",\n" +
                "\t\t\t\t\"parse_btn_color\": \"#222222\",\n" +
                "\t\t\t\t\"paste_bar_color\": \"#FFD343\",\n" +
                "\t\t\t\t\"selected_bg_color\": \"#FFD343\",\n" +
                "\t\t\t\t\"parse_btn_bg_color\": \"#FFD343\",\n" +
                "\t\t\t\t\"key_text_color_dark\": \"#867BFA\",\n" +
                "\t\t\t\t\"paste_bar_icon_dark\": \"https://assets.example/images/2026/03/04/DVDOjUJejXLhQoOKRLZrnJnhq59dnATQxqlUresi.png\",\n" +
                "\t\t\t\t\"selected_color_dark\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"parse_btn_color_dark\": \"#000000\",\n" +
                "\t\t\t\t\"paste_bar_color_dark\": \"#FFD343\",\n" +
                "\t\t\t\t\"selected_bg_color_dark\": \"#000000\",\n" +
                "\t\t\t\t\"parse_btn_bg_color_dark\": \"#FFE100\",\n" +
                "\t\t\t\t\"paste_bar_default_color\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"parse_bg_color_opacity_dark\": \"0.15\",\n" +
                "\t\t\t\t\"paste_bar_default_color_dark\": \"#FFFFFF\"\n" +
                "\t\t\t},\n" +
                "\t\t\t\"other\": {\n" +
                "\t\t\t\t\"icons\": [],\n" +
                "\t\t\t\t\"icons_dark\": [],\n" +
                "\t\t\t\t\"switch_icon\": \"https://assets.example/images/2025/10/11/SdjwuNwvhMcVcvP4JmvnSs739yQCFKP2bbJ361tU.png\",\n" +
                "\t\t\t\t\"setting_color\": \"#3D3D3D\",\n" +
                "\t\t\t\t\"selected_color\": \"#000000\",\n" +
                "\t\t\t\t\"switch_icon_dark\": \"https://assets.example/images/2026/03/04/BovWXGXHMDnYvQkYYTLSRq3Wdy4hOFYoJd6dGcMW.png\",\n" +
                "\t\t\t\t\"border_color_dark\": \"#867BFA\",\n" +
                "\t\t\t\t\"selected_bg_color\": \"#CFD5FF\",\n" +
                "\t\t\t\t\"setting_icon_list\": [\n" +
                "\t\t\t\t\t\"https://assets.example/images/2025/10/11/kKF4JMSgbdS5RxAz0dOBjLpFzw9aWPaD6kjPeYHo.png\",\n" +
                "\t\t\t\t\t\"https://assets.example/images/2025/10/11/Z0Xu3GwSJ5G1znnYso9Tlg6TSX3n5dLEAqVWbqJF.png\",\n" +
                "\t\t\t\t\t\"https://assets.example/images/2025/10/11/odFYijydudAIWLMIGYf7XPuyoF1PatZFSek6JwCy.png\",\n" +
                "\t\t\t\t\t\"https://assets.example/images/2025/10/11/u4KHV1cQ6v8xtM1vlzIwqy9x1dxviCiQNiAEeO8S.png\",\n" +
                "\t\t\t\t\t\"https://assets.example/images/2025/10/11/ns2EIplntRBmvuThgYe9zKkcktLg4J8U565MrxTY.png\",\n" +
                "\t\t\t\t\t\"https://assets.example/images/2026/05/13/Q2qt8oyZfgwzWWkQP19oj8npnCvQgexFNclZmz9t.png\",\n" +
                "\t\t\t\t\t\"https://assets.example/images/2026/05/13/tlkzP1cUjB4cIC74UJU8U8zZTqbG5ewWxJk7zvwn.png\"\n" +
                "\t\t\t\t],\n" +
                "\t\t\t\t\"setting_color_dark\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"selected_color_dark\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"switch_default_color\": \"#333333\",\n" +
                "\t\t\t\t\"verbal_default_color\": \"#867BFA\",\n" +
                "\t\t\t\t\"verbal_selected_icon\": \"https://assets.example/images/2025/10/11/QOFqoUlOsDCisB0nlmFIbTKASJFxkyA64LmiXPnL.png\",\n" +
                "\t\t\t\t\"switch_selected_color\": \"#867BFA\",\n" +
                "\t\t\t\t\"verbal_selected_color\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"selected_bg_color_dark\": \"#000000\",\n" +
                "\t\t\t\t\"setting_icon_list_dark\": [\n" +
                "\t\t\t\t\t\"https://assets.example/images/2026/03/04/oJge4WnO7PLbSpm1BsdkkFFVueASifU0LBYX8qLn.png\",\n" +
                "\t\t\t\t\t\"https://assets.example/images/2026/03/04/JUElO1BjeMXRtvlHAMcjiSrSFq0J2AnDcFBLWXbw.png\",\n" +
                "\t\t\t\t\t\"https://assets.example/images/2026/03/04/mnx7YFex1kaY7L4loCaeafYioQLAe1EEayNJx18m.png\",\n" +
                "\t\t\t\t\t\"https://assets.example/images/2026/03/04/IaA00fF1Zn8B1Mm12CvWaVa8ty5HTrZxwvGwYO8t.png\",\n" +
                "\t\t\t\t\t\"https://assets.example/images/2026/03/04/dBbOncCqg1CcPQrraf1664Wj9KkVbRXEvx7GX2U4.png\",\n" +
                "\t\t\t\t\t\"https://assets.example/images/2026/05/13/QNRVRJBorHT7DFR74Rssw3xcSpHEm3TsdDctHlmK.png\",\n" +
                "\t\t\t\t\t\"https://assets.example/images/2026/05/13/o9HAnUhVKSiIXrzOTT31NghwVKl7edOT81GFSTFz.png\"\n" +
                "\t\t\t\t],\n" +
                "\t\t\t\t\"keyword_background_dark\": \"https://assets.example/images/2026/03/03/8tuuafUF3n3Y9rLRg3Gyb063k3PydwVk5bqc7YCm.png\",\n" +
                "\t\t\t\t\"common_selected_bg_color\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"default_font_opacity_dark\": \"0.6\",\n" +
                "\t\t\t\t\"input_method_transparency\": \"0.9\",\n" +
                "\t\t\t\t\"switch_default_color_dark\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"verbal_default_color_dark\": \"#867BFA\",\n" +
                "\t\t\t\t\"verbal_selected_icon_dark\": \"https://assets.example/images/2026/03/04/yFecBJNzFn0BuNIXjpvrtrMJ0UuXdc6KNt7nrDzA.png\",\n" +
                "\t\t\t\t\"common_unselected_bg_color\": \"#EDEFFF\",\n" +
                "\t\t\t\t\"keyword_btn_selected_color\": \"#B9B8F1\",\n" +
                "\t\t\t\t\"switch_selected_color_dark\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"verbal_selected_color_dark\": \"#FFFFFF\",\n" +
                "\t\t\t\t\"common_selected_border_color\": \"#BDB7FF\",\n" +
                "\t\t\t\t\"common_selected_bg_color_dark\": \"#515151\",\n" +
                "\t\t\t\t\"input_method_transparency_dark\": \"0.15\",\n" +
                "\t\t\t\t\"common_unselected_bg_color_dark\": \"#474747\",\n" +
                "\t\t\t\t\"keyword_btn_selected_color_dark\": \"#867BFA\",\n" +
                "\t\t\t\t\"common_selected_border_color_dark\": \"#8A8A8A\"\n" +
                "\t\t\t},\n" +
                "\t\t\t\"last_updated_by\": \"超管\",\n" +
                "\t\t\t\"remark\": \"默认皮肤\",\n" +
                "\t\t\t\"enable\": 1,\n" +
                "\t\t\t\"created_at\": \"2025-10-11 13:34:45\",\n" +
                "\t\t\t\"updated_at\": \"2026-05-13 15:39:57\",\n" +
                "\t\t\t\"sort\": 99,\n" +
                "\t\t\t\"cover_url\": \"https://assets.example/images/2025/10/11/XoZ0DMGaawi1TmwfRHiGBRPHofJzDt6HjxMZtCbX.png\",\n" +
                "\t\t\t\"background_url\": \"https://assets.example/images/2026/01/28/MWS27zmNPci0W0gdf8t4OzbQgC5K05Mc7JGAZUxB.png\"\n" +
                "\t\t}"
        // Type "1" reads the "user_love_skin" key and every other type reads "user_work_skin". A
        // null account or type reads "user_love_skin", matching the type used when saving.
        val skinJson = if ((UserCache.accountBean?.defaultKeyboardType ?: "1") == "1") {
            SpUtils.getString("user_love_skin", "")
        } else {
            SpUtils.getString("user_work_skin", "")
        }
        // Stored text that is null, blank, "null", "{}" or "[]" falls back to the built-in
        // skinStr, so a key that was never written or was cleared still yields a full skin. For
        // example, a stored "{}" parses the default JSON above instead of an empty SkinBean.
        // Stored text that is not valid JSON makes Gson throw JsonSyntaxException.
        return GsonFactory.getSingletonGson().fromJson(
            skinJson.takeIf { !it.isNullOrBlank() && it != "null" && it != "{}" && it != "[]" }
                ?: skinStr, SkinBean::class.java
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onVisibilityChanged also fires when an ancestor's visibility changes; comparing
        // changedView with this limits the refetch to this view's own switch to VISIBLE.
        if (changedView == this && visibility == VISIBLE) {
            showLoadingView()
            // A new fetch is requested each time the panel is shown. The list does not come back
            // through this call, and the loader stays visible until setSkinData or hideLoadingView
            // runs.
            MxyKeyboardService.iImeService?.getSkinList()
        }
    }

    //显示加载中
    fun showLoadingView() {
        // Dispatchers.Main dispatches instead of running inline, so the change takes effect on a
        // later main-thread pass even when called on the main thread. A show and a hide launched
        // one after the other on the main dispatcher run in the order they were launched.
        CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.Main) {
            mViewBinding.loveKbLoadingView.visible()
        }
    }

    //隐藏加载中
    fun hideLoadingView() {
        // Same queued pattern as showLoadingView, so a hide issued after a show wins.
        CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.Main) {
            mViewBinding.loveKbLoadingView.gone()
        }
    }

    //刷新视图
    fun setView() {
        // Colours are chosen from isDarkTheme at the moment of the call. Nothing in this class
        // calls setView, so the title and back icon keep their colours until it is called again.
        mViewBinding.tvTitle.setTextColor(
            ContextCompat.getColor(
                context,
                if (isDarkTheme()) {
                    R.color.white
                } else {
                    R.color.black
                }
            )
        )
        // Gives the back icon the same white-or-black choice as the title, but from parsed hex
        // values instead of colour resources.
        mViewBinding.ivBack.imageTintList =
            ColorStateList.valueOf(if (isDarkTheme()) Color.parseColor("#ffffff") else Color.parseColor("#000000"))
    }

    companion object {
        private const val TAG = "ImeSetVipView"
    }
}
