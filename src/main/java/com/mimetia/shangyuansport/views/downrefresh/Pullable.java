/*
 * Lets a scrollable view tell the pull layout whether it can be pulled down or up.
 */
package com.mimetia.shangyuansport.views.downrefresh;

public interface Pullable {
     boolean canPullDown();
     boolean canPullUp();
}
