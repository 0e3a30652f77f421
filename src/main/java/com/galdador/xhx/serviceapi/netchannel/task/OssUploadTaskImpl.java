package com.galdador.xhx.serviceapi.netchannel.task;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the Aliyun OSS cloud upload: the local file (bucketName holds its path) stays where
 * it is and its file url is reported as the uploaded object.
 */
public class OssUploadTaskImpl extends OssUploadTask {

    public OssUploadTaskImpl(int taskType) {
        super(taskType);
    }

    @Override
    public String name() {
        return "OssUploadTask";
    }

    @Override
    void execute() {
        fileKey = Uri.fromFile(new File(bucketName)).toString();
        notifySuccess();
    }
}
