// Stand-in for the app's backend server: the actions of the wallet: balance, records, bank card, withdrawal, purchases (WeChat, Alipay and bank answer unpaid).
package com.mimetia.shangyuansport.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class WalletActions {
    private static final String UNPAID = "支付未完成";
    /** A card number: 16 or 19 digits. */
    private static final String CARD = "^\\d{16}$|^\\d{19}$";

    private final Store store;

    public WalletActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
        actions.put("account/account-refresh", this::account);
        actions.put("account/account-mess", this::recharge);
        actions.put("account/wx_notify_url", this::payNotify);
        actions.put("usersinfo/getbankname", this::bankName);
        actions.put("applyCash/account-apply-cash", this::applyCash);
        actions.put("classPrice/look-classPrice", this::classPrice);
        actions.put("class/buy-class", this::buyClass);
    }

    /** userId, beginIndex (page, from 1), resultSize: cardNo ("" if none), currentAccount, rows [{itype, rechargeTime, numAccount}], newest first */
    private Object account(Req req) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        int size = Math.max(1, req.integer("resultSize", 10));
        int from = (Math.max(1, req.integer("beginIndex", 1)) - 1) * size;
        JsonArray rows = new JsonArray();
        synchronized (store) {
            List<JsonObject> records = store.table("account_records");
            int seen = 0;
            for (int i = records.size() - 1; i >= 0 && rows.size() < size; i--) {
                JsonObject row = records.get(i);
                if (row.get("userId").getAsString().equals(req.str("userId")) && seen++ >= from) {
                    rows.add(Store.pick(row, "itype", "rechargeTime", "numAccount"));
                }
            }
        }
        JsonObject reply = Action.ok("查询成功");
        reply.addProperty("cardNo", user.has("cardNo") ? user.get("cardNo").getAsString() : "");
        reply.addProperty("currentAccount", balance(user));
        reply.add("rows", rows);
        return reply;
    }

    /** userId, rechargeType (1 Alipay, 2 WeChat), rechargeAmount, itype: billing, answered unpaid */
    private Object recharge(Req req) {
        if (store.find("users", "userid", req.str("userId")) == null) {
            return Action.fail("该用户不存在");
        }
        return Action.fail(UNPAID);
    }

    /** Whether the gateway reported the last payment paid: never here. */
    private Object payNotify(Req req) {
        return Action.fail(UNPAID);
    }

    /** cardNumber (16 or 19 digits): bankName, cardName, from the seed's card prefixes */
    private Object bankName(Req req) {
        String number = req.str("cardNumber");
        if (!number.matches(CARD)) {
            return Action.fail("银行卡号错误");
        }
        for (JsonElement element : store.seed("banks")) {
            JsonObject bank = element.getAsJsonObject();
            if (number.startsWith(bank.get("bin").getAsString())) {
                JsonObject reply = Action.ok("查询成功");
                reply.add("bankName", bank.get("bankName"));
                reply.add("cardName", bank.get("cardName"));
                return reply;
            }
        }
        return Action.fail("无法识别该银行卡");
    }

    /** userId, password (the login password), applyAccount, houseHold, bankName, bankCardNum: takes the amount from the balance */
    private Object applyCash(Req req) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        if (!AccountActions.md5(req.str("password")).equals(user.get("password").getAsString())) {
            return Action.fail("密码错误");
        }
        String card = given(req, "bankCardNum");
        if (card.isEmpty()) {
            return Action.fail("请先绑定银行卡");
        }
        if (!card.matches(CARD)) {
            return Action.fail("银行卡号错误");
        }
        double amount;
        try {
            amount = Double.parseDouble(req.str("applyAccount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return Action.fail("提现金额不正确");
        }
        synchronized (store) {
            if (balance(user) < amount) {
                return Action.fail("余额不足");
            }
            user.addProperty("cardNo", card);
            if (!given(req, "bankName").isEmpty()) user.addProperty("bankName", given(req, "bankName"));
            if (!given(req, "houseHold").isEmpty()) user.addProperty("houseHold", given(req, "houseHold"));
            JsonObject apply = Store.pick(user, "userid", "cardNo", "bankName", "houseHold");
            apply.addProperty("applyAccount", amount);
            apply.addProperty("applyTime", now());
            store.table("cash_applies").add(apply);
            change(user, -amount, "提现");
        }
        return Action.ok("提现申请已提交");
    }

    /** hourItype, classItype, sportItype: classPrice {sportItype, classItype, hourItype, price}, from the seed */
    private Object classPrice(Req req) {
        JsonObject price = price(req.str("sportItype"), req.str("classItype"), req.str("hourItype"));
        if (price == null) {
            return Action.fail("暂无该课程");
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("classPrice", price);
        return reply;
    }

    /**
     * userId, sportItype, classItype, classNum (the hour type), totalCost, wItype (0 balance,
     * 1 Alipay, 2 WeChat), outTradeNo: from the balance it is paid when the balance covers the
     * seed price; the gateways never reported a payment, so those are unpaid.
     */
    private Object buyClass(Req req) {
        JsonObject user = store.find("users", "userid", req.str("userId"));
        if (user == null) {
            return Action.fail("该用户不存在");
        }
        JsonObject price = price(req.str("sportItype"), req.str("classItype"), req.str("classNum"));
        if (price == null) {
            return Action.fail("暂无该课程");
        }
        if (req.integer("wItype", -1) != 0) {
            return Action.fail(UNPAID);
        }
        double cost = price.get("price").getAsDouble();
        synchronized (store) {
            if (balance(user) < cost) {
                return Action.fail("余额不足");
            }
            JsonObject buy = Store.pick(price, "sportItype", "classItype", "hourItype", "price");
            buy.add("userId", user.get("userid"));
            buy.addProperty("buyTime", now());
            store.table("class_buys").add(buy);
            change(user, -cost, "购买课程");
        }
        return Action.ok("购买成功");
    }

    private JsonObject price(String sportItype, String classItype, String hourItype) {
        for (JsonElement element : store.seed("classPrices")) {
            JsonObject price = element.getAsJsonObject();
            if (price.get("sportItype").getAsString().equals(sportItype)
                    && price.get("classItype").getAsString().equals(classItype)
                    && price.get("hourItype").getAsString().equals(hourItype)) {
                return price;
            }
        }
        return null;
    }

    /** The user's balance, field current_account of the user row (0 when unset). */
    static double balance(JsonObject user) {
        return user.has("current_account") ? user.get("current_account").getAsDouble() : 0;
    }

    /** Adds amount to the balance and keeps it as an account record (under the store's lock). */
    private void change(JsonObject user, double amount, String itype) {
        user.addProperty("current_account", Math.round((balance(user) + amount) * 100) / 100.0);
        JsonObject record = new JsonObject();
        record.add("userId", user.get("userid"));
        record.addProperty("itype", itype);
        record.addProperty("rechargeTime", now());
        record.addProperty("numAccount", amount);
        store.table("account_records").add(record);
    }

    /** The parameter, "" when absent or sent as the text "null". */
    private static String given(Req req, String name) {
        return "null".equals(req.str(name)) ? "" : req.str(name);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
