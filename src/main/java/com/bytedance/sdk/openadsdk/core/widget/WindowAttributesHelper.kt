package com.bytedance.sdk.openadsdk.core.widget

import android.view.WindowManager

/** Lets a full-screen window draw into the display cutout on its short edges (API 28+). */
object WindowAttributesHelper {
    @JvmStatic
    fun update(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
