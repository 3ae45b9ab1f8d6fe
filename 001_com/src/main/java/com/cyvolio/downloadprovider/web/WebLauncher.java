package com.cyvolio.downloadprovider.web;

public class WebLauncher {
}
