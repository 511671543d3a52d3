// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// the answer of a suggestion search, which this app never makes (it only implements the callback).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionResult extends SearchResult {
}
