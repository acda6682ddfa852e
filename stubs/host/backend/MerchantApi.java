// Part of the backend stand-in (see Backend): merchants and devices (com.alnerex.merchant.net.MerchantApiService).
// Merchants come from "merchants" (code, owner aCode, shop info, unitPrice/top in yuan, billing
// period time/timedCode of "chargeModelTimes", proitType "1" absolute rate % / "2" relative, packages
// chargeModes) and devices from "devices" (sn, model, owner aCode, applyType 1 bought / 2 by instalments,
// mCode of the merchant holding it (absent when free), online, slots: {"pb": power bank SN, "power": %}
// or {} when empty). "priceLimits" are in fen, as the app reads them. Device applications are kept in
// "applyRecords", the first-visit tip in "applyTip". Shared with DistributionApi, which owns merchant/add,
// the billing periods and the price limits; equipmentProduct/list is MainApi's ("products").
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class MerchantApi {
    private final Backend backend;

    MerchantApi(Backend backend) {
        this.backend = backend;
        backend.on("merchant/list", this::merchantList);
        backend.on("merchant/count", this::merchantCount);
        backend.on("merchant/detail", r -> detail(r.agent(), merchant(r, r.str("merchantCode"))));
        backend.on("merchant/del", this::deleteMerchant);
        backend.on("authcode/updateMerchantPhone", r -> {
            r.agent();
            backend.sendCode(r.str("phone"));
            return null;
        });
        backend.on("merchant/updateMerchantPhone", this::updatePhone);
        backend.on("merchant/update/charge-model", this::updateCharging);
        backend.onPrefix("equipment/detail/", this::equipmentDetail);
        backend.on("equipment/unbundle", r -> unbind(r, merchant(r, r.str("mCode")), list(r.str("eqSns"))));
        backend.on("equipment/unbind", this::unbindSelected);
        backend.on("device/type/merchant/list", this::merchantModels);
        backend.on("equipment/list", this::merchantDevicesOfModel);
        backend.on("device/type/collect", this::modelTabs);
        backend.on("device/list", this::deviceList);
        backend.on("offlineEquipments", this::offline);
        backend.on("agent/popPw/queryPwsByEq", r -> slots(device(r, r.str("eqSnid"))));
        backend.on("agent/popPw/agentAppointPositionPopPw", this::pop);
        backend.on("agentBuyOrder/firstTips", this::firstTip);
        backend.on("agentBuyOrder/applyEquipment", this::apply);
        backend.on("agentBuyOrder/equipmentApplyRecords", this::applyRecords);
    }

    // ---- lookups ----

    private List<JSONObject> merchantsOf(JSONObject agent) {
        return backend.where("merchants", "aCode", agent.getString("aCode"));
    }

    private JSONObject merchant(Backend.Request request, String code) throws Backend.Fail {
        for (JSONObject merchant : merchantsOf(request.agent())) {
            if (code.equals(merchant.getString("code"))) {
                return merchant;
            }
        }
        throw new Backend.Fail("0001", "商户不存在");
    }

    private List<JSONObject> devicesOf(JSONObject agent, String merchantCode) {
        List<JSONObject> found = backend.where("devices", "aCode", agent.getString("aCode"));
        if (merchantCode != null) {
            found.removeIf(device -> !merchantCode.equals(device.getString("mCode")));
        }
        return found;
    }

    private JSONObject device(Backend.Request request, String sn) throws Backend.Fail {
        for (JSONObject device : devicesOf(request.agent(), null)) {
            if (device.getString("sn").equalsIgnoreCase(sn.trim())) {
                return device;
            }
        }
        throw new Backend.Fail("0001", "设备不存在或不属于您");
    }

    private static boolean placed(JSONObject device) {
        return device.getString("mCode") != null && !device.getString("mCode").isEmpty();
    }

    private static boolean isLine(JSONObject device) {
        return device.getString("model").startsWith("L");
    }

    /** The device's slots (none for a line device). */
    private static JSONArray slotsOf(JSONObject device) {
        JSONArray slots = device.getJSONArray("slots");
        return slots == null ? new JSONArray() : slots;
    }

    /** Power banks in the slots (can be borrowed) and empty slots (can be returned to). */
    private static int[] bankCount(JSONObject device) {
        int[] count = new int[2];
        for (Object slot : slotsOf(device)) {
            count[((JSONObject) slot).containsKey("pb") ? 0 : 1]++;
        }
        return count;
    }

    /** A number of a merchant, 0 when it has none (merchants added in the app may leave rates empty). */
    private static BigDecimal number(JSONObject merchant, String key) {
        String value = merchant.getString(key);
        return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    private static List<String> list(String one) {
        List<String> sns = new ArrayList<>();
        if (!one.trim().isEmpty()) {
            sns.add(one.trim());
        }
        return sns;
    }

    // ---- merchants ----

    private Object merchantList(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        String name = request.str("merchantName").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject merchant : merchantsOf(agent)) {
            if (!merchant.getString("merchantName").contains(name)) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("merchantCode", merchant.getString("code"));
            row.put("merchantName", merchant.getString("merchantName"));
            row.put("merchantPhone", merchant.getString("phone"));
            row.put("img", merchant.getString("img"));
            row.put("orderNum", merchant.getString("orderNum"));
            row.put("totalIncome", merchant.getString("totalIncome"));
            row.put("agentProfit", merchant.getOrDefault("agentProfit", "0.00"));
            row.put("proitType", merchant.getString("proitType"));
            row.put("absolutelyRate", number(merchant, "rate"));
            row.put("relativeRate", number(merchant, "relativeRate"));
            row.put("relativeValue", number(merchant, "relativeValue"));
            int borrow = 0, refund = 0, lines = 0, bases = 0, dropped = 0;
            Set<String> models = new LinkedHashSet<>();
            for (JSONObject device : devicesOf(agent, merchant.getString("code"))) {
                models.add(device.getString("model"));
                if (isLine(device)) {
                    lines++;
                } else {
                    bases++;
                    borrow += bankCount(device)[0];
                    refund += bankCount(device)[1];
                }
                dropped += device.getBooleanValue("online") ? 0 : 1;
            }
            row.put("canBorrow", borrow);
            row.put("canRefund", refund);
            row.put("lineNum", lines);
            row.put("hasLine", lines > 0 ? 1 : 0);
            row.put("hasBase", bases > 0 ? 1 : 0);
            row.put("dropLine", dropped > 0 ? 1 : 0);
            row.put("eqType", String.join(",", models));
            rows.add(row);
        }
        return request.page(rows, 20);
    }

    private Object merchantCount(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        int total = 0, without = 0, offline = 0;
        for (JSONObject merchant : merchantsOf(agent)) {
            total++;
            without += devicesOf(agent, merchant.getString("code")).isEmpty() ? 1 : 0;
        }
        for (JSONObject device : devicesOf(agent, null)) {
            offline += placed(device) && !device.getBooleanValue("online") ? 1 : 0;
        }
        JSONObject count = new JSONObject(true);
        count.put("totalMerchantNum", total);
        count.put("withoutEqMerchantNum", without);
        count.put("offlineEqNum", offline);
        return count;
    }

    /** merchant/detail: the merchant (prices in yuan, rate in %), its devices and packages. */
    private Object detail(JSONObject agent, JSONObject merchant) {
        JSONObject info = new JSONObject(true);
        for (String key : new String[]{"code", "merchantName", "contactsName", "phone", "businessHours", "profession",
                "professionCode", "provincialUrbanArea", "street", "latitude", "longitude", "img", "unitPrice", "top", "time",
                "timedCode", "proitType", "rate", "relativeRate", "relativeValue", "isSeeOrder", "agentRate", "platformRate",
                "distributionDate", "createTime", "aCode"}) {
            info.put(key, merchant.get(key));
        }
        info.put("merchantCode", merchant.getString("code"));
        info.put("costName", costName(merchant));
        for (String key : new String[]{"rate", "relativeRate", "relativeValue", "unitPrice", "top"}) {
            info.put(key, number(merchant, key));
        }
        JSONArray equipments = new JSONArray();
        for (JSONObject device : devicesOf(agent, merchant.getString("code"))) {
            JSONObject equipment = new JSONObject(true);
            equipment.put("equipmentSn", device.getString("sn"));
            equipment.put("model", device.getString("model"));
            equipment.put("eqModelCode", device.getString("model"));
            equipment.put("borrowCount", device.getString("borrowCount"));
            equipment.put("isLine", device.getBooleanValue("online") ? 1 : 0);
            JSONArray banks = new JSONArray();
            for (Object slot : slotsOf(device)) {
                if (((JSONObject) slot).containsKey("pb")) {
                    JSONObject bank = new JSONObject(true);
                    bank.put("powerBankSn", ((JSONObject) slot).getString("pb"));
                    bank.put("isCurrentAgent", 1);
                    banks.add(bank);
                }
            }
            equipment.put("powerbankList", banks);
            equipments.add(equipment);
        }
        JSONArray packages = new JSONArray();
        for (Object mode : packages(merchant)) {
            packages.add(new JSONObject(true).fluentPut("remark", mode));
        }
        JSONObject data = new JSONObject(true);
        data.put("merchant", info);
        data.put("equipments", equipments);
        data.put("lines", new JSONArray());
        data.put("chargeModel", packages);
        return data;
    }

    /** A merchant that still has devices can't be removed (code 0032, the app shows it as a tip). */
    private Object deleteMerchant(Backend.Request request) throws Backend.Fail {
        JSONObject merchant = merchant(request, request.str("mCode"));
        if (!devicesOf(request.agent(), merchant.getString("code")).isEmpty()) {
            throw new Backend.Fail("0032", "该商户下还有设备，请先解绑全部设备后再删除商户");
        }
        backend.list("merchants").remove(merchant);
        return null;
    }

    private Object updatePhone(Backend.Request request) throws Backend.Fail {
        JSONObject merchant = merchant(request, request.str("mcode"));
        String newPhone = request.str("newPhone").trim();
        if (!newPhone.matches("1\\d{10}")) {
            throw new Backend.Fail("0001", "请输入正确的手机号");
        }
        for (Object other : backend.list("merchants")) {
            if (other != merchant && newPhone.equals(((JSONObject) other).getString("phone"))) {
                throw new Backend.Fail("5555", "该手机号已被其他商户使用");
            }
        }
        backend.checkCode(request.str("oldPhone"), request.str("code"));
        merchant.put("phone", newPhone);
        return null;
    }

    /** Checks a price (yuan) and cap against priceLimits (fen); the app checks them first too. */
    private void checkPrice(BigDecimal per, BigDecimal top) throws Backend.Fail {
        JSONObject limits = backend.data.getJSONObject("priceLimits");
        BigDecimal hundred = BigDecimal.valueOf(100);
        if (per.multiply(hundred).compareTo(limits.getBigDecimal("lowest")) < 0
                || per.multiply(hundred).compareTo(limits.getBigDecimal("highest")) > 0) {
            throw new Backend.Fail("0001", "单价超出允许范围");
        }
        if (top.compareTo(per) < 0 || top.multiply(hundred).compareTo(limits.getBigDecimal("cap")) > 0) {
            throw new Backend.Fail("0001", "封顶价超出允许范围");
        }
    }

    private void setCharging(JSONObject merchant, BigDecimal per, BigDecimal top, String time, String timedCode) {
        merchant.put("unitPrice", per.doubleValue());
        merchant.put("top", top.doubleValue());
        for (Object item : backend.list("chargeModelTimes")) {
            JSONObject period = (JSONObject) item;
            if (period.getString("code").equals(timedCode) || timedCode.isEmpty() && period.getString("time").equals(time)) {
                merchant.put("time", period.getIntValue("time"));
                merchant.put("timedCode", period.getIntValue("code"));
            }
        }
    }

    /** The name of the merchant's billing period ("" while it has no price). */
    private String costName(JSONObject merchant) {
        for (Object item : backend.list("chargeModelTimes")) {
            JSONObject period = (JSONObject) item;
            if (merchant.getDoubleValue("unitPrice") > 0 && period.getString("code").equals(merchant.getString("timedCode"))) {
                return period.getString("timeInfo");
            }
        }
        return "";
    }

    /** The merchant's line packages as text, from the models' packages ("lineChargeModels") by chargeMode. */
    private List<String> packages(JSONObject merchant) {
        List<String> texts = new ArrayList<>();
        JSONObject all = backend.data.getJSONObject("lineChargeModels");
        JSONArray modes = merchant.getJSONArray("chargeModes");
        for (Object mode : modes == null ? new JSONArray() : modes) {
            String text = "套餐" + mode;
            for (Object list : all == null ? new JSONArray() : all.values()) {
                for (Object item : (JSONArray) list) {
                    JSONObject entry = (JSONObject) item;
                    if (String.valueOf(mode).equals(entry.getString("chargeMode")) && entry.getString("remark") != null) {
                        text = entry.getString("remark");
                    }
                }
            }
            texts.add(text);
        }
        return texts;
    }

    private Object updateCharging(Backend.Request request) throws Backend.Fail {
        JSONObject merchant = merchant(request, request.str("merchantCode"));
        BigDecimal per = new BigDecimal(request.str("per")), top = new BigDecimal(request.str("top"));
        checkPrice(per, top);
        setCharging(merchant, per, top, request.str("time"), request.str("timedCode"));
        return null;
    }

    // ---- devices at a merchant ----

    /** equipment/detail/{sn}: a placed device with its merchant (rate as a fraction, prices in fen). */
    private Object equipmentDetail(Backend.Request request) throws Backend.Fail {
        JSONObject device = device(request, request.tail());
        if (!placed(device)) {
            throw new Backend.Fail("0001", "该设备未铺货");
        }
        JSONObject merchant = merchant(request, device.getString("mCode"));
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"aCode", "merchantName", "phone", "profession", "professionCode", "provincialUrbanArea",
                "street", "latitude", "longitude", "contactsName", "businessHours", "relativeValue",
                "relativeRate", "isSeeOrder"}) {
            data.put(key, merchant.get(key));
        }
        data.put("merchantCode", merchant.getString("code"));
        data.put("merchantImg", merchant.getString("img"));
        data.put("rate", number(merchant, "rate").divide(BigDecimal.valueOf(100)).toPlainString());
        data.put("profitType", merchant.getString("proitType"));
        data.put("costName", costName(merchant));
        data.put("model", device.getString("model"));
        data.put("eqSn", device.getString("sn"));
        data.put("borrowCount", device.getString("borrowCount"));
        JSONArray banks = new JSONArray();
        for (Object slot : slotsOf(device)) {
            if (((JSONObject) slot).containsKey("pb")) {
                banks.add(new JSONObject(true).fluentPut("pbSn", ((JSONObject) slot).getString("pb")).fluentPut("isSelf", 1));
            }
        }
        data.put("extension", new JSONObject(true).fluentPut("powerbanks", banks).fluentPut("chargeModels", packages(merchant)).toJSONString());
        JSONObject ext = new JSONObject(true);
        ext.put("per", number(merchant, "unitPrice").multiply(BigDecimal.valueOf(100)));
        ext.put("top", number(merchant, "top").multiply(BigDecimal.valueOf(100)));
        ext.put("time", merchant.getIntValue("time"));
        ext.put("timedCode", merchant.getIntValue("timedCode"));
        data.put("ext", ext.toJSONString());
        return data;
    }

    /** Takes the named devices away from the merchant (they become free devices of the agent). */
    private Object unbind(Backend.Request request, JSONObject merchant, List<String> sns) throws Backend.Fail {
        if (sns.isEmpty()) {
            throw new Backend.Fail("0001", "请选择设备");
        }
        List<JSONObject> devices = new ArrayList<>();
        for (String sn : sns) {
            JSONObject device = device(request, sn);
            if (!merchant.getString("code").equals(device.getString("mCode"))) {
                throw new Backend.Fail("0001", "设备" + sn + "不属于该商户");
            }
            devices.add(device);
        }
        for (JSONObject device : devices) {
            device.remove("mCode");
        }
        return null;
    }

    private Object unbindSelected(Backend.Request request) throws Backend.Fail {
        Set<String> sns = new LinkedHashSet<>();
        JSONArray chosen = request.body.getJSONArray("eqSnIds");
        for (Object sn : chosen == null ? new JSONArray() : chosen) {
            sns.add(String.valueOf(sn));
        }
        sns.addAll(list(request.str("eqSnId")));
        return unbind(request, merchant(request, request.str("mCode")), new ArrayList<>(sns));
    }

    private Object merchantModels(Backend.Request request) throws Backend.Fail {
        JSONObject merchant = merchant(request, request.str("mCode"));
        Set<String> models = new LinkedHashSet<>();
        for (JSONObject device : devicesOf(request.agent(), merchant.getString("code"))) {
            models.add(device.getString("model"));
        }
        JSONArray rows = new JSONArray();
        for (String model : models) {
            rows.add(new JSONObject(true).fluentPut("model", model).fluentPut("remark", model));
        }
        return rows;
    }

    private Object merchantDevicesOfModel(Backend.Request request) throws Backend.Fail {
        JSONObject merchant = merchant(request, request.str("mCode"));
        JSONArray rows = new JSONArray();
        for (JSONObject device : devicesOf(request.agent(), merchant.getString("code"))) {
            if (device.getString("model").equals(request.str("model"))) {
                rows.add(new JSONObject(true).fluentPut("eqSnId", device.getString("sn")).fluentPut("model", device.getString("model"))
                        .fluentPut("status", device.getBooleanValue("online") ? "1" : "0").fluentPut("type", isLine(device) ? "3" : "1"));
            }
        }
        return rows;
    }

    // ---- my devices ----

    /** device/type/collect: one tab per model of the agent's devices of that apply type. */
    private Object modelTabs(Backend.Request request) throws Backend.Fail {
        int applyType = request.num("applyType", 1);
        List<JSONObject> tabs = new ArrayList<>();
        for (JSONObject device : devicesOf(request.agent(), null)) {
            if (device.getIntValue("applyType") != applyType) {
                continue;
            }
            JSONObject tab = null;
            for (JSONObject existing : tabs) {
                tab = existing.getString("model").equals(device.getString("model")) ? existing : tab;
            }
            if (tab == null) {
                tab = new JSONObject(true).fluentPut("model", device.getString("model")).fluentPut("eqModel", device.getString("model"))
                        .fluentPut("deviceType", isLine(device) ? 3 : 1).fluentPut("type", applyType).fluentPut("count", 0);
                tabs.add(tab);
            }
            tab.put("count", String.valueOf(tab.getIntValue("count") + 1));
        }
        return tabs;
    }

    /** device/list: the agent's devices of one model and apply type, searched by SN, paged. */
    private Object deviceList(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        String sn = request.str("snId").trim().toUpperCase();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject device : devicesOf(agent, null)) {
            if (!device.getString("model").equals(request.str("model")) || device.getIntValue("applyType") != request.num("applyType", 1)
                    || !device.getString("sn").toUpperCase().contains(sn)) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("eqSn", device.getString("sn"));
            row.put("type", isLine(device) ? "3" : "1");
            row.put("canBorrow", bankCount(device)[0]);
            row.put("canRefund", bankCount(device)[1]);
            row.put("status", device.getBooleanValue("online") ? 1 : 0);
            row.put("agentCode", agent.getString("aCode"));
            row.put("agentName", agent.getString("name"));
            row.put("agentTel", agent.getString("phone"));
            if (placed(device)) {
                JSONObject merchant = merchant(request, device.getString("mCode"));
                row.put("mcode", merchant.getString("code"));
                row.put("merchantName", merchant.getString("merchantName"));
                row.put("merchantAddr", merchant.getString("provincialUrbanArea") + merchant.getString("street"));
                row.put("unfoldStatus", 3);
            } else {
                row.put("unfoldStatus", 1);
            }
            rows.add(row);
        }
        return request.page(rows, 20);
    }

    private Object offline(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        JSONArray rows = new JSONArray();
        for (JSONObject device : devicesOf(agent, null)) {
            if (placed(device) && !device.getBooleanValue("online")) {
                JSONObject merchant = merchant(request, device.getString("mCode"));
                rows.add(new JSONObject(true).fluentPut("eqSn", device.getString("sn")).fluentPut("eqModel", device.getString("model"))
                        .fluentPut("agentCode", agent.getString("aCode")).fluentPut("canBorrow", bankCount(device)[0])
                        .fluentPut("canRefund", bankCount(device)[1]).fluentPut("lineStatus", 1)
                        .fluentPut("merchantCode", merchant.getString("code")).fluentPut("merchantName", merchant.getString("merchantName"))
                        .fluentPut("merchantAddress", merchant.getString("provincialUrbanArea") + merchant.getString("street")));
            }
        }
        return rows;
    }

    // ---- pop a power bank ----

    /** The slots of a device: status "1" can pop, "0" can't (battery under 20 %), empty slots isEmpty. */
    private Object slots(JSONObject device) {
        JSONObject data = new JSONObject(true);
        data.put("eqSn", device.getString("sn"));
        data.put("model", device.getString("model"));
        JSONArray list = new JSONArray();
        JSONArray slots = slotsOf(device);
        for (int i = 0; i < slots.size(); i++) {
            JSONObject slot = slots.getJSONObject(i);
            JSONObject row = new JSONObject(true);
            row.put("position", String.valueOf(i + 1));
            row.put("snEq", device.getString("sn"));
            row.put("agentCode", device.getString("aCode"));
            row.put("powerBankCode", slot.getString("pb"));
            row.put("isEmpty", !slot.containsKey("pb"));
            row.put("status", !slot.containsKey("pb") ? "" : slot.getIntValue("power") >= 20 ? "1" : "0");
            list.add(row);
        }
        data.put("list", list);
        data.put("canPop", String.valueOf(!list.isEmpty()));
        data.put("msg", list.isEmpty() ? "该设备没有充电宝槽位" : "");
        return data;
    }

    private Object pop(Backend.Request request) throws Backend.Fail {
        JSONObject device = device(request, request.str("eqSnid"));
        JSONArray slots = slotsOf(device);
        int position = request.num("position", 0);
        if (position < 1 || position > slots.size() || !slots.getJSONObject(position - 1).containsKey("pb")) {
            throw new Backend.Fail("0001", "该槽位没有充电宝");
        }
        if (!device.getBooleanValue("online")) {
            throw new Backend.Fail("0001", "设备离线，无法弹出");
        }
        if (slots.getJSONObject(position - 1).getIntValue("power") < 20) {
            throw new Backend.Fail("0001", "充电宝电量不足，暂不可弹出");
        }
        slots.set(position - 1, new JSONObject());
        return null;
    }

    // ---- apply for devices ----

    /** The tip is shown on an agent's first visit only. */
    private Object firstTip(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        JSONObject tip = new JSONObject(true);
        tip.putAll(backend.data.getJSONObject("applyTip"));
        tip.put("isFirst", !agent.getBooleanValue("applyTipSeen"));
        agent.put("applyTipSeen", true);
        return tip;
    }

    /**
     * Records one application per product (status 1 under review) and takes the amount from stock.
     * Code 7777: an agent without real-name authentication can't apply.
     */
    private Object apply(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        if (!agent.getBooleanValue("isAuth")) {
            throw new Backend.Fail("7777", "请先完成实名认证，再申请设备");
        }
        JSONArray infos = request.body.getJSONArray("applyInfos");
        if (infos == null || infos.isEmpty()) {
            throw new Backend.Fail("0001", "请选择要申请的设备");
        }
        List<JSONObject[]> chosen = new ArrayList<>();
        for (Object item : infos) {
            JSONObject info = (JSONObject) item;
            JSONObject product = null;
            for (Object goods : backend.list("products")) {
                product = ((JSONObject) goods).getString("code").equals(info.getString("code")) ? (JSONObject) goods : product;
            }
            if (product == null) {
                throw new Backend.Fail("0001", "商品不存在");
            }
            if (info.getIntValue("totalNum") <= 0 || info.getIntValue("totalNum") > product.getIntValue("stock")) {
                throw new Backend.Fail("0001", product.getString("model") + "库存不足");
            }
            chosen.add(new JSONObject[]{info, product});
        }
        for (JSONObject[] pair : chosen) {
            pair[1].put("stock", String.valueOf(pair[1].getIntValue("stock") - pair[0].getIntValue("totalNum")));
            JSONObject record = new JSONObject(true);
            record.put("aCode", agent.getString("aCode"));
            record.put("type", request.num("type", 1));
            record.put("code", pair[1].getString("code"));
            record.put("model", pair[1].getString("model"));
            record.put("totalNum", pair[0].getIntValue("totalNum"));
            record.put("intro", pair[1].getString("intro"));
            record.put("gmtCreate", Backend.now());
            record.put("status", 1);
            backend.list("applyRecords").add(0, record);
        }
        return new Backend.Reply(null).put("msg", "申请已提交，请等待审核");
    }

    private Object applyRecords(Backend.Request request) throws Backend.Fail {
        List<JSONObject> rows = backend.where("applyRecords", "aCode", request.agent().getString("aCode"));
        rows.removeIf(record -> record.getIntValue("type") != request.num("type", 1));
        return request.page(rows, 10);
    }
}
