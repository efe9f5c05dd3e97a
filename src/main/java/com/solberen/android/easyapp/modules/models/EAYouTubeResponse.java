/*
 * Holds a list of EAYouTubeVideo under playlistItems. The list stays null until the setter assigns
 * one.
 */
package com.solberen.android.easyapp.modules.models;

import java.util.ArrayList;

public class EAYouTubeResponse {

    ArrayList<EAYouTubeVideo> playlistItems;

    public ArrayList<EAYouTubeVideo> getPlaylistItems() {
        return playlistItems;
    }

    public void setPlaylistItems(ArrayList<EAYouTubeVideo> playlistItems) {
        this.playlistItems = playlistItems;
    }
}
