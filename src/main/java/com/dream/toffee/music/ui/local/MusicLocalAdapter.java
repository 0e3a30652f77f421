/*
 * Binds local Music items to rows showing the name, the artist and a check icon. Tapping the icon
 * flips the item's check flag, unless MusicUtil counts the song as already local, in which case a
 * toast is shown. The adapter does not redraw itself after a flip; it reports it through
 * OnCheckChangedListener, and the owning screen redraws the list.
 */
package com.dream.toffee.music.ui.local;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.music.R;
import com.dream.toffee.music.ui.adapter.MusicUtil;
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.galdador.xhx.serviceapi.music.Music;

public class MusicLocalAdapter extends BaseRecyclerAdapter<Music, RecyclerView.ViewHolder> {

    private OnCheckChangedListener checkListener;

    public MusicLocalAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only ever creates LocalMusicViewHolder rows.
        bindViewHolder((LocalMusicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder5(parent, viewType);
    }

    public LocalMusicViewHolder createViewHolder5(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.music_local_item, parent, false);
        return new LocalMusicViewHolder(view);
    }

    public void bindViewHolder(@NonNull LocalMusicViewHolder viewHolder, int position) {
        final Music music = getItem(position);
        // The name row is filled from getAlbum(), not from a title field.
        viewHolder.nameText.setText(music.getAlbum());
        viewHolder.artistText.setText(music.getArtist());

        if (music.isCheck()) {
            viewHolder.addIcon.setImageResource(R.drawable.icon_music_checked);
        } else {
            viewHolder.addIcon.setImageResource(R.drawable.icon_music_not_check);
        }

        // A new listener is set on every bind and captures this position's Music, so a recycled
        // row always acts on the item it now shows.
        viewHolder.addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已添加过的歌曲不可再选
                if (MusicUtil.isLocal(music)) {
                    ToastUtils.showToast(mContext.getResources().getString(R.string.music_has_add));
                } else {
                    // Only the flag changes here; the icon updates only after a redraw, so with no
                    // listener set it stays stale until the row is bound again.
                    music.setCheck(!music.isCheck());
                    if (checkListener != null) {
                        checkListener.onCheckChanged();
                    }
                }
            }
        });
    }

    static class LocalMusicViewHolder extends RecyclerView.ViewHolder {
        ImageView addIcon;
        TextView nameText;
        TextView artistText;
        ImageView albumImage;

        public LocalMusicViewHolder(View itemView) {
            super(itemView);

            albumImage = (ImageView) itemView.findViewById(R.id.local_music_img);
            nameText = (TextView) itemView.findViewById(R.id.local_music_name_tv);
            artistText = (TextView) itemView.findViewById(R.id.local_music_creater_tv);
            addIcon = (ImageView) itemView.findViewById(R.id.local_music_add_iv);
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnItemLongClickListener(OnCheckChangedListener listener) {
        this.checkListener = listener;
    }

    interface OnCheckChangedListener {
        void onCheckChanged();
    }
}
