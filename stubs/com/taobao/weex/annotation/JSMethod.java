// Stand-in for the Weex SDK.
package com.taobao.weex.annotation;

public @interface JSMethod {
}
