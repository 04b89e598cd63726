package app.game.assets;

import z.playw.DomilationFrenzy.MainCanvas;

public interface GameTables {

	public static final int brackets[][] = { { 70, 80, 90, 100 }, { 60, 75, 90, 100 }, { 50, 70, 90, 100 }, { 40, 65, 90, 100 }, { 30, 60, 90, 100 }, { 0, 0, 0, 0 } };

	public static final int defaults[] = { 50 };

	public static final String labels[] = {
		MainCanvas.lang[8],
		MainCanvas.lang[9],
		MainCanvas.lang[10],
		MainCanvas.lang[11],
		MainCanvas.lang[12],
		MainCanvas.lang[13]
	};

	public static final String levelCodes[] = { "0000", "1000", "2000", "3000", "4000", "5000" };

	public static final String[] shortCodes = {
		MainCanvas.lang[14],
		MainCanvas.lang[15],
		MainCanvas.lang[16],
		MainCanvas.lang[17]
	};

	public static final String[] altCodes = { "00000", "1000", "2000", "3000" };

	public static final String[] tierCodes = { "000", "600", "1200", "1800" };
}
