package com.cyvolio.pc;

/**
 * A PC the phone links with: its peer id, name, and the address its client listens on.
 */
public class PcDevice {
    private final String id;
    private final String name;
    final String ip;
    final int port;

    public PcDevice(String id, String name, String ip, int port) {
        this.id = id;
        this.name = name;
        this.ip = ip;
        this.port = port;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
