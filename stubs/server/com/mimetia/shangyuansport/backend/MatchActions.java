// Stand-in for the app's backend server: the actions of challenges (约战), matches and venues.
// Venues come from the seed section "venues"; challenges are rows of table "matches"; who takes
// challenges is the users' accept_type (SettingActions: usersinfo/update_yue).
package com.mimetia.shangyuansport.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MatchActions {
    /**
     * istatusNum -> istatus, as the app reads them: 1 open (the challenged side answers), 6 accepted, 4 refused,
     * 3 cancelled, 5 over with its winner; 3, 4, 5 and an accepted match past its end time ("比赛结束") are finished.
     */
    private static final String[] STATUS = {"", "待应战", "", "取消", "拒绝", "比赛结束", "已应战"};
    /** What a win adds to the winner's score (the rankings' score). */
    private static final int WIN_SCORE = 10;

    private final Store store;

    public MatchActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
        actions.put("venue/find_venues", this::findVenues);
        actions.put("venue/look_venue", this::lookVenue);
        actions.put("mach/matchyes", this::matchyes);
        actions.put("mach/isgroup", this::isGroup);
        actions.put("mach/everyaround", this::everyaround);
        actions.put("mach/mymatch", this::myMatch);
        actions.put("mach/changematch", this::changeMatch);
        actions.put("mach/changegroupmatch", this::changeMatch);
        actions.put("mach/matchend", this::matchEnd);
    }

    /** sportId (-1: any), city_id, at_city_id (0/-1: any), page_no, page_size, longitude, latitude: venues */
    private Object findVenues(Req req) {
        int sportId = req.integer("sportId", -1), cityId = req.integer("city_id", 0);
        int atCityId = req.integer("at_city_id", 0);
        int size = req.integer("page_size", 10), skip = (req.integer("page_no", 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonElement element : store.seed("venues")) {
            JsonObject venue = element.getAsJsonObject();
            if ((sportId > 0 && !venue.getAsJsonArray("sportIds").contains(new JsonPrimitive(sportId)))
                    || (cityId > 0 && venue.get("cityId").getAsInt() != cityId)
                    || (atCityId > 0 && venue.get("atCityId").getAsInt() != atCityId) || skip-- > 0) {
                continue;
            }
            if (list.size() == size) break;
            JsonObject row = Store.pick(venue, "id", "ven_name", "phone", "position", "cost", "img");
            double lng = req.str("longitude").isEmpty() ? 0 : Double.parseDouble(req.str("longitude"));
            double lat = req.str("latitude").isEmpty() ? 0 : Double.parseDouble(req.str("latitude"));
            // km on a flat earth: close enough for a city
            double dx = (lng - venue.get("longitude").getAsDouble()) * 111 * Math.cos(Math.toRadians(lat));
            double dy = (lat - venue.get("latitude").getAsDouble()) * 111;
            row.addProperty("distance", lng == 0 ? 0 : Math.round(Math.sqrt(dx * dx + dy * dy) * 10) / 10.0);
            list.add(row);
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("venues", list);
        return reply;
    }

    /** venue_id: venue {content, position, phone, cost, img} */
    private Object lookVenue(Req req) {
        for (JsonElement element : store.seed("venues")) {
            JsonObject venue = element.getAsJsonObject();
            if (venue.get("id").getAsString().equals(req.str("venue_id"))) {
                JsonObject reply = Action.ok("查询成功");
                reply.add("venue", Store.pick(venue, "content", "position", "phone", "cost", "img"));
                return reply;
            }
        }
        return Action.fail("场馆不存在");
    }

    /**
     * itype (sport), cityid, userid (left out of the list), beginIndex (page), resultSize, repupation, totalmatch,
     * kills (2: sorted by that header, highest first; 1: not): the people who take challenges (peopleList) and the
     * groups of others (qunList) of that sport (those who named no sport play any), the newest first
     */
    private Object matchyes(Req req) {
        int cityId = req.integer("cityid", 0);
        int size = req.integer("resultSize", 10), skip = (req.integer("beginIndex", 1) - 1) * size;
        int[] sorted = {req.integer("repupation", 1), req.integer("totalmatch", 1), req.integer("kills", 1)};
        Comparator<JsonObject> byHeader = (a, b) -> {
            int[] x = figures(a), y = figures(b);
            for (int i = 0; i < sorted.length; i++) {
                if (sorted[i] == 2 && x[i] != y[i]) return y[i] - x[i];
            }
            return 0;
        };
        JsonArray people = new JsonArray();
        List<JsonObject> users = new ArrayList<>(store.table("users"));
        Collections.reverse(users);
        users.sort(byHeader);
        for (JsonObject user : users) {
            if (user.has("accept_type") && user.get("accept_type").getAsInt() == 2 || user.get("userid").getAsString().equals(req.str("userid"))
                    || cityId != 0 && user.get("city_id").getAsInt() != cityId || !plays(user, "sports_type", req.str("itype")) || skip-- > 0) {
                continue;
            }
            if (people.size() == size) break;
            JsonObject row = Store.pick(user, "username", "head_img", "signature", "phone");
            row.add("userId", user.get("userid"));
            row.addProperty("is_id_heck", user.has("is_id_heck") ? user.get("is_id_heck").getAsInt() : 0);
            row.addProperty("badgeNum", 0);
            people.add(row);
        }
        JsonArray groups = new JsonArray();
        List<JsonObject> newest = new ArrayList<>(store.table("groups"));
        Collections.reverse(newest);
        newest.sort((a, b) -> byHeader.compare(store.find("users", "userid", a.get("master_user_id").getAsString()),
                store.find("users", "userid", b.get("master_user_id").getAsString())));
        for (JsonObject group : newest) {
            JsonObject master = store.find("users", "userid", group.get("master_user_id").getAsString());
            if (master == null || master.get("userid").getAsString().equals(req.str("userid")) || groups.size() == size
                    || !plays(group, "system_card", req.str("itype"))) continue;
            JsonObject row = Store.pick(group, "title", "head_img", "content");
            row.add("groupId", group.get("id"));
            row.add("userId", master.get("userid"));
            row.add("username", master.get("username"));
            row.add("phone", master.get("phone"));
            row.addProperty("is_id_heck", master.has("is_id_heck") ? master.get("is_id_heck").getAsInt() : 0);
            row.addProperty("badgeNum", 0);
            groups.add(row);
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("peopleList", people);
        reply.add("qunList", groups);
        return reply;
    }

    /** Whether the user or group plays the sport: its card ids (comma separated) hold it, or it named none. */
    private static boolean plays(JsonObject row, String field, String cardId) {
        String cards = row.has(field) ? row.get(field).getAsString() : "";
        return cards.isEmpty() || cardId.isEmpty() || Arrays.asList(cards.split(",")).contains(cardId);
    }

    /** A user's figures for the challenge list's headers: 诚信 (matches kept: accepted or played), 约战数 (all matches), 技能 (score). */
    private int[] figures(JsonObject user) {
        int kept = 0, total = 0;
        for (JsonObject match : store.table("matches")) {
            if (match.get("chall_user_id").equals(user.get("userid")) || match.get("resp_user_id").equals(user.get("userid"))) {
                int status = match.get("istatusNum").getAsInt();
                total++;
                kept += status == 5 || status == 6 ? 1 : 0;
            }
        }
        return new int[]{kept, total, user.has("score") ? user.get("score").getAsInt() : 0};
    }

    /** userId, itype: whether the user may challenge as a group (owns a group) */
    private Object isGroup(Req req) {
        return store.find("groups", "master_user_id", req.str("userId")) != null
                ? Action.ok("可以约战") : Action.fail("你还没有自己的群");
    }

    /** ActiveUserId, PassiveUserId, [chall_group_id, resp_group_id], title, venue_position, longitude, latitude, start_time, end_time, city_id, time_id, itype */
    private Object everyaround(Req req) {
        JsonObject chall = store.find("users", "userid", req.str("ActiveUserId"));
        JsonObject resp = store.find("users", "userid", req.str("PassiveUserId"));
        if (chall == null || resp == null) {
            return Action.fail("用户不存在");
        }
        if (chall == resp) {
            return Action.fail("不能向自己约战");
        }
        if (resp.has("accept_type") && resp.get("accept_type").getAsInt() == 2) {
            return Action.fail("对方暂不接受约战");
        }
        JsonObject match = new JsonObject();
        match.addProperty("id", store.nextId("matches"));
        for (String field : new String[]{"chall_group_id", "resp_group_id", "title", "venue_position", "longitude",
                "latitude", "start_time", "end_time", "city_id", "time_id", "itype"}) {
            match.addProperty(field, req.str(field));
        }
        match.add("chall_user_id", chall.get("userid"));
        match.add("resp_user_id", resp.get("userid"));
        match.addProperty("istatusNum", 1);
        match.addProperty("win_user_id", 0);
        store.table("matches").add(match);
        // the challenged user (a group's owner for a group) answers it from his challenge messages
        JsonObject group = store.find("groups", "id", req.str("chall_group_id"));
        String who = group == null ? chall.get("username").getAsString() : group.get("title").getAsString();
        FriendActions.yueMessage(store, resp.get("userid").getAsInt(), match.get("id").getAsInt(),
                who + "向你发起" + cardName(req.str("itype")) + "约战", req.str("title"), req.str("venue_position"))
                .addProperty("time", req.str("start_time"));
        return Action.ok("约战已发出，等待对方应战");
    }

    /** userId: the user's matches, finash (refused, cancelled, over) and noFinash */
    private Object myMatch(Req req) {
        JsonArray finash = new JsonArray(), noFinash = new JsonArray();
        for (JsonObject match : store.table("matches")) {
            if (!match.get("chall_user_id").getAsString().equals(req.str("userId"))
                    && !match.get("resp_user_id").getAsString().equals(req.str("userId"))) {
                continue;
            }
            int status = match.get("istatusNum").getAsInt();
            boolean over = status == 6 && ended(match);
            JsonObject row = Store.pick(match, "id", "istatusNum", "start_time", "end_time", "venue_position",
                    "chall_user_id", "resp_user_id", "win_user_id");
            row.addProperty("istatus", over ? STATUS[5] : STATUS[status]);
            row.addProperty("itype", cardName(match.get("itype").getAsString()));
            for (String side : new String[]{"chall", "resp"}) {
                JsonObject user = store.find("users", "userid", match.get(side + "_user_id").getAsString());
                row.add(side + "_user_name", user.get("username"));
                row.add(side + "_head_img", user.get("head_img"));
            }
            (over || status == 3 || status == 4 || status == 5 ? finash : noFinash).add(row);
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("finash", finash);
        reply.add("noFinash", noFinash);
        return reply;
    }

    /** matchId, istatus, userId (none for a group match): a side of the match changes its status (6 accept, 4 refuse, 3 cancel) */
    private Object changeMatch(Req req) {
        JsonObject match = store.find("matches", "id", req.str("matchId"));
        int status = req.integer("istatus", 0);
        if (match == null || status != 3 && status != 4 && status != 6) {
            return Action.fail("约战不存在");
        }
        if (req.params.containsKey("userId") && !match.get("chall_user_id").getAsString().equals(req.str("userId"))
                && !match.get("resp_user_id").getAsString().equals(req.str("userId"))) {
            return Action.fail("这不是你的约战");
        }
        status(match, status);
        return Action.ok(status == 6 ? "已应战" : "约战已" + STATUS[status]);
    }

    /** The match and its challenge message take the status. */
    private void status(JsonObject match, int status) {
        match.addProperty("istatusNum", status);
        for (JsonObject msg : store.table("messages")) {
            if (msg.get("kind").getAsString().equals("yue") && msg.get("obj_id").equals(match.get("id"))) {
                msg.addProperty("status", status);
            }
        }
    }

    /** matchId, winuserId, failuserId, speech: the winner of an accepted match past its end time, whose score grows */
    private Object matchEnd(Req req) {
        JsonObject match = store.find("matches", "id", req.str("matchId"));
        JsonObject winner = store.find("users", "userid", req.str("winuserId"));
        if (match == null || winner == null || match.get("istatusNum").getAsInt() != 6 || !ended(match)) {
            return Action.fail("约战不存在或未结束");
        }
        status(match, 5);
        match.add("win_user_id", winner.get("userid"));
        winner.addProperty("score", (winner.has("score") ? winner.get("score").getAsInt() : 0) + WIN_SCORE);
        return Action.ok("比赛结束");
    }

    /** Whether the match's end time (as the app sends it, e.g. 2016-3-8 11:00:00) has passed. */
    private static boolean ended(JsonObject match) {
        try {
            return new SimpleDateFormat("yyyy-M-d H:m:s").parse(match.get("end_time").getAsString()).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    private String cardName(String cardId) {
        for (JsonElement card : store.seed("cards")) {
            if (card.getAsJsonObject().get("cardId").getAsString().equals(cardId)) {
                return card.getAsJsonObject().get("cardValue").getAsString();
            }
        }
        return "";
    }
}
