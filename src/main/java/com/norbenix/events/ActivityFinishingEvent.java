/*
 * Otto event with no data; DialogTools dismisses its dialog when one arrives.
 */
package com.norbenix.events;

public class ActivityFinishingEvent {
    public ActivityFinishingEvent() {
        // Empty constructor
    }
}
