/*
 * Groups SexType, PlayerFlags and OnOffType, whose getNumber returns the number given to each
 * constant's constructor rather than its position. It also holds an empty RoomType whose getNumber
 * returns the ordinal, and an empty RecommendPlayerEntry class. The private constructor stops the
 * holder from being instantiated.
 */
package proto.client;

public final class Common {
    private Common() {}

    public enum SexType {
        MAIL(1),
        FEMAIL(2);
        private final int value;
        SexType(int value) { this.value = value; }
        /**
         * For example, FEMAIL has ordinal 1 but getNumber returns 2.
         */
        public final int getNumber() { return value; }
    }

    public enum PlayerFlags {
        PF_BIND_BANK(1),
        PF_INVITE(2),
        PF_OFFICIAL_GUIDE(3),
        PF_CHARGE_FIRST(4);
        private final int value;
        PlayerFlags(int value) { this.value = value; }
        public final int getNumber() { return value; }
    }

    public enum OnOffType {
        CRACK_EGG(1),
        MIWO_WEALTH(2);
        private final int value;
        OnOffType(int value) { this.value = value; }
        public final int getNumber() { return value; }
    }

    public enum RoomType {
        ;
        public final int getNumber() { return ordinal(); }
    }

    public static final class RecommendPlayerEntry {
    }
}
