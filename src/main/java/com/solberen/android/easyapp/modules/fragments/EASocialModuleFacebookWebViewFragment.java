/*
 * Turns a Facebook post into an HTML string for a child web view. The string holds a heading with
 * the post's name, an optional linked image, the post text, and an optional "by" link naming the
 * author.
 */
package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.base.fragments.EAChildWebViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.apiproxy.EAFacebookPost;

public class EASocialModuleFacebookWebViewFragment extends EAChildWebViewFragment {

    @Override
    public String toHTML(EAObject dataObject) {
        StringBuffer htmlBuffer = new StringBuffer();
        // The data object must be an EAFacebookPost, or this cast throws a ClassCastException.
        EAFacebookPost post = (EAFacebookPost) dataObject;

        /*
         * Header HTML
         */
        htmlBuffer.append("<h1>");
        htmlBuffer.append(post.getHTMLObjectName());
        htmlBuffer.append("</h1>");

        /*
         * Add image first if it is present
         */
        if (post.getImageURL() != null && post.getImageURL().length() != 0) {
            // Only the image URL is checked here. The image is still wrapped in a link to the
            // hardlink, even when the hardlink is null or empty.
            htmlBuffer.append("<div align='left'><p><a href='" + post.getHardlink() + "'><img src='" + post.getImageURL() + "'/></a></p></div>");
        }

        /*
         * Add text after image
         */
        htmlBuffer.append("<p>" + post.getObjectDescription() + "</p>");

        /*
         * If Hardlink is present, add it after
         */
        if (post.getHardlink() != null && post.getHardlink().length() != 0) {
            // When a hardlink is present, getFrom() must not be null, or building this line throws
            // a NullPointerException.
            htmlBuffer.append("<p><a href='" + post.getHardlink() + "'>by " + post.getFrom().getName() + "</a></p>");
        }

        return htmlBuffer.toString();
    }
}
