package com.tallatix.superminecraftmod.data.model.video;

public class VideoCategory {
  private final String title;

  public VideoCategory(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof VideoCategory && title.equals(((VideoCategory) o).title);
  }
}
