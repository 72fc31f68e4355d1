package com.ua.telrovik.friendsfollowing.adapter;

public enum AddFriendItemType {
    ADD_FRIEND
}
