// Stand-in for the app's backend server: one action, i.e. the handler of one "/sytyweb/<path>.action".
package com.mimetia.shangyuansport.backend;

import com.google.gson.JsonObject;

public interface Action {

    /** Returns the reply, written out as JSON. */
    Object handle(Req req);

    static JsonObject ok(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("msg", msg);
        return reply;
    }

    static JsonObject fail(String msg) {
        JsonObject reply = ok(msg);
        reply.addProperty("success", false);
        return reply;
    }
}
