// Stand-in for the app's backend server: the actions of the user's profile, labels, level, badges, sport index and verification.
package com.mimetia.shangyuansport.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class ProfileActions {
    /** is_id_heck / audit_istatus: 1 verified, 2 not verified, 3 under review, 4 refused. */
    static final int VERIFIED = 1, NOT_VERIFIED = 2, REVIEWING = 3;

    private final Store store;

    public ProfileActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
        actions.put("usersinfo/userinfoself", this::myInfo);
        actions.put("usersinfo/userinfo", this::userInfo);
        actions.put("usersinfo/updateInfo", this::updateInfo);
        actions.put("usersinfo/headimg", this::headSign);
        actions.put("usersinfo/skills", this::skills);
        actions.put("usersinfo/editSkills", this::editSkills);
        actions.put("usersinfo/cardcheck", this::cardCheck);
        actions.put("usersinfo/techercheck", this::coachCheck);
        actions.put("usersinfo/checkinfo", this::checkInfo);
        actions.put("badge/badge_list", this::badgeList);
    }

    /** userId: userMap, accountMap, scoreMap.scoreMap, classNum */
    private Object myInfo(Req req) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        JsonObject userMap = Store.pick(user, "username", "head_img", "phone", "email", "qq_openid", "wx_openid", "at_city_id");
        userMap.addProperty("appellation", level(score(user)).get("name").getAsString());
        userMap.addProperty("is_coach", num(user, "is_coach", 0));
        userMap.addProperty("is_id_heck", num(user, "is_id_heck", NOT_VERIFIED));
        userMap.addProperty("accept_type", num(user, "accept_type", 1));
        JsonObject account = new JsonObject();
        account.addProperty("current_account", user.has("current_account") ? user.get("current_account").getAsDouble() : 0);
        JsonObject score = new JsonObject();
        score.addProperty("current_score", score(user));
        score.addProperty("total_score", nextLevelScore(score(user)));
        JsonObject scoreMap = new JsonObject();
        scoreMap.add("scoreMap", score);
        JsonObject reply = Action.ok("查询成功");
        reply.addProperty("classNum", lessons(user.get("userid").getAsString()));
        reply.add("userMap", userMap);
        reply.add("accountMap", account);
        reply.add("scoreMap", scoreMap);
        return reply;
    }

    /** userId: usermap, qunlist (the user's groups), imglist (first picture of each post), cardlist (interests) */
    private Object userInfo(Req req) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        JsonObject usermap = Store.pick(user, "userid", "username", "head_img", "city_id", "at_city_id");
        usermap.addProperty("signature", str(user, "signature"));
        usermap.addProperty("sex", num(user, "sex", 1) == 2 ? "女" : "男");
        usermap.addProperty("age", str(user, "age"));
        usermap.addProperty("height", num(user, "height", 0));
        usermap.addProperty("weight", user.has("weight") ? user.get("weight").getAsDouble() : 0);
        JsonArray qunlist = new JsonArray();
        JsonArray imglist = new JsonArray();
        synchronized (store) {
            for (JsonObject member : store.table("group_members")) {
                JsonObject group = store.find("groups", "id", member.get("group_id").getAsString());
                if (group != null && member.get("user_id").getAsString().equals(user.get("userid").getAsString())) {
                    qunlist.add(Store.pick(group, "id", "title", "head_img"));
                }
            }
            for (JsonObject post : store.table("circles")) {
                if (post.get("user_id").getAsInt() == user.get("userid").getAsInt() && post.getAsJsonArray("imgs").size() > 0) {
                    JsonObject row = new JsonObject();
                    row.add("id", post.get("id"));
                    row.add("imga", post.getAsJsonArray("imgs").get(0));
                    imglist.add(row);
                }
            }
        }
        JsonArray cardlist = new JsonArray();
        for (String id : str(user, "sports_type").split(",")) {
            for (JsonElement card : store.seed("cards")) {
                if (card.getAsJsonObject().get("cardId").getAsString().equals(id.trim())) {
                    JsonObject row = new JsonObject();
                    row.add("card_id", card.getAsJsonObject().get("cardId"));
                    row.add("name", card.getAsJsonObject().get("cardValue"));
                    cardlist.add(row);
                }
            }
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("usermap", usermap);
        reply.add("qunlist", qunlist);
        reply.add("imglist", imglist);
        reply.add("cardlist", cardlist);
        return reply;
    }

    /** userId; each optional: username, sex (1/2), age, city, at_city_id, height, weight, sports_type (card ids), accept_type */
    private Object updateInfo(Req req) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        if (req.params.containsKey("age") && (req.integer("age", -1) < 1 || req.integer("age", -1) > 150)) {
            return Action.fail("年龄不正确");
        }
        synchronized (store) {
            if (!req.str("username").isEmpty()) user.addProperty("username", req.str("username"));
            if (req.params.containsKey("sex")) user.addProperty("sex", req.integer("sex", 1) == 2 ? 2 : 1);
            if (req.params.containsKey("age")) user.addProperty("age", req.str("age"));
            if (req.params.containsKey("city")) user.addProperty("city_id", req.integer("city", 0));
            if (req.params.containsKey("at_city_id")) user.addProperty("at_city_id", req.integer("at_city_id", 0));
            if (req.params.containsKey("height")) user.addProperty("height", req.integer("height", 0));
            if (req.params.containsKey("weight")) user.addProperty("weight", Double.parseDouble(req.str("weight")));
            if (req.params.containsKey("sports_type")) user.addProperty("sports_type", req.str("sports_type"));
            if (req.params.containsKey("accept_type")) user.addProperty("accept_type", req.integer("accept_type", 1));
        }
        return Action.ok("修改成功");
    }

    /** multipart: userId, signature (optional), file (the avatar, optional) */
    private Object headSign(Req req) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        if (!req.params.containsKey("signature") && req.files("file").isEmpty()) {
            return Action.fail("没有要修改的内容");
        }
        if (req.str("signature").length() > 30) {
            return Action.fail("个性签名不能超过30个字");
        }
        synchronized (store) {
            if (req.params.containsKey("signature")) user.addProperty("signature", req.str("signature"));
            if (!req.files("file").isEmpty()) user.addProperty("head_img", req.files("file").get(0));
        }
        return Action.ok("修改成功");
    }

    /** userId: sportCards (the cards that have skills), skills [{itypeNum, project_id, project_value}] */
    private Object skills(Req req) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        JsonArray cards = new JsonArray();
        JsonArray skills = new JsonArray();
        for (JsonElement element : store.seed("profile_skills")) {
            JsonObject sport = element.getAsJsonObject();
            int cardId = sport.get("cardId").getAsInt();
            for (JsonElement card : store.seed("cards")) {
                if (card.getAsJsonObject().get("cardId").getAsInt() == cardId) cards.add(card);
            }
            JsonArray values = userSkills(user, cardId);
            JsonArray projects = sport.getAsJsonArray("projects");
            for (int i = 0; i < projects.size(); i++) {
                JsonObject skill = new JsonObject();
                skill.addProperty("itypeNum", cardId);
                skill.add("project_id", projects.get(i));
                skill.addProperty("project_value", values == null ? 0 : values.get(i).getAsInt());
                skills.add(skill);
            }
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("sportCards", cards);
        reply.add("skills", skills);
        return reply;
    }

    /** userId, itype (the card), killvalue: one value 0..100 per skill of the card, comma separated */
    private Object editSkills(Req req) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        JsonArray projects = null;
        for (JsonElement element : store.seed("profile_skills")) {
            if (element.getAsJsonObject().get("cardId").getAsString().equals(req.str("itype"))) {
                projects = element.getAsJsonObject().getAsJsonArray("projects");
            }
        }
        if (projects == null) {
            return Action.fail("没有该运动项目");
        }
        String[] parts = req.str("killvalue").split(",");
        JsonArray values = new JsonArray();
        for (String part : parts) {
            int value;
            try {
                value = Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                value = -1;
            }
            if (value < 0 || value > 100) {
                return Action.fail("体能数值应在0到100之间");
            }
            values.add(value);
        }
        if (values.size() != projects.size()) {
            return Action.fail("体能数值个数不对");
        }
        synchronized (store) {
            if (!user.has("skills")) user.add("skills", new JsonObject());
            user.getAsJsonObject("skills").add(req.str("itype"), values);
        }
        return Action.ok("修改成功");
    }

    private static JsonArray userSkills(JsonObject user, int cardId) {
        if (!user.has("skills") || !user.getAsJsonObject("skills").has(String.valueOf(cardId))) {
            return null;
        }
        return user.getAsJsonObject("skills").getAsJsonArray(String.valueOf(cardId));
    }

    /** multipart: userId, realName, cardNum, file (the ID photo). A well-formed ID is verified at once. */
    private Object cardCheck(Req req) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        if (req.str("realName").isEmpty()) {
            return Action.fail("请输入真实姓名");
        }
        if (!req.str("cardNum").matches("^\\d{17}[\\dXx]$")) {
            return Action.fail("身份证号码格式错误");
        }
        if (req.files("file").isEmpty()) {
            return Action.fail("请上传身份证照片");
        }
        synchronized (store) {
            JsonObject card = store.find("card_checks", "userId", req.str("userId"));
            if (card == null) {
                card = new JsonObject();
                card.addProperty("userId", user.get("userid").getAsInt());
                store.table("card_checks").add(card);
            }
            card.addProperty("realName", req.str("realName"));
            card.addProperty("cardNum", req.str("cardNum"));
            card.addProperty("id_img", req.files("file").get(0));
            card.addProperty("is_id_heck", VERIFIED);
            card.addProperty("istatus", 1);
            user.addProperty("is_id_heck", VERIFIED);
        }
        return Action.ok("认证成功");
    }

    /** multipart: userId, accountNum, accountBank, cardHolder, sport (card ids), file (up to 5 certificates). Kept for review. */
    private Object coachCheck(Req req) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        if (num(user, "is_id_heck", NOT_VERIFIED) != VERIFIED) {
            return Action.fail("请先进行身份认证");
        }
        if (req.str("sport").isEmpty()) {
            return Action.fail("请选择教学项目");
        }
        synchronized (store) {
            JsonObject coach = store.find("coach_checks", "userId", req.str("userId"));
            if (coach == null) {
                coach = new JsonObject();
                coach.addProperty("userId", user.get("userid").getAsInt());
                coach.addProperty("coachId", store.nextId("coach_checks"));
                for (char c = 'a'; c <= 'e'; c++) {
                    coach.addProperty("cert_img" + c, store.baseUrl + "/image/default.png");
                }
                store.table("coach_checks").add(coach);
            }
            coach.addProperty("card_no", req.str("accountNum"));
            coach.addProperty("open_bank", req.str("accountBank"));
            coach.addProperty("card_holder", req.str("cardHolder"));
            coach.addProperty("sport", req.str("sport"));
            int slot = 0;
            for (String url : req.files("file")) {
                while (slot < 5 && !coach.get("cert_img" + (char) ('a' + slot)).getAsString().contains("image/default")) slot++;
                if (slot < 5) coach.addProperty("cert_img" + (char) ('a' + slot), url);
            }
            coach.addProperty("audit_istatus", REVIEWING);
            coach.addProperty("istatus", 1);
        }
        return Action.ok("提交成功，请等待审核");
    }

    /** userId: cardInfo, teceherMap, sport; refused until the identity has been submitted */
    private Object checkInfo(Req req) {
        JsonObject card = store.find("card_checks", "userId", req.str("userId"));
        if (card == null) {
            return Action.fail("请先进行身份认证");
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("cardInfo", Store.pick(card, "istatus", "id_img", "userId", "is_id_heck", "realName"));
        reply.add("id_card", card.get("cardNum"));
        JsonObject coach = store.find("coach_checks", "userId", req.str("userId"));
        if (coach != null) {
            reply.add("teceherMap", Store.pick(coach, "audit_istatus", "card_holder", "userId", "open_bank", "card_no", "istatus",
                    "coachId", "cert_imga", "cert_imgb", "cert_imgc", "cert_imgd", "cert_imge"));
            JsonArray sport = new JsonArray();
            for (String id : coach.get("sport").getAsString().split(",")) {
                sport.add(Integer.parseInt(id.trim()));
            }
            reply.add("sport", sport);
        }
        return reply;
    }

    /**
     * user_id: my_badge (earned: the levels reached and the user's "badges", named with a trailing "1"),
     * badge_list (the others by kind: appellation, sincerity, sincerity_victory, cumulative_victory)
     */
    private Object badgeList(Req req) {
        JsonObject user = store.find("users", "userid", req.str("user_id"));
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        JsonArray mine = new JsonArray();
        JsonObject others = new JsonObject();
        for (String kind : new String[]{"appellation", "sincerity", "sincerity_victory", "cumulative_victory"}) {
            others.add(kind, new JsonArray());
        }
        int itype = 0;
        for (JsonElement element : store.seed("profile_levels")) {
            JsonObject level = element.getAsJsonObject();
            badge(level.get("name").getAsString(), ++itype, "appellation", score(user) >= level.get("score").getAsInt(), mine, others);
        }
        for (JsonElement element : store.seed("profile_badges")) {
            JsonObject badge = element.getAsJsonObject();
            String name = badge.get("name").getAsString();
            boolean earned = user.has("badges") && user.getAsJsonArray("badges").contains(badge.get("name"));
            badge(name, ++itype, badge.get("kind").getAsString(), earned, mine, others);
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("my_badge", mine);
        reply.add("badge_list", others);
        return reply;
    }

    private static void badge(String name, int itype, String kind, boolean earned, JsonArray mine, JsonObject others) {
        JsonObject row = new JsonObject();
        row.addProperty("name", earned ? name + "1" : name);
        row.addProperty("itype", itype);
        (earned ? mine : others.getAsJsonArray(kind)).add(row);
    }

    /** The lessons the user has booked and not cancelled (kept by the lesson actions). */
    private int lessons(String userId) {
        int count = 0;
        synchronized (store) {
            for (JsonObject booking : store.table("classes")) {
                if (booking.get("userId").getAsString().equals(userId) && !booking.get("cancelled").getAsBoolean()) count++;
            }
        }
        return count;
    }

    /** The user's score (kept by the matches), 0 at first. */
    private static int score(JsonObject user) {
        return num(user, "score", 0);
    }

    /** The highest level reached with the score. */
    private JsonObject level(int score) {
        JsonObject reached = null;
        for (JsonElement element : store.seed("profile_levels")) {
            if (reached == null || element.getAsJsonObject().get("score").getAsInt() <= score) {
                reached = element.getAsJsonObject();
            }
        }
        return reached;
    }

    /** The score of the next level (the last level's score once it is reached). */
    private int nextLevelScore(int score) {
        int next = score;
        for (JsonElement element : store.seed("profile_levels")) {
            next = element.getAsJsonObject().get("score").getAsInt();
            if (next > score) break;
        }
        return next;
    }

    private static int num(JsonObject row, String field, int def) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsInt() : def;
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
