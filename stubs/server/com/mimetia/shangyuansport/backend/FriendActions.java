// Stand-in for the app's backend server: the actions of friends, friend requests, nearby people and
// messages ("mailist/", "msg/", the mini profile and the user search), over the users kept in the store.
package com.mimetia.shangyuansport.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class FriendActions {
    private final Store store;

    public FriendActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
        actions.put("mailist/recom_friend", this::recommend);
        actions.put("mailist/add_mailist", this::apply);
        actions.put("mailist/agree_mailist", this::agree);
        actions.put("mailist/mai_list", this::friendList);
        actions.put("mailist/nearby_person", this::nearby);
        actions.put("usersinfo/userinfoyue", this::miniProfile);
        actions.put("msg/systemmsg", req -> messages(req, "system"));
        actions.put("msg/yuemsg", req -> messages(req, "yue"));
        actions.put("msg/deletemsg", this::deleteMessage);
        // The profile area may answer these first: the search adds its "users" to that reply.
        actions.putIfAbsent("usersinfo/position", this::position);
        Action userInfo = actions.get("usersinfo/userinfo");
        actions.put("usersinfo/userinfo", req -> search(req, userInfo));
    }

    /**
     * Stores a system message (SystemMsgActivity) to a user: itype 2 a friend request (obj_id its
     * sender), 3 a notice; other areas add theirs, e.g. 4 a join request, 12 a group invitation.
     */
    public static JsonObject systemMessage(Store store, int from, int to, int itype, int objId, String content) {
        JsonObject msg = message(store, "system", to);
        msg.addProperty("send_user_id", from);
        msg.addProperty("itype", itype);
        msg.addProperty("obj_id", objId);
        msg.addProperty("title", "系统消息");
        msg.addProperty("content", content);
        msg.addProperty("create_time", now());
        return msg;
    }

    /** Stores a challenge message (YZmsgActivity) to a user: obj_id the match, status 1 open (then the match's, MatchActions). */
    public static JsonObject yueMessage(Store store, int to, int objId, String content, String note, String venuePosition) {
        JsonObject msg = message(store, "yue", to);
        msg.addProperty("obj_id", objId);
        msg.addProperty("status", 1);
        msg.addProperty("content", content);
        if (note != null) {
            msg.addProperty("note", note);
        }
        msg.addProperty("venue_position", venuePosition);
        msg.addProperty("time", now());
        return msg;
    }

    private static JsonObject message(Store store, String kind, int to) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msgId", store.nextId("messages"));
        msg.addProperty("kind", kind);
        msg.addProperty("receive_user_id", to);
        store.table("messages").add(msg);
        return msg;
    }

    /** user_id: friends [{id, username, head_img, sex ("男"/"女"), age, name (first sport)}], the newest ten users of the same city not yet friends */
    private Object recommend(Req req) {
        JsonObject me = user(req.str("user_id"));
        if (me == null) {
            return Action.fail("该用户不存在");
        }
        JsonArray list = new JsonArray();
        List<JsonObject> users = users();
        Collections.reverse(users);
        for (JsonObject user : users) {
            int id = user.get("userid").getAsInt();
            if (list.size() < 10 && id != me.get("userid").getAsInt() && !isFriend(me.get("userid").getAsInt(), id)
                    && number(user, "city_id") == number(me, "city_id")) {
                JsonObject row = Store.pick(user, "username", "head_img");
                row.addProperty("id", id);
                row.addProperty("sex", sexText(user));
                row.addProperty("age", number(user, "age"));
                row.addProperty("name", text(user, "card_name"));
                list.add(row);
            }
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("friends", list);
        return reply;
    }

    /** one_user_id asks two_user_id, with a description: a friend request message to two_user_id */
    private Object apply(Req req) {
        JsonObject from = user(req.str("one_user_id"));
        JsonObject to = user(req.str("two_user_id"));
        if (from == null || to == null || from == to) {
            return Action.fail("该用户不存在");
        }
        if (isFriend(from.get("userid").getAsInt(), to.get("userid").getAsInt())) {
            return Action.fail("你们已经是好友");
        }
        String text = from.get("username").getAsString() + "请求加您为好友";
        systemMessage(store, from.get("userid").getAsInt(), to.get("userid").getAsInt(), 2,
                from.get("userid").getAsInt(), req.str("description").isEmpty() ? text : text + ": " + req.str("description"));
        return Action.ok("申请已发送");
    }

    /** one_user_id (the one asked) answers two_user_id: itype 1 agrees, 2 refuses; msgId the request, then a notice */
    private Object agree(Req req) {
        JsonObject me = user(req.str("one_user_id"));
        JsonObject asker = user(req.str("two_user_id"));
        JsonObject request = store.find("messages", "msgId", req.str("msgId"));
        if (me == null || asker == null || request == null || request.get("itype").getAsInt() != 2
                || request.get("receive_user_id").getAsInt() != me.get("userid").getAsInt()) {
            return Action.fail("该申请不存在");
        }
        boolean yes = req.str("itype").equals("1");
        int a = me.get("userid").getAsInt(), b = asker.get("userid").getAsInt();
        if (yes && !isFriend(a, b)) {
            addFriend(a, b);
            addFriend(b, a);
        }
        request.addProperty("itype", 3);
        request.addProperty("content", request.get("content").getAsString() + (yes ? " (已同意)" : " (已拒绝)"));
        systemMessage(store, a, b, 3, a, me.get("username").getAsString() + (yes ? "同意了" : "拒绝了") + "您的好友申请");
        return Action.ok(yes ? "已添加为好友" : "已拒绝");
    }

    /** user_id, page_no, pageSize: friend_list [{user_id, hx_id, username, head_img, signature, sex, age, card_name}] */
    private Object friendList(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject friend : store.table("friends")) {
            JsonObject user = friend.get("user_id").getAsString().equals(req.str("user_id"))
                    ? user(friend.get("friend_id").getAsString()) : null;
            if (user != null) {
                JsonObject row = Store.pick(user, "hx_id", "username", "head_img", "sex");
                row.add("user_id", user.get("userid"));
                row.addProperty("signature", text(user, "signature"));
                row.addProperty("age", number(user, "age"));
                row.addProperty("card_name", text(user, "card_name"));
                rows.add(row);
            }
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("friend_list", page(rows, req.integer("page_no", 1), req.integer("pageSize", 10)));
        return reply;
    }

    /**
     * longitude, latitude, sex (absent or 0: both), user_id (left out), page_no, page_size: users
     * [{id, username, head_img, sex, age, badge, signature, distance (km)}], the nearest first.
     */
    private Object nearby(Req req) {
        double lng, lat;
        try {
            lng = Double.parseDouble(req.str("longitude"));
            lat = Double.parseDouble(req.str("latitude"));
        } catch (NumberFormatException e) {
            return Action.fail("定位失败");
        }
        int sex = req.integer("sex", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : users()) {
            if (!user.has("longitude") || user.get("userid").getAsString().equals(req.str("user_id"))
                    || sex != 0 && number(user, "sex") != sex) {
                continue;
            }
            JsonObject row = Store.pick(user, "username", "head_img", "sex");
            row.add("id", user.get("userid"));
            row.addProperty("age", number(user, "age"));
            row.addProperty("badge", text(user, "badge"));
            row.addProperty("signature", text(user, "signature"));
            row.addProperty("distance", Math.round(km(lng, lat, user) * 100) / 100.0);
            rows.add(row);
        }
        rows.sort((x, y) -> Double.compare(x.get("distance").getAsDouble(), y.get("distance").getAsDouble()));
        JsonObject reply = Action.ok("查询成功");
        reply.add("users", page(rows, req.integer("page_no", 1), req.integer("page_size", 10)));
        return reply;
    }

    /** userId, oplongitude, oplatitude: the user's last position */
    private Object position(Req req) {
        JsonObject user = user(req.str("userId"));
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        user.addProperty("longitude", req.str("oplongitude"));
        user.addProperty("latitude", req.str("oplatitude"));
        return Action.ok("位置已更新");
    }

    /** userId (the one shown), friendUserId (the viewer): isFriend, userMap {id, username, head_img, hx_id, sex, age, address}, imglist (feed photos), badge */
    private Object miniProfile(Req req) {
        JsonObject user = user(req.str("userId"));
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        JsonObject map = Store.pick(user, "username", "head_img", "hx_id");
        map.add("id", user.get("userid"));
        map.addProperty("sex", sexText(user));
        map.addProperty("age", number(user, "age"));
        map.addProperty("address", cityName(user));
        JsonArray imgs = new JsonArray();
        for (JsonObject post : store.table("circles")) {
            if (post.get("user_id").getAsString().equals(req.str("userId"))) {
                for (JsonElement img : post.getAsJsonArray("imgs")) {
                    JsonObject row = new JsonObject();
                    row.add("id", post.get("id"));
                    row.add("imga", img);
                    imgs.add(row);
                }
            }
        }
        JsonObject reply = Action.ok("查询成功");
        reply.addProperty("isFriend", isFriend(req.integer("userId", 0), req.integer("friendUserId", 0)) ? 1 : 0);
        reply.add("userMap", map);
        reply.add("imglist", imgs);
        reply.add("badge", user.has("badges") ? user.get("badges") : new JsonArray());
        return reply;
    }

    /** userId (a phone, a name or part of it): users [{id, username, head_img, sex, age, badge, signature}], added to the profile's reply if any */
    private Object search(Req req, Action userInfo) {
        String key = req.str("userId");
        JsonArray list = new JsonArray();
        for (JsonObject user : users()) {
            if (!key.isEmpty() && (user.get("phone").getAsString().equals(key) || user.get("username").getAsString().contains(key))) {
                JsonObject row = Store.pick(user, "username", "head_img", "sex");
                row.add("id", user.get("userid"));
                row.addProperty("age", number(user, "age"));
                row.addProperty("badge", text(user, "badge"));
                row.addProperty("signature", text(user, "signature"));
                list.add(row);
            }
        }
        Object info = null;
        try {
            info = userInfo == null ? null : userInfo.handle(req);
        } catch (RuntimeException e) {
            // a name or phone is no user id
        }
        JsonObject reply = info instanceof JsonObject ? (JsonObject) info
                : list.size() == 0 ? Action.fail("没有找到该用户") : Action.ok("查询成功");
        if (list.size() > 0 && !reply.get("success").getAsBoolean()) {
            reply.addProperty("success", true);
            reply.addProperty("msg", "查询成功");
        }
        reply.add("users", list);
        return reply;
    }

    /** user_id, beginIndex (page from 1), resultSize: the user's messages of a kind, newest first, under "system" or "yue" */
    private Object messages(Req req, String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject msg : store.table("messages")) {
            if (msg.get("kind").getAsString().equals(kind) && msg.get("receive_user_id").getAsString().equals(req.str("user_id"))) {
                rows.add(0, msg);
            }
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add(kind, page(rows, req.integer("beginIndex", 1), req.integer("resultSize", 10)));
        return reply;
    }

    /** msgId */
    private Object deleteMessage(Req req) {
        JsonObject msg = store.find("messages", "msgId", req.str("msgId"));
        if (msg == null) {
            return Action.fail("该消息不存在");
        }
        store.table("messages").remove(msg);
        return Action.ok("删除成功");
    }

    private JsonObject user(String id) {
        return store.find("users", "userid", id);
    }

    private List<JsonObject> users() {
        synchronized (store) {
            return new ArrayList<>(store.table("users"));
        }
    }

    private boolean isFriend(int a, int b) {
        for (JsonObject row : store.table("friends")) {
            if (row.get("user_id").getAsInt() == a && row.get("friend_id").getAsInt() == b) {
                return true;
            }
        }
        return false;
    }

    private void addFriend(int a, int b) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", a);
        row.addProperty("friend_id", b);
        store.table("friends").add(row);
    }

    private String cityName(JsonObject user) {
        for (JsonElement city : store.seed("cities")) {
            if (city.getAsJsonObject().get("cityId").getAsInt() == number(user, "city_id")) {
                return city.getAsJsonObject().get("cityName").getAsString();
            }
        }
        return "";
    }

    private static JsonArray page(List<JsonObject> rows, int pageNo, int size) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(pageNo - 1, 0) * size; i < rows.size() && i < pageNo * size; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static double km(double lng, double lat, JsonObject user) {
        double lat2 = Math.toRadians(user.get("latitude").getAsDouble()), lat1 = Math.toRadians(lat);
        double dLng = Math.toRadians(user.get("longitude").getAsDouble() - lng);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static String sexText(JsonObject user) {
        return number(user, "sex") == 2 ? "女" : "男";
    }

    private static String text(JsonObject user, String field) {
        return user.has(field) && user.get(field).isJsonPrimitive() ? user.get(field).getAsString() : "";
    }

    private static int number(JsonObject user, String field) {
        try {
            return user.get(field).getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
