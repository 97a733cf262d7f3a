/*
 * Loads the table lazily on the first call that needs it and keeps the rows in a static map by id,
 * so later calls only read the map. getRankToId turns a row into a RankResult of its exp, gold and
 * crystal.
 */
package com.selrelio.gameLogic.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.IntMap;
import com.sg.client.entity.RankResult;

/** The rank table, data/rank.txt: a row per rank. */
public class EntityData {
	/** A rank: its waves and monsters, its boss, its rewards and its goals. */
	public static class Rank {
		public int id, type, waves, perWave, enemy, enemyHp, enemyAttack, boss, bossHp, bossAttack;
		public int exp, gold, crystal, endHp, endTime, mapWidth;
	}

	private static IntMap<Rank> ranks;

	public static Rank getRank(int id) {
		if (ranks == null) {
			ranks = new IntMap<Rank>();
			for (String line : Gdx.files.internal("data/rank.txt").readString("UTF-8").split("\n")) {
				if (line.startsWith("#") || line.trim().isEmpty())
					continue;
				String[] f = line.trim().split("\\s+");
				int[] v = new int[f.length];
				// Each row needs at least 16 integer fields in the order below. Fewer throw out of
				// bounds, a non-number throws NumberFormatException, and extra fields are ignored.
				for (int i = 0; i < f.length; i++)
					v[i] = Integer.parseInt(f[i]);
				Rank rank = new Rank();
				rank.id = v[0];
				rank.type = v[1];
				rank.waves = v[2];
				rank.perWave = v[3];
				rank.enemy = v[4];
				rank.enemyHp = v[5];
				rank.enemyAttack = v[6];
				rank.boss = v[7];
				rank.bossHp = v[8];
				rank.bossAttack = v[9];
				rank.exp = v[10];
				rank.gold = v[11];
				rank.crystal = v[12];
				rank.endHp = v[13];
				rank.endTime = v[14];
				rank.mapWidth = v[15];
				// A repeated id replaces the earlier row.
				ranks.put(rank.id, rank);
			}
		}
		return ranks.get(id);
	}

	public static int getRankCount() {
		// Called only to make sure the table is loaded.
		getRank(1);
		return ranks.size;
	}

	public static RankResult getRankToId(int rank) {
		Rank row = getRank(rank);
		return new RankResult(row.exp, row.gold, row.crystal);
	}
}
