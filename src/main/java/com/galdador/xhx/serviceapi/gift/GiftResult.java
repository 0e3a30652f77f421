/*
 * GiftResult carries a success flag and a message. Its nested classes are small value holders for
 * gift events: wall pages, animation beans for play, queue, preview and replay, counts, names,
 * quotas and send requests. Four subclasses extend GiftResult itself, adding a send request, a
 * send batch or nothing extra. GiftAnimPlayResult extends GiftAnimResult, so it carries the same
 * bean and replay flag. Each holder is filled in its constructor, and none of the classes here has
 * a setter.
 */
package com.galdador.xhx.serviceapi.gift;

import app.proto2.GiftProto;
import app.proto2.RoomProtos2;

import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;
import com.galdador.xhx.serviceapi.gift.data.GiftWallBean;

import java.util.List;

public class GiftResult {
  /**
   * Both fields are set only by the constructor; subclasses pass their own values through super.
   */
  private boolean success;
  private String message;

  public GiftResult(boolean success, String message) {
    this.success = success;
    this.message = message;
  }

  public boolean isSuccess() {
    return success;
  }

  public String getMessage() {
    return message;
  }

  /**
   * EmptyGiftPlaceholder and NoopGiftResult have no fields and do not extend GiftResult.
   */
  public static class EmptyGiftPlaceholder {
  }

  public static class EmptyGiftResult extends GiftResult {
    /**
     * The constructor is protected, so outside this package only subclasses can create one, and
     * every instance reports failure with a null message.
     */
    protected EmptyGiftResult() {
      super(false, null);
    }
  }

  public static class NoopGiftResult {
  }

  public static class GiftWallResult {
    private List<GiftWallBean> wallBeans;
    /**
     * hasMore and total are stored as given; nothing here checks that total matches the size of
     * wallBeans.
     */
    private boolean hasMore;
    private long total;

    public GiftWallResult(List<GiftWallBean> wallList, boolean more, long count) {
      wallBeans = wallList;
      hasMore = more;
      total = count;
    }

    public List<GiftWallBean> getWallBeans() {
      return wallBeans;
    }

    public boolean isHasMore() {
      return hasMore;
    }

    public long getTotal() {
      return total;
    }
  }

  public static class GiftAnimBeanHolder {
    private GiftAnimBean animBean;

    public GiftAnimBeanHolder(GiftAnimBean bean) {
      animBean = bean;
    }

    public GiftAnimBean getAnimBean() {
      return animBean;
    }
  }

  public static class GiftCountHolder {
    private int count;

    public GiftCountHolder(int value) {
      count = value;
    }

    public int getCount() {
      return count;
    }
  }

  public static class GiftNameHolder {
    private String name;

    public GiftNameHolder(String giftName) {
      name = giftName;
    }

    public String getName() {
      return name;
    }
  }

  public static class GiftProtoHolder {
    private RoomProtos2.TimedQuota timedQuota;

    public GiftProtoHolder(RoomProtos2.TimedQuota quota) {
      timedQuota = quota;
    }
  }

  public static class GiftAnimPreview {
    private GiftAnimBean previewAnim;

    public GiftAnimPreview(GiftAnimBean animBean) {
      previewAnim = animBean;
    }

    public GiftAnimBean getPreviewAnim() {
      return previewAnim;
    }
  }

  /**
   * Adds the SendGiftRequest to the inherited success flag and message.
   */
  public static class GiftSendResult extends GiftResult {
    private GiftProto.SendGiftRequest sendRequest;

    public GiftSendResult(boolean succeed, String msg, GiftProto.SendGiftRequest req) {
      super(succeed, msg);
      sendRequest = req;
    }
  }

  public static class GiftAnimPlayItem {
    private GiftAnimBean animBean;

    public GiftAnimPlayItem(GiftAnimBean bean) {
      animBean = bean;
    }

    public GiftAnimBean getPlayAnim() {
      return animBean;
    }
  }

  public static class GiftAnimQueueItem {
    private GiftAnimBean animBean;

    public GiftAnimQueueItem(GiftAnimBean bean) {
      animBean = bean;
    }

    public GiftAnimBean getQueuedAnim() {
      return animBean;
    }
  }

  public static class GiftAnimResult {
    private GiftAnimBean animBean;
    /**
     * replay is stored unchanged, and GiftAnimPlayResult reuses this constructor, so its getters
     * behave the same.
     */
    private boolean replay;

    public GiftAnimResult(GiftAnimBean bean, boolean replaying) {
      animBean = bean;
      replay = replaying;
    }

    public GiftAnimBean getAnimBean() {
      return animBean;
    }

    public boolean isReplay() {
      return replay;
    }
  }

  public static class GiftSpecialResult extends GiftResult {
    private GiftProto.GiftSendBatch sendBatch;

    public GiftSpecialResult(boolean flag, String msg, GiftProto.GiftSendBatch batch) {
      super(flag, msg);
      sendBatch = batch;
    }
  }

  public static class SimpleGiftResult extends GiftResult {
    public SimpleGiftResult(boolean status, String info) {
      super(status, info);
    }
  }

  /**
   * Posted for gifts of type 11 alongside the play or queue item.
   */
  public static class GiftAnimPlayResult extends GiftAnimResult {
    public GiftAnimPlayResult(GiftAnimBean bean, boolean replaying) {
      super(bean, replaying);
    }
  }
}
