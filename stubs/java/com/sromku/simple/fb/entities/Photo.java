// Stand-in for simple-facebook's Photo entity (a photo to publish), not served by any registry.
package com.sromku.simple.fb.entities;

import android.graphics.Bitmap;

public class Photo {
    private final Bitmap image;

    private Photo(Builder builder) {
        image = builder.image;
    }

    public static class Builder {
        private Bitmap image;

        public Builder setImage(Bitmap image) {
            this.image = image;
            return this;
        }

        public Photo build() {
            return new Photo(this);
        }
    }
}
