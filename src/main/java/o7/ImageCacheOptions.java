package o7;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The disk caching of the app's remote images.
 */
public class ImageCacheOptions {
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.ALL;
}
