// Stand-in for the Weex SDK.
package com.alibaba.weex.plugin.annotation;

public @interface WeexModule {

    String name();

    boolean lazyLoad();
}
