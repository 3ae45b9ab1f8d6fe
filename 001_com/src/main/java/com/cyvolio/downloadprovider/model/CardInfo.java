package com.cyvolio.downloadprovider.model;

/** A card of the user center's record pages (the detail page keeps a list of them). */
public class CardInfo {
}
