package com.dream.toffee.hall.bean

import android.widget.ImageView
import android.widget.TextView
import com.dalvenix.core.util.DontProguardClass

/**
 * @description 大厅底部的 Tab 栏实体
 */
@DontProguardClass
data class HallBottomTabBean(
    val viewId: Int,
    val imageView: ImageView,
    val textView: TextView,
    val tabName: String,
    var tabText: String?,
    var tabSelectedImg: String?,
    var tabUnSelectedImg: String?,
    val tabDefaultSelectedImgRes: Int,
    val tabDefaultUnSelectedImgRes: Int
)
