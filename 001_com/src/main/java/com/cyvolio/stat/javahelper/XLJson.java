/*
 * Builds the JSON text for statistics uploads by plain string concatenation. eventsToJson wraps
 * the objects from eventToJson in an 'eventinfo' array, calling checkValue first to replace null
 * event fields with empty strings. eventToJson takes device fields from the SystemHelper
 * singleton, or from a caller's map in its other overload. Values pass through Utils.XL_Encode,
 * but an event's value text goes into the 'value' braces unencoded, in the shape that
 * eventValueToJson produces.
 */
package com.cyvolio.stat.javahelper;

import com.cyvolio.stat.systeminformation.SystemHelper;
import com.cyvolio.stat.xlstat.Event;
import com.cyvolio.stat.xlstat.StatLog;

import java.util.ArrayList;
import java.util.HashMap;

public class XLJson {
    private static String TAG = "wlxlstat.XLJson";
    
    /**
     * Gives the same output as eventToJson(Event), but guid, peerid, appid, cv and sdkversion come
     * from commonField. A missing key yields null, which XL_Encode turns into an empty string. The
     * map's userid and productid are only logged; the userid in the output comes from the event.
     */
    public static String eventToJson(HashMap<String, String> commonField, Event event) {
        StatLog.d(TAG, "[" + TAG + "] [XLJsonEvent]" + " \nguid: " + commonField.get("guid") + "\npeerid: "
                + commonField.get("peerid") + "\nuserid: " + commonField.get("userid") + "\nproductid: "
                + commonField.get("productid") + "\nevent: " + event);

        String jsonString = "";
        jsonString += "{\"guid\":\"" + Utils.XL_Encode(commonField.get("guid")) + "\",";
        jsonString += "\"peerid\":\"" + Utils.XL_Encode(commonField.get("peerid")) + "\",";
        jsonString += "\"appid\":\"" + Utils.XL_Encode(commonField.get("appid")) + "\",";
        jsonString += "\"cv\":\"" + Utils.XL_Encode(commonField.get("cv")) + "\",";
        jsonString += "\"sdkversion\":\"" + Utils.XL_Encode(commonField.get("sdkversion")) + "\",";

        // Event
        jsonString += "\"nettype\":\"" + Utils.XL_Encode(event.getEventNetType()) + "\",";
        jsonString += "\"eventname\":\"" + Utils.XL_Encode(event.getEventName()) + "\",";
        jsonString += "\"userid\":\"" + Utils.XL_Encode(event.getEventUserid()) + "\",";
        jsonString += "\"value\":{";

        StringBuilder builder = new StringBuilder();
        String valueJson = event.getEventJsonValue();
        // length() throws on a null value. eventsToJson avoids this by running checkValue first,
        // but a direct caller must pass an event whose value text is set.
        if (valueJson.length() > 0) {
            // Inserted without encoding, so it must already be a list of JSON members such as
            // '"k":"v"'; an empty value gives 'value':{}.
            jsonString += valueJson;
            builder.append(valueJson);
        }

        StatLog.d(TAG, "[" + TAG + "] [valueJson]valueJson: " + builder.toString());
        jsonString += "},";
        jsonString += "\"ts\":\"" + Utils.XL_Encode(event.getEventTimeStr() + "") + "\"}";
        return jsonString;
    }

    public static String eventToJson(Event event) {
        StatLog.d(TAG, "event: " + event);
        SystemHelper sysHelper = SystemHelper.getInstance();

        String jsonString = "";
        jsonString += "{\"guid\":\"" + Utils.XL_Encode(sysHelper.getGuid()) + "\",";
        jsonString += "\"peerid\":\"" + Utils.XL_Encode(sysHelper.getPeerid()) + "\",";
        jsonString += "\"appid\":\"" + Utils.XL_Encode(sysHelper.getAppID()) + "\",";
        jsonString += "\"cv\":\"" + Utils.XL_Encode(sysHelper.getClientVersion()) + "\",";
        jsonString += "\"sdkversion\":\"" + Utils.XL_Encode(sysHelper.getSDKVersion()) + "\",";

        // Event
        jsonString += "\"nettype\":\"" + Utils.XL_Encode(event.getEventNetType()) + "\",";
        jsonString += "\"eventname\":\"" + Utils.XL_Encode(event.getEventName()) + "\",";
        jsonString += "\"userid\":\"" + Utils.XL_Encode(event.getEventUserid()) + "\",";
        jsonString += "\"value\":{";


        StringBuilder builder = new StringBuilder();
        String valueJson = event.getEventJsonValue();
        if (valueJson.length() > 0) {
            jsonString += valueJson;
            builder.append(valueJson);
        }

        StatLog.d(TAG, "[" + TAG + "] [valueJson]valueJson: " + builder.toString());
        jsonString += "},";
        jsonString += "\"ts\":\"" + Utils.XL_Encode(event.getEventTimeStr() + "") + "\"}";
        return jsonString;
    }

    public static String eventsToJson(ArrayList<Event> eventList) {
        // An empty list gives an empty string, not an empty array.
        if (eventList.isEmpty()) {
            return "";
        }

        String jsonData = "";
        jsonData += "{\"eventinfo\":[";
        
        for (Event event : eventList) {
            //事件参数名值校验
            checkValue(event);
            // checkValue changes the event objects in the caller's list in place.
            jsonData += eventToJson(event);
            jsonData += ",";
        }
        // Drops the comma after the last event, so two events give {"eventinfo":[{...},{...}]}.
        jsonData = jsonData.substring(0, jsonData.length() - 1);
        jsonData += "]}";

        return jsonData;
    }

    public static String systemInfoToJson(HashMap<String,String> sysinfo){
        String jsonSys = "";
        jsonSys += "{\"systeminfo\":{";
        // Keys are written without encoding and only values are encoded; member order follows
        // HashMap iteration.
        for (String key :sysinfo.keySet()){
            jsonSys += "\"" + key + "\":\"" + Utils.XL_Encode(sysinfo.get(key)) + "\",";
        }
        jsonSys = jsonSys.substring(0,jsonSys.length() - 1);
        jsonSys += "}}";
        return jsonSys;
    }
    
    public static String eventValueToJson(HashMap<String, String> property) {
        String jsonProperty = "";
        if (property == null || property.isEmpty()) {
            return jsonProperty;
        }

        try {
            for (String key : property.keySet()) {
                // Keys and values are both encoded, so {'a b':'x'} gives '"a+b":"x"'. If an
                // exception stops the loop, the members written so far are kept.
                jsonProperty += "\"" + Utils.XL_Encode(key) + "\":\"" + Utils.XL_Encode(property.get(key)) + "\",";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 去掉最后一个逗号
        if (jsonProperty.length() > 0) {
            jsonProperty = jsonProperty.substring(0, jsonProperty.length() - 1);
        }
        return jsonProperty;
    }

    /**
     * Fills null name, net type, time and value fields with empty strings so eventToJson can call
     * length() and concatenate them. userid is left as it is, since XL_Encode already maps null to
     * an empty string. Always returns true, and eventsToJson ignores the result.
     */
    private static boolean checkValue(Event event) {
        if (event.getEventName() == null) {
            event.setEventName("");
        }

        if (event.getEventNetType() == null) {
            event.setEventNetType("");
        }
        
        if (event.getEventTimeStr() == null) {
            event.setEventTimeStr("");
        }
        
        if (event.getEventJsonValue() == null) {
            event.setEventJsonValue("");
        }
        
        return true;
    }
}
