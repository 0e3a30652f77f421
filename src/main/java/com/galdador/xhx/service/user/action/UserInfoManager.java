/*
 * Sends profile, photo, visitor and privacy requests for the user service and turns each reply
 * into changes on the session's current user and into result events. Every request method builds
 * one proto message, hands it to a per-command handler, and reacts in that handler's onResponse
 * and onError overrides, which call the base implementation first. Replies either reach listeners
 * through EventHub.post or are passed to logError, depending on the method. Uploads take two
 * stages: the file goes through NetChannelManager, and only then is the remote URL reported with a
 * second command. Shared state is the inherited session, the players map that toUserBean fills,
 * and the cached visitorOptionLimit.
 */
package com.galdador.xhx.service.user.action;

import android.net.Uri;
import android.text.TextUtils;

import com.qualara.lib.push.PushManager;
import com.google.protobuf.nano.MessageNano;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30003Handler;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30004Handler;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30006Handler;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30060Handler;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30066Handler;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30067Handler;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30068Handler;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30069Handler;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30070Handler;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30071Handler;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30073Handler;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30074Handler;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30075Handler;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30076Handler;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30078Handler;
import com.cyvovel.wolf.service.protocol.WolfRequest.Cmd30084Handler;
import com.dalvenix.core.EventHub;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;
import com.galdador.xhx.serviceapi.netchannel.exception.NetChannelException;
import com.galdador.xhx.serviceapi.netchannel.api.NetChannelManager;
import com.galdador.xhx.serviceapi.netchannel.api.OssRequest;
import com.galdador.xhx.serviceapi.netchannel.api.OssTaskListener;
import com.galdador.xhx.serviceapi.user.CachedUserInfo;
import com.galdador.xhx.serviceapi.user.UserLogTags;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.bean.UserBean;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.AreaModifyResult;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.AvatarUploadResult;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.BirthdayModifyResult;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.MasterLevelResult;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.NicknameModifyResult;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.SexModifyResult;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.SignatureModifyResult;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.UserInfoResult;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.UserListResult;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.ZonePhotoDeleteResult;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.ZonePhotoUploadResult;
import com.galdador.xhx.serviceapi.user.event.UserNoticeEvents.ErrorNotice;
import com.galdador.xhx.serviceapi.user.event.UserSpaceEvents.ImageDataResult;
import com.galdador.xhx.serviceapi.user.event.UserSpaceEvents.MyVisitorListResult;
import com.galdador.xhx.serviceapi.user.event.UserSpaceEvents.PrivacySettingChangeResult;
import com.galdador.xhx.serviceapi.user.event.UserSpaceEvents.PrivacySettingResult;
import com.galdador.xhx.serviceapi.user.event.UserSpaceEvents.UserInfoModifyResult;
import com.galdador.xhx.serviceapi.user.event.UserSpaceEvents.VisitorListResult;
import com.galdador.xhx.serviceapi.user.event.UserSpaceEvents.VisitorNumResult;
import com.galdador.xhx.serviceapi.user.event.UserSpaceEvents.VisitorOptionLimitResult;
import com.galdador.xhx.serviceapi.user.event.UserSpaceEvents.VisitorOptionResult;
import com.galdador.xhx.serviceapi.user.event.UserSpaceEvents.VisitorStatResult;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.proto2.ProtoMessages2;
import proto.wolf.UserProto.DeletePhotoRequest;
import app.proto2.ProtoMessages5.EmptyMessage;
import app.proto2.ProtoMessages5.EmptyMessage2;
import app.proto2.ProtoMessages5.EmptyRequest;
import app.proto2.ProtoMessages5.EmptyRequest3;
import app.proto2.ProtoMessages5.EmptyResponse3;
import app.proto2.ProtoMessages5.IdList;
import app.proto2.ProtoMessages5.ImageInfoWrapper;
import app.proto2.ProtoMessages5.ItemList;
import app.proto2.ProtoMessages5.ItemList2;
import app.proto2.ProtoMessages5.KeyValue;
import proto.wolf.UserProto.ModifyInfoRequest;
import proto.wolf.UserProto.ModifyInfoResponse;
import app.proto2.ProtoMessages5.OnOffConfig;
import app.proto2.ProtoMessages5.OnOffListInfo;
import app.proto2.ProtoMessages5.OnOffResponse;
import app.proto2.ProtoMessages5.OnOffSetting;
import app.proto2.ProtoMessages5.OwnerPageQuery;
import app.proto2.ProtoMessages5.OwnerRef;
import app.proto2.ProtoMessages5.PageRequest;
import app.proto2.ProtoMessages5.PlayerProfile;
import app.proto2.ProtoMessages5.PlayerRef;
import app.proto2.ProtoMessages5.ResultCode;
import app.proto2.ProtoMessages5.ResultList;
import app.proto2.ProtoMessages5.TypeInfo;
import app.proto2.ProtoMessages5.TypedUrlList;
import app.proto2.ProtoMessages5.UrlItem;
import app.proto2.ProtoMessages5.UserLevelInfo;
import app.proto2.ProtoMessages5.VisibilityLimit;
import app.proto2.ProtoMessages5.VisitCount;
import app.proto2.ProtoMessages5.VisitStatistics;
import proto.wolf.UserProto.VisitStatisticsRequest;
import app.proto2.ProtoMessages5.VisitorListReply;
import app.proto2.ProtoMessages5.VisitorListResponse;
import app.proto2.ProtoMessages5.VisitorQuery;

/**
 * Each request here is fire-and-forget: the method returns once execute is called and reports its
 * outcome only through the callbacks. A caller that needs a result must listen for the matching
 * event, not read a return value. The one exception is getVisitorOptionLimit, which returns a
 * cached field.
 */
public class UserInfoManager extends SessionBoundModule implements com.galdador.xhx.serviceapi.user.avatar.ProfileManager {
    private HashMap<Long, CachedUserInfo> userCache = new HashMap<>();


    /**
     * Fetches one user's detail with the same command that queryUsers uses. The reply always leads
     * to exactly one event: a UserInfoResult (with a bean on success, or a null user on request
     * failure) or an ErrorNotice when the reply holds no usable detail. type and userId are echoed
     * unchanged into UserInfoResult.
     */
    @Override
    public void queryUserInfo(final int type, final long userId) {
        Logger.info(UserLogTags.TAG, "http query user info userId = %d", userId);
        // IdList takes an array, so the single id is wrapped in a one-element array; for example
        // userId 42 becomes {42}.
        long[] midList = new long[1];
        midList[0] = userId;
        IdList reqMsg = new IdList();
        reqMsg.ids = midList;
        new Cmd30003Handler(reqMsg) {
            @Override
            public void onResponse(ItemList commonHttpRsp, boolean isFromCache) {
                super.onResponse(commonHttpRsp, isFromCache);

                // Only the first entry is read, since the request carried exactly one id; an unknown
                // id gets an empty list.
                ProtoMessages2.UserInfoDetail detail = commonHttpRsp.list.length > 0 ? commonHttpRsp.list[0] : null;
                if (detail != null && detail.user != null) {
                    Logger.info(UserLogTags.TAG, "http query user info success %s ", detail.user.userId);
                    // When the id is the logged-in user's id, the existing current-user object is
                    // updated in place and sent, so any holder of that object sees the new fields.
                    // Other ids get a fresh bean that toUserBean also stores in the session
                    // players map. The current-user path does not touch the players map.
                    if (UserInfoManager.this.session.getCurrentUser().getId() == userId) {
                        updateCurrentUser(detail);

                        logError(new UserInfoResult(type, userId, session.getCurrentUser(), null));
                    } else {
                        UserBean bean = toUserBean(detail);

                        logError(new UserInfoResult(type, userId, bean, null));
                    }
                } else {
                    // Reached when the list is empty, its first entry is null, or that entry has
                    // no user part. Only an ErrorNotice is produced here, not a UserInfoResult, so
                    // listeners waiting on UserInfoResult for this id receive nothing in this
                    // case.
                    logError(new ErrorNotice("获取用户数据失败"));
                }

            }
            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "http query user info failed - %s", commonHttpError.getMessage());

                // A failed request is reported as a UserInfoResult whose user is null, unlike the
                // empty-reply case above, which yields an ErrorNotice instead.
                logError(new UserInfoResult(type, userId,null, null));
            }
        }.execute();
    }

    @Override
    public void queryUsers(final int type, final long[] ids) {
        // An empty id array returns at once: no request is sent and no UserListResult is posted.
        if (ids.length == 0) {
            return;
        }

        IdList idList = new IdList();
        idList.ids = ids;
        new Cmd30003Handler(idList) {
            @Override
            public void onResponse(ItemList response, boolean fromCache) {
                super.onResponse(response, fromCache);
                // The list has one bean per returned detail that carries a user part, in response
                // order. Errors post nothing.
                final List<UserBean> list = new ArrayList<>();
                // Entries that are null or lack a user part are skipped, so the list can be
                // shorter than the ids sent. For example, sending {5, 7, 9} and getting three
                // details back, with the second lacking a user part, posts a list of two beans
                // (for 5 and 9). Each kept bean is also cached in the session players map by
                // toUserBean.
                for (ProtoMessages2.UserInfoDetail detail : response.list) {
                    if (detail != null && detail.user != null) {
                        list.add(toUserBean(detail));
                    }
                }
                EventHub.post(new UserListResult(list));
            }
            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                // A failed batch only runs the base handler; no UserListResult or notice is
                // posted.
                super.onError(commonHttpError, isFromCache);
            }
        }.execute();
    }

    /**
     * Copies fields from the detail's player part, user part and top-level fields onto the
     * session's current user object in place. It needs both player and user parts to be non-null,
     * because it reads from each. It does not set the id, since the caller has already matched it,
     * and it does not put anything into the players map. Any field added here should normally be
     * added to toUserBean too, so that both paths map the same data.
     */
    private void updateCurrentUser(ProtoMessages2.UserInfoDetail detail) {
        session.getCurrentUser().setName(detail.player.nickname);
        session.getCurrentUser().setCity(detail.user.city);
        session.getCurrentUser().setClanInfo(detail.clan);
        session.getCurrentUser().setBirthday(detail.user.birthday);
        session.getCurrentUser().setSex(detail.player.sex);
        session.getCurrentUser().setSignature(detail.user.signature);
        session.getCurrentUser().setIcon(detail.player.icon);
        session.getCurrentUser().setCharm(detail.player.charm);
        session.getCurrentUser().setCharmLevel(detail.player.charmLevel);
        session.getCurrentUser().setWealth(detail.player.wealth);
        session.getCurrentUser().setWealthLevel(detail.player.wealthLevel);
        session.getCurrentUser().setCertifs(detail.certifs);
        session.getCurrentUser().setFlag(detail.player.flags);
        session.getCurrentUser().setRoomId(detail.roomId);
        session.getCurrentUser().setId2(detail.player.id2);
        session.getCurrentUser().setFansNum(detail.fansNum);
        session.getCurrentUser().setCreateAt(detail.player.createAt);
        session.getCurrentUser().setExp(detail.player.onlineExp);
        session.getCurrentUser().setSlot(detail.user.intimateSlot);
        session.getCurrentUser().setEffects(detail.effect);
        session.getCurrentUser().setFriendAlias(detail.friendAlias);
        session.getCurrentUser().setMind(detail.user.mind);
        session.getCurrentUser().setCharmWeekRank(detail.charmWeekRank);
        session.getCurrentUser().setWealthWeekRank(detail.wealthWeekRank);
        session.getCurrentUser().setShortIdSlot(detail.user.shortIdSlot);
        session.getCurrentUser().setSelfRoomName(detail.myRoomName);
        session.getCurrentUser().setSelfRoomOnline(detail.myRoomOnlineNumber);
        session.getCurrentUser().setGiftRanks(detail.playerGiftRank);
        session.getCurrentUser().setRoomName(detail.roomName);
        session.getCurrentUser().setRoomIcon(detail.roomIcon);
        session.getCurrentUser().setShowRoomInfo(detail.showRoomInfo);
        session.getCurrentUser().setAge(detail.user.age);
    }

    /**
     * Builds a new UserBean with the same field mapping as updateCurrentUser, plus the id taken
     * from player.id. Like updateCurrentUser, it needs both player and user parts to be non-null.
     */
    private UserBean toUserBean(ProtoMessages2.UserInfoDetail detail) {
        UserBean bean = new UserBean();
        bean.setName(detail.player.nickname);
        bean.setCity(detail.user.city);
        bean.setBirthday(detail.user.birthday);
        bean.setSex(detail.player.sex);
        bean.setSignature(detail.user.signature);
        bean.setIcon(detail.player.icon);
        bean.setCharm(detail.player.charm);
        bean.setCharmLevel(detail.player.charmLevel);
        bean.setWealth(detail.player.wealth);
        bean.setWealthLevel(detail.player.wealthLevel);
        bean.setCertifs(detail.certifs);
        bean.setFlag(detail.player.flags);
        bean.setRoomId(detail.roomId);
        bean.setId2(detail.player.id2);
        bean.setId(detail.player.id);
        bean.setFansNum(detail.fansNum);
        bean.setCreateAt(detail.player.createAt);
        bean.setExp(detail.player.onlineExp);
        bean.setSlot(detail.user.intimateSlot);
        bean.setEffects(detail.effect);
        bean.setFriendAlias(detail.friendAlias);
        bean.setMind(detail.user.mind);
        bean.setClanInfo(detail.clan);
        bean.setShortIdSlot(detail.user.shortIdSlot);
        bean.setCharmWeekRank(detail.charmWeekRank);
        bean.setWealthWeekRank(detail.wealthWeekRank);
        bean.setSelfRoomName(detail.myRoomName);
        bean.setSelfRoomOnline(detail.myRoomOnlineNumber);
        bean.setGiftRanks(detail.playerGiftRank);
        bean.setRoomName(detail.roomName);
        bean.setRoomIcon(detail.roomIcon);
        bean.setShowRoomInfo(detail.showRoomInfo);
        bean.setAge(detail.user.age);
        // The bean is stored in the session players map keyed by player.id, replacing any earlier
        // bean for that id. The put runs only after every field is set, so the map never holds a
        // half-filled bean from this method.
        session.getPlayers().put(detail.player.id, bean);
        return bean;
    }

    //获取大师级别
    @Override
    public void getMasterLevel() {
        // The request carries no fields; the server works out the level from the session.
        EmptyMessage levelReq = new EmptyMessage();
        new Cmd30004Handler(levelReq) {
            @Override
            public void onResponse(UserLevelInfo levelRes, boolean isFromCache) {
                super.onResponse(levelRes, isFromCache);
                Logger.info(UserLogTags.TAG, "get master level success , levelRes = %s",
                        levelRes.toString());
                logError(new MasterLevelResult(true, levelRes));
            }

            @Override
            public void onError(RequestError commonHttpError, PrioritizedHandler<?, ?> prioritizedHandler) {
                super.onError(commonHttpError, prioritizedHandler);
                // The error is null-checked here, unlike in the other handlers. A null error falls
                // back to a fixed message and code -1 in the log. Two results follow on failure: a
                // failed MasterLevelResult with no data, then an ErrorNotice carrying the message.
                String errorMsg = (commonHttpError == null) ? "获取等级数据失败" : commonHttpError.getMessage();
                Logger.info(UserLogTags.TAG, "get master level faild , errCode = %d, errMsg = %s",
                        commonHttpError == null ? -1 : commonHttpError.getErrorCode(), errorMsg);
                logError(new MasterLevelResult(false, null));
                logError(new ErrorNotice(errorMsg));
            }
        }.execute();
    }

    @Override
    public void queryImageData(final long userId) {
        PlayerRef playerRef = new PlayerRef();
        playerRef.playerId = userId;
        // The reply's image list is posted with the requested userId, so listeners can match it to
        // the profile they asked for. A failure is only logged; no event is posted.
        Cmd30060Handler userImageHandler = new Cmd30060Handler(playerRef) {
            @Override
            public void onResponse(ImageInfoWrapper response, boolean isFromCache) {
                super.onResponse(response, isFromCache);
                Logger.debug(UserLogTags.TAG_DETAIL, "requestImageData onResponse!" + response);
                EventHub.post(new ImageDataResult(response.imageInfoList, userId));
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.error(UserLogTags.TAG_DETAIL, "requestImageData onError: %s", commonHttpError.getMessage());
            }
        };
        userImageHandler.execute();
    }


    @Override
    public void modifyNickname(final String nickname) {
        ModifyInfoRequest nicknameBody = new ModifyInfoRequest();
        // In ModifyInfoRequest the type value goes with the field that is filled in. Here 2 goes
        // with nickname; the other modify methods use 3 for sex, 4 for city, 5 for signature and 7
        // for birthday.
        nicknameBody.type = 2;
        nicknameBody.nickname = nickname;
        new Cmd30006Handler(nicknameBody) {
            @Override
            public void onResponse(ModifyInfoResponse statusData, boolean fromCache) {
                super.onResponse(statusData, fromCache);
                Logger.info(UserLogTags.TAG, "modifyNickname - %s, %s", nickname, statusData);
                // A null reply posts nothing, so the caller gets neither success nor failure.
                if (statusData != null) {
                    // The audit profile is reached through ServiceManager's UserComponent rather
                    // than the session field. It takes the server's status and newValue whatever
                    // the status is.
                    PlayerProfile userAuditDetail = ServiceManager.getService(UserComponent.class).getUserSession().getSelfInfo().getUserAuditDetail();
                    userAuditDetail.nickNameStatus = statusData.status;
                    userAuditDetail.nickName = statusData.newValue;

                    // Only when status is 0 is the local name changed, and it is set to the
                    // reply's oldValue, not the requested nickname. Any other status leaves the
                    // local name as it was. The posted result still carries the requested nickname
                    // and the server status.
                    if (statusData.status == 0) {
                        session.getCurrentUser().setName(statusData.oldValue);
                    }
                    logError(new NicknameModifyResult(true, nickname, statusData.status));
                }
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "modifyNickname failed  - %s ", commonHttpError.toString());
                // On failure the result carries the error message in the nickname slot and status
                // -1, so listeners must check the success flag before reading it as a name.
                logError(new NicknameModifyResult(false, commonHttpError.getMessage(), -1));
            }
        }.execute();
    }



    @Override
    @Deprecated
    public void uploadAvatarFromUri(String localUri) {
        // Only the path part of the parsed URI is passed on; the scheme and any query are dropped.
        // Type 2 makes the outcome arrive as an AvatarUploadResult.
        Uri uri = Uri.parse(localUri);
        uploadPic(2, uri.getPath());
    }

    @Override
    public void uploadZonePhoto(String localPath) {
        // Type 3 makes the outcome arrive as a ZonePhotoUploadResult. The same type value is sent
        // to the server in both upload stages.
        uploadPic(3, localPath);
    }

    /**
     * Stage one of an upload. It submits the local file to NetChannelManager with a request
     * message attached. On success it calls reportOssPath, which is stage two; on any failure it
     * reports a failed result straight away. Either way the outcome reaches listeners only through
     * notifyUploadResult.
     */
    private void uploadPic(final int type, final String localPath) {
        try {
            // 30083 协议的请求参数
            TypeInfo info = new TypeInfo();
            info.type = type;

            OssRequest params = new OssRequest();
            // The attached request is named by the alias "30083" and carries the serialized
            // TypeInfo, so the upload type travels with the file.
            params.setAlias("30083");
            params.setReq(MessageNano.toByteArray(info));

            // onStart only logs. onSuccess does not report success yet, because the upload counts
            // as done only after reportOssPath gets a reply. onFailure reports failure with the
            // exception's message.
            NetChannelManager.getInstance().submit(type, localPath, params, new OssTaskListener() {
                @Override
                public void onStart(String remoteUrl, String localUrl) {
                    Logger.info(UserLogTags.TAG, "uploadPicToOss on start remoteUrl: %s, localPath: %s", remoteUrl, localUrl);
                }

                @Override
                public void onSuccess(String remoteUrl, String localUrl) {
                    Logger.info(UserLogTags.TAG, "uploadPicToOss on success remoteUrl: %s, localPath: %s", remoteUrl, localUrl);
                    // 成功后上报上传地址
                    reportOssPath(type, remoteUrl);
                }

                @Override
                public void onFailure(String remoteUrl, String localUrl, NetChannelException exception) {
                    Logger.error(UserLogTags.TAG, "uploadPicToOss on fail remoteUrl: %s, localPath: %s, exception: %s", remoteUrl, localUrl, exception.toString());
                    notifyUploadResult(type, false, exception.getMessage());
                }
            });
        } catch (NetChannelException exception) {
            // If submit throws synchronously, the exception is posted as an error through
            // EventHub, and the caller then gets a failed result with a fixed message.
            EventHub.postError(exception, "uploadPicToOss upload throw exception");
            notifyUploadResult(type, false, "上传失败");
        }
    }

    /**
     * Stage two of an upload. It sends the remote URL as a one-element list tagged with the same
     * type used in stage one. Success is reported only after this command replies, and a failure
     * here is reported as an upload failure even though the file itself was uploaded.
     */
    private void reportOssPath(final int type, final String url) {
        TypedUrlList typedUrlList = new TypedUrlList();
        typedUrlList.type = type;
        typedUrlList.url = new String[] {
                url
        };
        new Cmd30073Handler(typedUrlList) {
            @Override
            public void onResponse(EmptyMessage2 response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.debug(UserLogTags.TAG, "reportOssPathToBusinessService success!");
                // For avatars (type 2) the icon is stored as the URL's path only, without scheme,
                // host or query. A URL that java.net.URL cannot parse produces a failure result,
                // and the return stops the success result from also being sent. Zone photos skip
                // this step and go straight to success.
                if (type == 2) {
                    try {
                        URL temp = new URL(url);
                        session.getCurrentUser().setIcon(temp.getPath());
                    } catch (Exception e) {
                        Logger.info(UserLogTags.TAG, "reportOssPathToBusinessService error: %s!", e.getMessage());
                        notifyUploadResult(type, false, "上传失败");
                        return ;
                    }
                }
                notifyUploadResult(type, true, "");
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "reportOssPathToBusinessService error code: %d, msg: %s!",
                        commonHttpError.getErrorCode(), commonHttpError.getMessage());
                notifyUploadResult(type, false, commonHttpError.getMessage());
            }
        }.execute();
    }

    /**
     * Maps the upload type to its result event. Types other than 2 and 3 produce no event at all.
     */
    private void notifyUploadResult(int type, boolean result, String msg) {
        if (type == 2) {
            logError(new AvatarUploadResult(result, msg));
        } else if (type == 3) {
            logError(new ZonePhotoUploadResult(result, msg));
        }
    }

    @Override
    public void deleteZonePhoto(final long imageId, String url, final int pos) {
        // The delete uses type 3, the same value uploadZonePhoto sends. The url field is set only
        // for a non-empty string, so a null or empty url leaves the proto default in place.
        DeletePhotoRequest deleteRequest = new DeletePhotoRequest();
        deleteRequest.id = imageId;
        deleteRequest.type = 3;
        if (!TextUtils.isEmpty(url)) {
            deleteRequest.url = url;
        }
        Cmd30074Handler cmd30074Handler = new Cmd30074Handler(deleteRequest) {
            @Override
            public void onResponse(UrlItem response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.debug(UserLogTags.TAG, "reqDeleteZonePhoto success!");
                // Both the success and the failure result echo pos and imageId, so listeners can
                // find the affected item in their list.
                logError(new ZonePhotoDeleteResult(true, "", pos, imageId));
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.error(UserLogTags.TAG, "reqDeleteZonePhoto failed error:code=%d. msg=%s",
                        commonHttpError.getErrorCode(), commonHttpError.getMessage());
                logError(new ZonePhotoDeleteResult(false, commonHttpError.getMessage(), pos, imageId));
            }
        };
        cmd30074Handler.execute();
    }


    /**
     * 设置性别
     */
    @Override
    public void modifySex(final int newSex) {
        // Type 3 here selects the sex field of ModifyInfoRequest; it is a different command from
        // the upload type 3. The local sex is changed only after the server replies successfully,
        // and the reply's content is not read.
        ModifyInfoRequest sexBody = new ModifyInfoRequest();
        sexBody.type = 3;
        sexBody.sex = newSex;
        new Cmd30006Handler(sexBody) {
            @Override
            public void onResponse(ModifyInfoResponse commonHttpRsp, boolean isFromCache) {
                super.onResponse(commonHttpRsp, isFromCache);
                Logger.info(UserLogTags.TAG, "modifySex success - %d", newSex);
                session.getCurrentUser().setSex(newSex);
                logError(new SexModifyResult(true, newSex));
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "modifySex failed - %s", commonHttpError);
                // A failure reports -1 in place of the sex value; the current user is left
                // unchanged.
                logError(new SexModifyResult(false, -1));
            }
        }.execute();
    }

    /**
     * 修改签名
     */
    @Override
    public void modifySignature(final String newSign) {
        // Type 5 selects the signature. Audit handling follows modifyNickname: the audit profile
        // gets the status and newValue, and a null reply posts nothing.
        ModifyInfoRequest signBody = new ModifyInfoRequest();
        signBody.type = 5;
        signBody.signature = newSign;
        new Cmd30006Handler(signBody) {
            @Override
            public void onResponse(ModifyInfoResponse commonHttpRsp, boolean isFromCache) {
                super.onResponse(commonHttpRsp, isFromCache);
                Logger.info(UserLogTags.TAG, "modifySignature success - %s", newSign);
                if (commonHttpRsp != null) {
                    PlayerProfile userAuditDetail = ServiceManager.getService(UserComponent.class).getUserSession().getSelfInfo().getUserAuditDetail();
                    userAuditDetail.signStatus = commonHttpRsp.status;
                    userAuditDetail.sign = commonHttpRsp.newValue;
                    // Only when status is 0 is the local signature changed, and it is set to the
                    // reply's oldValue rather than newSign.
                    if (commonHttpRsp.status == 0) {
                        session.getCurrentUser().setSignature(commonHttpRsp.oldValue);
                    }
                    logError(new SignatureModifyResult(true, newSign, commonHttpRsp.status));
                }
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "modifySignature failed - %s", commonHttpError.getMessage());
                // A failure reports an empty signature and status -1.
                logError(new SignatureModifyResult(false, "", -1));
            }
        }.execute();
    }

    /**
     * 修改生日
     */
    @Override
    public void modifyBirthday(final String birthday) {
        // Type 7 selects the birthday. On success the requested string is stored unchanged and the
        // result's error slot is empty. On failure the error slot carries the server message.
        ModifyInfoRequest birthdayBody = new ModifyInfoRequest();
        birthdayBody.type = 7;
        birthdayBody.birthday = birthday;
        new Cmd30006Handler(birthdayBody) {
            @Override
            public void onResponse(ModifyInfoResponse commonHttpRsp, boolean isFromCache) {
                super.onResponse(commonHttpRsp, isFromCache);
                Logger.info(UserLogTags.TAG, "modifyBirthday success - %s", birthday);
                session.getCurrentUser().setBirthday(birthday);
                logError(new BirthdayModifyResult(true, birthday, ""));
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "modifyBirthday failed - %s", commonHttpError.getMessage());
                logError(new BirthdayModifyResult(false, "", commonHttpError.getMessage()));
            }
        }.execute();
    }

    /**
     * 修改地区信息
     */
    @Override
    public void modifyArea(final String newCity) {
        // Type 4 selects the city. As with sex, the requested value is stored locally only after a
        // successful reply.
        ModifyInfoRequest city = new ModifyInfoRequest();
        city.type = 4;
        city.city = newCity;
        new Cmd30006Handler(city) {
            @Override
            public void onResponse(ModifyInfoResponse commonHttpRsp, boolean isFromCache) {
                super.onResponse(commonHttpRsp, isFromCache);
                Logger.info(UserLogTags.TAG, "modifyArea success - %s", newCity);
                session.getCurrentUser().setCity(newCity);
                logError(new AreaModifyResult(true, newCity));
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "modifyArea failed - %s", commonHttpError);
                logError(new AreaModifyResult(false, commonHttpError.getMessage()));
            }
        }.execute();
    }

    @Override
    public void getVisitorNum(final long id) {
        // The owner id is echoed into VisitorNumResult so listeners can tell which profile the
        // count belongs to. A failure is only logged.
        OwnerRef owner = new OwnerRef();
        owner.ownerId = id;
        new Cmd30066Handler(owner) {
            @Override
            public void onResponse(VisitCount commonHttpRsp, boolean isFromCache) {
                super.onResponse(commonHttpRsp, isFromCache);
                Logger.info(UserLogTags.TAG, "Get visitor num success : %s", commonHttpRsp);
                EventHub.post(new VisitorNumResult(commonHttpRsp, id));
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "Get visitor num error : %s", commonHttpError.getMessage());
            }
        }.execute();
    }

    @Override
    public void getVisitorStat() {
        // The request carries no fields. A failure is only logged, so listeners get no event.
        VisitStatisticsRequest visitStatistics = new VisitStatisticsRequest();
        new Cmd30067Handler(visitStatistics) {
            @Override
            public void onResponse(VisitStatistics commonHttpRsp, boolean isFromCache) {
                super.onResponse(commonHttpRsp, isFromCache);
                Logger.info(UserLogTags.TAG, "Get visitor stat success : %s", commonHttpRsp);
                EventHub.post(new VisitorStatResult(commonHttpRsp));
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "Get visitor stat error : %s", commonHttpError.getMessage());
            }
        }.execute();
    }

    @Override
    public void getVisitorList(final long id, int page) {
        // The page number is passed through as given; no range check is made here.
        OwnerPageQuery pageQuery = new OwnerPageQuery();
        pageQuery.ownerId = id;
        pageQuery.page = page;
        new Cmd30068Handler(pageQuery) {
            @Override
            public void onResponse(VisitorListReply commonHttpRsp, boolean isFromCache) {
                super.onResponse(commonHttpRsp, isFromCache);
                Logger.info(UserLogTags.TAG, "Get visitor list success size: %d", commonHttpRsp.visitorInfo.length);
                // The reply array is copied into a list, so an empty array posts an empty list
                // rather than nothing. On failure an ErrorNotice is posted instead of a
                // VisitorListResult.
                ArrayList visitorInfos = new ArrayList<>();
                Collections.addAll(visitorInfos, commonHttpRsp.visitorInfo);
                EventHub.post(new VisitorListResult(visitorInfos, id));
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "Get visitor list error : %s", commonHttpError.getMessage());
                EventHub.post(new ErrorNotice(commonHttpError.getMessage()));
            }
        }.execute();
    }

    @Override
    public void changeVisitorOption(final long ownId, final long id, final int type, final int page, final long visitorId, final int value) {
        // value is not sent to the server; it is only echoed, together with type, in
        // VisitorOptionResult for the listener to apply. ownId, id, page and visitorId are sent as
        // given.
        VisitorQuery visitorQuery = new VisitorQuery();
        visitorQuery.ownId = ownId;
        visitorQuery.page = page;
        visitorQuery.id = id;
        visitorQuery.optType = type;
        visitorQuery.visitorId = visitorId;
        new Cmd30069Handler(visitorQuery) {
            @Override
            public void onResponse(ResultCode commonHttpRsp, boolean isFromCache) {
                super.onResponse(commonHttpRsp, isFromCache);
                Logger.info(UserLogTags.TAG, "Visitor option success : %s", commonHttpRsp);
                EventHub.post(new VisitorOptionResult(commonHttpRsp, type, value));
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "Visitor option error : %s", commonHttpError.getMessage());
                EventHub.post(new ErrorNotice(commonHttpError.getMessage()));
            }
        }.execute();
    }

    @Override
    public void getMyVisitorList(int page) {
        // Same flow as getVisitorList but without an owner id, posting MyVisitorListResult on
        // success and an ErrorNotice on failure.
        PageRequest req = new PageRequest();
        req.page = page;
        new Cmd30070Handler(req){
            @Override
            public void onResponse(VisitorListResponse commonHttpRsp, boolean isFromCache) {
                super.onResponse(commonHttpRsp, isFromCache);
                Logger.info(UserLogTags.TAG, "Get my visitor list success size: %s",
                        commonHttpRsp.visitorInfo.length);
                ArrayList visitorInfos = new ArrayList<>();
                Collections.addAll(visitorInfos, commonHttpRsp.visitorInfo);
                EventHub.post(new MyVisitorListResult(visitorInfos));

            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "Get my visitor list error : %s", commonHttpError.getMessage());
                EventHub.post(new ErrorNotice(commonHttpError.getMessage()));
            }
        }.execute();
    }

    /**
     * 获取用户 访客浏览权限
     */
    private VisibilityLimit visitorOptionLimit;

    /**
     * A successful reply overwrites the cached visitorOptionLimit before posting. A failure only
     * logs and keeps whatever was cached before.
     */
    @Override
    public void fetchVisitorOptionLimit() {
        EmptyRequest3 paramsEnterprise = new EmptyRequest3();
        new Cmd30071Handler(paramsEnterprise) {
            @Override
            public void onResponse(VisibilityLimit data, boolean isFromCache) {
                super.onResponse(data, isFromCache);
                Logger.info(UserLogTags.TAG, "Get visitor option limit success : %s", data);
                visitorOptionLimit = data;
                EventHub.post(new VisitorOptionLimitResult(data));
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "Get visitor option limit error : %s", commonHttpError.getMessage());
            }
        }.execute();
    }

    /**
     * Returns the value cached by an earlier fetch. When nothing is cached yet, it starts a fetch
     * and then returns whatever the field holds at that moment. Callers should listen for
     * VisitorOptionLimitResult rather than rely on a non-null return.
     */
    @Override
    public VisibilityLimit getVisitorOptionLimit() {
        if (visitorOptionLimit == null) {
            fetchVisitorOptionLimit();
        }
        return visitorOptionLimit;
    }

    @Override
    public void getPrivacySetting(final boolean report) {
        Logger.debug(UserLogTags.TAG, "getPrivacySetting run");
        new Cmd30075Handler(new EmptyRequest()) {
            @Override
            public void onResponse(OnOffListInfo data, boolean isFromCache) {
                super.onResponse(data, isFromCache);
                Logger.info(UserLogTags.TAG, "getPrivacySetting success : %s", data);
                // A null list is skipped. Each entry with onOffType 3 sets push delivery on when
                // its value is 1 and off for any other value. If several such entries exist, the
                // last one decides.
                if (data.onOffList != null) {
                    for (OnOffSetting setting : data.onOffList) {
                        if (setting.onOffType == 3) {
                            PushManager.getInstance().setEnabled(setting.onOffVal == 1);
                        }
                    }
                }
                EventHub.post(new PrivacySettingResult(data));
                // With report set, an analytics entry is sent after the result event, with k1 set
                // to 0 here and to the error code on failure.
                if (report) {
                    ServiceManager
                            .getService(AnalyticsReporter.class)
                            .reportEntry(
                                    new ReportEvent("secretSet01")
                                            .addIntParam("k1", 0));
                }
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "getPrivacySetting : %s", commonHttpError.getMessage());
                EventHub.post(new ErrorNotice(commonHttpError.getMessage()));
                if (report) {
                    ServiceManager
                            .getService(AnalyticsReporter.class)
                            .reportEntry(
                                    new ReportEvent("secretSet01")
                                            .addIntParam("k1", commonHttpError.getErrorCode()));
                }
            }
        }.execute();
    }

    @Override
    public void changePrivacySetting(int onOffType, int onOffVal) {
        // The request wraps a single OnOffSetting, so one setting changes per call.
        OnOffResponse onOffRequest = new OnOffResponse();
        onOffRequest.onOff = new OnOffSetting();
        onOffRequest.onOff.onOffType = onOffType;
        onOffRequest.onOff.onOffVal = onOffVal;

        Logger.info(UserLogTags.TAG, "changePrivacySetting run %d-%d", onOffType, onOffVal);
        new Cmd30076Handler(onOffRequest) {
            @Override
            public void onResponse(OnOffConfig data, boolean isFromCache) {
                super.onResponse(data, isFromCache);
                Logger.debug(UserLogTags.TAG, "changePrivacySetting success");
                // A reply without an onOff part counts as a failed change, even though the request
                // itself succeeded. A reply with it echoes the server's type and value, not the
                // ones requested.
                if (data.onOff != null) {
                    EventHub.post(new PrivacySettingChangeResult(true, data.onOff.onOffType, data.onOff.onOffVal));
                } else {
                    EventHub.post(new PrivacySettingChangeResult(false));
                }
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "changePrivacySetting : %s", commonHttpError.getMessage());
                EventHub.post(new ErrorNotice(commonHttpError.getMessage()));
                // Failure posts an ErrorNotice first and then the failed
                // PrivacySettingChangeResult.
                EventHub.post(new PrivacySettingChangeResult(false));
            }
        }.execute();
    }

    /**
     * 获取用户审核详情
    * */

    public void getUserAuditDetail2() {
        // On success the reply is stored as the current user's audit profile. A failure is only
        // logged, which leaves the earlier profile in place.
        Logger.debug(UserLogTags.TAG, "getUserAuditDetail start");
        new Cmd30078Handler(new EmptyResponse3()) {
            @Override
            public void onResponse(PlayerProfile data, boolean isFromCache) {
                super.onResponse(data, isFromCache);
                Logger.debug(UserLogTags.TAG, "getUserAuditDetail success, %s" + data);
                session.getCurrentUser().setUserAuditDetail(data);
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "getUserAuditDetail error : %s", commonHttpError.getMessage());
            }
        }.execute();
    }

    /**
     * 上报用户信息：昵称、性别、签名
     */

    @Override
    public void modifyUserInfo(final String nickname, final int gender, final String signature) {
        // Sends nickname, gender and signature in one key-value request. Gender is sent as its
        // decimal string, for example 1 becomes "1".
        Logger.debug(UserLogTags.TAG, "modifyUserInfo start");
        ItemList2 reqMsg = new ItemList2();
        KeyValue nicknameKeyV = new KeyValue();
        nicknameKeyV.key = 3;
        nicknameKeyV.value = nickname;
        KeyValue genderKeyV = new KeyValue();
        genderKeyV.key = 2;
        genderKeyV.value = String.valueOf(gender);
        KeyValue signatureKeyV = new KeyValue();
        signatureKeyV.key = 4;
        signatureKeyV.value = signature;

        // The keys sent are 3 for nickname, 2 for gender and 4 for signature.
        reqMsg.list = new KeyValue[]{nicknameKeyV, genderKeyV, signatureKeyV};
        new Cmd30084Handler(reqMsg) {
            @Override
            public void onResponse(ResultList data, boolean isFromCache) {
                super.onResponse(data, isFromCache);
                Logger.debug(UserLogTags.TAG, "modifyUserInfo success, %s" + data);
                // Only name and sex are stored locally on success; the signature is sent but not
                // copied onto the current user.
                session.getCurrentUser().setName(nickname);
                session.getCurrentUser().setSex(gender);
                // 取结果中 key 为 14 的值
                String iconUrl = null;
                // Every entry is scanned and the last one with key 14 wins. If none has key 14,
                // iconUrl stays null. A null error in UserInfoModifyResult marks success; failure
                // posts the message with a null url.
                for(int i=0;i<data.result.length;i++) {
                    if(data.result[i].key == 14) {
                        iconUrl = data.result[i].value;
                    }
                }
                EventHub.post(new UserInfoModifyResult(null, iconUrl));
            }

            @Override
            public void onError(RequestError commonHttpError, boolean isFromCache) {
                super.onError(commonHttpError, isFromCache);
                Logger.info(UserLogTags.TAG, "modifyUserInfo error : %s", commonHttpError.getMessage());
                EventHub.post(new UserInfoModifyResult(commonHttpError.getMessage(), null));
            }
        }.execute();
    }


}
