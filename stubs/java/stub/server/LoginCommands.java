// Stand-in for the app's server (not available): accounts, SMS codes, log-in and the player's own profile.
package stub.server;

import app.proto2.GameMessages;
import app.proto2.ProtoMessages2;
import app.proto2.ProtoMessages5;
import app.proto2.UserPushMessages;
import app.protocol.ProtocolMessages;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stub.server.StubServer.Call;
import stub.server.StubServer.Refused;

/** 200xx log-in and SMS, 10001/10002 long-link log-in, 300xx the player's account and profile. */
final class LoginCommands {
    private LoginCommands() {
    }

    static void register(final StubServer s) {
        s.on("20006", ProtocolMessages.PhoneNumber.class, ProtocolMessages.EmptyAck.class, c -> {
            ProtocolMessages.PhoneNumber p = (ProtocolMessages.PhoneNumber) c.req;
            issueCode(c, phoneKey(String.valueOf(p.country), p.phoneNo));
            return c.rsp;
        });
        s.on("20007", ProtocolMessages.SmsVerifyRequest.class, ProtocolMessages.SmsCodeResponse.class, c -> {
            ProtocolMessages.SmsVerifyRequest p = (ProtocolMessages.SmsVerifyRequest) c.req;
            String phone = phoneKey(String.valueOf(p.country), p.phoneNo);
            checkCode(c, phone, p.smsCode);
            c.state.smsCodes.remove(phone);
            String token = UUID.randomUUID().toString();
            c.state.smsTokens.put(token, phone);
            ProtocolMessages.SmsCodeResponse r = (ProtocolMessages.SmsCodeResponse) c.rsp;
            r.smsToken = token;
            r.count = c.state.byPhone(phone) == null ? 0 : 1;
            return r;
        });
        s.on("20011", ProtocolMessages.PhoneSmsRequest.class, ProtocolMessages.LoginResponse.class, c -> {
            ProtocolMessages.PhoneSmsRequest p = (ProtocolMessages.PhoneSmsRequest) c.req;
            String phone = StubServer.digits(p.phone);
            // the code the server sent, or the token 20007 gave for it
            if (!phone.equals(c.state.smsTokens.remove(p.smsToken))) {
                checkCode(c, phone, p.smsToken);
                c.state.smsCodes.remove(phone);
            }
            return loginByPhone(c, phone, 4);
        });
        s.on("20008", ProtocolMessages.ChannelInfo.class, ProtocolMessages.LoginResponse.class, c -> {
            ProtocolMessages.ChannelInfo p = (ProtocolMessages.ChannelInfo) c.req;
            return loginByKey(c, "device:" + p.deviceId, p.name, 0);
        });
        s.on("20009", ProtocolMessages.RegisterRequest.class, ProtocolMessages.LoginResponse.class, c -> {
            ProtocolMessages.RegisterRequest p = (ProtocolMessages.RegisterRequest) c.req;
            State.Account a = c.state.byPhone(phoneKey(p.country == 0 ? "" : String.valueOf(p.country), p.value));
            if (a == null) {
                a = c.state.byPhone(StubServer.digits(p.value));
            }
            if (a == null) {
                try {
                    a = c.state.accounts.get(Long.parseLong(p.value));
                } catch (NumberFormatException ignored) {
                }
            }
            if (a == null || a.password.isEmpty() || !a.password.equals(p.password)) {
                throw new Refused(StubServer.ERR_DENIED, "wrong account or password");
            }
            return login(c, a, false, 1);
        });
        s.on("20010", ProtocolMessages.LoginByCodeRequest.class, ProtocolMessages.LoginResponse.class, c -> {
            ProtocolMessages.LoginByCodeRequest p = (ProtocolMessages.LoginByCodeRequest) c.req;
            String credential = p.accessToken.isEmpty() ? p.code : p.accessToken;
            if (credential.isEmpty()) {
                throw new Refused(StubServer.ERR_DENIED, "no platform credential");
            }
            if (p.loginType == 3) {
                // WeChat: the code is exchanged for the WeChat user it was issued to, who keeps one account
                credential = c.state.wxCodes.remove(credential);
                if (credential == null) {
                    throw new Refused(StubServer.ERR_DENIED, "invalid WeChat code");
                }
            }
            return loginByKey(c, "platform" + p.loginType + ":" + credential, "", p.loginType);
        });
        s.on("20012", ProtocolMessages.AuthRequest.class, ProtocolMessages.LoginResponse.class, c -> {
            ProtocolMessages.AuthRequest p = (ProtocolMessages.AuthRequest) c.req;
            if (p.token.isEmpty()) {
                throw new Refused(StubServer.ERR_DENIED, "no carrier token");
            }
            // the carrier's token names the SIM's number: its account, or a new one, as the SMS log-in
            return loginByPhone(c, phoneKey("86", p.token.substring(p.token.indexOf(':') + 1)), 8);
        });
        s.on("20014", ProtocolMessages.AccountLoginRequest.class, ProtocolMessages.EmptyMessage.class, c -> {
            ProtocolMessages.AccountLoginRequest p = (ProtocolMessages.AccountLoginRequest) c.req;
            String phone = phoneKey(String.valueOf(p.country), p.phoneNo);
            State.Account a = c.state.byPhone(phone);
            if (a == null || !phone.equals(c.state.smsTokens.remove(p.smsToken))) {
                throw new Refused(StubServer.ERR_CODE, "phone not verified");
            }
            a.password = p.password;
            return c.rsp;
        });
        s.on("30039", ProtoMessages5.ChangePasswordRequest.class, ProtoMessages5.EmptyResponse2.class, c -> {
            ProtoMessages5.ChangePasswordRequest p = (ProtoMessages5.ChangePasswordRequest) c.req;
            State.Account a = c.user();
            if (!a.password.isEmpty() && !a.password.equals(p.oldPasswd)) {
                throw new Refused(StubServer.ERR_DENIED, "wrong password");
            }
            if (p.newPasswd1.isEmpty() || !p.newPasswd1.equals(p.newPasswd2)) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "passwords differ");
            }
            a.password = p.newPasswd1;
            return c.rsp;
        });
        s.on("30001", ProtoMessages5.PhoneNumber.class, ProtoMessages5.UsageStatus.class, c -> {
            ProtoMessages5.PhoneNumber p = (ProtoMessages5.PhoneNumber) c.req;
            ((ProtoMessages5.UsageStatus) c.rsp).isUsed = c.state.byPhone(phoneKey(p.countryCode, p.phoneNo)) != null;
            return c.rsp;
        });
        s.on("30040", ProtoMessages5.PhoneCodeRequest.class, ProtoMessages5.PhoneCheckResult.class, c -> {
            ProtoMessages5.PhoneCodeRequest p = (ProtoMessages5.PhoneCodeRequest) c.req;
            ProtoMessages5.PhoneCheckResult r = (ProtoMessages5.PhoneCheckResult) c.rsp;
            String phone = phoneKey(p.phoneAreaCode, p.phone);
            if (p.code.isEmpty()) {
                issueCode(c, phone);
            } else {
                // binds the phone to the player
                State.Account a = c.user();
                checkCode(c, phone, p.code);
                c.state.smsCodes.remove(phone);
                if (c.state.byPhone(phone) != null && c.state.byPhone(phone) != a) {
                    throw new Refused(StubServer.ERR_TAKEN, "phone already bound");
                }
                a.phone = phone;
                r.phone = phone;
            }
            r.isSucc = true;
            return r;
        });
        s.on("30044", ProtoMessages5.EmptyResponse.class, ProtoMessages5.SwitchState.class, c -> {
            State.Account me = c.user();
            ((ProtoMessages5.SwitchState) c.rsp).isBindPhone = !me.phone.isEmpty();
            // the accounts the player may switch to: this one and those bound to the same phone
            List<ProtoMessages5.ChatItem> list = new ArrayList<>();
            for (State.Account a : c.state.accounts.values()) {
                if (a == me || (!me.phone.isEmpty() && me.phone.equals(a.phone))) {
                    ProtoMessages5.ChatItem i = new ProtoMessages5.ChatItem();
                    i.id = a.id;
                    i.name = a.name;
                    i.icon = a.icon;
                    list.add(i);
                }
            }
            ((ProtoMessages5.SwitchState) c.rsp).list = list.toArray(new ProtoMessages5.ChatItem[0]);
            return c.rsp;
        });
        s.on("30045", ProtoMessages5.IdRef.class, ProtoMessages5.KeyValue2.class, c -> {
            State.Account me = c.user();
            State.Account a = c.state.accounts.get(((ProtoMessages5.IdRef) c.req).id);
            if (a == null || (a != me && (me.phone.isEmpty() || !me.phone.equals(a.phone)))) {
                throw new Refused(StubServer.ERR_DENIED, "not your account");
            }
            a.token = UUID.randomUUID().toString();
            ((ProtoMessages5.KeyValue2) c.rsp).key = a.token;
            return c.rsp;
        });
        s.on("10001", UserPushMessages.Cmd10001Request.class, UserPushMessages.Cmd10001Body.class, c -> {
            State.Account a = c.state.byToken(((UserPushMessages.Cmd10001Request) c.req).key);
            if (a == null) {
                throw new Refused(37001, "token expired, log in again");
            }
            UserPushMessages.Cmd10001Request p = (UserPushMessages.Cmd10001Request) c.req;
            // the account's other links hear of this log-in; one on another device logs out (501001)
            if (c.conn != null) {
                c.conn.accountId = 0;
            }
            UserPushMessages.ReloginPush push = new UserPushMessages.ReloginPush();
            push.deviceId = p.deviceId;
            push.deviceType = p.deviceType;
            c.server.push(a.id, 501001, push);
            if (c.conn != null) {
                c.conn.accountId = a.id;
            }
            ((UserPushMessages.Cmd10001Body) c.rsp).accountId = a.id;
            return c.rsp;
        });
        s.on("10002", UserPushMessages.Cmd10002Request.class, UserPushMessages.Cmd10002Body.class, c -> {
            State.Account a = c.user();
            a.token = "";
            if (c.conn != null) {
                c.conn.accountId = 0;
            }
            return c.rsp;
        });
        s.on("30002", ProtoMessages5.EntityId.class, ProtoMessages5.UserProfile.class, c -> {
            State.Account a = target(c, ((ProtoMessages5.EntityId) c.req).id);
            ProtoMessages5.UserProfile r = (ProtoMessages5.UserProfile) c.rsp;
            r.player = player(a);
            r.userInfo = new ProtoMessages2.UserInfo();
            r.userInfo.userId = a.id;
            r.userInfo.signature = a.sign;
            Msg.set(r.userInfo, "guidstep", a.guidStep);
            // the player's own profile tells the phone bound to the account
            if (a == c.me) {
                r.bindPhoneInfo = new ProtoMessages5.PhoneBinding();
                r.bindPhoneInfo.phone = a.phone;
            }
            return r;
        });
        s.on("30003", ProtoMessages5.IdList.class, ProtoMessages5.ItemList.class, c -> {
            List<ProtoMessages2.UserInfoDetail> items = new ArrayList<>();
            for (long id : ((ProtoMessages5.IdList) c.req).ids) {
                State.Account a = c.state.accounts.get(id);
                if (a != null) {
                    ProtoMessages2.UserInfoDetail item = new ProtoMessages2.UserInfoDetail();
                    item.player = player(a);
                    item.user = new ProtoMessages2.UserInfo();
                    item.user.userId = a.id;
                    item.user.signature = a.sign;
                    item.fansNum = a.fans.size();
                    // the room the player is in now, as the player card reads it
                    item.roomId = RoomCommands.roomNow(c.state, a);
                    // the player's own room, as the zone shows it
                    for (State.Room own : c.state.rooms.values()) {
                        if (own.ownerId == a.id) {
                            item.myRoomName = own.name;
                            item.myRoomOnlineNumber = own.members.size();
                        }
                    }
                    items.add(item);
                }
            }
            ((ProtoMessages5.ItemList) c.rsp).list = items.toArray(new ProtoMessages2.UserInfoDetail[0]);
            return c.rsp;
        });
        s.on("30004", ProtoMessages5.EmptyMessage.class, ProtoMessages5.UserLevelInfo.class, c -> {
            State.Account a = c.user();
            ProtoMessages5.UserLevelInfo r = (ProtoMessages5.UserLevelInfo) c.rsp;
            r.charm = a.charm;
            r.charmLevel = level(a.charm);
            r.charmCurrentValue = floor(a.charm);
            r.charmNextValue = next(a.charm);
            r.wealth = (int) a.wealth;
            r.wealthLevel = level(a.wealth);
            r.wealthCurrentValue = floor(a.wealth);
            r.wealtNextValue = next(a.wealth);
            return r;
        });
        s.on("30006", proto.wolf.UserProto.ModifyInfoRequest.class, proto.wolf.UserProto.ModifyInfoResponse.class, c -> {
            proto.wolf.UserProto.ModifyInfoRequest p = (proto.wolf.UserProto.ModifyInfoRequest) c.req;
            State.Account a = c.user();
            proto.wolf.UserProto.ModifyInfoResponse r = (proto.wolf.UserProto.ModifyInfoResponse) c.rsp;
            if (!p.nickname.isEmpty()) {
                a.name = p.nickname;
            }
            if (p.sex != 0) {
                a.sex = p.sex;
                a.guidStep = 1;
            }
            if (!p.signature.isEmpty()) {
                a.sign = p.signature;
            }
            if (p.type == 4) {
                a.city = p.city;
            }
            // the app shows oldValue as the value in effect once status is 0 (applied)
            r.oldValue = p.type == 5 ? a.sign : a.name;
            r.newValue = r.oldValue;
            return r;
        });
        s.on("30016", ProtoMessages5.PlayerId.class, ProtoMessages5.StatusList.class, LoginCommands::switches);
        s.on("30077", ProtoMessages5.DeviceInfo.class, ProtoMessages5.StatusList.class, LoginCommands::switches);
        s.on("30075", ProtoMessages5.EmptyRequest.class, ProtoMessages5.OnOffListInfo.class, c -> {
            List<ProtoMessages5.OnOffSetting> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : c.user().onOff.entrySet()) {
                ProtoMessages5.OnOffSetting o = new ProtoMessages5.OnOffSetting();
                o.onOffType = e.getKey();
                o.onOffVal = e.getValue();
                list.add(o);
            }
            ((ProtoMessages5.OnOffListInfo) c.rsp).onOffList = list.toArray(new ProtoMessages5.OnOffSetting[0]);
            return c.rsp;
        });
        s.on("30076", ProtoMessages5.OnOffResponse.class, ProtoMessages5.OnOffConfig.class, c -> {
            ProtoMessages5.OnOffSetting o = ((ProtoMessages5.OnOffResponse) c.req).onOff;
            if (o == null) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "no setting");
            }
            c.user().onOff.put(o.onOffType, o.onOffVal);
            ((ProtoMessages5.OnOffConfig) c.rsp).onOff = o;
            return c.rsp;
        });
        s.on("30078", ProtoMessages5.EmptyResponse3.class, ProtoMessages5.PlayerProfile.class, c -> {
            State.Account a = c.user();
            ProtoMessages5.PlayerProfile r = (ProtoMessages5.PlayerProfile) c.rsp;
            r.playerId = a.id;
            r.nickName = a.name;
            r.icon = a.icon;
            r.sign = a.sign;
            return r;
        });
        // zone: visits, visit statistics and photos
        s.on("30066", ProtoMessages5.OwnerRef.class, ProtoMessages5.VisitCount.class, c -> {
            State.Account owner = target(c, ((ProtoMessages5.OwnerRef) c.req).ownerId);
            ProtoMessages5.VisitCount r = (ProtoMessages5.VisitCount) c.rsp;
            if (owner != c.user()) {
                long now = System.currentTimeMillis() / 1000;
                r.addNum = owner.visitors.remove(c.user().id) == null ? 1 : 0; // a returning visitor moves to the newest place
                owner.visitors.put(c.user().id, now);
                owner.visits.add(new long[]{c.user().id, now});
            }
            r.totalVisitNum = owner.visits.size();
            return r;
        });
        s.on("30067", proto.wolf.UserProto.VisitStatisticsRequest.class, ProtoMessages5.VisitStatistics.class, c -> {
            ProtoMessages5.VisitStatistics r = (ProtoMessages5.VisitStatistics) c.rsp;
            long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
            for (long time : c.user().visitors.values()) {
                r.todayVisitor += time > today ? 1 : 0;
            }
            for (long[] visit : c.user().visits) {
                r.todayVisitNum += visit[1] > today ? 1 : 0;
            }
            r.totalVisitNum = c.user().visits.size();
            return r;
        });
        // a zone's visitors (newest first, 20 a page; others see no hidden record) and the zones the player visited
        s.on("30068", ProtoMessages5.OwnerPageQuery.class, ProtoMessages5.VisitorListReply.class, c -> {
            ProtoMessages5.OwnerPageQuery p = (ProtoMessages5.OwnerPageQuery) c.req;
            State.Account owner = target(c, p.ownerId);
            List<ProtoMessages2.VisitorItem> items = new ArrayList<>();
            for (Map.Entry<Long, Long> e : owner.visitors.entrySet()) {
                State.Account v = c.state.accounts.get(e.getKey());
                if (v != null && (owner == c.user() || !owner.visitStates.containsKey(v.id))) {
                    items.add(0, visit(owner, v, v, e.getValue()));
                }
            }
            ((ProtoMessages5.VisitorListReply) c.rsp).visitorInfo = page(items, p.page);
            return c.rsp;
        });
        s.on("30070", ProtoMessages5.PageRequest.class, ProtoMessages5.VisitorListResponse.class, c -> {
            State.Account me = c.user();
            List<ProtoMessages2.VisitorItem> items = new ArrayList<>();
            for (State.Account owner : c.state.accounts.values()) {
                if (owner.visitors.containsKey(me.id)) {
                    items.add(visit(owner, me, owner, owner.visitors.get(me.id)));
                }
            }
            ((ProtoMessages5.VisitorListResponse) c.rsp).visitorInfo = page(items, ((ProtoMessages5.PageRequest) c.req).page);
            return c.rsp;
        });
        // on a visit record: the zone's owner hides (1), shows (2) or removes (5) it; its visitor makes it invisible (3) or not (4)
        s.on("30069", ProtoMessages5.VisitorQuery.class, ProtoMessages5.ResultCode.class, c -> {
            ProtoMessages5.VisitorQuery p = (ProtoMessages5.VisitorQuery) c.req;
            State.Account owner = target(c, p.ownId);
            long visitor = p.visitorId != 0 ? p.visitorId : p.id;
            if (!owner.visitors.containsKey(visitor)) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no such visit");
            }
            if (p.optType < 1 || p.optType > 5 || c.user().id != (p.optType == 3 || p.optType == 4 ? visitor : owner.id)) {
                throw new Refused(StubServer.ERR_DENIED, "not your visit record");
            }
            if ((p.optType == 1 || p.optType == 3) && level(c.user().charm) == 0 && level(c.user().wealth) == 0) {
                throw new Refused(StubServer.ERR_DENIED, "level too low to hide");
            }
            if (p.optType == 5) {
                owner.visitors.remove(visitor);
                owner.visits.removeIf(v -> v[0] == visitor);
            }
            if (p.optType == 1 || p.optType == 3) {
                owner.visitStates.put(visitor, p.optType == 1 ? 1 : 2);
            } else {
                owner.visitStates.remove(visitor);
            }
            return c.rsp;
        });
        s.on("30071", ProtoMessages5.EmptyRequest3.class, ProtoMessages5.VisibilityLimit.class, c -> {
            ProtoMessages5.VisibilityLimit r = (ProtoMessages5.VisibilityLimit) c.rsp;
            r.hideLimitType = 3;
            r.invisible = 3;
            r.hideDescribe = "charm or wealth level 1 hides a visitor";
            r.invisibleDescribe = "charm or wealth level 1 visits invisibly";
            return r;
        });
        s.on("30060", ProtoMessages5.PlayerRef.class, ProtoMessages5.ImageInfoWrapper.class, c -> {
            State.Account a = target(c, ((ProtoMessages5.PlayerRef) c.req).playerId);
            ProtoMessages5.ImageInfoWrapper r = (ProtoMessages5.ImageInfoWrapper) c.rsp;
            r.imageInfoList = new ProtoMessages5.PicList();
            r.imageInfoList.pics = new ProtoMessages5.PicInfo[a.photos.size()];
            for (int i = 0; i < a.photos.size(); i++) {
                r.imageInfoList.pics[i] = new ProtoMessages5.PicInfo();
                r.imageInfoList.pics[i].id = i + 1;
                r.imageInfoList.pics[i].url = a.photos.get(i);
            }
            return r;
        });
        s.on("30073", ProtoMessages5.TypedUrlList.class, ProtoMessages5.EmptyMessage2.class, c -> {
            ProtoMessages5.TypedUrlList p = (ProtoMessages5.TypedUrlList) c.req;
            if (p.url.length == 0) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "no url");
            }
            if (p.type == 2) {
                c.user().icon = path(p.url[0]);
            } else {
                for (String url : p.url) {
                    c.user().photos.add(path(url));
                }
            }
            return c.rsp;
        });
        s.on("30074", proto.wolf.UserProto.DeletePhotoRequest.class, ProtoMessages5.UrlItem.class, c -> {
            proto.wolf.UserProto.DeletePhotoRequest p = (proto.wolf.UserProto.DeletePhotoRequest) c.req;
            List<String> photos = c.user().photos;
            int k = p.id > 0 && p.id <= photos.size() ? (int) p.id - 1 : photos.indexOf(p.url);
            if (k < 0) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no such photo");
            }
            ProtoMessages5.UrlItem r = (ProtoMessages5.UrlItem) c.rsp;
            r.id = p.id;
            r.url = photos.remove(k);
            return r;
        });
        // nice ids: every answer is the player's list
        s.on("NiceIdRequests.Query", ProtoMessages5.EmptyResponse.class, ProtoMessages5.IdList.class, c -> niceIds(c));
        s.on("NiceIdRequests.Use", ProtoMessages5.IdRef.class, ProtoMessages5.IdList.class, c -> {
            long id = ((ProtoMessages5.IdRef) c.req).id;
            if (id != 0 && !c.user().niceIds.contains(id)) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "not your nice id");
            }
            c.user().niceId = id;
            return niceIds(c);
        });
        s.on("NiceIdRequests.Delete", ProtoMessages5.IdList.class, ProtoMessages5.IdList.class, c -> {
            State.Account a = c.user();
            for (long id : ((ProtoMessages5.IdList) c.req).ids) {
                a.niceIds.remove(id);
                a.niceId = a.niceId == id ? 0 : a.niceId;
            }
            return niceIds(c);
        });
        s.on("NiceIdRequests.BuySlot", ProtoMessages5.EmptyResponse.class, ProtoMessages5.IdList.class, c -> {
            State.Account a = c.user();
            if (a.money < NICE_SLOT_PRICE) {
                throw new Refused(StubServer.ERR_BALANCE, "not enough gold");
            }
            a.money -= NICE_SLOT_PRICE;
            a.niceSlots++;
            c.server.push(a.id, 300101, currency(a));
            return niceIds(c);
        });
        StubServer.Command money = c -> {
            GameMessages.MoneyUpdate r = (GameMessages.MoneyUpdate) c.rsp;
            r.money = currency(c.user());
            return r;
        };
        s.on("MoneyRequests.FetchMoneyRequest", GameMessages.EmptyAck.class, GameMessages.MoneyUpdate.class, money);
        s.on("QueryAssetsMoneyFunction", GameMessages.EmptyAck.class, GameMessages.MoneyUpdate.class, money);
        // a tip-off about a player (targetType 2) or a room's owner (1), kept with its reporter
        s.on("ReportFunction.TipOffCall", app.proto2.RoomProtos.PicTarget.class, app.proto2.RoomProtos.TipOffRes.class, c -> {
            app.proto2.RoomProtos.PicTarget p = (app.proto2.RoomProtos.PicTarget) c.req;
            if (c.state.accounts.get(p.targetId) == null || p.targetId == c.user().id) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "no such player");
            }
            if (p.remark == null || p.remark.trim().isEmpty()) {
                throw new Refused(StubServer.ERR_BAD_REQUEST, "say what happened");
            }
            c.state.tipOffs.add(new Object[]{c.user().id, p});
            return c.rsp;
        });
        // feedback, as the storage's callback brings it after the log archive is put: kept with its sender and the archive's address
        s.on("60035", app.proto2.RoomProtos.ClientLink.class, null, c -> {
            State.Account me = c.state.byToken(c.opt.get("session_key"));
            if (me == null) {
                throw new Refused(StubServer.ERR_AUTH, "not logged in");
            }
            app.proto2.RoomProtos.ClientLink p = (app.proto2.RoomProtos.ClientLink) c.req;
            p.url = c.opt.get("file_url");
            c.state.feedbacks.add(new Object[]{me.id, p});
            return null;
        });
        // page 12 (the web page's getLevel): the key's player's devotion in seconds
        s.pages.put("12", q -> "{\"exp\":" + s.state.byToken(q.get("key")).exp + "}");
    }

    static final long NICE_SLOT_PRICE = 100;

    /** An uploaded object's address -> its path on the resource server, as the app keeps its own avatar. */
    private static String path(String url) throws Refused {
        try {
            return new java.net.URL(url).getPath();
        } catch (java.net.MalformedURLException e) {
            throw new Refused(StubServer.ERR_BAD_REQUEST, "bad url");
        }
    }

    private static MessageNano niceIds(Call c) throws Refused {
        State.Account a = c.user();
        ProtoMessages5.IdList r = (ProtoMessages5.IdList) c.rsp;
        r.ids = new long[a.niceIds.size()];
        for (int i = 0; i < r.ids.length; i++) {
            r.ids[i] = a.niceIds.get(i);
        }
        r.count = a.niceSlots;
        r.inUse = a.niceId;
        return r;
    }

        static GameMessages.Currency currency(State.Account a) {
        GameMessages.Currency m = new GameMessages.Currency();
        m.gold = (int) a.money;
        return m;
    }

    static int level(long value) {
        int level = 0;
        for (long v = value; v >= 10; v /= 10) {
            level++;
        }
        return level;
    }

    /** The least value of the value's level: 0 for level 0, else 10^L (the level table's row). */
    static long floor(long value) {
        return value < 10 ? 0 : next(value) / 10;
    }

    static long next(long value) {
        long n = 10;
        while (n <= value) {
            n *= 10;
        }
        return n;
    }

    /** The player message of an account (its fields by the names the app reads). */
    static ProtoMessages2.PlayerInfo player(State.Account a) {
        ProtoMessages2.PlayerInfo p = new ProtoMessages2.PlayerInfo();
        Msg.set(p, "id", a.id);
        Msg.set(p, "playerId", a.id);
        Msg.set(p, "name", a.name);
        Msg.set(p, "nickname", a.name);
        Msg.set(p, "icon", a.icon);
        Msg.set(p, "sex", a.sex);
        Msg.set(p, "city", a.city);
        Msg.set(p, "charm", a.charm);
        Msg.set(p, "charmLevel", level(a.charm));
        Msg.set(p, "wealth", a.wealth);
        Msg.set(p, "wealthLevel", level(a.wealth));
        Msg.set(p, "createAt", a.createAt);
        Msg.set(p, "hasPasswd", !a.password.isEmpty());
        return p;
    }

    /** A visit of visitor to owner's zone, described by the player shown (the visitor, or the owner visited). */
    static ProtoMessages2.VisitorItem visit(State.Account owner, State.Account visitor, State.Account shown, long time) {
        ProtoMessages2.VisitorItem i = new ProtoMessages2.VisitorItem();
        i.id = shown.id;
        i.visitorId = visitor.id;
        i.playerId = shown.id;
        i.nickname = shown.name;
        i.icon = shown.icon;
        i.sex = shown.sex;
        i.charmLevel = level(shown.charm);
        i.wealthLevel = level(shown.wealth);
        i.roomId = shown.roomId;
        i.visitTime = time;
        i.totalNum = (int) owner.visits.stream().filter(v -> v[0] == visitor.id).count();
        Integer state = owner.visitStates.get(visitor.id);
        i.visitState = state == null ? 0 : state;
        return i;
    }

    static ProtoMessages2.VisitorItem[] page(List<ProtoMessages2.VisitorItem> items, int page) {
        int from = Math.min(items.size(), Math.max(page - 1, 0) * 20);
        return items.subList(from, Math.min(items.size(), from + 20)).toArray(new ProtoMessages2.VisitorItem[0]);
    }

    static State.Account target(Call c, long id) throws Refused {
        State.Account a = id == 0 ? c.user() : c.state.accounts.get(id);
        if (a == null) {
            throw new Refused(StubServer.ERR_NOT_FOUND, "no player " + id);
        }
        return a;
    }

    static String phoneKey(String country, String phoneNo) {
        return StubServer.digits(country) + StubServer.digits(phoneNo);
    }

    private static void issueCode(Call c, String phone) throws Refused {
        if (phone.length() < 5) {
            throw new Refused(StubServer.ERR_BAD_REQUEST, "bad phone number");
        }
        c.state.smsCodes.put(phone, c.server.newSmsCode());
    }

    private static void checkCode(Call c, String phone, String code) throws Refused {
        String issued = c.state.smsCodes.get(phone);
        if (issued == null || !issued.equals(code)) {
            throw new Refused(StubServer.ERR_CODE, "wrong SMS code");
        }
    }

    /** Logs in the account of the phone, made if the phone has none. */
    private static MessageNano loginByPhone(Call c, String phone, int type) {
        State.Account a = c.state.byPhone(phone);
        boolean isNew = a == null;
        return login(c, isNew ? c.state.newAccount(phone) : a, isNew, type);
    }

    private static MessageNano loginByKey(Call c, String key, String name, int type) {
        State.Account a = null;
        for (State.Account x : c.state.accounts.values()) {
            if (key.equals(x.loginKey)) {
                a = x;
            }
        }
        boolean isNew = a == null;
        if (isNew) {
            a = c.state.newAccount("");
            a.loginKey = key;
            if (name != null && !name.isEmpty()) {
                a.name = name;
            }
        }
        return login(c, a, isNew, type);
    }

    private static MessageNano login(Call c, State.Account a, boolean isNew, int type) {
        a.token = UUID.randomUUID().toString();
        ProtocolMessages.LoginResponse r = (ProtocolMessages.LoginResponse) c.rsp;
        r.loginToken = a.token;
        r.userId = a.id;
        r.isNew = isNew;
        r.loginType = type;
        r.player = new ProtocolMessages.PlayerProfile();
        r.player.name = a.name;
        r.player.icon = a.icon;
        r.player.sex = a.sex;
        if (isNew) {
            ImCommands.greetNewcomer(c, a);
        }
        return r;
    }

    /** The feature switches (30016 after login, 30077 before it). */
    private static MessageNano switches(Call c) {
        List<app.proto2.CommonProtos.StatusItem> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : c.state.switches.entrySet()) {
            app.proto2.CommonProtos.StatusItem item = new app.proto2.CommonProtos.StatusItem();
            item.type = e.getKey();
            item.status = e.getValue();
            list.add(item);
        }
        ((ProtoMessages5.StatusList) c.rsp).statusList = list.toArray(new app.proto2.CommonProtos.StatusItem[0]);
        return c.rsp;
    }
}
