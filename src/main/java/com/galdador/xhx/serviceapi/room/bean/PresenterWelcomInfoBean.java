/*
 * Holds welcome settings: two pet names, a welcome text and an auto-welcome flag, each with a
 * plain getter and setter. The strings stay null and the flag false until set.
 */
package com.galdador.xhx.serviceapi.room.bean;

public class PresenterWelcomInfoBean {
    private String mMalePetName;
    private String mFemalePetName;
    private String mWelcomeText;
    /**
     * Stored apart from the text; nothing here ties the flag to whether a welcome text exists.
     */
    private boolean mAutoWelcome;

    public String getMalePetName() {
        return mMalePetName;
    }

    public void setMalePetName(String malePetName) {
        mMalePetName = malePetName;
    }

    public String getFemalePetName() {
        return mFemalePetName;
    }

    public void setFemalePetName(String femalePetName) {
        mFemalePetName = femalePetName;
    }

    public String getWelcomeText() {
        return mWelcomeText;
    }

    public void setWelcomeText(String welcomeText) {
        mWelcomeText = welcomeText;
    }

    public boolean isAutoWelcome() {
        return mAutoWelcome;
    }

    public void setAutoWelcome(boolean autoWelcome) {
        mAutoWelcome = autoWelcome;
    }
}
