package com.calnolix.oxygen.pay.event

import com.dalvenix.core.util.DontProguardClass

/**
 * 充值事件返回实体
 */
@DontProguardClass
class PayEvent(val id : Int,val isSuccess : Boolean, val errorMsg : String?) {

}
