// Part of the backend stand-in (see Backend): income, power-bank deals and applications, free accounts
// (com.alnerex.merchant.net.MerchantApiService). Income rows come from data.json "incomeRecords" (type 0
// device, 1 other), repayments from "repayments", debts from "incomeDebts", power-bank deals from
// "powerBankDeals" and the quota from "powerBankAccounts" (all by agentCode, daysAgo counted from today);
// applications go to "powerBankApplies". Free-account applications are "freeAccounts", their schemes
// "freeSchemes"; auditing and deleting change them.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class IncomeApi {
    private final Backend backend;

    IncomeApi(Backend backend) {
        this.backend = backend;
        backend.on("agent/getProfits", this::profits);
        backend.on("agent/repayment/details", this::repayments);
        backend.on("powerbank/queryPowerBankDealInfo", this::powerBankDeals);
        backend.on("powerbank/powerbankApply", this::powerBankApply);
        backend.on("powerbank/getPbApplyRecord", this::powerBankApplies);
        backend.on("freeAccount/list", this::freeAccounts);
        backend.on("freeAccount/del", this::freeAccountDelete);
        backend.on("freeAccount/combomeal/list", this::freeSchemes);
        backend.on("freeAccount/audit", r -> freeAccountSet(r, true));
        backend.on("freeAccount/modify", r -> freeAccountSet(r, false));
    }

    /** The agent's items of a data.json list, newest first (daysAgo, then the order in the file). */
    private List<JSONObject> mine(JSONObject agent, String list) {
        List<JSONObject> items = backend.mine(agent, list);
        items.sort((a, b) -> a.getIntValue("daysAgo") - b.getIntValue("daysAgo"));
        return items;
    }

    /** "yyyy-MM-dd HH:mm:ss" of a row: daysAgo before today, at its "at" time. */
    private static String when(JSONObject row) {
        String at = row.containsKey("at") ? row.getString("at") : "10:00";
        return LocalDate.now().minusDays(row.getIntValue("daysAgo")) + " " + at + ":00";
    }

    private static BigDecimal sum(List<JSONObject> rows, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject row : rows) {
            total = total.add(row.getBigDecimal(field));
        }
        return total;
    }

    private JSONObject accountOf(JSONObject agent, String list) {
        List<JSONObject> rows = mine(agent, list);
        return rows.isEmpty() ? new JSONObject() : rows.get(0);
    }

    /** One type of income, paged, with the agent's totals, debts and current balance. */
    private Object profits(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        List<JSONObject> all = mine(agent, "incomeRecords");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : all) {
            if (record.getIntValue("type") == request.num("type", 0)) {
                JSONObject row = new JSONObject(true);
                row.putAll(record);
                row.put("createDate", when(record));
                row.put("closeDate", when(record));
                row.put("date", when(record));
                rows.add(row);
            }
        }
        JSONObject debts = accountOf(agent, "incomeDebts");
        BigDecimal overdraft = debts.getBigDecimal("totalOverdraft") == null ? BigDecimal.ZERO : debts.getBigDecimal("totalOverdraft");
        BigDecimal repaid = sum(mine(agent, "repayments"), "repayment");
        JSONObject answer = new JSONObject(true);
        answer.put("count", rows.size());
        answer.put("amount", Backend.money(sum(rows, "income")));
        answer.put("totalIncome", Backend.money(sum(all, "income")));
        answer.put("totalOverdraft", Backend.money(overdraft));
        answer.put("totalRepayment", Backend.money(repaid));
        answer.put("overdraft", Backend.money(overdraft.subtract(repaid).max(BigDecimal.ZERO)));
        answer.put("totalRent", Backend.money(debts.getBigDecimal("totalRent") == null ? BigDecimal.ZERO : debts.getBigDecimal("totalRent")));
        answer.put("currentAmount", Backend.money(agent.getBigDecimal("withdrawable")));
        answer.put("list", request.page(rows, 20));
        return answer;
    }

    /** The repayments of one month ("yyyy-MM"), with the month's and the overall sums. */
    private Object repayments(Backend.Request request) throws Backend.Fail {
        List<JSONObject> all = mine(request.agent(), "repayments");
        List<JSONObject> month = new ArrayList<>();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject repayment : all) {
            if (when(repayment).startsWith(request.str("month"))) {
                month.add(repayment);
                JSONObject row = new JSONObject(true);
                row.put("type", repayment.getIntValue("type"));
                row.put("typeStr", repayment.getString("typeStr"));
                row.put("orderCode", repayment.getString("orderCode"));
                row.put("returnDate", when(repayment));
                row.put("repayment", (repayment.getBigDecimal("repayment").signum() < 0 ? "" : "+") + Backend.money(repayment.getBigDecimal("repayment")));
                rows.add(row);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("totalRepayment", Backend.money(sum(all, "repayment")));
        answer.put("repaymentOfMonth", Backend.money(sum(month, "repayment")));
        answer.put("repaymentDetails", rows);
        return answer;
    }

    /** Last settlement: the latest 15th or month end (30th, or the last day) before today. */
    private static LocalDate settled(LocalDate today) {
        for (LocalDate day = today.minusDays(1); ; day = day.minusDays(1)) {
            if (day.getDayOfMonth() == 15 || day.getDayOfMonth() == Math.min(30, day.lengthOfMonth())) {
                return day;
            }
        }
    }

    /** Power-bank deals of a month ("yyyy-MM"): bought (0, pays the price) or sold (1, earns it). */
    private Object powerBankDeals(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        LocalDate settle = settled(LocalDate.now());
        int bought = 0, sold = 0, boughtAll = 0, soldAll = 0;
        BigDecimal month = BigDecimal.ZERO, total = BigDecimal.ZERO, unsettled = BigDecimal.ZERO;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject deal : mine(agent, "powerBankDeals")) {
            boolean sell = deal.getIntValue("buyOrSell") == 1;
            BigDecimal net = sell ? deal.getBigDecimal("powerPrice") : deal.getBigDecimal("powerPrice").negate();
            total = total.add(net);
            boughtAll += sell ? 0 : 1;
            soldAll += sell ? 1 : 0;
            if (LocalDate.now().minusDays(deal.getIntValue("daysAgo")).isAfter(settle)) {
                unsettled = unsettled.add(net);
            }
            if (when(deal).startsWith(request.str("yearsTime"))) {
                bought += sell ? 0 : 1;
                sold += sell ? 1 : 0;
                month = month.add(net);
                JSONObject row = new JSONObject(true);
                row.putAll(deal);
                row.put("gmtCreateStr", when(deal));
                rows.add(row);
            }
        }
        JSONObject account = accountOf(agent, "powerBankAccounts");
        JSONObject answer = new JSONObject(true);
        answer.put("agentTotalIncome", Backend.money(total));
        answer.put("pbTotalIncome", Backend.money(total));
        answer.put("nowIncome", Backend.money(unsettled));
        answer.put("settleDate", settle.toString());
        answer.put("thisMonthIncome", Backend.money(month));
        answer.put("buyNumber", bought);
        answer.put("sellNumber", sold);
        answer.put("powerBankSum", account.getIntValue("powerBankSum") + boughtAll - soldAll);
        answer.put("equipmentSum", account.getIntValue("equipmentSum"));
        answer.put("totalSum", boughtAll + soldAll);
        answer.put("freeApplyNum", account.getIntValue("freeApplyNum"));
        answer.put("list", request.page(rows, 20));
        return answer;
    }

    /** An application for free power banks: at least 5, at most the quota left, which it uses up. */
    private Object powerBankApply(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        JSONObject account = accountOf(agent, "powerBankAccounts");
        int count = request.num("totalNum", 0);
        for (String key : new String[]{"receiverName", "receiverPhone", "receiverAddress"}) {
            if (request.str(key).trim().isEmpty()) {
                throw new Backend.Fail("0020", "收货信息不完整");
            }
        }
        if (count < 5) {
            throw new Backend.Fail("0021", "每次最少申请5个");
        }
        if (count > account.getIntValue("freeApplyNum")) {
            throw new Backend.Fail("0022", "超出可申请数量");
        }
        account.put("freeApplyNum", account.getIntValue("freeApplyNum") - count);
        JSONObject apply = new JSONObject(true);
        apply.put("agentCode", agent.getString("aCode"));
        apply.put("orderCode", "PB" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%03d", backend.list("powerBankApplies").size() + 1));
        apply.put("totalNum", count);
        apply.put("receiverName", request.str("receiverName").trim());
        apply.put("receiverPhone", request.str("receiverPhone").trim());
        apply.put("receiverAddress", request.str("receiverAddress").trim());
        apply.put("deliveryStatus", 1);
        apply.put("status", 1);
        apply.put("expressName", "");
        apply.put("expressNumber", "");
        apply.put("gmtCreateStr", Backend.now());
        backend.list("powerBankApplies").add(apply);
        return null;
    }

    /** The agent's applications, newest first, with their count and the power banks asked for. */
    private Object powerBankApplies(Backend.Request request) throws Backend.Fail {
        List<JSONObject> applies = backend.mine(request.agent(), "powerBankApplies");
        Collections.reverse(applies);
        int banks = 0;
        for (JSONObject apply : applies) {
            banks += apply.getIntValue("totalNum");
        }
        JSONObject answer = new JSONObject(true);
        answer.put("applyNum", applies.size());
        answer.put("applyPbNum", banks);
        answer.put("list", Backend.page(applies, request.num("page", 1), request.num("pageSize", 20)));
        return answer;
    }

    private JSONObject scheme(String id) {
        return backend.first("freeSchemes", "id", id);
    }

    /** Free-account applications to the agent's devices, newest first, with the scheme's name. */
    private Object freeAccounts(Backend.Request request) throws Backend.Fail {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject account : mine(request.agent(), "freeAccounts")) {
            JSONObject row = new JSONObject(true);
            row.putAll(account);
            row.put("applyDate", when(account));
            JSONObject scheme = scheme(account.getString("schemeId"));
            row.put("name", scheme == null ? "" : scheme.getString("name"));
            rows.add(row);
        }
        return request.page(rows, 20);
    }

    private JSONObject freeAccount(Backend.Request request) throws Backend.Fail {
        for (JSONObject account : mine(request.agent(), "freeAccounts")) {
            if (account.getString("id").equals(request.str("id"))) {
                return account;
            }
        }
        throw new Backend.Fail("0030", "免费账户不存在");
    }

    private Object freeAccountDelete(Backend.Request request) throws Backend.Fail {
        JSONObject account = freeAccount(request);
        if (!"无效".equals(account.getString("isInvalid"))) {
            throw new Backend.Fail("0031", "仅可删除已失效的免费账户");
        }
        backend.list("freeAccounts").remove(account);
        return null;
    }

    /** The schemes for a device model ("L1000" line chargers have their own). */
    private Object freeSchemes(Backend.Request request) throws Backend.Fail {
        request.agent();
        List<JSONObject> schemes = new ArrayList<>();
        for (Object item : backend.list("freeSchemes")) {
            JSONObject scheme = (JSONObject) item;
            if (scheme.getString("model").equals("L1000".equals(request.str("model")) ? "L1000" : "")) {
                schemes.add(scheme);
            }
        }
        return request.page(schemes, 10);
    }

    /** status 2 agrees with a scheme of the device's model, 3 refuses; audit only pending ones, modify the others. */
    private Object freeAccountSet(Backend.Request request, boolean audit) throws Backend.Fail {
        JSONObject account = freeAccount(request);
        if (audit != "待审核".equals(account.getString("status"))) {
            throw new Backend.Fail("0032", audit ? "该申请已审核" : "该申请尚未审核");
        }
        if (request.num("status", 0) == 2) {
            JSONObject scheme = scheme(request.str("schemeId"));
            if (scheme == null || !scheme.getString("model").equals("L1000".equals(account.getString("model")) ? "L1000" : "")) {
                throw new Backend.Fail("0033", "请选择免费方案");
            }
            account.put("status", "同意");
            account.put("schemeId", scheme.getString("id"));
        } else if (request.num("status", 0) == 3) {
            account.put("status", "不同意");
            account.put("schemeId", "");
        } else {
            throw new Backend.Fail("0034", "审核状态错误");
        }
        return null;
    }
}
