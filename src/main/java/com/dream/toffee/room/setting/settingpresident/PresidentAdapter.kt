/*
 * Shows room members in a RecyclerView, one row per member, and picks a remove-style or add-style
 * layout depending on whether the member is a president. setPlayers copies the given list into the
 * adapter's own list and redraws every row. Each row shows the avatar, a sex icon, a shortened
 * name and a display ID. The row button reports the member's real id to the registered
 * OnChangePresidentListener: as a removal for a president, as an addition for anyone else. It does
 * nothing while no listener is set.
 */
package com.dream.toffee.room.setting.settingpresident

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.proto2.RoomProtos2 as RoomProtos
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dream.toffee.R as CR
import com.dream.toffee.modules.room.R
import com.dream.toffee.widgets.button.GradientButton
import com.dalsarel.util.CircleBorderTransform
import com.galdador.xhx.serviceapi.app.ImageUrls
import android.view.View

class PresidentAdapter : RecyclerView.Adapter<PresidentAdapter.PresidentViewHolder>() {

    /**
     * The adapter's own copy of the rows. Changes to the caller's list are not shown until
     * setPlayers is called again.
     */
    private val presidents = ArrayList<RoomProtos.MemberInfo>()
    private var listener: OnChangePresidentListener? = null

    // Presidents use their own view type (remove layout)
    override fun getItemViewType(position: Int): Int {
        // 512 marks a president row. Other rows get the base class default of 0, which
        // onCreateViewHolder maps to the add layout.
        if (presidents[position].isPresenter) {
            return 512
        }
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresidentViewHolder {

        // Both layouts must contain all five views the holder looks up, or creating the holder
        // throws when a lookup returns null into a non-null property.
        if (512 == viewType) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.room_setting_remove_president_item, parent, false)
            return PresidentViewHolder(view)

        } else {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.room_setting_add_president_item, parent, false)
            return PresidentViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return presidents.size
    }

    class PresidentViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        /**
         * Each view is looked up once per holder and reused every time the holder is rebound to
         * another member.
         */
        val headIcon: ImageView = itemView.findViewById(R.id.iv_head)
        val sexIcon: ImageView = itemView.findViewById(R.id.iv_sex)
        val nameText: TextView = itemView.findViewById(R.id.tv_name)
        val idText: TextView = itemView.findViewById(R.id.tv_id)
        val removeButton: GradientButton = itemView.findViewById(R.id.btn_remove_president)

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PresidentViewHolder, position: Int) {
        val player = presidents[position]
        player.let {
            // A member with an icon URL gets a compressed image, with the light default head as
            // placeholder and error image. Without one, the dark default head is loaded. Both
            // paths skip the disk cache and crop to a bordered circle.
            if (!TextUtils.isEmpty(it.icon)) {
                Glide.with(holder.headIcon.context)
                    .load(ImageUrls.getCompressedImageUrl(it.icon, 0))
                    .dontAnimate()
                    .error(CR.drawable.skin_ic_default_round_light_head)
                    .placeholder(CR.drawable.skin_ic_default_round_light_head)
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(CircleBorderTransform())
                    .into(holder.headIcon)
            } else {
                Glide.with(holder.headIcon.context)
                    .load(CR.drawable.skin_ic_default_round_dark_head)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(CircleBorderTransform())
                    .into(holder.headIcon)
            }

            // Sex 1 gets the boy icon; every other value, including 0, gets the girl icon.
            if (1 == it.sex) {
                holder.sexIcon.setImageResource(CR.drawable.skin_ic_dark_boy)
            } else {
                holder.sexIcon.setImageResource(CR.drawable.skin_ic_dark_girl)
            }
            holder.nameText.text = truncateName(it.name)
            holder.idText.text = "ID " + getDisplayId(it)


            // The click uses the member captured when the row was last bound, so the add-or-remove
            // choice follows the data as it was at bind time.
            holder.removeButton.setOnClickListener {
                if (null != listener) {
                    if (player.isPresenter) {
                        listener?.onRemovePresident(player.id)
                    } else {
                        listener?.onAddPresident(player.id)
                    }

                }
            }
        }

    }

    private fun getDisplayId(player: RoomProtos.MemberInfo) :Long {
        // Prefers id2 when it is positive. For example, id 1001 with id2 8888 shows 8888, and with
        // id2 0 shows 1001. Clicks still report id, never id2.
        return if (player.id2 > 0) player.id2 else player.id
    }

    private fun truncateName(name: String): String {
        var temp = name
        // Keeps the first 10 characters and appends "...". A 12-character name becomes 10
        // characters plus the dots, while a name of exactly 10 characters is left unchanged.
        if (!TextUtils.isEmpty(temp) && temp.length > 10) {
            temp = temp.substring(0, 10) + "..."
        }
        return temp
    }

    fun setPlayers(list: List<RoomProtos.MemberInfo>) {
        presidents.clear()
        if (list.isNotEmpty()) {
            presidents.addAll(list)
        }
        // Redraws every row, because a member's view type may differ in the new data.
        notifyDataSetChanged()
    }

    fun setOnChangePresidentListener(onChangePresidentListener: OnChangePresidentListener) {
        this.listener = onChangePresidentListener
    }


    /**
     * Receives the member id of the row whose button was clicked.
     */
    interface OnChangePresidentListener {

        fun onRemovePresident(id: Long)

        fun onAddPresident(id: Long)
    }


}
