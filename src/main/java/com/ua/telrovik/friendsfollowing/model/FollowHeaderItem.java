package com.ua.telrovik.friendsfollowing.model;

public class FollowHeaderItem extends FriendFollowHeader {

    public FollowHeaderItem(String title) {
        super(title);
    }
}
