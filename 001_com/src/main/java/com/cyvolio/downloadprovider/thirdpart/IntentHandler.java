package com.cyvolio.downloadprovider.thirdpart;

public class IntentHandler {
}
