/*
 * Wraps an xUtils GET so callers see only two outcomes, the response text or a failure message.
 */
package cn.prirotec.food.http;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Describe: 网络请求, a GET through xUtils whose answer arrives on the main thread.
 */
public class Http {

    public interface HttpResult {
        void onSuccess(String result);

        void onFailed(String msg);
    }

    public static void get(RequestParams requestParams, final HttpResult httpResult) {
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                httpResult.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellations both end in onFailed with the exception's text, so
                // callers cannot tell them apart.
                httpResult.onFailed(String.valueOf(ex));
            }

            @Override
            public void onCancelled(CancelledException cex) {
                httpResult.onFailed(String.valueOf(cex));
            }

            // Nothing is needed after either outcome; the method exists because the callback
            // interface declares it.
            @Override
            public void onFinished() {
            }
        });
    }
}
