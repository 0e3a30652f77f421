/*
 * Holds the user module's remaining result wrappers and events as static nested classes: holders
 * around protobuf messages, visitor and photo lists paired with a user id, success-and-message
 * results, id pairs, young-mode PlayLimit events and empty marker classes. Values are set only in
 * constructors, and no class has a setter. Several classes share the same shape but are separate
 * types, so a check for one does not match another unless one extends it, as YoungModeHolder
 * extends YoungModeDataEvent and InsufficientBalance extends PayEvents.NoMoneyEvent.
 */
package com.galdador.xhx.serviceapi.user.model;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.proto2.ProtoMessages2;
import app.proto2.ProtoMessages5;
import app.proto2.RoomProtos;

import com.galdador.xhx.serviceapi.user.bean.AccountBean;

import java.util.List;

public class UserModels
{
    public UserModels()
    {
    }

    /**
     * Shares its simple name with AccountResults.ProfileHolder, which wraps a BanInfo; this one
     * wraps a BasicProfileSetting.
     */
    public static class ProfileHolder
    {
        private ProtoMessages5.BasicProfileSetting setting;

        public ProfileHolder(ProtoMessages5.BasicProfileSetting setting)
        {
            // Keeps the setting reference as passed; getSetting returns that same object.
            this.setting = setting;
        }

        public ProtoMessages5.BasicProfileSetting getSetting()
        {
            return this.setting;
        }
    }

    public static class SessionHolder
    {
        private boolean success;
        private long playerId;
        private int banType, lockReason;
        private String message;
        private int opType;

        /**
         * Order is success, playerId, banType, lockReason, opType, message; with three ints in a
         * row a swapped argument still compiles, so callers must match this order.
         */
        public SessionHolder(boolean success, long playerId, int banType, int lockReason, int opType, String message)
        {
            this.success = success;
            this.playerId = playerId;
            this.lockReason = lockReason;
            this.banType = banType;
            this.message = message;
            this.opType = opType;
        }

        public int getBanType()
        {
            return this.banType;
        }

        public boolean isSuccess()
        {
            return this.success;
        }

        public String getMessage()
        {
            return this.message;
        }
    }

    /**
     * Its flag getter is getSuccess, not isSuccess as in the other holders here.
     */
    public static class FlagCountHolder
    {
        private boolean success;
        private int type, value;

        /**
         * This form leaves type and value at 0, so getType and getValue return 0.
         */
        public FlagCountHolder(boolean success)
        {
            this.success = success;
        }

        public FlagCountHolder(boolean success, int type, int value)
        {
            // Full form: flag, then type, then value, stored in that order.
            this.success = success;
            this.type = type;
            this.value = value;
        }

        public boolean getSuccess()
        {
            return this.success;
        }

        public int getType()
        {
            return this.type;
        }

        public int getValue()
        {
            return this.value;
        }
    }

    public static class BuTimeHolder
    {
        private ProtoMessages5.VisitCount visitCount;
        private long userId;

        /**
         * Pairs the count with the user id. Both are returned unchanged.
         */
        public BuTimeHolder(ProtoMessages5.VisitCount visitCount, long userId)
        {
            this.visitCount = visitCount;
            this.userId = userId;
        }

        public ProtoMessages5.VisitCount getVisitCount()
        {
            return this.visitCount;
        }

        public long getUserId()
        {
            return this.userId;
        }
    }

    public static class AfTimeHolder
    {
        private ProtoMessages5.PicList picList;
        private long userId;

        /**
         * Pairs the photo list with the user id it came with; both are returned unchanged.
         */
        public AfTimeHolder(ProtoMessages5.PicList picList, long userId)
        {
            this.picList = picList;
            this.userId = userId;
        }

        /** The player's zone photos (ImageDataResult). */
        public ProtoMessages5.PicList getPicList()
        {
            return this.picList;
        }

        public long getUserId()
        {
            return this.userId;
        }
    }

    /**
     * EmptyHolderA to D, EmptyHolderF and BlankHolder have only an empty constructor and no
     * fields; the type is all they carry.
     */
    public static class EmptyHolderA
    {
        public EmptyHolderA(

        )
        {
        }
    }

    public static class AccountListHolder
    {
        private List<AccountBean> accounts;

        /**
         * Stores the list reference as given; edits the caller makes afterwards are visible
         * through getAccounts.
         */
        public AccountListHolder(List<AccountBean> accounts)
        {
            this.accounts = accounts;
        }

        public List<AccountBean> getAccounts()
        {
            return this.accounts;
        }
    }

    public static class ServerBeanHolder
    {
        private ProtoMessages5.VisibilityLimit limit;

        public ServerBeanHolder(ProtoMessages5.VisibilityLimit limit)
        {
            this.limit = limit;
        }
    }

    public static class EmptyHolderB
    {
        public EmptyHolderB(

        )
        {
        }
    }

    /**
     * Same visitor list as TimedListHolder but with no user id, so this object alone does not say
     * whose visitors they are.
     */
    public static class RoomListHolder
    {
        private List<ProtoMessages2.VisitorItem> visitors;

        /**
         * Stores the caller's list reference; later edits to that list show through getVisitors.
         */
        public RoomListHolder(List<ProtoMessages2.VisitorItem> visitors)
        {
            this.visitors = visitors;
        }

        public List<ProtoMessages2.VisitorItem> getVisitors()
        {
            return this.visitors;
        }
    }

    /**
     * Wraps the same VisitStatistics type as VisitStatisticsHolder, whose field is final; as
     * separate classes they are not interchangeable.
     */
    public static class CcHolder
    {
        private ProtoMessages5.VisitStatistics statistics;

        public CcHolder(ProtoMessages5.VisitStatistics statistics)
        {
            // Keeps the statistics reference as passed; getStatistics returns it unchanged.
            this.statistics = statistics;
        }

        public ProtoMessages5.VisitStatistics getStatistics()
        {
            return this.statistics;
        }
    }

    /**
     * AdHolderA and AdHolderB are identical PlayLimit wrappers but distinct types, so code
     * expecting one will not accept the other.
     */
    public static class AdHolderA
    {
        private RoomProtos.PlayLimit limit;

        /**
         * Keeps the PlayLimit reference it is given; getLimit returns that same object.
         */
        public AdHolderA(RoomProtos.PlayLimit limit)
        {
            this.limit = limit;
        }

        public RoomProtos.PlayLimit getLimit()
        {
            return this.limit;
        }
    }

    public static class EmptyHolderF
    {
        public EmptyHolderF(

        )
        {
        }
    }

    public static class TimedListHolder
    {
        private List<ProtoMessages2.VisitorItem> visitors;
        private long userId;

        /**
         * Arguments are the list first, then the user id it belongs to.
         */
        public TimedListHolder(List<ProtoMessages2.VisitorItem> visitors, long userId)
        {
            this.visitors = visitors;
            this.userId = userId;
        }

        public long getUserId()
        {
            return this.userId;
        }

        public List<ProtoMessages2.VisitorItem> getVisitors()
        {
            return this.visitors;
        }
    }

    public static class TimeArrayHolder
    {
        private long[] ids;
        private long count, inUse;

        /**
         * Keeps the array itself, not a copy; count is stored as passed and is not checked against
         * ids.length, so the two can differ.
         */
        public TimeArrayHolder(long[] ids, long count, long inUse)
        {
            this.ids = ids;
            this.count = count;
            this.inUse = inUse;
        }

        /**
         * Returns the stored array itself, so writing to it changes what later callers see.
         */
        public long[] getIds()
        {
            return this.ids;
        }

        public long getCount()
        {
            return this.count;
        }

        public long getInUse()
        {
            return this.inUse;
        }
    }

    public static class EmptyHolderD
    {
        public EmptyHolderD(

        )
        {
        }
    }

    public static class IntHolderA
    {
        private int status;

        /**
         * Stores the int as given; no range is enforced.
         */
        public IntHolderA(int status)
        {
            this.status = status;
        }

        public int getStatus()
        {
            return this.status;
        }
    }

    public static class EmptyHolderC
    {
        public EmptyHolderC(

        )
        {
        }
    }

    public static class BlankHolder
    {
        public BlankHolder(

        )
        {
        }
    }

    /**
     * StatusTextHolderB, StatusTextHolderC and StatusTextHolder are identical flag-and-message
     * pairs kept as three types; the class chosen is what distinguishes the result.
     */
    public static class StatusTextHolderB
    {
        private boolean success;
        private String message;

        public StatusTextHolderB(boolean success, String message)
        {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess()
        {
            return this.success;
        }

        public String getMessage()
        {
            return this.message;
        }
    }

    public static class IdPairHolder
    {
        private long shortId, playerId;

        /**
         * The order is kept: first goes to getShortId and second goes to getPlayerId.
         */
        public IdPairHolder(long shortId, long playerId)
        {
            this.shortId = shortId;
            this.playerId = playerId;
        }

        public long getShortId()
        {
            return this.shortId;
        }

        public long getPlayerId()
        {
            return this.playerId;
        }
    }

    public static class TextPairHolder
    {
        private String a = "";
        private String b = "";

        public TextPairHolder(String first, String second)
        {
            this.a = first;
            this.b = second;
        }

        /**
         * True when a is null or has zero length, so it reports the missing case: a = null gives
         * true, while a = "abc" gives false.
         */
        public boolean isA()
        {
            return TextUtils.isEmpty(this.a);
        }

        /**
         * Returns the raw string, which may be null; isA is the check for that case.
         */
        public String getA()
        {
            return this.a;
        }

        @Nullable
        public String getB()
        {
            return this.b;
        }
    }

    public static class StatusTextHolderC
    {
        private boolean success;
        private String message;

        public StatusTextHolderC(boolean success, String message)
        {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess()
        {
            return this.success;
        }

        public String getMessage()
        {
            return this.message;
        }
    }

    public static class CaCountHolder
    {
        private ProtoMessages5.ResultCode result;
        private int first, second;

        /**
         * Keeps the result code and the two ints in argument order: first goes to getFirst and second
         * goes to getSecond.
         */
        public CaCountHolder(ProtoMessages5.ResultCode result, int first, int second)
        {
            this.result = result;
            this.first = first;
            this.second = second;
        }

        public ProtoMessages5.ResultCode getResult()
        {
            return this.result;
        }

        public int getFirst()
        {
            return this.first;
        }

        public int getSecond()
        {
            return this.second;
        }
    }

    public static class AdHolderB
    {
        private RoomProtos.PlayLimit limit;

        /**
         * Same as AdHolderA; getLimit returns the PlayLimit unchanged.
         */
        public AdHolderB(RoomProtos.PlayLimit limit)
        {
            this.limit = limit;
        }

        public RoomProtos.PlayLimit getLimit()
        {
            return this.limit;
        }
    }

    public static class StatusTextHolder
    {
        private boolean success;
        private String message;

        public StatusTextHolder(boolean success, String message)
        {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess()
        {
            return this.success;
        }

        public String getMessage()
        {
            return this.message;
        }
    }

    public static class YoungModeDataEvent
    {
        /**
         * Public and final: readable directly or through getData, and never reassigned after
         * construction.
         */
        public final RoomProtos.PlayLimit model;

        public YoungModeDataEvent(RoomProtos.PlayLimit model)
        {
            this.model = model;
        }

        public RoomProtos.PlayLimit getData()
        {
            return this.model;
        }
    }

    /**
     * The young-mode data fetched after login; screens read it as YoungModeDataEvent.
     */
    public static class YoungModeHolder extends YoungModeDataEvent
    {
        /**
         * Hands the limit to YoungModeDataEvent, so model and getData both return it.
         */
        public YoungModeHolder(RoomProtos.PlayLimit model)
        {
            super(model);
        }
    }

    /**
     * Same shape as YoungModeDataEvent but not a subclass of it, so a check for YoungModeDataEvent
     * does not match this event.
     */
    public static class YoungModeChangeEvent
    {
        public final RoomProtos.PlayLimit model;

        public YoungModeChangeEvent(RoomProtos.PlayLimit model)
        {
            this.model = model;
        }

        public RoomProtos.PlayLimit getData()
        {
            return this.model;
        }
    }

    public static class PlayLimitEvent
    {
        private final RoomProtos.PlayLimit limit;

        public PlayLimitEvent(RoomProtos.PlayLimit limit)
        {
            this.limit = limit;
        }
    }

    public static class AuditHolder
    {
        private final ProtoMessages5.OnOffListInfo privacySettingRes;

        /**
         * Keeps the OnOffListInfo as passed; getPrivacySettingRes returns that same object.
         */
        public AuditHolder(ProtoMessages5.OnOffListInfo privacySettingRes)
        {
            this.privacySettingRes = privacySettingRes;
        }

        public ProtoMessages5.OnOffListInfo getPrivacySettingRes()
        {
            return this.privacySettingRes;
        }
    }

    public static class VisitStatisticsHolder
    {
        private final ProtoMessages5.VisitStatistics statistics;

        public VisitStatisticsHolder(ProtoMessages5.VisitStatistics statistics)
        {
            // The final field keeps the statistics reference fixed once the object is built.
            this.statistics = statistics;
        }

        public ProtoMessages5.VisitStatistics getStatistics()
        {
            return this.statistics;
        }
    }

    /**
     * A visitor option's result code with the option type (first) and value (second).
     */
    public static class VisitorOptResultHolder
    {
        /**
         * Same shape as CaCountHolder, but all three fields are final, so none can change after
         * construction.
         */
        private final ProtoMessages5.ResultCode result;
        private final int first;
        private final int second;

        public VisitorOptResultHolder(ProtoMessages5.ResultCode result, int first, int second)
        {
            this.result = result;
            this.first = first;
            this.second = second;
        }

        public ProtoMessages5.ResultCode getResult()
        {
            return this.result;
        }

        public int getFirst()
        {
            return this.first;
        }

        public int getSecond()
        {
            return this.second;
        }
    }

    /**
     * Posted when a gift cannot be paid; the user is offered a recharge.
     */
    public static class InsufficientBalance extends PayEvents.NoMoneyEvent
    {
    }

    /**
     * The five classes from here to the end have no fields and no written constructor; Java gives
     * each a public no-argument one.
     */
    public static class FlagsChanged
    {
    }

    public static class CancelDeleteStateEvent
    {
    }

    /**
     * Unlike YoungModeChangeEvent, this carries no PlayLimit.
     */
    public static class CloseYoungModeEvent
    {
    }

    /**
     * Named like the EmptyHolder classes above and built the same way, with new and no arguments.
     */
    public static class EmptyHolderE
    {
    }

    public static class OrderSwitchEvent
    {
    }
}
