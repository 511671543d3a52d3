// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// the suggestion search callback.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
