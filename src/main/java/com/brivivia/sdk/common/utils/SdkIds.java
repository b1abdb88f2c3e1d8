package com.brivivia.sdk.common.utils;

import com.brivivia.android.R;

/**
 * Ids inside the state view that LoadingHelper.Builder builds.
 */
public final class SdkIds {
    public static final class Id {
        public static final int emptyImage = R.id.empty_image;
        public static final int emptyText = R.id.empty_text;
    }
}
