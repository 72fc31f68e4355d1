package com.ua.telrovik.dashboard.activities.events;

public class ShareEvent {
}
