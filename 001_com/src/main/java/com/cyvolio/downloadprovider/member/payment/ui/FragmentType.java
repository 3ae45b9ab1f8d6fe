package com.cyvolio.downloadprovider.member.payment.ui;

/** The kinds of payment page; the value is also the page fragment's tag. */
public enum FragmentType {
    FT_OPEN("open"),
    FT_UPGRADE_OPEN("upgrade_open"),
    FT_UPGRADE_HIGH("upgrade_high"),
    FT_UPGRADE_LOW("upgrade_low"),
    UNKNOWN("unknown");

    private final String value;

    FragmentType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
