/*
 * Plain record for a system message: ids, text, reward, route, picture and bottom-link fields,
 * title, mask text and hyperlink, each reached through a plain getter and setter with no checks or
 * conversion.
 */
package com.galdador.xhx.serviceapi.im.bean;

public class SysMsgBean {

	private long id;
	private String content;
	private long toId;
	/**
	 * Held as an int, unlike the long id fields, so it is limited to the 32-bit signed range.
	 */
	private int createDate;
	private String reward;
	private String routeUrl;
	private long msgId;
	private String accessory;
	/**
	 * Accessors for maskText sit above its declaration; field order has no effect on behaviour.
	 */
	public String getMaskText() {
		return maskText;
	}

	public void setMaskText(String maskText) {
		this.maskText = maskText;
	}

	private String maskText;
	/**
	 * Picture and bottom areas each pair a text or image value with its own router string, stored
	 * separately.
	 */
	private String pictureUrl;
	private String pictureRouter;
	private String bottomText;
	private String bottomRouter;

	/**
	 * Same layout as maskText: the msgTitle accessors come before the field.
	 */
	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	private String msgTitle;
	private String hyperlink;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getToId() {
		return toId;
	}

	public void setToId(long toId) {
		this.toId = toId;
	}

	public int getCreateDate() {
		return createDate;
	}

	public void setCreateDate(int createDate) {
		this.createDate = createDate;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public String getAccessory() {
		return accessory;
	}

	public void setAccessory(String accessory) {
		this.accessory = accessory;
	}

	public String getRouteUrl() {
		return routeUrl;
	}

	public void setRouteUrl(String routeUrl) {
		this.routeUrl = routeUrl;
	}

	public long getMsgId() {
		return msgId;
	}

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getPictureRouter() {
		return pictureRouter;
	}

	public void setPictureRouter(String pictureRouter) {
		this.pictureRouter = pictureRouter;
	}

	public String getBottomText() {
		return bottomText;
	}

	public void setBottomText(String bottomText) {
		this.bottomText = bottomText;
	}

	public String getBottomRouter() {
		return bottomRouter;
	}

	public void setBottomRouter(String bottomRouter) {
		this.bottomRouter = bottomRouter;
	}

	public String getHyperlink() {
		return hyperlink;
	}

	public void setHyperlink(String hyperlink) {
		this.hyperlink = hyperlink;
	}
}
