// Stand-in for the app's backend server: the actions of coaches, lessons, bookings and reviews.
// A coach is a user with is_coach 1 (set when an administrator approves the application); lesson
// types, hour types and time slots are the seed sections "lessonTypes", "hourTypes" and "times".
// Tables: "classRows" (the lessons a coach schedules), "classes" (bookings), "classComments".
package com.mimetia.shangyuansport.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LessonActions {
    private static final String WEEK = "日一二三四五六";

    private final Store store;

    public LessonActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
        actions.put("paramsAll/look-classItype", req -> list("lessonTypes", "classItypeId", "classItypeValue"));
        actions.put("paramsAll/look-HourItypes", req -> list("hourTypes", "hourId", "hourValue"));
        actions.put("paramsAll/look-times", this::times);
        actions.put("classRow/select-coachRowLists", this::coaches);
        actions.put("usersinfo/coachinfo", this::coachInfo);
        actions.put("classRow/select-classRowLists", this::coachLessons);
        actions.put("classRow/create-classRow", this::createLesson);
        actions.put("classRow/get-classRow", this::lesson);
        actions.put("classRow/get-classRowAndComment", this::lessonComments);
        actions.put("class/create-class", this::book);
        actions.put("class/cancel-class", this::cancel);
        actions.put("class/get-myClass", this::myLessons);
        actions.put("class/get-myClassNum", this::lessonsLeft);
        actions.put("classComment/createClassComment", this::review);
    }

    private Object list(String section, String... fields) {
        JsonArray list = new JsonArray();
        for (JsonElement element : store.seed(section)) {
            list.add(Store.pick(element.getAsJsonObject(), fields));
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("list", list);
        return reply;
    }

    /** sportItype: timeList [{id, show_time, start_time, end_time}] (the same slots for every sport) */
    private Object times(Req req) {
        JsonObject reply = Action.ok("查询成功");
        reply.add("timeList", store.seed("times"));
        return reply;
    }

    /** sportItype, atCityId (0: any), isCommentRow (1 best rated first, 2 last), beginIndex, resultSize: coaches with lessons of that sport there */
    private Object coaches(Req req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : store.table("classRows")) {
            JsonObject coach = store.find("users", "userid", row.get("coachUserId").getAsString());
            if (row.get("sportItype").getAsString().equals(req.str("sportItype")) && !found.contains(coach)
                    && (req.integer("atCityId", 0) <= 0 || row.get("atCityId").getAsString().equals(req.str("atCityId")))) {
                found.add(coach);
            }
        }
        found.sort((a, b) -> Double.compare(score(b), score(a)) * (req.integer("isCommentRow", 1) == 2 ? -1 : 1));
        int size = req.integer("resultSize", 10), from = (req.integer("beginIndex", 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (JsonObject coach : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
            JsonObject item = Store.pick(coach, "username", "head_img", "phone");
            item.add("id", coach.get("userid"));
            item.addProperty("signature", text(coach, "signature"));
            item.addProperty("badgeNum", 0);
            item.addProperty("is_id_heck", coach.has("is_id_heck") ? coach.get("is_id_heck").getAsInt() : 0);
            list.add(item);
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("list", list);
        return reply;
    }

    /** coachUserId: userMap, skill, badge, commentList (the reviews of his lessons), imglist */
    private Object coachInfo(Req req) {
        JsonObject coach = store.find("users", "userid", req.str("coachUserId"));
        if (coach == null || !isCoach(coach)) {
            return Action.fail("该教练不存在");
        }
        JsonObject user = Store.pick(coach, "head_img", "sex", "age");
        user.add("id", coach.get("userid"));
        user.add("xname", coach.get("username"));
        user.addProperty("address", text(coach, "address"));
        JsonArray comments = new JsonArray();
        for (JsonObject comment : store.table("classComments")) {
            if (comment.get("coachUserId").equals(coach.get("userid"))) {
                JsonObject item = Store.pick(comment, "username", "content", "createTime");
                item.add("com_score", comment.get("comScore"));
                comments.add(item);
            }
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("userMap", user);
        reply.add("skill", new JsonObject());
        reply.add("badge", new JsonArray());
        reply.add("commentList", comments);
        reply.add("imglist", new JsonArray());
        return reply;
    }

    /**
     * userId (the viewer, absent for the coach), coachUserId, sportItype (absent: any), beginIndex, resultSize (days),
     * isSelf (1: the coach's own table, with his free slots of the coming week as istatusNum -1): total, outList by day
     */
    private Object coachLessons(Req req) {
        String coachId = req.str("coachUserId");
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject row : store.table("classRows")) {
            if (row.get("coachUserId").getAsString().equals(coachId)
                    && (req.str("sportItype").isEmpty() || row.get("sportItype").getAsString().equals(req.str("sportItype")))) {
                day(days, row.get("openTime").getAsString()).add(lessonItem(row, req.str("userId")));
            }
        }
        JsonObject coach = store.find("users", "userid", coachId);
        if (req.integer("isSelf", 2) == 1 && coach != null && isCoach(coach)) {
            JsonObject sport = coachSport(coach);
            Calendar day = Calendar.getInstance();
            for (int i = 0; i < 7; i++) {
                day.add(Calendar.DATE, 1);
                String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
                for (JsonElement element : store.seed("times")) {
                    JsonObject time = element.getAsJsonObject();
                    String open = date + " " + time.get("start_time").getAsString();
                    List<JsonObject> list = day(days, open);
                    boolean taken = false;
                    for (JsonObject item : list) taken |= item.get("openTime").getAsString().equals(open);
                    if (taken) continue;
                    JsonObject free = new JsonObject();
                    free.addProperty("id", 0);
                    free.addProperty("istatusNum", -1);
                    free.addProperty("istatus", "空闲");
                    free.addProperty("openTime", open);
                    free.addProperty("endTime", date + " " + time.get("end_time").getAsString());
                    free.add("timeId", time.get("id"));
                    free.add("showTime", time.get("show_time"));
                    free.add("sportItypeNum", sport.get("cardId"));
                    free.add("sportItype", sport.get("cardValue"));
                    free.addProperty("classItype", "");
                    dated(free, open);
                    list.add(free);
                }
            }
        }
        List<String> keys = new ArrayList<>(days.keySet());
        keys.sort(null);
        int size = req.integer("resultSize", 10), from = (req.integer("beginIndex", 1) - 1) * size;
        JsonArray outList = new JsonArray();
        for (String key : keys.subList(Math.min(from, keys.size()), Math.min(from + size, keys.size()))) {
            List<JsonObject> list = days.get(key);
            list.sort((a, b) -> a.get("openTime").getAsString().compareTo(b.get("openTime").getAsString()));
            JsonArray items = new JsonArray();
            for (JsonObject item : list) items.add(item);
            outList.add(items);
        }
        JsonObject reply = Action.ok("查询成功");
        reply.addProperty("total", keys.size());
        reply.add("outList", outList);
        return reply;
    }

    /** coachUserId, classItype, sportItype, openTime, endTime ("yyyy-MM-dd HH:mm:ss"), venueId, venuePosition, timeId, cityId, atCityId */
    private Object createLesson(Req req) {
        JsonObject coach = store.find("users", "userid", req.str("coachUserId"));
        if (coach == null || !isCoach(coach)) {
            return Action.fail("您还不是认证教练");
        }
        Date open = parse(req.str("openTime")), end = parse(req.str("endTime"));
        if (open == null || end == null || !open.before(end) || open.before(new Date())) {
            return Action.fail("上课时间不正确");
        }
        JsonObject venue = null;
        for (JsonElement element : store.seed("venues")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(req.str("venueId"))) venue = element.getAsJsonObject();
        }
        if (venue == null) {
            return Action.fail("请选择场馆");
        }
        if (named("lessonTypes", "classItypeId", req.str("classItype"), "classItypeValue").isEmpty()
                || named("cards", "cardId", req.str("sportItype"), "cardValue").isEmpty()) {
            return Action.fail("请选择项目和课程类型");
        }
        for (JsonObject row : store.table("classRows")) {
            if (row.get("coachUserId").equals(coach.get("userid")) && row.get("openTime").getAsString().equals(req.str("openTime"))) {
                return Action.fail("该时间段已排课");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId("classRows"));
        row.add("coachUserId", coach.get("userid"));
        row.addProperty("classItype", req.integer("classItype", 0));
        row.addProperty("sportItype", req.integer("sportItype", 0));
        row.addProperty("openTime", req.str("openTime"));
        row.addProperty("endTime", req.str("endTime"));
        row.addProperty("timeId", req.integer("timeId", 0));
        row.add("venueId", venue.get("id"));
        row.add("venuePosition", venue.get("position"));
        row.add("cityId", venue.get("cityId"));
        row.add("atCityId", venue.get("atCityId"));
        row.addProperty("maxNum", req.integer("classItype", 0) == 3 ? 1 : 10);
        store.table("classRows").add(row);
        return Action.ok("排课成功");
    }

    /** rowId, beginIndex, resultSize, oplongitude, oplatitude: classRowInfo and userInfoList (who booked it) */
    private Object lesson(Req req) {
        JsonObject row = store.find("classRows", "id", req.str("rowId"));
        if (row == null) {
            return Action.fail("课程不存在");
        }
        JsonObject info = Store.pick(row, "coachUserId", "venuePosition", "maxNum");
        info.add("xname", store.find("users", "userid", row.get("coachUserId").getAsString()).get("username"));
        info.addProperty("sportItype", named("cards", "cardId", row.get("sportItype").getAsString(), "cardValue"));
        info.addProperty("classItype", named("lessonTypes", "classItypeId", row.get("classItype").getAsString(), "classItypeValue"));
        info.addProperty("showTime", row.get("openTime").getAsString().substring(0, 16) + "-" + row.get("endTime").getAsString().substring(11, 16));
        JsonArray users = new JsonArray();
        for (JsonObject booking : bookings(row)) {
            JsonObject user = store.find("users", "userid", booking.get("userId").getAsString());
            JsonObject item = Store.pick(user, "username", "signature");
            item.add("headImg", user.get("head_img"));
            users.add(item);
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("classRowInfo", info);
        reply.add("userInfoList", users);
        return reply;
    }

    /** rowId, beginIndex, resultSize: total, commentList [{username, content, comScore}] */
    private Object lessonComments(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject comment : store.table("classComments")) {
            if (comment.get("rowId").getAsString().equals(req.str("rowId"))) {
                list.add(Store.pick(comment, "username", "content", "comScore"));
            }
        }
        int size = req.integer("resultSize", 10), from = (req.integer("beginIndex", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, list.size()); i++) page.add(list.get(i));
        JsonObject reply = Action.ok("查询成功");
        reply.addProperty("total", list.size());
        reply.add("commentList", page);
        return reply;
    }

    /** userId, rowId: books a place in the lesson */
    private Object book(Req req) {
        JsonObject row = store.find("classRows", "id", req.str("rowId"));
        JsonObject user = store.find("users", "userid", req.str("userId"));
        if (row == null || user == null) {
            return Action.fail("课程不存在");
        }
        if (row.get("coachUserId").equals(user.get("userid"))) {
            return Action.fail("不能预约自己的课程");
        }
        if (rowStatus(row) == 3) {
            return Action.fail("课程已结束");
        }
        if (booking(row, req.str("userId")) != null) {
            return Action.fail("您已预约过该课程");
        }
        if (rowStatus(row) == 2) {
            return Action.fail("报名人数已满");
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("id", store.nextId("classes"));
        booking.add("rowId", row.get("id"));
        booking.add("userId", user.get("userid"));
        booking.addProperty("cancelled", false);
        store.table("classes").add(booking);
        return Action.ok("预约成功");
    }

    /** classId (a booking): cancels it before the lesson */
    private Object cancel(Req req) {
        JsonObject booking = store.find("classes", "id", req.str("classId"));
        if (booking == null || booking.get("cancelled").getAsBoolean()) {
            return Action.fail("预约不存在");
        }
        if (rowStatus(store.find("classRows", "id", booking.get("rowId").getAsString())) == 3) {
            return Action.fail("课程已结束，不能取消");
        }
        booking.addProperty("cancelled", true);
        return Action.ok("取消成功");
    }

    /** userId, beginIndex, resultSize (days): lessons left per type (inClassNum, outClassNum, priClassNum) and outList of bookings by day */
    private Object myLessons(Req req) {
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject booking : store.table("classes")) {
            if (!booking.get("userId").getAsString().equals(req.str("userId"))) continue;
            JsonObject row = store.find("classRows", "id", booking.get("rowId").getAsString());
            JsonObject item = lessonItem(row, "");
            item.add("rowId", row.get("id"));
            item.add("id", booking.get("id"));
            int status = booking.get("cancelled").getAsBoolean() ? 4 : rowStatus(row) == 3 ? 3 : 1;
            item.addProperty("istatusNum", status);
            item.addProperty("istatus", status == 4 ? "已取消" : status == 3 ? "已上课" : "已预约");
            day(days, row.get("openTime").getAsString()).add(item);
        }
        List<String> keys = new ArrayList<>(days.keySet());
        keys.sort(null);
        int size = req.integer("resultSize", 10), from = (req.integer("beginIndex", 1) - 1) * size;
        JsonArray outList = new JsonArray();
        for (String key : keys.subList(Math.min(from, keys.size()), Math.min(from + size, keys.size()))) {
            JsonArray items = new JsonArray();
            for (JsonObject item : days.get(key)) items.add(item);
            outList.add(items);
        }
        JsonObject reply = Action.ok("查询成功");
        reply.addProperty("inClassNum", left(req.str("userId"), "", "1"));
        reply.addProperty("outClassNum", left(req.str("userId"), "", "2"));
        reply.addProperty("priClassNum", left(req.str("userId"), "", "3"));
        reply.add("outList", outList);
        return reply;
    }

    /** userId, classItype, sportItype (both optional): list [{sport_itype, class_num}] of lessons left, per sport */
    private Object lessonsLeft(Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement element : store.seed("cards")) {
            JsonObject card = element.getAsJsonObject();
            String sport = card.get("cardId").getAsString();
            if (!req.str("sportItype").isEmpty() && !req.str("sportItype").equals(sport)) continue;
            int left = left(req.str("userId"), sport, req.str("classItype"));
            if (left > 0) {
                JsonObject item = new JsonObject();
                item.add("sport_itype", card.get("cardValue"));
                item.addProperty("class_num", left);
                list.add(item);
            }
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("list", list);
        return reply;
    }

    /** userId, classId (his booking), comScore (1-5), content: reviews the coach once the lesson is over */
    private Object review(Req req) {
        JsonObject booking = store.find("classes", "id", req.str("classId"));
        if (booking == null || !booking.get("userId").getAsString().equals(req.str("userId"))
                || booking.get("cancelled").getAsBoolean()) {
            return Action.fail("您没有上过该课程");
        }
        JsonObject row = store.find("classRows", "id", booking.get("rowId").getAsString());
        if (rowStatus(row) != 3) {
            return Action.fail("课程结束后才能评价");
        }
        if (booking.has("reviewed")) {
            return Action.fail("您已评价过该课程");
        }
        booking.addProperty("reviewed", true);
        JsonObject comment = new JsonObject();
        comment.add("rowId", row.get("id"));
        comment.add("coachUserId", row.get("coachUserId"));
        comment.add("username", store.find("users", "userid", req.str("userId")).get("username"));
        comment.addProperty("comScore", Math.max(1, Math.min(5, req.integer("comScore", 5))));
        comment.addProperty("content", req.str("content"));
        comment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        store.table("classComments").add(comment);
        return Action.ok("评价成功");
    }

    /** One lesson as CoachLessonEntity / MyLessonEntity read it; the viewer's booking in classId and alAboutNum (1 booked, 2 not). */
    private JsonObject lessonItem(JsonObject row, String viewer) {
        JsonObject item = Store.pick(row, "id", "openTime", "endTime", "timeId", "maxNum");
        item.addProperty("actualNum", bookings(row).size());
        item.add("classItypeNum", row.get("classItype"));
        item.addProperty("classItype", named("lessonTypes", "classItypeId", row.get("classItype").getAsString(), "classItypeValue"));
        item.add("sportItypeNum", row.get("sportItype"));
        item.addProperty("sportItype", named("cards", "cardId", row.get("sportItype").getAsString(), "cardValue"));
        item.addProperty("showTime", row.get("openTime").getAsString().substring(11, 16) + "-" + row.get("endTime").getAsString().substring(11, 16));
        int status = rowStatus(row);
        item.addProperty("istatusNum", status);
        item.addProperty("istatus", status == 3 ? "已结束" : status == 2 ? "已满" : "可预约");
        JsonObject booking = booking(row, viewer);
        item.addProperty("classId", booking == null ? 0 : booking.get("id").getAsInt());
        item.addProperty("alAboutNum", booking == null ? 2 : 1);
        item.addProperty("alAbout", booking == null ? "未预约" : "已预约");
        dated(item, row.get("openTime").getAsString());
        return item;
    }

    private static void dated(JsonObject item, String openTime) {
        Calendar day = Calendar.getInstance();
        day.setTime(parse(openTime));
        item.addProperty("dateStr", openTime.substring(5, 10));
        item.addProperty("week", "星期" + WEEK.charAt(day.get(Calendar.DAY_OF_WEEK) - 1));
    }

    private static List<JsonObject> day(Map<String, List<JsonObject>> days, String openTime) {
        return days.computeIfAbsent(openTime.substring(0, 10), k -> new ArrayList<>());
    }

    /** 1 open, 2 full, 3 over */
    private int rowStatus(JsonObject row) {
        Date end = parse(row.get("endTime").getAsString());
        return end != null && end.before(new Date()) ? 3 : bookings(row).size() >= row.get("maxNum").getAsInt() ? 2 : 1;
    }

    private List<JsonObject> bookings(JsonObject row) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject booking : store.table("classes")) {
            if (booking.get("rowId").equals(row.get("id")) && !booking.get("cancelled").getAsBoolean()) list.add(booking);
        }
        return list;
    }

    private JsonObject booking(JsonObject row, String userId) {
        for (JsonObject booking : bookings(row)) {
            if (booking.get("userId").getAsString().equals(userId)) return booking;
        }
        return null;
    }

    /** Lessons bought (hour types' num, table "class_buys" of the wallet) less those booked, of a sport and type ("" any). */
    private int left(String userId, String sport, String type) {
        int left = 0;
        for (JsonObject buy : store.table("class_buys")) {
            if (buy.get("userId").getAsString().equals(userId) && (sport.isEmpty() || buy.get("sportItype").getAsString().equals(sport))
                    && (type.isEmpty() || buy.get("classItype").getAsString().equals(type))) {
                String num = named("hourTypes", "hourId", buy.get("hourItype").getAsString(), "num");
                left += num.isEmpty() ? 0 : Integer.parseInt(num);
            }
        }
        for (JsonObject booking : store.table("classes")) {
            JsonObject row = store.find("classRows", "id", booking.get("rowId").getAsString());
            if (booking.get("userId").getAsString().equals(userId) && !booking.get("cancelled").getAsBoolean()
                    && (sport.isEmpty() || row.get("sportItype").getAsString().equals(sport))
                    && (type.isEmpty() || row.get("classItype").getAsString().equals(type))) {
                left--;
            }
        }
        return Math.max(0, left);
    }

    /** The field of the seed row whose key field equals value, "" when none. */
    private String named(String section, String key, String value, String field) {
        for (JsonElement element : store.seed(section)) {
            JsonObject row = element.getAsJsonObject();
            if (row.get(key).getAsString().equals(value)) return row.get(field).getAsString();
        }
        return "";
    }

    /** The coach's sport: the card named in his application ("sport"), else the first card. */
    private JsonObject coachSport(JsonObject coach) {
        for (JsonElement card : store.seed("cards")) {
            JsonObject c = card.getAsJsonObject();
            if (c.get("cardId").getAsString().equals(text(coach, "sport")) || c.get("cardValue").getAsString().equals(text(coach, "sport"))) return c;
        }
        return store.seed("cards").get(0).getAsJsonObject();
    }

    private double score(JsonObject coach) {
        double sum = 0;
        int n = 0;
        for (JsonObject comment : store.table("classComments")) {
            if (comment.get("coachUserId").equals(coach.get("userid"))) {
                sum += comment.get("comScore").getAsInt();
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    static boolean isCoach(JsonObject user) {
        return user.has("is_coach") && user.get("is_coach").getAsInt() == 1;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
