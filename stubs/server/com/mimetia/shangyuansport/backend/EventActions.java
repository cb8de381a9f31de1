// Stand-in for the app's backend server: the actions of events (活动, "activity/"), adverts ("adve/",
// seed section "adverts") and sign-ups. Events are rows of "activities": the platform's own (seed
// section "activities", pub_itype 2) and those users release (pub_itype 1), each with its people.
package com.mimetia.shangyuansport.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class EventActions {
    /** The fields of an event row that the list entities read (user_count, istatus and istatusNum are added). */
    private static final String[] LIST = {"id", "user_id", "pub_itype", "title", "itype", "activity_time", "end_time",
            "deadline_time", "position", "longitude", "latitude", "imga", "imgb", "imgc", "imgd", "imge", "imgf"};
    private static final String[] DETAILS = {"id", "user_id", "title", "content", "itype", "activity_time", "end_time",
            "deadline_time", "max_num", "cost", "position", "longitude", "latitude", "imga"};
    private static final String[] STATUS = {"", "即将进行", "正在进行", "已经结束"};

    private final Store store;

    public EventActions(Store store) {
        this.store = store;
        for (JsonElement element : store.seed("activities")) {
            JsonObject event = element.getAsJsonObject().deepCopy();
            event.addProperty("id", store.nextId("activities"));
            event.addProperty("user_id", 0);
            event.addProperty("pub_itype", 2);
            event.add("people", new JsonArray());
            store.table("activities").add(event);
        }
    }

    public void register(Map<String, Action> actions) {
        actions.put("adve/adve_list", this::adveList);
        actions.put("adve/adve_message", this::adveMessage);
        actions.put("activity/activity_list", this::activityList);
        actions.put("activity/activity_details", this::details);
        actions.put("activity/my_activity", this::myActivities);
        actions.put("activity/activity_user_list", this::people);
        actions.put("activity/regist_activity", this::signUp);
        actions.put("activity/release_activity", this::release);
    }

    /** adverts: [{id, imagea, obj_id}] */
    private Object adveList(Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement advert : store.seed("adverts")) {
            list.add(Store.pick(advert.getAsJsonObject(), "id", "imagea", "obj_id"));
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("adverts", list);
        return reply;
    }

    /** adve_id: advert {title, content, imagea..imagef} */
    private Object adveMessage(Req req) {
        for (JsonElement advert : store.seed("adverts")) {
            if (advert.getAsJsonObject().get("id").getAsString().equals(req.str("adve_id"))) {
                JsonObject reply = Action.ok("查询成功");
                reply.add("advert", Store.pick(advert.getAsJsonObject(), "title", "content",
                        "imagea", "imageb", "imagec", "imaged", "imagee", "imagef"));
                return reply;
            }
        }
        return Action.fail("广告不存在");
    }

    /**
     * city_id, pub_itype (1 users', 2 the platform's, 3 all), page_no, page_size: the city's events,
     * newest first, under userActivityList and adminActivityList (the two entities that read it).
     */
    private Object activityList(Req req) {
        int pubItype = req.integer("pub_itype", 3);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject event : events()) {
            if (event.get("city_id").getAsString().equals(req.str("city_id"))
                    && (pubItype == 3 || event.get("pub_itype").getAsInt() == pubItype)) {
                found.add(0, event);
            }
        }
        JsonArray page = page(found, req);
        JsonObject reply = Action.ok("查询成功");
        reply.add("userActivityList", page);
        reply.add("adminActivityList", page);
        return reply;
    }

    /** activity_id: activity */
    private Object details(Req req) {
        JsonObject event = store.find("activities", "id", req.str("activity_id"));
        if (event == null) {
            return Action.fail("活动不存在");
        }
        JsonObject activity = Store.pick(event, DETAILS);
        addStatus(activity, event);
        activity.addProperty("actual_num", event.getAsJsonArray("people").size());
        JsonObject reply = Action.ok("查询成功");
        reply.add("activity", activity);
        return reply;
    }

    /** user_id, page_no, page_size: my_activities, the events the user released or signed up for, newest first. */
    private Object myActivities(Req req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject event : events()) {
            if (person(event, req.str("user_id")) != null) {
                found.add(0, event);
            }
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("my_activities", page(found, req));
        return reply;
    }

    /** activity_id: userList [{id, username, head_img, sponsor ("1" for who released it), add_time}] */
    private Object people(Req req) {
        JsonObject event = store.find("activities", "id", req.str("activity_id"));
        if (event == null) {
            return Action.fail("活动不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : event.getAsJsonArray("people")) {
            JsonObject person = element.getAsJsonObject();
            JsonObject user = store.find("users", "userid", person.get("id").getAsString());
            JsonObject row = Store.pick(person, "id", "sponsor", "add_time");
            row.add("username", user.get("username"));
            row.add("head_img", user.get("head_img"));
            list.add(row);
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("userList", list);
        return reply;
    }

    /** activity_id, user_id, phone, recommend */
    private Object signUp(Req req) {
        JsonObject event = store.find("activities", "id", req.str("activity_id"));
        if (event == null) {
            return Action.fail("活动不存在");
        }
        if (store.find("users", "userid", req.str("user_id")) == null) {
            return Action.fail("该用户不存在");
        }
        JsonArray people = event.getAsJsonArray("people");
        synchronized (store) {
            if (person(event, req.str("user_id")) != null) {
                return Action.fail("您已报名该活动");
            }
            if (now().substring(0, 10).compareTo(event.get("deadline_time").getAsString().substring(0, 10)) > 0) {
                return Action.fail("报名已截止");
            }
            if (event.get("max_num").getAsInt() > 0 && people.size() >= event.get("max_num").getAsInt()) {
                return Action.fail("名额已满");
            }
            if (event.get("is_need_phone").getAsInt() == 1 && !req.str("phone").matches("^1\\d{10}$")) {
                return Action.fail("请填写正确的手机号");
            }
            people.add(person(req.str("user_id"), "0", req));
        }
        return Action.ok("报名成功");
    }

    /**
     * Multipart: user_id, itype, title, content, cost, max_num, is_need_phone, position, longitude,
     * latitude, city_id, activity_time, end_time, deadline_time (milliseconds), the posters as "file".
     */
    private Object release(Req req) {
        if (store.find("users", "userid", req.str("user_id")) == null) {
            return Action.fail("该用户不存在");
        }
        if (req.str("title").isEmpty() || req.integer("itype", 0) == 0) {
            return Action.fail("活动信息不完整");
        }
        JsonObject event = new JsonObject();
        event.addProperty("id", store.nextId("activities"));
        event.addProperty("user_id", req.integer("user_id", 0));
        event.addProperty("pub_itype", 1);
        event.addProperty("city_id", req.integer("city_id", 0));
        for (String name : new String[]{"title", "content", "cost", "position"}) {
            event.addProperty(name, req.str(name));
        }
        for (String name : new String[]{"itype", "max_num", "is_need_phone"}) {
            event.addProperty(name, req.integer(name, 0));
        }
        for (String name : new String[]{"longitude", "latitude"}) {
            event.addProperty(name, req.str(name).matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(req.str(name)) : 0);
        }
        for (String name : new String[]{"activity_time", "end_time", "deadline_time"}) {
            long millis = req.str(name).matches("\\d+") ? Long.parseLong(req.str(name)) : 0;
            event.addProperty(name, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)));
        }
        List<String> posters = req.files("file");
        for (int i = 0; i < 6; i++) {
            event.addProperty("img" + (char) ('a' + i), i < posters.size() ? posters.get(i) : "");
        }
        JsonArray people = new JsonArray();
        people.add(person(req.str("user_id"), "1", req));
        event.add("people", people);
        store.table("activities").add(event);
        return Action.ok("发布成功");
    }

    private List<JsonObject> events() {
        synchronized (store) {
            return new ArrayList<>(store.table("activities"));
        }
    }

    private JsonArray page(List<JsonObject> events, Req req) {
        int size = Math.max(1, req.integer("page_size", 10));
        int from = (Math.max(1, req.integer("page_no", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < events.size() && i < from + size; i++) {
            JsonObject row = Store.pick(events.get(i), LIST);
            addStatus(row, events.get(i));
            row.addProperty("user_count", events.get(i).getAsJsonArray("people").size());
            row.addProperty("actual_num", events.get(i).getAsJsonArray("people").size());
            page.add(row);
        }
        return page;
    }

    /** istatusNum: 1 before the start, 2 up to the end day, 3 after it; istatus its text. */
    private static void addStatus(JsonObject row, JsonObject event) {
        String now = now();
        int status = now.compareTo(event.get("activity_time").getAsString()) < 0 ? 1
                : now.substring(0, 10).compareTo(event.get("end_time").getAsString().substring(0, 10)) <= 0 ? 2 : 3;
        row.addProperty("istatusNum", status);
        row.addProperty("istatus", STATUS[status]);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject person(String userId, String sponsor, Req req) {
        JsonObject person = new JsonObject();
        person.addProperty("id", Integer.parseInt(userId));
        person.addProperty("sponsor", sponsor);
        person.addProperty("add_time", now());
        person.addProperty("phone", req.str("phone"));
        person.addProperty("recommend", req.str("recommend"));
        return person;
    }

    private static JsonObject person(JsonObject event, String userId) {
        for (JsonElement element : event.getAsJsonArray("people")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(userId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
