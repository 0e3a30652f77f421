/*
 * Chair pattern for empty seats that shows a boss icon on one position and an add icon on every
 * other. Background loading is delegated to loadRoomBackgroundImage.
 */
package com.dream.toffee.room.home.pattern

import android.view.View
import android.widget.ImageView
import com.dream.toffee.image.ImageLoader2
import com.dream.toffee.modules.room.R
import com.dream.toffee.room.RoomPresenter
import com.dream.toffee.room.home.chair.userchair.RoomChairItemView

class BossSeatRenderer : OrderChairPattern() {

    override fun showEmptySeat(chairItemView: RoomChairItemView, position: Int) {
        // position 7 shows the boss seat icon
        if (7 == position) {
            ImageLoader2.loadResource(chairItemView.context, R.drawable.room_order_seat_boss_icon, chairItemView.iconView)
        } else {
            // Every other position, including out-of-range values, gets the singer-add icon.
            ImageLoader2.loadResource(chairItemView.context, R.drawable.room_order_seat_singer_add, chairItemView.iconView)
        }
        // headBg is hidden for every empty seat, whatever the position.
        chairItemView.headBg.visibility = View.GONE
    }

    override fun loadRoomBackground(roomBgView: ImageView, presenter: RoomPresenter) {
        loadRoomBackgroundImage(roomBgView, presenter)
    }
}
