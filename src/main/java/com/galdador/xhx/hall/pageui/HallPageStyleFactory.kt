package com.galdador.xhx.hall.pageui

import com.dream.module.hallpage.style.HallStyleRegister
import com.dream.toffee.hall.hall.HallHomeFragment

/** The mod styles of a hall "more" page: those of the hall. */
class HallPageStyleFactory : HallStyleRegister by HallHomeFragment.Tabs
