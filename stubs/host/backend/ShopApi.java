// Part of the backend stand-in (see Backend): shop orders and delivery addresses (com.selmera.shop.net.ShopService).
// Orders come from data.json "shopOrders" (by agentCode); addresses from "shopAddresses", changed by what the app sends.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Registers handlers for the shop-order and delivery-address routes on the backend; each handler
 * reads the signed-in agent's items through backend.mine, reversed so the newest come first.
 * Orders are only read. Addresses are added with the next "AD" number above every existing code,
 * edited in place, removed by code, or made the default by clearing the flag on the agent's
 * others.
 */
final class ShopApi {
    private final Backend backend;

    ShopApi(Backend backend) {
        this.backend = backend;
        backend.on("agentBuyOrder/list", r -> new Backend.Reply(r.page(mine(r, "shopOrders"), 20)).put("total", mine(r, "shopOrders").size()));
        backend.on("agentBuyOrder/detail", this::orderDetail);
        backend.on("agentBuyAddress/list", r -> new Backend.Reply(r.page(mine(r, "shopAddresses"), 20)).put("total", mine(r, "shopAddresses").size()));
        backend.on("agentBuyAddress/add", r -> save(r, new JSONObject(true)));
        backend.on("agentBuyAddress/modify", r -> save(r, address(r, r.str("code"))));
        backend.on("agentBuyAddress/multiDel", this::delete);
        backend.on("agentBuyAddress/setDefault", r -> setDefault(r, address(r, r.str("addressCode"))));
    }

    /** The signed-in agent's items of a data.json list, newest first. */
    private List<JSONObject> mine(Backend.Request request, String list) throws Backend.Fail {
        List<JSONObject> items = backend.mine(request.agent(), list);
        Collections.reverse(items);
        return items;
    }

    private Object orderDetail(Backend.Request request) throws Backend.Fail {
        for (JSONObject order : mine(request, "shopOrders")) {
            if (order.getString("code").equals(request.str("tradeNo"))) {
                JSONObject detail = new JSONObject(true);
                for (String key : new String[]{"subject", "gmtCreate", "totalNum", "totalAmount", "price", "payType",
                        "buyerName", "buyerPhone", "buyerAddress", "intro", "deliveryStatus"}) {
                    detail.put(key, order.get(key));
                }
                detail.put("tradeNo", order.getString("code"));
                return detail;
            }
        }
        throw new Backend.Fail("0010", "订单不存在");
    }

    private JSONObject address(Backend.Request request, String code) throws Backend.Fail {
        for (JSONObject address : mine(request, "shopAddresses")) {
            if (address.getString("code").equals(code)) {
                return address;
            }
        }
        throw new Backend.Fail("0011", "地址不存在");
    }

    /** Add (a new code) or modify; "isDefault" "1" makes it the only default. */
    private Object save(Backend.Request request, JSONObject address) throws Backend.Fail {
        String agentCode = request.agent().getString("aCode");
        for (String key : new String[]{"name", "phone", "province", "city", "district", "address"}) {
            if (request.str(key).trim().isEmpty()) {
                throw new Backend.Fail("0012", "地址信息不完整");
            }
            address.put(key, request.str(key).trim());
        }
        if (!address.containsKey("code")) {
            int next = 1;
            for (Object item : backend.list("shopAddresses")) {
                next = Math.max(next, Integer.parseInt(((JSONObject) item).getString("code").substring(2)) + 1);
            }
            address.put("code", String.format("AD%04d", next));
            address.put("agentCode", agentCode);
            address.put("status", true);
            address.put("isDefault", false);
            backend.list("shopAddresses").add(address);
        }
        if ("1".equals(request.str("isDefault"))) {
            setDefault(request, address);
        } else {
            address.put("isDefault", false);
        }
        return address.getString("code");
    }

    private Object setDefault(Backend.Request request, JSONObject chosen) throws Backend.Fail {
        for (JSONObject address : mine(request, "shopAddresses")) {
            address.put("isDefault", address == chosen);
        }
        return null;
    }

    private Object delete(Backend.Request request) throws Backend.Fail {
        JSONArray codes = request.body.getJSONArray("addressCodes");
        if (codes == null || codes.isEmpty()) {
            throw new Backend.Fail("0011", "地址不存在");
        }
        for (Object code : codes) {
            backend.list("shopAddresses").remove(address(request, String.valueOf(code)));
        }
        return null;
    }
}
