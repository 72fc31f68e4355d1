package com.ua.telrovik.wear.common;

public final class R {
}
