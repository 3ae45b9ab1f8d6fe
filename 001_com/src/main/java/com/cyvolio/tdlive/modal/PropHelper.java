package com.cyvolio.tdlive.modal;

/** Reads the props (gifts, rides) a user has, as the live server names them. */
public class PropHelper {

    /** The id of the ride a user entered with, from "ride:<id>" in the prop list; 0 for none. */
    public static int getRideId(String prop) {
        if (prop == null) {
            return 0;
        }
        for (String p : prop.split("[,;]")) {
            p = p.trim();
            if (p.startsWith("ride:")) {
                try {
                    return Integer.parseInt(p.substring(5).trim());
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }
}
