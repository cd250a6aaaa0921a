/*
 * Holds one Otto event bus per manager instance for posting and subscribing.
 */
package com.dranonex.framework.manager.impl.dispatcher;

import com.squareup.otto.Bus;

public class DispatchEventManager {

    private final Bus mBus = new Bus();

    public Bus getBus() {
        return mBus;
    }
}
