// Part of the backend stand-in (see Backend): the main screen (com.selmera.client.net.MainApiService):
// home figures, notices and messages (read state kept in data.json "notices" readers / "agentMessages"
// read), agents under the signed-in one (agents' parentPhone; their devices from "devices"), income
// trend (from the income rows "incomeRecords": by agentCode, daysAgo counted from today), shop goods
// ("products") and the app version ("appVersions"; the APK of each is served from files/).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MainApi {
    private final Backend backend;
    private final Map<Integer, String> apks = new HashMap<>();

    MainApi(Backend backend) {
        this.backend = backend;
        backend.on("application/version", this::version);
        backend.on("agent/getHomePageDetails", this::homeDetails);
        backend.on("order/totalAmount", r -> Backend.money(r.agent().getBigDecimal("withdrawable")));
        backend.on("agent/get/recommendCode", r -> r.agent().getString("aCode"));
        backend.on("agent/getAgentShareLink", r -> backend.url() + "web/register?recommendCode=" + r.agent().getString("aCode"));
        backend.on("agent/parent/info", this::parent);
        backend.on("agent/showTrend", r -> incomeOf(r.agent()).isEmpty() ? "1" : "2");
        backend.on("agent/agentIncomeTrend", this::trend);
        backend.on("agent/getAgentAccount", this::account);
        backend.on("agent/getChildList", this::children);
        backend.on("equipmentProduct/list", this::products);
        backend.on("agentNotice/getNewestNotice", this::newestNotice);
        backend.on("agentNotice/readNotice", this::readNotice);
        backend.on("agentNotice/getNotices", r -> {
            r.agent();
            List<JSONObject> all = newestFirst(backend.list("notices"), null);
            for (JSONObject notice : all) {
                notice.putIfAbsent("showTime", notice.getString("gmtCreate").substring(0, 10));
            }
            return new Backend.Reply(r.page(all, 20)).put("total", all.size());
        });
        backend.on("agentNotice/messages", r -> {
            List<JSONObject> mine = newestFirst(backend.list("agentMessages"), r.agent().getString("aCode"));
            return new Backend.Reply(r.page(mine, 20)).put("total", mine.size());
        });
        backend.on("agentNotice/unreadTotal", this::unread);
        backend.on("agentNotice/setRead", this::setRead);
    }

    /** The newest version of the asked type; its APK is served from files/. */
    private Object version(Backend.Request request) {
        JSONObject newest = null;
        for (Object item : backend.list("appVersions")) {
            JSONObject version = (JSONObject) item;
            if (version.getIntValue("type") == request.num("type", 1)
                    && (newest == null || version.getIntValue("insideVersion") > newest.getIntValue("insideVersion"))) {
                newest = version;
            }
        }
        if (newest == null) {
            return null;
        }
        JSONObject answer = new JSONObject(true);
        answer.putAll(newest);
        int inside = newest.getIntValue("insideVersion");
        answer.put("url", apks.computeIfAbsent(inside, v -> backend.storeFile(
                ("selmera client " + answer.getString("displayVersion") + " (" + v + ")").getBytes(StandardCharsets.UTF_8))));
        return answer;
    }

    private Object homeDetails(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        JSONObject details = new JSONObject(true);
        details.put("totalTurnover", income(agent));
        details.put("freezingAmount", agent.getBigDecimal("balance").subtract(agent.getBigDecimal("withdrawable")));
        details.put("withdrawals", agent.getBigDecimal("withdrawable"));
        return details;
    }

    private Object parent(Backend.Request request) throws Backend.Fail {
        JSONObject parent = backend.first("agents", "phone", request.agent().getString("parentPhone"));
        if (parent == null) {
            throw new Backend.Fail("0011", "暂无推荐人");
        }
        JSONObject answer = new JSONObject(true);
        answer.put("name", parent.getString("name"));
        answer.put("phone", parent.getString("phone"));
        return answer;
    }

    /** Income per day: type 1 this month, 2 last month (to date / whole), 3 this week, 4 last week (Monday first). */
    private Object trend(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        LocalDate today = LocalDate.now();
        LocalDate from;
        LocalDate to;
        switch (request.num("type", 4)) {
            case 1: from = today.withDayOfMonth(1); to = today; break;
            case 2: from = today.minusMonths(1).withDayOfMonth(1); to = today.withDayOfMonth(1).minusDays(1); break;
            case 3: from = today.with(DayOfWeek.MONDAY); to = today; break;
            case 4: from = today.with(DayOfWeek.MONDAY).minusWeeks(1); to = from.plusDays(6); break;
            default: throw new Backend.Fail("0012", "类型错误");
        }
        JSONArray points = new JSONArray();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            BigDecimal income = BigDecimal.ZERO;
            for (JSONObject record : incomeOf(agent)) {
                if (today.minusDays(record.getIntValue("daysAgo")).equals(day)) {
                    income = income.add(record.getBigDecimal("income"));
                }
            }
            JSONObject point = new JSONObject(true);
            point.put("date", day.toString());
            point.put("income", Backend.money(income));
            point.put("weekOrdinal", String.valueOf(day.getDayOfWeek().getValue()));
            points.add(point);
        }
        return points;
    }

    private Object account(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        List<JSONObject> direct = backend.children(agent);
        List<JSONObject> team = new ArrayList<>(direct);
        for (int i = 0; i < team.size(); i++) {
            for (JSONObject child : backend.children(team.get(i))) {
                if (!team.contains(child)) {
                    team.add(child);
                }
            }
        }
        BigDecimal performance = BigDecimal.ZERO;
        for (JSONObject member : team) {
            performance = performance.add(backend.bought(member));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("agentCode", agent.getString("aCode"));
        answer.put("directTotal", direct.size());
        answer.put("indirectTotal", team.size() - direct.size());
        answer.put("total", team.size());
        answer.put("upTotal", Backend.money(performance));
        answer.put("totalIncome", income(agent));
        return answer;
    }

    /** The direct agents, newest first, as AgentBeen; the total beside the page. */
    private Object children(Backend.Request request) throws Backend.Fail {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject child : backend.children(request.agent())) {
            JSONObject row = new JSONObject(true);
            row.put("name", child.getString("name"));
            row.put("phone", child.getString("phone"));
            row.put("createTime", child.getString("createTime"));
            row.put("agentLevel", "V" + child.getIntValue("level"));
            row.put("upTotal", Backend.money(backend.bought(child)));
            row.put("totalTurnover", Backend.money(income(child)));
            row.put("totalAmount", backend.orderApi.turnover(child));
            int devices = 0;
            int placed = 0;
            for (Object item : backend.list("devices")) {
                JSONObject device = (JSONObject) item;
                if (child.getString("aCode").equals(device.getString("aCode"))) {
                    devices++;
                    placed += device.getString("mCode") == null || device.getString("mCode").isEmpty() ? 0 : 1;
                }
            }
            row.put("total", devices);
            row.put("unfoldTotal", placed);
            rows.add(0, row);
        }
        return new Backend.Reply(request.page(rows, 20)).put("total", rows.size());
    }

    /** Goods on sale; type 0 = every type. */
    private Object products(Backend.Request request) throws Backend.Fail {
        request.agent();
        int type = request.num("type", 0);
        List<JSONObject> goods = new ArrayList<>();
        for (Object item : backend.list("products")) {
            JSONObject product = (JSONObject) item;
            if (type == 0 || product.getIntValue("type") == type) {
                goods.add(product);
            }
        }
        return request.page(goods, 20);
    }

    /** The newest notice this agent has not read yet, or none. */
    private Object newestNotice(Backend.Request request) throws Backend.Fail {
        String agentCode = request.agent().getString("aCode");
        for (JSONObject notice : newestFirst(backend.list("notices"), null)) {
            if (!readers(notice).contains(agentCode)) {
                JSONObject answer = new JSONObject(true);
                answer.put("code", notice.getString("code"));
                answer.put("subject", notice.getString("subject"));
                answer.put("body", notice.getString("body"));
                return answer;
            }
        }
        return null;
    }

    private Object readNotice(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        for (Object item : backend.list("notices")) {
            JSONObject notice = (JSONObject) item;
            if (notice.getString("code").equals(request.str("adCode"))) {
                if (!readers(notice).contains(agent.getString("aCode"))) {
                    readers(notice).add(agent.getString("aCode"));
                }
                return null;
            }
        }
        throw new Backend.Fail("0013", "公告不存在");
    }

    private Object unread(Backend.Request request) throws Backend.Fail {
        int count = 0;
        for (JSONObject message : newestFirst(backend.list("agentMessages"), request.agent().getString("aCode"))) {
            if (message.getIntValue("read") == 0) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    private Object setRead(Backend.Request request) throws Backend.Fail {
        for (JSONObject message : newestFirst(backend.list("agentMessages"), request.agent().getString("aCode"))) {
            if (message.getString("code").equals(request.str("code"))) {
                message.put("read", 1);
                return null;
            }
        }
        throw new Backend.Fail("0014", "消息不存在");
    }

    private JSONArray readers(JSONObject notice) {
        JSONArray readers = notice.getJSONArray("readers");
        if (readers == null) {
            readers = new JSONArray();
            notice.put("readers", readers);
        }
        return readers;
    }

    /** Items of a list (only those of agentCode, when given), newest gmtCreate first. */
    private static List<JSONObject> newestFirst(JSONArray list, String agentCode) {
        List<JSONObject> items = new ArrayList<>();
        for (Object item : list) {
            JSONObject object = (JSONObject) item;
            if (agentCode == null || agentCode.equals(object.getString("agentCode"))) {
                items.add(object);
            }
        }
        items.sort((a, b) -> b.getString("gmtCreate").compareTo(a.getString("gmtCreate")));
        return items;
    }

    private List<JSONObject> incomeOf(JSONObject agent) {
        return backend.mine(agent, "incomeRecords");
    }

    private BigDecimal income(JSONObject agent) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject record : incomeOf(agent)) {
            total = total.add(record.getBigDecimal("income"));
        }
        return total;
    }
}
