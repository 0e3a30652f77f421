/*
 * Shows a horizontal, vertically centred row of fish icons. Either setFishKins overload clears the
 * row, including the layout inflated at construction. It then adds one icon per id, loading the
 * sized icon URL from the fish info that FishViewApi returns for that id.
 */
package com.almefen.slash.fish.ui.kind

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.almefen.slash.fish.R
import com.almefen.slash.fish.api.FishViewApi

class FishKindView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {

    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.fish_v_kinds, this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setFishKins(mySelects: String) {
        Logger.debug("FishKindView", "setFishKins: $mySelects")
        removeAllViews()
        // Each comma-separated piece becomes one icon, so "1,2,3" gives three icons, and an empty
        // string still gives one lookup for an empty id.
        val split = mySelects.split(",")
        for (s in split) {
            addFishIcon(s)
        }
    }

    private fun addFishIcon(s: String) {
        // The icon is inflated without attaching so the row's layout params apply, then added
        // explicitly after its image load is started.
        val view = LayoutInflater.from(context).inflate(R.layout.fish_v_fish_icon, this, false) as ImageView
        val requestManager = Glide.with(BaseApp.gContext)

        val fishInfo = ServiceManager.get(FishViewApi::class.java).getFishInfo(s)
        requestManager.load(ImageUrls.getSizedImageUrl(fishInfo?.fishIcon, 1)).into(view)
        addView(view)
    }

    fun setFishKins(mySelects: IntArray) {
        Logger.debug("FishKindView", "setFishKins: $mySelects")
        removeAllViews()
        for (s in mySelects) {
            addFishIcon(s.toString())
        }
    }
}
