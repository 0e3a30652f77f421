/*
 * Performs feedback uploads on executor tasks. uploadLogFile exports the logs to a zip through
 * LogExporter, wraps the given text and the client info in a ClientLink message as the request
 * payload, and submits the file through NetChannelManager with a listener that only logs.
 * reportAbuse and reportSpam both go through uploadTipOffPictures, which queues each image in an
 * UploadManager and, once all are uploaded, sends a TipOffCall with their remote paths. That call
 * posts a TextHolder.TextValue event, null on success and the error message on failure. Exceptions
 * raised while building or starting either upload are posted through EventBus.postError instead of
 * reaching the caller.
 */
package com.galdador.xhx.service.user.action;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.google.protobuf.nano.MessageNano;
import com.cyvovel.wolf.service.protocol.ReportFunction.TipOffCall;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.executor.ExecutorCenter;
import com.dalvenix.core.executor.ExecutorTask;
import com.galdador.xhx.serviceapi.netchannel.api.NetChannelManager;
import com.galdador.xhx.serviceapi.netchannel.api.OssRequest;
import com.galdador.xhx.serviceapi.netchannel.api.OssTaskListener;
import com.galdador.xhx.serviceapi.netchannel.exception.NetChannelException;
import com.galdador.xhx.serviceapi.upload.UploadManager;
import com.galdador.xhx.serviceapi.user.avatar.UserFeedbackApi;
import com.galdador.xhx.serviceapi.user.model.TextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.proto2.PlayerProtos;
import app.proto2.RoomProtos;

public class LogUploadService implements UserFeedbackApi {
    /**
     * Created once in the constructor and reused by every uploadLogFile call.
     */
    private LogExporter logFileProvider;

    public LogUploadService() {
        logFileProvider = new LogExporter();
    }

    @Override
    public void uploadLogFile(final String text, final int type) {
        Logger.debug("UploadService", "Feed uploadLogFile:%s", text);
        // Returns at once. The export, payload building and submit all happen on the executor
        // thread.
        ExecutorCenter.getInstance().execute(new ExecutorTask() {
            @Override
            public void run() {
                try {
                    // Any exception from the export onward, including one raised while exporting,
                    // is caught below and posted as an error event.
                    File zip = logFileProvider.exportLogs();

                    //构造oss请求
                    OssRequest ossRequest = new OssRequest();
                    ossRequest.setAlias("60035");
                    RoomProtos.ClientLink clientLink = new RoomProtos.ClientLink();
                    clientLink.text = text;
                    clientLink.clientInfo = AppConfig.getClientInfo();
                    // The serialized ClientLink bytes carry the user's text and the client info
                    // alongside the zip file.
                    ossRequest.setReq(MessageNano.toByteArray(clientLink));

                    //构造回调
                    OssTaskListener ossTaskListener = new OssTaskListener() {

                        // None of these callbacks posts an event, so the result of the log upload
                        // never reaches callers and is visible only in the log.
                        @Override
                        public void onStart(String s, String s1) {
                            Logger.info("UploadService", "onStart");
                        }

                        @Override
                        public void onSuccess(String s, String s1) {
                            Logger.info("UploadService", "onSuccess");
                        }

                        @Override
                        public void onFailure(String s, String s1, NetChannelException e) {
                            Logger.debug("UploadService", "onFailure s=%s,s1=%s", s, s1);
                        }
                    };

                    // The absolute path of the exported zip is what gets uploaded. The fixed type
                    // 4 and the request select how the net channel handles it.
                    NetChannelManager.getInstance().submit(4, zip.getAbsolutePath(), ossRequest, ossTaskListener);
                } catch (Exception e) {
                    EventBus.postError(e, "uploadLogFile Exception");
                }
            }

            @NonNull
            @Override
            public String name() {
                return "uploadLogFile";
            }
        });
    }

    private void uploadTipOffPictures(final List<String> pictures, final String remark, final long targetId, final int targetType) {
        // Runs on an executor task. A null pictures list throws inside the loop and is reported
        // through the catch below.
        ExecutorCenter.getInstance().execute(new ExecutorTask() {
            @Override
            public void run() {
                try {
                    List<UploadManager.UploadTask> uploadTasks = new ArrayList<>();

                    // Each picture gets its own OssRequest with the same serialized TypeInfo
                    // payload. Tasks keep the list's order.
                    for (String url : pictures) {
                        PlayerProtos.TypeInfo typeInfo = new PlayerProtos.TypeInfo();
                        typeInfo.type = 5;
                        OssRequest ossRequest = new OssRequest();
                        ossRequest.setAlias("30083");
                        ossRequest.setReq(MessageNano.toByteArray(typeInfo));
                        uploadTasks.add(new UploadManager.UploadTask(5, url, ossRequest));
                    }

                    // startNextUpload begins the chain. The tip-off is sent only from
                    // onAllUploaded, after every task has finished.
                    new UploadManager(uploadTasks, new UploadManager.UploadListener() {

                        @Override
                        public void onAllUploaded(List<UploadManager.UploadTask> list) {
                            Logger.info("UploadService", "MultiFileUploadUtil onSuccess");

                            // A null list sends no tip-off and posts no event, so listeners
                            // waiting for a TextValue get nothing.
                            if (list != null) {
                                int len = list.size();

                                String[] pics = new String[len];

                                for (int i = 0; i < len; i++) {
                                    // Only the path of each remote URL is kept: Uri.getPath drops
                                    // scheme, host and query. pics[i] lines up with list index i.
                                    pics[i] = Uri.parse(list.get(i).getRemoteUrl()).getPath();
                                }

                                RoomProtos.PicTarget target = new RoomProtos.PicTarget();
                                // types is fixed to {4}. targetType comes from the caller: 2 from
                                // reportAbuse, 1 from reportSpam.
                                target.types = new int[]{4};
                                target.remark = remark;
                                target.targetId = targetId;
                                target.targetType = targetType;
                                target.pics = pics;
                                new TipOffCall(target) {
                                    @Override
                                    public void onSuccess(RoomProtos.TipOffRes response, boolean fromCache) {
                                        super.onSuccess(response, fromCache);
                                        Logger.info("UploadService", "TipOff onSuccess.");
                                        // Listeners tell the outcome apart by the text: null means
                                        // success, non-null is the failure message from the
                                        // request error.
                                        EventBus.post(new TextHolder.TextValue(null));
                                    }

                                    @Override
                                    public void onFailure(RequestError requestError, boolean fromCache) {
                                        super.onFailure(requestError, fromCache);
                                        Logger.debug("UploadService", "TipOff onFailure code=%d, s=%s",
                                                requestError.getCode(), requestError.getMessage());
                                        EventBus.post(new TextHolder.TextValue(requestError.getMessage()));
                                    }
                                }.execute();
                            }
                        }

                        @Override
                        public void onFileUploaded(String s) {
                            // Per-file callbacks only log and do not stop the remaining uploads.
                            Logger.debug("UploadService", "MultiFileUploadUtil onFailure s=%s", s);
                        }

                    }).startNextUpload();
                } catch (Exception e) {
                    // Reuses the uploadLogFile label, so error events from both paths carry the
                    // same message text.
                    EventBus.postError(e, "uploadLogFile Exception");
                }
            }

            @NonNull
            @Override
            public String name() {
                return "uploadLogFile";
            }
        });
    }

    @Override
    public void reportAbuse(long targetId, String text, List<String> imageUrlList) {
        // Abuse reports use target type 2. The text becomes the tip-off remark.
        uploadTipOffPictures(imageUrlList, text, targetId, 2);
    }

    @Override
    public void reportSpam(long targetId, String text, List<String> imageUrlList) {
        // Spam reports use target type 1. Otherwise the path is the same as reportAbuse.
        uploadTipOffPictures(imageUrlList, text, targetId, 1);
    }
}
