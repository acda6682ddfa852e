// Part of the backend stand-in (see Backend): accounts and sign-in (com.selmera.usemodule.net.UseApiService):
// login, register, sms codes, forget / change password, logout, real name, agent info and name, FAQ
// (data.json "faqs") and the image upload (oss/single, kept by Backend.storeFile).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class AccountApi {
    private final Backend backend;

    AccountApi(Backend backend) {
        this.backend = backend;
        backend.on("login", this::login);
        backend.on("authcode/regist", this::registerCode);
        backend.on("agent/register", this::register);
        backend.on("authcode/retrieve/password", r -> send(known(r.str("phone"))));
        backend.on("agent/forget/password", r -> setPassword(known(r.str("phone")), r));
        backend.on("authcode/modify/password", r -> send(r.agent()));
        backend.on("agent/change/password", r -> setPassword(r.agent(), r));
        backend.on("logout", r -> {
            backend.sessions.remove(r.token);
            return null;
        });
        backend.on("agent/certification", this::certification);
        backend.on("agent/getAgentInfo", r -> info(r.agent()));
        backend.on("agent/agentName", this::agentName);
        backend.on("faq/list", r -> {
            r.agent();
            return backend.list("faqs");
        });
        backend.on("oss/single", this::upload);
    }

    JSONObject findAgent(String phone) {
        return backend.first("agents", "phone", phone);
    }

    private Object login(Backend.Request request) throws Backend.Fail {
        JSONObject agent = findAgent(request.str("phone"));
        if (agent == null || !agent.getString("password").equals(request.str("loginPwd"))) {
            throw new Backend.Fail("0001", "手机号或密码错误");
        }
        JSONObject data = new JSONObject(true);
        data.put("token", backend.newToken(agent));
        data.put("aCode", agent.getString("aCode"));
        data.put("isAuth", agent.getBooleanValue("isAuth"));
        return data;
    }

    private JSONObject known(String phone) throws Backend.Fail {
        JSONObject agent = findAgent(phone);
        if (agent == null) {
            throw new Backend.Fail("0003", "该手机号未注册");
        }
        return agent;
    }

    private Object send(JSONObject agent) {
        backend.sendCode(agent.getString("phone"));
        return null;
    }

    private Object registerCode(Backend.Request request) throws Backend.Fail {
        if (findAgent(request.str("phone")) != null) {
            throw new Backend.Fail("0004", "该手机号已注册");
        }
        backend.sendCode(request.str("phone"));
        return null;
    }

    /** A new agent under the one whose recommend code (aCode) was given; the answer is its token. */
    private Object register(Backend.Request request) throws Backend.Fail {
        String phone = request.str("phone");
        if (findAgent(phone) != null) {
            throw new Backend.Fail("0004", "该手机号已注册");
        }
        JSONObject parent = backend.first("agents", "aCode", request.str("orangeKey").toUpperCase());
        if (parent == null) {
            throw new Backend.Fail("0005", "推荐码不存在");
        }
        backend.checkCode(phone, request.str("authCode"));
        JSONObject agent = new JSONObject(true);
        agent.put("phone", phone);
        agent.put("password", request.str("passWord"));
        agent.put("name", request.str("name"));
        agent.put("aCode", String.format("A%05d", 10001 + backend.list("agents").size()));
        agent.put("idCard", request.str("idCard"));
        agent.put("frontSideIdImg", request.str("frontSideIdImg"));
        agent.put("backSideIdImg", request.str("backSideIdImg"));
        agent.put("isAuth", !request.str("idCard").isEmpty());
        agent.put("level", 1);
        agent.put("rate", parent.getIntValue("rate"));
        agent.put("balance", 0);
        agent.put("withdrawable", 0);
        agent.put("createTime", Backend.now());
        agent.put("parentPhone", parent.getString("phone"));
        backend.list("agents").add(agent);
        return backend.newToken(agent);
    }

    /** Forget and change password: the code sent to the agent's phone, then the new password; its sessions end. */
    private Object setPassword(JSONObject agent, Backend.Request request) throws Backend.Fail {
        if (!agent.getString("phone").equals(request.str("phone"))) {
            throw new Backend.Fail("0006", "手机号与账号不符");
        }
        backend.checkCode(agent.getString("phone"), request.str("authCode"));
        agent.put("password", request.str("password"));
        backend.sessions.values().removeIf(a -> a == agent);
        return null;
    }

    private Object certification(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        for (String key : Arrays.asList("name", "idCard", "frontSideIdImg", "backSideIdImg")) {
            if (request.str(key).isEmpty()) {
                throw new Backend.Fail("0007", "实名信息不完整");
            }
            agent.put(key, request.str(key));
        }
        agent.put("isAuth", true);
        return null;
    }

    /** PersonalInfoBeen: rates as fractions; upTotal is what the agent has bought (shop orders), upgrade at level x 10000. */
    private Object info(JSONObject agent) {
        double bought = backend.bought(agent).doubleValue();
        int level = agent.getIntValue("level");
        JSONObject info = new JSONObject(true);
        for (String key : Arrays.asList("name", "idCard", "phone", "createTime", "frontSideIdImg", "backSideIdImg", "icon")) {
            info.put(key, agent.getString(key));
        }
        info.put("agentLevel", "V" + level);
        info.put("nextLevel", "V" + (level + 1));
        info.put("upTotal", bought);
        info.put("upgradeConditions", Math.min(1.0, bought / (level * 10000.0)));
        info.put("rate", agent.getDoubleValue("rate") / 100);
        return info;
    }

    private Object agentName(Backend.Request request) throws Backend.Fail {
        JSONObject agent = request.agent();
        if (request.str("agentName").trim().isEmpty()) {
            throw new Backend.Fail("0007", "姓名不能为空");
        }
        agent.put("name", request.str("agentName").trim());
        return null;
    }

    /** multipart/form-data: the first part's content is stored; its address comes back in "url". */
    private Object upload(Backend.Request request) throws Backend.Fail {
        byte[] raw = request.raw;
        int lineEnd = indexOf(raw, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        int start = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (lineEnd < 0 || start < 0) {
            throw new Backend.Fail("0008", "没有上传文件");
        }
        byte[] boundary = ("\r\n" + new String(raw, 0, lineEnd, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        int end = indexOf(raw, boundary, start + 4);
        if (end <= start + 4) {
            throw new Backend.Fail("0008", "没有上传文件");
        }
        return new Backend.Reply(null).put("url", backend.storeFile(Arrays.copyOfRange(raw, start + 4, end)));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
