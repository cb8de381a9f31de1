// Stand-in for the app's backend server: the actions of sign-in ("userlogin/": verification code,
// register, login, QQ/WeChat login, password reset by phone or e-mail) over the users kept in the store.
package com.mimetia.shangyuansport.backend;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AccountActions {
    /** The fields of a user that LoginEntity.Usermaps reads. */
    static final String[] USERMAP = {"userid", "hx_id", "username", "head_img", "itype"};

    private final Store store;
    /** Phones and e-mails whose code checkCode accepted, until their password is reset. */
    private final Set<String> checked = ConcurrentHashMap.newKeySet();

    public AccountActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
        actions.put("userlogin/app-regist-get-code", this::getCode);
        actions.put("userlogin/register", this::registerUser);
        actions.put("userlogin/login", this::login);
        actions.put("userlogin/qqlogin", req -> openidLogin(req, "qq_openid"));
        actions.put("userlogin/wxlogin", req -> openidLogin(req, "wx_openid"));
        actions.put("userlogin/findPwdByEamil", this::emailCode);
        actions.put("userlogin/checkCode", this::checkCode);
        actions.put("userlogin/updatePwd", this::resetPwd);
    }

    /** phone, codeKey (md5 of the phone, as Md5Util.codeKey makes it), uuid */
    private Object getCode(Req req) {
        String phone = req.str("phone");
        if (!phone.matches("^1\\d{10}$") || !md5(phone).equals(req.str("codeKey"))) {
            return Action.fail("手机号码错误");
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
        JsonObject user = newUser(req, req.str("username"));
        user.addProperty("phone", phone);
        user.addProperty("password", md5(password));
        return Action.ok("注册成功");
    }

    /** A new user row (no phone, no password yet) with the fields given at sign-up, stored. */
    private JsonObject newUser(Req req, String username) {
        int id = store.nextId("users");
        JsonObject user = new JsonObject();
        user.addProperty("userid", id);
        user.addProperty("hx_id", "sy" + id);
        user.addProperty("phone", "");
        user.addProperty("email", "");
        user.addProperty("qq_openid", "");
        user.addProperty("wx_openid", "");
        user.addProperty("accept_type", 1);
        user.addProperty("username", username);
        user.addProperty("head_img", req.str("head_img"));
        user.addProperty("sex", req.integer("sex", 1));
        user.addProperty("itype", 1);
        user.addProperty("city_id", req.integer("city_id", 0));
        user.addProperty("at_city_id", req.integer("at_city_id", 0));
        store.table("users").add(user);
        return user;
    }

    /** phone, password, xingeId: userid and usermap */
    private Object login(Req req) {
        JsonObject user = store.find("users", "phone", req.str("phone"));
        if (user == null || !user.has("password")) {
            return Action.fail("该用户不存在");
        }
        if (!md5(String.valueOf(req.params.get("password"))).equals(user.get("password").getAsString())) {
            return Action.fail("密码错误");
        }
        return loggedIn(user, req);
    }

    private static JsonObject loggedIn(JsonObject user, Req req) {
        user.addProperty("xingeId", req.str("xingeId"));
        JsonObject reply = Action.ok("登录成功");
        reply.add("userid", user.get("userid"));
        reply.add("usermap", Store.pick(user, USERMAP));
        return reply;
    }

    /** qq_openid or wx_openid (+ username, sex, head_img, city_id, at_city_id, xingeId): the user bound to it, made at the first login. */
    private Object openidLogin(Req req, String field) {
        String openid = req.str(field);
        if (openid.isEmpty()) {
            return Action.fail("授权失败");
        }
        JsonObject user = store.find("users", field, openid);
        if (user == null) {
            String name = req.str("username");
            user = newUser(req, name.isEmpty() ? "用户" + openid.substring(Math.max(0, openid.length() - 6)) : name);
            user.addProperty(field, openid);
        }
        return loggedIn(user, req);
    }

    /** email: sends a code to any well-formed address (binding an address asks for one too). */
    private Object emailCode(Req req) {
        String email = req.str("email");
        if (!email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) {
            return Action.fail("邮箱格式错误");
        }
        store.newCode(email);
        return Action.ok("验证码已发送到邮箱");
    }

    /** code: accepted when it is the last code sent to some phone or e-mail, which may then reset its password. */
    private Object checkCode(Req req) {
        String code = req.str("code");
        for (Map.Entry<String, String> entry : store.codes.entrySet()) {
            if (!code.isEmpty() && entry.getValue().equals(code)) {
                checked.add(entry.getKey());
                return Action.ok("验证成功");
            }
        }
        return Action.fail("验证码错误");
    }

    /** phone (a phone or an e-mail whose code was checked), password, passwordtwo */
    private Object resetPwd(Req req) {
        String to = req.str("phone");
        String password = req.params.get("password");
        JsonObject user = to.contains("@") ? store.find("users", "email", to) : store.find("users", "phone", to);
        if (user == null || to.isEmpty()) {
            return Action.fail("该用户不存在");
        }
        if (!checked.contains(to)) {
            return Action.fail("请先验证验证码");
        }
        if (password == null || password.length() < 6 || !password.equals(req.params.get("passwordtwo"))) {
            return Action.fail("两次输入的密码不一致");
        }
        checked.remove(to);
        store.codes.remove(to);
        user.addProperty("password", md5(password));
        return Action.ok("密码修改成功");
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
