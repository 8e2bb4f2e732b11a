/*
 * Request manager type that the app's Glide module factory creates, so Glide.with results can be
 * cast to it.
 */
package app.core.main;

import android.content.Context;
import com.bumptech.glide.*;
import com.bumptech.glide.manager.*;

public class ImageRequests extends RequestManager {
  public ImageRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }
}
