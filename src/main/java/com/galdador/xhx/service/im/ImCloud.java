// Stand-in for the Tencent IM cloud (not reachable): carries C2C messages through the app's server.
package com.galdador.xhx.service.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.cyvovel.wolf.service.protocol.WolfRequest;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.data.exception.RequestError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.MessageNano;
import com.tencent.imsdk.KeptImageElem;
import com.tencent.imsdk.KeptSoundElem;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.proto2.ProtoMessages3;

/**
 * Takes the place of TIMManager for the app: the same calls (init, login, logout, getConversation,
 * getConversationList, addMessageListener ...), with messages kept here and relayed by the server
 * commands "ImCloud.Send" / "ImCloud.Pull" and the push {@link #PUSH_MESSAGE}. A message travels as
 * a JSON record {id, from, to, time, els: [{t, text | desc, data | path, dur}]}.
 */
public class ImCloud implements ConnectListener {
    /**
     * Push command id registered in the constructor; onPush acts on no other id.
     */
    public static final int PUSH_MESSAGE = 209901;
    /**
     * Single error code for every local refusal: bad signature, not logged in, a message of
     * another type, and revoking.
     */
    public static final int ERR_NOT_LOGGED_IN = 6014;
    private static final ImCloud INSTANCE = new ImCloud();

    /**
     * All callbacks and listener notifications are posted here, so they run on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so the main-thread loop in receive can run while other threads add listeners.
     */
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Keyed by peer id alone; the type is not part of the key, so asking again with another type
     * for the same peer returns the Conv made first.
     */
    private final Map<String, Conv> conversations = new ConcurrentHashMap<>();
    /**
     * An empty string means logged out. Volatile because it is read from request callbacks, from
     * push delivery and from sendMessage on other threads.
     */
    private volatile String loginUser = "";
    /**
     * Highest message id filed so far, used as the pull cursor. login resets it; receive advances
     * it while holding the instance lock.
     */
    private long lastId;

    public static ImCloud getInstance() {
        return INSTANCE;
    }

    private ImCloud() {
        // Registered once for the singleton's whole life, so pushes are handled from construction
        // on, not only after login.
        MarsDispatcher.getInstance().registerPushWatcher(this, PUSH_MESSAGE, ProtoMessages3.CustomMessageSet.class);
    }

    /**
     * The SDK config is accepted and ignored, and init reports success.
     */
    public boolean init(Context context, TIMSdkConfig config) {
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
    }

    public String getVersion() {
        return "stand-in";
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    /** Signs in with the signature the server issued, then fetches the messages kept for the user. */
    public void login(final String identifier, String sig, final TIMCallBack cb) {
        // For identifier 42 the signature must begin with "sig-42-". On failure onError is posted
        // and the current login and conversations stay as they were.
        if (identifier == null || sig == null || !sig.startsWith("sig-" + identifier + "-")) {
            main.post(() -> cb.onError(ERR_NOT_LOGGED_IN, "bad user signature"));
            return;
        }
        // The previous user's conversations and cursor are cleared before pulling, so the new
        // user's records are fetched from id 0; cb hears success only after that pull has been
        // filed.
        conversations.clear();
        lastId = 0;
        loginUser = identifier;
        pull(cb);
    }

    /**
     * Keeps lastId and the listeners; only the next login resets the cursor.
     */
    public void logout(TIMCallBack cb) {
        loginUser = "";
        conversations.clear();
        main.post(cb::onSuccess);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        Conv c = conversations.get(peer);
        if (c == null) {
            // putIfAbsent keeps one Conv per peer when threads race: the loser's fresh Conv is
            // dropped and the winner's is returned.
            Conv made = conversations.putIfAbsent(peer, c = new Conv(type, peer));
            c = made == null ? c : made;
        }
        return c;
    }

    /**
     * Lists only conversations holding at least one message, so those made by getConversation
     * alone are left out; the order is whatever the map gives.
     */
    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        for (Conv c : conversations.values()) {
            if (!c.messages.isEmpty()) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * The type is ignored and the removal is local only. Later pulls ask only for ids above
     * lastId, so the conversation comes back only with newer messages.
     */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        return conversations.remove(peer) != null;
    }

    /**
     * Pulls with no callback while logged in; anything new reaches the listeners through receive.
     */
    public void refresh() {
        if (!loginUser.isEmpty()) {
            pull(null);
        }
    }

    private void pull(final TIMCallBack cb) {
        ProtoMessages3.PageIndex since = new ProtoMessages3.PageIndex();
        // PageIndex.index is an int, so the long cursor is narrowed and carries ids only up to
        // Integer.MAX_VALUE.
        since.index = (int) lastId;
        new PullCall(since) {
            @Override
            public void onResponse(ProtoMessages3.CustomMessageSet rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                // Pulled records are filed as not pushed, so the user's own messages found by a
                // pull are stored but not announced.
                receive(rsp.systemContent, false);
                if (cb != null) {
                    main.post(cb::onSuccess);
                }
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                if (cb != null) {
                    main.post(() -> cb.onError(error.getCode(), error.getMessage()));
                }
            }
        }.execute();
    }

    @Override
    public void onPush(int cmdId, MessageNano message, Map<String, String> headers) {
        // Any other command or message class is ignored.
        if (cmdId == PUSH_MESSAGE && message instanceof ProtoMessages3.CustomMessageSet) {
            receive(((ProtoMessages3.CustomMessageSet) message).systemContent, true);
        }
    }

    /**
     * Files the records under their conversations and hands the new incoming ones to the listeners, and the
     * pushed ones the server sent in the player's name (a private red envelope) as the cloud syncs them.
     */
    private synchronized void receive(String[] records, boolean pushed) {
        final List<TIMMessage> fresh = new ArrayList<>();
        for (String json : records == null ? new String[0] : records) {
            Msg m = Msg.parse(json, loginUser);
            // Any record at or below the highest id seen is skipped: after ids 5 and 7, a later 6
            // is dropped. Unreadable records are skipped without moving the cursor.
            if (m == null || m.id <= lastId) {
                continue;
            }
            // The cursor advances before the duplicate check, so a record already held, such as
            // one stored by sendMessage, is still passed over by later pulls.
            lastId = m.id;
            Conv c = (Conv) getConversation(TIMConversationType.C2C, m.peer);
            // sendMessage files a sent message under the server's id, so its echo arriving by pull
            // or push is not stored twice.
            if (c.holds(m.id)) {
                continue;
            }
            c.messages.add(m);
            // Incoming messages are always announced; the user's own only when they arrive by
            // push.
            if (!m.isSelf() || pushed) {
                fresh.add(m);
            }
        }
        if (!fresh.isEmpty()) {
            // The new messages go out as one batch, and every listener receives the same list
            // object.
            main.post(() -> {
                for (TIMMessageListener l : listeners) {
                    l.onNewMessages(fresh);
                }
            });
        }
    }

    /** A message the stand-in keeps in Java: the SDK's own keeps its data in the native library. */
    public static class Msg extends TIMMessage {
        /**
         * Elements kept in the order they were added; elemsJson sends them and getElement reads
         * them back.
         */
        final List<TIMElem> elems = new ArrayList<>();
        long id;
        String sender = "";
        String peer = "";
        /**
         * Creation time in seconds, replaced by the server's time once the message is sent or
         * parsed.
         */
        long time = System.currentTimeMillis() / 1000;
        /**
         * A newly built Msg counts as the user's own, read and sending; parse and sendMessage
         * overwrite these values.
         */
        boolean self = true;
        boolean read = true;
        TIMMessageStatus status = TIMMessageStatus.Sending;

        @Override
        public int addElement(TIMElem elem) {
            // Plain SDK sound and image elements are rebuilt as KeptSoundElem or KeptImageElem
            // from their path and duration or level.
            if (elem instanceof TIMSoundElem && !(elem instanceof KeptSoundElem)) {
                elem = new KeptSoundElem(((TIMSoundElem) elem).getPath(), ((TIMSoundElem) elem).getDuration());
            } else if (elem instanceof TIMImageElem && !(elem instanceof KeptImageElem)) {
                elem = new KeptImageElem(((TIMImageElem) elem).getPath(), ((TIMImageElem) elem).getLevel());
            }
            // Returns 0 when the element was added and 1 for null.
            return elem == null ? 1 : (elems.add(elem) ? 0 : 1);
        }

        @Override
        public TIMElem getElement(int i) {
            // Out-of-range indexes give null instead of throwing.
            return i >= 0 && i < elems.size() ? elems.get(i) : null;
        }

        @Override
        public int getElementCount() {
            return elems.size();
        }

        @Override
        public TIMMessageStatus status() {
            return status;
        }

        @Override
        public boolean isSelf() {
            return self;
        }

        @Override
        public String getSender() {
            return sender;
        }

        @Override
        public String getMsgId() {
            return String.valueOf(id);
        }

        @Override
        public long getMsgUniqueId() {
            return id;
        }

        @Override
        public long timestamp() {
            return time;
        }

        @Override
        public boolean isRead() {
            return read;
        }

        @Override
        public TIMConversation getConversation() {
            // Looks up, or creates, this message's peer conversation in the singleton, always as
            // C2C.
            return INSTANCE.getConversation(TIMConversationType.C2C, peer);
        }

        @Override
        public boolean remove() {
            // Removes the message from the local list only; returns false when the peer has no
            // conversation or the message is not in it.
            Conv c = INSTANCE.conversations.get(peer);
            return c != null && c.messages.remove(this);
        }

        /**
         * A text element "hi" gives [{"t":"Text","text":"hi"}]. Custom data is Base64 without line
         * breaks, and null data is written as an empty string. t is the element type's enum name;
         * parse recognises Text, Custom, Image and Sound and skips other types.
         */
        String elemsJson() {
            JsonArray els = new JsonArray();
            for (TIMElem e : elems) {
                JsonObject o = new JsonObject();
                o.addProperty("t", e.getType().name());
                if (e instanceof TIMTextElem) {
                    o.addProperty("text", ((TIMTextElem) e).getText());
                } else if (e instanceof TIMCustomElem) {
                    o.addProperty("desc", ((TIMCustomElem) e).getDesc());
                    byte[] data = ((TIMCustomElem) e).getData();
                    o.addProperty("data", data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP));
                } else if (e instanceof TIMImageElem) {
                    o.addProperty("path", ((TIMImageElem) e).getPath());
                } else if (e instanceof TIMSoundElem) {
                    o.addProperty("path", ((TIMSoundElem) e).getPath());
                    o.addProperty("dur", ((TIMSoundElem) e).getDuration());
                }
                els.add(o);
            }
            return els.toString();
        }

        /**
         * Malformed JSON or a missing field throws a RuntimeException and yields null, so receive
         * skips the record. For the user's own record the peer is "to", otherwise the sender; own
         * records start read and others unread. Parsed images always get level 1.
         */
        static Msg parse(String json, String me) {
            try {
                JsonObject o = new Gson().fromJson(json, JsonObject.class);
                Msg m = new Msg();
                m.id = o.get("id").getAsLong();
                m.sender = o.get("from").getAsString();
                m.self = m.sender.equals(me);
                m.peer = m.self ? o.get("to").getAsString() : m.sender;
                m.time = o.get("time").getAsLong();
                m.read = m.self;
                // Every record that came from the server counts as sent.
                m.status = TIMMessageStatus.SendSucc;
                for (com.google.gson.JsonElement je : o.getAsJsonArray("els")) {
                    JsonObject e = je.getAsJsonObject();
                    String t = e.get("t").getAsString();
                    if ("Text".equals(t)) {
                        TIMTextElem text = new TIMTextElem();
                        text.setText(e.get("text").getAsString());
                        m.elems.add(text);
                    } else if ("Custom".equals(t)) {
                        TIMCustomElem custom = new TIMCustomElem();
                        custom.setDesc(e.get("desc").getAsString());
                        custom.setData(Base64.decode(e.get("data").getAsString(), Base64.NO_WRAP));
                        m.elems.add(custom);
                    } else if ("Image".equals(t)) {
                        m.elems.add(new KeptImageElem(e.get("path").getAsString(), 1));
                    } else if ("Sound".equals(t)) {
                        m.elems.add(new KeptSoundElem(e.get("path").getAsString(), e.get("dur").getAsLong()));
                    }
                }
                return m;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    /** One C2C conversation: its messages oldest first, the draft, and sending through the server. */
    public static class Conv extends TIMConversation {
        /**
         * Copy-on-write because send callbacks add from request threads while getMessage,
         * getUnreadMessageNum and setReadMessage iterate on other threads.
         */
        final List<Msg> messages = new CopyOnWriteArrayList<>();
        private TIMMessageDraft draft;
        private final TIMConversationType type;

        Conv(TIMConversationType type, String peer) {
            // Invalid keeps the SDK from making its native conversation; the type is kept here
            super(TIMConversationType.Invalid, peer);
            this.type = type;
        }

        @Override
        public TIMConversationType getType() {
            return type;
        }

        /**
         * Linear scan by id; used under the instance lock by both receive and the send callback.
         */
        private boolean holds(long id) {
            for (Msg m : messages) {
                if (m.id == id) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
            final Handler main = INSTANCE.main;
            // Only a Msg can be sent, and only while logged in; anything else gets onError on the
            // main thread.
            if (!(msg instanceof Msg) || INSTANCE.loginUser.isEmpty()) {
                main.post(() -> cb.onError(ERR_NOT_LOGGED_IN, INSTANCE.loginUser.isEmpty() ? "IM not logged in" : "message not made by the IM stand-in"));
                return;
            }
            final Msg m = (Msg) msg;
            m.sender = INSTANCE.loginUser;
            m.peer = getPeer();
            m.status = TIMMessageStatus.Sending;
            ProtoMessages3.ChatMessage req = new ProtoMessages3.ChatMessage();
            // The peer must be a decimal player id; otherwise parseLong throws on the caller's
            // thread before any request is made.
            req.toPlayerId = Long.parseLong(getPeer());
            req.msg = m.elemsJson();
            new SendCall(req) {
                @Override
                public void onResponse(ProtoMessages3.CustomMessageSet rsp, boolean fromCache) {
                    super.onResponse(rsp, fromCache);
                    // The server's stored record, when present, gives the message its id and time,
                    // so a later echo matches it in holds.
                    Msg stored = rsp.systemContent.length == 0 ? null : Msg.parse(rsp.systemContent[0], INSTANCE.loginUser);
                    if (stored != null) {
                        m.id = stored.id;
                        m.time = stored.time;
                    }
                    m.status = TIMMessageStatus.SendSucc;
                    // Takes the same lock as receive, so checking and adding cannot interleave
                    // with filing incoming records. If a push already filed the stored id, that
                    // copy stays and m is not added.
                    synchronized (INSTANCE) {
                        if (!messages.contains(m) && (stored == null || !holds(stored.id))) {
                            messages.add(m);
                        }
                    }
                    main.post(() -> cb.onSuccess(m));
                }

                @Override
                public void onError(RequestError error, boolean fromCache) {
                    super.onError(error, fromCache);
                    // A failed message is marked SendFail and is never added to the conversation.
                    m.status = TIMMessageStatus.SendFail;
                    main.post(() -> cb.onError(error.getCode(), error.getMessage()));
                }
            }.execute();
        }

        @Override
        public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
            // No separate path for online messages: they are stored and relayed like ordinary
            // ones.
            sendMessage(msg, cb);
        }

        /** The count messages before last (or the newest), newest first, as the SDK gives them. */
        @Override
        public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> cb) {
            final List<TIMMessage> page = new ArrayList<>();
            // If last is not in this conversation, indexOf gives -1 and the page is empty.
            // Example: with m0..m4, count 2 and last m3, end is 3 and the page is m2, m1.
            int end = last == null ? messages.size() : messages.indexOf(last);
            for (int k = end - 1; k >= 0 && page.size() < count; k--) {
                page.add(messages.get(k));
            }
            // The page is a separate list, so later changes to the conversation do not alter what
            // the callback receives.
            INSTANCE.main.post(() -> cb.onSuccess(page));
        }

        @Override
        public TIMMessage getLastMsg() {
            // Newest by the order messages were added, not by timestamp.
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }

        @Override
        public void setReadMessage(TIMMessage msg, TIMCallBack cb) {
            // The msg argument is ignored, and every message in the conversation is marked read.
            for (Msg m : messages) {
                m.read = true;
            }
            if (cb != null) {
                INSTANCE.main.post(cb::onSuccess);
            }
        }

        @Override
        public long getUnreadMessageNum() {
            long n = 0;
            for (Msg m : messages) {
                // Counts only unread messages; the user's own records are parsed as read, so in
                // practice this counts received ones.
                n += m.read ? 0 : 1;
            }
            return n;
        }

        @Override
        public void revokeMessage(TIMMessage msg, TIMCallBack cb) {
            // Always fails, with ERR_NOT_LOGGED_IN as the code.
            INSTANCE.main.post(() -> cb.onError(ERR_NOT_LOGGED_IN, "revoking is not offered by the IM stand-in"));
        }

        @Override
        public TIMMessageDraft getDraft() {
            // Kept only in memory on this Conv, so it is gone once login, logout or
            // deleteConversation drops the conversation.
            return draft;
        }

        @Override
        public void setDraft(TIMMessageDraft draft) {
            this.draft = draft;
        }

        @Override
        public boolean hasDraft() {
            return draft != null;
        }
    }

    /** Sends one message record: ChatMessage{toPlayerId, msg = elements JSON} -> the stored record. */
    public static class SendCall extends WolfRequest<ProtoMessages3.ChatMessage, ProtoMessages3.CustomMessageSet> {
        public SendCall(ProtoMessages3.ChatMessage request) {
            super(request);
        }

        @Override
        public ProtoMessages3.CustomMessageSet newResponse() {
            return new ProtoMessages3.CustomMessageSet();
        }

        @Override
        public String getInterfaceName() {
            // Server command name this request is sent under.
            return "ImCloud.Send";
        }
    }

    /** Fetches the user's message records after the id given in index. */
    public static class PullCall extends WolfRequest<ProtoMessages3.PageIndex, ProtoMessages3.CustomMessageSet> {
        public PullCall(ProtoMessages3.PageIndex request) {
            super(request);
        }

        @Override
        public ProtoMessages3.CustomMessageSet newResponse() {
            return new ProtoMessages3.CustomMessageSet();
        }

        @Override
        public String getInterfaceName() {
            // Server command name this request is sent under; the index field carries the cursor
            // from pull.
            return "ImCloud.Pull";
        }
    }
}
