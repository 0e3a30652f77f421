/*
 * Displays a list of player profiles in a RecyclerView, one row per profile with name, sex icon
 * and avatar. The constructor copies the given profiles into the adapter's own list, so later
 * changes to the caller's list are not seen, and no method here replaces the data. RecyclerView's
 * create and bind callbacks delegate to createGreetHolder and bindGreet. Avatar taps are
 * forwarded, as an int player id, to whichever listener setListener last installed.
 */
package com.dream.toffee.im.ui.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dream.toffee.im.R;
import com.dream.toffee.im.util.AvatarLoader;

import app.proto2.ProtoMessages3;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面欢迎列表
 *
 */
public class GreetAdapter extends RecyclerView.Adapter<GreetAdapter.GreetViewHolder> {
    /**
     * Adapter-owned copy of the profiles; it starts empty, so getItemCount returns 0 until the
     * constructor fills it.
     */
    private List<ProtoMessages3.PlayerProfile> greetList = new ArrayList<>();

    private Context context;
    /**
     * May be null, in which case avatar taps do nothing; it is read at tap time, so a listener set
     * after rows are bound still receives their taps.
     */
    private OnGreetPlayerClickListener listener;


    public GreetAdapter(Context context, List<ProtoMessages3.PlayerProfile> greetList) {
        this.context = context;
        this.greetList.clear();
        this.greetList.addAll(greetList);
    }

    @NonNull
    public GreetViewHolder createGreetHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row correct layout params,
        // while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.greet_item_layout, parent, false);
        return new GreetViewHolder(view);
    }

    public void bindGreet(@NonNull GreetViewHolder holder, int position) {
        final ProtoMessages3.PlayerProfile profile = greetList.get(position);
        holder.nameView.setText(profile.playerName);
        // Only sex value 1 gets the boy icon; every other value, including 0 or an unknown code,
        // shows the girl icon.
        if (profile.sex == 1) {
            holder.sexView.setImageResource(R.drawable.skin_ic_dark_boy);
        } else {
            holder.sexView.setImageResource(R.drawable.skin_ic_dark_girl);
        }
        AvatarLoader.loadAvatar(false, profile.icon, holder.avatarView, context);
        // A fresh click listener is set on each bind, replacing the one left by the holder's
        // previous row, so a tap always reports the profile currently bound.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // If playerId is wider than int, the cast keeps only its low 32 bits, so very
                    // large ids reach the listener changed.
                    listener.onGreetPlayerClick((int) profile.playerId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return greetList.size();
    }

    @Override
    @NonNull
    public GreetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createGreetHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull GreetViewHolder holder, int position) {
        bindGreet(holder, position);
    }

    /**
     * Looks up the three child views once per inflated row so binding does no view searches.
     */
    public static class GreetViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView avatarView;
        public ImageView sexView;

        public GreetViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            avatarView = itemView.findViewById(R.id.avatar);
            sexView = itemView.findViewById(R.id.sex);
        }
    }

    public void setListener(OnGreetPlayerClickListener listener) {
        this.listener = listener;
    }

    public interface OnGreetPlayerClickListener {
        void onGreetPlayerClick(int playerId);
    }
}
