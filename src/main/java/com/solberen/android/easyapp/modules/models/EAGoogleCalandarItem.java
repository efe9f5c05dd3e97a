/*
 * Holds one calendar entry with a title, a description, a link, a location, and start and end
 * dates. It also derives a label for the week that holds the start date. The public constructor
 * stores the title and description through EAObject setters and keeps the rest in its own fields.
 * The Parcel pair writes the base object first, then this class's strings. The Parcel constructor
 * reads them back in the same order, turns the date text back into Date values, and rebuilds the
 * week label.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EAGoogleCalandarItem extends EAObject {
    private String link;
    private String content;
    private String location;
    private Date startTime;
    private Date endTime;
    /**
     * Title copy that is kept and parcelled by this class, separate from the base object name that
     * the constructor sets from the same value.
     */
    private String mTitle;

    public String getContent() {
        return content;
    }
    public Date getEndTime() {
        return endTime;
    }
    public String getLink() {
        return link;
    }
    public String getLocation() {
        return location;
    }
    public Date getStartTime() {
        return startTime;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
    public void setLink(String link) {
        this.link = link;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public EAGoogleCalandarItem(){
        super();
    }

    public EAGoogleCalandarItem(String title, String description, String link, String location, Date start, Date end) {
        super();
        setObjectName(title);
        setObjectDescription(description);
        this.link = link;
        this.location = location;
        this.startTime = start;
        this.endTime = end;

        // With no start date the week label is not computed, so getTimePeriod returns null unless
        // setTimePeriod(String) is called.
        if(start != null){
            setTimePeriod();
        }
        this.mTitle = title;
    }


    /**
     * Never parcelled: it is derived again from startTime when the object is read back.
     */
    private String timePeriod;
    public String getTimePeriod() {
        return timePeriod;
    }
    public void setTimePeriod(String time)
    {
        this.timePeriod = time;
    }
    private void setTimePeriod() {
        Calendar selected = Calendar.getInstance();
        selected.setTime(startTime);

        Calendar start = (Calendar)selected.clone();
        // Steps back to the first day of the week for the default locale. For example, with Sunday
        // (1) as the first day and a Wednesday (4) start, it adds 1 - 4 = -3 days.
        start.add(Calendar.DAY_OF_WEEK, (start.getFirstDayOfWeek() - start.get(Calendar.DAY_OF_WEEK)));

        Calendar end = (Calendar)start.clone();
        // Six days on from the week's first day closes the seven-day span, so a Sunday start gives
        // a Saturday end.
        end.add(Calendar.DAY_OF_YEAR, 6);

        SimpleDateFormat df = new SimpleDateFormat("EEE, MMM dd", Locale.getDefault());
        timePeriod = df.format(start.getTime()) + " - " + df.format(end.getTime());
    }

    @Override
    public void writeToParcel(Parcel out, int flags){
        super.writeToParcel(out, flags);

        out.writeString(link);
        out.writeString(content);
        out.writeString(location);
        // Dates travel as their toString text, and null is written for a missing date;
        // EAUtils.getDateFromString rebuilds them on read.
        out.writeString(startTime != null ? startTime.toString() : null);
        out.writeString(endTime != null ? endTime.toString() : null);
        out.writeString(mTitle);
    }

    private EAGoogleCalandarItem(Parcel in){
        super(in);

        link = in.readString();
        content = in.readString();
        location = in.readString();

        // These reads must keep the exact order of writeToParcel: link, content, location, start,
        // end, title.
        String start = in.readString();
        String end = in.readString();

        mTitle = in.readString();

        // A null or empty string leaves the date null, which also skips the week label below.
        if(start != null && start.length() > 0)
        {
            startTime = EAUtils.getDateFromString(start);
        }

        if(end != null && end.length() > 0)
        {
            endTime = EAUtils.getDateFromString(end);
        }

        if(startTime != null)
        {
            setTimePeriod();
        }
    }


    public static final Parcelable.Creator<EAGoogleCalandarItem> CREATOR = new Parcelable.Creator<EAGoogleCalandarItem>() {
            public EAGoogleCalandarItem createFromParcel(Parcel in) {
                return new EAGoogleCalandarItem(in);
            }

            public EAGoogleCalandarItem[] newArray(int size) {
                return new EAGoogleCalandarItem[size];
            }
    };

}
