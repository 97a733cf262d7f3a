/*
 * Shows the current alien's name, level, exp and needed exp, then one row per exp book type with
 * its icon, count and a use button. The screen is a lazily made singleton. initUI builds it from
 * scratch through frame, and each successful use rebuilds it, so every number shown is read fresh
 * from GameData.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.mvp.UIGroup;
import com.zifeiyu.tools.Tools;

/** The level-up screen: each use of an exp book gives its exp to the current alien. */
public class ExpUp extends UIGroup {
	private static ExpUp expUp;

	public static ExpUp getExpUp() {
		if (expUp == null)
			expUp = new ExpUp();
		return expUp;
	}

	public void initUI() {
		frame();
		final AlienData alien = GameData.getCurrentAlien();
		TextureActor name = new TextureActor(Tools.getImage(A.getAlienNameResId(alien.getId())));
		name.setPosition(200, 80, Align.center);
		addActor(name);
		// The three values are drawn in this order and named level, exp and needExp, so other code
		// can find each sprite by name.
		int[] nums = { alien.getLevel(), alien.getExp(), alien.getNeedExp() };
		for (int i = 0; i < nums.length; i++) {
			GNumSprite num = GNumSprite.getNumSprite(Tools.getImage(373), nums[i], 0, (byte) 0);
			num.setName(new String[] { "level", "exp", "needExp" }[i]);
			num.setPosition(150, 140 + i * 50);
			addActor(num);
		}
		for (final ExpBook.BookType type : ExpBook.BookType.values()) {
			// Rows sit 70 apart by book id; id 2, for instance, lands at y 325.
			int y = 185 + type.getId() * 70;
			TextureActor icon = new TextureActor(Tools.getImage(830 + type.getId()));
			icon.setPosition(500, y, Align.center);
			addActor(icon);
			GNumSprite number = GNumSprite.getNumSprite(Tools.getImage(373),
					GameData.getExpBook(type.getId()).getNumber(), 0, (byte) 0);
			number.setName("book" + type.getId());
			number.setPosition(550, y - 10);
			addActor(number);
			GameAssist.button(this, new TextureButton(Tools.getImage(834), true, 1.1f), "使用" + type.getId(), 670, y, new Runnable() {
				@Override
				public void run() {
					ExpBook book = GameData.getExpBook(type.getId());
					// The book count is read when the button is tapped, not when the screen is
					// built. A maxed alien decides which tip image shows.
					if (book.getNumber() < 1 || alien.isMaxLevel()) {
						GameAssist.tip(Tools.getImage(alien.isMaxLevel() ? 505 : 863));
						return;
					}
					// Spends one book, adds its exp, saves both data and wealth, then rebuilds so
					// the labels and the alien captured by the new buttons match the new state.
					book.addNumber(-1);
					alien.addExp(type.getExp());
					GameData.writeData();
					GameData.writeWealth();
					initUI();
				}
			});
		}
	}
}
