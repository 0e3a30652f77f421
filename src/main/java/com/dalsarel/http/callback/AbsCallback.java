package com.dalsarel.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result handler of a request: convert() turns the response into the data on the worker thread,
 * then onSuccess (or onError) runs on the main thread.
 */
public abstract class AbsCallback<T> {
    public abstract T convert(Response response) throws Exception;

    public void onSuccess(T data, Call call, Response response) {
    }

    public void onError(Call call, Response response, Exception e) {
    }
}
