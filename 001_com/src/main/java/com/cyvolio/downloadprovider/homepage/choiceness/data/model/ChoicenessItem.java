package com.cyvolio.downloadprovider.homepage.choiceness.data.model;

/** One entry of the home feed (the choiceness list); the adapter picks its view by its kind. */
public abstract class ChoicenessItem {
}
