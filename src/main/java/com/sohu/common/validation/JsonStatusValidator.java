/*
 * Parses the bytes as JSON and accepts them only when a "status" field reads as the string "200".
 */
package com.sohu.common.validation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验输入JSON输出中是否status字段为200（表示成功）
 * 
 */
public final class JsonStatusValidator implements Validator{

    @Override
    public final boolean validate(byte[] pResult) {
        boolean isOk = false;
        try {
            // The bytes are decoded with the platform default charset; input that is not valid
            // JSON throws JSONException, which leaves isOk false.
            JSONObject json = new JSONObject(new String(pResult));
            if (json.has("status") && "200".equals(json.getString("status"))) {
                isOk = true;
            }
        } catch (JSONException e) {}
        return isOk;
    }

}
