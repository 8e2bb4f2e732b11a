package com.tallatix.superminecraftmod.data.model.video;

import org.json.*;

/** A video of the data file; category is its category's title, date is yyyy-MM-dd. */
public class Video {
    public final String title, category, date, url, thumbnail;

    public Video(JSONObject json) throws JSONException {
        title = json.getString("title");
        category = json.getString("category");
        date = json.getString("date");
        url = json.getString("url");
        thumbnail = json.getString("thumbnail");
    }
}
