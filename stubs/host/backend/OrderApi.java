// Part of the backend stand-in (see Backend): the agent's consumer orders (com.alnerex.merchant.net.MerchantApiService,
// order/...): the renting / today / all / timeout lists (filtered by date, device type and merchant, paged), the
// filter choices, order detail, the line-order refund (codes 0041/0043/0045) and ending an order.
// Orders come from data.json "orders" (by agentCode). Their times count back from the server's start, so "today"
// always has orders: "day" is the number of days back; on day 0 "min" is minutes before the start (not before midnight),
// on earlier days the minute of that day. A power bank order ("pbSn") is out until "usedMin" minutes after its
// start (null: still out); a line order ("L" model) is paid up front ("amount") for "period" minutes.
// The merchants ("merchantCode", "returnMerchantCode") and the device ("eqSn": model, applyType) are those of
// "merchants" / "devices" (the merchant area's data).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrderApi {
    /** A power bank still out this long after its start is a timeout order. */
    static final int TIMEOUT_HOURS = 72;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] TYPE_NAMES = {"", "自有", "分期", "租赁"};
    private final Backend backend;
    /** The server's start: the orders' times count back from it. */
    private final LocalDateTime started = LocalDateTime.now().withNano(0);

    OrderApi(Backend backend) {
        this.backend = backend;
        backend.on("order/getUnderwayTradeList", r -> list(r, 1));
        backend.on("order/today/list", r -> list(r, 2));
        backend.on("order/all/list", r -> list(r, 3));
        backend.on("order/selectOutTimeList", r -> list(r, 4));
        backend.on("order/detail", this::detail);
        backend.on("order/equipmentApplyTypes", this::applyTypes);
        backend.on("order/merchants", this::merchants);
        backend.on("order/get/refundAmount", r -> money(refundable(lineOrder(r))));
        backend.on("order/refund", this::refund);
        backend.on("order/closeOrderCalcMoneyVO", r -> closeAmount(r, powerBankOrder(r, r.str("ordersCode"))));
        backend.on("order/close", this::close);
        backend.on("agent/getAgentModels", this::models);
        backend.on("agent/order/selectChildOrderList", this::childOrders);
    }

    // ---- the orders and what follows from them ----

    private List<JSONObject> orders(String agentCode) {
        List<JSONObject> orders = backend.where("orders", "agentCode", agentCode);
        orders.sort((a, b) -> start(b).compareTo(start(a)));
        return orders;
    }

    private JSONObject order(Backend.Request request, String tradeNo) throws Backend.Fail {
        for (JSONObject order : orders(request.agent().getString("aCode"))) {
            if (order.getString("tradeNo").equals(tradeNo)) {
                return order;
            }
        }
        throw new Backend.Fail("0040", "订单不存在");
    }

    /** When the order was taken, counted from the server's start (day 0: never before that day's midnight). */
    LocalDateTime start(JSONObject order) {
        int day = order.getIntValue("day");
        if (day == 0) {
            LocalDateTime midnight = started.toLocalDate().atStartOfDay();
            LocalDateTime start = started.minusMinutes(order.getIntValue("min"));
            return start.isBefore(midnight) ? midnight : start;
        }
        return started.toLocalDate().minusDays(day).atStartOfDay().plusMinutes(order.getIntValue("min"));
    }

    boolean isLine(JSONObject order) {
        return model(order).toUpperCase(Locale.ROOT).contains("L");
    }

    /** When the order ended: a power bank's return (or the close the agent made), a line order's paid period; null while out. */
    LocalDateTime end(JSONObject order) {
        if (order.getString("closed") != null) {
            return LocalDateTime.parse(order.getString("closed"), TIME);
        }
        if (isLine(order)) {
            return start(order).plusMinutes(order.getIntValue("period"));
        }
        if (order.getInteger("usedMin") == null) {
            return null;
        }
        LocalDateTime end = start(order).plusMinutes(order.getIntValue("usedMin"));
        return end.isAfter(started) ? started : end;
    }

    boolean isRenting(JSONObject order) {
        LocalDateTime end = end(order);
        return !returned(order) && (end == null || end.isAfter(LocalDateTime.now()));
    }

    /** Taken back with its money refunded (line orders). */
    boolean returned(JSONObject order) {
        return order.getBooleanValue("returned");
    }

    boolean isTimeout(JSONObject order) {
        return !isLine(order) && isRenting(order) && start(order).plusHours(TIMEOUT_HOURS).isBefore(LocalDateTime.now());
    }

    /**
     * A power bank's fee from start to end: the first freeMin minutes are free, then price per started hour,
     * at most dayCap per 24 hours, never more than the deposit (when there is one).
     */
    double fee(JSONObject order, LocalDateTime end) {
        long minutes = (long) Math.ceil(ChronoUnit.SECONDS.between(start(order), end) / 60.0);
        if (minutes <= order.getIntValue("freeMin")) {
            return 0;
        }
        long hours = (minutes + 59) / 60;
        double cap = order.getDoubleValue("dayCap");
        double fee = hours / 24 * cap + Math.min(cap, hours % 24 * order.getDoubleValue("price"));
        double deposit = order.getDoubleValue("deposit");
        return deposit > 0 ? Math.min(fee, deposit) : fee;
    }

    /** What the user paid (after refunds); 0 while a power bank is out. */
    double paid(JSONObject order) {
        if (isLine(order)) {
            return order.getDoubleValue("amount") - order.getDoubleValue("refunded");
        }
        LocalDateTime end = end(order);
        return end == null ? 0 : fee(order, end);
    }

    /** An agent's turnover (流水): what the users of its orders paid. */
    String turnover(JSONObject agent) {
        double total = 0;
        for (JSONObject order : orders(agent.getString("aCode"))) {
            total += paid(order);
        }
        return money(total);
    }

    double refundable(JSONObject order) {
        return returned(order) ? 0 : order.getDoubleValue("amount") - order.getDoubleValue("refunded");
    }

    private double income(JSONObject order) {
        JSONObject agent = backend.first("agents", "aCode", order.getString("agentCode"));
        return Math.round(paid(order) * (agent == null ? 0 : agent.getDoubleValue("rate"))) / 100.0;
    }

    int status(JSONObject order) {
        return returned(order) ? 3 : isRenting(order) ? 1 : 2;
    }

    private static final String[] STATUS_TEXT = {"", "租借中", "租借完成", "已退款"};

    // ---- merchants and devices (the merchant area's data) ----

    private JSONObject find(String list, String value, String... keys) {
        if (value == null) {
            return new JSONObject();
        }
        for (Object item : backend.list(list)) {
            for (String key : keys) {
                if (value.equals(((JSONObject) item).getString(key))) {
                    return (JSONObject) item;
                }
            }
        }
        return new JSONObject();
    }

    private JSONObject merchant(String code) {
        return find("merchants", code, "merchantCode", "code");
    }

    private JSONObject device(String sn) {
        return find("devices", sn, "sn");
    }

    private static String first(JSONObject item, String... keys) {
        for (String key : keys) {
            if (item.getString(key) != null) {
                return item.getString(key);
            }
        }
        return null;
    }

    private String merchantName(String code) {
        return first(merchant(code), "merchantName");
    }

    private String merchantAddress(String code) {
        JSONObject merchant = merchant(code);
        String area = first(merchant, "provincialUrbanArea");
        return area == null ? null : area + first(merchant, "street");
    }

    /** The model of the order's device (the order's own "eqModel" when the device list lacks it). */
    String model(JSONObject order) {
        String model = first(device(order.getString("eqSn")), "model");
        model = model != null ? model : order.getString("eqModel");
        return model == null ? "" : model;
    }

    private int applyType(JSONObject order) {
        String type = first(device(order.getString("eqSn")), "applyType");
        return type != null ? Integer.parseInt(type) : order.getIntValue("applyType");
    }

    private static String typeName(int type) {
        return type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "";
    }

    private String chargingModel(JSONObject order) {
        if (isLine(order)) {
            return money(order.getDoubleValue("amount")) + "元/" + order.getIntValue("period") / 60.0 + "小时";
        }
        return money(order.getDoubleValue("price")) + "元/小时，每日封顶" + money(order.getDoubleValue("dayCap")) + "元";
    }

    private String freeScheme(JSONObject order) {
        return order.getIntValue("freeMin") > 0 ? "前" + order.getIntValue("freeMin") + "分钟免费" : "";
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String time(LocalDateTime time) {
        return time == null ? null : time.format(TIME);
    }

    // ---- lists ----

    /** What a list row carries (OrderFraModel reads these names). */
    private JSONObject row(JSONObject order) {
        JSONObject row = new JSONObject(true);
        int status = status(order);
        LocalDateTime start = start(order);
        LocalDateTime end = isRenting(order) ? null : end(order);
        row.put("tradeNo", order.getString("tradeNo"));
        row.put("status", status);
        row.put("orderStatus", String.valueOf(status));
        row.put("statusDescript", STATUS_TEXT[status]);
        row.put("getMname", merchantName(order.getString("merchantCode")));
        row.put("getAddress", merchantAddress(order.getString("merchantCode")));
        row.put("returnMcode", order.getString("returnMerchantCode"));
        row.put("returnMname", merchantName(order.getString("returnMerchantCode")));
        row.put("returnAddress", merchantAddress(order.getString("returnMerchantCode")));
        row.put("eqSn", order.getString("eqSn"));
        row.put("eqModel", model(order));
        row.put("pbSn", isLine(order) ? order.getString("eqSn") : order.getString("pbSn"));
        row.put("pbModel", order.getString("pbModel"));
        row.put("applyType", String.valueOf(applyType(order)));
        row.put("applyTypeName", typeName(applyType(order)));
        row.put("freeScheme", freeScheme(order));
        row.put("chargingModel", chargingModel(order));
        row.put("payType", order.getString("payType"));
        row.put("totalAmount", money(isLine(order) ? order.getDoubleValue("amount") : paid(order)));
        row.put("payAmount", money(paid(order)));
        row.put("agentIncome", income(order));
        boolean payed = isLine(order) || end != null;
        row.put("payStatus", payed ? 1 : 0);
        row.put("isPayed", payed ? 1 : 0);
        row.put("payDate", payed ? (isLine(order) ? start : end).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() : null);
        row.put("refundStatus", order.getIntValue("refundApply"));
        row.put("isCanRefund", isLine(order) && refundable(order) > 0 ? 1 : 0);
        row.put("isReturned", returned(order) ? 1 : 0);
        row.put("gmtCreate", time(start));
        row.put("gmtStart", time(start));
        row.put("closeDate", time(end));
        row.put("outDate", time(start.plusHours(TIMEOUT_HOURS)));
        return row;
    }

    /** kind: 1 renting, 2 started today, 3 all, 4 timeout. */
    private Object list(Backend.Request request, int kind) throws Backend.Fail {
        LocalDate[] range = kind == 4 ? month(request.str("monthTime")) : range(request.str("startTime"), request.str("endTime"));
        String merchantCode = request.str("merchantCode");
        String eqType = request.str("eqType");
        List<Object> rows = new ArrayList<>();
        for (JSONObject order : orders(request.agent().getString("aCode"))) {
            LocalDate day = (kind == 4 ? start(order).plusHours(TIMEOUT_HOURS) : start(order)).toLocalDate();
            boolean wanted = kind == 1 ? isRenting(order) : kind == 2 ? day.equals(LocalDate.now()) : kind != 4 || isTimeout(order);
            if (wanted && (range == null || !day.isBefore(range[0]) && !day.isAfter(range[1]))
                    && (merchantCode.isEmpty() || merchantCode.equals(order.getString("merchantCode")))
                    && (eqType.isEmpty() || eqType.equals("0") || eqType.equals(String.valueOf(applyType(order))))) {
                rows.add(row(order));
            }
        }
        return new Backend.Reply(request.page(rows, 20)).put("total", rows.size());
    }

    /** A date range from "yyyy-MM-dd[ HH:mm:ss]" texts, or a whole month from "yyyy-M月"; null for none. */
    static LocalDate[] range(String from, String to) {
        if (from.isEmpty()) {
            return null;
        }
        if (from.endsWith("月")) {
            return month(from.replace("月", ""));
        }
        LocalDate start = LocalDate.parse(from.substring(0, 10));
        return new LocalDate[]{start, to.isEmpty() ? start : LocalDate.parse(to.substring(0, 10))};
    }

    /** A whole month from "yyyy-M"; null for "". */
    static LocalDate[] month(String text) {
        if (text.isEmpty()) {
            return null;
        }
        String[] parts = text.split("-");
        LocalDate first = LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), 1);
        return new LocalDate[]{first, first.plusMonths(1).minusDays(1)};
    }

    // ---- filter choices ----

    /** The device types of the agent's orders (at one merchant when merchantCode is given). */
    private Object applyTypes(Backend.Request request) throws Backend.Fail {
        Map<Integer, JSONObject> types = new LinkedHashMap<>();
        for (JSONObject order : orders(request.agent().getString("aCode"))) {
            String merchantCode = request.str("merchantCode");
            if (merchantCode.isEmpty() || merchantCode.equals(order.getString("merchantCode"))) {
                JSONObject type = new JSONObject(true);
                type.put("applyType", applyType(order));
                type.put("applyName", typeName(applyType(order)));
                types.putIfAbsent(applyType(order), type);
            }
        }
        return new ArrayList<>(types.values());
    }

    /** The merchants where the agent's orders were taken, by name search (snId), paged by page / pageSize. */
    private Object merchants(Backend.Request request) throws Backend.Fail {
        Map<String, JSONObject> merchants = new LinkedHashMap<>();
        for (JSONObject order : orders(request.agent().getString("aCode"))) {
            String code = order.getString("merchantCode");
            String name = merchantName(code);
            if (name != null && name.contains(request.str("snId")) && !merchants.containsKey(code)) {
                JSONObject merchant = new JSONObject(true);
                merchant.put("mcode", code);
                merchant.put("merchantName", name);
                merchants.put(code, merchant);
            }
        }
        return Backend.page(new ArrayList<>(merchants.values()), request.num("page", 1), request.num("pageSize", 10));
    }

    // ---- detail ----

    private Object detail(Backend.Request request) throws Backend.Fail {
        JSONObject order = order(request, request.str("tradeNo"));
        JSONObject row = row(order);
        JSONObject detail = new JSONObject(true);
        detail.put("tradeNo", row.get("tradeNo"));
        detail.put("eqModel", row.get("eqModel"));
        detail.put("payType", row.get("payType"));
        detail.put("borrowDate", row.get("gmtCreate"));
        detail.put("borrowAddress", row.get("getAddress"));
        detail.put("returnDate", row.get("closeDate"));
        detail.put("returnAddress", row.get("returnAddress"));
        detail.put("rechargedDes", row.get("chargingModel"));
        detail.put("eqSnId", row.get("eqSn"));
        detail.put("powbankSnId", row.get("pbSn"));
        detail.put("payMoney", row.get("payAmount"));
        String returnCode = order.getString("returnMerchantCode");
        // "1": given back at another merchant than the one it was taken from
        detail.put("status", returnCode != null && !returnCode.equals(order.getString("merchantCode")) ? "1" : "0");
        detail.put("freeScheme", row.get("freeScheme"));
        detail.put("applyType", row.get("applyType"));
        detail.put("applyTypeName", row.get("applyTypeName"));
        detail.put("profit", money(income(order)));
        detail.put("myIncome", money(income(order)));
        detail.put("acualIncome", money(income(order)));
        return detail;
    }

    // ---- refund of a line order ----

    private JSONObject lineOrder(Backend.Request request) throws Backend.Fail {
        JSONObject order = order(request, request.str("tradeNo"));
        if (!isLine(order) || refundable(order) <= 0) {
            throw new Backend.Fail("0042", "该订单不可退款");
        }
        return order;
    }

    /**
     * "refundApply" is the user's refund request: 0 none (0041: nothing to do), 1 applied (0043), 2 partly refunded
     * already (0045). The first try (isRefund "0") answers with the code; the re-confirm (isRefund "1") after 0043 or
     * 0045 refunds the rest and takes the order back.
     */
    private Object refund(Backend.Request request) throws Backend.Fail {
        JSONObject order = lineOrder(request);
        int apply = order.getIntValue("refundApply");
        if (apply == 0) {
            throw new Backend.Fail("0041", "用户未申请退款，暂不能退款");
        }
        if (!"1".equals(request.str("isRefund"))) {
            throw apply == 1 ? new Backend.Fail("0043", "用户已申请退款，确认后退还全部金额")
                    : new Backend.Fail("0045", "该订单已退款" + money(order.getDoubleValue("refunded")) + "元，确认后退还剩余金额");
        }
        order.put("refunded", order.getDoubleValue("amount"));
        order.put("returned", true);
        return null;
    }

    // ---- ending a power bank order ----

    private JSONObject powerBankOrder(Backend.Request request, String tradeNo) throws Backend.Fail {
        JSONObject order = order(request, tradeNo);
        if (isLine(order)) {
            throw new Backend.Fail("0044", "线充订单不能结束");
        }
        if (!isRenting(order)) {
            throw new Backend.Fail("0046", "订单已结束");
        }
        return order;
    }

    private LocalDateTime closeDate(Backend.Request request, JSONObject order) throws Backend.Fail {
        LocalDateTime date;
        try {
            date = LocalDateTime.parse(request.str("closeDate").trim(), TIME);
        } catch (RuntimeException e) {
            throw new Backend.Fail("0047", "请选择归还时间");
        }
        if (date.isBefore(start(order).withSecond(0)) || date.isAfter(LocalDateTime.now())) {
            throw new Backend.Fail("0048", "归还时间须在租借时间与当前时间之间");
        }
        return date.isBefore(start(order)) ? start(order) : date;
    }

    /** monetary: the fee up to the chosen return time; refundAmount: the deposit given back. */
    private Object closeAmount(Backend.Request request, JSONObject order) throws Backend.Fail {
        double fee = fee(order, closeDate(request, order));
        JSONObject amount = new JSONObject(true);
        amount.put("monetary", money(fee));
        amount.put("refundAmount", money(Math.max(0, order.getDoubleValue("deposit") - fee)));
        return amount;
    }

    private Object close(Backend.Request request) throws Backend.Fail {
        JSONObject order = powerBankOrder(request, request.str("tradeNo"));
        order.put("closed", time(closeDate(request, order)));
        return null;
    }

    // ---- old screens ----

    /** The models of the agent's devices in use (ScreeningActivity), comma-separated. */
    private Object models(Backend.Request request) throws Backend.Fail {
        List<String> models = new ArrayList<>();
        for (JSONObject order : orders(request.agent().getString("aCode"))) {
            if (!models.contains(model(order))) {
                models.add(model(order));
            }
        }
        return String.join(",", models);
    }

    /** The agent's sub-agents with their order count for a status (1 renting, 2 today, 3 all) and models. */
    private Object childOrders(Backend.Request request) throws Backend.Fail {
        int status = request.num("status", 3);
        List<Object> children = new ArrayList<>();
        for (JSONObject agent : backend.children(request.agent())) {
            int num = 0;
            List<String> models = new ArrayList<>();
            for (JSONObject order : orders(agent.getString("aCode"))) {
                if (status == 3 || status == 1 && isRenting(order) || status == 2 && start(order).toLocalDate().equals(LocalDate.now())) {
                    num++;
                }
                if (!models.contains(model(order))) {
                    models.add(model(order));
                }
            }
            JSONObject child = new JSONObject(true);
            child.put("acode", agent.getString("aCode"));
            child.put("name", agent.getString("name"));
            child.put("tel", agent.getString("phone"));
            child.put("models", String.join(",", models));
            child.put("num", num);
            children.add(child);
        }
        return request.page(children, 20);
    }
}
