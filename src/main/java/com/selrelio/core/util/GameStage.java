package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zifeiyu.tools.Tools;

/**
 * The one stage: 848 x 480 with y pointing down, a Group per GameLayer. The camera follows
 * Tools.setOffX/setOffY and the zoom.
 */
public class GameStage {
	public static final int WIDTH = 848, HEIGHT = 480;
	private static Stage stage;
	private static Group[] layers;
	private static OrthographicCamera camera;

	public static void init() {
		camera = new OrthographicCamera();
		camera.setToOrtho(true, WIDTH, HEIGHT);
		stage = new Stage(new StretchViewport(WIDTH, HEIGHT, camera));
		layers = new Group[GameLayer.values().length];
		for (GameLayer layer : GameLayer.values()) {
			layers[layer.ordinal()] = new Group();
			stage.addActor(layers[layer.ordinal()]);
		}
		Tools.setOffX = Tools.setOffY = 0;
		Gdx.input.setInputProcessor(stage);
	}

	public static void render(float delta) {
		camera.position.set(WIDTH / 2 + Tools.setOffX, HEIGHT / 2 + Tools.setOffY, 0);
		stage.act(delta);
		stage.draw();
	}

	public static Stage getStage() {
		return stage;
	}

	public static Group getLayer(GameLayer layer) {
		return layers[layer.ordinal()];
	}

	public static void addToLayer(GameLayer layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	public static void addActor(Actor actor, GameLayer layer) {
		addToLayer(layer, actor);
	}

	/** The first actor of that name in the layer, searched through its groups; null if none. */
	public static Actor getActorAtLayer(GameLayer layer, String name) {
		return getLayer(layer).findActor(name);
	}

	public static void setZoom(float zoom) {
		camera.zoom = zoom;
	}

	public static float getZoom() {
		return camera.zoom;
	}
}
