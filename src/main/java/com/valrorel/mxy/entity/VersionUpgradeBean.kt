/*
 * Maps an upgrade-check JSON response onto Kotlin classes through Gson, using each SerializedName
 * key. The outer class holds flags about whether an upgrade exists or is forced, plus whether the
 * service is available. The nested Version holds the details of one release, such as its download
 * URL and description.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * The version field is nullable, so callers must check it before reading release details.
 */
data class VersionUpgradeBean(@SerializedName("force_upgradable") var forceUpgradable: Boolean,
                              @SerializedName("fucking") var fucking: Boolean,
                              @SerializedName("online") var online: Int,
                              @SerializedName("serviceAvailable") var serviceAvailable: Boolean,
                              @SerializedName("upgradable") var upgradable: Boolean,
                              @SerializedName("version") var version: Version? = null) {
    /**
     * Every field except version is nullable, so callers must handle missing values.
     */
    data class Version(@SerializedName("apple_h5_pay_enable") var appleH5PayEnable: Boolean? = null,
                       @SerializedName("content") var content: String? = null,
                       @SerializedName("describe") var describe: String? = null,
                       @SerializedName("download_url") var downloadUrl: String? = null,
                       @SerializedName("force_update") var forceUpdate: Boolean? = null,
                       @SerializedName("online") var online: Int? = null,
                       @SerializedName("version") var version: String = "v1.5.6",
                       @SerializedName("versionNumber") var versionNumber: String? = null)
}
