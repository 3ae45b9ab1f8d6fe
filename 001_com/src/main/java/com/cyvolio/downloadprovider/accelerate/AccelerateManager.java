package com.cyvolio.downloadprovider.accelerate;

/**
 * The acceleration of a task's channels as the older task details group keeps it; the group holds
 * one and calls nothing on it.
 */
public class AccelerateManager {
}
