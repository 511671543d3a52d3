// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// the answer type of a search this app never makes (it only implements the callback).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
