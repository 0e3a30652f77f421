package com.galdador.xhx.serviceapi.user.model;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.proto2.ProtoMessages2;
import app.proto2.ProtoMessages5;
import app.proto2.RoomProtos;

import com.galdador.xhx.serviceapi.user.bean.AccountBean;

import java.util.List;

/**
 * Result holders for user calls. The fields are private and are set only by the constructors, so
 * the held values do not change afterwards.
 */
public class UserModels
{
    public UserModels()
    {
    }

    public static class ProfileHolder
    {
        private ProtoMessages5.BasicProfileSetting a;

        public ProfileHolder(ProtoMessages5.BasicProfileSetting setting)
        {
            this.a = setting;
        }

        public ProtoMessages5.BasicProfileSetting getA()
        {
            return this.a;
        }
    }

    public static class SessionHolder
    {
        private boolean a;
        private long b;
        private int c, d;
        private String e;
        private int f;

        /**
         * Field names do not match parameter names. Argument e (int) goes to field f, and argument
         * f (String) goes to field e, so getE returns the last argument. For example, (true, 7L,
         * 1, 2, 3, "x") gives getC 1 and getE "x", and f holds 3.
         */
        public SessionHolder(boolean a, long b, int c, int d, int e, String f)
        {
            this.a = a;
            this.b = b;
            this.d = d;
            this.c = c;
            this.e = f;
            this.f = e;
        }

        public int getC()
        {
            return this.c;
        }

        public boolean isA()
        {
            return this.a;
        }

        public String getE()
        {
            return this.e;
        }
    }

    public static class FlagCountHolder
    {
        private boolean a;
        private int b, c;

        /**
         * This form leaves b and c at 0, so getType and getValue return 0.
         */
        public FlagCountHolder(boolean a)
        {
            this.a = a;
        }

        public FlagCountHolder(boolean a, int b, int c)
        {
            this.a = a;
            this.b = b;
            this.c = c;
        }

        public boolean getSuccess()
        {
            return this.a;
        }

        public int getType()
        {
            return this.b;
        }

        public int getValue()
        {
            return this.c;
        }
    }

    public static class BuTimeHolder
    {
        private ProtoMessages5.VisitCount a;
        private long b;

        /**
         * Pairs the count with the long passed as time. Both are returned unchanged.
         */
        public BuTimeHolder(ProtoMessages5.VisitCount count, long time)
        {
            this.a = count;
            this.b = time;
        }

        public ProtoMessages5.VisitCount getA()
        {
            return this.a;
        }

        public long getB()
        {
            return this.b;
        }
    }

    public static class AfTimeHolder
    {
        private ProtoMessages5.PicList a;
        private long b;

        /**
         * Same pairing as BuTimeHolder, with a PicList in place of the count.
         */
        public AfTimeHolder(ProtoMessages5.PicList list, long time)
        {
            this.a = list;
            this.b = time;
        }

        /** The player's zone photos (ImageDataResult). */
        public ProtoMessages5.PicList getPicList()
        {
            return this.a;
        }

        public long getUserId()
        {
            return this.b;
        }

        public ProtoMessages5.PicList getA()
        {
            return this.a;
        }

        public long getB()
        {
            return this.b;
        }
    }

    /**
     * Holds no data, so only its type tells it apart.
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
        private List<AccountBean> a;

        /**
         * Keeps the list passed in, not a copy.
         */
        public AccountListHolder(List<AccountBean> a)
        {
            this.a = a;
        }

        public List<AccountBean> getA()
        {
            return this.a;
        }
    }

    public static class ServerBeanHolder
    {
        private ProtoMessages5.VisibilityLimit a;

        public ServerBeanHolder(ProtoMessages5.VisibilityLimit limit)
        {
            this.a = limit;
        }
    }

    public static class EmptyHolderB
    {
        public EmptyHolderB(

        )
        {
        }
    }

    public static class RoomListHolder
    {
        private List<ProtoMessages2.VisitorItem> a;

        /**
         * Holds only the visitor list. TimedListHolder holds the same list type plus a long.
         */
        public RoomListHolder(List<ProtoMessages2.VisitorItem> list)
        {
            this.a = list;
        }

        public List<ProtoMessages2.VisitorItem> getA()
        {
            return this.a;
        }
    }

    public static class CcHolder
    {
        private ProtoMessages5.VisitStatistics a;

        public CcHolder(ProtoMessages5.VisitStatistics statistics)
        {
            this.a = statistics;
        }

        public ProtoMessages5.VisitStatistics getA()
        {
            return this.a;
        }
    }

    public static class AdHolderA
    {
        private RoomProtos.PlayLimit a;

        /**
         * Same shape as AdHolderB but a distinct type, so one cannot stand in for the other.
         */
        public AdHolderA(RoomProtos.PlayLimit limit)
        {
            this.a = limit;
        }

        public RoomProtos.PlayLimit getA()
        {
            return this.a;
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
        private List<ProtoMessages2.VisitorItem> a;
        private long b;

        public TimedListHolder(List<ProtoMessages2.VisitorItem> list, long time)
        {
            this.a = list;
            this.b = time;
        }

        public long getB()
        {
            return this.b;
        }

        public List<ProtoMessages2.VisitorItem> getA()
        {
            return this.a;
        }
    }

    public static class TimeArrayHolder
    {
        private long[] a;
        private long b, c;

        public TimeArrayHolder(long[] a, long b, long c)
        {
            this.a = a;
            this.b = b;
            this.c = c;
        }

        public long[] getA()
        {
            return this.a;
        }

        public long getB()
        {
            return this.b;
        }

        public long getC()
        {
            return this.c;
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
        private int a;

        public IntHolderA(int i)
        {
            this.a = i;
        }

        public int getA()
        {
            return this.a;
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

    public static class StatusTextHolderB
    {
        private boolean a;
        private String b;

        public StatusTextHolderB(boolean a, String b)
        {
            this.a = a;
            this.b = b;
        }

        public boolean isA()
        {
            return this.a;
        }

        public String getB()
        {
            return this.b;
        }
    }

    public static class IdPairHolder
    {
        private long a, b;

        /**
         * The order is kept: first goes to getA and second goes to getB.
         */
        public IdPairHolder(long first, long second)
        {
            this.a = first;
            this.b = second;
        }

        public long getA()
        {
            return this.a;
        }

        public long getB()
        {
            return this.b;
        }
    }

    public static class TextPairHolder
    {
        /**
         * The "" defaults are always replaced by the constructor, so null can reach getA and getB.
         */
        private String a = "";
        private String b = "";

        public TextPairHolder(String first, String second)
        {
            this.a = first;
            this.b = second;
        }

        /**
         * True when a is null or empty, so true means no value. For example, ("", "x") gives true
         * and ("id", "x") gives false.
         */
        public boolean isA()
        {
            return TextUtils.isEmpty(this.a);
        }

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
        private boolean a;
        private String b;

        public StatusTextHolderC(boolean a, String b)
        {
            this.a = a;
            this.b = b;
        }

        public boolean isA()
        {
            return this.a;
        }

        public String getB()
        {
            return this.b;
        }
    }

    public static class CaCountHolder
    {
        private ProtoMessages5.ResultCode a;
        private int b, c;

        /**
         * Keeps the result code and the two ints in argument order: first goes to getB and second
         * goes to getC.
         */
        public CaCountHolder(ProtoMessages5.ResultCode code, int first, int second)
        {
            this.a = code;
            this.b = first;
            this.c = second;
        }

        public ProtoMessages5.ResultCode getA()
        {
            return this.a;
        }

        public int getB()
        {
            return this.b;
        }

        public int getC()
        {
            return this.c;
        }
    }

    public static class AdHolderB
    {
        private RoomProtos.PlayLimit a;

        public AdHolderB(RoomProtos.PlayLimit limit)
        {
            this.a = limit;
        }

        public RoomProtos.PlayLimit getA()
        {
            return this.a;
        }
    }

    public static class StatusTextHolder
    {
        private boolean a;
        private String b;

        public StatusTextHolder(boolean a, String b)
        {
            this.a = a;
            this.b = b;
        }

        public boolean isA()
        {
            return this.a;
        }

        public String getB()
        {
            return this.b;
        }
    }

    public static class YoungModeDataEvent
    {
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
        public YoungModeHolder(RoomProtos.PlayLimit model)
        {
            super(model);
        }
    }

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

    public static class FlagsChanged
    {
    }

    public static class CancelDeleteStateEvent
    {
    }

    public static class CloseYoungModeEvent
    {
    }

    public static class EmptyHolderE
    {
    }

    public static class OrderSwitchEvent
    {
    }
}
