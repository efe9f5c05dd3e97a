/*
 * Wraps one response's list of Facebook posts; the getter returns the very list the setter stored.
 */
package com.solberen.android.easyapp.modules.models.apiproxy;

import java.util.ArrayList;

public class EAFacebookResponse {

    ArrayList<EAFacebookPost> posts;

    public ArrayList<EAFacebookPost> getPosts() {
        return posts;
    }

    public void setPosts(ArrayList<EAFacebookPost> posts) {
        this.posts = posts;
    }
}
