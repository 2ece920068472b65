/*
 * Stand-in for AppsFlyer's AFInAppEventType: event names.
 */
package com.appsflyer;

public interface AFInAppEventType {

    String PURCHASE = "af_purchase";
}
