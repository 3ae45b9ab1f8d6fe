package com.cyvolio.downloadprovider.common;

public class MessageHandler {
}
