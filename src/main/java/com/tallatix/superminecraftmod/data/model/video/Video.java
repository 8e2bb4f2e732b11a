package com.tallatix.superminecraftmod.data.model.video;

import org.json.*;

public class Video {
  public final String category, title, date, url, thumbnail;

  public Video(String category, JSONObject json) throws JSONException {
    this.category = category;
    title = json.getString("title");
    date = json.getString("date");
    url = json.getString("url");
    thumbnail = json.getString("thumbnail");
  }
}
