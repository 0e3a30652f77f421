/*
 * Builds and shows three share dialogs over one host activity: an image-only dialog, a room dialog
 * with share, report, gift-mask, leave-room and friend-share entries, and a voice dialog driven by
 * a ShareParam. Each dialog's share buttons get a ShareButton.ShareActionProvider, which builds
 * the SocialRequest for a share and closes dialogs when sharing finishes. The room and voice
 * dialogs share one provider that reads the shareParam field, so showRoomShare sets it to null to
 * get room content and showVoiceShare sets it to the caller's parameters. Share type changes reach
 * the EventBus as ShareEvent.Result only when the host is an XWebViewActivity.
 */
package com.dream.toffee.share;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dream.toffee.R;
import com.dream.toffee.activitys.webview.XWebViewActivity;
import com.dream.toffee.widgets.dialog.HolderDialog;
import com.dream.toffee.widgets.dialog.ViewHolder;
import com.qualara.social.api.share.SocialApiConfig;
import com.qualara.social.api.share.content.ImageContent;
import com.qualara.social.api.share.content.LinkContent;
import com.qualara.social.core.SocialRequest;
import com.share.ShareParam;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.dream.toffee.room.entry.RoomEnterService;

/**
 * 分享弹窗管理
 */
public class ShareDialogManager {


    /**
     * Host activity: the context for every dialog and SocialRequest, the source of string
     * resources, and the screen that the room dialog's close button finishes.
     */
    private Activity activity;
    /**
     * Both showImageShare and showRoomShare assign this field, so it holds whichever of those two
     * dialogs was built last, and every dismiss call in their listeners acts on that current
     * value.
     */
    private HolderDialog imageShareDialog;
    /**
     * Built on the first showVoiceShare call and reused by later calls.
     */
    private HolderDialog voiceShareDialog;

    /**
     * Friend-share dialog, created on the first showImShare call and reused after that.
     */
    private ShareFriendDialog shareDialog;
    /**
     * Chooses the content in shareProvider: null gives room content, non-null gives the voice
     * parameters.
     */
    private ShareParam shareParam;
    private String uidParam;
    /**
     * Read only in the room dialog's bindContent, where it hides or shows the exit and report rows
     * together.
     */
    private boolean hideExit = false;

    /**
     * Shared by the room and voice dialogs; getSharer builds a new request on each call, so it
     * reads shareParam and the room and user sessions at that moment rather than when the dialog
     * was built.
     */
    private ShareButton.ShareActionProvider shareProvider = new ShareButton.ShareActionProvider() {
        @Override
        public SocialRequest getSharer(SocialApiConfig socialApiConfig) {
            SocialRequest sharer = new SocialRequest(activity);
            if (shareParam != null) {
                sharer.setTitle(shareParam.getTitle());
                sharer.setText(shareParam.getText());
                sharer.setThumb(new ImageContent(shareParam.getImageUrl()));
                // With share type 2 the image URL becomes the link target instead of siteUrl; the
                // thumbnail uses the image URL in both cases.
                if (shareParam.getShareType() == 2) {
                    sharer.setContent(new LinkContent(shareParam.getImageUrl()));
                } else {
                    sharer.setContent(new LinkContent(shareParam.getSiteUrl()));
                }
                // Both branches give the request share type 3, whatever type the ShareParam
                // carries.
                sharer.setShareType(3);

            } else {

                // Set again from the current user id each time room content is built.
                uidParam = "&uid=" + ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
                sharer.setTitle(activity.getString(R.string.skin_room_share_title));
                // The current room's name fills the placeholder in the share text resource.
                sharer.setText(activity.getString(R.string.skin_new_room_share_content,
                        ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomName()));
                sharer.setThumb(new ImageContent(ImageUrls.getLauncherIconUrl()));
                // The link points at the URL from buildRoomShareUrl, which is built from the
                // current room and user.
                sharer.setContent(new LinkContent(buildRoomShareUrl()));
                sharer.setShareType(3);
            }
            return sharer;
        }

        // Dismisses whichever of the two dialog fields is non-null, so a finished share closes
        // both the room and the voice dialog if both exist.
        @Override
        public void onShareFinished() {
            if (imageShareDialog != null) {
                imageShareDialog.dismiss();
            }
            if (voiceShareDialog != null) {
                voiceShareDialog.dismiss();
            }
        }

        // Passes the new type to onShareResult, which posts it only for a web view host.
        @Override
        public void onShareTypeChanged(int i) {
            onShareResult(i);
        }
    };

    public ShareDialogManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the onDestroy hook, whose body is empty, then drops the image/room dialog reference;
     * voiceShareDialog and shareDialog keep their references.
     */
    public void destroy() {
        onDestroy();
        this.imageShareDialog = null;
    }

    public void onDestroy() {
    }


    /**
     * Builds a new dialog and provider on every call; the provider shares only imageUrl, as a
     * thumbnail with share type 2, and shareParam is left unchanged.
     */
    public void showImageShare(final String imageUrl) {
        // Setting the field to null makes the branch below always run, so the new provider
        // captures the imageUrl of this call.
        imageShareDialog = null;
        if (imageShareDialog == null) {
            // Local to this dialog; its empty onShareTypeChanged means image shares never post a
            // ShareEvent.
            ShareButton.ShareActionProvider provider = new ShareButton.ShareActionProvider() {

                @Override
                public SocialRequest getSharer(SocialApiConfig socialApiConfig) {
                    SocialRequest sharer = new SocialRequest(activity);
                    sharer.setThumb(new ImageContent(imageUrl));
                    sharer.setShareType(2);
                    return sharer;
                }

                @Override
                public void onShareFinished() {
                    if (imageShareDialog != null) {
                        imageShareDialog.dismiss();
                    }
                }

                @Override
                public void onShareTypeChanged(int i) {

                }
            };

            imageShareDialog = new HolderDialog(activity) {
                @Override
                public int getLayoutId() {
                    return R.layout.image_share_view;
                }

                @Override
                public void bindContent(ViewHolder holder) {
                    // share_trend and share_close_iv both only close the dialog.
                    holder.setOnClickListener(R.id.share_trend, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageShareDialog.dismiss();
                        }
                    });

                    holder.setOnClickListener(R.id.share_close_iv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageShareDialog.dismiss();
                        }
                    });

                    ((ShareButton) holder.getRootView().findViewById(R.id.share_wechat)).setShareActionProvider(provider);
                    ((ShareButton) holder.getRootView().findViewById(R.id.share_qq)).setShareActionProvider(provider);
                    ((ShareButton) holder.getRootView().findViewById(R.id.share_wechat_moments)).setShareActionProvider(provider);
                }
            };
        }
        // Taps outside the dialog do not close it; only its buttons or a finished share dismiss
        // it.
        imageShareDialog.setCanceledOnTouchOutside(false);
        imageShareDialog.show();
    }

    public void showRoomShare() {
        // Clearing shareParam sends shareProvider down the room branch, even after an earlier
        // voice share left a value here.
        shareParam = null;
        // Rebuilding the dialog on each call makes bindContent read the current hideExit.
        imageShareDialog = null;
        if (imageShareDialog == null) {
            imageShareDialog = new HolderDialog(activity) {
                @Override
                public int getLayoutId() {
                    return R.layout.room_share_view;
                }

                @Override
                public void bindContent(ViewHolder holder) {

                    if (hideExit) {
                        holder.getRootView().findViewById(R.id.share_exit).setVisibility(View.GONE);
                        holder.getRootView().findViewById(R.id.layoutReportRoom).setVisibility(View.GONE);
                    } else {
                        holder.getRootView().findViewById(R.id.share_exit).setVisibility(View.VISIBLE);
                        holder.getRootView().findViewById(R.id.layoutReportRoom).setVisibility(View.VISIBLE);
                    }

                    holder.setOnClickListener(R.id.layoutReportRoom, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the report screen through an ARouter route, passing the room
                            // owner's id, the host's name and reportType 1.
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/ui/visitingcard/ReportActivity")
                                    .withLong("playerid", ServiceManager.getService(RoomContext.class).
                                            getRoomSession().getRoomInfo().getOwnerId())
                                    .withString("playerName", ServiceManager.getService(RoomContext.class).
                                            getRoomSession().getRoomInfo().getHostName())
                                    .withInt("reportType", 1).navigation();
                        }
                    });

                    holder.setOnClickListener(R.id.layout_gift_mask, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses the activity on top of the app stack, not this.activity,
                            // because the gift-mask fragment needs a FragmentActivity's fragment
                            // manager. With no top activity it returns and the room dialog stays
                            // open. With a top activity that is not a FragmentActivity, nothing is
                            // shown but the room dialog is still dismissed.
                            Activity top = BaseApp.gStack.getTopActivity();
                            if (top == null) {
                                return;
                            }

                            if (top instanceof FragmentActivity) {
                                FragmentActivity activity = (FragmentActivity) top;
                                DialogFragment dialogFragment = (DialogFragment) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                        .build("/room/GiftMaskDialog")
                                        .navigation();
                                dialogFragment.show(activity.getSupportFragmentManager(), "GIFT_MASK_DIALOG");
                            }
                            imageShareDialog.dismiss();

                        }
                    });


                    // Finishes the host activity and then leaves the room through
                    // RoomEnterService.
                    holder.setOnClickListener(R.id.share_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                            ServiceManager.getService(RoomEnterService.class).leaveRoom();
                        }
                    });

                    holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageShareDialog.dismiss();
                        }
                    });


                    ((ShareButton) holder.getRootView().findViewById(R.id.share_wechat)).setShareActionProvider(shareProvider);
                    ((ShareButton) holder.getRootView().findViewById(R.id.share_qq)).setShareActionProvider(shareProvider);
                    ((ShareButton) holder.getRootView().findViewById(R.id.share_wechat_moments)).setShareActionProvider(shareProvider);
                    ((ShareButton) holder.getRootView().findViewById(R.id.share_qq_zone)).setShareActionProvider(shareProvider);
                    ((ShareButton) holder.getRootView().findViewById(R.id.share_sina_weibo)).setShareActionProvider(shareProvider);

                    // Closes this dialog and then opens the friend-share dialog.
                    holder.setOnClickListener(R.id.share_im_friend, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageShareDialog.dismiss();
                            showImShare();
                        }
                    });

                }
            };
        }
        imageShareDialog.setCanceledOnTouchOutside(false);
        imageShareDialog.show();
    }


    /**
     * Returns without showing anything if the host is finishing; otherwise it stores param so
     * shareProvider uses it.
     */
    public void showVoiceShare(ShareParam param) {
        if (activity.isFinishing()) {
            return;
        }

        shareParam = param;
        // Later calls skip building the dialog and only update shareParam; because the provider
        // reads the field on each getSharer call, the reused dialog shares the new parameters.
        if (voiceShareDialog == null) {
            voiceShareDialog = new HolderDialog(activity) {
                @Override
                public int getLayoutId() {
                    return R.layout.voice_share_view;
                }

                @Override
                public void bindContent(ViewHolder holder) {
                    ((ShareButton) holder.getRootView().findViewById(R.id.share_wechat)).setShareActionProvider(shareProvider);
                    ((ShareButton) holder.getRootView().findViewById(R.id.share_qq)).setShareActionProvider(shareProvider);
                    ((ShareButton) holder.getRootView().findViewById(R.id.share_wechat_moments)).setShareActionProvider(shareProvider);
                    ((ShareButton) holder.getRootView().findViewById(R.id.share_sina_weibo)).setShareActionProvider(shareProvider);
                }
            };
        }
        voiceShareDialog.setCanceledOnTouchOutside(false);
        voiceShareDialog.show();
    }

    private void showImShare() {

        if (shareDialog == null) {
            shareDialog = new ShareFriendDialog(activity);
        }
        shareDialog.show();
    }

    /**
     * Only an XWebViewActivity host gets the code as a ShareEvent.Result; for any other host the
     * code is dropped.
     */
    private void onShareResult(int code) {
        if (activity instanceof XWebViewActivity) {
            EventBus.post(new ShareEvent.Result(code));
        }
    }

    public void setHideExit(boolean hideExit) {
        this.hideExit = hideExit;
    }


    /**
     * 生成分享房间的URL
     */
    private String buildRoomShareUrl() {
        // Fills a ShareRoomBean with the room's ids and name and the current user's id, name and
        // icon URL, then appends its base64 form to the share base URL. For example, base B gives
        // "B/?params=<encoded>#/indexroom".
        ShareRoomBean bean = new ShareRoomBean();
        bean.roomid = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId();
        bean.roomid2 = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId2();
        bean.roomname = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomName();
        bean.playerid = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
        bean.playername = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getName();
        bean.playericon = ImageUrls.getUrl(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getIcon());
        return WebUrlProvider.INSTANCE.getShareUrl() + "/?params=" + bean.getBase64() + "#/indexroom";
    }
}
