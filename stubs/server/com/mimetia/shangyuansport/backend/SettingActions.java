// Stand-in for the app's backend server: the actions of settings, password change, account binding, feedback and static texts.
package com.mimetia.shangyuansport.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class SettingActions {
    private final Store store;

    public SettingActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
        actions.put("usersinfo/updatePwd", this::updatePwd);
        actions.put("usersinfo/phonebindingone", req -> bindPhone(req, true));
        actions.put("usersinfo/phonebinding", req -> bindPhone(req, false));
        actions.put("usersinfo/emailbinding", this::bindEmail);
        actions.put("usersinfo/qqbinding", req -> bindOpenid(req, "qq_openid", "qq_openId"));
        actions.put("usersinfo/wxbinding", req -> bindOpenid(req, "wx_openid", "wx_openId"));
        actions.put("usersinfo/update_yue", this::updateYue);
        actions.put("idea/release_idea", this::releaseIdea);
        actions.put("paramsAll/get-static", this::getStatic);
    }

    /** userId, oldpassword, password, passwordagain */
    private Object updatePwd(Req req) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        String password = req.params.get("password");
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        if (!user.has("password") || !AccountActions.md5(req.str("oldpassword")).equals(user.get("password").getAsString())) {
            return Action.fail("原密码错误");
        }
        if (password == null || password.length() < 6 || !password.equals(req.params.get("passwordagain"))) {
            return Action.fail("两次输入的密码不一致");
        }
        user.addProperty("password", AccountActions.md5(password));
        return Action.ok("密码修改成功，请重新登录");
    }

    /** userId, phone, code (+ password on the first binding, which becomes the login password) */
    private Object bindPhone(Req req, boolean first) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        String phone = req.str("phone");
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        JsonObject owner = store.find("users", "phone", phone);
        if (owner != null && owner != user) {
            return Action.fail("该手机号已被绑定");
        }
        if (req.str("code").isEmpty() || !req.str("code").equals(store.codes.get(phone))) {
            return Action.fail("验证码错误");
        }
        if (first && req.str("password").length() < 6) {
            return Action.fail("密码至少6位");
        }
        store.codes.remove(phone);
        user.addProperty("phone", phone);
        if (first) {
            user.addProperty("password", AccountActions.md5(req.params.get("password")));
        }
        return Action.ok("手机绑定成功");
    }

    /** userId, email, code */
    private Object bindEmail(Req req) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        String email = req.str("email");
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        JsonObject owner = store.find("users", "email", email);
        if (owner != null && owner != user) {
            return Action.fail("该邮箱已被绑定");
        }
        if (req.str("code").isEmpty() || !req.str("code").equals(store.codes.get(email))) {
            return Action.fail("验证码错误");
        }
        store.codes.remove(email);
        user.addProperty("email", email);
        return Action.ok("邮箱绑定成功");
    }

    /** userId and the openid of the platform (param), kept under field */
    private Object bindOpenid(Req req, String field, String param) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        String openid = req.str(param);
        if (user == null || openid.isEmpty()) {
            return Action.fail("绑定失败");
        }
        JsonObject owner = store.find("users", field, openid);
        if (owner != null && owner != user) {
            return Action.fail("该账号已绑定其他用户");
        }
        user.addProperty(field, openid);
        return Action.ok("绑定成功");
    }

    /** userId, accept_type (1 accepts challenges, 2 not) */
    private Object updateYue(Req req) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        int type = req.integer("accept_type", 0);
        if (user == null || (type != 1 && type != 2)) {
            return Action.fail("修改失败");
        }
        user.addProperty("accept_type", type);
        return Action.ok("修改成功");
    }

    /** user_id, content: kept in "ideas" */
    private Object releaseIdea(Req req) {
        if (store.find("users", "userid", req.str("user_id")) == null) {
            return Action.fail("该用户不存在");
        }
        if (req.str("content").isEmpty()) {
            return Action.fail("请输入反馈内容");
        }
        JsonObject idea = new JsonObject();
        idea.addProperty("id", store.nextId("ideas"));
        idea.addProperty("user_id", req.integer("user_id", 0));
        idea.addProperty("content", req.str("content"));
        idea.addProperty("time", System.currentTimeMillis());
        store.table("ideas").add(idea);
        return Action.ok("感谢您的反馈");
    }

    /** itype: staticPage {content} from the seed section "statics" */
    private Object getStatic(Req req) {
        for (JsonElement page : store.seed("statics")) {
            if (page.getAsJsonObject().get("itype").getAsString().equals(req.str("itype"))) {
                JsonObject reply = Action.ok("查询成功");
                reply.add("staticPage", Store.pick(page.getAsJsonObject(), "content"));
                return reply;
            }
        }
        return Action.fail("没有该页面");
    }
}
