package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.solberen.android.easyapp.base.fragments.EAChildWebViewFragment;
import com.solberen.android.easyapp.base.menuitems.EADirectionsMenuItem;
import com.solberen.android.easyapp.base.menuitems.ShareMenuItem;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.EAContactItem;

public class EAContactModuleWebViewFragment extends EAChildWebViewFragment implements ShareMenuItem.ShareMenuClickListener.ShareMenuItemOnMenuItemClickHandler, EADirectionsMenuItem.DirectionsMenuClickListener.DirectionsMenuItemOnMenuItemClickHandler {

    private ShareMenuItem.ShareMenuClickListener shareMenuClickListener = new ShareMenuItem.ShareMenuClickListener(this, this);
    private EADirectionsMenuItem.DirectionsMenuClickListener directionsMenuClickListener = new EADirectionsMenuItem.DirectionsMenuClickListener(this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Call super.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Call super.
        super.onSaveInstanceState(outState);
    }

    @Override
    public String toHTML(EAObject dataObject) {
        // The data object needs to be interpreted as a contact item.
        EAContactItem contactItem = (EAContactItem) dataObject;

        // Build the HTML. Start with a string buffer.
        StringBuffer htmlBuffer = new StringBuffer();

        // Start with the title.
        htmlBuffer.append("<h1>").append(contactItem.getObjectName()).append("</h1>");

        // Format the address.
        htmlBuffer.append("<div class='locationAddress'><p>").append(contactItem.getHTMLFormattedAddress()).append("</p></div>");

        // Display the phone number.
        if ((contactItem.getPhone() != null) && (contactItem.getPhone().length() != 0)) {
            htmlBuffer.append("<div class='locationPhone'><p><b>Phone:</b> <a href='tel:").append(contactItem.getPhone()).append("'>").append(contactItem.getPhone()).append("</a></p></div>");
        }

        // And fax.
        if ((contactItem.getFax() != null) && (contactItem.getFax().length() != 0)) {
            htmlBuffer.append("<div class='locationFax'><p><b>Fax:</b> ").append(contactItem.getFax()).append("</p></div>");
        }

        // And the hours.
        if ((contactItem.getHours() != null) && (contactItem.getHours().length() != 0)) {
            htmlBuffer.append("<div class='locationHours'><p><b>Hours:</b> ").append(contactItem.getHours()).append("</p></div>");
        }

        // Or the email addresses.
        if ((contactItem.getEmail() != null) && (contactItem.getEmail().length() != 0)) {
            htmlBuffer.append("<div class='locationEmail'><p><b>Email:</b> <a href='mailto:").append(contactItem.getEmail()).append("'>").append(contactItem.getEmail()).append("</a></p></div>");
        }

        // And the second email address.
        if ((contactItem.getEmail2() != null) && (contactItem.getEmail2().length() != 0)) {
            htmlBuffer.append("<div class='locationEmail'><p><b>Other Email:</b> <a href='mailto:").append(contactItem.getEmail2()).append("'>").append(contactItem.getEmail2()).append("</a></p></div>");
        }

        // And the website.
        if ((contactItem.getWebsite() != null) && (contactItem.getWebsite().length() != 0)) {
            // Get the URL.
            String url = contactItem.getWebsite();

            // If the URL doesn't have http, add it.
            if (!url.startsWith("http")) {
                url = "http://" + contactItem.getWebsite();
            }

            // Add the HTML for the web site.
            htmlBuffer.append("<div class='locationWeb'><p><a href='").append(url).append("'>View Website</a></p></div>");
        }
        
        // Add the image, if there is one.
        if ((contactItem.getImageURL() != null) && (contactItem.getImageURL().length() != 0)) {
        	htmlBuffer.append("<p><img src='").append(contactItem.getImageURL()).append("' width='260px'/></p>");
        }

        // Return the HTML.
        return htmlBuffer.toString();
    }

    @Override
    public void addOptionsMenuItems(Menu menu, int color) {
        // Call super.
        super.addOptionsMenuItems(menu, color);
        // The menu items add themselves to the menu.
        new ShareMenuItem(color, this.getSherlockActivity(), this.shareMenuClickListener, menu);
        new EADirectionsMenuItem(color, this.getSherlockActivity(), this.directionsMenuClickListener, menu);
    }

    @Override
    public String getSubjectEmail() {
        // The email is the name of the contact location. 
        return mWebViewData.getObjectName();
    }

    @Override
    public String getSubjectText() {
        // Share the contact by grabbing the share format string in the contact item.
        return ((EAContactItem) mWebViewData).shareFormat();
    }

    @Override
    public String getLatitude() {
        // Grab the contact latitude.
        return String.valueOf(((EAContactItem) mWebViewData).getLatitude());
    }

    @Override
    public String getLongitude() {
        // Grab the contact longitude.
        return String.valueOf(((EAContactItem) mWebViewData).getLongitude());
    }
}
