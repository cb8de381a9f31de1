// Stand-in for the app's backend server: the actions of sign-in ("userlogin/": verification code,
// register, login) over the users kept in the store.
package com.mimetia.shangyuansport.backend;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.Map;

public class AccountActions {
    /** The fields of a user that LoginEntity.Usermaps reads. */
    static final String[] USERMAP = {"userid", "hx_id", "username", "head_img", "itype"};

    private final Store store;

    public AccountActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
        actions.put("userlogin/app-regist-get-code", this::getCode);
        actions.put("userlogin/register", this::registerUser);
        actions.put("userlogin/login", this::login);
    }

    /** phone, codeKey (md5 of the phone, as Md5Util.codeKey makes it), uuid */
    private Object getCode(Req req) {
        String phone = req.str("phone");
        if (!phone.matches("^1\\d{10}$") || !md5(phone).equals(req.str("codeKey"))) {
            return Action.fail("手机号码错误");
        }
        if (store.find("users", "phone", phone) != null) {
            return Action.fail("该手机号已注册");
        }
        store.newCode(phone);
        return Action.ok("验证码已发送");
    }

    /** phone, sex, username, password, passwordtwo, code, city_id, at_city_id */
    private Object registerUser(Req req) {
        String phone = req.str("phone");
        String password = req.params.get("password");
        if (store.find("users", "phone", phone) != null) {
            return Action.fail("该手机号已注册");
        }
        if (req.str("code").isEmpty() || !req.str("code").equals(store.codes.get(phone))) {
            return Action.fail("验证码错误");
        }
        if (req.str("username").isEmpty()) {
            return Action.fail("请输入昵称");
        }
        if (password == null || password.isEmpty() || !password.equals(req.params.get("passwordtwo"))) {
            return Action.fail("两次输入的密码不一致");
        }
        store.codes.remove(phone);
        int id = store.nextId("users");
        JsonObject user = new JsonObject();
        user.addProperty("userid", id);
        user.addProperty("hx_id", "sy" + id);
        user.addProperty("phone", phone);
        user.addProperty("password", md5(password));
        user.addProperty("username", req.str("username"));
        user.addProperty("head_img", "");
        user.addProperty("sex", req.integer("sex", 1));
        user.addProperty("itype", 1);
        user.addProperty("city_id", req.integer("city_id", 0));
        user.addProperty("at_city_id", req.integer("at_city_id", 0));
        store.table("users").add(user);
        return Action.ok("注册成功");
    }

    /** phone, password, xingeId: userid and usermap */
    private Object login(Req req) {
        JsonObject user = store.find("users", "phone", req.str("phone"));
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        if (!md5(String.valueOf(req.params.get("password"))).equals(user.get("password").getAsString())) {
            return Action.fail("密码错误");
        }
        user.addProperty("xingeId", req.str("xingeId"));
        JsonObject reply = Action.ok("登录成功");
        reply.add("userid", user.get("userid"));
        reply.add("usermap", Store.pick(user, USERMAP));
        return reply;
    }

    /** Passwords are kept as their MD5 only. */
    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
