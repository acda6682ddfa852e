// Part of the backend stand-in (see Backend): withdrawals (com.alnerex.merchant.net.MerchantApiService).
// A withdrawal lowers the agent's "withdrawable" and "balance" (the home tab reads them) and adds a
// record to data.json "withdrawals"; the fee is "withdrawRule".rate percent, the least amount its
// minWithdrawal. Bank names by card prefix come from "banks", the frozen-money FAQ from "frozenFaqs";
// bound cards go to "withdrawAccounts". WeChat's OAuth host can't be had: sns/oauth2/access_token and
// sns/userinfo answer here as a plain sign-in stand-in, in WeChat's own reply form (no envelope): a code
// signs in one WeChat user, named after the agent whose code (aCode) it is.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class WithdrawApi {
    private final Backend backend;
    /** WeChat access tokens handed out, to the user they sign in. */
    private final Map<String, JSONObject> wxTokens = new HashMap<>();

    WithdrawApi(Backend backend) {
        this.backend = backend;
        backend.on("agentWithdraw/list", this::records);
        backend.on("agentWithdraw/beforeInfo", this::beforeInfo);
        backend.on("agent/withdraw/getBankList", this::banks);
        backend.on("agent/withdraw/addAgentAccount", this::addAccount);
        backend.on("faq/what-are/frozen-money/list", r -> {
            r.agent();
            return backend.list("frozenFaqs");
        });
        backend.on("authcode/withdraw", r -> {
            backend.sendCode(r.agent().getString("phone"), 4);
            return null;
        });
        backend.on("agentWithdraw/withdraw", this::withdraw);
        backend.on("agentWithdraw/afterInfo", this::afterInfo);
        backend.on("sns/oauth2/access_token", this::wxToken);
        backend.on("sns/userinfo", this::wxUser);
    }

    /** The agent's withdrawals, newest first. */
    private List<JSONObject> mine(JSONObject agent) {
        List<JSONObject> rows = backend.mine(agent, "withdrawals");
        Collections.reverse(rows);
        return rows;
    }

    /** The agent's withdrawals, newest first; total = their count, havaWithdraws = the amount not refused. */
    private Object records(Backend.Request request) throws Backend.Fail {
        List<JSONObject> rows = mine(request.agent());
        BigDecimal withdrawn = BigDecimal.ZERO;
        for (JSONObject row : rows) {
            if (row.getIntValue("auditStatus") != 2) {
                withdrawn = withdrawn.add(row.getBigDecimal("totalAmount"));
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("total", String.valueOf(rows.size()));
        answer.put("havaWithdraws", Backend.money(withdrawn));
        answer.put("list", request.page(rows, 20));
        return answer;
    }

    private JSONObject rule() {
        JSONObject rule = backend.data.getJSONObject("withdrawRule");
        return rule == null ? new JSONObject() : rule;
    }

    private Object beforeInfo(Backend.Request request) throws Backend.Fail {
        JSONObject answer = new JSONObject(true);
        answer.put("withdrawals", request.agent().getBigDecimal("withdrawable"));
        answer.put("rate", rule().getBigDecimal("rate"));
        answer.put("minWithdrawal", rule().getBigDecimal("minWithdrawal"));
        return answer;
    }

    /** Bank names: all of them for an empty account, else those whose card prefix starts it; orgName filters by name. */
    private Object banks(Backend.Request request) throws Backend.Fail {
        request.agent();
        String account = request.str("account").replace(" ", "");
        List<String> names = new ArrayList<>();
        for (Object item : backend.list("banks")) {
            JSONObject bank = (JSONObject) item;
            boolean match = account.isEmpty();
            for (Object prefix : bank.getJSONArray("bins")) {
                match |= account.startsWith((String) prefix);
            }
            if (match && bank.getString("name").contains(request.str("orgName"))) {
                names.add(bank.getString("name"));
            }
        }
        return names;
    }

    /** Binds the agent's card; a payee other than the agent's own name is 9117 unless the app asks to continue. */
    private Object addAccount(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        String account = request.str("account").replace(" ", "");
        if (!account.matches("\\d{12,20}")) {
            throw new Backend.Fail("0040", "请输入正确的银行卡号");
        }
        for (String key : new String[]{"ownerName", "orgName", "orgSubName"}) {
            if (request.str(key).trim().isEmpty()) {
                throw new Backend.Fail("0041", "银行卡信息不完整");
            }
        }
        if (!request.str("ownerName").trim().equals(agent.getString("name")) && !Boolean.parseBoolean(request.str("ifContinueBind"))) {
            throw new Backend.Fail("9117", "持卡人与实名认证姓名不一致，是否继续绑定？");
        }
        backend.list("withdrawAccounts").removeIf(item -> agent.getString("aCode").equals(((JSONObject) item).getString("acode")));
        JSONObject card = new JSONObject(true);
        card.put("acode", agent.getString("aCode"));
        card.put("account", account);
        card.put("ownerName", request.str("ownerName").trim());
        card.put("orgName", request.str("orgName").trim());
        card.put("orgSubName", request.str("orgSubName").trim());
        card.put("terminalCode", request.str("terminalCode"));
        card.put("gmtCreate", System.currentTimeMillis());
        backend.list("withdrawAccounts").add(card);
        return null;
    }

    /** Checks the sms code and the amount, lowers the balance and records the withdrawal; the answer is its code. */
    private Object withdraw(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        backend.checkCode(agent.getString("phone"), request.str("authCode"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.str("realAmount").trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Backend.Fail("0042", "请输入正确的提现金额");
        }
        BigDecimal least = rule().getBigDecimal("minWithdrawal") == null ? BigDecimal.ZERO : rule().getBigDecimal("minWithdrawal");
        if (amount.signum() <= 0 || amount.compareTo(least) < 0) {
            throw new Backend.Fail("0043", "最低提现金额为" + Backend.money(least) + "元");
        }
        if (amount.compareTo(agent.getBigDecimal("withdrawable")) > 0) {
            throw new Backend.Fail("0044", "可提现余额不足");
        }
        if ("2".equals(request.str("type")) && request.str("unionid").isEmpty()) {
            throw new Backend.Fail("0045", "请先授权微信");
        }
        BigDecimal rate = rule().getBigDecimal("rate") == null ? BigDecimal.ZERO : rule().getBigDecimal("rate");
        BigDecimal fee = amount.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        agent.put("withdrawable", agent.getBigDecimal("withdrawable").subtract(amount));
        agent.put("balance", agent.getBigDecimal("balance").subtract(amount));
        JSONObject record = new JSONObject(true);
        record.put("agentCode", agent.getString("aCode"));
        record.put("code", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%06d", backend.list("withdrawals").size() + 1));
        record.put("totalAmount", Backend.money(amount));
        record.put("fee", Backend.money(fee));
        record.put("actualAmount", Backend.money(amount.subtract(fee)));
        record.put("auditStatus", 0);
        record.put("auditStatusMsg", "审核中");
        record.put("gmtCreate", Backend.now());
        record.put("typeName", "2".equals(request.str("type")) ? "微信" : "银行卡");
        record.put("nickName", request.str("nickName"));
        record.put("unionid", request.str("unionid"));
        backend.list("withdrawals").add(record);
        return record.getString("code");
    }

    private Object afterInfo(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        for (JSONObject record : mine(agent)) {
            if (record.getString("code").equals(request.str("code"))) {
                JSONObject answer = new JSONObject(true);
                answer.put("totalAmount", record.getString("totalAmount"));
                answer.put("currentAmount", Backend.money(agent.getBigDecimal("withdrawable")));
                answer.put("typeName", record.getString("typeName"));
                answer.put("nickName", record.getString("nickName"));
                return answer;
            }
        }
        throw new Backend.Fail("0046", "提现记录不存在");
    }

    /** WeChat's reply form: the JSON itself, no envelope. */
    private static Backend.Reply wx(JSONObject json) {
        Backend.Reply reply = new Backend.Reply(null);
        reply.envelope.clear();
        reply.envelope.putAll(json);
        return reply;
    }

    private static JSONObject wxError(int code, String message) {
        JSONObject error = new JSONObject(true);
        error.put("errcode", code);
        error.put("errmsg", message);
        return error;
    }

    private Object wxToken(Backend.Request request) {
        String code = request.str("code");
        if (code.isEmpty() || !"authorization_code".equals(request.str("grant_type"))) {
            return wx(wxError(40029, "invalid code"));
        }
        JSONObject user = new JSONObject(true);
        JSONObject agent = backend.first("agents", "aCode", code);
        String name = agent == null ? "微信用户" : agent.getString("name");
        // The openid and unionid are derived from the code alone, so the same code always gives
        // the same ids.
        String id = UUID.nameUUIDFromBytes(code.getBytes()).toString().replace("-", "");
        user.put("openid", "o" + id.substring(0, 27));
        user.put("nickname", name);
        user.put("headimgurl", "");
        user.put("unionid", "u" + id.substring(5, 32));
        String token = UUID.randomUUID().toString().replace("-", "");
        // Tokens stay in memory for the life of this object and never expire, despite the
        // expires_in of 7200; on WeChat an access token lapses after that many seconds.
        wxTokens.put(token, user);
        JSONObject answer = new JSONObject(true);
        answer.put("access_token", token);
        answer.put("expires_in", 7200);
        // This refresh_token is not stored anywhere, so nothing here can later check or redeem it.
        answer.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        answer.put("openid", user.getString("openid"));
        answer.put("scope", "snsapi_userinfo");
        answer.put("unionid", user.getString("unionid"));
        return wx(answer);
    }

    private Object wxUser(Backend.Request request) {
        JSONObject user = wxTokens.get(request.str("access_token"));
        if (user == null || !user.getString("openid").equals(request.str("openid"))) {
            return wx(wxError(40001, "invalid credential, access_token is invalid or not latest"));
        }
        // The user reply holds only openid, nickname, headimgurl and unionid; WeChat's own reply
        // also carries fields such as sex, province, city, country and privilege.
        return wx(user);
    }
}
