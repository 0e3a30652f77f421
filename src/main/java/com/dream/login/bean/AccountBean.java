/*
 * Mutable record of one account's identity, login and contact values, plus a selection flag. Each
 * value has a plain getter and setter with no checks, so nulls and any numbers pass through
 * unchanged.
 */
package com.dream.login.bean;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class AccountBean {
	/**
	 * The long and int fields default to 0 and the String fields to null until their setters run.
	 */
	private long mId;
	private String mName;
	private String mIcon;
	private int mLoginType;
	private String mPassword;
	private long mId2;

	private String mPhoneNumber;
	/**
	 * Independent of the other fields; only setSelected changes it and isSelected reads it.
	 */
	private boolean isSelected;

	public String getPhoneNumber() {
		return mPhoneNumber;
	}

	public void setPhoneNumber(String mPhoneNumber) {
		this.mPhoneNumber = mPhoneNumber;
	}

	public int getLoginType() {
		return mLoginType;
	}

	public void setLoginType(int mLoginType) {
		this.mLoginType = mLoginType;
	}

	public String getIcon() {
		return mIcon;
	}

	public void setIcon(String mIcon) {
		this.mIcon = mIcon;
	}

	public long getId() {
		return mId;
	}

	public void setId(long mId) {
		this.mId = mId;
	}

	public String getPassword() {
		return mPassword;
	}

	public void setPassword(String mPassword) {
		this.mPassword = mPassword;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public long getId2() {
		return mId2;
	}

	public void setId2(long mId2) {
		this.mId2 = mId2;
	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * The boolean property is named selected: the setter drops the is prefix while the field keeps
	 * it.
	 */
	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
