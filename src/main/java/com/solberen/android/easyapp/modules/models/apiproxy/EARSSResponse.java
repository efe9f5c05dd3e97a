/*
 * Wraps one response's RSS post list; the getter returns the very list the setter stored.
 */
package com.solberen.android.easyapp.modules.models.apiproxy;

import java.util.ArrayList;

public class EARSSResponse {

    ArrayList<EARSSPost> posts;

    public ArrayList<EARSSPost> getPosts() {
        return posts;
    }

    public void setPosts(ArrayList<EARSSPost> posts) {
        this.posts = posts;
    }
}
