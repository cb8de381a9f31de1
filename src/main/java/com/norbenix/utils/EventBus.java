/*
 * Eager singleton holding one Otto Bus named "network", so every caller of getNetworkBus registers
 * on and posts to the same Bus.
 */
package com.norbenix.utils;

import com.squareup.otto.Bus;

public class EventBus {

    private static EventBus ourInstance = new EventBus();

    public static EventBus getInstance() {
        return ourInstance;
    }

    private Bus busNetwork;

    private EventBus() {
        busNetwork = new Bus("network");
    }

    public Bus getNetworkBus() {
        return busNetwork;
    }
}
