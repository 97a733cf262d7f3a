package com.selrelio.core.util;

/**
 * Stage layers, drawn in this order: menus and the battle world, full screens, dialogs, the battle
 * HUD and tutorial, gift windows.
 */
public enum GameLayer {
	bottom, sprite, ui, top, max
}
