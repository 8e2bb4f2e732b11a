/*
 * Category chip value; equality compares the title, which filtering relies on.
 */
package com.tallatix.superminecraftmod.data.model.video;

public record VideoCategory(String title) {
  public String getTitle() {
    return title;
  }
}
