/*
 * Stores one gallery entry: a String gallery_id and name, a path, an int count and a separate int
 * id. It has getters, setters and a toString that prints all five. It does not implement
 * Parcelable.
 */
package com.lantator.influencer.model;

public class GalleryModel {

    private String gallery_id;
    private String gallery_name;
    private String path;
    private int count;
    /**
     * id is an int kept apart from the String gallery_id; until set, id and count are 0 and the
     * strings are null.
     */
    private int id;

    public int getCount() {
        return count;
    }

    public String getGallery_id() {
        return gallery_id;
    }

    public String getGallery_name() {
        return gallery_name;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGallery_id(String gallery_id) {
        this.gallery_id = gallery_id;
    }

    public void setGallery_name(String gallery_name) {
        this.gallery_name = gallery_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "GalleryModel [id=" + id + ", path=" + path + ", gallery_id=" + gallery_id + ", gallery_name="
                + gallery_name + ", count=" + count + "]";
    }
}
