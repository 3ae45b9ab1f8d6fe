/*
 * Helpers for relax-screen FunInfo lists: mapping a category number to a table index, cutting a
 * list down to a count from its head or its tail depending on data type and gesture, and ordering
 * items by descending mId. cutListByType calls sortById to put the items it takes from the tail
 * back into id order.
 */
package com.cyvolio.downloadprovider.frame.relax.util;

import com.cyvolio.downloadprovider.frame.relax.RelaxDataManager.GuestureType;
import com.cyvolio.downloadprovider.frame.relax.RelaxDataManager.RelaxDataType;
import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;

import java.util.ArrayList;
import java.util.List;

public class RelaxUtil {
    /**
     * Categories 0 to 3 map to 1 to 4 (category + 1), so 2 gives 3. Any other value gives -1.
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
     * A null or empty list gives null. relaxDataType must not be null. guestureType must not be
     * null unless the data type is FAVOR, because || stops before the gesture is checked.
     */
    public static List<FunInfo> cutListByType(List<FunInfo> list, RelaxDataType relaxDataType, GuestureType guestureType, int count) {
        List result;
        if (!(list == null || list.isEmpty())) {
            result = new ArrayList();
            int index;
            int taken;
            // FAVOR data or a BOTTOM gesture takes the first count items in list order; FAVOR wins
            // over the gesture.
            if (relaxDataType.equals(RelaxDataType.FAVOR) || guestureType.equals(GuestureType.BOTTOM)) {
                for (index = 0; index < count && index < list.size(); index++) {
                    result.add(list.get(index));
                }
                return result;
            } else if (guestureType.equals(GuestureType.TOP)) {
                taken = 0;
                index = list.size() - 1;
                while (taken < count && index >= 0) {
                    result.add(list.get(index));
                    taken++;
                    index--;
                }
                // With a count of zero or less nothing is taken, and sortById turns the empty list
                // into null.
                return sortById(result);
            }
            // Non-FAVOR data with any other gesture gets an empty list.
            return result;
        }
        result = null;
        return result;
    }

    /**
     * Insertion sort into descending mId order: each item goes in front of the first placed item
     * with a smaller mId. Equal ids keep their input order, so ids 3, 5, 3 become 5, 3, 3 with the
     * first 3 in front.
     */
    public static List<FunInfo> sortById(List<FunInfo> list) {
        // A null or empty list gives null, not an empty list.
        if (list == null || list.size() <= 0) {
            return null;
        }
        boolean found;
        List<FunInfo> sorted = new ArrayList();
        for (FunInfo funInfo : list) {
            int index = 0;
            found = false;
            while (index < sorted.size()) {
                if (sorted.get(index).mId < funInfo.mId) {
                    found = true;
                    break;
                } else {
                    index++;
                }
            }
            // No placed item has a smaller mId, so the item goes at the end.
            if (!found) {
                index = sorted.size();
            }
            sorted.add(index, funInfo);
        }
        return sorted;
    }
}
