/*
 * Serializes any object to a JSON string with fastjson.
 */
package com.dranonex.framework.manager.impl;

import com.alibaba.fastjson.JSON;

public class ParseManager {

    public String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }
}
