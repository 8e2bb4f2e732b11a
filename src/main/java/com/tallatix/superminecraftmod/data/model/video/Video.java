package com.tallatix.superminecraftmod.data.model.video;

import org.json.*;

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
