/*
 * Fixed lookup tables held as interface constants; the name arrays read MainCanvas.lang when the
 * interface is first initialized, so that array must be filled before then.
 */
package app.game.assets;

import z.playw.DomilationFrenzy.Lang;
import z.playw.DomilationFrenzy.MainCanvas;

public interface GameTables {

	/**
	 * Each of the first five rows rises to 100; the last row is all zero.
	 */
	public static final int blockGenerationProbability[][] = { { 70, 80, 90, 100 }, { 60, 75, 90, 100 }, { 50, 70, 90, 100 }, { 40, 65, 90, 100 }, { 30, 60, 90, 100 }, { 0, 0, 0, 0 } };

	public static final int bgLayerTwoY[] = { 50 };

	public static final String Playername[] = {
		MainCanvas.lang[Lang.INDEX_WORKER],
		MainCanvas.lang[Lang.INDEX_SAMURAI],
		MainCanvas.lang[Lang.INDEX_VIKING],
		MainCanvas.lang[Lang.INDEX_SOLDIER],
		MainCanvas.lang[Lang.INDEX_BIKER],
		MainCanvas.lang[Lang.INDEX_SUMO]
	};

	/**
	 * Lines up by index with Playername, six entries each.
	 */
	public static final String PlayerCoins[] = { "0000", "1000", "2000", "3000", "4000", "5000" };

	public static final String[] ThemeName = {
		MainCanvas.lang[Lang.INDEX_THEME1],
		MainCanvas.lang[Lang.INDEX_THEME2],
		MainCanvas.lang[Lang.INDEX_THEME3],
		MainCanvas.lang[Lang.INDEX_THEME4]
	};

	public static final String[] themeCoins = { "00000", "1000", "2000", "3000" };

	public static final String[] themePoints = { "000", "600", "1200", "1800" };
}
