package com.cyvolio.downloadprovider.publiser.visitors.model;

/** A user's sex as the pages show it; from the profile's "male"/"female" (else unknown). */
public enum Gender {
    MALE,
    FEMALE,
    UNKNOWN;

    public static Gender parse(String sex) {
        if ("male".equalsIgnoreCase(sex) || "m".equalsIgnoreCase(sex)) {
            return MALE;
        }
        if ("female".equalsIgnoreCase(sex) || "f".equalsIgnoreCase(sex)) {
            return FEMALE;
        }
        return UNKNOWN;
    }
}
