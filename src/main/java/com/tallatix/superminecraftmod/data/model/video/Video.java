/*
 * Immutable video entry built from one asset line; all fields are text.
 */
package com.tallatix.superminecraftmod.data.model.video;

public record Video(String category, String title, String date, String url, String thumbnail) {
}
