// Stand-in for the app's backend server: the actions of the rankings ("score/"), which rank the
// stored users by their score (the user row's "score", as ProfileActions reads it, grown by the wins MatchActions records; 0 when absent).
package com.mimetia.shangyuansport.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RankActions {
    private final Store store;

    public RankActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
        actions.put("score/friend_ranking", req -> ranking(req, true));
        actions.put("score/plant_ranking", req -> ranking(req, false));
        actions.put("score/skill_ranking", req -> ranking(req, false));
    }

    /**
     * id (the user), page_no, page_size: friends (one page of the ranked users: the user and their
     * friends, or all users) and my_ranking (the user's own place).
     */
    private Object ranking(Req req, boolean friendsOnly) {
        String id = req.str("id");
        JsonObject me = store.find("users", "userid", id);
        if (me == null) {
            return Action.fail("该用户不存在");
        }
        List<JsonObject> users = new ArrayList<>();
        synchronized (store) {
            for (JsonObject user : store.table("users")) {
                if (!friendsOnly || user == me || isFriend(id, user.get("userid").getAsString())) {
                    users.add(user);
                }
            }
        }
        users.sort((a, b) -> score(b) - score(a));
        int size = Math.max(1, req.integer("page_size", 10));
        int from = (Math.max(1, req.integer("page_no", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < users.size() && i < from + size; i++) {
            page.add(row(users.get(i), i + 1));
        }
        JsonObject mine = row(me, users.indexOf(me) + 1);
        mine.remove("id");
        JsonObject reply = Action.ok("查询成功");
        reply.add("friends", page);
        reply.add("my_ranking", mine);
        return reply;
    }

    private JsonObject row(JsonObject user, int ranking) {
        JsonObject row = new JsonObject();
        row.add("id", user.get("userid"));
        row.add("username", user.get("username"));
        row.add("head_img", user.get("head_img"));
        row.addProperty("current_score", score(user));
        row.addProperty("ranking", ranking);
        return row;
    }

    private static int score(JsonObject user) {
        return user.has("score") ? user.get("score").getAsInt() : 0;
    }

    /** A row of "friends" (user_id, friend_id) in either direction. */
    private boolean isFriend(String a, String b) {
        for (JsonObject row : store.table("friends")) {
            String x = row.get("user_id").getAsString(), y = row.get("friend_id").getAsString();
            if (x.equals(a) && y.equals(b) || x.equals(b) && y.equals(a)) {
                return true;
            }
        }
        return false;
    }
}
