// Stand-in for the app's backend server: the actions of "paramsAll/" (sport cards, cities and
// their regions), answered from the seed data.
package com.mimetia.shangyuansport.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class ParamsActions {
    private final Store store;

    public ParamsActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
        actions.put("paramsAll/look-cards", this::lookCards);
        actions.put("paramsAll/get-onRun-cityIds", this::cities);
        actions.put("paramsAll/get-cityId-areaName", this::regions);
        actions.put("paramsAll/get-cityId-byAddress", this::cityByAddress);
    }

    /** list: [{cardId, cardValue}] */
    private Object lookCards(Req req) {
        JsonObject reply = Action.ok("查询成功");
        reply.add("list", store.seed("cards"));
        return reply;
    }

    /** listCity: [{cityId, cityName}] */
    private Object cities(Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement city : store.seed("cities")) {
            list.add(Store.pick(city.getAsJsonObject(), "cityId", "cityName"));
        }
        JsonObject reply = Action.ok("查询成功");
        reply.add("listCity", list);
        return reply;
    }

    /** By cityName or cityId; cityList: [{subCityId, subCityName}] */
    private Object regions(Req req) {
        for (JsonElement element : store.seed("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (city.get("cityName").getAsString().equals(req.str("cityName"))
                    || city.get("cityId").getAsString().equals(req.str("cityId"))) {
                JsonObject reply = Action.ok("查询成功");
                reply.add("cityList", city.get("regions"));
                return reply;
            }
        }
        return Action.fail("没有该城市");
    }

    /** The city and region named in an address: cityId, atCityId (the region, 0 if none), cityList (its regions). */
    private Object cityByAddress(Req req) {
        String address = req.str("address");
        for (JsonElement element : store.seed("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (!address.contains(city.get("cityName").getAsString())) continue;
            int atCityId = 0;
            for (JsonElement region : city.getAsJsonArray("regions")) {
                if (address.contains(region.getAsJsonObject().get("subCityName").getAsString())) {
                    atCityId = region.getAsJsonObject().get("subCityId").getAsInt();
                }
            }
            JsonObject reply = Action.ok("查询成功");
            reply.add("cityId", city.get("cityId"));
            reply.addProperty("atCityId", atCityId);
            reply.add("cityList", city.get("regions"));
            return reply;
        }
        return Action.fail("该城市暂未开通");
    }
}
