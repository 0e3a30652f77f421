// Stand-in for the app's server (not available): the state it keeps in memory.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/** Accounts, rooms and what hangs off them. Every access goes through the server's lock. */
public class State {
    public static final int SEATS = 9;
    public static final long START_MONEY = 1000;

    public static class Account {
        public long id;
        public String phone = "";
        /** Device, platform or carrier identity for the log-ins without a phone. */
        public String loginKey = "";
        public String password = "";
        public String token = "";
        public String name = "";
        public String icon = "";
        public String sign = "";
        public String city = "";
        public int sex = 1;
        public long money = START_MONEY;
        public long charm;
        public long wealth;
        /** Devotion in seconds (LoginCommands page 12). */
        public long exp;
        public long createAt = System.currentTimeMillis() / 1000;
        public long roomId;
        public final Set<Long> friends = new LinkedHashSet<>();
        public final Set<Long> fans = new LinkedHashSet<>();
        public final Map<Long, String> remarks = new LinkedHashMap<>();
        public final Set<Long> blocked = new LinkedHashSet<>();
        public final Map<Integer, String> greets = new LinkedHashMap<>();
        public final Map<Integer, Integer> bag = new LinkedHashMap<>();
        public final Map<Integer, Integer> onOff = new LinkedHashMap<>();
        /** Gifts received: gift id -> count (the gift wall). */
        public final Map<Integer, Integer> received = new LinkedHashMap<>();
        /** Whom the player voted for in the published votes, newest first (PluginCommands 40041, page 346). */
        public final List<Map<String, Object>> voted = new ArrayList<>();
        /** Intimate friends and open applications to me: player id -> relation type. */
        public final Map<Long, Integer> intimates = new LinkedHashMap<>(), intimateApplies = new LinkedHashMap<>();
        /** Fishing game (FishCommands): bait and fish balls; music (MusicCommands): the songs of my list. */
        public int fishBait, fishBall;
        public final Set<Integer> songs = new LinkedHashSet<>();
        /** Where the player last said they are (HallCommands 70005), null until then or after 70006. */
        public String place;
        /** New-player gifts claimed (HallCommands): 0 the first-charge gift, 1-3 the day gifts. */
        public final Set<Integer> newUserGifts = new LinkedHashSet<>();
        /** Nice ids (LoginCommands): those owned, the slots for them and the one in use. */
        public final List<Long> niceIds = new ArrayList<>();
        public long niceSlots = 1, niceId;
        /** 0 until the new player completes the profile (LoginCommands 30006 sex), then 1. */
        public int guidStep;
        /** Zone (LoginCommands): visitor id -> last visit time in seconds; each visit {visitor id, time}; photo urls. */
        public final Map<Long, Long> visitors = new LinkedHashMap<>();
        public final List<long[]> visits = new ArrayList<>();
        /** A visit record's state by visitor id: 1 hidden by the owner, 2 made invisible by the visitor. */
        public final Map<Long, Integer> visitStates = new LinkedHashMap<>();
        public final List<String> photos = new ArrayList<>();
        /** Effects owned (GiftCommands): effect id -> end time in seconds; intimate friend id -> intimacy exp. */
        public final Map<Integer, Long> effects = new LinkedHashMap<>();
        public final Map<Long, Long> intimateExp = new LinkedHashMap<>();
        /** Intimate titles by friend id; the slots for relations; the relations made and ended {friend, type, at, ended at}. */
        public final Map<Long, String> intimateTitles = new LinkedHashMap<>();
        public int intimateSlots = 5;
        public final List<long[]> intimateHistory = new ArrayList<>();
        /** The room's first-recharge offer window has shown (GiftCommands 40079). */
        public boolean rechargeOfferShown;
    }

    public static class Chat {
        public long from;
        public long to;
        public String text;
        public long time;

        Chat(long from, long to, String text) {
            this.from = from;
            this.to = to;
            this.text = text;
            this.time = System.currentTimeMillis() / 1000;
        }
    }

    public static class Room {
        public long id;
        public long ownerId;
        public String name = "";
        public String notice = "";
        public String greeting = "";
        public String password = "";
        /** Seat index -> player id (0 = free). */
        public final long[] seats = new long[SEATS];
        public final boolean[] locked = new boolean[SEATS];
        public final boolean[] muted = new boolean[SEATS];
        public final Set<Long> members = new LinkedHashSet<>();
        public final Set<Long> admins = new LinkedHashSet<>();
        public final Set<Long> blacklist = new LinkedHashSet<>();
        public final Set<Long> banSpeak = new LinkedHashSet<>();
        /** The seated players whose own mic is on (RoomCommands 40019). */
        public final Set<Long> speaking = new LinkedHashSet<>();
        public final Set<Long> presidents = new LinkedHashSet<>();
        public boolean closed;
        /** The room's seat pattern (RoomInfo.newPattern): 60 a dating room, 20 numbered seats, 21 two seats, 0 the default. */
        public int pattern;
        /** The theme in use (RoomCommands 40088), 0 for none. */
        public long decorateId;
        public final List<Long> queue = new ArrayList<>();
        public final List<Chat> chat = new ArrayList<>();
        public final Map<Long, Long> votes = new LinkedHashMap<>();
        public final Map<Long, Long> charm = new LinkedHashMap<>();
        public boolean voteOpen;
        /** The players of the running or last vote (PluginCommands 40039). */
        public long[] voteOptions = new long[0];
        /** The running or last vote's id, name and end (ms); the published votes, newest first, as the records page shows them. */
        public long voteId, voteEnd;
        public String voteName = "";
        public final List<Map<String, Object>> voteRecords = new ArrayList<>();
        /** Room plugins (PluginCommands): PK (mode 0 = none, 1 by gift value, 2 by senders; end in seconds, chair -> score, chair -> senders) and dare game. */
        public int pkMode;
        public long pkOver, pkOperator;
        public String pkTopic = "";
        public final Map<Integer, Integer> pkScores = new LinkedHashMap<>();
        public final Map<Integer, Set<Long>> pkSenders = new LinkedHashMap<>();
        public int[] dareChairs = new int[0];
        public boolean dareOpen;
        public int dareChair = -1, dareType;
        public String dareQuestion = "";
        /** Lucky draw (PluginCommands): open from 40059 until ended or cancelled, its end in seconds, the players signed up. */
        public boolean drawOpen;
        public long drawEnd, drawPick;
        public final Set<Long> drawers = new LinkedHashSet<>();
        /** Mate choice (RoomCommands 40034-40036): a round open, each picker -> the player picked. */
        public boolean mateOpen;
        public final Map<Long, Long> mates = new LinkedHashMap<>();
        /** Emoji sent in the room (RoomCommands 40101), oldest first: {player id, emoji id}. */
        public final List<long[]> emojis = new ArrayList<>();

        public int seatOf(long playerId) {
            for (int k = 0; k < SEATS; k++) {
                if (seats[k] == playerId && playerId != 0) {
                    return k;
                }
            }
            return -1;
        }
    }

    public static class Gift {
        public int id;
        public String name;
        public long price;
        /** The app's gift category: 0 the panel's gifts, 1 the gems (the gift wall looks these up). */
        public int category;
        /** The app's gift type: 11 a notice gift, whose message shows as a notice card. */
        public int type;
        /** Whether one send may go to several receivers at once (the panel's batch send). */
        public boolean allSend = true;

        Gift(int id, String name, long price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    public final AtomicLong ids = new AtomicLong(100000);
    /** Red envelopes by id (PluginCommands 40080-40086). */
    public final Map<String, PluginCommands.Envelope> envelopes = new LinkedHashMap<>();
    public final Map<Long, Account> accounts = new LinkedHashMap<>();
    /** Full phone (country digits + number) -> the last SMS code issued to it. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** WeChat sign-in code (one use) -> the WeChat user it was issued for (the open id). */
    public final Map<String, String> wxCodes = new LinkedHashMap<>();
    /** Token handed out by 20007 -> the phone it proves. */
    public final Map<String, String> smsTokens = new LinkedHashMap<>();
    public final Map<Long, Room> rooms = new LinkedHashMap<>();
    /** Activity rooms (RoomCommands GetActivityRoom) and the seconds between chats in them. */
    public final List<Long> activityRooms = new ArrayList<>();
    public int chatInterval = 1;
    /** Room themes on offer: decorate id -> name (its picture is /resources/theme/<id>.png). */
    public final Map<Long, String> themes = new LinkedHashMap<>();
    /** Room emoji on offer (RoomCommands 40100-40102): id -> name (its file emoji/<id>.svga: RoomCommands.serveEmoji). */
    public final Map<Integer, String> emojis = new LinkedHashMap<>();
    public final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    /** The storage's objects: an uploaded file's path on the resource server -> its bytes. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    public final List<Chat> messages = new ArrayList<>();
    /** Charge order id -> {account id, gold, pay type}; orders stay unpaid. */
    public final Map<String, long[]> orders = new LinkedHashMap<>();
    /** Gifts sent, oldest first: {from id, to id, gift id, count, gold, time in seconds}. */
    public final List<long[]> giftRecords = new ArrayList<>();
    /** Egg prizes, oldest first: {account id, gift id, count, time in seconds}. */
    public final List<long[]> eggPrizes = new ArrayList<>();
    /** Hall broadcasts (HallCommands), oldest first. */
    public final List<app.proto2.BroadcastProtos.BroadcastInfo> broadcasts = new ArrayList<>();
    /** The hall headline (HallCommands) and when it was bought, in seconds. */
    public app.proto2.RoomProtos2.Headline headline;
    public long headlineAt;
    /** The app's feature switches (30016): type -> 1 on, 2 off; 1 is the egg, 2 the zone's wealth, 102 the fish gate, 103 truth-or-dare, 105 PK, 101 red envelopes in a chat, 17 the newcomer gift, 100 the intimate title edit. */
    public final Map<Integer, Integer> switches = new LinkedHashMap<>();
    /** The egg's copywriting (22005, served at /egg/copywriting.json): its name, tool and unit. */
    public String[] eggWords = {"Magic Cube", "hammer", "x"};
    /** Effects on sale in the intimate shop (GiftCommands): id -> {type, name, gold price, exp price, days}. */
    public final Map<Integer, Object[]> effects = new LinkedHashMap<>();
    /** Dare questions (PluginCommands): id -> {owner id, qtype, content}. */
    public final Map<Integer, Object[]> questions = new LinkedHashMap<>();
    /** Fishing game (FishCommands): the running round and the records {player id (0 = the round), game, fish, fed, won}. */
    public FishRound fishRound;
    public final List<Object[]> fishRecords = new ArrayList<>();
    /** Music (MusicCommands): song id -> {name, singer, uploader, seconds}; song id -> reports. */
    public final Map<Integer, Object[]> songs = new LinkedHashMap<>();
    public final Map<Integer, Integer> songReports = new LinkedHashMap<>();
    /** Tip-offs (LoginCommands): {reporter id, RoomProtos.PicTarget}. */
    public final List<Object[]> tipOffs = new ArrayList<>();
    /** Feedback (LoginCommands 60035): {sender id, RoomProtos.ClientLink with the log archive's address as url}. */
    public final List<Object[]> feedbacks = new ArrayList<>();

    /** The published app version the update check (50000) offers, null for none; 50001 adds the reports. */
    public Release release;

    public static class Release {
        public String version = "", tips = "";
        public long buildNo, policyId;
        /** 1 ask, 2 force, 3 download quietly. */
        public int upgradeType = 1;
        public final List<Integer> reports = new ArrayList<>();

        /** The release's package as the server hands it out (a stand-in: its name and build, not an installable apk). */
        public byte[] apk() {
            return ("toffee " + version + " build " + buildNo + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    public static class FishRound {
        public final long id;
        public long endsAt;
        /** Player id -> the fish fed, then the bait per fish. */
        public final Map<Long, int[]> bets = new LinkedHashMap<>();

        FishRound(long id, long endsAt) {
            this.id = id;
            this.endsAt = endsAt;
        }
    }

    public State() {
        gifts.put(1, new Gift(1, "Rose", 1));
        gifts.put(2, new Gift(2, "Heart", 10));
        gifts.put(3, new Gift(3, "Crown", 100));
        gifts.put(4, new Gift(4, "Rocket", 1000));
        gifts.put(5, new Gift(5, "Notice", 50));
        gifts.get(3).category = 1;
        gifts.get(5).type = 11;
        effects.put(1, new Object[]{1, "Taillight", 100, 0, 7});
        effects.put(2, new Object[]{3, "Seat frame", 200, 50, 7});
        effects.put(3, new Object[]{8, "Medal", 0, 100, 30});
        switches.put(1, 1);
        switches.put(2, 1);
        switches.put(102, 1);
        switches.put(103, 1);
        switches.put(105, 1);
        switches.put(101, 1);
        switches.put(17, 1);
        switches.put(100, 1);
        themes.put(1L, "Stars");
        themes.put(2L, "Sea");
        emojis.put(1, "Smile");
        emojis.put(2, "Wink");
        emojis.put(3, "Tears");
    }

    public Account byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (token.equals(a.token)) {
                return a;
            }
        }
        return null;
    }

    public Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (!phone.isEmpty() && phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    public Account newAccount(String phone) {
        Account a = new Account();
        a.id = ids.incrementAndGet();
        a.phone = phone;
        a.name = "user" + a.id;
        accounts.put(a.id, a);
        return a;
    }

    /** The player's own room, under the player's id as the app reads a room's id; made on first use. */
    public Room roomOf(Account owner) {
        for (Room r : rooms.values()) {
            if (r.ownerId == owner.id) {
                return r;
            }
        }
        Room r = new Room();
        r.id = owner.id;
        r.ownerId = owner.id;
        r.name = owner.name + "'s room";
        rooms.put(r.id, r);
        return r;
    }
}
