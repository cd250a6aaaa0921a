/*
 * Model type with no fields or methods.
 */
package com.dranonex.framework.model;

public class JsVersionInfoBean {
}
