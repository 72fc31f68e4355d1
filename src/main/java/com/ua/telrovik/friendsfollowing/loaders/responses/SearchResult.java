package com.ua.telrovik.friendsfollowing.loaders.responses;

import com.ua.telrovik.friendsfollowing.model.AddFriendModel;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.user.User;

import java.util.List;

/**
 * Users found by a people search, as rows, with the user list that they came from for paging on.
 */
public class SearchResult {

    public final List<AddFriendModel> models;
    public final EntityList<User> users;

    public SearchResult(List<AddFriendModel> models, EntityList<User> users) {
        this.models = models;
        this.users = users;
    }
}
