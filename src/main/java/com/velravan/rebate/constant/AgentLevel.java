package com.velravan.rebate.constant;

/**
 * Agent levels. value() is the text the server uses for user_level.
 */
public enum AgentLevel {

    AGENT("代理人"),
    PARTNER("合伙人");

    private final String value;

    AgentLevel(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
