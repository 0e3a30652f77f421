package com.dream.toffee.user.ui.supermanager;

/**
 * Ban notices a super manager issues. Only the types the login screen shows a punishment dialog
 * for (6, 12 and 13) are kept as the user's ban tip.
 */
public class SuperManagerEvents {

    public static boolean shouldShowBan(int banType) {
        return banType == 6 || banType == 12 || banType == 13;
    }
}
