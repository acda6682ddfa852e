/*
 * Builds encrypted request payloads and decrypts server responses with AES and RSA. Outgoing data
 * is serialised to JSON and AES-encrypted under a key derived from the token by aesKey. It is then
 * placed, with a random nounstr and the token, into a JSON object that is RSA-encrypted with the
 * embedded public key. decryptRes AES-decrypts the sign field with AESOperator.sKey and then
 * RSA-decrypts its tran_sign, while decode RSA-decrypts first and then AES-decrypts the data
 * field. Failures are caught and become an empty string or null.
 */
package com.torsavan.provider.util;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torsavan.provider.been.TokenRsaBean;
import com.torsavan.provider.util.sign.AESOperator;
import com.torsavan.provider.util.sign.RSAEncryptByPublicKey;

import java.security.SecureRandom;
import java.util.Map;

public class SignUtil {
    /**
     * Each call hands the embedded Base64 public key to RSAEncryptByPublicKey.getInstance.
     */
    public static RSAEncryptByPublicKey getInstance() {
        return RSAEncryptByPublicKey.getInstance("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCjBUlTjf14nn//2sKMvGDJ5q7au3nZIT38sIQf\n+bcHNL6TQyAzXqsoH2egQUeApmMNdbDuAhMv8dtpelz8XkaIkswWyplrh2cemJK2zYE1ONs4/kDg\nbJzZCtD0+gNtkp/4obNWdh060c2Li/CD91cjD5D+pIngqkxi9ZkSBpM1KwIDAQAB");
    }

    public static String rsaSign(String sign_str) {
        return getInstance().encryptPublicRSA(sign_str);
    }

    //*******************AES加解密**********************
    public static String aesSign(String aesKey, String data) {
        // Returns an empty string when encryption throws.
        String orginSign = "";
        try {
            orginSign = AESOperator.getInstance().encrypt(aesKey, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orginSign;
    }

    public static String aesKey(String ymtoken) {
        String syncKey = "";
        syncKey = syncKey + ymtoken;
        // This substring lies outside the try, so a token shorter than 16 characters throws
        // StringIndexOutOfBoundsException to the caller. A null token becomes the text "null" and
        // throws too.
        String keyAes = syncKey.substring(0, 16);
        try {
            syncKey = AESOperator.getInstance().encrypt(keyAes);
        } catch (Exception e) {
            e.printStackTrace();
            // The result is empty on failure, which makes the callers' substring(0, 16) throw;
            // their own catch then returns an empty payload.
            syncKey = "";
        }
        return syncKey;
    }

    public static String decode(String code) {
        String jsonDataString = null;
        try {
            JSONObject jsonObject = JSON.parseObject(decodeRsa(code));
            // The AES key is the first 16 Base64 characters of uuid followed by userId. Any parse
            // or decrypt failure leaves the result null.
            String karamkey = jsonObject.getString("uuid")+jsonObject.getString("userId");
            jsonDataString = decodeAes(Base64.encodeToString(karamkey.getBytes(),
                    Base64.NO_WRAP).substring(0, 16), jsonObject.getString("data"));
            LoggerUtil.v("解密后的数据--%s", jsonDataString);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonDataString;
    }
    public static String decodeRsa(String bean) {

        String tranSign = "";
        // Null or empty input gives an empty string without decrypting.
        if (!TextUtils.isEmpty(bean)) {
            tranSign = rsaUnsign2(bean);
        }
        return tranSign;
    }

    public static String decodeAes(String key, String data) {
        String orginSign = null;
        try {
            orginSign = AESOperator.getInstance().decrypt(key, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orginSign;
    }

    public static String decodeAes(String signMsg) {
        String orginSign = null;
        try {
            orginSign = AESOperator.getInstance().decrypt(AESOperator.sKey, signMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orginSign;
    }

    public static String rsaUnsign2(String signMsg) {
        return getInstance().decryptPublicRSA(signMsg);
    }

    public static int getRandom() {
        int random = 0;
        // Any int, including negatives, is possible; it becomes the nounstr.
        random = new SecureRandom().nextInt();
        return random;
    }

    public static String encryptToken(Object bean, String ymtoken) {
        String key = "";
        try {
            // Only param, the serialised object, is AES-encrypted. The RSA layer then covers sign,
            // nounstr and token together.
            String param = JsonUtil.objToJson(bean);
            LoggerUtil.v("http: 请求参数--%s--%s", param, bean.getClass().getName());
            int nounstr = getRandom();
            key = aesKey(ymtoken);
            String keyAes = key.substring(0, 16);
            String sign = aesSign(keyAes, param);
            return rsaSign(JsonUtil.objToJson(new TokenRsaBean(sign, nounstr + "", ymtoken)));
        } catch (Exception e) {
            LoggerUtil.v("http: %s", e.getMessage());
        }
        return "";
    }

    public static String encryptBean(TokenRsaBean bean, String ymtoken) {
        String key = "";
        try {
            // The bean is serialised before its sign, nounstr and token are set, so the AES sign
            // covers its earlier state. The same bean is then changed in place.
            String param = JsonUtil.objToJson(bean);
            int nounstr = getRandom();
            key = aesKey(ymtoken);
            String keyAes = key.substring(0, 16);
            String sign = aesSign(keyAes, param);
            bean.setSign(sign);
            bean.setNounstr(nounstr + "");
            bean.setToken(ymtoken);
            String beanStr = JsonUtil.objToJson(bean);
            // 只记录加入token之前的参数
            LoggerUtil.v("http: 请求参数--%s--%s", param, bean.getClass().getName());
            return rsaSign(beanStr);
        } catch (Exception e) {
            LoggerUtil.v("http: %s", e.getMessage());
        }
        return "";
    }

    public static String encryptBean(Map params, String ymtoken) {
        try {
            String param = JsonUtil.mapToJson(params);
            int nounstr = getRandom();
            String key = aesKey(ymtoken);
            String keyAes = key.substring(0, 16);
            String sign = aesSign(keyAes, param);
            // The caller's map gains sign, nounstr and token. An unmodifiable map throws here, and
            // the method returns an empty string.
            params.put("sign", sign);
            params.put("nounstr", String.valueOf(nounstr));
            params.put("token", ymtoken);
            // 只记录加入token之前的参数
            LoggerUtil.v("http: 请求参数--%s", param);
            return rsaSign(JsonUtil.mapToJson(params));
        } catch (Exception e) {
            LoggerUtil.v("http: %s", e.getMessage());
            e.printStackTrace();
            return "";
        }
    }


    //解密返回对象
    public static JSONObject decryptRes(JSONObject jsonObject) {
        JSONObject aesBean;
        String code = jsonObject.getString("code");
        String msg = jsonObject.getString("msg");
        // The outer code must be "0000" or empty. The sign field is then AES-decrypted with
        // AESOperator.sKey. An inner code of "-1", a failed decrypt or any other exception gives
        // null instead of the RSA-decrypted tran_sign object.
        if ("0000".equals(code)||TextUtils.isEmpty(code)) {
            try {
                aesBean = JsonUtil.jsonToJSONObject(decodeAes(jsonObject.getString("sign")));
                String code2 = aesBean.getString("code");
                String errorMsg = aesBean.getString("msg");
                if ("-1".equals(code2)) {
                    return null;
                } else {
                    String signRes = rsaUnsign2(aesBean.getString("tran_sign"));
                    return (JsonUtil.jsonToJSONObject(signRes));
                }
            } catch (Exception e) {
                return null;
            }
        }else{
            return null;
        }
    }

}
