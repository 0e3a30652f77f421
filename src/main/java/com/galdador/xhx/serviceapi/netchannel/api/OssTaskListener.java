/*
 * Callbacks for one upload task, each given the task's file key and bucket name; a failure also
 * carries the exception.
 */
package com.galdador.xhx.serviceapi.netchannel.api;

import com.galdador.xhx.serviceapi.netchannel.exception.NetChannelException;

/**
 * 上传listener
 */
public interface OssTaskListener {
    void onStart(String fileKey,String bucketName);
    void onFailure(String fileKey,String bucketName,NetChannelException e);
    void onSuccess(String fileKey,String bucketName);
}
