/*
 * Callback contract through which medal effect lists reach the panel.
 */
package com.dream.toffee.user.ui.mewo.view

import com.galdador.xhx.serviceapi.effect.bean.EffectBean

interface MedalView {
    fun setMedalView(medalList: List<EffectBean>)
}
