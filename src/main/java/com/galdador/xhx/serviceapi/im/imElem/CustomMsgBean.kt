package com.galdador.xhx.serviceapi.im.imElem

import com.dalvenix.core.util.DontProguardClass

/**
 * Equality and hashing cover all three fields, including the mutable content.
 */
@DontProguardClass
data class CustomMsgBean(
    /**
     * 外层类型
     */
    val type: Int,
    /**
     * 内层（data 字段内数据）类型
     */
    val dataType: Int,
    /**
     * 解析到 data 字段数据
     */
    var content: String
)
