// Stand-in for the Tencent location search SDK (com.tencent.lbssearch; needs a key and network):
// the answer callbacks.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
