/*
 * Describes one payment tab: the vas type it sells, whether it opens or upgrades, which month
 * options it shows, which month it recommends, and the meals filled in later. Instances come from
 * parseFromJson for server config, from getDefaultConfig for built-in fallbacks, or from a Parcel,
 * because both constructors are private. Month options are kept as a comma-separated string and
 * parsed on demand by getShowMonthList. Only the config fields cross a Parcel; payMeals,
 * useLocalConfig and selectedMonth start fresh on the receiving side.
 */
package com.cyvolio.downloadprovider.member.payment.tab;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.manager.PayManager;
import com.cyvolio.downloadprovider.member.payment.util.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.cyvolio.downloadprovider.member.payment.bean.IPayMeal;

import org.json.JSONObject;

public final class PayTabConfig implements Parcelable {

    /**
     * Orders integers largest first, so a month list reads 12, 6, 3, 1.
     */
    private static final Comparator<Integer> descComparator = new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            if (o1 > o2) {
                return -1;
            } else if (o1 < o2) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    public int op;//0 普通开通；1 升级开通
    public int vasType;//HighLightSuperVip(5) ; Kuainaio(204)

    private String showMonths; //1 3 6 12
    public int recommendMonth;

    public int mode; //1 默认；2 不限制有效期续费 另存；3 不限制有效期续费 不另存

    public boolean priority;//高亮高优：配置值为0时 true，否则 false
    public boolean highlighted = false;
    // The meals of this tab, priced by the price server; true until they come from it.
    public boolean useLocalConfig = true;
    /**
     * The list itself is final and is handed out directly, so callers add and clear meals on this
     * same instance.
     */
    private final List<IPayMeal> payMeals = new ArrayList<>();
    /**
     * -1 means no meal is chosen.
     */
    private int selectedMonth = -1;

    public List<IPayMeal> getPayMeals() {
        return payMeals;
    }

    /** Forgets which meal was chosen. */
    public void clearSelection() {
        selectedMonth = -1;
    }

    public boolean isUpgradeMode() {
        return op == 1;
    }

    public boolean isRenewOnly() {
        // Renew-only means open mode (op not 1) combined with mode 2; an upgrade tab never counts.
        return !isUpgradeMode() && mode == 2;
    }

    public List<Integer> getShowMonthList() {
        List<Integer> months = new ArrayList<>();
        // Non-digit pieces and values not above zero are dropped. For example "6, x,3,0," gives
        // [6, 3] after the descending sort.
        String[] array = showMonths.split(",");
        if (array.length > 0) {
            for (String e : array) {
                if (TextUtils.isDigitsOnly(e.trim())) {
                    int m = PayUtil.parseInteger(e.trim());
                    if (m > 0) {
                        months.add(m);
                    }
                }
            }
        }
        Collections.sort(months, descComparator);
        return months;
    }

    static PayTabConfig parseFromJson(JSONObject jsonObject, IdentityType identityType) throws Exception {
        String vasStr = jsonObject.getString("vastype");
        vasStr = vasStr.trim();
        if (!TextUtils.isDigitsOnly(vasStr)) {
            return null;
        }
        PayTabConfig payTabConfig = new PayTabConfig(PayUtil.parseInteger(vasStr));
        String months = jsonObject.optString("show_month");
        // A trailing comma is appended, and split discards the trailing empty piece, so it adds no
        // month. If the configured list yields no valid month, the next lines restore "12,6,3,1".
        payTabConfig.showMonths = (TextUtils.isEmpty(months) ? "12,6,3,1" : months) + ",";
        if (payTabConfig.getShowMonthList().isEmpty()) {
            payTabConfig.showMonths = "12,6,3,1";
        }
        payTabConfig.op = ParseUtils.parseInt(jsonObject.optString("op"), 0);
        // Identities that cannot upgrade are forced back to op 0 before recommendMonth gets its
        // default. They therefore get the open-mode default of 3 rather than the upgrade default
        // of 0.
        if (payTabConfig.op == 1 && IdentityType.couldNotUpgrade(identityType)) {
            payTabConfig.op = 0;
        }
        payTabConfig.recommendMonth = ParseUtils.parseInt(jsonObject.optString("recommond_month"),
                payTabConfig.isUpgradeMode() ? 0 : 3);
        // A missing or zero priority means high priority; any other number turns it off.
        payTabConfig.priority = ParseUtils.parseInt(jsonObject.optString("priority"), 0) == 0;
        payTabConfig.mode = ParseUtils.parseInt(jsonObject.optString("mode"), 1);
        // In renew-only mode a recommended 6 is moved to 3 when 3 is shown, otherwise to the
        // largest shown month. For example, months [12, 6] give 12, while [6, 1] keep 6. The list
        // is never empty here because of the fallback above.
        if (payTabConfig.isRenewOnly() && payTabConfig.recommendMonth == 6) {
            List<Integer> monthList = payTabConfig.getShowMonthList();
            if (monthList.contains(3)) {
                payTabConfig.recommendMonth = 3;
            } else {
                int first = monthList.get(0);
                if (first != 6) {
                    payTabConfig.recommendMonth = first;
                }
            }
        }
        return payTabConfig;
    }

    private PayTabConfig(int vasType) {
        this.vasType = vasType;
    }

    /**
     * @param isSuperRemind    : 是超会升级提醒。不是false
     * @param isCustomVasValue : 是否自定义活动类型
     */
    public static PayTabConfig getDefaultConfig(boolean isSuperRemind, int vasValue, boolean isCustomVasValue) {
        // Without a custom vas value, the given type is used in open mode with 3 recommended.
        // Otherwise the current user's vas type picks the tab.
        if (!isCustomVasValue) {
            return createConfig(vasValue, 0, 3);
        }
        int typeValue = PayManager.getInstance().getVasType();
        if (0 == typeValue) {
            return isSuperRemind ? createConfig(204, 0, 12) : createConfig(5, 0, 1);
        } else if (204 == typeValue) {
            return isSuperRemind ? createConfig(204, 0, 12) : createConfig(5, 1, -1);
        } else if (2 == typeValue || 3 == typeValue) {
            // A type 2 or 3 user gets an upgrade tab for type 5 with recommendMonth -1 when
            // isSuperRemind is true, and null, meaning no tab, when it is false.
            return isSuperRemind ? createConfig(5, 1, -1) : null;
        } else if (5 == typeValue) {
            return isSuperRemind ? createConfig(5, 0, 3) : null;
        } else {
            return isSuperRemind ? createConfig(204, 0, 3) : createConfig(5, 0, 3);
        }
    }

    private static PayTabConfig createConfig(int vasType, int op, int recommendMonth) {
        PayTabConfig payTabConfig = new PayTabConfig(vasType);
        payTabConfig.op = op;
        payTabConfig.showMonths = "12,6,3,1";
        payTabConfig.mode = 1;
        payTabConfig.priority = true;
        payTabConfig.recommendMonth = recommendMonth;
        return payTabConfig;
    }

    private PayTabConfig(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; changing one side
        // without the other shifts every later field.
        op = in.readInt();
        vasType = in.readInt();
        showMonths = in.readString();
        recommendMonth = in.readInt();
        mode = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false.
        priority = in.readByte() != 0;
        highlighted = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(op);
        dest.writeInt(vasType);
        dest.writeString(showMonths);
        dest.writeInt(recommendMonth);
        dest.writeInt(mode);
        dest.writeByte((byte) (priority ? 1 : 0));
        dest.writeByte((byte) (highlighted ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayTabConfig> CREATOR = new Creator<PayTabConfig>() {
        @Override
        public PayTabConfig createFromParcel(Parcel in) {
            return new PayTabConfig(in);
        }

        @Override
        public PayTabConfig[] newArray(int size) {
            return new PayTabConfig[size];
        }
    };
}
