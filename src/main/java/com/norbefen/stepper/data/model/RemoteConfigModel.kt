/*
 * Groups five named RemoteConfigData entries; each defaults to a fresh instance, so building
 * without arguments fills every entry.
 */
package com.norbefen.stepper.data.model

import androidx.annotation.Keep

@Keep
data class RemoteConfigModel(
    val home_native: RemoteConfigData = RemoteConfigData(),
    val rank_native: RemoteConfigData = RemoteConfigData(),
    val intent_interstitial: RemoteConfigData = RemoteConfigData(),
    val exit_native: RemoteConfigData = RemoteConfigData(),
    val premium: RemoteConfigData = RemoteConfigData()
)
