package com.tallatix.superminecraftmod.data.model.video;

/** A line of assets/videos.tsv. */
public class Video {
  public final String category, title, date, url, thumbnail;

  public Video(String[] fields) {
    category = fields[0];
    title = fields[1];
    date = fields[2];
    url = fields[3];
    thumbnail = fields[4];
  }
}
