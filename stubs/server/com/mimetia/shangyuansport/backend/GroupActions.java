// Stand-in for the app's backend server: the actions of groups ("group/"), their members, labels,
// join requests and invitations. Join requests (itype 4, to the owner) and invitations (itype 12)
// are system messages (FriendActions.systemMessage, obj_id = the group), answered by msgId.
package com.mimetia.shangyuansport.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GroupActions {
    /** Groups within this distance (km) are nearby. */
    private static final double NEARBY_KM = 50;
    private static final int MAX_LABELS = 9;

    private final Store store;

    public GroupActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
        actions.put("group/create_group", this::create);
        actions.put("group/my_group", this::myGroups);
        actions.put("group/nearby_group_list", this::nearby);
        actions.put("group/group_message", this::message);
        actions.put("group/group_message_match", this::messageMatch);
        actions.put("group/group_by_hxid", this::byHxIds);
        actions.put("group/group_user_list", this::users);
        actions.put("group/card_list", this::cards);
        actions.put("group/edit_card", this::editCards);
        actions.put("group/edit_group_card", this::editGroupCard);
        actions.put("group/join_group", this::join);
        actions.put("group/operate_joingroup", this::operateJoin);
        actions.put("group/invite_friend", this::invite);
        actions.put("group/operate_invite", this::operateInvite);
        actions.put("group/quit_group", this::quit);
    }

    /** master_user_id, is_accept (1: joining needs the owner's consent), title, position, system_card, custom_card, longitude, latitude, file */
    private Object create(Req req) {
        JsonObject master = store.find("users", "userid", req.str("master_user_id"));
        if (master == null) {
            return Action.fail("该用户不存在");
        }
        if (req.str("title").length() < 2) {
            return Action.fail("群名称不能少于2个字");
        }
        if (labels(req.str("system_card"), req.str("custom_card")).size() > MAX_LABELS) {
            return Action.fail("最多添加9个标签");
        }
        int id = store.nextId("groups");
        JsonObject group = new JsonObject();
        group.addProperty("id", id);
        group.addProperty("hx_group_id", "syg" + id);
        group.addProperty("title", req.str("title"));
        List<String> files = req.files("file");
        group.addProperty("head_img", files.isEmpty() ? "" : files.get(0));
        group.addProperty("master_user_id", master.get("userid").getAsInt());
        group.addProperty("is_accept", req.integer("is_accept", 1));
        // the app sends the position under "position " (with a space)
        group.addProperty("position", req.str(req.params.containsKey("position ") ? "position " : "position"));
        group.addProperty("content", "");
        group.addProperty("system_card", req.str("system_card"));
        group.addProperty("custom_card", req.str("custom_card"));
        if (number(req.str("longitude")) != null && number(req.str("latitude")) != null) {
            group.addProperty("longitude", number(req.str("longitude")));
            group.addProperty("latitude", number(req.str("latitude")));
        }
        group.addProperty("create_time", now());
        group.addProperty("max_num", 500);
        group.addProperty("istatus", 1);
        store.table("groups").add(group);
        addMember(group, master.get("userid").getAsInt(), "1");
        JsonObject reply = Action.ok("创建成功");
        reply.add("hx_group_id", group.get("hx_group_id"));
        return reply;
    }

    /** user_id, page_no, page_size: group_list (groups joined) and my_group_list (groups owned), one page of each */
    private Object myGroups(Req req) {
        JsonArray joined = new JsonArray();
        JsonArray own = new JsonArray();
        for (JsonObject member : rows("group_members", "user_id", req.str("user_id"))) {
            JsonObject group = store.find("groups", "id", member.get("group_id").getAsString());
            if (group == null) continue;
            if ("1".equals(member.get("is_master").getAsString())) {
                own.add(Store.pick(group, "id", "hx_group_id", "title", "head_img"));
            } else {
                joined.add(Store.pick(group, "hx_group_id", "title", "head_img"));
            }
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("group_list", page(joined, req));
        reply.add("my_group_list", page(own, req));
        return reply;
    }

    /** longitude, latitude, card (optional), page_no, page_size: group_list [{id, title, head_img, name (its first sport), distance (km), actual_num}], nearest first */
    private Object nearby(Req req) {
        Double lng = number(req.str("longitude"));
        Double lat = number(req.str("latitude"));
        if (lng == null || lat == null) {
            return Action.fail("定位失败");
        }
        String card = req.str("card");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject group : rows("groups", null, null)) {
            if (!group.has("longitude")) continue;
            if (!card.isEmpty() && !card.equals("-1") && !split(string(group, "system_card")).contains(card)) continue;
            double km = distance(lat, lng, group.get("latitude").getAsDouble(), group.get("longitude").getAsDouble());
            if (km > NEARBY_KM) continue;
            JsonObject row = Store.pick(group, "id", "title", "head_img");
            List<String> sports = split(string(group, "system_card"));
            if (!sports.isEmpty()) {
                row.addProperty("name", cardName(sports.get(0)));
            }
            row.addProperty("distance", Math.round(km * 100) / 100.0);
            row.addProperty("actual_num", rows("group_members", "group_id", group.get("id").getAsString()).size());
            found.add(row);
        }
        found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonArray list = new JsonArray();
        for (JsonObject row : found) {
            list.add(row);
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("group_list", req.params.containsKey("page_no") ? page(list, req) : list);
        return reply;
    }

    /** group_id (the group's number), user_id: group {id, title, head_img, create_time, group_list_count, actual_num, group_card (the user's card there)} */
    private Object message(Req req) {
        JsonObject group = store.find("groups", "id", req.str("group_id"));
        if (group == null) {
            return Action.fail("该群不存在");
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("group", show(group, req.str("user_id")));
        return reply;
    }

    /** group_id, user_id: group (all its fields) and list, the group's matches (table "matches" by chall_group_id or resp_group_id, with both groups' names and pictures) */
    private Object messageMatch(Req req) {
        JsonObject group = store.find("groups", "id", req.str("group_id"));
        if (group == null) {
            return Action.fail("该群不存在");
        }
        JsonObject row = show(group, req.str("user_id"));
        for (String field : new String[]{"hx_group_id", "content", "is_accept", "longitude", "latitude", "master_user_id", "max_num", "istatus"}) {
            if (group.has(field)) row.add(field, group.get(field));
        }
        int matches = 0;
        JsonArray list = new JsonArray();
        for (JsonObject match : rows("matches", null, null)) {
            if (req.str("group_id").equals(string(match, "chall_group_id")) || req.str("group_id").equals(string(match, "resp_group_id"))) {
                JsonObject item = Store.pick(match, "id", "title", "venue_position", "longitude", "latitude", "start_time",
                        "end_time", "chall_user_id", "resp_user_id", "chall_group_id", "resp_group_id", "win_user_id");
                item.addProperty("itype", cardName(string(match, "itype")));
                for (String side : new String[]{"chall", "resp"}) {
                    JsonObject team = store.find("groups", "id", string(match, side + "_group_id"));
                    item.addProperty(side + "_group_name", team == null ? "" : team.get("title").getAsString());
                    item.addProperty(side + "_group_img", team == null ? "" : team.get("head_img").getAsString());
                }
                list.add(item);
                matches++;
            }
        }
        row.addProperty("match_num", matches);
        JsonObject reply = Action.ok("查询成功");
        reply.add("group", row);
        reply.add("list", list);
        return reply;
    }

    /** hx_ids (comma separated), user_id: group_list [{id, title, content, head_img, group_card, actual_num}] */
    private Object byHxIds(Req req) {
        JsonArray list = new JsonArray();
        for (String hx : split(req.str("hx_ids"))) {
            JsonObject group = store.find("groups", "hx_group_id", hx);
            if (group == null) continue;
            JsonObject row = show(group, req.str("user_id"));
            row.add("content", group.get("content"));
            list.add(row);
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("group_list", list);
        return reply;
    }

    /** group_id, page_no, page_size: user_list [{id, username, head_img, age, sex, signature, is_master "1"/"0", user_card}], the owner first */
    private Object users(Req req) {
        if (store.find("groups", "id", req.str("group_id")) == null) {
            return Action.fail("该群不存在");
        }
        List<JsonObject> members = rows("group_members", "group_id", req.str("group_id"));
        members.sort((a, b) -> b.get("is_master").getAsString().compareTo(a.get("is_master").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject member : members) {
            JsonObject user = store.find("users", "userid", member.get("user_id").getAsString());
            if (user == null) continue;
            JsonObject row = new JsonObject();
            row.add("id", user.get("userid"));
            row.add("username", user.get("username"));
            row.add("head_img", user.get("head_img"));
            row.addProperty("age", user.has("age") ? user.get("age").getAsInt() : 0);
            row.add("sex", user.get("sex"));
            row.addProperty("signature", string(user, "signature"));
            row.add("is_master", member.get("is_master"));
            row.addProperty("user_card", string(member, "group_card"));
            list.add(row);
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("user_list", req.params.containsKey("page_no") ? page(list, req) : list);
        return reply;
    }

    /** group_id: card_list [{name}], its sports (system labels) then its own labels */
    private Object cards(Req req) {
        JsonObject group = store.find("groups", "id", req.str("group_id"));
        if (group == null) {
            return Action.fail("该群不存在");
        }
        JsonArray list = new JsonArray();
        for (String name : labels(string(group, "system_card"), string(group, "custom_card"))) {
            JsonObject card = new JsonObject();
            card.addProperty("name", name);
            list.add(card);
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("card_list", list);
        return reply;
    }

    /** group_id, system_card (card ids), custom_card (texts), both comma separated: the group's labels, at most 9 */
    private Object editCards(Req req) {
        JsonObject group = store.find("groups", "id", req.str("group_id"));
        if (group == null) {
            return Action.fail("该群不存在");
        }
        if (labels(req.str("system_card"), req.str("custom_card")).size() > MAX_LABELS) {
            return Action.fail("最多添加9个标签");
        }
        group.addProperty("system_card", req.str("system_card"));
        group.addProperty("custom_card", req.str("custom_card"));
        return Action.ok("修改成功");
    }

    /** user_id, group_id, group_card: the user's name card in the group */
    private Object editGroupCard(Req req) {
        JsonObject member = member(req.str("group_id"), req.str("user_id"));
        if (member == null) {
            return Action.fail("你不是该群成员");
        }
        member.addProperty("group_card", req.str("group_card"));
        return Action.ok("修改成功");
    }

    /** user_id, group_id, info: joins at once, or asks the owner when the group wants consent */
    private Object join(Req req) {
        JsonObject group = store.find("groups", "id", req.str("group_id"));
        JsonObject user = store.find("users", "userid", req.str("user_id"));
        if (group == null || user == null) {
            return Action.fail("该群不存在");
        }
        if (member(req.str("group_id"), req.str("user_id")) != null) {
            return Action.fail("你已经是该群成员");
        }
        if (group.get("is_accept").getAsInt() != 1) {
            addMember(group, user.get("userid").getAsInt(), "0");
            return Action.ok("加入成功");
        }
        String info = req.str("info").isEmpty() ? "" : ": " + req.str("info");
        FriendActions.systemMessage(store, user.get("userid").getAsInt(), group.get("master_user_id").getAsInt(), 4,
                group.get("id").getAsInt(), user.get("username").getAsString() + "申请加入" + group.get("title").getAsString() + info);
        return Action.ok("申请已发送，等待群主审核");
    }

    /** user_id (who asked), master_user_id, group_id, itype (1 agree, 2 refuse), msgId */
    private Object operateJoin(Req req) {
        JsonObject group = store.find("groups", "id", req.str("group_id"));
        if (group == null) {
            return Action.fail("该群不存在");
        }
        if (!group.get("master_user_id").getAsString().equals(req.str("master_user_id"))) {
            return Action.fail("只有群主可以审核");
        }
        return decide(group, req.str("user_id"), req.str("msgId"), req.integer("itype", 0));
    }

    /** invite_id (who invites), ids (comma separated), group_id: an invitation to each */
    private Object invite(Req req) {
        JsonObject group = store.find("groups", "id", req.str("group_id"));
        if (group == null) {
            return Action.fail("该群不存在");
        }
        JsonObject inviter = store.find("users", "userid", req.str("invite_id"));
        if (inviter == null || member(req.str("group_id"), req.str("invite_id")) == null) {
            return Action.fail("你不是该群成员");
        }
        int sent = 0;
        for (String id : split(req.str("ids"))) {
            JsonObject user = store.find("users", "userid", id);
            if (user == null || member(req.str("group_id"), id) != null) continue;
            FriendActions.systemMessage(store, inviter.get("userid").getAsInt(), user.get("userid").getAsInt(), 12,
                    group.get("id").getAsInt(), inviter.get("username").getAsString() + "邀请你加入" + group.get("title").getAsString());
            sent++;
        }
        return sent == 0 ? Action.fail("没有可邀请的好友") : Action.ok("邀请已发送");
    }

    /** user_id (the invited), group_id, itype (1 agree, 2 refuse), msgId */
    private Object operateInvite(Req req) {
        JsonObject group = store.find("groups", "id", req.str("group_id"));
        if (group == null) {
            return Action.fail("该群不存在");
        }
        return decide(group, req.str("user_id"), req.str("msgId"), req.integer("itype", 0));
    }

    /** group_id, user_id: leaves the group; the owner cannot */
    private Object quit(Req req) {
        JsonObject member = member(req.str("group_id"), req.str("user_id"));
        if (member == null) {
            return Action.fail("你不是该群成员");
        }
        if ("1".equals(member.get("is_master").getAsString())) {
            return Action.fail("群主不能退出群");
        }
        store.table("group_members").remove(member);
        store.find("groups", "id", req.str("group_id")).getAsJsonArray("members").remove(new JsonPrimitive(req.integer("user_id", 0)));
        return Action.ok("已退出该群");
    }

    /** Answers the pending request or invitation msgId about userId joining the group; it then reads as answered (itype 3). */
    private Object decide(JsonObject group, String userId, String msgId, int itype) {
        JsonObject msg = store.find("messages", "msgId", msgId);
        // a join request names its asker as sender, an invitation the invited as receiver
        if (msg == null || !group.get("id").getAsString().equals(string(msg, "obj_id"))
                || !(string(msg, "itype").equals("4") ? string(msg, "send_user_id").equals(userId)
                : string(msg, "itype").equals("12") && string(msg, "receive_user_id").equals(userId))) {
            return Action.fail("该消息已处理");
        }
        msg.addProperty("itype", 3);
        msg.addProperty("content", msg.get("content").getAsString() + (itype == 1 ? " (已同意)" : " (已拒绝)"));
        if (itype != 1) {
            return Action.ok("已拒绝");
        }
        JsonObject user = store.find("users", "userid", userId);
        if (user != null && member(group.get("id").getAsString(), userId) == null) {
            addMember(group, user.get("userid").getAsInt(), "0");
        }
        return Action.ok("已同意");
    }

    /** A row of "group_members" (group_card: the member's name card), and the user id in the group's "members". */
    private void addMember(JsonObject group, int userId, String isMaster) {
        JsonObject member = new JsonObject();
        member.add("group_id", group.get("id"));
        member.addProperty("user_id", userId);
        member.addProperty("is_master", isMaster);
        member.addProperty("group_card", "");
        store.table("group_members").add(member);
        if (!group.has("members")) group.add("members", new JsonArray());
        group.getAsJsonArray("members").add(userId);
    }

    private JsonObject member(String groupId, String userId) {
        for (JsonObject member : rows("group_members", "group_id", groupId)) {
            if (member.get("user_id").getAsString().equals(userId)) return member;
        }
        return null;
    }

    /** id, title, head_img, create_time, group_list_count and actual_num (members), group_card (the user's card) */
    private JsonObject show(JsonObject group, String userId) {
        JsonObject row = Store.pick(group, "id", "title", "head_img", "create_time");
        int count = rows("group_members", "group_id", group.get("id").getAsString()).size();
        row.addProperty("group_list_count", count);
        row.addProperty("actual_num", count);
        JsonObject member = member(group.get("id").getAsString(), userId);
        row.addProperty("group_card", member == null ? "" : string(member, "group_card"));
        return row;
    }

    /** The names of system card ids (from the seed "cards") followed by the custom labels. */
    private List<String> labels(String systemCards, String customCards) {
        List<String> names = new ArrayList<>();
        for (String id : split(systemCards)) {
            String name = cardName(id);
            if (name != null) names.add(name);
        }
        names.addAll(split(customCards));
        return names;
    }

    private String cardName(String id) {
        for (JsonElement card : store.seed("cards")) {
            if (card.getAsJsonObject().get("cardId").getAsString().equals(id)) {
                return card.getAsJsonObject().get("cardValue").getAsString();
            }
        }
        return null;
    }

    /** A copy of the rows whose field equals value (all rows when field is null). */
    private List<JsonObject> rows(String table, String field, String value) {
        synchronized (store) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject row : store.table(table)) {
                if (field == null || value.equals(string(row, field))) list.add(row);
            }
            return list;
        }
    }

    private static String string(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static List<String> split(String text) {
        List<String> list = new ArrayList<>();
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) list.add(part.trim());
        }
        return list;
    }

    private static Double number(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonArray page(JsonArray all, Req req) {
        int size = Math.max(1, req.integer("page_size", 10));
        int from = (Math.max(1, req.integer("page_no", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
