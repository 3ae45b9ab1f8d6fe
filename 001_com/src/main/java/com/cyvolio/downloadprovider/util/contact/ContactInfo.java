package com.cyvolio.downloadprovider.util.contact;

/** A contact read from the phone: name and number. */
public class ContactInfo {
    public String name;
    public String phoneNumber;

    public ContactInfo(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }
}
