package com.tallatix.superminecraftmod.data.model.video;

/** A line of assets/videos.tsv. */
public record Video(String category, String title, String date, String url, String thumbnail) {
}
