/*
 * Gives Glide ImageRequests::new as its request manager factory and an empty set, so no modules
 * are excluded.
 */
package com.bumptech.glide;

import android.content.Context;
import app.core.main.ImageRequests;
import com.bumptech.glide.manager.RequestManagerRetriever;
import java.util.*;

/** Made by hand for Glide's annotation processor: Glide.with gives ImageRequests. */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * The context is not used.
   */
  GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return new HashSet<>();
  }

  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return ImageRequests::new;
  }
}
