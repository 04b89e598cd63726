package app.game.assets;

public interface GameTables {

	public static final int brackets[][] = { { 70, 80, 90, 100 }, { 60, 75, 90, 100 }, { 50, 70, 90, 100 }, { 40, 65, 90, 100 }, { 30, 60, 90, 100 }, { 0, 0, 0, 0 } };

	public static final int defaults[] = { 50 };

	public static final String labels[] = {
		GameConstants.texts[8],
		GameConstants.texts[9],
		GameConstants.texts[10],
		GameConstants.texts[11],
		GameConstants.texts[12],
		GameConstants.texts[13]
	};

	public static final String levelCodes[] = { "0000", "1000", "2000", "3000", "4000", "5000" };

	public static final String[] shortCodes = {
		GameConstants.texts[14],
		GameConstants.texts[15],
		GameConstants.texts[16],
		GameConstants.texts[17]
	};

	public static final String[] altCodes = { "00000", "1000", "2000", "3000" };

	public static final String[] tierCodes = { "000", "600", "1200", "1800" };
}
