/*
 * Shows a dialog of new-user gifts with four tabs: a first-charge gift (type 0) and three day
 * gifts (types 1 to 3). The arguments carry the registration time and the list of types already
 * taken. Each tab click, including the one setLayoutDay makes on open, does four things in order:
 * it records mSelectedGiftType, highlights the tab, loads that type's gifts from
 * NewUserGiftManager into up to three rows, and sets the action button's image, enabled state and
 * tags. The action button reads those tags to show a toast or ask BagService for the reward, and
 * updateActionButtonStatus records a claim and closes the dialog.
 */
package com.dream.toffee.activitys.award;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dream.toffee.R;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.Kerry;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.BaseDialogFragment;
import com.galdador.xhx.serviceapi.bag.BagService;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.NewUserGiftManager;
import com.galdador.xhx.serviceapi.gift.data.NewUserGiftBean;
import com.galdador.xhx.serviceapi.pay.PayManagerProvider;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs are matched by position: the index of a button in btnIds is its gift type (0 first charge,
 * 1 to 3 the day gifts), and updateActionBtn compares that index with the entries of mTakelist, so
 * this order must stay aligned with mBtnRes and with the type numbers.
 */
public class AwardNewcomerDialog extends BaseDialogFragment implements View.OnClickListener {
    int[] btnIds = new int[]{R.id.firstBtn, R.id.day1Btn, R.id.day2Btn, R.id.day3Btn};
    /**
     * One row per tab in btnIds order; clickDayBtn uses column 1 for the selected tab and column 0
     * for every other tab.
     */
    int[][] mBtnRes = new int[][]{{R.drawable.gift_newcommer_charge_m, R.drawable.gift_newcommer_charge_b}
            , {R.drawable.gift_newcommer_day1_m, R.drawable.gift_newcommer_day1_b}
            , {R.drawable.gift_newcommer_day2_m, R.drawable.gift_newcommer_day2_b}
            , {R.drawable.gift_newcommer_day3_m, R.drawable.gift_newcommer_day3_b}};
    /**
     * Set in onAttach; onStart casts it to Activity to reach the window manager.
     */
    Context mContext;
    private NewUserGiftManager mNewUserGiftManager;
    private ImageButton mDay1Btn;
    private ImageButton mDay2Btn;
    private ImageButton mDay3Btn;
    private ImageButton mFirstBtn;
    private ImageButton mActionBtn;
    private ImageButton mDeclareBtn;
    private ViewGroup mDayBtnLayout;
    private ImageButton mDismissBtn;
    private int mSelectedGiftType;//礼包类型，0首充，1,2,3日用户领取
    private List<NewUserGiftBean> mCurrentGifts;
    private LinearLayout mGiftLayoutContent;
    private LinearLayout mLayout1;
    private ImageView mGiftImage1;
    private TextView mGifTv1;
    private TextView mNumTv1;
    private LinearLayout mLayout2;
    private ImageView mGiftImage2;
    private TextView mGifTv2;
    private TextView mNumTv2;
    private LinearLayout mLayout3;
    private ImageView mGiftImage3;
    private TextView mGifTv3;
    private TextView mNumTv3;
    private ImageView mHelpImage;
    public static final String REGISTERED_TIME = "registeredTime";
    public static final String ARG_Takelist = "Takelist";
    public static final String TAG = "AwardNewcomerDialog";
    private RelativeLayout mHeadLayout;
    private ImageView mMHeadImage;
    private RelativeLayout mBottomLayout;
    private LinearLayout mGiftLayout;
    private TextView mRegisterLeftTime;
    private long mRegisteredTime;//注册时间
    ArrayList<Integer> mTakelist;//已领取礼包数组
    /**
     * newInstance is what fills the arguments that onCreate reads. Without them mTakelist and
     * mNewUserGiftManager stay null, and the tab clicks made from onViewCreated dereference both.
     */
    public static AwardNewcomerDialog newInstance(long registeredTime,ArrayList<Integer> takelist){
        Bundle bundle=new Bundle();
        bundle.putIntegerArrayList(AwardNewcomerDialog.ARG_Takelist,takelist);
        bundle.putLong(AwardNewcomerDialog.REGISTERED_TIME,registeredTime);
        AwardNewcomerDialog fragment =new AwardNewcomerDialog();
        fragment.setArguments(bundle);

        return fragment;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog exists, so the window can be given full width, content height and a
        // transparent background that lets the layout's own shapes show.
        Dialog dialog = getDialog();
        if (dialog != null && mContext != null) {
            DisplayMetrics dm = new DisplayMetrics();
            Activity activity = (Activity) mContext;
            if (activity != null) {
                WindowManager m = activity.getWindowManager();
                Window window = dialog.getWindow();
                if (m != null && window != null) {
                    m.getDefaultDisplay().getMetrics(dm);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing here touches views, so the fields are ready before onViewCreated simulates the
        // first tab click.
        Bundle arguments = getArguments();
        if(arguments!=null){
            mNewUserGiftManager = ServiceManager.getService(GiftService.class).getNewUserGiftManager();
            mTakelist=arguments.getIntegerArrayList(AwardNewcomerDialog.ARG_Takelist);
            mRegisteredTime=arguments.getLong(REGISTERED_TIME);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // requestFeature must run before the dialog's content is set, which is why it is here
            // and not in onStart.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding must come first because every later call writes to the bound views.
        bindViewsAndEvent();
        // On first open mCurrentGifts is still null, so this does nothing; the rows are filled by
        // the tab click that setLayoutDay makes.
        setGiftLayoutContent(mCurrentGifts);
        displayRegisterLeftTime();
        // Opens on the tab chosen by the day count, so the first view already shows gifts and the
        // matching action-button state.
        setLayoutDay();
    }
    public void updateActionButtonStatus(int type){
        Logger.info("hall_log", "updateActionButtonStatus giftType "+ type);
        // The entry added is mSelectedGiftType; the argument is only logged. Adding it makes a
        // later updateActionBtn for this tab show the taken image.
        mTakelist.add(mSelectedGiftType);
        mActionBtn.setEnabled(false);
        mActionBtn.setImageResource(R.drawable.gift_newcommer_get_early);
        //关闭窗口
        dismiss();
    }
    private void setLayoutDay() {
        // Count 0 opens day 1, 1 opens day 2, 2 opens day 3, and any other value, negative ones
        // included, opens the first-charge tab. Calling onClick directly runs the same path as a
        // real tap.
        int count =NewUserGiftUtil.countDays(mRegisteredTime);
        Logger.info("hall_log","count= "+count);
        switch (count){
            case 0:
                onClick(mDay1Btn);
                break;
            case 1:
                onClick(mDay2Btn);
                break;
            case 2:
                onClick(mDay3Btn);
                break;
            default:
                onClick(mFirstBtn);
                break;
        }

    }
    private void bindViewsAndEvent() {
        // Every view is looked up by id in the content view, so the ids must exist in
        // dialog_gift_newcomer.
        mHeadLayout = (RelativeLayout) findViewById(R.id.headLayout);
        mMHeadImage = (ImageView) findViewById(R.id.head_image);
        mDay1Btn = (ImageButton) findViewById(R.id.day1Btn);
        mDay2Btn = (ImageButton) findViewById(R.id.day2Btn);
        mDay3Btn = (ImageButton) findViewById(R.id.day3Btn);
        mFirstBtn=(ImageButton)findViewById(R.id.firstBtn);
        mBottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
        mGiftLayout = (LinearLayout) findViewById(R.id.giftLayout);
        mActionBtn = (ImageButton) findViewById(R.id.actionBtn);
        mDeclareBtn = (ImageButton) findViewById(R.id.declareBtn);
        mDayBtnLayout = (ViewGroup) findViewById(R.id.dayBtnLayout);
        mRegisterLeftTime = (TextView) findViewById(R.id.registerLeftTime);
        mDismissBtn = (ImageButton) findViewById(R.id.dismissBtn);

        mGiftLayoutContent = (LinearLayout) findViewById(R.id.giftLayoutContent);
        mLayout1 = (LinearLayout) findViewById(R.id.layout1);
        mGiftImage1 = (ImageView) findViewById(R.id.giftImage1);
        mGifTv1 = (TextView) findViewById(R.id.gifTv1);
        mNumTv1 = (TextView) findViewById(R.id.numTv1);
        mLayout2 = (LinearLayout) findViewById(R.id.layout2);
        mGiftImage2 = (ImageView) findViewById(R.id.giftImage2);
        mGifTv2 = (TextView) findViewById(R.id.gifTv2);
        mNumTv2 = (TextView) findViewById(R.id.numTv2);
        mLayout3 = (LinearLayout) findViewById(R.id.layout3);
        mGiftImage3 = (ImageView) findViewById(R.id.giftImage3);
        mGifTv3 = (TextView) findViewById(R.id.gifTv3);
        mNumTv3 = (TextView) findViewById(R.id.numTv3);
        mHelpImage = (ImageView) findViewById(R.id.helpImage);
        mHelpImage.setVisibility(View.GONE);//说明图默认隐藏，按住声明按钮时显示

        mDay1Btn.setOnClickListener(this);
        mDay2Btn.setOnClickListener(this);
        mDay3Btn.setOnClickListener(this);
        mFirstBtn.setOnClickListener(this);
        mActionBtn.setOnClickListener(this);
        // The help image is shown while the declare button is pressed and hidden when the finger
        // lifts.
        mDeclareBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN: mHelpImage.setVisibility(View.VISIBLE); break;
                    case MotionEvent.ACTION_UP: mHelpImage.setVisibility(View.GONE); break;
                    default: break;
                }
               // Returning true consumes every touch event on the declare button.
               return true;
            }
        });
        mDismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setGiftLayoutContent(List<NewUserGiftBean> gifts) {
        // A null or empty list leaves the rows as they were, so the previous tab's gifts stay
        // visible.
        if (gifts != null && !gifts.isEmpty() ) {
               NewUserGiftBean gift1 = gifts.get(0);
               // Only the first image gets a placeholder and skips Glide's disk cache; rows 2 and
               // 3 use Glide's defaults.
               Glide.with(BaseApp.getContext()).load(gift1.getGiftImage()).placeholder(R.drawable.gift_newcommer_head)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mGiftImage1);
                mGifTv1.setText(gift1.getDescription());
                // Name, the letter x and count are joined with no spaces, e.g. name Rose and count
                // 5 give Rosex5.
                mNumTv1.setText(gift1.getGiftName()+"x"+gift1.getGiftNum());
                NewUserGiftBean gift2 = null, gift3 = null;
                // Exactly two gifts fill row 2 and exactly three fill rows 2 and 3. Any other size
                // leaves both null, so only row 1 shows, even when there are more than three.
                if (gifts.size() == 2) {
                    gift2 = gifts.get(1);
                } else if (gifts.size() == 3) {
                    gift2 = gifts.get(1);
                    gift3 = gifts.get(2);
                }
                if (gift2 == null && gift3 == null) {
                    mLayout2.setVisibility(View.GONE);
                    mLayout3.setVisibility(View.GONE);
                } else if (gift2 != null && gift3 == null) {
                    mLayout2.setVisibility(View.VISIBLE);
                    mLayout3.setVisibility(View.GONE);
                    Glide.with(BaseApp.getContext()).load(gift2.getGiftImage()).into(mGiftImage2);
                    mGifTv2.setText(gift2.getDescription());
                    mNumTv2.setText(gift2.getGiftName()+"x"+gift2.getGiftNum());
                } else {
                    mLayout2.setVisibility(View.VISIBLE);
                    mLayout3.setVisibility(View.VISIBLE);
                    Glide.with(BaseApp.getContext()).load(gift2.getGiftImage()).into(mGiftImage2);
                    mGifTv2.setText(gift2.getDescription());
                    mNumTv2.setText(gift2.getGiftName()+"x"+gift2.getGiftNum());
                    Glide.with(BaseApp.getContext()).load(gift3.getGiftImage()).into(mGiftImage3);
                    mGifTv3.setText(gift3.getDescription());
                    mNumTv3.setText(gift3.getGiftName()+"x"+gift3.getGiftNum());
                }

        }
    }

    @Override
    public void onClick(View v) {
        // The four tab branches share one order: set the type, highlight, fetch and show that
        // type's gifts, then update the action button, which reads mTakelist for the tab's index.
        int vid = v.getId();
        if (vid == R.id.day1Btn) {
            mSelectedGiftType=1;
            clickDayBtn(vid);
            mCurrentGifts = mNewUserGiftManager.getNewUserGifts(1);
            setGiftLayoutContent(mCurrentGifts);
            updateActionBtn(vid);
        } else if (vid == R.id.day2Btn) {
            mSelectedGiftType=2;
            clickDayBtn(vid);
            mCurrentGifts = mNewUserGiftManager.getNewUserGifts(2);
            setGiftLayoutContent(mCurrentGifts);
            updateActionBtn(vid);
        } else if (vid == R.id.day3Btn) {
            mSelectedGiftType=3;
            clickDayBtn(vid);
            mCurrentGifts = mNewUserGiftManager.getNewUserGifts(3);
            setGiftLayoutContent(mCurrentGifts);
            updateActionBtn(vid);
        } else if (vid == R.id.firstBtn) {
            mSelectedGiftType=0;
            clickDayBtn(vid);
            mCurrentGifts = mNewUserGiftManager.getNewUserGifts(0);
            setGiftLayoutContent(mCurrentGifts);
            updateActionBtn(vid);
        }else if(vid == R.id.declareBtn){
            // 点击声明
            AwardNewcomerDeclareDialog declareDialog=new AwardNewcomerDeclareDialog();
            declareDialog.show(getChildFragmentManager(),"");

        }else if(vid==R.id.actionBtn){
            // 不可领取时提示原因
            if(!(Boolean)mActionBtn.getTag(R.id.new_user_action_get_unable)){
                // This branch runs when the tag is false. Each path in updateActionBtn that
                // enables the button sets this tag first, and a disabled button gets no clicks.
                ToastUtils.showToast((String)mActionBtn.getTag(R.id.new_user_action_get_message));
            }else{
                // The first-charge gift has an extra check on the user's charge value; the day
                // gifts go straight to getReward.
                if(mSelectedGiftType==0){
                    if(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getCharge()<=0){
                        // With no charge the pay manager is initialised and the method returns
                        // without asking for the reward.
                        ServiceManager.getService(PayManagerProvider.class).getPayManager().init(Kerry.getContext());
                        return;
                    }
                   getReward(mSelectedGiftType);
                }else{
                    getReward(mSelectedGiftType);
                }
            }
        }
    }

    private void getReward(int type) {
        // Only sends the request; the dialog changes only when updateActionButtonStatus is called.
        ServiceManager.getService(BagService.class).GetNewUserReward(type);
    }

    private void clickDayBtn(int vid) {
        // Each button is looked up again by id on every call, so the highlight follows btnIds
        // order, not the cached ImageButton fields.
        for (int i = 0; i < btnIds.length; i++) {
            ImageButton imgBtn = (ImageButton) findViewById(btnIds[i]);
            if (btnIds[i] == vid) {
                imgBtn.setImageResource(mBtnRes[i][1]);
            } else {
                imgBtn.setImageResource(mBtnRes[i][0]);
            }
        }
    }

    private void updateActionBtn(int vid) {
        // flag becomes true when the tab's index in btnIds appears in mTakelist. For example, with
        // mTakelist [0, 1] and the day 1 tab (index 1), the tab counts as taken.
        boolean flag=false;
        for(int i=0;i<btnIds.length;i++){
            if(vid==btnIds[i]){
                for(int j=0;j<mTakelist.size();j++){
                    if(i==mTakelist.get(j)){
                        flag=true;
                        break;
                    }
                }
            }
        }
        // Day tab N (1 to 3) can be claimed only when count equals N - 1. A smaller count keeps
        // the able image with message award_get_error2, and a larger one switches to the unable
        // image with award_get_error1.
        int  count=NewUserGiftUtil.countDays(mRegisteredTime);
        // 取决于可以领取几天的礼包,比如只能领取1天的礼包，选择第2天的礼包就显示灰色，要用tag，记录提示什么信息，因为不一样。
        if(flag){
            // A taken tab is disabled and sets no tags, so old tags from another tab may remain;
            // they are not read while the button is disabled.
            mActionBtn.setImageResource(R.drawable.gift_newcommer_get_early);
            mActionBtn.setEnabled(false);
        }else{
            // The button is enabled here even when the tag below marks the gift as unavailable, so
            // a tap shows the toast instead of doing nothing.
            mActionBtn.setEnabled(true);
            mActionBtn.setImageResource(R.drawable.gift_newcommer_get_able);
            if(vid == R.id.day1Btn){
                // 第一天的礼包
                if(count==0){
                    // Worked case: count 0 on the day 1 tab stores true, so a tap requests reward
                    // type 1.
                    mActionBtn.setTag(R.id.new_user_action_get_unable,true);
                }else{
                    // Any count other than 0, including a negative one, gives day 1 the unable
                    // image and award_get_error1.
                    mActionBtn.setImageResource(R.drawable.gift_newcommer_get_unable);
                    mActionBtn.setTag(R.id.new_user_action_get_unable,false);
                    mActionBtn.setTag(R.id.new_user_action_get_message,getString(R.string.award_get_error1));
                }
            }else if(vid==R.id.day2Btn){
                // 第二天的礼包
                if(count==1){
                    mActionBtn.setTag(R.id.new_user_action_get_unable,true);
                }else{
                    mActionBtn.setTag(R.id.new_user_action_get_unable,false);
                    // For example, count 0 on the day 2 tab lands here: the able image stays, but
                    // the tag is false, so a tap shows award_get_error2.
                    if(count<1){
                        mActionBtn.setTag(R.id.new_user_action_get_message,getString(R.string.award_get_error2));
                    }else{
                        mActionBtn.setImageResource(R.drawable.gift_newcommer_get_unable);
                        mActionBtn.setTag(R.id.new_user_action_get_message,getString(R.string.award_get_error1));
                    }
                }
            }else if(vid==R.id.day3Btn){
                // 第三天的礼包
                if(count==2){
                    mActionBtn.setTag(R.id.new_user_action_get_unable,true);
                }else{
                    mActionBtn.setTag(R.id.new_user_action_get_unable,false);
                    if(count<2){
                        mActionBtn.setTag(R.id.new_user_action_get_message,getString(R.string.award_get_error2));
                    }else{
                        mActionBtn.setImageResource(R.drawable.gift_newcommer_get_unable);
                        mActionBtn.setTag(R.id.new_user_action_get_message,getString(R.string.award_get_error1));
                    }
                }
            }else if(vid==R.id.firstBtn){
                // 首次充值礼包
                   mActionBtn.setImageResource(R.drawable.gift_newcommer_get_able);
                   // The first-charge tab always stores true, whatever the day count; whether the
                   // user has charged is checked only when the button is tapped.
                   mActionBtn.setTag(R.id.new_user_action_get_unable,true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops the gift list and taken list when the fragment is destroyed.
        if(mCurrentGifts!=null){
            mCurrentGifts=null;
        }
        if(mTakelist!=null){
            mTakelist=null;
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        // Layout resource handed to the base dialog; bindViewsAndEvent looks up its views by id.
        return R.layout.dialog_gift_newcomer;
    }

    /**
     * The base-class hooks stay empty because binding and listeners are set in bindViewsAndEvent,
     * called from onViewCreated.
     */
    @Override
    public void initBefore() {

    }

    @Override
    public void findView() {

    }

    @Override
    public void setView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean isCanBackDrawView() {
        return false;
    }

    private void displayRegisterLeftTime() {
        // mRegisteredTime is subtracted from System.currentTimeMillis, so it must be epoch
        // milliseconds. A future time gives a negative difference and negative numbers in the
        // text.
        String registerTimeStr=timeDifference(System.currentTimeMillis() - mRegisteredTime);
        mRegisterLeftTime.setText(registerTimeStr);
    }
    private String timeDifference(long millis){
        // The units are built as long values from the minute upward; day is 86,400,000 ms.
        long minuteUnit=1000*60;
        long hourUnit =minuteUnit*60;
        long dayUnit=hourUnit*24;
        // Worked case: 90,061,000 ms gives day 1, hour 1, minute 1 and second 1.
        long day=millis/dayUnit;
        long hourReamin=millis%dayUnit;
        long hour=hourReamin/hourUnit;
        long minuteRemain=hourReamin%hourUnit;
        long minute=minuteRemain/minuteUnit;
        long secondRemain=minuteRemain%minuteUnit;
        long second=secondRemain/1000;
        // Days are folded into hours, so the case above shows 25 hours, not 1 day and 1 hour.
        if(day>0){
           hour = day*24 +hour;
        }
        StringBuilder builder=new StringBuilder();
        // Only hours and minutes reach the text; seconds are computed but not shown.
        builder.append("已注册").append(hour+"小时").append(minute+"分");
        return builder.toString();
    }

}
