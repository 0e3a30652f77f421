/*
 * Shows the senders' ranking for one gift, with the entry returned by getMe in a header. The
 * "giftid" string is parsed into the presenter, which requests the ranking when it is created. The
 * presenter then calls showRankList for the list and showRank for the header entry. showInfo and
 * the header avatar click both post a RoomEnterEvent. findView has to run before setView and
 * setListener, because both use the views it looks up.
 */
package com.dream.toffee.hall.rank.gift.secondLevel;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.serviceapi.hall.bean.RankBean;
import com.dream.serviceapi.hall.bean.RankItemBean;
import com.dream.toffee.common.LevelIcons;
import com.dream.toffee.hall.DividerItemDecoration;
import com.dream.toffee.hall.rank.adapter.GiftSecondLevelAdapter;
import com.dream.toffee.image.ImageLoader2;
import com.dream.toffee.modules.hall.R;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.lansabex.utils.ActivityStatusBar;
import com.dalsarel.Kerry;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.List;

import proto.client.Common;

@Route(path = "/hall/RankGiftSecondLevelActivity")
public class RankGiftSecondLevelActivity extends MVPBaseActivity implements RankGiftSecondLevelView {

    private TextView giftNumText;
    private ImageView giftImage;
    private RecyclerView recyclerView;
    private ImageView backButton;
    private TextView titleText;
    private GiftSecondLevelAdapter adapter;
    private GiftsBean gift;

    /**
     * Named after the "giftid" and "giftname" extras that GiftFragment puts on its route postcard.
     * giftName is absent there when the gift was not found locally.
     */
    public String giftId;
    public String giftName;

    @Override
    @NonNull
    protected MvpPresenter createPresenter() {
        return createSecondLevelPresenter();
    }

    @NonNull
    protected RankGiftSecondLevelPresenter createSecondLevelPresenter() {
        // A null or non-numeric id leaves 0 (for example "12" gives 12, "abc" gives 0). The
        // presenter only sends a request for ids above 0.
        int id = 0;
        try {
            id = Integer.parseInt(giftId);
        } catch (NumberFormatException ex) {
        }
        return new RankGiftSecondLevelPresenter(id);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.hall_activity_gift_secondlevel;
    }

    @Override
    public void findView() {
        ActivityStatusBar.setDrakStatusBar(this);
        titleText = findViewById(R.id.txtTitle);
        // The title is the gift name with 榜 (ranking) appended.
        titleText.setText(giftName + "榜");
        backButton = this.findViewById(R.id.btnBack);
        giftNumText = this.findViewById(R.id.rank_second_gift_num);
        giftImage = this.findViewById(R.id.rank_second_gift_imageview);
        recyclerView = this.findViewById(R.id.rlv_recyclerview);
        // These header views are package-private fields declared further down. They are looked up
        // here with the others so showRank can fill them.
        nameText = this.findViewById(R.id.rankName);
        gapText = this.findViewById(R.id.rank_gapval);
        myRankText = this.findViewById(R.id.rankMsg);
        headImage = this.findViewById(R.id.rankImgHead);
        sexImage = this.findViewById(R.id.rankSex);
        levelImage = this.findViewById(R.id.imgWealthLevel);
    }

    @Override
    public void setView() {
        adapter = new GiftSecondLevelAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.hall_rank_gift_bg));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header avatar posts a RoomEnterEvent for the logged-in user's id from the
                // UserComponent session, not for the id in the displayed rank bean.
                EventBus.post(new RoomEnterTypes.RoomEnterEvent(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId(), false));

            }
        });
    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    @Override
    public void showRankList(RankItemBean rankItemBean) {
        Logger.info("hall_log", "RankGiftSecondLevelActivity initGiftData ");
        // Replaces the adapter's items with the whole list. The presenter then calls showRank with
        // the same item's getMe entry.
        List<RankBean> ranks = rankItemBean.getRanks();
        adapter.setItems(ranks);
    }

    TextView nameText;
    TextView gapText;
    ImageView headImage;
    ImageView sexImage;
    ImageView levelImage;
    TextView myRankText;

    @SuppressLint("SetTextI18n")
    @Override
    public void showRank(RankBean rankBean) {
        Logger.info("hall_log", "RankGiftSecondLevelActivity PlayRankCallBack ");

        // A null entry leaves the header exactly as the layout defined it.
        if (rankBean != null) {
            nameText.setText(rankBean.getName());
            // The lookup uses the int-cast gift id. When no gift is found, the header gift image
            // keeps its previous content. The icon load skips Glide's disk cache.
            gift = ServiceManager.getService(GiftService.class).getGiftDataManager().getGiftAt((int) rankBean.getGiftId());
            if (gift != null) {
                String url = gift.getGiftIcon();
                Glide.with(Kerry.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).into(giftImage);
            }
            // A count of 5 is shown as "x 5".
            giftNumText.setText(String.valueOf("x " + rankBean.getGiftNum()));

            ImageLoader2.loadAvatar(Kerry.getContext(), rankBean.getIcon(), headImage, true);

            // Sex values matching neither type leave the sex icon unchanged.
            if (rankBean.getSex() == Common.SexType.MAIL.getNumber()) {
                sexImage.setImageResource(R.drawable.skin_ic_dark_boy);
            } else if (rankBean.getSex() == Common.SexType.FEMAIL.getNumber()) {
                sexImage.setImageResource(R.drawable.skin_ic_dark_girl);
            }
            levelImage.setImageResource(LevelIcons.getLevelIcon(rankBean.getLevel()));

            // Rankings 1 to 50 show the label, a space and the number (for example 7 gives "label
            // 7"). A ranking of 0 or above 50 shows the label directly followed by "50+".
            if (rankBean.getRanking() != 0 && rankBean.getRanking() <= 50) {
                myRankText.setText(Kerry.getString(R.string.star_myrank) + " " + rankBean.getRanking());
            } else {
                myRankText.setText(Kerry.getString(R.string.star_myrank) + "50+");
            }

            // The gap value is shown only for rankings 2 to 50. Ranking 1, ranking 0 and anything
            // past 50 hide it.
            if (rankBean.getRanking() > 1 && rankBean.getRanking() <= 50) {
                gapText.setVisibility(View.VISIBLE);
                gapText.setText(Kerry.getString(R.string.star_vaule) + " " + rankBean.getGapVal());
            } else {
                gapText.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showInfo(long id) {
        Logger.info("hall_log", "RankGiftSecondLevelActivity showInfo id:%d " + id);
        // Uses the same false flag as the header avatar click; the id comes from the presenter's
        // RankIdHolder event.
        EventBus.post(new RoomEnterTypes.RoomEnterEvent(id, false));
    }

    @Override
    protected void onWillDestroy() {
        super.onWillDestroy();
        // Unregisters this activity from EventBus, then finishes it.
        EventBus.unregister(this);
        finish();
    }


}
