/*
 * Holds the string names of app events; each value is the lowercase form of its constant's name,
 * so any code that sends or listens for an event by name must use these same constants to match.
 */
package com.velravan.rebate.event;

public class EventName {
    /**
     * 系统计时器时间变化
     */
    public static final String EVENT_NAME_SYSTEM_TIMER_DOWN = "event_name_system_timer_down";
    /**
     * This one and the next differ only by the _NUMBER suffix, so take care to pick the right one.
     */
    public static final String EVENT_NAME_REFRESH_SHOPPING_CAR_NUMBER = "event_name_refresh_shopping_car_number";
    public static final String EVENT_NAME_REFRESH_SHOPPING_CAR = "event_name_refresh_shopping_car";
    public static final String EVENT_NAME_REFRESH_USERINFO = "event_name_refresh_userinfo";
    public static final String EVENT_NAME_REFRESH_GOOD = "event_name_refresh_good";
    public static final String EVENT_NAME_REFRESH_FAVORITE = "event_name_refresh_favorite";
    public static final String EVENT_NAME_REFRESH_ADDRESS = "event_name_refresh_address";
    public static final String EVENT_NAME_REFRESH_ORDER = "event_name_refresh_order";
}
