/*
 * Describes a friend by id, icon path and name, which subclasses supply, with SimpleBean as the
 * stored-value form that the static factories build. toString prints the three values using the
 * default locale.
 */
package com.galdador.xhx.serviceapi.im.bean;

import com.dalvenix.core.util.StringUtil;

import java.io.Serializable;
import java.util.Locale;

/**
 * 朋友
 */

public abstract class FriendBean implements Serializable {

    public static SimpleBean createSimpleBean(long userId, String userIconUrl, String userName) {
        return new SimpleBean(userId, userIconUrl, userName);
    }

    public static SimpleBean createSimpleBean(String userId, String userIconUrl, String userName) {
        // The id string is converted with StringUtil.toLong before the bean is built.
        long id = StringUtil.toLong(userId);
        return new SimpleBean(id, userIconUrl, userName);
    }

    public abstract long getId();

    public abstract String getIconPath();

    public abstract String getName();

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "id = %d ,name = %s ,iconPath = %s ",
                getId(),
                getName(),
                getIconPath());
    }

    /**
     * Compares ids by value and icon path and name with equals, so a null argument, or a null icon
     * or name on this bean, throws NullPointerException; this check is separate from equals and
     * hashCode, which stay identity-based.
     */
    public boolean equalsFriendBean(FriendBean bean) {
        long upId = getId();
        String upIconPath = getIconPath();
        String upName = getName();

        long downId = bean.getId();
        String downIconPath = bean.getIconPath();
        String downName = bean.getName();

        return upId == downId
                && upIconPath.equals(downIconPath)
                && upName.equals(downName);
    }

    public static class SimpleBean extends FriendBean implements Serializable {
        private long id;
        /**
         * Only setOrderId fills it: the constructor leaves it null and equalsFriendBean ignores
         * it.
         */
        private String orderId;
        private String iconPath;
        private String name;

        public SimpleBean(long userId, String userIconUrl, String userName) {
            this.id = userId;
            this.iconPath = userIconUrl;
            this.name = userName;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public long getId() {
            return id;
        }

        @Override
        public String getIconPath() {
            return iconPath;
        }

        @Override
        public String getName() {
            return name;
        }
    }

}
