package com.cyvolio.downloadprovider.homepage.choiceness.data.model;

/** An entry of the feed that the server sends (a card the site view and its kind show). */
public abstract class ChoicenessInfo extends ChoicenessItem {
}
