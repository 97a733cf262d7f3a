package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.IntMap;

/** Sound effects by id (sound/<id>.ogg) and the music; both follow the sound switch. */
public class GSound {
	public static boolean isSound = true;
	private static final IntMap<Sound> sounds = new IntMap<Sound>();
	private static final IntMap<Long> loops = new IntMap<Long>();
	private static Music music;

	private static Sound sound(int id) {
		Sound sound = sounds.get(id);
		if (sound == null) {
			sound = Gdx.audio.newSound(Gdx.files.internal("sound/" + id + ".ogg"));
			sounds.put(id, sound);
		}
		return sound;
	}

	public static void playSound(int id) {
		if (isSound)
			sound(id).play();
	}

	public static void playLoopSound(int id) {
		if (isSound)
			loops.put(id, sound(id).loop());
	}

	public static void stopSound(int id) {
		Long loop = loops.remove(id);
		if (loop != null)
			sound(id).stop(loop);
	}

	/** Plays music/<file> in a loop, or stops the music when file is null. */
	public static void playMusic(String file) {
		if (music != null)
			music.dispose();
		music = null;
		if (file == null || !isSound)
			return;
		music = Gdx.audio.newMusic(Gdx.files.internal("music/" + file));
		music.setLooping(true);
		music.play();
	}
}
