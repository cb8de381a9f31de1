// Stand-in for the app's backend server: the actions of the feed (江湖): posts, comments, praise and boutique photos.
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

public class FeedActions {
    private final Store store;

    public FeedActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
        actions.put("circle/release_circle", this::release);
        actions.put("circle/circle_list", this::circleList);
        actions.put("circle/my_circle", this::myCircle);
        actions.put("circle/circle_message", this::circleMessage);
        actions.put("circle/praise", this::praise);
        actions.put("circle/praise_list", this::praiseList);
        actions.put("circle/comment_circle", this::comment);
        actions.put("circle/comment_list", this::commentList);
        actions.put("circle/delete_circle", this::deleteCircle);
        actions.put("circle/delete_comment", this::deleteComment);
        actions.put("boutique/boutique_list", this::boutiqueList);
    }

    /**
     * multipart: user_id, content (URL-encoded), itype (1 pictures, 2 video), position, longitude,
     * latitude, city_id; files "file" (pictures) and "video"
     */
    private Object release(Req req) {
        if (store.find("users", "userid", req.str("user_id")) == null) {
            return Action.fail("请先登录");
        }
        if (req.str("itype").equals("2") ? req.files("video").isEmpty() : req.str("content").isEmpty()) {
            return Action.fail(req.str("itype").equals("2") ? "请选择视频" : "内容不能为空");
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", store.nextId("circles"));
        post.addProperty("user_id", req.integer("user_id", 0));
        post.addProperty("content", req.str("content"));
        post.addProperty("itype", req.integer("itype", 1));
        post.addProperty("position", req.str("position"));
        post.addProperty("longitude", req.str("longitude"));
        post.addProperty("latitude", req.str("latitude"));
        post.addProperty("city_id", req.integer("city_id", 0));
        post.addProperty("video", req.files("video").isEmpty() ? "" : req.files("video").get(0));
        JsonArray imgs = new JsonArray();
        for (String url : req.files("file")) {
            imgs.add(url);
        }
        post.add("imgs", imgs);
        post.addProperty("create_time", now());
        store.table("circles").add(post);
        return Action.ok("发布成功");
    }

    /** page_no, page_size, user_id (the viewer, optional): circles, newest first */
    private Object circleList(Req req) {
        JsonObject reply = Action.ok("查询成功");
        reply.add("circles", page(posts(null), req, req.integer("user_id", -1)));
        return reply;
    }

    /** page_no, page_size, user_id: my_circle, the user's own posts */
    private Object myCircle(Req req) {
        JsonObject reply = Action.ok("查询成功");
        reply.add("my_circle", page(posts(req.str("user_id")), req, req.integer("user_id", -1)));
        return reply;
    }

    /** c_id, user_id (the viewer): circle */
    private Object circleMessage(Req req) {
        JsonObject post = store.find("circles", "id", req.str("c_id"));
        if (post == null) {
            return Action.fail("该动态不存在");
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("circle", show(post, req.integer("user_id", -1)));
        return reply;
    }

    /** c_id, user_id: praises the post, or takes the praise back */
    private Object praise(Req req) {
        if (store.find("circles", "id", req.str("c_id")) == null) {
            return Action.fail("该动态不存在");
        }
        if (store.find("users", "userid", req.str("user_id")) == null) {
            return Action.fail("请先登录");
        }
        List<JsonObject> praises = store.table("circle_praises");
        synchronized (store) {
            for (JsonObject praise : praises) {
                if (praise.get("c_id").getAsString().equals(req.str("c_id"))
                        && praise.get("user_id").getAsString().equals(req.str("user_id"))) {
                    praises.remove(praise);
                    return Action.ok("已取消点赞");
                }
            }
            JsonObject praise = new JsonObject();
            praise.addProperty("c_id", req.integer("c_id", 0));
            praise.addProperty("user_id", req.integer("user_id", 0));
            praise.addProperty("create_time", now());
            praises.add(praise);
        }
        return Action.ok("点赞成功");
    }

    /** c_id, page_no, page_size: parise_list [{user_id, username, head_img, create_time}], newest first */
    private Object praiseList(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject praise : newestFirst(rowsOf("circle_praises", "c_id", req.str("c_id")))) {
            JsonObject row = Store.pick(praise, "user_id", "create_time");
            JsonObject user = user(praise.get("user_id").getAsString());
            row.add("username", user.get("username"));
            row.add("head_img", user.get("head_img"));
            list.add(row);
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("parise_list", pageOf(list, req));
        return reply;
    }

    /** c_id, user_id, itype (1 comment, 2 reply), reply_id (the user replied to), content (URL-encoded) */
    private Object comment(Req req) {
        if (store.find("circles", "id", req.str("c_id")) == null) {
            return Action.fail("该动态不存在");
        }
        if (store.find("users", "userid", req.str("user_id")) == null) {
            return Action.fail("请先登录");
        }
        if (req.str("content").isEmpty()) {
            return Action.fail("请输入评论内容");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", store.nextId("circle_comments"));
        comment.addProperty("c_id", req.integer("c_id", 0));
        comment.addProperty("user_id", req.integer("user_id", 0));
        comment.addProperty("itype", req.integer("itype", 1));
        comment.addProperty("reply_id", req.integer("reply_id", 0));
        comment.addProperty("content", req.str("content"));
        comment.addProperty("create_time", now());
        store.table("circle_comments").add(comment);
        return Action.ok("评论成功");
    }

    /**
     * c_id, page_no, page_size:
     * comment_list [{id, user_id, head_img, username (the commenter), reply_username (the user replied to), content, itype, create_time}]
     */
    private Object commentList(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject comment : rowsOf("circle_comments", "c_id", req.str("c_id"))) {
            JsonObject row = Store.pick(comment, "id", "user_id", "content", "itype", "create_time");
            JsonObject user = user(comment.get("user_id").getAsString());
            row.add("head_img", user.get("head_img"));
            row.add("username", user.get("username"));
            if (comment.get("itype").getAsInt() == 2) {
                row.add("reply_username", user(comment.get("reply_id").getAsString()).get("username"));
            }
            list.add(row);
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("comment_list", pageOf(list, req));
        return reply;
    }

    /** circle_id, userId: only the author deletes a post; its comments and praises go with it */
    private Object deleteCircle(Req req) {
        JsonObject post = store.find("circles", "id", req.str("circle_id"));
        if (post == null) {
            return Action.fail("该动态不存在");
        }
        if (!post.get("user_id").getAsString().equals(req.str("userId"))) {
            return Action.fail("只能删除自己的动态");
        }
        synchronized (store) {
            store.table("circles").remove(post);
            store.table("circle_comments").removeAll(rowsOf("circle_comments", "c_id", req.str("circle_id")));
            store.table("circle_praises").removeAll(rowsOf("circle_praises", "c_id", req.str("circle_id")));
        }
        return Action.ok("删除成功");
    }

    /** comment_id, userId: only the commenter deletes a comment */
    private Object deleteComment(Req req) {
        JsonObject comment = store.find("circle_comments", "id", req.str("comment_id"));
        if (comment == null) {
            return Action.fail("该评论不存在");
        }
        if (!comment.get("user_id").getAsString().equals(req.str("userId"))) {
            return Action.fail("只能删除自己的评论");
        }
        store.table("circle_comments").remove(comment);
        return Action.ok("删除成功");
    }

    /** page_no, page_size: boutiques [{id (the post), type "1" (a post), imga}], the pictures of the posts, newest first */
    private Object boutiqueList(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject post : posts(null)) {
            for (JsonElement img : post.getAsJsonArray("imgs")) {
                JsonObject row = new JsonObject();
                row.add("id", post.get("id"));
                row.addProperty("type", "1");
                row.add("imga", img);
                list.add(row);
            }
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("boutiques", pageOf(list, req));
        return reply;
    }

    /** Posts newest first, of one user when userId is not null. */
    private List<JsonObject> posts(String userId) {
        return newestFirst(userId == null ? new ArrayList<>(store.table("circles")) : rowsOf("circles", "user_id", userId));
    }

    /** One page of posts as the entities read them, is_praise for the viewer. */
    private JsonArray page(List<JsonObject> posts, Req req, int viewer) {
        JsonArray list = new JsonArray();
        for (JsonObject post : posts) {
            list.add(show(post, viewer));
        }
        return pageOf(list, req);
    }

    /** id, user_id, username, head_img, content, create_time, position, video, imgs, praise_num, comment_num, is_praise */
    private JsonObject show(JsonObject post, int viewer) {
        JsonObject row = Store.pick(post, "id", "user_id", "content", "create_time", "position", "video", "imgs");
        JsonObject user = user(post.get("user_id").getAsString());
        row.add("username", user.get("username"));
        row.add("head_img", user.get("head_img"));
        List<JsonObject> praises = rowsOf("circle_praises", "c_id", post.get("id").getAsString());
        int mine = 0;
        for (JsonObject praise : praises) {
            if (praise.get("user_id").getAsInt() == viewer) {
                mine = 1;
            }
        }
        row.addProperty("praise_num", praises.size());
        row.addProperty("comment_num", rowsOf("circle_comments", "c_id", post.get("id").getAsString()).size());
        row.addProperty("is_praise", mine);
        return row;
    }

    private JsonObject user(String userId) {
        JsonObject user = store.find("users", "userid", userId);
        return user == null ? new JsonObject() : user;
    }

    private List<JsonObject> rowsOf(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        synchronized (store) {
            for (JsonObject row : store.table(table)) {
                if (row.get(field).getAsString().equals(value)) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>(rows);
        Collections.reverse(list);
        return list;
    }

    /** Rows of page page_no (from 1) of page_size rows. */
    private static JsonArray pageOf(JsonArray all, Req req) {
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
