/*
 * Builds a dark picture-selector style by filling four sub-styles of the selector library and
 * attaching them to itself: the bottom bar, the main grid, the window animation and the title bar.
 * Colors are resolved from the given context once, in the constructor, so afterwards the object
 * holds plain color values.
 */
package com.valrorel.mxy.view

import android.content.Context
import androidx.core.content.ContextCompat
import com.valrorel.mxy.R
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle

/**
 * 描述：图片选择器皮肤
 */
class PictureSelectorDarkStyle(context: Context):PictureSelectorStyle() {

    init {
        // 底部NavBar
        val bottomNavBarStyle = BottomNavBarStyle()
        // Each color is read with ContextCompat.getColor against the passed context, so the theme
        // and configuration in effect at construction decide the values.
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context,R.color.colorSecondaryContainer))
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context,R.color.colorPrimary))
        bottomNavBarStyle.setBottomNarBarBackgroundColor(ContextCompat.getColor(context,R.color.black))
        // Drawables are passed as resource ids and are not resolved here.
        bottomNavBarStyle.setBottomSelectNumResources(R.drawable.picsel_num_selected)
        bottomNavBarStyle.setBottomSelectNumTextColor(ContextCompat.getColor(context,R.color.colorPrimaryContainer))
        bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(context,R.color.colorPrimary))
        bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(context,R.color.textColorPrimary))

        // 主选择样式
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.setAdapterSelectTextColor(ContextCompat.getColor(context,R.color.colorPrimaryContainer))
        selectMainStyle.setPreviewBackgroundColor(ContextCompat.getColor(context,R.color.colorSecondaryContainer))
        selectMainStyle.setStatusBarColor(ContextCompat.getColor(context,R.color.colorPrimary))
        // Both number styles are switched on, and selector drawables are set below for the grid
        // and for the preview.
        selectMainStyle.setSelectNumberStyle(true)
        selectMainStyle.setPreviewSelectNumberStyle(true)
        selectMainStyle.setSelectBackground(R.drawable.picsel_num_selector)
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimaryContainer))
        selectMainStyle.setPreviewSelectBackground(R.drawable.picsel_preview_blue_num_selector)
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(context,R.color.textColorPrimary))
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(context,R.color.colorPrimary))
        // This label is a fixed literal, not a string resource, so it does not follow the app
        // locale.
        selectMainStyle.setSelectText("已完成")

        // 窗口动画
        val windowAnimationStyle = PictureWindowAnimationStyle()
        windowAnimationStyle.setActivityEnterAnimation(R.anim.anim_up_in)
        windowAnimationStyle.setActivityExitAnimation(R.anim.anim_down_out)

        // TitleBar
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(context,R.color.black))


        // The sub-styles built above take effect only once they are handed to the parent style
        // here.
        setWindowAnimationStyle(windowAnimationStyle)
        setTitleBarStyle(titleBarStyle)
        setBottomBarStyle(bottomNavBarStyle)
        setSelectMainStyle(selectMainStyle)
    }


}
