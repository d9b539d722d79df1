/*
 * Reads the install channel with VasDolly's ChannelReaderUtil and returns it only when it exactly
 * matches one of the fixed market names, falling back to "CCK" in every other case.
 */
package com.valrorel.mxy.utils

import android.content.Context
import com.tencent.vasdolly.helper.ChannelReaderUtil

object ChannelUtils {
    @JvmStatic
    fun getChannelName(context: Context?): String {
        val markets: MutableList<String?> = mutableListOf<String?>(
            "Ali", "BaiDu_M", "BaiDu_PC", "Baidu", "CCK", "DouYin", "Huawei",
            "iqiyi",
            "KuaiShou",
            "loveDiary",
            "Oppo",
            "Qihu360",
            "qqADS",
            "ShenMa",
            "SoGou",
            "Tencent",
            "Vivo",
            "Weibo",
            "Xiaohongshu",
            "Xiaomi",
            "Xingtu",
            "Honour",
            "youdao",
            "zuiyou",
            "hema"
        )
        // This is the result for a null, empty or unlisted channel, so a channel such as "Samsung"
        // yields "CCK".
        var channelName = "CCK"
        if (ChannelReaderUtil.getChannel(context) != null && ChannelReaderUtil.getChannel(context)
                .isNotEmpty()
        ) {
            // contains compares exact, case-sensitive strings, so "Huawei" is returned as is but
            // "huawei" falls back to "CCK".
            if (markets.contains(ChannelReaderUtil.getChannel(context))) {
                channelName = ChannelReaderUtil.getChannel(context)
            }
        }
        return channelName
    }
}
