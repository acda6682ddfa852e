// Part of the backend stand-in (see Backend): distribution (com.alnerex.distribution.net.DistributionApiService):
// the agent's undistributed devices (data.json "devices" without a merchant), scan, pick and the
// L1000 batch filter; merchant/add, which creates a merchant holding the devices (data.json
// "merchants", shared with MerchantApi) or adds them to one; the merchant's info, profit share,
// packages and rates; and what the forms read: professions, billing periods, price limits,
// platform fee, the agent's own share and the line packages of a model (data.json "professions",
// "chargeModelTimes", "priceLimits", "platformFee", "lineChargeModels").
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DistributionApi {
    /** Rows per page of equipment/queryFillingEqList (the app asks for no size). */
    static final int PAGE = 30;
    private final Backend backend;

    DistributionApi(Backend backend) {
        this.backend = backend;
        backend.on("device/type/has/list", this::models);
        backend.on("equipment/queryFillingEqList", this::fillable);
        backend.on("equipment/queryLineFillingList", this::lineRange);
        backend.on("equipment/scan", this::scan);
        backend.on("merchant/add", this::add);
        backend.on("merchant/by-agent/list", this::merchants);
        backend.on("merchant/detail/modified", this::modify);
        backend.on("merchant/profit/modified", this::profit);
        backend.on("merchantCombo/update", r -> {
            merchant(r).put("chargeModes", packages(r.body.getJSONArray("chargeModes")));
            return null;
        });
        backend.on("merchant/addMerchantRate", this::rate);
        backend.on("profession/list", r -> {
            r.agent();
            return backend.list("professions");
        });
        backend.on("chargeModel/listChargeModelTimes", r -> {
            r.agent();
            return backend.list("chargeModelTimes");
        });
        backend.onPrefix("chargeModel/getChargeModels/", r -> {
            r.agent();
            JSONArray list = backend.data.getJSONObject("lineChargeModels").getJSONArray(r.tail());
            return list == null ? new JSONArray() : list;
        });
        backend.on("merchant/getMerchantPriceOrTop", r -> {
            r.agent();
            return backend.data.getJSONObject("priceLimits");
        });
        backend.on("merchant/getPlatFormFee", r -> {
            r.agent();
            return backend.data.getString("platformFee");
        });
        backend.on("agent/getAgentActualOwnerRatio", r -> r.agent().getString("rate"));
    }

    /** The agent's devices that no merchant holds. */
    private List<JSONObject> pool(JSONObject agent) {
        List<JSONObject> pool = backend.where("devices", "aCode", agent.getString("aCode"));
        pool.removeIf(device -> !free(device));
        return pool;
    }

    private static boolean free(JSONObject device) {
        return device.getString("mCode") == null || device.getString("mCode").isEmpty();
    }

    /** The models of the agent's undistributed devices, in the order first met. */
    private Object models(Backend.Request r) throws Backend.Fail {
        Map<String, JSONObject> models = new LinkedHashMap<>();
        for (JSONObject device : pool(r.agent())) {
            JSONObject model = new JSONObject(true);
            model.put("eqModel", device.getString("model"));
            model.put("eqModelCode", device.getString("modelCode"));
            model.put("deviceType", device.getString("deviceType"));
            models.putIfAbsent(device.getString("model"), model);
        }
        return new ArrayList<>(models.values());
    }

    private static JSONObject row(JSONObject device) {
        JSONObject row = new JSONObject(true);
        row.put("snId", device.getString("sn"));
        row.put("model", device.getString("model"));
        row.put("type", device.getString("modelCode"));
        row.put("aCode", device.getString("aCode"));
        row.put("status", "1");
        row.put("unfoldStatus", "1");
        return row;
    }

    /** One page of the undistributed devices of a model whose SN holds the keyword. */
    private Object fillable(Backend.Request r) throws Backend.Fail {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject device : pool(r.agent())) {
            if (device.getString("model").equals(r.str("machine_model"))
                    && device.getString("sn").toUpperCase().contains(r.str("user_sn").toUpperCase())) {
                rows.add(row(device));
            }
        }
        return Backend.page(rows, r.num("page", 1), PAGE);
    }

    /** The undistributed L1000 devices from beginSnid to endSnid: same 6-character prefix, the last 4 digits as the range. */
    private Object lineRange(Backend.Request r) throws Backend.Fail {
        String begin = r.str("beginSnid").toUpperCase(), end = r.str("endSnid").toUpperCase();
        if (begin.length() < 10 || end.length() < 10 || !begin.substring(0, 6).equals(end.substring(0, 6))) {
            throw new Backend.Fail("0041", "SN码区间有误");
        }
        int from = Integer.parseInt(begin.substring(begin.length() - 4)), to = Integer.parseInt(end.substring(end.length() - 4));
        if (to < from || to - from > 499) {
            throw new Backend.Fail("0041", "SN码区间有误");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject device : pool(r.agent())) {
            String sn = device.getString("sn").toUpperCase();
            if ("L1000".equals(device.getString("model")) && sn.length() >= 10 && sn.startsWith(begin.substring(0, 6))) {
                try {
                    int n = Integer.parseInt(sn.substring(sn.length() - 4));
                    if (n >= from && n <= to) {
                        rows.add(row(device));
                    }
                } catch (NumberFormatException e) {
                    // not a numbered SN
                }
            }
        }
        return rows;
    }

    private JSONObject device(String sn) {
        for (Object item : backend.list("devices")) {
            if (sn.equalsIgnoreCase(((JSONObject) item).getString("sn"))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** A device's QR code (…/scan/<SN>, as the home scan reads it too): the agent's undistributed device it names. */
    private Object scan(Backend.Request r) throws Backend.Fail {
        JSONObject agent = r.agent();
        String code = r.str("qrCode");
        JSONObject device = device(code.substring(code.lastIndexOf('/') + 1));
        if (device == null || !agent.getString("aCode").equals(device.getString("aCode"))) {
            throw new Backend.Fail("0021", "设备不存在或不属于您");
        }
        if (!free(device)) {
            throw new Backend.Fail("0022", "该设备已铺货");
        }
        JSONObject data = new JSONObject(true);
        data.put("snId", device.getString("sn"));
        data.put("eqModel", device.getString("model"));
        data.put("type", device.getString("modelCode"));
        return data;
    }

    /** The agent's merchant named by mCode; 0031 when there is none. */
    private JSONObject merchant(Backend.Request r) throws Backend.Fail {
        for (JSONObject merchant : backend.where("merchants", "aCode", r.agent().getString("aCode"))) {
            if (r.str("mCode").equals(merchant.getString("code"))) {
                return merchant;
            }
        }
        throw new Backend.Fail("0031", "商户不存在");
    }

    private Object merchants(Backend.Request r) throws Backend.Fail {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject merchant : backend.where("merchants", "aCode", r.agent().getString("aCode"))) {
            if (merchant.getString("merchantName").contains(r.str("merchantName"))) {
                JSONObject row = new JSONObject(true);
                row.put("merchantName", merchant.getString("merchantName"));
                row.put("code", merchant.getString("code"));
                row.put("professionCode", merchant.getString("professionCode"));
                rows.add(row);
            }
        }
        return rows;
    }

    private static JSONArray packages(JSONArray modes) {
        return modes == null ? new JSONArray() : modes;
    }

    private static boolean noPackages(JSONObject merchant) {
        JSONArray modes = merchant.getJSONArray("chargeModes");
        return modes == null || modes.isEmpty();
    }

    /**
     * Distributes devices: to a new merchant made from the form (no mCode), or to the agent's
     * merchant mCode. Every SN must be the agent's, undistributed and of eqModel. A merchant needs
     * billing for the devices: L1000 its packages (chargeModes), other models a price (per, top,
     * period); without it the answer is 0029 for other models at a merchant with packages only (the
     * app opens the price screen), else 0028 (the app asks, then opens packages or price by model).
     */
    private Object add(Backend.Request r) throws Backend.Fail {
        JSONObject agent = r.agent();
        JSONArray sns = r.body.getJSONArray("eqSnids");
        String model = r.str("eqModel");
        if (sns == null || sns.isEmpty()) {
            throw new Backend.Fail("0023", "请选择设备");
        }
        List<JSONObject> devices = new ArrayList<>();
        for (Object sn : sns) {
            JSONObject device = device(String.valueOf(sn));
            if (device == null || !agent.getString("aCode").equals(device.getString("aCode")) || !free(device)) {
                throw new Backend.Fail("0022", "设备" + sn + "不可铺货");
            }
            if (!device.getString("model").equals(model)) {
                throw new Backend.Fail("0024", "设备" + sn + "不是" + model + "型号");
            }
            devices.add(device);
        }
        boolean line = "L1000".equals(model);
        JSONObject merchant;
        if (r.str("mCode").isEmpty()) {
            for (String key : new String[]{"merchantName", "contactsName", "phone", "provincialUrbanArea", "street"}) {
                if (r.str(key).isEmpty()) {
                    throw new Backend.Fail("0025", "商户信息不完整");
                }
            }
            merchant = new JSONObject(true);
            merchant.put("code", newCode());
            merchant.put("aCode", agent.getString("aCode"));
            merchant.put("createTime", Backend.now());
            for (String key : new String[]{"merchantName", "contactsName", "phone", "businessHours", "profession", "professionCode",
                    "provincialUrbanArea", "street", "img", "isSeeOrder", "agentWithDrawRate"}) {
                merchant.put(key, r.str(key));
            }
            merchant.put("longitude", r.body.getDoubleValue("longitude"));
            merchant.put("latitude", r.body.getDoubleValue("latitude"));
            merchant.put("platformRate", backend.data.getString("platformFee"));
            setProfit(merchant, r);
        } else {
            merchant = merchant(r);
        }
        JSONArray modes = r.body.getJSONArray("chargeModes");
        if (modes != null && !modes.isEmpty()) {
            merchant.put("chargeModes", modes);
        }
        if (!r.str("per").isEmpty()) {
            merchant.put("unitPrice", Double.parseDouble(r.str("per")));
            merchant.put("top", Double.parseDouble(r.str("top").isEmpty() ? r.str("per") : r.str("top")));
            merchant.put("time", r.num("time", 60));
            merchant.put("timedCode", r.num("timedCode", 1));
        }
        boolean lineBilling = !noPackages(merchant), priceBilling = merchant.getDoubleValue("unitPrice") > 0;
        if (line ? !lineBilling : !priceBilling) {
            throw !line && lineBilling ? new Backend.Fail("0029", "该商户还未设置充电宝计费") : new Backend.Fail("0028", "该商户还未设置计费方式");
        }
        if (r.str("mCode").isEmpty()) {
            backend.list("merchants").add(merchant);
        }
        for (JSONObject device : devices) {
            device.put("mCode", merchant.getString("code"));
            device.put("distributionDate", Backend.now());
        }
        merchant.put("distributionDate", Backend.now());
        return null;
    }

    /** Profit share of the form: "1" absolute rate, "2" relative rate of a value, "" none. */
    private static void setProfit(JSONObject merchant, Backend.Request r) {
        merchant.put("proitType", r.str("profitType"));
        merchant.put("rate", r.str("absoluteRate"));
        merchant.put("relativeRate", r.str("relativeRate").isEmpty() ? null : Double.valueOf(r.str("relativeRate")));
        merchant.put("relativeValue", r.str("relativeValue").isEmpty() ? null : Double.valueOf(r.str("relativeValue")));
        merchant.put("agentRate", r.str("agentWithDrawRate"));
    }

    /** Edits the shop info; a merchant who keeps his own info (selfManaged) answers 9033 with his phone. */
    private Object modify(Backend.Request r) throws Backend.Fail {
        JSONObject merchant = merchant(r);
        if (merchant.getBooleanValue("selfManaged")) {
            String phone = merchant.getString("phone");
            throw new Backend.Fail("9033", "该商户信息由商户本人维护，请联系商户（" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) + "）修改");
        }
        for (String key : new String[]{"merchantName", "businessHours", "profession", "professionCode", "provincialUrbanArea", "street", "img"}) {
            merchant.put(key, r.str(key));
        }
        merchant.put("longitude", r.body.getDoubleValue("longitude"));
        merchant.put("latitude", r.body.getDoubleValue("latitude"));
        return null;
    }

    /** Edits contact, profit share, withdrawal fee and order visibility. */
    private Object profit(Backend.Request r) throws Backend.Fail {
        JSONObject merchant = merchant(r);
        merchant.put("contactsName", r.str("contactsName"));
        setProfit(merchant, r);
        merchant.put("isSeeOrder", r.str("isSeeOrder"));
        return null;
    }

    /** A merchant's rate for one model, at most the agent's own share. */
    private Object rate(Backend.Request r) throws Backend.Fail {
        JSONObject merchant = merchant(r);
        int rate = r.num("rate", -1), max = r.agent().getIntValue("rate");
        if (rate < 0 || rate > max) {
            throw new Backend.Fail("0026", "分成比例不能超过" + max + "%");
        }
        JSONArray rates = merchant.getJSONArray("rates");
        if (rates == null) {
            merchant.put("rates", rates = new JSONArray());
        }
        rates.removeIf(o -> r.str("eqModel").equals(((JSONObject) o).getString("eqModel")));
        JSONObject entry = new JSONObject(true);
        entry.put("eqModel", r.str("eqModel"));
        entry.put("rate", rate);
        entry.put("maxRate", max);
        rates.add(entry);
        return null;
    }

    /** M + a number that no merchant has yet. */
    private String newCode() {
        for (int n = 5001 + backend.list("merchants").size(); ; n++) {
            boolean taken = false;
            for (Object item : backend.list("merchants")) {
                taken |= ("M" + n).equals(((JSONObject) item).getString("code"));
            }
            if (!taken) {
                return "M" + n;
            }
        }
    }
}
