/*
 * Declares how a greeting view receives its text and its player profiles.
 */
package com.dream.toffee.im.ui.message;

import app.proto2.ProtoMessages3;

import java.util.List;

public interface GreetView {

    void setGreetText(String text);

    void setData(List<ProtoMessages3.PlayerProfile> list);
}
