/*
 * Turns a reply-list JSON response into a List<FeedBackBean>. The expected shape is
 * {"messages":[{"id":int,"time":str,"content":str,"replys":[{"id":int,"time":str,"content":str,"readed":int}]}]}.
 * For example, one message with two replys entries becomes one bean holding two Reply objects. The
 * method never returns null; on any JSON error it returns the beans built so far.
 */
package com.cyvolio.downloadprovider.model.protocol.feedback;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackReplyJsonParse extends BpJSONParser {

    private final String JSON_ROOT = "messages";// 总数据部分

    private final String FEED_BACK_ID = "id";// 反馈id，用于区分对应的回复
    private final String FEED_BACK_TIME = "time";// 反馈发送的时间
    private final String FEED_BACK_CONTENT = "content";// 反馈内容
    private final String FEED_BACK_REPLYS = "replys";// 反馈回复数据

    // 回复属性

    private final String REPLY_ID = "id";// 回复id
    private final String REPLY_CONTENT = "content";// 回复内容
    private final String REPLY_TIME = "time";// 回复时间
    private final String REPLY_STATU = "readed";// 回复状态

    @Override
    public Object parseJson(JSONObject jsonObject) {
        List<FeedBackBean> replayList = new ArrayList<FeedBackBean>();

        try {
            // If "messages" is missing or not an array, a JSONException is thrown and the empty
            // list is returned.
            JSONArray mJsonArray = jsonObject.getJSONArray(JSON_ROOT);

            if (mJsonArray != null) {
                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject typeInfo = mJsonArray.getJSONObject(i);

                    int messages_id = typeInfo.getInt(FEED_BACK_ID);
                    String messages_time = typeInfo.getString(FEED_BACK_TIME);
                    String messages_content = typeInfo.getString(FEED_BACK_CONTENT);

                    JSONArray replysArray = typeInfo.getJSONArray(FEED_BACK_REPLYS);
                    if (replysArray != null) {
                        List<FeedBackBean.Reply> tempreplys = new ArrayList<FeedBackBean.Reply>();
                        for (int j = 0; j < replysArray.length(); j++) {
                            JSONObject replysInfo = replysArray.getJSONObject(j);
                            
                            int reply_id = replysInfo.getInt(REPLY_ID);
                            String reply_time = replysInfo.getString(REPLY_TIME);
                            String reply_content = replysInfo.getString(REPLY_CONTENT);
                            // The "readed" value is stored as the reply status unchanged and
                            // compared later with status_unread (0) and status_readed (1).
                            int reply_status = replysInfo.getInt(REPLY_STATU);

                            FeedBackBean.Reply temReply = new FeedBackBean.Reply(reply_id, reply_time, reply_content, reply_status);
                            tempreplys.add(temReply);
                        }
                        
                        // A bean is added only after all its replies parse, so a bad reply drops
                        // its whole message and every later one.
                        FeedBackBean temFeedBackBean = new FeedBackBean(messages_id, messages_time, messages_content, tempreplys);
                        
                        replayList.add(temFeedBackBean);
                    }
                }
            }
        } catch (JSONException e) {
            // Swallowing the error returns the beans parsed before the failing entry.
            e.printStackTrace();
        }

        return replayList;
    }

}
