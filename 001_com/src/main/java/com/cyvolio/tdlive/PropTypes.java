package com.cyvolio.tdlive;

import com.cyvolio.tdlive.modal.PropHelper;

/** The kinds of props a user can enter a room with. */
public class PropTypes {

    /** The ids of the rides with an entering animation: 4 car, 6 motorbike, 7 the big one, 8 horse. */
    public static class PropId {
        public static final int CAR = 4;
        public static final int MOTOR = 6;
        public static final int CNM = 7;
        public static final int HORSE = 8;

        /** The ride of a prop list, -1 when it has none with an animation. */
        public static int fromProp(java.util.List<Integer> prop) {
            int id = PropHelper.getRideId(prop);
            return id == CAR || id == MOTOR || id == CNM || id == HORSE ? id : -1;
        }
    }
}
