/*
 * Static stack of live activities: pages push themselves on create and remove themselves on
 * destroy.
 */
package com.dranonex.framework.adapter.router;

import android.app.Activity;

import java.util.Stack;

public class RouterTracker {

    private static final Stack<Activity> sActivities = new Stack<>();

    public static void push(Activity activity) {
        sActivities.push(activity);
    }

    public static void pop(Activity activity) {
        // remove, not pop, so an activity destroyed out of order is taken out wherever it sits.
        sActivities.remove(activity);
    }

    public static Activity peekActivity() {
        return sActivities.isEmpty() ? null : sActivities.peek();
    }
}
