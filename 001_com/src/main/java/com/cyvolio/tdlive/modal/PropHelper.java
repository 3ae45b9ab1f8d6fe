package com.cyvolio.tdlive.modal;

import java.util.List;

/** Reads the props (gifts, rides) a user has, as the live server names them. */
public class PropHelper {

    /** The rides' prop ids (4 and up); 3 is the guard, lower ones other props. */
    public static final int FIRST_RIDE = 4;

    /** The id of the ride among a user's props; 0 for none. */
    public static int getRideId(List<Integer> props) {
        if (props != null) {
            for (Integer p : props) {
                if (p != null && p >= FIRST_RIDE) {
                    return p;
                }
            }
        }
        return 0;
    }
}
