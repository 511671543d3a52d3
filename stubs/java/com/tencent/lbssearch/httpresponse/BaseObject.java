// Stand-in for the Tencent location search SDK (com.tencent.lbssearch; needs a key and network):
// the base of every answer.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
