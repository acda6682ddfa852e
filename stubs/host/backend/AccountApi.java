// Part of the backend stand-in (see Backend): accounts and sign-in (com.selmera.usemodule.net.UseApiService).
package backend;

import com.alibaba.fastjson.JSONObject;

final class AccountApi {
    private final Backend backend;

    AccountApi(Backend backend) {
        this.backend = backend;
        backend.on("login", this::login);
    }

    JSONObject findAgent(String phone) {
        for (Object item : backend.list("agents")) {
            JSONObject agent = (JSONObject) item;
            if (phone.equals(agent.getString("phone"))) {
                return agent;
            }
        }
        return null;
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
}
