package com.soldemex.app.Utils;

/**
 * A country's marker position on the home screen map, as fractions of the map's width (x) and
 * height (y).
 */
public class CountryMapLocation {

    private final float x;
    private final float y;

    public CountryMapLocation(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
