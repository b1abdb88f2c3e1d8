/*
 * Loads an image URL into an ImageView with Glide, showing the placeholder while loading and the
 * error drawable on failure.
 */
package com.brivivia.sdk.common.utils;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

public class ImageLoader {

    public void loadImage(ImageView view, @DrawableRes int placeholder, @DrawableRes int error, String url) {
        // Glide.with(view) ties the request to that view's lifecycle.
        Glide.with(view).load(url).placeholder(placeholder).error(error).into(view);
    }
}
