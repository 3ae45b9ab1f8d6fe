package com.cyvolio.downloadprovider.frame.relax.util;

import com.cyvolio.downloadprovider.frame.relax.RelaxDataManager.GuestureType;
import com.cyvolio.downloadprovider.frame.relax.RelaxDataManager.RelaxDataType;
import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;

import java.util.ArrayList;
import java.util.List;

public class RelaxUtil {
    /**
     * Maps category 0..3 to table index 1..4 with 0 and 1 swapped (0→1, 1→2, 2→3, 3→4); any other
     * value yields -1.
     */
    public static int convertCategoryToTableIdx(int category) {
        if (category == 1) {
            return 2;
        }
        if (category == 0) {
            return 1;
        }
        if (category == 2) {
            return 3;
        }
        if (category == 3) {
            return 4;
        }
        return -1;
    }

    /**
     * Returns null for a null or empty list; otherwise returns at most i items, and an empty list
     * when i <= 0.
     */
    public static List<FunInfo> cutListByType(List<FunInfo> list, RelaxDataType relaxDataType, GuestureType guestureType, int count) {
        List arrayList;
        if (!(list == null || list.isEmpty())) {
            arrayList = new ArrayList();
            int size;
            int taken;
            // FAVOR data or a BOTTOM gesture takes the first count items in list order; FAVOR wins
            // over the gesture.
            if (relaxDataType.equals(RelaxDataType.FAVOR) || guestureType.equals(GuestureType.BOTTOM)) {
                for (size = 0; size < count && size < list.size(); size++) {
                    arrayList.add(list.get(size));
                }
                return arrayList;
            } else if (guestureType.equals(GuestureType.TOP)) {
                taken = 0;
                size = list.size() - 1;
                while (taken < count && size >= 0) {
                    arrayList.add(list.get(size));
                    taken++;
                    size--;
                }
                return sortById(arrayList);
            }
            // Any other gesture on non-FAVOR data yields an empty list, not null.
            return arrayList;
        }
        arrayList = null;
        return arrayList;
    }

    /**
     * Insertion sort into descending mId order; returns null for a null or empty list.
     */
    public static List<FunInfo> sortById(List<FunInfo> list) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        boolean found;
        List<FunInfo> arrayList = new ArrayList();
        for (FunInfo funInfo : list) {
            int index = 0;
            found = false;
            while (index < arrayList.size()) {
                // Inserting before the first strictly smaller id keeps equal ids in input order,
                // so the sort is stable.
                if (arrayList.get(index).mId < funInfo.mId) {
                    found = true;
                    break;
                } else {
                    index++;
                }
            }
            if (!found) {
                index = arrayList.size();
            }
            arrayList.add(index, funInfo);
        }
        return arrayList;
    }
}
