/*
 * Retrofit converter that turns an HTTP response body into the requested type. byte[] requests get
 * the raw bytes. Types whose names end in PingResponse or IpaResponse are parsed directly, and
 * IpModel and GameMode are built from a single field of the body. Any other type is parsed first
 * as BaseResponseEntity: result_code "100" leads to a full parse into the target type, and any
 * other result throws ResultException carrying the parsed error. The text path closes the body
 * when it finishes.
 */
package com.draledex.dottreasure.mannger.http;

import android.util.Log;

import com.google.gson.Gson;
import com.draledex.dottreasure.base.beans.GameMode;
import com.draledex.dottreasure.base.beans.IpModel;
import com.draledex.dottreasure.base.entity.BaseResponseEntity;
import com.draledex.dottreasure.base.entity.ErrResponseEntity;
import com.draledex.dottreasure.utils.LogUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * Gson and the target type are fixed per endpoint, so one instance converts responses for one
 * return type.
 */
class GsonResponseBodyConverter1<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter1(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        LogUtils.Log("yzs","------->"+type.toString());
        // A byte[] reply is returned as raw bytes with no text decoding.
        if(type == byte[].class){
            LogUtils.Log("yzs","------->进了bitmap");
            byte [] bytes=value.bytes();
            LogUtils.Log("yzs","------->"+bytes);
            return (T) bytes;
        }
        // Reads the whole body as text. The body cannot be read again after this.
        String response = value.string();
        try {
            LogUtils.Log("yzs", "response>>" + response);
            // Chooses a branch by the suffix of the type name. A Class prints as "class
            // pkg.PingResponse", so the suffix matches, while a generic type prints its type
            // arguments last and does not.
            if(type.toString().endsWith(".PingResponse")){
                return gson.fromJson(response, type);
            }
            else if(type.toString().endsWith(".IpaResponse")){
                return gson.fromJson(response, type);
            }
            else if(type.toString().endsWith(".IpModel")){
                // The IpModel branch keeps only the "cip" value that ip_mode extracts from the
                // text.
                IpModel ipModel = new IpModel();
                ipModel.ip = ip_mode(response);
                return (T)ipModel;
            }
            else if(type.toString().endsWith(".IpModel")){
                IpModel ipModel = new IpModel();
                ipModel.ip = ip_mode(response);
                return (T)ipModel;
            }
            else if(type.toString().endsWith(".GameMode")){
                // The GameMode branch keeps only the "giftmode" string, or "" if it is missing.
                GameMode gameMode = new GameMode();
                gameMode.type = GameMode(response);
                return (T)gameMode;
            }
            else if(type.toString().endsWith(".GameMode")){
                GameMode gameMode = new GameMode();
                gameMode.type = GameMode(response);
                return (T)gameMode;
            }
            Log.d("yzs", "type>>"+type.toString());
            // Parses the body once as the common envelope just to read result_code before deciding
            // how to handle it.
            BaseResponseEntity resultResponse = gson.fromJson(response, BaseResponseEntity.class);
            Log.d("yzs", "resultResponse>>" + (resultResponse == null ? null : resultResponse.result_code));
            // A body parsed into the target type only when result_code is exactly "100"; a missing
            // code, any other code or an empty body goes to the error path.
            if (resultResponse != null && "100".equals(resultResponse.result_code)) {
                Log.d("yzs", "result_code>>"+resultResponse.result_code);
                return gson.fromJson(response, type);
            } else {
                ErrResponseEntity errResponse = gson.fromJson(response, ErrResponseEntity.class);
                if (errResponse == null) {
                    // Gson returns null for an empty body, so an empty object is parsed instead to
                    // give getCode and getMessage a non-null entity.
                    errResponse = gson.fromJson("{}", ErrResponseEntity.class);
                }
                // For code "-901", the ticket_id from the same body is attached to the error.
                if("-901".equals(errResponse.getCode())){
                    errResponse.result_json_not_resolve=SpecialResultJson(response);
                }
                LogUtils.Log("yzs","--------------------->"+errResponse.getMessage()+"---->"+errResponse.getCode()+"-----");
                // ResultException is unchecked, so it passes out of convert to Retrofit's caller
                // even though it is not an IOException.
                throw new ResultException(errResponse);
            }
        }finally {
            // Runs after a normal return and after the exception, so the text path always releases
            // the body.
            value.close();

        }
    }


    /**
     * Returns the "giftmode" value, or "" when the key is absent or the text is not a JSON object.
     */
    public String GameMode(String json){
        String ticket = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            if(jsonObject.has("giftmode")){
                ticket = jsonObject.getString("giftmode");
            }
        } catch (JSONException e) {
        }
        return ticket;
    }

    /**
     * Takes the text from the first '{' to the first '}' and reads "cip", so JSON wrapped in other
     * text still parses. For a body like cb({"cip":"v"}); the substring is {"cip":"v"} and the
     * result is "v". A nested object ends the slice early. It returns "" when there is no brace
     * pair, the slice is not valid JSON, or "cip" is missing.
     */
    public String ip_mode(String json){
        String s;
        int start=json.indexOf("{");
        int end=json.indexOf("}");
        if (start < 0 || end < start) {
            return "";
        }
        String result = json.substring(start, end+1);
        if(result!=null){
            try {
                JSONObject object=new JSONObject(result);
                s=object.optString("cip");
                return s;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * Returns "ticket_id" as a string, or "" when it is absent or the body is not a JSON object.
     */
    public String SpecialResultJson(String json) {
        String ticket = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            if(jsonObject.has("ticket_id")){
                ticket = jsonObject.getString("ticket_id");
            }
        } catch (JSONException e) {
        }
        return ticket;
    }



    /**
     * Uses the same lookup as SpecialResultJson: "ticket_id", or "" on a missing key or invalid
     * JSON.
     */
    public String SpecialSmsJson(String json) {
        String ticket = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            if(jsonObject.has("ticket_id")){
                ticket = jsonObject.getString("ticket_id");
            }
        } catch (JSONException e) {
        }
        return ticket;
    }

}
