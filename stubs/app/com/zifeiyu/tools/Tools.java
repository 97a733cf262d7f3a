package com.zifeiyu.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntMap;

/**
 * Stand-in for the maker's tool library (outside code, not served): images by id from
 * image/<id>.png, flipped for the stage's y-down camera, and the camera's offset.
 */
public class Tools {
	public static float setOffX, setOffY;
	private static final IntMap<TextureRegion> images = new IntMap<TextureRegion>();

	public static TextureRegion getImage(int id) {
		TextureRegion region = images.get(id);
		if (region == null) {
			region = new TextureRegion(new Texture(Gdx.files.internal("image/" + id + ".png")));
			region.flip(false, true);
			images.put(id, region);
		}
		return region;
	}
}
