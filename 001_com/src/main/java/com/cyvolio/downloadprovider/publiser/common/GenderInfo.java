package com.cyvolio.downloadprovider.publiser.common;

/** A user's sex as the fans and follow lists word it ("他"/"她"). */
public enum GenderInfo {
    MALE("他"),
    FEMALE("她"),
    UNKNOWN("TA");

    private final String pronoun;

    GenderInfo(String pronoun) {
        this.pronoun = pronoun;
    }

    public String getPronoun() {
        return pronoun;
    }

    public static GenderInfo castStringToGenderInfo(String sex) {
        if ("male".equalsIgnoreCase(sex) || "m".equalsIgnoreCase(sex)) {
            return MALE;
        }
        if ("female".equalsIgnoreCase(sex) || "f".equalsIgnoreCase(sex)) {
            return FEMALE;
        }
        return UNKNOWN;
    }
}
