/*
 * Parses a recommended seller card from a JsonWrapper and turns its label style and color string
 * into a two-color gradient. Any color that is empty, does not match the pattern or fails to parse
 * falls back to #ff5a6a.
 */
package com.cyvolio.voice.home.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.util.XLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecommendSellerItem extends AccompanyHomeItem.SubItem {

    public static final int STATE_ONLINE = 1; //在线

    public long id;
    public long userId;
    public int type;
    public long aptitudeId; //当前资质id
    public String avatar; //头像
    public String nickName;
    public String aptitudeName;
    public int aptitudePrice;
    public String aptitudeUnit;
    public String unitDesc;
    public int discount;
    public int actualPrice;
    public String label; //标签
    public int serviceNum; //服务数量
    public String aptitudeIcon; //当前资质图标
    public boolean online;
    public int[] gradientColors;

    public static RecommendSellerItem parse(JsonWrapper jw) {
        if (jw == null) {
            return null;
        }

        RecommendSellerItem item = new RecommendSellerItem();
        item.id = jw.getLong("id", -1);
        item.userId = jw.getLong("userId", 0);
        item.type = jw.getInt("type", 0);
        item.aptitudeId = jw.getLong("aptitudeId", 0);
        item.avatar = jw.getString("avatar", "");
        item.nickName = jw.getString("nickname", "");
        item.aptitudeName = jw.getString("aptitudeName", "");
        item.aptitudePrice = jw.getInt("price", 0);
        // The JSON key is spelled aptitudeUint; the description comes from aptitudeUnitDesc.
        item.aptitudeUnit = jw.getString("aptitudeUint", "");
        item.unitDesc = jw.getString("aptitudeUnitDesc", "");
        item.discount = jw.getInt("discount", 0);
        item.actualPrice = jw.getInt("actualPrice", 0);
        // Keys differ from field names here: labelText feeds label, ordersNum feeds serviceNum and
        // sylbIcon feeds aptitudeIcon.
        item.label = jw.getString("labelText", "");
        item.serviceNum = jw.getInt("ordersNum", 0);
        item.aptitudeIcon = jw.getString("sylbIcon", "");
        item.online = jw.getInt("online", 0) == STATE_ONLINE;
        String labelColor = jw.getString("labelColor", "");
        int labelStyle = jw.getInt("labelStyle", 0);

        item.gradientColors = parseColor(labelStyle, labelColor);

        return item;
    }

    /**
     * Returns the start and end colors. Both begin as #ff5a6a and are replaced only by values
     * matching #RRGGBB or #RGB.
     */
    private static int[] parseColor(int style, String colorString){
        int[] colors = new int[2];
        colors[0] = colors[1] = Color.parseColor("#ff5a6a");

        String regex = "^#([0-9a-fA-F]{6}|[0-9a-fA-F]{3})$";
        Pattern p = Pattern.compile(regex);

        // 判断是否为empty
        if (!TextUtils.isEmpty(colorString)) {
            try{
                // Style 0 uses one color for both ends, e.g. #00ff00 gives solid green; a string
                // that does not match keeps the default.
                if(style == 0){
                    Matcher m = p.matcher(colorString);
                    if (m.matches()) {
                        colors[0] = colors[1] = Color.parseColor(colorString);
                    }
                }else if(style == 1){
                    // Style 1 expects start;end. "#ff0000;#00ff00" gives red to green, "#ff0000"
                    // alone gives red to the default, and "#ff0000;bad" resets both ends to the
                    // default.
                    String[] temp = colorString.split(";");
                    if(temp != null){
                        Matcher m = p.matcher(temp[0]);
                        if (m.matches()) {
                            colors[0] = Color.parseColor(temp[0]);
                        }
                        if (temp.length > 1){
                            m = p.matcher(temp[1]);
                            if (m.matches()) {
                                colors[1] = Color.parseColor(temp[1]);
                            }else{
                                // A bad end color also discards the start color already set.
                                colors[0] = colors[1] = Color.parseColor("#ff5a6a");
                            }
                        }
                    }
                }
            }catch (Exception e){
                XLog.i("log",""+e.toString());
            }
        }
        return colors;
    }
}
