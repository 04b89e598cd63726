/*
 * Runs the whole game screen: run() calls process() in fixed 80 ms steps to advance a state
 * machine held in appState (logo, language or sound prompt, splash, menu, pre-game slide-in, play,
 * game over), then repaint() leads to paint(), which switches on the same state. Key and pointer
 * callbacks change the same shared fields; touches are mostly turned into the key codes the key
 * handlers already use, hit-tested against the strip geometry that the last DrawMenu or
 * DrawCentreMenu call recorded. During play the tower is a column of rows in s_blockType, whose
 * last index is the row level with the player. A hit marks that row -1, processGame slides the
 * column down, and swapBlocks shifts a new random block in at the top. Coins, best score, language
 * and unlocks are written to one record store record and read back when the canvas is built.
 */
package z.playw.DomilationFrenzy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import app.game.assets.ObjectList;

import z.playw.j2me.graphics.PWAnimPlayer;
import z.playw.j2me.graphics.PWPiFont;
import z.playw.j2me.graphics.ZedAnimation;
import z.playw.j2me.util.PWScreenToolbox;
import z.playw.j2me.util.PWSoundbox3;

public class MainCanvas extends Canvas {
	/** Gap between each frame in ms */
	public static final int GAP_PROCESS = 80;
	/**
	 * Cap on the elapsed time getTime reports, twice the step length (160 ms). Because run()
	 * starts each pass with less than 80 ms left over, adding at most 160 gives under 240, so one
	 * pass runs at most two process() steps after a stall.
	 */
	public static final int MAX_TIME_ALLOWED_BETWEEN_FRAMES = 2 * GAP_PROCESS;
	/**
	 * Gap in ms between two paint calls above which paint() replays hideNotify and showNotify, so
	 * a 2500 ms gap during play switches to the pause menu.
	 */
	public static final int TIME_TO_ENTER_PAUSE_STATE = 2000;

	/**
	 * Logo intro sub-states. changeLogoIntroStatus adds to logoState, so these values must stay
	 * consecutive in this order.
	 */
	public static final int LOGOINTRO_INIT = 0;
	public static final int LOGOINTRO_PAINTED = 1;
	public static final int LOGOINTRO_FINISHED = 2;

	/**
	 * Compared against processTime, which grows by 80 per step, not wall time: the logo leaves
	 * after 38 steps, because 37 steps give 2960 and 38 give 3040, the first gap over 3000.
	 */
	public static final long LOGOINTRO_TIME = 3000;

	/**
	 * Logo image and its top-left position, centred by loadLogoIntroResources and cleared by
	 * unloadLogoIntroResources.
	 */
	static Image imglogoZed;
	public static int logoZedX;
	public static int logoZedY;
	public static int logoZedH;
	public static Image splash = null;

	public static String[] lang;
	public static long tLastStatusZed;
	/**
	 * Current logo sub-state, read by both processLogo and paintIntroLogo.
	 */
	public static int logoState = 0;

	//--------colour---------------

	public static int COLOR_BLACK = 0xff000000;
	public static int COLOR_SHINE = 0xff95ed03;
	public static int COLOR_SHINE_BORDER = 0xff75ba02;

	/**
	 * Top-level state; process(), paintGraphics, the key handlers and the pointer handlers all
	 * switch on it.
	 */
	public byte appState;
	/**
	 * Stays false after a level is set up until the first left or right move. process() calls
	 * processGame only while it is true, so health does not drain and no block drops before the
	 * player acts. drawDestroyBlockAnim also checks it.
	 */
	boolean gameStart;
	/**
	 * Player animation index, mirror transform and screen position. The setPlayer*Side methods set
	 * them and drawPlayer reads them.
	 */
	int s_FrameIndex = GameConstants.ANIM_IDLE;
	int s_Transform = Sprite.TRANS_NONE;
	int s_FrenzyX = 0;
	int s_FrenzyY = 0;
	/**
	 * Left x of the tower column, centred on the screen width in setBlockData. All block, coin,
	 * base and break-animation x values are offsets from it.
	 */
	int s_BlockX = 0;
	// Side value for coin appearance
	byte NoSide = -1;
	/**
	 * Coin side codes stored in s_coinAppearSide. NoSide (-1) also marks a coin that has already
	 * been collected.
	 */
	byte LeftSide = 1;
	byte RightSide = 2;

	/**
	 * Per-row arrays, each NUMBER_OF_BLOCKS_ONSCREEN long. Index 0 is the top row and the last
	 * index is the row the player hits. A block type of -1 means the row has been broken and is
	 * waiting for the column to slide.
	 */
	int s_blockType[];
	byte s_coinAppear[];
	byte s_coinAppearSide[];

	/**
	 * Width in pixels of the visible health bar, used as the clip width in drawHudscreen. It
	 * starts at two thirds of the bar image, gains 2 on each move, loses 2 every other step in
	 * processGame, and the game ends at 0 or below.
	 */
	int s_healthTimer = 0;
	/**
	 * Step counter that makes the health drain run on every second process step.
	 */
	int s_waitHCounter = 0;
	public boolean instanceFlag;
	/**
	 * Blocks left in the current difficulty set, and also the exclusive upper bound of the random
	 * draw in getRandomBlockId.
	 */
	public int maxSeedValue;

	/**
	 * Cumulative thresholds inside 0..maxSeedValue-1 that split a draw into normal, right
	 * obstacle, left obstacle and hard block bands. They shrink as blocks are dealt.
	 */
	public int probabiltyOfBlock1;
	public int probabiltyOfBlock2;
	public int probabiltyOfBlock3;
	public int probabiltyOfBlock4;

	/**
	 * Last block handed out and the candidate being drawn. A currentBlockId of -1 makes the next
	 * call return a normal block.
	 */
	public int currentBlockId;
	public int nextBlockId;
	/**
	 * Row index into GameConstants.blockGenerationProbability. It moves to the next row each time
	 * a set's blocks run out.
	 */
	public byte currentSet = 0;

	/**
	 * Hits landed on the current hard block; the second completed hit breaks it and sets this back
	 * to 0.
	 */
	public byte hardHitCount = 0;
	/**
	 * Becomes true once a language has been chosen on the first prompt, and is stored. While
	 * false, the sound screen shows the language picker and Reset starts on the FIRST_LAUNCH
	 * difficulty set.
	 */
	public static boolean firstLaunch;

	/**
	 * Vertical offset subtracted from every tower, base and overlay y. Set to the screen height,
	 * it draws the tower one screen higher, and the pre-game steps count it down to 0 so the tower
	 * slides down into place.
	 */
	public int downY = 0;

	/**
	 * Set by the main menu's play item. The next processMenu step sees it and starts the pre-game
	 * slide, and PaintMenu hides the main strip while it is true.
	 */
	public boolean enterInGame;

	// Move Train

	public int trainMoveX = 0;
	//Move Vehicles
	public int vechicle1 = 0;
	/**
	 * Vehicle image indices and x positions. DrawBackground changes them during each game paint,
	 * so their speed follows the repaint rate.
	 */
	public int vechicle2 = 0;
	public int Vehcle1MoveX = 0;
	public int Vehcle2MoveX = 0;

	// Block Score 
	public int blockScore = 0;

	/**
	 * Coins picked up in the current run; setGameOver adds them to TotalCoin.
	 */
	public int coinCounter = 0;
	/**
	 * Best blockScore ever reached. It is saved, and it is cleared by the settings reset.
	 */
	public static int bestScore = 0;
	public int blockDownMove = 0;
	/**
	 * Coin balance kept across runs and spent in the shops. It is saved.
	 */
	public static int TotalCoin = 0;
	/**
	 * Shop status message flag and its frame counter. The message is drawn for 22 paints, counter
	 * values 0 to 21, before the shop painter clears the flag.
	 */
	public boolean showMsg;
	public int msgCounter = 0;

	/**
	 * Character shown in the shop browser, separate from PlayerSelected, which is the one in use.
	 */
	public static int PlayerIndex = 0;
	/**
	 * One entry per character, where 1 means unlocked. Only the first starts unlocked. Its length
	 * fixes the record layout read and written by loadStoredData and saveData.
	 */
	public static int[] PlayerUnlockIndex = { 1,
											  0,
											  0,
											  0,
											  0,
											  0 };
	/**
	 * Character in use. setPlayer loads its animation when LoadResource.s_Frenzy is null.
	 */
	public static int PlayerSelected = 0;

	/**
	 * Theme shown in the world shop browser, separate from ThemeSelected, which is the one drawn.
	 */
	public static int ThemeIndex = 0;
	/**
	 * One entry per theme, where 1 means unlocked. Its length is also part of the stored record
	 * layout.
	 */
	public static int[] ThemeUnlockIndex = { 1,
											 0,
											 0,
											 0 };
	/**
	 * Theme in use; it indexes LoadResource.Base and picks the branch in setBacground and
	 * DrawBackground.
	 */
	public static int ThemeSelected = 0;
	/**
	 * Picks one of four hard-block looks (Hard_block rows 0 to 3). It is redrawn on each level
	 * setup.
	 */
	public static int HardBlockId = 0;
	/**
	 * Row count of the column, set in setBlockData from the screen and block heights.
	 */
	public static byte NUMBER_OF_BLOCKS_ONSCREEN = 0;

	/**
	 * Store handle shared by loadStoredData and saveData. saveData closes it and sets it to null,
	 * so each save opens the store again.
	 */
	private static RecordStore m_recordStore = null;
	private static final String RMS_NAME = "DF";

	/**
	 * Used to open the more-games page and to exit from the menus.
	 */
	public Mid mid;
	/**
	 * Loads saved data before the language, so a stored language id is the one used. When that id
	 * is -1, lang stays unset until the language prompt loads it.
	 */
	public MainCanvas(Mid mid) {
		this.mid = mid;
		this.screenMode(true);
		logoState = LOGOINTRO_INIT;
		appState = GameConstants.APPSTATE_LOGOINTRO;
		loadLogoIntroResources();
		loadStoredData();
		System.out.println("Mid.langId==" + Mid.langId);
		// When the application property Cheat is "on", all six characters and four themes are
		// marked unlocked in memory. The change reaches the store at the next saveData.
		if (Mid.midlet.getAppProperty("Cheat") != null && Mid.midlet.getAppProperty("Cheat").equals("on") ) {
			PlayerUnlockIndex[0] = 1;
			PlayerUnlockIndex[1] = 1;
			PlayerUnlockIndex[2] = 1;
			PlayerUnlockIndex[3] = 1;
			PlayerUnlockIndex[4] = 1;
			PlayerUnlockIndex[5] = 1;

			ThemeUnlockIndex[0] = 1;
			ThemeUnlockIndex[1] = 1;
			ThemeUnlockIndex[2] = 1;
			ThemeUnlockIndex[3] = 1;
		}

		// Loads text for the known language and saves it back. saveData also writes the unlock
		// arrays, including any property-driven unlocks.
		if (Mid.langId != -1) {
			loadAndChangeLanguage(Mid.langId, true);
		}

	}

	//SCREEN MANAGEMENT**********************************************************************************************
	/**
	Setup the fullscreen mode for the device.
	 */
	public void screenMode(boolean setFullScreen) {
		super.setFullScreenMode(setFullScreen);
	}

	//MANAGER INTRO LOGO-BEGIN************************************************************************************************************************
	/**
	 * Loads the logo Intro images.
	 */
	public void loadLogoIntroResources() {
		//paint the logo-------
		imglogoZed = PWScreenToolbox.get().getImage("zed.png");
		// Centres the logo; shifting right by one halves the width and height, so a 100-pixel-wide
		// logo on a 240-pixel-wide screen gets x 120 - 50 = 70.
		logoZedH = imglogoZed.getHeight();
		logoZedX = (this.getWidth() >> 1) - (imglogoZed.getWidth() >> 1);
		logoZedY = (this.getHeight() >> 1) - (logoZedH >> 1);
	}

	/**
	 * Unload the logo Intro images.
	 */
	public void unloadLogoIntroResources() {
		// Drops the only reference held here to the logo image and asks for garbage collection.
		imglogoZed = null;
		System.gc();
	}

	public static boolean replayMenuMusic = false;
	public static int menuMusic;

	public void playSound(int soundId, int looptimes) {
	}

	public void stopSound() {
	}

	/*This method read and get Game Player info data from RMS*/
	protected final boolean loadStoredData() {
		// Opens the store without creating it, so on a first run openRecordStore throws and the
		// catch keeps every default. Fields are read in exactly the order saveData writes them:
		// boolean, three ints, six character ints, four theme ints. A short or failed read keeps
		// the values already read and leaves the rest as they were.
		try {
			if (m_recordStore == null) {
				m_recordStore = RecordStore.openRecordStore(RMS_NAME, false);
			}
			if (m_recordStore != null) {
				// Record 1 holds the whole profile. The handle stays open, and saveData reuses it.
				byte[] data = m_recordStore.getRecord(1);
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));

				// These reads must match the writes in saveData one for one; adding a field means
				// changing both methods and the length of any data already stored.
				firstLaunch = dis.readBoolean();
				TotalCoin = dis.readInt();
				Mid.langId = dis.readInt();
				bestScore = dis.readInt();
				for (int i = 0; i < PlayerUnlockIndex.length; i++) {
					PlayerUnlockIndex[i] = dis.readInt();
				}
				for (int i = 0; i < ThemeUnlockIndex.length; i++) {
					ThemeUnlockIndex[i] = dis.readInt();
				}

			}

		} catch (Exception e) {

		}
		return false;
	}

	/*This method saves Game Player info data in RMS */
	public static void saveData() {
		// Creates the store when it is missing. If any step throws, the catch ignores it and the
		// progress is simply not stored.
		try {
			if (m_recordStore == null) {
				m_recordStore = RecordStore.openRecordStore(RMS_NAME, true);
			}
			if (m_recordStore != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);

				dos.writeBoolean(firstLaunch);
				dos.writeInt(TotalCoin);
				dos.writeInt(Mid.langId);
				dos.writeInt(bestScore);
				for (int i = 0; i < PlayerUnlockIndex.length; i++) {
					dos.writeInt(PlayerUnlockIndex[i]);
				}
				for (int i = 0; i < ThemeUnlockIndex.length; i++) {
					dos.writeInt(ThemeUnlockIndex[i]);
				}
				dos.flush();
				byte[] data = baos.toByteArray();
				dos.close();
				// The first save adds the record, which gets id 1 in a new store. Later saves
				// overwrite record 1, the id loadStoredData reads.
				if (m_recordStore.getNumRecords() == 0) {
					m_recordStore.addRecord(data, 0, data.length);

				} else {
					m_recordStore.setRecord(1, data, 0, data.length);
				}
			}
			// Closes the store after each save; the null assignment below makes the next call open
			// it again.
			m_recordStore.closeRecordStore();
		} catch (Exception e) {

		}
		m_recordStore = null;
	}

	/**
	 * Called when the canvas is shown again. During active play it switches to the pause menu
	 * instead of resuming at once. In the menu and the pre-game slide it restarts the looping
	 * track that hideNotify stopped.
	 */
	public void showNotify() {
		if (appState == GameConstants.APPSTATE_GAME && Game_selection == GameConstants.GAME_PLAY) {
			Game_selection = GameConstants.GAME_PAUSE;
		} else if (appState == GameConstants.APPSTATE_MENU) {
			PWSoundbox3.get().play(LoadResource.SoundMainMenu, -1);
		} else if (appState == GameConstants.APPSTATE_PREGAMEADJ) {
			PWSoundbox3.get().play(LoadResource.SoundGame, -1);
		}

	}

	/**
	 * Stops all sound in the menu, pre-game and play states, then waits 100 ms. An interrupted
	 * sleep is ignored.
	 */
	public void hideNotify() {
		if (appState == GameConstants.APPSTATE_MENU || appState == GameConstants.APPSTATE_GAME ||
				appState == GameConstants.APPSTATE_PREGAMEADJ) {
			PWSoundbox3.get().stopAll();
			// The hideNotify/showNotify pair in paint() runs this before showNotify starts a track
			// again, so the pause sits between stopping sound and playing it.
			try {
				Thread.sleep(100);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * -1 means no paint has happened yet, so the first paint skips the long-gap check.
	 */
	static long lastPaintTime = -1;

	/**
	 * Before drawing, it measures the time since the last paint. In landscape it shows only a
	 * notice. process() keeps running from the loop either way, because only drawing is skipped.
	 */
	public void paint(Graphics g) {
		// After a long gap between paints, re-run the hide/show notifications.
		long elapsedTime = System.currentTimeMillis() - lastPaintTime;
		// For example, if the last paint was 2500 ms ago, the hide/show pair runs and a running
		// game switches to its pause menu.
		if (elapsedTime > TIME_TO_ENTER_PAUSE_STATE && lastPaintTime != -1) {
			hideNotify();
			showNotify();
		}
		lastPaintTime = System.currentTimeMillis();
		//----------
		if (getWidth() > getHeight()) { //If the device is in Landscape mode.
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			if (LoadResource.mediumfont == null) {
				LoadResource.mediumfont = new PWPiFont(LoadResource.loadRes("mediumfont.ajo"),
						0xffffffff);
				PWScreenToolbox.get().cleanCache("mediumfont.ajo");
			}
			LoadResource.mediumfont.drawString(g, "Game doesn't support this mode.", getWidth() / 2,
					getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
		} else {
			paintGraphics(g);
		}
	}

	/**
	 * Switches on appState. The sound state draws the language or sound prompt, pre-game and play
	 * share the game painter, and game over is drawn directly here.
	 */
	private void paintGraphics(Graphics g) {
		switch (appState) {
		case GameConstants.APPSTATE_LOGOINTRO:
			paintIntroLogo(g);
			break;
		case GameConstants.APPSTATE_SOUND:
			PaintSound(g);
			break;
		case GameConstants.APPSTATE_SPLASH:
			PaintSplash(g);
			break;
		case GameConstants.APPSTATE_MENU:
			System.out.println("In   APPSTATE_MENU");
			PaintMenu(g);
			break;
		case GameConstants.APPSTATE_PREGAMEADJ:
		case GameConstants.APPSTATE_GAME:
			Paintgame(g);
			break;
		// Game over draws the last scene with the death animation. Only after that animation
		// finishes do the score panel, replay image and back button appear; the key and touch
		// handlers check the same isFinish condition before acting.
		case GameConstants.APPSTATE_GAMEOVER:
			DrawBackground(g, ThemeSelected);
			drawBlock(g);
			drawHudscreen(g);
			LoadResource.s_PFrenzy
				.drawAnimation(g, GameConstants.ANIM_DIE, System.currentTimeMillis(), s_FrenzyX,
				s_FrenzyY, s_Transform, false);
			// Text rows are placed from the screen centre in panel-piece heights. The score label
			// is 4 pieces above the centre and the best-score label 1 piece above, and each value
			// is two font lines below its label.
			if (LoadResource.s_PFrenzy.isFinish()) {
				DrawPanel(g, 10);
				LoadResource.mediumfont.drawString(g, lang[Lang.INDEX_SCORE], getWidth() / 2,
						(getHeight() / 2) - 4 * (LoadResource.CMenuPanel[0].getHeight()),
						Graphics.HCENTER | Graphics.TOP);
				LoadResource.mediumfont.drawString(g, "" + blockScore, getWidth() / 2,
						(((getHeight() / 2) - 4 * (LoadResource.CMenuPanel[0].getHeight())) +
								(2 * LoadResource.mediumfont.fontHeight)), Graphics.HCENTER | Graphics.TOP);
				LoadResource.mediumfont.drawString(g, lang[Lang.INDEX_BESTSCORE], getWidth() / 2,
						((getHeight() / 2) - (LoadResource.CMenuPanel[0].getHeight())),
						Graphics.HCENTER | Graphics.TOP);
				LoadResource.mediumfont.drawString(g, "" + bestScore, getWidth() / 2,
						(((getHeight() / 2) - (LoadResource.CMenuPanel[0].getHeight())) +
								(2 * LoadResource.mediumfont.fontHeight)), Graphics.HCENTER | Graphics.TOP);
				// The replay image's box must match the game-over hit test in pointerReleased
				// (centred, 4 font lines below the centre); change both together.
				g.drawImage(LoadResource.Image_SPause[0], (getWidth() / 2) -
						(LoadResource.Image_SPause[0].getWidth() / 2),
						(getHeight() / 2) + (4 * LoadResource.mediumfont.fontHeight),
						0);
				DrawButton(g, LoadResource.Back, GameConstants.RIGHTBUTTON);
			}
			break;

		}

	}

	/**
	 * Used to get the current time.
	 */
	long s_startTime = 0, s_endTime = 0;
	/**
	 * Auxiliary variable used to prevent cyclic invokes to "repaint" method.
	 */
	public static boolean painting = false;

	public void serviceRepaintCanvas() {
	}

	/**
	 * Set true only after paintIntroLogo has finished. processLogo will not leave the PAINTED
	 * sub-state until at least one paint has completed.
	 */
	boolean paintIntroLogo = false;

	/**
	 * INIT fills dark and draws the logo if loaded, PAINTED draws the logo over black, and
	 * FINISHED fills dark.
	 */
	public void paintIntroLogo(Graphics g) {
		paintIntroLogo = false;
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		switch (logoState) {
		case LOGOINTRO_INIT:
			g.setColor(0x111111);
			g.fillRect(0, 0, getWidth(), getHeight());
			if (imglogoZed != null) {

				g.drawImage(imglogoZed, logoZedX, logoZedY, Graphics.TOP | Graphics.LEFT);
			}
			break;
		case LOGOINTRO_PAINTED:
			g.drawImage(imglogoZed, logoZedX, logoZedY, Graphics.TOP | Graphics.LEFT);
			break;
		case LOGOINTRO_FINISHED:
			g.setColor(0x111111);
			g.fillRect(0, 0, getWidth(), getHeight());
			break;
		}
		paintIntroLogo = true;
	}

	//Level Management
	public void setLeveldata(int LevelNo) { //Called when Level Changed

		// Order matters here. Resources come first, then the character and background, then Reset,
		// which sets the difficulty set and sets currentBlockId to -1. setBlockData then
		// reallocates the row arrays before the loop fills them with blocks from getRandomBlockId.
		LoadResource.getResource(3);
		setPlayer(PlayerSelected);
		setBacground(ThemeSelected);
		Reset();

		// getNextRandomIndex(4, 0) gives 0 to 3.
		HardBlockId = getNextRandomIndex(4, 0);

		//Reset Vehicle 
		trainMoveX = 0;
		// Both vehicles start past the right edge: the first three widths out and the second one
		// width out. Here the pick is 0 to 3, while a respawn in DrawBackground picks 0 to 2.
		vechicle1 = getNextRandomIndex(4, 0);
		vechicle2 = getNextRandomIndex(4, 0);
		Vehcle1MoveX = getWidth() + 3 * LoadResource.Vehicle[vechicle1].getWidth();
		Vehcle2MoveX = getWidth() + 1 * LoadResource.Vehicle[vechicle2].getWidth();

		// Callers set appState to PREGAMEADJ before calling, so the tower starts one screen height
		// up and the pre-game steps bring downY back to 0.
		if (appState == GameConstants.APPSTATE_PREGAMEADJ)
			downY = getHeight();
		LoadResource.s_PFrenzy.frameIndex = -1;
		gameStart = false;
		setBlockData();
		// Fills every row but the last, which setBlockData already made normal, from the top down.
		// Because Reset set currentBlockId to -1, row 0 is normal too. Neighbouring rows are
		// consecutive draws, so getRandomBlockId's rule against opposite obstacles back to back
		// also holds vertically.
		for (int i = 0; i < s_blockType.length - 1; i++) {
			s_blockType[i] = getRandomBlockId();
			s_coinAppear[i] = 0;
			s_coinAppearSide[i] = NoSide;
		}
	}

	//Background Changable
	public void setBacground(int index) { //Loads background resources for a theme
		// Both layers are cleared first, so the null checks below always load the new theme's
		// image. Only theme 3 has a second layer and the train, and the train image is kept once
		// loaded. Any other index leaves both layers null.
		LoadResource.s_bgLayerOne = null;
		LoadResource.s_bgLayerTwo = null;
		switch (index) {
		case 0:
			if (LoadResource.s_bgLayerOne == null) {
				LoadResource.s_bgLayerOne = PWScreenToolbox.get().getImage("bglayerone_1.png");
			}

			break;
		case 1:
			if (LoadResource.s_bgLayerOne == null) {
				LoadResource.s_bgLayerOne = PWScreenToolbox.get().getImage("bglayerone_2.png");
			}
			break;
		case 2:
			if (LoadResource.s_bgLayerOne == null) {
				LoadResource.s_bgLayerOne = PWScreenToolbox.get().getImage("bglayerone_3.png");
			}

			break;
		case 3:
			if (LoadResource.s_bgLayerOne == null) {
				LoadResource.s_bgLayerOne = PWScreenToolbox.get().getImage("bglayerone_4.png");
			}
			if (LoadResource.s_bgLayerTwo == null) {
				LoadResource.s_bgLayerTwo = PWScreenToolbox.get().getImage("bglayertwo_4.png");
			}
			if (LoadResource.s_train == null) {
				LoadResource.s_train = PWScreenToolbox.get().getImage("train_01.png");
			}
			break;

		}

	}

	//Set Block For Game on Screen
	public void setBlockData() { //Called when Level Changed

		// Sizes the column from the screen: 320 / 40 = 8, plus 1, gives 9 rows for a 320-pixel
		// screen and 40-pixel blocks, so the extra row covers the top while the column slides. The
		// player starts at the left coin position, standing on top of the base.
		s_FrameIndex = GameConstants.ANIM_IDLE;
		s_Transform = Sprite.TRANS_NONE;
		s_BlockX = getWidth() / 2 - LoadResource.s_block[0].getWidth() / 2;
		NUMBER_OF_BLOCKS_ONSCREEN =
			(byte) (getHeight() / LoadResource.s_block[0].getHeight() + 1);
		s_FrenzyX = s_BlockX + GameConstants.PLAYERCOINPOSITION_X;
		s_FrenzyY = getHeight() - LoadResource.Base[ThemeSelected].getHeight();

		// New arrays for each level. The coin arrays start at 0, which matches neither side, so
		// the last row carries no coin.
		s_blockType = null;
		s_blockType = new int[NUMBER_OF_BLOCKS_ONSCREEN];
		s_coinAppear = new byte[NUMBER_OF_BLOCKS_ONSCREEN];
		s_coinAppearSide = new byte[NUMBER_OF_BLOCKS_ONSCREEN];
		// -1 matches neither side in processGame's obstacle and coin checks until the first move
		// sets 0 or 1.
		s_keyNumber = -1;
		s_blockType[s_blockType.length - 1] = GameConstants.NORMAL_BLOCK;
		// The health bar starts at two thirds of the bar image width, for example 60 for a
		// 90-pixel bar.
		s_healthTimer = 2 * LoadResource.hud[1].getWidth() / 3;
		blockDownMove = 0;

	}

	public void Reset() { //Reset Instance variable when Level is Change
		// Starts a fresh set. The first call to getRandomBlockId then returns a normal block and
		// uses up one of the set's blocks.
		maxSeedValue = GameConstants.MAX_BLOCKS_FOR_EACH_SET;

		currentBlockId = -1;
		blockScore = 0;
		coinCounter = 0;
		// A player who has not yet passed the first-launch prompt gets the FIRST_LAUNCH set;
		// otherwise the run begins at EASY.
		if (!firstLaunch)
			setCurrentDifficulty(GameConstants.FIRST_LAUNCH);
		else
			setCurrentDifficulty(GameConstants.EASY);
	}

	public void setCurrentDifficulty(byte set) {
		currentSet = set;
		// Copies that set's four cumulative thresholds. getRandomBlockId later calls this with
		// currentSet + 1, so the table needs a row for every set a long run can reach.
		probabiltyOfBlock1 = GameConstants.blockGenerationProbability[currentSet][0];
		probabiltyOfBlock2 = GameConstants.blockGenerationProbability[currentSet][1];
		probabiltyOfBlock3 = GameConstants.blockGenerationProbability[currentSet][2];
		probabiltyOfBlock4 = GameConstants.blockGenerationProbability[currentSet][3];

	}

	//Set Random Block Id for Game Level
	public int getRandomBlockId() {

		// Draws r from 0 to maxSeedValue-1 and maps it through the thresholds. For example, with
		// thresholds 50, 70, 90 and 100 blocks left, r = 65 gives a right obstacle and r = 95 a
		// hard block. In the RANDOM set, r % TOTAL_BLOCK picks the type instead.
		int randomNumber = 0;

		// First block after Reset is fixed as normal and still uses up one block of the set.
		if (currentBlockId == -1) {
			currentBlockId = GameConstants.NORMAL_BLOCK;
			--maxSeedValue;
			return currentBlockId;
		}
		// Redraws while the pick would put opposite obstacles back to back, which the player could
		// not clear from either side. In the FIRST_LAUNCH set it also redraws hard blocks while
		// more than 80 draws remain, so the opening has none.
		do {
			randomNumber = getNextRandomIndex(maxSeedValue, 0);
			if (currentSet != GameConstants.RANDOM) {
				if (randomNumber < probabiltyOfBlock1) {
					nextBlockId = GameConstants.NORMAL_BLOCK;
				} else if (randomNumber < probabiltyOfBlock2) {
					nextBlockId = GameConstants.RIGHT_OBSTACLE_BLOCK;
				} else if (randomNumber < probabiltyOfBlock3) {
					nextBlockId = GameConstants.LEFT_OBSTACLE_BLOCK;
				} else {
					nextBlockId = GameConstants.HARD_BLOCK;
				}
			} else {
				nextBlockId = randomNumber % GameConstants.TOTAL_BLOCK;
			}

		} while ((currentBlockId == GameConstants.RIGHT_OBSTACLE_BLOCK &&
					nextBlockId == GameConstants.LEFT_OBSTACLE_BLOCK) ||
				(currentBlockId == GameConstants.LEFT_OBSTACLE_BLOCK &&
					nextBlockId == GameConstants.RIGHT_OBSTACLE_BLOCK) ||
				(nextBlockId == GameConstants.HARD_BLOCK && currentSet == GameConstants.FIRST_LAUNCH &&
					maxSeedValue > 80));

		// Deals without replacement. Each threshold at or above the chosen band drops by one, so
		// only that band shrinks. A normal pick lowers all four, while a hard pick lowers only the
		// count, which shrinks the top band from maxSeedValue to threshold three. In the RANDOM
		// set nothing here is lowered, so the set does not advance.
		if (currentSet != GameConstants.RANDOM)
			switch (nextBlockId) {
			case GameConstants.NORMAL_BLOCK:
				--maxSeedValue;
				--probabiltyOfBlock1;
				--probabiltyOfBlock2;
				--probabiltyOfBlock3;
				--probabiltyOfBlock4;
				break;
			case GameConstants.RIGHT_OBSTACLE_BLOCK:
				--maxSeedValue;
				--probabiltyOfBlock2;
				--probabiltyOfBlock3;
				--probabiltyOfBlock4;
				break;
			case GameConstants.LEFT_OBSTACLE_BLOCK:
				--maxSeedValue;
				--probabiltyOfBlock3;
				--probabiltyOfBlock4;
				break;
			case GameConstants.HARD_BLOCK:
				--maxSeedValue;
				--probabiltyOfBlock4;
				break;
			}

		// When the set's blocks run out, play moves to the next set in the table and its full
		// block count.
		if (maxSeedValue == 0) {
			setCurrentDifficulty((byte) (currentSet + 1));
			maxSeedValue = GameConstants.MAX_BLOCKS_FOR_EACH_SET;
		}

		// The accepted block becomes the neighbour the next draw is checked against.
		currentBlockId = nextBlockId;
		return currentBlockId;
	}

	// Method for Background Drawing Train, Vehicles, Buildings etc
	public void DrawBackground(Graphics g, int index) {
		// The sky fill comes first. Themes 0 to 2 each draw their one layer and two vehicles;
		// theme 3 also draws a back layer and the train. Vehicle positions change only while
		// appState is GAME, so menus show a still scene.
		drawColoredBg(g, 0);
		switch (index) {
		case 0:
			g.drawImage(LoadResource.s_bgLayerOne, (0),
				(getHeight() - LoadResource.s_bgLayerOne.getHeight()), 0);
			// Vehicle 1 moves 4 px and vehicle 2 moves 8 px per paint. Each gets a new image and
			// restarts one image width past the right edge once it is more than 4 (or 6) widths
			// past the left edge. Cases 1 and 2 repeat this block with their own theme image.
			if (appState == GameConstants.APPSTATE_GAME) {
				if (Vehcle1MoveX < -4 * (LoadResource.Vehicle[vechicle1].getWidth())) {
					vechicle1 = getNextRandomIndex(3, 0);
					Vehcle1MoveX = getWidth() + LoadResource.Vehicle[vechicle1].getWidth();

				} else {
					Vehcle1MoveX -= 4;
				}
				if (Vehcle2MoveX < -6 * (LoadResource.Vehicle[vechicle2].getWidth())) {
					vechicle2 = getNextRandomIndex(3, 0);
					Vehcle2MoveX = getWidth() + LoadResource.Vehicle[vechicle2].getWidth();

				} else {
					Vehcle2MoveX -= 8;
				}
				// Vehicles sit just above three base heights and one block height from the bottom,
				// with vehicle 1 raised by half its height and vehicle 2 by a quarter.
				g.drawImage(
					LoadResource.Vehicle[vechicle1],
					Vehcle1MoveX,
					getHeight() - 3 * LoadResource.Base[ThemeSelected].getHeight() -
					LoadResource.s_block[0].getHeight() -
					LoadResource.Vehicle[vechicle1].getHeight() / 2, 0);
				g.drawImage(LoadResource.Vehicle[vechicle2], Vehcle2MoveX,
					(getHeight() - 3 * LoadResource.Base[ThemeSelected].getHeight() -
						LoadResource.s_block[0].getHeight() -
						LoadResource.Vehicle[vechicle2].getHeight() / 4), 0);
			}
			break;

		case 1:
			g.drawImage(LoadResource.s_bgLayerOne, (0),
				(getHeight() - LoadResource.s_bgLayerOne.getHeight()), 0);
			if (appState == GameConstants.APPSTATE_GAME) {
				if (Vehcle1MoveX < -4 * (LoadResource.Vehicle[vechicle1].getWidth())) {
					vechicle1 = getNextRandomIndex(3, 0);
					Vehcle1MoveX = getWidth() + LoadResource.Vehicle[vechicle1].getWidth();

				} else {
					Vehcle1MoveX -= 4;
				}
				if (Vehcle2MoveX < -6 * (LoadResource.Vehicle[vechicle2].getWidth())) {
					vechicle2 = getNextRandomIndex(3, 0);
					Vehcle2MoveX = getWidth() + LoadResource.Vehicle[vechicle2].getWidth();

				} else {
					Vehcle2MoveX -= 8;
				}
				g.drawImage(
					LoadResource.Vehicle[vechicle1],
					Vehcle1MoveX,
					getHeight() - 3 * LoadResource.Base[ThemeSelected].getHeight() -
					LoadResource.s_block[0].getHeight() -
					LoadResource.Vehicle[vechicle1].getHeight() / 2, 0);
				g.drawImage(LoadResource.Vehicle[vechicle2], Vehcle2MoveX,
					(getHeight() - 3 * LoadResource.Base[ThemeSelected].getHeight() -
						LoadResource.s_block[0].getHeight() -
						LoadResource.Vehicle[vechicle2].getHeight() / 4), 0);
			}

			break;
		case 2:
			g.drawImage(LoadResource.s_bgLayerOne, (0),
				(getHeight() - LoadResource.s_bgLayerOne.getHeight()), 0);
			if (appState == GameConstants.APPSTATE_GAME) {
				if (Vehcle1MoveX < -4 * (LoadResource.Vehicle[vechicle1].getWidth())) {
					vechicle1 = getNextRandomIndex(3, 0);
					Vehcle1MoveX = getWidth() + LoadResource.Vehicle[vechicle1].getWidth();

				} else {
					Vehcle1MoveX -= 4;
				}
				if (Vehcle2MoveX < -6 * (LoadResource.Vehicle[vechicle2].getWidth())) {
					vechicle2 = getNextRandomIndex(3, 0);
					Vehcle2MoveX = getWidth() + LoadResource.Vehicle[vechicle2].getWidth();

				} else {
					Vehcle2MoveX -= 8;
				}
				g.drawImage(
					LoadResource.Vehicle[vechicle1],
					Vehcle1MoveX,
					getHeight() - 3 * LoadResource.Base[ThemeSelected].getHeight() -
					LoadResource.s_block[0].getHeight() -
					LoadResource.Vehicle[vechicle1].getHeight() / 2, 0);
				g.drawImage(LoadResource.Vehicle[vechicle2], Vehcle2MoveX,
					(getHeight() - 3 * LoadResource.Base[ThemeSelected].getHeight() -
						LoadResource.s_block[0].getHeight() -
						LoadResource.Vehicle[vechicle2].getHeight() / 4), 0);
			}

			break;
		case 3:
			// The front layer's top edge sets the train's line. The back layer sits above it,
			// lifted by its own height and shifted by bgLayerTwoY[0].
			int trainY = getHeight() - LoadResource.s_bgLayerOne.getHeight();
			drawColoredBg(g, 0);
			g.drawImage(LoadResource.s_bgLayerTwo, (0),
				(trainY - LoadResource.s_bgLayerTwo.getHeight() + GameConstants.bgLayerTwoY[0]),
				0);

			// The train moves right 6 px per paint and restarts at 0 after passing the screen
			// width plus 4.5 train widths. For a 240-pixel screen and an 80-pixel train that is
			// 240 + 360 = 600.
			if (trainMoveX > getWidth() + ((9 * LoadResource.s_train.getWidth()) / 2)) {
				trainMoveX = 0;
			} else {
				trainMoveX += 6;
			}
			// Draws three overlapping copies, each half a train width further left. Each copy is
			// clipped to the top third of the image, starting a sixth of its height below trainY.
			for (int i = 0; i < 3; i++) {
				g.setClip(trainMoveX - ((i + 1) * LoadResource.s_train.getWidth()) / 2,
					trainY + LoadResource.s_train.getHeight() / 6, LoadResource.s_train.getWidth(),
					LoadResource.s_train.getHeight() / 3);
				g.drawImage(LoadResource.s_train,
					trainMoveX - ((i + 1) * LoadResource.s_train.getWidth()) / 2,
					trainY + LoadResource.s_train.getHeight() / 6, 0);
				// Restores the full clip after each copy so later drawing is not cut to the train
				// strip.
				g.setClip(0, 0, getWidth(), getHeight());
			}

			// The front layer is drawn after the train so it covers the lower part of the train
			// strip.
			g.drawImage(LoadResource.s_bgLayerOne, (0), trainY, 0);
			if (appState == GameConstants.APPSTATE_GAME) {
				if (Vehcle1MoveX < -4 * (LoadResource.Vehicle[vechicle1].getWidth())) {
					vechicle1 = getNextRandomIndex(3, 0);
					Vehcle1MoveX = getWidth() + LoadResource.Vehicle[vechicle1].getWidth();

				} else {
					Vehcle1MoveX -= 4;
				}
				if (Vehcle2MoveX < -6 * (LoadResource.Vehicle[vechicle2].getWidth())) {
					vechicle2 = getNextRandomIndex(3, 0);
					Vehcle2MoveX = getWidth() + LoadResource.Vehicle[vechicle2].getWidth();

				} else {
					Vehcle2MoveX -= 8;
				}
				g.drawImage(
					LoadResource.Vehicle[vechicle1],
					Vehcle1MoveX,
					getHeight() - 3 * LoadResource.Base[ThemeSelected].getHeight() -
					LoadResource.s_block[0].getHeight() -
					LoadResource.Vehicle[vechicle1].getHeight() / 2, 0);
				g.drawImage(LoadResource.Vehicle[vechicle2], Vehcle2MoveX,
					(getHeight() - 3 * LoadResource.Base[ThemeSelected].getHeight() -
						LoadResource.s_block[0].getHeight() -
						LoadResource.Vehicle[vechicle2].getHeight() / 4), 0);
			}

			break;

		}
	}

	/**
	 * Colour components passed to setColor by drawColoredBg.
	 */
	public int R = 0, G = 0x99, B = 0x80;

	/**
	 * Only type 0 draws anything: a full-screen fill in R, G, B.
	 */
	public void drawColoredBg(Graphics g, int type) { //For Back Ground and Appear from Background Method.
		switch (type) {

		case 0:
			g.setColor(R, G, B);
			g.fillRect(0, 0, getWidth(), getHeight());
			break;
		}
	}

	public void drawPlayer(Graphics g) { //Draws the player and handles block hits.
		// Once drawAnimation returns 1 or more while the hit animation plays, the hit counts. A
		// hard block needs two such hits: the first only raises hardHitCount. Any other block, or
		// the second hard hit, sets the bottom row to -1 and queues a break animation. processGame
		// looks for that -1 to start the slide.
		if (LoadResource.s_Frenzy.drawAnimation(g, s_FrameIndex, System.currentTimeMillis(),
				s_FrenzyX, s_FrenzyY, s_Transform, true) >= 1) {
			if (s_FrameIndex == GameConstants.ANIM_HIT) {
				if (s_blockType[NUMBER_OF_BLOCKS_ONSCREEN - 1] == GameConstants.HARD_BLOCK) {
					s_FrameIndex = GameConstants.ANIM_IDLE;
					++hardHitCount;
					// On the second hit the count goes back to 0 for the next hard block.
					if (hardHitCount == 2) {
						hardHitCount = 0;
						s_blockType[NUMBER_OF_BLOCKS_ONSCREEN - 1] = -1;
						// The side of the move is stored with the animation, so right-side breaks
						// are drawn mirrored.
						destroyblock = new DestroyBlock(new PWAnimPlayer(LoadResource.s_block1break),s_keyNumber,0);
						blockArray.add(destroyblock);
					}
				} else {
					s_FrameIndex = GameConstants.ANIM_IDLE;
					s_blockType[NUMBER_OF_BLOCKS_ONSCREEN - 1] = -1;
					System.out.println("s_blockType[NUMBER_OF_BLOCKS_ONSCREEN-1]::" + s_blockType[NUMBER_OF_BLOCKS_ONSCREEN - 1]);
					destroyblock = new DestroyBlock(new PWAnimPlayer(LoadResource.s_block1break),s_keyNumber,0);
					blockArray.add(destroyblock);
				}
			}
		}

		// After one hit, the cracked image for the chosen hard-block look is drawn over the bottom
		// row.
		if (s_blockType[NUMBER_OF_BLOCKS_ONSCREEN - 1] == GameConstants.HARD_BLOCK &&
				hardHitCount == 1) {
			g.drawImage(LoadResource.Hard_block[HardBlockId][1], s_BlockX,
				getHeight() - 2 * LoadResource.Base[ThemeSelected].getHeight() -
				LoadResource.s_block[0].getHeight() - downY + blockDownMove, 0);
		}
		drawDestroyBlockAnim(g);
	}
	/**
	 * Break animations still playing. They are added on hits and removed when finished, and the
	 * list is shared by all instances because it is static.
	 */
	public static ObjectList blockArray = new ObjectList();
	/**
	 * Scratch reference for the break animation just created.
	 */
	DestroyBlock destroyblock = null;

	public void drawDestroyBlockAnim(Graphics g) {
		// Draws only while a run is started. Both cases draw at the column's centre x and the
		// bottom row's y. Side 0 draws normally, side 1 draws mirrored, and any other side value
		// is not drawn.
		if (gameStart) {
			int Msize = blockArray.size;
			DestroyBlock MOB = null;
			System.out.println("Size==" + Msize);
			// Removing index i shifts the rest down, so i-- and Msize-- keep the loop from
			// skipping the next entry or running past the end.
			for (int i = 0; i < Msize; i++) {
				MOB = (DestroyBlock) blockArray.get(i);
				if(MOB.s_keyNumber==0){
					MOB.block.drawAnimation(g, MOB.index, System.currentTimeMillis(),
							(s_BlockX + LoadResource.s_block[0].getWidth()/2),
							getHeight() - 2 * LoadResource.Base[ThemeSelected].getHeight() +
							LoadResource.s_block[0].getHeight()/2, Sprite.TRANS_NONE, false);
				}else if(MOB.s_keyNumber==1){
					MOB.block.drawAnimation(g, MOB.index, System.currentTimeMillis(),
							(s_BlockX + LoadResource.s_block[0].getWidth()/2),
							getHeight() - 2 * LoadResource.Base[ThemeSelected].getHeight() +
							LoadResource.s_block[0].getHeight()/2, Sprite.TRANS_MIRROR, false);
				}
				if(MOB.block.isFinish()){
					blockArray.remove(i--);
					Msize--;
				}
			}
		}
	}

	/**
	 * One queued break animation: its player, the side it was hit from, and the animation index
	 * passed to drawAnimation.
	 */
	class DestroyBlock {

		public PWAnimPlayer block;
		public int s_keyNumber;
		int index;

		public DestroyBlock(PWAnimPlayer block, int s_keyNumber, int index) { //block Constructor
			this.block = block;
			this.s_keyNumber = s_keyNumber;
			this.index = index;
		}
	}

	public void drawBlock(Graphics g) { //Draw Block of Game

		// Draws the rows from the bottom row up. Row i's top edge is at height - 2*base - (N -
		// i)*blockH - downY + blockDownMove. With height 320, base 20, block 40 and N 9, the
		// bottom row is at 240 and row 0 at -80, partly off screen. Rows set to -1 draw nothing.
		for (int i = (NUMBER_OF_BLOCKS_ONSCREEN - 1); i >= 0; --i) {
			// Normal and hard blocks show a coin on whichever side is stored. A right obstacle
			// shows one only on the left, and a left obstacle only on the right, matching how
			// swapBlocks places coins.
			if (s_blockType[i] == GameConstants.NORMAL_BLOCK) {

				g.drawImage(LoadResource.s_block[0],
					s_BlockX,
					(getHeight() - 2 * LoadResource.Base[ThemeSelected].getHeight() -
						(NUMBER_OF_BLOCKS_ONSCREEN - i) * LoadResource.s_block[0].getHeight() -
						downY + blockDownMove), 0);

				// The left coin is drawn a coin-frame width left of the player's left position;
				// the right coin mirrors that from the column's right edge. Both sit half a block
				// below the row's top.
				if (s_coinAppear[i] == 1) {
					if (s_coinAppearSide[i] == LeftSide) {
						//Appear Coin on Left
						LoadResource.Coin
							.drawAnimation(
								g,
								0,
								System.currentTimeMillis(),
								(s_BlockX + GameConstants.PLAYERCOINPOSITION_X) - LoadResource.Coin.getFrameWidth(3),
								(getHeight() - 2 * LoadResource.Base[ThemeSelected].getHeight() -
									(NUMBER_OF_BLOCKS_ONSCREEN - i) *
									LoadResource.s_block[0].getHeight() - downY + blockDownMove +
									LoadResource.s_block[0].getHeight() / 2), 0, true);
					} else if (s_coinAppearSide[i] == RightSide) {
						//Appear Coin on Right
						LoadResource.Coin
							.drawAnimation(
								g,
								0,
								System.currentTimeMillis(),
								(s_BlockX + LoadResource.s_block[0].getWidth()) -
								(GameConstants.PLAYERCOINPOSITION_X - LoadResource.Coin.getFrameWidth(3)),
								(getHeight() - 2 * LoadResource.Base[ThemeSelected].getHeight() -
									(NUMBER_OF_BLOCKS_ONSCREEN - i) *
									LoadResource.s_block[0].getHeight() - downY + blockDownMove +
									LoadResource.s_block[0].getHeight() / 2), 0, true);
					}
				}

			}
			// Right-obstacle rows use block image 1; a coin is drawn only when it is on the left.
			if (s_blockType[i] == GameConstants.RIGHT_OBSTACLE_BLOCK) {
				g.drawImage(LoadResource.s_block[1],
					s_BlockX,
					(getHeight() - 2 * LoadResource.Base[ThemeSelected].getHeight() -
						(NUMBER_OF_BLOCKS_ONSCREEN - i) * LoadResource.s_block[0].getHeight() -
						downY + blockDownMove), 0);
				if (s_coinAppear[i] == 1 &&
						s_coinAppearSide[i] == LeftSide) {

					//Coin Appear
					LoadResource.Coin
						.drawAnimation(
							g,
							0,
							System.currentTimeMillis(),
							(s_BlockX + GameConstants.PLAYERCOINPOSITION_X) - LoadResource.Coin.getFrameWidth(3),
							(getHeight() - 2 * LoadResource.Base[ThemeSelected].getHeight() -
								(NUMBER_OF_BLOCKS_ONSCREEN - i) *
								LoadResource.s_block[0].getHeight() -
								downY + blockDownMove + LoadResource.s_block[0].getHeight() / 2),
					0, true);

				}
			}
			// Left-obstacle rows use block image 2; a coin is drawn only when it is on the right.
			if (s_blockType[i] == GameConstants.LEFT_OBSTACLE_BLOCK) {
				g.drawImage(LoadResource.s_block[2],
					s_BlockX,
					(getHeight() - 2 * LoadResource.Base[ThemeSelected].getHeight() -
						(NUMBER_OF_BLOCKS_ONSCREEN - i) * LoadResource.s_block[0].getHeight() -
						downY + blockDownMove), 0);
				if (s_coinAppear[i] == 1 &&
						s_coinAppearSide[i] == RightSide) {

					//Coin Appear

					LoadResource.Coin.drawAnimation(g, 0, System.currentTimeMillis(),
						(s_BlockX + LoadResource.s_block[0].getWidth()) -
						(GameConstants.PLAYERCOINPOSITION_X - LoadResource.Coin.getFrameWidth(3)),
						(getHeight() - 2 * LoadResource.Base[ThemeSelected].getHeight() -
							(NUMBER_OF_BLOCKS_ONSCREEN - i) * LoadResource.s_block[0].getHeight() -
							downY + blockDownMove + LoadResource.s_block[0].getHeight() / 2), 0, true);

				}
			}
			//Draw Hard Chunk
			if (s_blockType[i] == GameConstants.HARD_BLOCK) {
				// Hard rows use the uncracked image of the chosen look; drawPlayer adds the
				// cracked image after one hit.
				g.drawImage(LoadResource.Hard_block[HardBlockId][0],
					s_BlockX,
					(getHeight() - 2 * LoadResource.Base[ThemeSelected].getHeight() -
						(NUMBER_OF_BLOCKS_ONSCREEN - i) * LoadResource.s_block[0].getHeight() -
						downY + blockDownMove), 0);
				if (s_coinAppear[i] == 1) {
					if (s_coinAppearSide[i] == LeftSide) {
						//Appear Coin on Left
						LoadResource.Coin
							.drawAnimation(
								g,
								0,
								System.currentTimeMillis(),
								(s_BlockX + GameConstants.PLAYERCOINPOSITION_X) - LoadResource.Coin.getFrameWidth(3),
								(getHeight() - 2 * LoadResource.Base[ThemeSelected].getHeight() -
									(NUMBER_OF_BLOCKS_ONSCREEN - i) *
									LoadResource.s_block[0].getHeight() - downY + blockDownMove +
									LoadResource.s_block[0].getHeight() / 2), 0, true);
					} else if (s_coinAppearSide[i] == RightSide) {
						//Appear Coin on Right
						LoadResource.Coin
							.drawAnimation(
								g,
								0,
								System.currentTimeMillis(),
								(s_BlockX + LoadResource.s_block[0].getWidth()) -
								(GameConstants.PLAYERCOINPOSITION_X - LoadResource.Coin.getFrameWidth(3)),
								(getHeight() - 2 * LoadResource.Base[ThemeSelected].getHeight() -
									(NUMBER_OF_BLOCKS_ONSCREEN - i) *
									LoadResource.s_block[0].getHeight() - downY + blockDownMove +
									LoadResource.s_block[0].getHeight() / 2), 0, true);
					}
				}

			}
		}

		// The base sits right under the bottom row and moves with downY, but not with
		// blockDownMove.
		g.drawImage(LoadResource.Base[ThemeSelected], s_BlockX,
			(getHeight() - (downY)) - (2 * LoadResource.Base[ThemeSelected].getHeight()), 0);
	}

	public void drawHudscreen(Graphics g) { //Draw Game hud Screen for Showing Block Score Health & Coin

		g.setColor(0xffff00);
		// The score panel is centred at the top, with the score drawn roughly over its middle.
		g.drawImage(LoadResource.hud[4], getWidth() / 2 -
				LoadResource.hud[4].getWidth() / 2, 0, 0);

		//Draw Score
		LoadResource.mediumfont.drawString(g, "" + blockScore, getWidth() / 2 - 4,
			LoadResource.hud[4].getHeight() / 8 + 3 *
			(LoadResource.mediumfont.fontHeight / 2  ),
			0);
		//Draw Health

		g.drawImage(LoadResource.hud[0], 0, 4, 0);
		// Clipping the bar image to s_healthTimer pixels makes it shrink from the right. The clip
		// is centred vertically inside the frame image, 4 px from the top.
		g.setClip(0, 4 + (LoadResource.hud[0]
				.getHeight() -
			LoadResource.hud[1].getHeight()) / 2, s_healthTimer,
			LoadResource.hud[1].getHeight());
		g
			.drawImage(
				LoadResource.hud[1],
				0,
				4 + ((LoadResource.hud[0].getHeight() - LoadResource.hud[1]
						.getHeight()) / 2), 0);
		g.setClip(0, 0, getWidth(), getHeight());

		// Draw Coin Count
		g.drawImage(LoadResource.hud[3], getWidth() -
			LoadResource.hud[3].getWidth(), 4, 0);
		// The coin icon and count are drawn inside the top-right frame, with the count two icon
		// widths in from the frame's left edge.
		g.drawImage(LoadResource.hud[2], getWidth() -
			LoadResource.hud[3].getWidth() +
			LoadResource.hud[2].getWidth() / 2, 4 +
			((LoadResource.hud[3].getHeight() - LoadResource.hud[2]
					.getHeight()) / 2), 0);
		LoadResource.mediumfont.drawString(g, "" + coinCounter, getWidth() -
			LoadResource.hud[3].getWidth() +
			2 * LoadResource.hud[2].getWidth(), 4 +
			((LoadResource.hud[3].getHeight() - LoadResource.hud[2]
					.getHeight()) / 2) + 3*(LoadResource.mediumfont.fontHeight / 2),
			0);

	}

	/**
	 * The first move sets gameStart, which starts processGame. It plays the hit animation facing
	 * left-side, puts the player at the column's left coin position, and records side 0 for the
	 * obstacle and coin checks.
	 */
	public void setPlayerLeftSide() {
		gameStart = true;
		s_FrameIndex = GameConstants.ANIM_HIT;
		s_Transform = Sprite.TRANS_NONE;
		s_FrenzyX = s_BlockX + GameConstants.PLAYERCOINPOSITION_X;
		s_startTime = System.currentTimeMillis();
		s_keyNumber = 0;
		// Adds 2 only while below full width, so the bar can end at most one pixel past full.
		if (s_healthTimer < LoadResource.hud[1].getWidth()) {
			s_healthTimer += 2;
		}
		// Restarts the s_PFrenzy player.
		LoadResource.s_PFrenzy.resetAnim();
	}

	/**
	 * Same as the left move but mirrored: the player's x is the same offset measured in from the
	 * column's right edge, and the side is recorded as 1.
	 */
	public void setPlayerRightSide() {
		gameStart = true;
		s_FrameIndex = GameConstants.ANIM_HIT;
		s_Transform = Sprite.TRANS_MIRROR;
		// The right-side x is the column's right edge minus the same offset the left move adds.
		s_FrenzyX = ((s_BlockX + LoadResource.s_block[0].getWidth()) - GameConstants.PLAYERCOINPOSITION_X);
		s_startTime = System.currentTimeMillis();
		s_keyNumber = 1;
		if (s_healthTimer < LoadResource.hud[1].getWidth()) {
			s_healthTimer += 2;
		}
		LoadResource.s_PFrenzy.resetAnim();
	}

	/**
	 * Loads a character's animation only when LoadResource.s_Frenzy is null. The shop sets it to
	 * null when another character is equipped, so the next level setup loads the new one. An index
	 * outside 0 to 5 leaves it unchanged.
	 */
	public void setPlayer(int index) {
		switch (index) {
		case 0:
			// The s_PFrenzy player is built on the same animation data as s_Frenzy, and the
			// resource is removed from the cache after loading.
			if (LoadResource.s_Frenzy == null) {
				LoadResource.s_Frenzy =
					new ZedAnimation(LoadResource.loadRes("worker.ajo"), -1, true);
				PWScreenToolbox.get().cleanCache("worker.ajo");
				LoadResource.s_PFrenzy = new PWAnimPlayer(LoadResource.s_Frenzy);
			}

			break;
		case 1:
			if (LoadResource.s_Frenzy == null) {
				LoadResource.s_Frenzy =
					new ZedAnimation(LoadResource.loadRes("samurai.ajo"), -1, true);
				PWScreenToolbox.get().cleanCache("samurai.ajo");
				LoadResource.s_PFrenzy = new PWAnimPlayer(LoadResource.s_Frenzy);

			}
			break;
		case 2:
			if (LoadResource.s_Frenzy == null) {
				LoadResource.s_Frenzy =
					new ZedAnimation(LoadResource.loadRes("viking.ajo"), -1, true);
				PWScreenToolbox.get().cleanCache("viking.ajo");
				LoadResource.s_PFrenzy = new PWAnimPlayer(LoadResource.s_Frenzy);

			}
			break;
		case 3:
			if (LoadResource.s_Frenzy == null) {
				LoadResource.s_Frenzy =
					new ZedAnimation(LoadResource.loadRes("soldier.ajo"), -1, true);
				PWScreenToolbox.get().cleanCache("soldier.ajo");
				LoadResource.s_PFrenzy = new PWAnimPlayer(LoadResource.s_Frenzy);

			}
			break;
		case 4:
			if (LoadResource.s_Frenzy == null) {
				LoadResource.s_Frenzy =
					new ZedAnimation(LoadResource.loadRes("biker.ajo"), -1, true);
				PWScreenToolbox.get().cleanCache("biker.ajo");
				LoadResource.s_PFrenzy = new PWAnimPlayer(LoadResource.s_Frenzy);

			}
			break;
		case 5:
			if (LoadResource.s_Frenzy == null) {
				LoadResource.s_Frenzy = new ZedAnimation(LoadResource.loadRes("sumo.ajo"), -1, true);
				PWScreenToolbox.get().cleanCache("sumo.ajo");
				LoadResource.s_PFrenzy = new PWAnimPlayer(LoadResource.s_Frenzy);

			}
			break;
		}

	}

	//UPDATER***********************************************************************************************
	/** Accumulated process time */
	public static long processTime = 0;
	/**
	 * Step counter for the splash screen. It is never reset here.
	 */
	public static long timer = 0;

	/**
	 * Manage the current process time by adding a new frame gap.
	 * In this way it assures that the system updates the game world
	 * in a normal mode.
	 */
	public void process() {

		// Advances by the fixed step, not the real elapsed time, so the logo timing is measured in
		// steps.
		processTime += GAP_PROCESS;

		// Each step does one state's logic only. Menu states other than the main-menu start are
		// driven by input, not by this method.
		switch (appState) {

		case GameConstants.APPSTATE_LOGOINTRO:
			processLogo();
			break;
		case GameConstants.APPSTATE_SPLASH:
			System.out.println("time==" + (System.currentTimeMillis() / 1000));
			// timer++ > 30 is first true on the 32nd step (value 31), so the splash lasts about 32
			// * 80 = 2560 ms unless a key or tap skips it.
			if (timer++ > (30)) {

				LoadResource.Splash = null;
				resetMenu();
				if (SoundActive)
					PWSoundbox3.get().play(LoadResource.SoundMainMenu, -1);
				appState = GameConstants.APPSTATE_MENU;
			}
			break;
		case GameConstants.APPSTATE_MENU:
			processMenu();
			break;
		case GameConstants.APPSTATE_PREGAMEADJ:
			// The slide-in moves about 10 px per step: height / (height / 10), for example 320 /
			// 32 = 10, so a 320-pixel screen takes 32 steps. Play begins on the step after downY
			// reaches 0 or below.
			if (downY > 0) {
				downY = (downY - (getHeight() / (getHeight() / 10)));
			} else {
				appState = GameConstants.APPSTATE_GAME;
			}
			break;
		case GameConstants.APPSTATE_GAME:
			// Steps only advance play while not paused and after the first move.
			if (Game_selection == GameConstants.GAME_PLAY) {
				if (gameStart) {
					processGame();
				}
			}
			break;

		}
	}

	/**
	 * This method manages the total game timer.
	 */
	public void processGame() {
		// Tests the value before the increment, so every other step takes 2 from health, which is
		// 2 px per 160 ms. The counter goes back to 0 once past 100 to keep it small.
		if (s_waitHCounter++ % 2 == 0) {

			s_healthTimer -= 2;
			s_waitHCounter = (s_waitHCounter > 100) ? 0 : s_waitHCounter;
		}

		// After a hit, the column moves down half a block per step. With 40-pixel blocks it goes
		// 20, 40, 60, and the third step, being over 40, calls swapBlocks.
		if (s_blockType[NUMBER_OF_BLOCKS_ONSCREEN - 1] == -1) {
			blockDownMove += LoadResource.s_block[0].getHeight() / 2;
			// The strict > means the drop goes a bit past one block before the rows shift back
			// into place.
			if (blockDownMove > LoadResource.s_block[0].getHeight()) {
				swapBlocks();
			}
		}

		// Death comes from standing on the obstacle's side (a right obstacle with the player on
		// the right, side 1, or a left one with side 0) or from empty health. It is checked each
		// step, so a row sliding in with an obstacle on the player's current side ends the run.
		if ((s_blockType[NUMBER_OF_BLOCKS_ONSCREEN - 1] == GameConstants.RIGHT_OBSTACLE_BLOCK &&
					s_keyNumber == 1) ||
				(s_blockType[NUMBER_OF_BLOCKS_ONSCREEN - 1] == GameConstants.LEFT_OBSTACLE_BLOCK &&
					s_keyNumber == 0) || s_healthTimer <= 0) {
			setGameOver();
		}

		// A coin counts when the player's last side matches the bottom row's coin side. Setting
		// the side to NoSide stops it from counting twice and from being drawn again.
		if (s_keyNumber == 0 && s_coinAppearSide[NUMBER_OF_BLOCKS_ONSCREEN - 1] == LeftSide) {
			s_coinAppearSide[NUMBER_OF_BLOCKS_ONSCREEN - 1] = NoSide;
			coinCounter++;
		}
		if (s_keyNumber == 1 && s_coinAppearSide[NUMBER_OF_BLOCKS_ONSCREEN - 1] == RightSide) {
			s_coinAppearSide[NUMBER_OF_BLOCKS_ONSCREEN - 1] = NoSide;
			coinCounter++;
		}

	}

	/**
	 * Updates best score and coin total before saveData so both are stored. It then restarts the
	 * s_PFrenzy player for the death animation the game-over painter waits on.
	 */
	public void setGameOver() {
		appState = GameConstants.APPSTATE_GAMEOVER;
		if (blockScore > bestScore) {
			bestScore = blockScore;
		}
		TotalCoin += coinCounter;
		saveData();
		LoadResource.s_PFrenzy.resetAnim();

	}

	/**
	 * Scratch holder for the 0 or 1 coin roll.
	 */
	byte getRandom = 0;

	/**
	 * Alternation counter that puts coins on normal and hard blocks left and right in turn. It
	 * goes back to 0 once past 100.
	 */
	byte sideCo = 0;
	/**
	 * Called when the dropped column has moved more than one block.
	 */
	public void swapBlocks() {
		// One point for each block cleared.
		++blockScore;
		// Shifts every row one index down. The broken bottom row (-1) is overwritten by the row
		// above, and row 0 is refilled below.
		for (int i = (s_blockType.length - 1); i > 0; --i) {
			s_blockType[i] = s_blockType[i - 1];
			s_coinAppear[i] = s_coinAppear[i - 1];
			s_coinAppearSide[i] = s_coinAppearSide[i - 1];
		}
		// The new top block comes from the same dealer as the level fill, so the rule against
		// back-to-back opposite obstacles holds across the whole column.
		s_blockType[0] = getRandomBlockId();
		// getNextRandomIndex(2, 0) gives 0 or 1, so about half the new rows carry a coin.
		getRandom = (byte) getNextRandomIndex(2, 0); //generate 0 or 1
		s_coinAppear[0] = getRandom;
		if (s_coinAppear[0] == 1) {
			if (s_blockType[0] == GameConstants.NORMAL_BLOCK) {
				if (sideCo++ % 2 == 0) {
					s_coinAppearSide[0] = LeftSide;
				} else {
					s_coinAppearSide[0] = RightSide;
				}
			} else if (s_blockType[0] == GameConstants.RIGHT_OBSTACLE_BLOCK) {
				// Obstacle rows put the coin on the open side: a right obstacle's coin goes left
				// and a left obstacle's goes right, so taking it never means standing on the
				// obstacle's side.
				s_coinAppearSide[0] = LeftSide;
			} else if (s_blockType[0] == GameConstants.LEFT_OBSTACLE_BLOCK) {
				s_coinAppearSide[0] = RightSide;
			} else if (s_blockType[0] == GameConstants.HARD_BLOCK) {
				if (sideCo++ % 2 == 0) {
					s_coinAppearSide[0] = LeftSide;
				} else {
					s_coinAppearSide[0] = RightSide;
				}
			}
		} else //no coin
		{
			s_coinAppearSide[0] = NoSide;
		}
		// Only the even/odd pattern of sideCo is used, so going back to 0 keeps the byte small
		// without overflowing.
		if (sideCo > 100)
			sideCo = 0;
		// Clearing the offset together with the shift makes each row appear in roughly the slot it
		// had slid into.
		blockDownMove = 0;

	}

	/**
	 * Created on first use by getNextRandomIndex.
	 */
	public Random rand;

	/**
	 * Returns a value from min to max - 1. The remainder of nextInt has magnitude below max - min,
	 * so Math.abs brings it into range, for example (4, 0) gives 0 to 3. Callers must pass max
	 * greater than min, or the % divides by zero.
	 */
	public int getNextRandomIndex(int max, int min) {
		if (rand == null)
			rand = new Random();

		if (rand != null) {
			return min + Math.abs((rand.nextInt() % (max - min)));
		}
		return -1;
	}

	//LOGOINTRO PROCESS***********************************************************************************************
	/**
	 * Change the logo present on the screen. Every logo follows an order and
	 * in every loop the logo is changed.
	 * @param statusIncrement how logo's status is to be increased.
	 */
	public void changeLogoIntroStatus(int statusIncrement) {
		// Change status and init timestamp
		tLastStatusZed = processTime;
		// Starts the timer for the new sub-state from processTime, so the PAINTED wait is measured
		// from this moment.
		logoState += statusIncrement;
	}

	/**
	 * It controls the manage for the intro logos.
	 */
	public void processLogo() {
		// Check for the proper status and do the corresponding loading operation.
		switch (logoState) {
		// INIT moves to PAINTED at once and loads resource groups 0, 1 and 2 plus the theme
		// background in this same step, so the loading happens while the logo is up.
		case LOGOINTRO_INIT:
			changeLogoIntroStatus(1);
			// setBacground must come after group 0 is loaded, because it uses the saved
			// ThemeSelected, which loadStoredData has already set.
			LoadResource.getResource(0);
			setBacground(ThemeSelected);
			LoadResource.getResource(1);
			LoadResource.getResource(2);
			break;
		case LOGOINTRO_PAINTED:
			// The 3000 ms check only begins after a paint has completed, so a slow first paint
			// cannot skip the logo.
			if (paintIntroLogo) {
				// Check if enough time has passed
				if (processTime - tLastStatusZed > LOGOINTRO_TIME) {
					changeLogoIntroStatus(1);
				}
			}
			break;
		case LOGOINTRO_FINISHED:
			// Clear the intro screen and include it on the garbage collector operation.
			unloadLogoIntroResources();
			// After unloading the logo it goes to the language or sound prompt, which PaintSound
			// draws.
			appState = GameConstants.APPSTATE_SOUND;
			break;
		}
	}

	/**
	 * Enters the game once it has been chosen from the menu.
	 */
	public void processMenu() {
		// Runs once: appState is set to PREGAMEADJ before setLeveldata, which is needed because
		// setLeveldata only sets downY to the screen height in that state.
		if (enterInGame) {
			appState = GameConstants.APPSTATE_PREGAMEADJ;
			setLeveldata(0);
		}

	}

	//MID SYSTEM**********************************************************************************************
	/** Current time used to get the time passing between frames */
	public static long lastTime;

	/**
	 * Calculates the time passed from the lasts time stamp.
	 * Method used to prove the "Time Target" technique.
	 * @return long current time elapsed since last call.
	 */
	static long getTime() {
		// Returns the ms since the previous call and moves lastTime forward. The raw gap is added
		// to timeStatistics, but the returned value is capped at 160.
		long currentTime = System.currentTimeMillis();
		long ret = currentTime - lastTime;
		lastTime = currentTime;
		timeStatistics += ret;
		// For example, a 500 ms stall returns 160, so a long pause is not caught up with a burst
		// of process() steps.
		return ret < MAX_TIME_ALLOWED_BETWEEN_FRAMES ?
		ret
		: MAX_TIME_ALLOWED_BETWEEN_FRAMES;
	}

	/** Flag to know if the Midlet is running */
	public static boolean running = false;
	/** Flag to know if the cycling is in painting mode to paint the canvas. */
	public static boolean paint = false;

	/** values to be compared with the times to perform the process and the repaint */
	public static long timeStatistics = 0;
	/**the time accumulated */
	public static int timeAccum;

	/**Cycling run() */
	public void run() {
		// Reset last time
		lastTime = System.currentTimeMillis();

		// Clears leftover time so the first pass does not run stale steps.
		timeAccum = 0;
		running = true;

		// Setting running to false stops the loop after the current pass; the inner loop also
		// checks it between steps.
		while (running) {
			// define the task to be done in each cycling.
			paint = false;
			// For example, 30 ms left over plus a capped 160 gives 190: two process() steps run
			// and 30 ms carries over.
			int t = (int) getTime();

			timeAccum += t;
			// Each step takes exactly 80 ms from the total, so game speed follows the fixed step
			// and not the frame rate.
			while (timeAccum >= GAP_PROCESS && running) {
				paint = true;

				process();
				timeAccum -= GAP_PROCESS;

			}

			// Repaints only when at least one step ran, so a pass shorter than a step draws
			// nothing.
			if (paint && running) {
				this.repaint();
			}

			try {
				// Short sleep between passes so the loop yields the CPU. An interrupted sleep is
				// ignored.
				Thread.sleep(5);
			} catch (Exception e) {
			}
		}
	}


	/**
	 * Most menu actions happen on key release. In the splash, any key skips to the menu. During
	 * play, the right soft key pauses, stops sound and sets pause item 2's images to match
	 * SoundActive; other releases go to gameControl, which only acts while paused.
	 */
	protected void keyReleased(int keyCode) {
		switch (appState) {
		case GameConstants.APPSTATE_SOUND:

			UpdateSound(keyCode);

			break;
		case GameConstants.APPSTATE_SPLASH:
			LoadResource.Splash = null;
			resetMenu();
			if (SoundActive)
				PWSoundbox3.get().play(LoadResource.SoundMainMenu, -1);
			appState = GameConstants.APPSTATE_MENU;
			break;
		case GameConstants.APPSTATE_MENU:

			UpdateMenu(keyCode);
			break;
		case GameConstants.APPSTATE_GAME:
			// Only pauses from the playing state; a release while already paused goes to
			// gameControl's pause menu.
			if (Game_selection == GameConstants.GAME_PLAY && keyCode == GameConstants.RIGHT_SOFTKEY) {
				Game_selection = GameConstants.GAME_PAUSE;

				PWSoundbox3.get().stopAll();

				if (!SoundActive) {
					LoadResource.Image_Pause[2] = LoadResource.Image_SoundOff[0];
					LoadResource.Image_SPause[2] = LoadResource.Image_SoundOff[1];
				} else {
					LoadResource.Image_Pause[2] = LoadResource.Image_SoundOn[0];
					LoadResource.Image_SPause[2] = LoadResource.Image_SoundOn[1];
				}
			} else {

				gameControl(keyCode, GameConstants.keyReleased);

			}

			break;
		case GameConstants.APPSTATE_GAMEOVER:
			// Back returns to the menu only after the death animation has finished, the same
			// condition the painter uses to show the button.
			if (keyCode == GameConstants.RIGHT_SOFTKEY && LoadResource.s_PFrenzy.isFinish()) {
				resetMenu();
				PWSoundbox3.get().play(LoadResource.SoundMainMenu, -1);
			}
			break;
		}

	}

	/**
	 * Side of the last move: 0 left, 1 right, -1 before any move since setup. The obstacle, coin
	 * and break-animation code all read it.
	 */
	byte s_keyNumber = 0;

	/**
	 * Key presses only set scroll flags on text pages, move the player during play, and restart
	 * from game over. The scroll flags stay set until the release clears them in UpdateMenu, so
	 * text keeps scrolling while a key is held.
	 */
	protected void keyPressed(int keyCode) {

		switch (appState) {
		case GameConstants.APPSTATE_MENU:
			// Scrolling applies only to the credits and instructions pages, which DrawInfoMenu
			// draws.
			switch (Menu_selection) {
			case GameConstants.MENU_ABOUT:
			case GameConstants.MENU_SETTING_INFO:
				switch (keyCode) {
				case GameConstants.DOWN:
				case GameConstants.S_DOWN:
					down = true;
					break;
				case GameConstants.UP:
				case GameConstants.S_UP:

					up = true;
					break;
				}

				break;
			}
			break;
		case GameConstants.APPSTATE_GAME:
			gameControl(keyCode, GameConstants.KeyPressed);
			break;
		case GameConstants.APPSTATE_GAMEOVER:
			// Replay only works once the death animation is done. downY is set here and again by
			// setLeveldata in PREGAMEADJ, so the tower slides in from above.
			if (keyCode == GameConstants.FIRE || keyCode == GameConstants.S_FIRE) {
				if (LoadResource.s_PFrenzy.isFinish()) {
					downY = getHeight();
					appState = GameConstants.APPSTATE_PREGAMEADJ;
					setLeveldata(0);
				}
			}
			break;
		}
	}
	/**
	 * Game input handler used by both the key and touch paths. While playing, only presses count,
	 * and they move the player. While paused, only releases count, and they drive the pause menu
	 * and its two yes/no confirmations.
	 */
	public void gameControl(int keyCode, byte type) {
		// Pause menu items are 0 resume, 1 restart confirmation, 2 sound toggle and 3 exit
		// confirmation. In each confirmation, 0 is yes and 1 is no.
		switch (Game_selection) {
		case GameConstants.GAME_PLAY:
			//keyPressed event
			if (type == GameConstants.KeyPressed) {
				// Left and right each count as a hit; the side chosen decides the death and coin
				// checks in processGame.
				switch (keyCode) {
				case GameConstants.RIGHT:
				case GameConstants.S_RIGHT:
					setPlayerRightSide();
					break;
				case GameConstants.LEFT:
				case GameConstants.S_LEFT:

					setPlayerLeftSide();
					break;
				}
			}
			break;
		// Presses are ignored while paused, so only the release of a key moves the highlight or
		// selects.
		case GameConstants.GAME_PAUSE:

			if (type == GameConstants.keyReleased) {
				switch (Game_Pauseselection) {

				case GameConstants.GAME_PAUSE_MAIN:
					switch (keyCode) {
					case GameConstants.RIGHT:
					case GameConstants.S_RIGHT:
						// The highlight is clamped to the item images, so the image array length
						// sets how many items can be chosen.
						if (Menu_subselection < LoadResource.Image_Pause.length - 1) {
							Menu_subselection++;
						}
						break;
					case GameConstants.LEFT:
					case GameConstants.S_LEFT:
						if (Menu_subselection > 0) {
							Menu_subselection--;
						}
						break;
					case GameConstants.FIRE:
					case GameConstants.S_FIRE:
					case GameConstants.LEFT_SOFTKEY:
						// LEFT_SOFTKEY also selects here, in line with the Select button drawn for
						// keypad builds.
						switch (Menu_subselection) {

						case 0:
							Game_selection = GameConstants.GAME_PLAY;
							if (SoundActive)
								PWSoundbox3.get().play(LoadResource.SoundGame,
									-1);
							// Clearing the highlight means the next pause opens on resume.
							Menu_subselection = 0;
							break;
						case 1:
							Game_Pauseselection = GameConstants.GAME_PAUSE_RESTART;
							Menu_subselection = 0;

							break;
						case 2:
							// Swaps pause item 2's two images to match the new sound setting;
							// music is not started or stopped here.
							if (!SoundActive) {
								SoundActive = true;
								LoadResource.Image_Pause[2] =
									LoadResource.Image_SoundOn[0];
								LoadResource.Image_SPause[2] =
									LoadResource.Image_SoundOn[1];
							} else {
								SoundActive = false;
								LoadResource.Image_Pause[2] =
									LoadResource.Image_SoundOff[0];
								LoadResource.Image_SPause[2] =
									LoadResource.Image_SoundOff[1];
							}
							break;
						case 3:

							Game_Pauseselection = GameConstants.GAME_PAUSE_MENUEXIT;
							Menu_subselection = 0;
							break;
						}
						break;
					}
					break;
				case GameConstants.GAME_PAUSE_RESTART:
					switch (keyCode) {
					case GameConstants.RIGHT:
					case GameConstants.S_RIGHT:
						if (Menu_subselection < LoadResource.Confirmation.length - 1) {
							Menu_subselection++;
						}
						break;
					case GameConstants.LEFT:
					case GameConstants.S_LEFT:
						if (Menu_subselection > 0) {
							Menu_subselection--;
						}
						break;
					case GameConstants.FIRE:
					case GameConstants.S_FIRE:
					case GameConstants.LEFT_SOFTKEY:
						switch (Menu_subselection) {
						case 0:
							// appState is set first so setLeveldata sets downY and the new run
							// slides in. The pause sub-state goes back to the main pause menu for
							// the next pause.
							appState = GameConstants.APPSTATE_PREGAMEADJ;
							Game_selection = GameConstants.GAME_PLAY;
							setLeveldata(0);
							Game_Pauseselection = GameConstants.GAME_PAUSE_MAIN;
							PWSoundbox3.get().play(LoadResource.SoundGame,
								-1);
							Menu_subselection = 0;
							break;
						case 1:
							Game_Pauseselection = GameConstants.GAME_PAUSE_MAIN;
							// Choosing no leaves the highlight on the item that opened this
							// confirmation (1 here, 3 for exit).
							Menu_subselection = 1;
							break;

						}
						break;

					}
					break;
				case GameConstants.GAME_PAUSE_MENUEXIT:
					switch (keyCode) {
					case GameConstants.RIGHT:
					case GameConstants.S_RIGHT:
						if (Menu_subselection < LoadResource.Confirmation.length - 1) {
							Menu_subselection++;
						}
						break;
					case GameConstants.LEFT:
					case GameConstants.S_LEFT:
						if (Menu_subselection > 0) {
							Menu_subselection--;
						}
						break;
					case GameConstants.FIRE:
					case GameConstants.S_FIRE:
					case GameConstants.LEFT_SOFTKEY:
						switch (Menu_subselection) {
						case 0:

							// resetMenu switches to the menu but leaves Game_selection at pause;
							// starting from the main menu sets it back to play.
							resetMenu();
							if (SoundActive)
								PWSoundbox3.get().play(LoadResource.SoundMainMenu,
									-1);
							Menu_subselection = 0;
							break;
						case 1:
							Game_Pauseselection = GameConstants.GAME_PAUSE_MAIN;
							Menu_subselection = 3;
							break;

						}
						break;

					}
					break;

				}
			}

			break;

		}
	}
	/**
	 * Layers are drawn back to front: background, column, HUD, then player and break animations.
	 * The pause overlay is drawn on top according to the pause sub-state; otherwise the pause
	 * button is drawn at bottom right, where the touch handlers look for it.
	 */
	public void Paintgame(Graphics g) {

		DrawBackground(g, ThemeSelected);
		drawBlock(g);
		drawHudscreen(g);
		drawPlayer(g);
		drawDestroyBlockAnim(g);
		s_endTime = System.currentTimeMillis();
		// Play itself does not stop here; process() just skips processGame while paused.
		if (Game_selection == GameConstants.GAME_PAUSE) {

			switch (Game_Pauseselection) {
			case GameConstants.GAME_PAUSE_MAIN:
				DrawCentreMenu(g, LoadResource.Image_Pause, LoadResource.Image_SPause,
					lang[Lang.INDEX_PAUSE], false);
				// The Select soft button is drawn only when the Touch property is exactly "false".
				if(Mid.midlet.getAppProperty("Touch") != null && Mid.midlet.getAppProperty("Touch").equals("false"))
				DrawButton(g, LoadResource.Select, GameConstants.LEFTBUTTON);
				break;
			case GameConstants.GAME_PAUSE_RESTART:
				DrawCentreMenu(g, LoadResource.Confirmation, LoadResource.SConfirmation,
					lang[Lang.INDEX_RESTART], true);
				break;
			case GameConstants.GAME_PAUSE_MENUEXIT:
				DrawCentreMenu(g, LoadResource.Confirmation, LoadResource.SConfirmation,
					lang[Lang.INDEX_GOTOMAINMENU], true);
				break;

			}
		} else {
			DrawButton(g, LoadResource.Pause_Rsk, GameConstants.RIGHTBUTTON);
		}
	}

	//PAINT MANAGEMENT**********************************************************************************************

	/**
	 * Landscape check; currently accepts every screen size.
	 * @return boolean always true
	 */
	public static boolean checkLandScape(int w, int h) {

		return true;
	}

	/**
	 * Plain black fill over the whole canvas.
	 */
	public void drawMenuBackground(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
	}

	/**
	 * Splits on every separator and turns empty pieces into null, including leading and trailing
	 * ones. For example "a,,b," with ',' gives {"a", null, "b", null}, text with no separator
	 * gives a one-element array, and an empty string gives {null}.
	 */
	public static String[] splitString(String string, char separator) {
		Vector v = new Vector();
		int first = 0;
		int second = string.indexOf(separator);
		while (second >= 0) {
			String token = string.substring(first, second);
			// An empty token between two separators is stored as null rather than "".
			if (token.equals(""))
				token = null;
			v.addElement(token);
			first = second + 1;
			second = string.indexOf(separator, first);
		}
		// Whatever follows the last separator is always added, even when empty.
		String last = string.substring(first, string.length());
		if (last.equals(""))
			last = null;
		v.addElement(last);
		String[] data = new String[v.size()];
		for (int i = 0; i < data.length; i++) {
			data[i] = (String) v.elementAt(i);
		}
		return data;
	}

	/**
	 * Menu state is static and survives level changes. Menu_subselection is shared by every strip,
	 * so each transition sets it to a valid index for the next menu.
	 */
	static byte Menu_selection = GameConstants.MENU_MAIN;
	static byte Menu_subselection = 0;
	static byte Game_selection = GameConstants.GAME_PLAY;
	static byte Game_Pauseselection = GameConstants.GAME_PAUSE_MAIN;
	/**
	 * Sound on or off. It is chosen on the sound prompt and toggled in settings or pause, and most
	 * calls that start music check it first.
	 */
	public static boolean SoundActive;

	/**
	 * Number of panel pieces on text pages. It also sets the text area height in setPageData and
	 * the arrow positions in PaintMenu.
	 */
	public int InfoPanelHeightNo = 10;

	/**
	 * Held-scroll flags. They are set on key or touch press and cleared on release; DrawInfoMenu
	 * scrolls once per paint while one is set.
	 */
	boolean down, up;

	/**
	 * Set by setPageData when the wrapped text is taller than the text area.
	 */
	public static boolean scrollNeeded = false;
	/**
	 * Line break data from the font's getLineData for the current page, read by DrawInfoMenu and
	 * the scroll methods.
	 */
	public static short[][] lines;

	public static int textAreaX = 0;
	public static int textAreaY = 0;
	public static int textAreaW = 0;
	public static int textAreaH = 0;
	/**
	 * Pixel scroll offset into the current page, kept between 0 and the limit in scrollDown.
	 */
	public static int iScroll = 0;
	/**
	 * How many whole lines fit in the text area.
	 */
	public static int numVisibleLines = 0;

	/**
	 * Pixels scrolled per paint while a scroll flag is set.
	 */
	public static final int SCROLL_Y_INCREMENT = 8;
	public static final int SCROLL_NOSCROLL = -1;
	public static final int SCROLL_UP = 1;
	public static final int SCROLL_DOWN = 2;
	public static int scrollDir = SCROLL_NOSCROLL;

	/**
	 * Returns to the main menu with the pause menu at its root. It clears the slide offset and
	 * both start flags so the next play from the menu sets up a fresh level.
	 */
	public void resetMenu() {
		appState = GameConstants.APPSTATE_MENU;
		Menu_selection = GameConstants.MENU_MAIN;
		Game_Pauseselection = GameConstants.GAME_PAUSE_MAIN;
		// Clearing downY makes menu backgrounds draw at rest.
		downY = 0;
		enterInGame = false;
		gameStart = false;
	}

	/**
	 * The sound screen has two phases. While firstLaunch is false, it is a language picker:
	 * choosing sets, loads and saves the language, and sets firstLaunch so the same screen becomes
	 * the sound prompt. There, item 0 turns sound on and item 1 off, and the app moves on to the
	 * splash.
	 */
	public void UpdateSound(int keyCode) {
		// Language strip items map straight to language ids 0 to 4 in the switch below.
		if (!firstLaunch) {
			switch (keyCode) {
			case GameConstants.RIGHT:
			case GameConstants.S_RIGHT:
				if (Menu_subselection < LoadResource.Image_Language.length - 1) {
					Menu_subselection++;
				}
				break;
			case GameConstants.LEFT:
			case GameConstants.S_LEFT:
				if (Menu_subselection > 0) {
					Menu_subselection--;
				}
				break;
			case GameConstants.FIRE:

			case GameConstants.S_FIRE:
			case GameConstants.LEFT_SOFTKEY:
				switch (Menu_subselection) {

				case 0:
					Mid.langId = 0;
					break;
				case 1:
					Mid.langId = 1;
					break;
				case 2:
					Mid.langId = 2;
					break;
				case 3:
					Mid.langId = 3;
					break;
				case 4:
					Mid.langId = 4;
					break;
				}
				// Loads the chosen language and saves the profile before firstLaunch changes on
				// the line below.
				loadAndChangeLanguage(Mid.langId, true);
				Menu_subselection = 0;

				// From now on PaintSound and this method show the sound prompt instead of the
				// language picker.
				firstLaunch = true;
				break;
			}
		} else {
			// The highlight is clamped to the two sound images.
			switch (keyCode) {
			case GameConstants.RIGHT:
			case GameConstants.S_RIGHT:
				if (Menu_subselection < LoadResource.Image_Sound.length - 1) {
					Menu_subselection++;
				}
				break;
			case GameConstants.LEFT:
			case GameConstants.S_LEFT:
				if (Menu_subselection > 0) {
					Menu_subselection--;
				}
				break;
			case GameConstants.FIRE:

			case GameConstants.S_FIRE:
			case GameConstants.LEFT_SOFTKEY:
				switch (Menu_subselection) {

				case 0:
					SoundActive = true;
					break;
				case 1:
					SoundActive = false;
					break;
				}
				Menu_subselection = 0;
				// The splash follows; process() or a key or tap then leads on to the menu.
				appState = GameConstants.APPSTATE_SPLASH;
				break;
			}
		}

	}
	/**
	 * Handles released keys for the current menu. The right soft key backs out and leaves the
	 * highlight on the item that opened the submenu (shop 1, settings 2, credits 3, more games 4).
	 * Fire or the left soft key selects, and left and right move within the strip.
	 */
	public void UpdateMenu(int keyCode) {
		switch (Menu_selection) {
		case GameConstants.MENU_MAIN:
			switch (keyCode) {
			// From the main menu the right soft key opens the exit confirmation.
			case GameConstants.RIGHT_SOFTKEY:
				Menu_selection = GameConstants.MENU_EXIT;
				Menu_subselection = 0;
				break;
			case GameConstants.RIGHT:
			case GameConstants.S_RIGHT:
				if (Menu_subselection < LoadResource.Image_MenuMain.length - 1) {
					Menu_subselection++;
				}
				break;
			case GameConstants.LEFT:
			case GameConstants.S_LEFT:
				if (Menu_subselection > 0) {
					Menu_subselection--;
				}
				break;
			case GameConstants.FIRE:

			case GameConstants.S_FIRE:
			case GameConstants.LEFT_SOFTKEY:
				// Main items are 0 play, 1 shop, 2 settings, 3 credits and 4 more games; the
				// highlight is reset to 0 after any of them.
				switch (Menu_subselection) {

				case 0:
					// process() picks this flag up on its next menu step and starts the pre-game
					// slide. Menu music is stopped and the game track starts only when sound is
					// on.
					enterInGame = true;
					Game_selection = GameConstants.GAME_PLAY;
					PWSoundbox3.get().stopAll();

					if (SoundActive)
						PWSoundbox3.get().play(LoadResource.SoundGame,
							-1);
					break;
				case 1:
					Menu_selection = GameConstants.MENU_SHOP;
					break;
				case 2:
					Menu_selection = GameConstants.MENU_SETTING;
					// Settings item 2 shows the current sound state, so its images are swapped
					// before the menu is drawn.
					if (!SoundActive) {
						LoadResource.Image_MenuSetting[2] =
							LoadResource.Image_SoundOff[0];
						LoadResource.Image_SMenuSetting[2] =
							LoadResource.Image_SoundOff[1];
					} else {
						LoadResource.Image_MenuSetting[2] =
							LoadResource.Image_SoundOn[0];
						LoadResource.Image_SMenuSetting[2] =
							LoadResource.Image_SoundOn[1];
					}
					break;
				case 3:
					Menu_selection = GameConstants.MENU_ABOUT;
					// Wraps the credits text before the page is shown; DrawInfoMenu needs the line
					// data.
					setPageData(lang[Lang.INDEX_CREDIT].toCharArray());
					break;
				case 4:
					Menu_selection = GameConstants.MENU_MOREGAMES;
					setPageData(lang[Lang.INDEX_MOREGAMES].toCharArray());
					break;
				}
				Menu_subselection = 0;
				break;
			}
			break;

		case GameConstants.MENU_SHOP:

			switch (keyCode) {
			case GameConstants.RIGHT_SOFTKEY:
				Menu_selection = GameConstants.MENU_MAIN;
				// Going back from the shop highlights the shop item (1) in the main strip.
				Menu_subselection = 1;
				break;
			case GameConstants.RIGHT:
			case GameConstants.S_RIGHT:
				if (Menu_subselection < LoadResource.Image_MenuShop.length - 1) {
					Menu_subselection++;
				}
				break;
			case GameConstants.LEFT:
			case GameConstants.S_LEFT:
				if (Menu_subselection > 0) {
					Menu_subselection--;
				}
				break;
			case GameConstants.FIRE:

			case GameConstants.S_FIRE:
			case GameConstants.LEFT_SOFTKEY:
				switch (Menu_subselection) {

				case 0:
					Menu_selection = GameConstants.MENU_SHOP_PLAYER;
					break;
				case 1:
					Menu_selection = GameConstants.MENU_SHOP_WORLD;
					break;
				}
				Menu_subselection = 0;
				break;
			}

			break;

		// Settings items are 0 language, 1 reset progress, 2 sound toggle and 3 instructions.
		case GameConstants.MENU_SETTING:

			switch (keyCode) {
			case GameConstants.RIGHT_SOFTKEY:
				Menu_selection = GameConstants.MENU_MAIN;
				Menu_subselection = 2;
				break;
			case GameConstants.RIGHT:
			case GameConstants.S_RIGHT:
				if (Menu_subselection < LoadResource.Image_MenuSetting.length - 1) {
					Menu_subselection++;
				}
				break;
			case GameConstants.LEFT:
			case GameConstants.S_LEFT:
				if (Menu_subselection > 0) {
					Menu_subselection--;
				}
				break;
			case GameConstants.FIRE:

			case GameConstants.S_FIRE:
			case GameConstants.LEFT_SOFTKEY:
				switch (Menu_subselection) {

				case 0:
					Menu_selection = GameConstants.MENU_SETTING_LANG;
					Menu_subselection = 0;
					break;
				case 1:
					Menu_selection = GameConstants.MENU_SETTING_RESET;
					Menu_subselection = 0;
					break;
				// Turning sound on here starts the menu track at once; turning it off stops all
				// sound.
				case 2:
					if (!SoundActive) {
						SoundActive = true;
						PWSoundbox3.get().play(LoadResource.SoundMainMenu,
							-1);
						LoadResource.Image_MenuSetting[2] =
							LoadResource.Image_SoundOn[0];
						LoadResource.Image_SMenuSetting[2] =
							LoadResource.Image_SoundOn[1];
					} else {
						PWSoundbox3.get().stopAll();
						SoundActive = false;
						LoadResource.Image_MenuSetting[2] =
							LoadResource.Image_SoundOff[0];
						LoadResource.Image_SMenuSetting[2] =
							LoadResource.Image_SoundOff[1];
					}
					break;
				case 3:
					Menu_selection = GameConstants.MENU_SETTING_INFO;
					// Keypad builds get the key instructions; any other value of the Touch
					// property gets the touch instructions. PaintMenu picks the text the same way.
					if(Mid.midlet.getAppProperty("Touch") != null && Mid.midlet.getAppProperty("Touch").equals("false"))
					setPageData(lang[Lang.INDEX_INSTRUCTION].toCharArray());
					else
					setPageData(lang[Lang.INDEX_TOUCHINSTRUCTION].toCharArray());
					break;
				}
				break;
			}

			break;

		case GameConstants.MENU_ABOUT:
			switch (keyCode) {
			case GameConstants.RIGHT_SOFTKEY:
				down = up = false;
				iScroll = 0;
				Menu_selection = GameConstants.MENU_MAIN;
				Menu_subselection = 3;
				break;
			// Releasing the scroll key clears its flag, which stops the scrolling DrawInfoMenu
			// does on each paint.
			case GameConstants.DOWN:
			case GameConstants.S_DOWN:
				down = false;
				break;
			case GameConstants.UP:
			case GameConstants.S_UP:
				up = false;
				break;
			}
			break;

		case GameConstants.MENU_MOREGAMES:
			switch (keyCode) {
			case GameConstants.RIGHT_SOFTKEY:
				down = up = false;
				iScroll = 0;
				Menu_selection = GameConstants.MENU_MAIN;
				Menu_subselection = 4;

				break;
			case GameConstants.LEFT_SOFTKEY:
			case GameConstants.S_FIRE:
			case GameConstants.FIRE:
				//Opens the page given by the GMG-URL property
				try {
					// Stops sound, asks the platform to open the page named by an application
					// property, then exits. Any exception is ignored, and the app stays on this
					// page.
					PWSoundbox3.get().stopAll();
					mid.platformRequest(Mid.midlet.getAppProperty("GMG-URL"));
					mid.exit();

				} catch (Exception e) {
				}

				break;
			}
			break;

		case GameConstants.MENU_EXIT:
			switch (keyCode) {
			case GameConstants.LEFT_SOFTKEY:
			case GameConstants.S_FIRE:
			case GameConstants.FIRE:
				switch (Menu_subselection) {
				// 0 is yes, which exits; 1 is no, which returns to the main menu. Either way the
				// highlight goes back to 0.
				case 0:
					PWSoundbox3.get().stopAll();
					mid.exit();
					break;
				case 1:
					Menu_selection = GameConstants.MENU_MAIN;
					break;
				}
				Menu_subselection = 0;
				break;
			case GameConstants.RIGHT:
			case GameConstants.S_RIGHT:
				if (Menu_subselection < LoadResource.Confirmation.length - 1) {
					Menu_subselection++;
				}
				break;
			case GameConstants.LEFT:
			case GameConstants.S_LEFT:
				if (Menu_subselection > 0) {
					Menu_subselection--;
				}
				break;
			}
			break;

		case GameConstants.MENU_SETTING_LANG:

			switch (keyCode) {
			case GameConstants.LEFT_SOFTKEY:
			case GameConstants.S_FIRE:
			case GameConstants.FIRE:
				switch (Menu_subselection) {
				case 0:
					Mid.langId = 0;
					break;
				case 1:
					Mid.langId = 1;
					break;
				case 2:
					Mid.langId = 2;
					break;
				case 3:
					Mid.langId = 3;
					break;
				case 4:
					Mid.langId = 4;
					break;
				}
				// Saves the new language with the profile, loads its text, and returns to
				// settings.
				loadAndChangeLanguage(Mid.langId, true);
				Menu_subselection = 0;
				Menu_selection = GameConstants.MENU_SETTING;

				break;

			case GameConstants.RIGHT:
			case GameConstants.S_RIGHT:
				if (Menu_subselection < LoadResource.Image_Language.length - 1) {
					Menu_subselection++;
				}
				break;
			case GameConstants.LEFT:
			case GameConstants.S_LEFT:
				if (Menu_subselection > 0) {
					Menu_subselection--;
				}
				break;
			}

			break;

		case GameConstants.MENU_SETTING_RESET:
			switch (keyCode) {
			case GameConstants.LEFT_SOFTKEY:
			case GameConstants.S_FIRE:
			case GameConstants.FIRE:
				switch (Menu_subselection) {
				// Yes puts coins, best score and unlocks back to defaults (the first character and
				// theme stay unlocked) and saves at once. The language, firstLaunch and the
				// selected character and theme are kept.
				case 0:
					TotalCoin = 0;
					bestScore = 0;
					PlayerUnlockIndex[0] = 1;
					PlayerUnlockIndex[1] = 0;
					PlayerUnlockIndex[2] = 0;
					PlayerUnlockIndex[3] = 0;
					PlayerUnlockIndex[4] = 0;
					PlayerUnlockIndex[5] = 0;

					ThemeUnlockIndex[0] = 1;
					ThemeUnlockIndex[1] = 0;
					ThemeUnlockIndex[2] = 0;
					ThemeUnlockIndex[3] = 0;
					saveData();
					Menu_selection = GameConstants.MENU_SETTING;
					break;
				case 1:
					Menu_selection = GameConstants.MENU_SETTING;
					break;

				}
				// Back in settings, the highlight sits on the reset item.
				Menu_subselection = 1;
				break;

			case GameConstants.RIGHT:
			case GameConstants.S_RIGHT:
				if (Menu_subselection < LoadResource.Confirmation.length - 1) {
					Menu_subselection++;
				}
				break;
			case GameConstants.LEFT:
			case GameConstants.S_LEFT:
				if (Menu_subselection > 0) {
					Menu_subselection--;
				}
				break;
			}

			break;

		case GameConstants.MENU_SETTING_INFO:
			switch (keyCode) {
			case GameConstants.RIGHT_SOFTKEY:
				down = up = false;
				iScroll = 0;
				Menu_selection = GameConstants.MENU_SETTING;
				Menu_subselection = 3;
				break;
			// Any other released key clears both scroll flags, so a held scroll stops on release.
			default:
				down = up = false;
				break;
			}
			break;

		case GameConstants.MENU_SHOP_PLAYER:
			switch (keyCode) {
			case GameConstants.RIGHT_SOFTKEY:
				Menu_selection = GameConstants.MENU_SHOP;
				Menu_subselection = 0;
				showMsg = false;
				break;
			case GameConstants.LEFT_SOFTKEY:
			case GameConstants.S_FIRE:
			case GameConstants.FIRE:
				// Buys the shown character if it is locked and the balance covers its price, which
				// is parsed from a string table. The purchase is stored only at the next saveData
				// (game over, language change or reset).
				if ((PlayerUnlockIndex[PlayerIndex] != 1) &&
						(TotalCoin >= Integer.parseInt(GameConstants.PlayerCoins[PlayerIndex]))) {
					PlayerUnlockIndex[PlayerIndex] = 1;
					TotalCoin -= Integer.parseInt(GameConstants.PlayerCoins[PlayerIndex]);
				}
				// An unlocked character is equipped. Setting s_Frenzy to null makes setPlayer load
				// it at the next level setup.
				if (PlayerUnlockIndex[PlayerIndex] == 1) {
					LoadResource.s_Frenzy = null;
					PlayerSelected = PlayerIndex;
				}

				// Starts the status message, which drawPlayerShop shows for 22 paints.
				showMsg = true;
				msgCounter = 0;

				break;

			case GameConstants.RIGHT:
			case GameConstants.S_RIGHT:
				// Browsing stops at the last shop image; moving hides any message.
				if (PlayerIndex < LoadResource.shop_Player.length-1) {
					PlayerIndex++;
					showMsg = false;
				}

				break;
			case GameConstants.LEFT:
			case GameConstants.S_LEFT:
				if (PlayerIndex > 0) {
					PlayerIndex--;
					showMsg = false;
				}

				break;
			}
			break;
		case GameConstants.MENU_SHOP_WORLD:
			switch (keyCode) {
			case GameConstants.RIGHT_SOFTKEY:
				Menu_selection = GameConstants.MENU_SHOP;
				Menu_subselection = 1;
				showMsg = false;
				break;
			case GameConstants.LEFT_SOFTKEY:
			case GameConstants.S_FIRE:
			case GameConstants.FIRE:

				// Same purchase rule as the character shop, using the theme price table.
				if ((ThemeUnlockIndex[ThemeIndex] != 1) &&
						(TotalCoin >= Integer.parseInt(GameConstants.themeCoins[ThemeIndex]))) {
					ThemeUnlockIndex[ThemeIndex] = 1;
					TotalCoin -= Integer.parseInt(GameConstants.themeCoins[ThemeIndex]);
				}
				// An unlocked theme is switched at once: the old theme's resources are unloaded,
				// then the new background and theme resources are loaded.
				if (ThemeUnlockIndex[ThemeIndex] == 1) {
					LoadResource.UnLoadTheme(ThemeSelected);
					ThemeSelected = ThemeIndex;
					setBacground(ThemeSelected);
					LoadResource.LoadTheme(ThemeSelected);
				}

				showMsg = true;
				msgCounter = 0;

				break;

			case GameConstants.RIGHT:
			case GameConstants.S_RIGHT:
				if (ThemeIndex < LoadResource.shop_Bg.length - 1) {
					ThemeIndex++;
					showMsg = false;
				}

				break;
			case GameConstants.LEFT:
			case GameConstants.S_LEFT:
				if (ThemeIndex > 0) {
					ThemeIndex--;
					showMsg = false;
				}

				break;
			}
			break;

		}
	}

	/**
	 * The menu reuses the game background, with vehicles still because appState is not GAME, and
	 * the title. It then draws the current submenu.
	 */
	public void PaintMenu(Graphics g) {
		DrawBackground(g, ThemeSelected);
		g.drawImage(LoadResource.SplashTitle, getWidth() / 2 -
			LoadResource.SplashTitle.getWidth() / 2, ((LoadResource.SplashTitle.getHeight() / 2)),
			0);
		switch (Menu_selection) {
		case GameConstants.MENU_MAIN:
			// The main strip is hidden once play is chosen, during the step before processMenu
			// moves on.
			if (enterInGame == false) {
				DrawMenu(g, LoadResource.Image_MenuMain, LoadResource.Image_SMenuMain);
			if(Mid.midlet.getAppProperty("Touch") != null && Mid.midlet.getAppProperty("Touch").equals("false"))
			DrawButton(g, LoadResource.Select, GameConstants.LEFTBUTTON);
				DrawButton(g, LoadResource.Back, GameConstants.RIGHTBUTTON);
			}
			break;
		case GameConstants.MENU_SHOP:
			DrawMenu(g, LoadResource.Image_MenuShop, LoadResource.Image_SMenuShop);
			if(Mid.midlet.getAppProperty("Touch") != null && Mid.midlet.getAppProperty("Touch").equals("false"))
			DrawButton(g, LoadResource.Select, GameConstants.LEFTBUTTON);
			DrawButton(g, LoadResource.Back, GameConstants.RIGHTBUTTON);
			break;
		case GameConstants.MENU_SETTING:
			DrawMenu(g, LoadResource.Image_MenuSetting, LoadResource.Image_SMenuSetting);
			if(Mid.midlet.getAppProperty("Touch") != null && Mid.midlet.getAppProperty("Touch").equals("false"))
			DrawButton(g, LoadResource.Select, GameConstants.LEFTBUTTON);
			DrawButton(g, LoadResource.Back, GameConstants.RIGHTBUTTON);
			break;
		case GameConstants.MENU_ABOUT:
			DrawInfoMenu(g, lang[Lang.INDEX_CREDIT], lang[Lang.INDEX_HCREDIT]);
				// The up arrow shows once scrolled; the down arrow shows while iScroll is below
				// scrollDown's limit minus one line gap.
				if (iScroll > 0) {
					g.drawImage(
						LoadResource.ArrowUD[0],
						getWidth() / 2 - LoadResource.ArrowUD[0].getWidth() / 2,
						getHeight() / 2 - (InfoPanelHeightNo / 2) *
						(LoadResource.CMenuPanel[0].getHeight()) - LoadResource.ArrowUD[0].getHeight(),
					0);
				}
				if (iScroll <
						(((lines.length - numVisibleLines) * (LoadResource.smallfont.fontHeight + LoadResource.smallfont.lineSpacing)) -
						LoadResource.smallfont.lineSpacing)) {
					g.drawImage(LoadResource.ArrowUD[1], (getWidth() / 2 -
								LoadResource.ArrowUD[1].getWidth() / 2),
						(getHeight() / 2 + (InfoPanelHeightNo / 2) *
							(LoadResource.CMenuPanel[0].getHeight()) +
							(LoadResource.ArrowUD[0].getHeight())), 0);

				}
			break;
		case GameConstants.MENU_MOREGAMES:

			DrawInfoMenu(g, lang[Lang.INDEX_MOREGAMES], lang[Lang.INDEX_HMOREGAMES]);
			DrawButton(g, LoadResource.Select, GameConstants.LEFTBUTTON);
			break;
		case GameConstants.MENU_EXIT:
			DrawCentreMenu(g, LoadResource.Confirmation, LoadResource.SConfirmation,
				lang[Lang.INDEX_YESNO], false);
			break;
		case GameConstants.MENU_SETTING_LANG: //language
			DrawMenu(g, LoadResource.Image_Language, LoadResource.Image_SLanguage);
			if(Mid.midlet.getAppProperty("Touch") != null && Mid.midlet.getAppProperty("Touch").equals("false"))
			DrawButton(g, LoadResource.Select, GameConstants.LEFTBUTTON);
			break;

		case GameConstants.MENU_SETTING_RESET:
			DrawCentreMenu(
				g,
				LoadResource.Confirmation,
				LoadResource.SConfirmation,
				lang[Lang.INDEX_LOSTDATA], true);
			break;
		case GameConstants.MENU_SETTING_INFO:
			if(Mid.midlet.getAppProperty("Touch") != null && Mid.midlet.getAppProperty("Touch").equals("false"))
			DrawInfoMenu(g, lang[Lang.INDEX_INSTRUCTION], lang[Lang.INDEX_HINSTRUCTION]);
			else
			DrawInfoMenu(g, lang[Lang.INDEX_TOUCHINSTRUCTION], lang[Lang.INDEX_HINSTRUCTION]);
			break;
		case GameConstants.MENU_SHOP_PLAYER:
			drawPlayerShop(g);
			break;
		case GameConstants.MENU_SHOP_WORLD:
			drawWorldShop(g);
			break;

		}

	}

	/**
	 * Loads the two coin HUD images if they are not in memory yet. Layout is measured in
	 * shop-panel heights from the centre: the name panel 3 above, the character image 1 above, a
	 * lock over locked entries, and the status panel 3 below showing the price, Equipped or
	 * Unlocked.
	 */
	public void drawPlayerShop(Graphics g) {
		// The coin images are loaded here because the shop can be drawn before they are in memory.
		if (LoadResource.hud[3] == null)
			LoadResource.hud[3] = PWScreenToolbox.get().getImage("hud_3.png");

		if (LoadResource.hud[2] == null)
			LoadResource.hud[2] = PWScreenToolbox.get().getImage("hud_2.png");
		int gapY = 0;
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());

		g.drawImage(LoadResource.ShopBg, getWidth() / 2 - LoadResource.ShopBg.getWidth() / 2,
			getHeight() / 2 - LoadResource.ShopBg.getHeight() / 2, 0);
		g.drawImage(LoadResource.hud[3],
			(getWidth() - LoadResource.hud[3].getWidth()), 4, 0);
		g.drawImage(LoadResource.hud[2], (getWidth() -
			LoadResource.hud[3].getWidth() +
			LoadResource.hud[2].getWidth() / 2), (4 +
			((LoadResource.hud[3].getHeight() - LoadResource.hud[2]
					.getHeight()) / 2)), 0);
		LoadResource.mediumfont.drawString(g, "" + TotalCoin, (getWidth() -
			LoadResource.hud[3].getWidth() +
			2 * LoadResource.hud[2].getWidth() + 5), (8 +
			((LoadResource.hud[3].getHeight() - LoadResource.hud[2]
					.getHeight()) / 2)), Graphics.TOP | Graphics.HCENTER);
		// The name panel is drawn 3 panel heights above the centre, with the name one font line
		// below its top.
		g.drawImage(LoadResource.shop_panel[0], getWidth() / 2 -
			LoadResource.shop_panel[0].getWidth() / 2, getHeight() / 2 -
			3 * LoadResource.shop_panel[0].getHeight(), 0);

		LoadResource.mediumfont.drawString(g, GameConstants.Playername[PlayerIndex], getWidth() / 2,
			getHeight() / 2 - 3 * LoadResource.shop_panel[0].getHeight() +
			LoadResource.mediumfont.fontHeight, Graphics.TOP | Graphics.HCENTER);
		g.drawImage(LoadResource.shop_Player[PlayerIndex], getWidth() / 2 -
			LoadResource.shop_Player[0].getWidth() / 2, getHeight() / 2 -
			LoadResource.shop_panel[0].getHeight(), 0);
		// The lock is centred on screen over the character image.
		if (PlayerUnlockIndex[PlayerIndex] != 1)
			g.drawImage(LoadResource.Lock, getWidth() / 2 - LoadResource.Lock.getWidth() / 2,
				getHeight() / 2 - LoadResource.Lock.getHeight() / 2, 0);
		g.drawImage(LoadResource.shop_panel[0], getWidth() / 2 -
			LoadResource.shop_panel[0].getWidth() / 2, getHeight() / 2 +
			3 * LoadResource.shop_panel[0].getHeight() - gapY, 0);
		g.drawImage(LoadResource.shop_panel[1], getWidth() / 2 -
			LoadResource.shop_panel[0].getWidth() / 2, getHeight() / 2 +
			3 * LoadResource.shop_panel[0].getHeight() - gapY, 0);
		// Locked entries show coin icon and price; unlocked ones show Equipped if in use,
		// otherwise Unlocked.
		if (PlayerUnlockIndex[PlayerIndex] != 1) {
			g.drawImage(
				LoadResource.hud[2],
				getWidth() / 2 - 2 * LoadResource.hud[2].getWidth(),
				getHeight() / 2 + 3 * LoadResource.shop_panel[0].getHeight() +
				(LoadResource.mediumfont.fontHeight / 2) - gapY, 0);
			LoadResource.mediumfont.drawString(g, GameConstants.PlayerCoins[PlayerIndex],
				((getWidth() / 2) + (LoadResource.hud[2].getWidth())),
				(getHeight() / 2) + (3 * LoadResource.shop_panel[0].getHeight()) +
				LoadResource.mediumfont.fontHeight - gapY, Graphics.TOP | Graphics.HCENTER);
		} else if (PlayerSelected == PlayerIndex) {
			LoadResource.mediumfont.drawString(g, lang[Lang.INDEX_EQUIPPED],
				((getWidth() / 2)),
				(getHeight() / 2) + (3 * LoadResource.shop_panel[0].getHeight()) +
				LoadResource.mediumfont.fontHeight - gapY, Graphics.TOP | Graphics.HCENTER);
		} else {
			LoadResource.mediumfont.drawString(g, lang[Lang.INDEX_UNLOCKED],
				((getWidth() / 2)),
				(getHeight() / 2) + (3 * LoadResource.shop_panel[0].getHeight()) +
				LoadResource.mediumfont.fontHeight - gapY, Graphics.TOP | Graphics.HCENTER);
		}

		// The message blacks out the status area and reports the state after the last select:
		// Equipped if now unlocked, Unlocked if affordable, otherwise the not-enough-coins text.
		if (showMsg) {
			g.setColor(0);
			g.fillRect(0, getHeight() / 2 + 3 * LoadResource.shop_panel[0].getHeight() -
				gapY, getWidth(), 2 * LoadResource.shop_panel[0].getHeight());
			if (PlayerUnlockIndex[PlayerIndex] == 1) {
				LoadResource.mediumfont.drawString(g, lang[Lang.INDEX_EQUIPPED],
					((getWidth() / 2)),
					(getHeight() / 2) + (3 * LoadResource.shop_panel[0].getHeight()) +
					LoadResource.mediumfont.fontHeight - gapY, Graphics.TOP | Graphics.HCENTER);
			} else if (TotalCoin >= Integer.parseInt(GameConstants.PlayerCoins[PlayerIndex])) {
				LoadResource.mediumfont.drawString(g, lang[Lang.INDEX_UNLOCKED],
					((getWidth() / 2)),
					(getHeight() / 2) + (3 * LoadResource.shop_panel[0].getHeight()) +
					LoadResource.mediumfont.fontHeight - gapY, Graphics.TOP | Graphics.HCENTER);
			} else {
				LoadResource.mediumfont.drawString(g, lang[Lang.INDEX_NOCOINS],
					((getWidth() / 2)),
					(getHeight() / 2) + (3 * LoadResource.shop_panel[0].getHeight()) +
					LoadResource.mediumfont.fontHeight - gapY, Graphics.TOP | Graphics.HCENTER);

			}
			// Tested before the increment, so the message lasts through counter values 0 to 21,
			// which is 22 paints.
			if (msgCounter++ > 20)
				showMsg = false;

		}

		// The arrows show only when there is an entry on that side; the touch handler's arrow
		// zones are around these positions.
		if (PlayerIndex > 0) {
			g.drawImage(LoadResource.Arrow[0], LoadResource.Arrow[0].getWidth(), getHeight() / 2,
				0);

		}
		if (PlayerIndex < GameConstants.Playername.length-1) {
			g.drawImage(LoadResource.Arrow[1],
				getWidth() - 2 * LoadResource.Arrow[1].getWidth(), getHeight() / 2,
				0);

		}
		DrawButton(g, LoadResource.Select, GameConstants.LEFTBUTTON);
		DrawButton(g, LoadResource.Back, GameConstants.RIGHTBUTTON);
	}
	/**
	 * Theme shop version of drawPlayerShop. It also shows a points line for locked themes and
	 * draws the second status panel one panel height lower.
	 */
	public void drawWorldShop(Graphics g) {
		if (LoadResource.hud[3] == null)
			LoadResource.hud[3] = PWScreenToolbox.get().getImage("hud_3.png");
		if (LoadResource.hud[2] == null)
			LoadResource.hud[2] = PWScreenToolbox.get().getImage("hud_2.png");
		int gapY = 0;
		g.setColor(0);

		g.fillRect(0, 0, getWidth(), getHeight());

		g.drawImage(LoadResource.ShopBg, getWidth() / 2 - LoadResource.ShopBg.getWidth() / 2,
			getHeight() / 2 - LoadResource.ShopBg.getHeight() / 2, 0);
		g.drawImage(LoadResource.hud[3],
			(getWidth() - LoadResource.hud[3].getWidth()), 4, 0);
		g.drawImage(LoadResource.hud[2], (getWidth() -
			LoadResource.hud[3].getWidth() +
			LoadResource.hud[2].getWidth() / 2), (4 +
			((LoadResource.hud[3].getHeight() - LoadResource.hud[2]
					.getHeight()) / 2)), 0);

		g.setColor(0xffff00);
		LoadResource.mediumfont.drawString(g, "" + TotalCoin, (getWidth() -
			LoadResource.hud[3].getWidth() +
			2 * LoadResource.hud[2].getWidth() + 5), (8 +
			((LoadResource.hud[3].getHeight() - LoadResource.hud[2]
					.getHeight()) / 2)), Graphics.TOP | Graphics.HCENTER);
		g.drawImage(LoadResource.shop_panel[0], getWidth() / 2 -
			LoadResource.shop_panel[0].getWidth() / 2, getHeight() / 2 -
			3 * LoadResource.shop_panel[0].getHeight(), 0);
		LoadResource.mediumfont.drawString(g, GameConstants.ThemeName[ThemeIndex], getWidth() / 2,
			getHeight() / 2 - 3 * LoadResource.shop_panel[0].getHeight() +
			LoadResource.mediumfont.fontHeight, Graphics.TOP | Graphics.HCENTER);
		g.drawImage(LoadResource.shop_Bg[ThemeIndex], getWidth() / 2 -
			LoadResource.shop_Bg[0].getWidth() / 2, getHeight() / 2 -
			LoadResource.shop_panel[0].getHeight(), 0);
		if (ThemeUnlockIndex[ThemeIndex] != 1)
			g.drawImage(LoadResource.Lock, getWidth() / 2 - LoadResource.Lock.getWidth() / 2,
				getHeight() / 2 - LoadResource.Lock.getHeight() / 2, 0);
		g.drawImage(LoadResource.shop_panel[0], getWidth() / 2 -
			LoadResource.shop_panel[0].getWidth() / 2, getHeight() / 2 +
			3 * LoadResource.shop_panel[0].getHeight() - gapY, 0);
		// In this screen the second status panel sits 4 panel heights below the centre, not 3.
		g.drawImage(LoadResource.shop_panel[1], getWidth() / 2 -
			LoadResource.shop_panel[0].getWidth() / 2, getHeight() / 2 +
			4 * LoadResource.shop_panel[0].getHeight() - gapY, 0);

		// Locked themes show price, coin icon and a points value from GameConstants.themePoints.
		if (ThemeUnlockIndex[ThemeIndex] != 1) {
			g.drawImage(
				LoadResource.hud[2],
				getWidth() / 2 - 2 * LoadResource.hud[2].getWidth() - 4,
				getHeight() / 2 + 3 * LoadResource.shop_panel[0].getHeight() +
				(LoadResource.mediumfont.fontHeight / 2), 0);
			LoadResource.mediumfont.drawString(g, GameConstants.themeCoins[ThemeIndex],
				((getWidth() / 2) + (LoadResource.hud[2].getWidth())),
				(getHeight() / 2) + (3 * LoadResource.shop_panel[0].getHeight()) +
				(LoadResource.mediumfont.fontHeight), Graphics.TOP | Graphics.HCENTER);
			LoadResource.mediumfont.drawString(g,
				"Pts  " + GameConstants.themePoints[ThemeIndex], ((getWidth() / 2)),
				(getHeight() / 2) + (3 * LoadResource.shop_panel[0].getHeight()) +
				(4 * LoadResource.mediumfont.fontHeight), Graphics.TOP | Graphics.HCENTER);
		} else if (ThemeSelected == ThemeIndex) {
			LoadResource.mediumfont.drawString(g, lang[Lang.INDEX_EQUIPPED],
				((getWidth() / 2)),
				(getHeight() / 2) + (3 * LoadResource.shop_panel[0].getHeight()) +
				LoadResource.mediumfont.fontHeight - gapY, Graphics.TOP | Graphics.HCENTER);
		} else {
			LoadResource.mediumfont.drawString(g, lang[Lang.INDEX_UNLOCKED],
				((getWidth() / 2)),
				(getHeight() / 2) + (3 * LoadResource.shop_panel[0].getHeight()) +
				LoadResource.mediumfont.fontHeight - gapY, Graphics.TOP | Graphics.HCENTER);
		}

		if (showMsg) {
			g.setColor(0);
			g.fillRect(0, getHeight() / 2 + 3 * LoadResource.shop_panel[0].getHeight() -
				gapY, getWidth(), 2 * LoadResource.shop_panel[0].getHeight());
			if (ThemeUnlockIndex[ThemeIndex] == 1) {
				LoadResource.mediumfont.drawString(g, lang[Lang.INDEX_EQUIPPED],
					((getWidth() / 2)),
					(getHeight() / 2) + (3 * LoadResource.shop_panel[0].getHeight()) +
					LoadResource.mediumfont.fontHeight - gapY, Graphics.TOP | Graphics.HCENTER);
			} else if (TotalCoin >= Integer.parseInt(GameConstants.themeCoins[ThemeIndex])) {
				LoadResource.mediumfont.drawString(g, lang[Lang.INDEX_UNLOCKED],
					((getWidth() / 2)),
					(getHeight() / 2) + (3 * LoadResource.shop_panel[0].getHeight()) +
					LoadResource.mediumfont.fontHeight - gapY, Graphics.TOP | Graphics.HCENTER);
			} else {
				LoadResource.mediumfont.drawString(g, lang[Lang.INDEX_NOCOINS],
					((getWidth() / 2)),
					(getHeight() / 2) + (3 * LoadResource.shop_panel[0].getHeight()) +
					LoadResource.mediumfont.fontHeight - gapY, Graphics.TOP | Graphics.HCENTER);
			}
			if (msgCounter++ > 20)
				showMsg = false;

		}

		if (ThemeIndex > 0) {
			g.drawImage(LoadResource.Arrow[0], LoadResource.Arrow[0].getWidth(), getHeight() / 2,
				0);

		}

		if (ThemeIndex < GameConstants.ThemeName.length-1) {

			g.drawImage(LoadResource.Arrow[1],
				getWidth() - 2 * LoadResource.Arrow[1].getWidth(), getHeight() / 2,
				0);

		}
		DrawButton(g, LoadResource.Select, GameConstants.LEFTBUTTON);
		DrawButton(g, LoadResource.Back, GameConstants.RIGHTBUTTON);

	}
	/**
	 * Splash image aligned to the bottom and centred, with the title drawn half its height from
	 * the top.
	 */
	public void PaintSplash(Graphics g) {
		g.drawImage(LoadResource.Splash, getWidth() / 2 - LoadResource.Splash.getWidth() / 2,
			(getHeight() - (LoadResource.Splash.getHeight())), 0);
		g.drawImage(LoadResource.SplashTitle, getWidth() / 2 -
			LoadResource.SplashTitle.getWidth() / 2, ((LoadResource.SplashTitle.getHeight() / 2)),
			0);
	}

	/**
	 * The sound state draws the language strip on first launch and the sound on/off prompt after
	 * that; UpdateSound follows the same flag.
	 */
	public void PaintSound(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		// PaintSound and UpdateSound both choose between language picker and sound prompt by this
		// same flag.
		if (firstLaunch == false) {
			DrawMenu(g, LoadResource.Image_Language, LoadResource.Image_SLanguage);
			if(Mid.midlet.getAppProperty("Touch") != null && Mid.midlet.getAppProperty("Touch").equals("false"))
			DrawButton(g, LoadResource.Select, GameConstants.LEFTBUTTON);
		} else {
			DrawCentreMenu(g, LoadResource.Image_Sound, LoadResource.Image_SSound,
				lang[Lang.INDEX_SOUND], false);
			if(Mid.midlet.getAppProperty("Touch") != null && Mid.midlet.getAppProperty("Touch").equals("false"))
			DrawButton(g, LoadResource.Select, GameConstants.LEFTBUTTON);
		}

	}

	/**
	 * Draws a horizontal strip two item heights above the bottom. The gap always assumes five
	 * items, and startX centres the actual count. For example, a 240-pixel screen with 40-pixel
	 * items gives gap 8, and two items start at (240 - 80 - 8) / 2 = 76.
	 */
	public void DrawMenu(Graphics g, Image[] MenuImages, Image[] SMenuImages) {

		// (W - 5*w) / 5 gives the gap for five items even when fewer are drawn.
		int RemainingSpace = getWidth() - 5 * MenuImages[0].getWidth();
		int gap = RemainingSpace / 5;
		int startX = ((getWidth() - (MenuImages.length * MenuImages[0].getWidth()) -
			(gap * (MenuImages.length - 1))) / 2);

		// Stores this strip's geometry for the touch handlers, so touches are tested against the
		// strip drawn last.
		PointerStartX = startX;
		PointerStartY = getHeight() - 2 * MenuImages[0].getHeight();
		PointerGap = gap;
		g.drawImage(LoadResource.MenuPanel, 0, getHeight() - 2 * MenuImages[0].getHeight() -
			((LoadResource.MenuPanel.getHeight() - MenuImages[0].getHeight()) / 2),
			0);
		for (int i = 0; i < MenuImages.length; i++) {
			g
				.drawImage(
					MenuImages[i],
					startX + (i * (MenuImages[0].getWidth() + gap)),
					getHeight() - 2 * MenuImages[0].getHeight(), 0);
		}
		// The highlighted image is drawn over the selected slot.
		g.drawImage(SMenuImages[Menu_subselection], startX +
			Menu_subselection * (MenuImages[0].getWidth() + gap), getHeight() -
			2 * MenuImages[0].getHeight(), 0);
	}

	/**
	 * Same spacing as DrawMenu, but the strip sits just below a 6-piece panel in the screen
	 * centre, with a title above: small wrapped text for confirmations, or one big line.
	 */
	public void DrawCentreMenu(Graphics g, Image MenuImages[], Image[] SMenuImages, String text,
			boolean smallfont) {

		// Same five-slot gap rule as DrawMenu.
		int RemainingSpace = getWidth() - 5 * MenuImages[0].getWidth();
		int gap = RemainingSpace / 5;
		int startX = ((getWidth() - (MenuImages.length * MenuImages[0].getWidth()) -
			(gap * (MenuImages.length - 1))) / 2);

		// Touch geometry for the pause and confirmation strips, read by UpdatePointerPause and
		// UpdatePointerMenu.
		PointerStartX = startX;
		PointerStartY = (getHeight() / 2) + (LoadResource.CMenuPanel[0].getHeight() / 2);
		PointerGap = gap;
		DrawPanel(g, 6);
		// Small-font titles wrap inside a box half the screen wide, starting a quarter of the
		// width from the left edge.
		if (smallfont)
			LoadResource.smallfont.drawString(g, text, getWidth() / 4, (getHeight() / 2) -
				(4 * LoadResource.CMenuPanel[0].getHeight() / 2), getWidth() / 2, getHeight() / 4,
				Graphics.TOP | Graphics.HCENTER);
		else
			LoadResource.bigfont.drawString(g, text, (getWidth() / 2),
				(getHeight() / 2) - (3 * LoadResource.CMenuPanel[0].getHeight() / 2),
				Graphics.TOP | Graphics.HCENTER);
		// Items are drawn 15 px below the bottom of the panel's middle piece.
		for (int i = 0; i < MenuImages.length; i++) {
			g.drawImage(MenuImages[i], startX + (i * (MenuImages[0].getWidth() + gap)),
				(getHeight() / 2) + (LoadResource.CMenuPanel[0].getHeight() / 2) + (15),
				0);
		}
		g.drawImage(SMenuImages[Menu_subselection], startX +
			Menu_subselection * (MenuImages[0].getWidth() + gap),
			(getHeight() / 2) + (LoadResource.CMenuPanel[0].getHeight() / 2) + (15),
			0);
	}

	public void DrawInfoMenu(Graphics g, String s, String heading) {

		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(LoadResource.ShopBg, getWidth() / 2 - LoadResource.ShopBg.getWidth() / 2,
			getHeight() / 2 - LoadResource.ShopBg.getHeight() / 2, 0);
		// The heading pieces are placed 3 and 2 piece heights above the panel's top.
		DrawPanel(g, InfoPanelHeightNo);
		g.drawImage(LoadResource.CMenuPanel[0],
			(getWidth() / 2 - LoadResource.CMenuPanel[1].getWidth() / 2),
			getHeight() / 2 - (InfoPanelHeightNo / 2 + 3) *
			(LoadResource.CMenuPanel[0].getHeight()), 0);
		g.drawImage(LoadResource.CMenuPanel[1],
			(getWidth() / 2 - LoadResource.CMenuPanel[1].getWidth() / 2),
			getHeight() / 2 - (InfoPanelHeightNo / 2 + 2) *
			(LoadResource.CMenuPanel[0].getHeight()), 0);
		LoadResource.bigfont.drawString(g, heading, (getWidth() / 2),
			(getHeight() / 2) - ((InfoPanelHeightNo / 2) + 2) *
			(LoadResource.CMenuPanel[0].getHeight()) - LoadResource.bigfont.fontHeight / 2,
			Graphics.TOP | Graphics.HCENTER);
		// numVisibleLines + 1 lines are drawn so a part line fills the bottom edge while
		// scrolling.
		LoadResource.smallfont.drawFastString(g, s.toCharArray(), lines, textAreaX, textAreaY -
			(iScroll % (LoadResource.smallfont.fontHeight + LoadResource.smallfont.lineSpacing)),
			textAreaW, 0, iScroll / (LoadResource.smallfont.fontHeight + LoadResource.smallfont.lineSpacing),
			numVisibleLines + 1);

		// Scrolling happens once per paint, 8 px each time, while a flag is held.
		if (down) {
			scrollDown();

		}

		if (up) {
			scrollUp();
		}
		DrawButton(g, LoadResource.Back, GameConstants.RIGHTBUTTON);
	}

	/**
	 * Sets the text area from the screen and panel sizes and wraps the text. For example, with
	 * height 320 and 16-pixel panel pieces, the top is 160 - 64 = 96 and the height 8 * 16 = 128;
	 * with a 10-pixel font and 2-pixel gap that fits 10 lines. Any exception is only printed.
	 */
	public void setPageData(char[] str) {
		try {

			// The text area starts a third of the width in and spans the width minus two panel
			// heights; DrawInfoMenu uses these same values.
			textAreaX = (getWidth() / 3) - 5;
			textAreaY = (getHeight() / 2) - 4 * LoadResource.CMenuPanel[0].getHeight();
			textAreaW = getWidth() - 2 * LoadResource.CMenuPanel[0].getHeight();
			textAreaH = (InfoPanelHeightNo - 2) * LoadResource.CMenuPanel[0].getHeight();
			// Visible lines use the small font's height plus the medium font's line gap.
			numVisibleLines =
				textAreaH / (LoadResource.smallfont.fontHeight + LoadResource.mediumfont.lineSpacing);
			// Lines are wrapped by the medium font at textAreaW and then drawn with the small font
			// in DrawInfoMenu.
			lines = LoadResource.mediumfont.getLineData(str, textAreaW);
			int textH =
				(lines.length * (LoadResource.smallfont.fontHeight + LoadResource.smallfont.lineSpacing)) -
				LoadResource.smallfont.lineSpacing;
			// Each page opens scrolled to the top.
			iScroll = 0;
			if (textH > textAreaH) {
				scrollNeeded = true;
			}

		} catch (Exception e) {
			System.out.println("here in setpage==" + e);
		}
	}

	/**
	 * Moves 8 px down and clamps at (lines - visible) * line height, the offset that puts the last
	 * line at the bottom.
	 */
	public static void scrollDown() {

		// Moves by SCROLL_Y_INCREMENT each call, once per paint.
		iScroll += SCROLL_Y_INCREMENT;
		// The clamp sets iScroll exactly to the limit instead of undoing the step, so the last
		// line ends flush.
		if (iScroll >=
				(lines.length - numVisibleLines) *
				(LoadResource.smallfont.fontHeight + LoadResource.smallfont.lineSpacing)) {
			iScroll = (lines.length - numVisibleLines) *
				(LoadResource.smallfont.fontHeight + LoadResource.smallfont.lineSpacing);
		}
		System.out.println("iScroll  down==" + iScroll);
	}

	/**
	 * Moves 8 px up and stops at 0.
	 */
	public static void scrollUp() {

		iScroll -= SCROLL_Y_INCREMENT;

		// Clamping at 0 keeps the first drawn line index from going negative.
		if (iScroll < 0) {
			iScroll = 0;
		}
		System.out.println("iScroll  up==" + iScroll);
	}

	/**
	 * Puts a soft-key image in the bottom-left or bottom-right corner; any other side value draws
	 * nothing.
	 */
	public void DrawButton(Graphics g, Image button, byte side) {
		if (side == GameConstants.LEFTBUTTON)
			g.drawImage(button, 0, getHeight() - button.getHeight(), 0);
		else if (side == GameConstants.RIGHTBUTTON) {
			g.drawImage(button, getWidth() - button.getWidth(), getHeight() - button.getHeight(),
				0);
		}
	}

	/**
	 * Builds a vertical panel from a top piece, n - 1 middle pieces and a bottom piece, centred on
	 * the screen. For n = 6, 16-pixel pieces and height 320, the top is at 112, the middle pieces
	 * at 128 to 192 and the bottom at 208.
	 */
	public void DrawPanel(Graphics g, int noOfPanel) {
		g.drawImage(LoadResource.CMenuPanel[0],
			(getWidth() / 2 - LoadResource.CMenuPanel[0].getWidth() / 2), (getHeight() / 2 -
			((noOfPanel / 2)) * LoadResource.CMenuPanel[0].getHeight()),
			0);
		// Each middle piece is one piece height below the one before.
		for (int i = 1; i < noOfPanel; i++) {
			g.drawImage(LoadResource.CMenuPanel[1],
				(getWidth() / 2 - LoadResource.CMenuPanel[0].getWidth() / 2), (getHeight() / 2 -
				((noOfPanel / 2) - i) * LoadResource.CMenuPanel[0].getHeight()),
				0);
		}
		// The bottom piece goes at the centre plus half the panel count.
		g.drawImage(LoadResource.CMenuPanel[2],
			(getWidth() / 2 - LoadResource.CMenuPanel[0].getWidth() / 2),
			getHeight() / 2 + (noOfPanel / 2) * (LoadResource.CMenuPanel[0].getHeight()),
			0);

	}

	/**
	 * Replaces all matches of a search text with a replace text in a subject text.
	 *
	 * @param text        The text to be searched.
	 * @param textSearch  The text to be searched in the "text" param.
	 * @param textReplace The text to replace.
	 *
	 * @return The replaced text.
	 */

	public static final String replace(String text, String textSearch, String textReplace) {
		// Empty text or an empty search string returns the text unchanged.
		if (text.length() == 0) {
			return text;
		}

		int searchLength = textSearch.length();

		if (searchLength == 0) {
			return text;
		}

		// Builds the result one match at a time, taking text up to the match and then cutting the
		// text after it.
		StringBuffer result = new StringBuffer();

		int index = text.indexOf(textSearch);

		while (index != -1) {
			// For example replace("a^b^c", "^", "\n") appends "a\n", then "b\n", and the tail "c"
			// is added after the loop.
			if (index != 0) {
				// index - searchLength + textSearch.length() is just index, so this appends the
				// text before the match and then the replacement.
				result.append(text.substring(0, index - searchLength + textSearch.length()) +
					textReplace);
			} else {
				result.append(textReplace);
			}

			// Continues with the rest after the match, so matches never overlap.
			text = text.substring(index + searchLength);

			index = text.indexOf(textSearch);
		}

		result.append(text);

		return result.toString();
	}

	/**
	 * Splits a resource into lines on '\n' bytes and decodes each line as UTF-8. This byte split
	 * cannot cut a character, because a '\n' byte never occurs inside a UTF-8 multi-byte sequence.
	 * Line n of the file becomes entry n. Any failure returns null.
	 */
	public static final String[] loadLangData(String resourceName) {
		byte[] content = null;
		String[] s = null;

		try {
			content = PWScreenToolbox.get().getResource(resourceName);
			int actualByte;
			Vector temp = new Vector();
			// Reads byte by byte, collecting the current line in aux2.
			ByteArrayInputStream aux1 = new ByteArrayInputStream(content);
			ByteArrayOutputStream aux2 = new ByteArrayOutputStream();
			actualByte = aux1.read();
			while (actualByte != -1) {
				// The '\n' itself is never kept; it only ends a line.
				if (actualByte != '\n') {
					aux2.write(actualByte);
				}
				// Only text followed by '\n' becomes an entry, so the file needs a newline after
				// its last line.
				if (actualByte == '\n') {
					// Line n becomes entry n, so the order of lines in the file is what the lang
					// index constants refer to.
					temp.addElement(new String(aux2.toByteArray(), "UTF-8"));
					aux2.reset();
				}
				actualByte = aux1.read();
			}
			s = new String[temp.size()];
			for (int i = 0; i < temp.size(); i++) {
				s[i] = (String) temp.elementAt(i);
				// A '^' in a line becomes a real line break, so one entry can hold text on several
				// lines.
				s[i] = replace(s[i], "^", "\n");
				// A trailing carriage return is removed so files with CRLF line ends load the
				// same.
				if (s[i].endsWith("\r")) {
					s[i] = s[i].substring(0, s[i].length() - 1);
				}
			}
		} catch (Exception e) {
			// The caller stores whatever this returns, so a failed load leaves lang set to null.
			return null;
		}
		content = null;
		return s;
	}

	/**
	 * When saveData is true, it stores the id and saves the whole profile before loading. The file
	 * name is "lang", the id's entry in Mid.PW_LANG_TEXTFILE_NAME_EXT, then ".dat". An id outside
	 * that table throws before the assignment, and the catch keeps the old text.
	 */
	public static final void loadAndChangeLanguage(int langSelected, boolean saveData) {
		// The profile is saved before the text loads, so the stored language id changes even if
		// loading then fails.
		if (saveData) {
			Mid.langId = langSelected;
			saveData();
		}
		try {
			// loadLangData catches its own errors and returns null, so a missing file sets lang to
			// null rather than keeping the old text.
			lang =
				loadLangData("lang" + Mid.PW_LANG_TEXTFILE_NAME_EXT[Mid.langId] + ".dat");

		} catch (Exception e) {
		}

	}
	//pointer implementation
	int PointerStartX = 0;
	/**
	 * Strip geometry from the last DrawMenu or DrawCentreMenu call. Touch handlers work out slot k
	 * from PointerStartX + k * (item width + PointerGap).
	 */
	int PointerGap = 0;
	int PointerStartY = 0;

	/**
	 * On text pages, a press in the top half acts as an up press and one in the bottom half as a
	 * down press; UpdatePointerMenu clears the flag on release. During play, touches above the
	 * pause button height move the player by screen half, and a touch in the bottom-right square
	 * pauses.
	 */
	protected void pointerPressed(int x, int y) {
		switch (appState) {
		case GameConstants.APPSTATE_MENU:
			switch (Menu_selection) {
			case GameConstants.MENU_ABOUT:
			case GameConstants.MENU_SETTING_INFO:
				// Edges are exclusive, so a touch at exactly half the height starts no scroll.
				if (x > 0 && x < getWidth() && y > 0 && y < getHeight() / 2) {
					keyPressed(GameConstants.UP);
				} else if (x > 0 && x < getWidth() && y > getHeight() / 2 && y < getHeight()) {
					keyPressed(GameConstants.DOWN);
				}
				break;
		}
		break;
	case GameConstants.APPSTATE_GAME:
		if (Game_selection == GameConstants.GAME_PLAY) {

				// A touch exactly on the middle x matches neither half and does nothing.
				if (x > 0 && x < getWidth() / 2 && y > 0 &&
						y < getHeight() - LoadResource.Pause_Rsk.getHeight()) {
					gameControl(GameConstants.LEFT, GameConstants.KeyPressed);
				} else if (x > getWidth() / 2 && x < getWidth() && y > 0 &&
						y < getHeight() - LoadResource.Pause_Rsk.getHeight()) {
					gameControl(GameConstants.RIGHT, GameConstants.KeyPressed);
				} else if (x > getWidth() - LoadResource.Pause_Rsk.getHeight() &&
							x < getWidth() && y > getHeight() - LoadResource.Pause_Rsk.getHeight() &&
							y < getHeight()) {
						// The pause square is as wide as the pause image is tall, and a touch
						// there goes through the same path as the right soft key.
						keyReleased(GameConstants.RIGHT_SOFTKEY);
				}

		}
		break;
	}

	}

	/**
	 * Most taps act on release. Strip slots become a highlight change plus a fire release through
	 * the matching key handler. The splash is skipped by any tap, and game over checks the replay
	 * image and the back corner.
	 */
	protected void pointerReleased(int x, int y) {

		switch (appState) {
		case GameConstants.APPSTATE_SOUND:
			// Slot k is tested from PointerStartX + k * (language image width + gap), with the
			// sound-on image width as the slot width. A tap outside every slot is ignored.
			if (firstLaunch == false) {

				// Each branch sets the highlight and then sends a fire release, the same path as
				// choosing with keys.
				if (x > PointerStartX + 0 * (LoadResource.Image_Language[0].getWidth() + PointerGap) &&
						x < PointerStartX + 0 *
						(LoadResource.Image_Language[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY &&
						y < PointerStartY + LoadResource.Image_SoundOn[0].getHeight()) {

					Menu_subselection = 0;
					UpdateSound(GameConstants.S_FIRE);
				} else if (x > PointerStartX + 1 * (LoadResource.Image_Language[0].getWidth() + PointerGap) &&
							x < PointerStartX + 1 *
							(LoadResource.Image_Language[0].getWidth() + PointerGap) +
							LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY &&
							y < PointerStartY + LoadResource.Image_Language[0].getHeight()) {
					Menu_subselection = 1;
					UpdateSound(GameConstants.S_FIRE);

				} else if (x > PointerStartX + 2 * (LoadResource.Image_Language[0].getWidth() + PointerGap) &&
							x < PointerStartX + 2 *
							(LoadResource.Image_Language[0].getWidth() + PointerGap) +
							LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY &&
							y < PointerStartY + LoadResource.Image_Language[0].getHeight()) {
					Menu_subselection = 2;
					UpdateSound(GameConstants.S_FIRE);

				} else if (x > PointerStartX + 3 * (LoadResource.Image_Language[0].getWidth() + PointerGap) &&
							x < PointerStartX + 3 *
							(LoadResource.Image_Language[0].getWidth() + PointerGap) +
							LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY &&
							y < PointerStartY + LoadResource.Image_Language[0].getHeight()) {
					Menu_subselection = 3;
					UpdateSound(GameConstants.S_FIRE);

				} else if (x > PointerStartX + 4 * (LoadResource.Image_Language[0].getWidth() + PointerGap) &&
							x < PointerStartX + 4 *
							(LoadResource.Image_Language[0].getWidth() + PointerGap) +
							LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY &&
							y < PointerStartY + LoadResource.Image_Language[0].getHeight()) {
					Menu_subselection = 4;
					UpdateSound(GameConstants.S_FIRE);

				}
			} else {
				// On the sound prompt, slots 0 and 1 are on and off.
				if (x > PointerStartX + 0 * (LoadResource.Image_SoundOn[0].getWidth() + PointerGap) &&
						x < PointerStartX + 0 *
						(LoadResource.Image_SoundOn[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY &&
						y < PointerStartY + LoadResource.Image_SoundOn[0].getHeight()) {
					Menu_subselection = 0;
					UpdateSound(GameConstants.S_FIRE);

				} else if (x > PointerStartX + 1 * (LoadResource.Image_SoundOn[0].getWidth() + PointerGap) &&
							x < PointerStartX + 1 *
							(LoadResource.Image_SoundOn[0].getWidth() + PointerGap) +
							LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY &&
							y < PointerStartY + LoadResource.Image_SoundOn[0].getHeight()) {
					Menu_subselection = 1;
					UpdateSound(GameConstants.S_FIRE);

				}
			}

			break;
		case GameConstants.APPSTATE_SPLASH:
			// A tap on the splash goes to the menu at once, the same as a key release.
			LoadResource.Splash = null;
			resetMenu();
			if (SoundActive)
				PWSoundbox3.get().play(LoadResource.SoundMainMenu, -1);
			appState = GameConstants.APPSTATE_MENU;
			break;
		case GameConstants.APPSTATE_MENU:
			UpdatePointerMenu(x, y);
			break;
		case GameConstants.APPSTATE_GAME:
			// While paused, taps pick pause items; otherwise only the bottom-right square (pause)
			// reacts on release.
			if (Game_selection == GameConstants.GAME_PAUSE) {
				UpdatePointerPause(x, y);

			}else{
				// This square has the same bounds as in pointerPressed.
				if (x > getWidth() - LoadResource.Pause_Rsk.getHeight() && x < getWidth() &&
						y > getHeight() - LoadResource.Pause_Rsk.getHeight() && y < getHeight()) {
					keyReleased(GameConstants.RIGHT_SOFTKEY);
				}
			}
			break;
		case GameConstants.APPSTATE_GAMEOVER:
			// The replay box matches where the game-over painter draws the image. It becomes a
			// fire press, which restarts only after the death animation.
			if (x > getWidth() / 2 - LoadResource.Image_SPause[0].getWidth() / 2 && x <
					(getWidth() / 2 - LoadResource.Image_SPause[0].getWidth() / 2) +
					LoadResource.Image_SPause[0].getWidth() && y > (getHeight() / 2) +
					(4 * LoadResource.mediumfont.fontHeight) && y <
					((getHeight() / 2) + (4 * LoadResource.mediumfont.fontHeight) +
					LoadResource.Image_SPause[0].getHeight())) {
				// keyPressed is used because the game-over replay is handled on press, not
				// release.
				keyPressed(GameConstants.FIRE);
			}
			// The back corner sends a right soft key release, which returns to the menu once the
			// death animation is done.
			if (x > getWidth() - LoadResource.Pause_Rsk.getHeight() && x < getWidth() &&
					y > getHeight() - LoadResource.Pause_Rsk.getHeight() && y < getHeight()) {
				keyReleased(GameConstants.RIGHT_SOFTKEY);
			}
			break;
		}

	}

	/**
	 * Uses the geometry from the last DrawCentreMenu. A hit on slot k sets the highlight to k and
	 * sends a fire release to gameControl, the same as choosing with keys. Pause has four slots
	 * and each confirmation two.
	 */
	public void UpdatePointerPause(int x, int y) {
		switch (Game_Pauseselection) {
		case GameConstants.GAME_PAUSE_MAIN:
			// Slot width comes from the sound-on image, while spacing comes from the pause image
			// width.
			if (x > PointerStartX + 0 * (LoadResource.Image_Pause[0].getWidth() + PointerGap) && x <
					PointerStartX +
					0 * (LoadResource.Image_Pause[0].getWidth() + PointerGap) +
					LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
					(PointerStartY + LoadResource.Image_Pause[0].getHeight())) {
				Menu_subselection = 0;
				gameControl(GameConstants.FIRE, GameConstants.keyReleased);
			} else if (x > PointerStartX + 1 * (LoadResource.Image_Pause[0].getWidth() + PointerGap) && x <
						PointerStartX + 1 * (LoadResource.Image_Pause[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Image_Pause[0].getHeight())) {
				Menu_subselection = 1;
				gameControl(GameConstants.FIRE, GameConstants.keyReleased);

			} else if (x > PointerStartX + 2 * (LoadResource.Image_Pause[0].getWidth() + PointerGap) && x <
						PointerStartX + 2 * (LoadResource.Image_Pause[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Image_Pause[0].getHeight())) {
				Menu_subselection = 2;
				gameControl(GameConstants.FIRE, GameConstants.keyReleased);

			} else if (x > PointerStartX + 3 * (LoadResource.Image_Pause[0].getWidth() + PointerGap) && x <
						PointerStartX + 3 * (LoadResource.Image_Pause[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Image_Pause[0].getHeight())) {
				Menu_subselection = 3;
				gameControl(GameConstants.FIRE, GameConstants.keyReleased);

			}
			break;
		// Slot 0 is yes and slot 1 is no; a tap elsewhere is ignored.
		case GameConstants.GAME_PAUSE_RESTART:
			if (x > PointerStartX + 0 * (LoadResource.Confirmation[0].getWidth() + PointerGap) && x <
					PointerStartX +
					0 * (LoadResource.Confirmation[0].getWidth() + PointerGap) +
					LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
					(PointerStartY + LoadResource.Confirmation[0].getHeight())) {
				Menu_subselection = 0;
				gameControl(GameConstants.FIRE, GameConstants.keyReleased);

			} else if (x > PointerStartX + 1 * (LoadResource.Confirmation[0].getWidth() + PointerGap) && x <
						PointerStartX + 1 *
						(LoadResource.Confirmation[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Confirmation[0].getHeight())) {
				Menu_subselection = 1;
				gameControl(GameConstants.FIRE, GameConstants.keyReleased);
			}
			break;
		case GameConstants.GAME_PAUSE_MENUEXIT:
			if (x > PointerStartX + 0 * (LoadResource.Confirmation[0].getWidth() + PointerGap) && x <
					PointerStartX +
					0 * (LoadResource.Confirmation[0].getWidth() + PointerGap) +
					LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
					(PointerStartY + LoadResource.Confirmation[0].getHeight())) {
				Menu_subselection = 0;
				gameControl(GameConstants.FIRE, GameConstants.keyReleased);

			} else if (x > PointerStartX + 1 * (LoadResource.Confirmation[0].getWidth() + PointerGap) && x <
						PointerStartX + 1 *
						(LoadResource.Confirmation[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Confirmation[0].getHeight())) {
				Menu_subselection = 1;
				gameControl(GameConstants.FIRE, GameConstants.keyReleased);
			}
			break;
		}

	}

	/**
	 * Turns menu taps into UpdateMenu key codes. Strip slots set the highlight and send fire, and
	 * the bottom-right corner (sized by the Select image) sends the right soft key. On text pages
	 * the top and bottom halves send up and down releases, which clear the scroll flags.
	 */
	public void UpdatePointerMenu(int x, int y) {
		switch (Menu_selection) {
		case GameConstants.MENU_MAIN:
			// Slot tests use PointerStartX/Y and PointerGap from this menu's DrawMenu call; slot
			// widths use the sound-on image.
			if (x > PointerStartX + 0 * (LoadResource.Image_MenuMain[0].getWidth() + PointerGap) && x <
					PointerStartX +
					0 * (LoadResource.Image_MenuMain[0].getWidth() + PointerGap) +
					LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
					(PointerStartY + LoadResource.Image_MenuMain[0].getHeight())) {
				Menu_subselection = 0;
				UpdateMenu(GameConstants.FIRE);
			} else if (x > PointerStartX + 1 * (LoadResource.Image_MenuMain[0].getWidth() + PointerGap) && x <
						PointerStartX + 1 *
						(LoadResource.Image_MenuMain[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Image_MenuMain[0].getHeight())) {
				Menu_subselection = 1;
				UpdateMenu(GameConstants.FIRE);

			} else if (x > PointerStartX + 2 * (LoadResource.Image_MenuMain[0].getWidth() + PointerGap) && x <
						PointerStartX + 2 *
						(LoadResource.Image_MenuMain[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Image_MenuMain[0].getHeight())) {
				Menu_subselection = 2;
				UpdateMenu(GameConstants.FIRE);

			} else if (x > PointerStartX + 3 * (LoadResource.Image_MenuMain[0].getWidth() + PointerGap) && x <
						PointerStartX + 3 *
						(LoadResource.Image_MenuMain[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Image_MenuMain[0].getHeight())) {
				Menu_subselection = 3;
				UpdateMenu(GameConstants.FIRE);

			} else if (x > PointerStartX + 4 * (LoadResource.Image_MenuMain[0].getWidth() + PointerGap) && x <
						PointerStartX + 4 *
						(LoadResource.Image_MenuMain[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Image_MenuMain[0].getHeight())) {
				Menu_subselection = 4;
				UpdateMenu(GameConstants.FIRE);
			} else if (x > getWidth() - LoadResource.Select.getWidth() && x < getWidth() &&
						y > getHeight() - LoadResource.Select.getHeight() && y < getHeight()) {
				// The back corner uses the Select image's size as its box.
				UpdateMenu(GameConstants.RIGHT_SOFTKEY);
			}
			break;
		case GameConstants.MENU_SHOP:

			if (x > PointerStartX + 0 * (LoadResource.Image_MenuShop[0].getWidth() + PointerGap) && x <
					PointerStartX +
					0 * (LoadResource.Image_MenuShop[0].getWidth() + PointerGap) +
					LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
					(PointerStartY + LoadResource.Image_MenuShop[0].getHeight())) {
				Menu_subselection = 0;
				UpdateMenu(GameConstants.FIRE);
			} else if (x > PointerStartX + 1 * (LoadResource.Image_MenuShop[0].getWidth() + PointerGap) && x <
						PointerStartX + 1 *
						(LoadResource.Image_MenuShop[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Image_MenuShop[0].getHeight())) {
				Menu_subselection = 1;
				UpdateMenu(GameConstants.FIRE);

			} else if (x > getWidth() - LoadResource.Select.getWidth() && x < getWidth() &&
						y > getHeight() - LoadResource.Select.getHeight() && y < getHeight()) {
				UpdateMenu(GameConstants.RIGHT_SOFTKEY);
			}
			break;
		case GameConstants.MENU_SETTING:
			if (x > PointerStartX + 0 * (LoadResource.Image_MenuSetting[0].getWidth() + PointerGap) && x <
					PointerStartX +
					0 * (LoadResource.Image_MenuSetting[0].getWidth() + PointerGap) +
					LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
					(PointerStartY + LoadResource.Image_MenuSetting[0].getHeight())) {
				Menu_subselection = 0;
				UpdateMenu(GameConstants.FIRE);
			} else if (x > PointerStartX + 1 * (LoadResource.Image_MenuSetting[0].getWidth() + PointerGap) && x <
						PointerStartX + 1 *
						(LoadResource.Image_MenuSetting[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Image_MenuSetting[0].getHeight())) {
				Menu_subselection = 1;
				UpdateMenu(GameConstants.FIRE);

			} else if (x > PointerStartX + 2 * (LoadResource.Image_MenuSetting[0].getWidth() + PointerGap) && x <
						PointerStartX + 2 *
						(LoadResource.Image_MenuSetting[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Image_MenuSetting[0].getHeight())) {
				Menu_subselection = 2;
				UpdateMenu(GameConstants.FIRE);

			} else if (x > PointerStartX + 3 * (LoadResource.Image_MenuSetting[0].getWidth() + PointerGap) && x <
						PointerStartX + 3 *
						(LoadResource.Image_MenuSetting[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Image_MenuSetting[0].getHeight())) {
				Menu_subselection = 3;
				UpdateMenu(GameConstants.FIRE);
			} else if (x > getWidth() - LoadResource.Select.getWidth() && x < getWidth() &&
						y > getHeight() - LoadResource.Select.getHeight() && y < getHeight()) {
				UpdateMenu(GameConstants.RIGHT_SOFTKEY);
			}

			break;
		case GameConstants.MENU_ABOUT:
			// The back corner is tested before the two halves, so a tap on back does not also
			// count as a scroll release.
			if (x > getWidth() - LoadResource.Select.getWidth() && x < getWidth() &&
					y > getHeight() - LoadResource.Select.getHeight() && y < getHeight()) {
				UpdateMenu(GameConstants.RIGHT_SOFTKEY);
			} else if (x > 0 && x < getWidth() && y > 0 && y < getHeight() / 2) {
				UpdateMenu(GameConstants.UP);
			} else if (x > 0 && x < getWidth() && y > getHeight() / 2 && y < getHeight()) {
				UpdateMenu(GameConstants.DOWN);
			}
			break;
		case GameConstants.MENU_MOREGAMES:
			// The bottom-left corner sends a fire release, which opens the page and exits.
			if (x > 0 && x < LoadResource.Select.getWidth() &&
					y > getHeight() - LoadResource.Select.getHeight() && y < getHeight()) {
				UpdateMenu(GameConstants.S_FIRE);
			} else if (x > getWidth() - LoadResource.Select.getWidth() && x < getWidth() &&
						y > getHeight() - LoadResource.Select.getHeight() && y < getHeight()) {
				UpdateMenu(GameConstants.RIGHT_SOFTKEY);
			}
			break;
		// Yes and no slots of the exit confirmation, placed by DrawCentreMenu.
		case GameConstants.MENU_EXIT:
				if (x > PointerStartX + 0 * (LoadResource.Confirmation[0].getWidth() + PointerGap) && x <
						PointerStartX +
						0 * (LoadResource.Confirmation[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Confirmation[0].getHeight())) {
					Menu_subselection = 0;
					UpdateMenu(GameConstants.S_FIRE);

				} else if (x > PointerStartX + 1 * (LoadResource.Confirmation[0].getWidth() + PointerGap) && x <
							PointerStartX + 1 *
							(LoadResource.Confirmation[0].getWidth() + PointerGap) +
							LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
							(PointerStartY + LoadResource.Confirmation[0].getHeight())) {
					Menu_subselection = 1;
					UpdateMenu(GameConstants.S_FIRE);
				}

			break;
		case GameConstants.MENU_SETTING_LANG:
			if (x > PointerStartX + 0 * (LoadResource.Image_Language[0].getWidth() + PointerGap) && x <
					PointerStartX +
					0 * (LoadResource.Image_Language[0].getWidth() + PointerGap) +
					LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
					(PointerStartY + LoadResource.Image_Language[0].getHeight())) {
				Menu_subselection = 0;
				UpdateMenu(GameConstants.S_FIRE);

			} else if (x > PointerStartX + 1 * (LoadResource.Image_Language[0].getWidth() + PointerGap) && x <
						PointerStartX + 1 *
						(LoadResource.Image_Language[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Image_Language[0].getHeight())) {
				Menu_subselection = 1;
				UpdateMenu(GameConstants.S_FIRE);

			} else if (x > PointerStartX + 2 * (LoadResource.Image_Language[0].getWidth() + PointerGap) && x <
						PointerStartX + 2 *
						(LoadResource.Image_Language[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Image_Language[0].getHeight())) {
				Menu_subselection = 2;
				UpdateMenu(GameConstants.S_FIRE);

			} else if (x > PointerStartX + 3 * (LoadResource.Image_Language[0].getWidth() + PointerGap) && x <
						PointerStartX + 3 *
						(LoadResource.Image_Language[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Image_Language[0].getHeight())) {
				Menu_subselection = 3;
				UpdateMenu(GameConstants.S_FIRE);

			} else if (x > PointerStartX + 4 * (LoadResource.Image_Language[0].getWidth() + PointerGap) && x <
						PointerStartX + 4 *
						(LoadResource.Image_Language[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Image_Language[0].getHeight())) {
				Menu_subselection = 4;
				UpdateMenu(GameConstants.S_FIRE);

			}
			break;
		case GameConstants.MENU_SETTING_RESET:
			if (x > PointerStartX + 0 * (LoadResource.Confirmation[0].getWidth() + PointerGap) && x <
					PointerStartX + 0 *
					(LoadResource.Confirmation[0].getWidth() + PointerGap) +
					LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
					(PointerStartY + LoadResource.Confirmation[0].getHeight())) {
				Menu_subselection = 0;
				UpdateMenu(GameConstants.S_FIRE);

			} else if (x > PointerStartX + 1 * (LoadResource.Confirmation[0].getWidth() + PointerGap) && x <
						PointerStartX + 1 *
						(LoadResource.Confirmation[0].getWidth() + PointerGap) +
						LoadResource.Image_SoundOn[0].getWidth() && y > PointerStartY && y <
						(PointerStartY + LoadResource.Confirmation[0].getHeight())) {
				Menu_subselection = 1;
				UpdateMenu(GameConstants.S_FIRE);
			}
			break;
		case GameConstants.MENU_SETTING_INFO:
			if (x > getWidth() - LoadResource.Select.getWidth() && x < getWidth() &&
					y > getHeight() - LoadResource.Select.getHeight() && y < getHeight()) {
				UpdateMenu(GameConstants.RIGHT_SOFTKEY);
			} else if (x > 0 && x < getWidth() && y > 0 && y < getHeight() / 2) {
				UpdateMenu(GameConstants.UP);
			} else if (x > 0 && x < getWidth() && y > getHeight() / 2 && y < getHeight()) {
				UpdateMenu(GameConstants.DOWN);
			}

			break;

		case GameConstants.MENU_SHOP_PLAYER:
			// Arrow zones are two arrow widths wide at each screen edge, from one arrow height
			// above the middle to two below. They send left or right to browse.
			if (x > 0 && x < (2 * LoadResource.Arrow[0].getWidth()) &&
					y > (getHeight() / 2) - LoadResource.Arrow[0].getHeight() &&
					y < (getHeight() / 2) + 2 * LoadResource.Arrow[0].getHeight()) {

				UpdateMenu(GameConstants.LEFT);
			} else if (x > getWidth() - (2 * LoadResource.Arrow[1].getWidth()) && x < getWidth() &&
						y > (getHeight() / 2) - LoadResource.Arrow[0].getHeight() &&
						y < (getHeight() / 2) + 2 * LoadResource.Arrow[0].getHeight()) {
				UpdateMenu(GameConstants.RIGHT);
			}
			// Tested separately from the arrows, so one tap can both browse and hit a soft-key
			// corner if the zones overlap on a small screen.
			if (x > 0 && x < LoadResource.Select.getWidth() &&
					y > getHeight() - LoadResource.Select.getHeight() && y < getHeight()) {
				UpdateMenu(GameConstants.S_FIRE);
			} else if (x > getWidth() - LoadResource.Select.getWidth() && x < getWidth() &&
						y > getHeight() - LoadResource.Select.getHeight() && y < getHeight()) {
				UpdateMenu(GameConstants.RIGHT_SOFTKEY);
			}
			break;

		case GameConstants.MENU_SHOP_WORLD:
			if (x > 0 && x < (2 * LoadResource.Arrow[0].getWidth()) &&
					y > (getHeight() / 2) - LoadResource.Arrow[0].getHeight() &&
					y < (getHeight() / 2) + 2 * LoadResource.Arrow[0].getHeight()) {

				UpdateMenu(GameConstants.LEFT);
			} else if (x > getWidth() - (2 * LoadResource.Arrow[1].getWidth()) && x < getWidth() &&
						y > (getHeight() / 2) - LoadResource.Arrow[0].getHeight() &&
						y < (getHeight() / 2) + 2 * LoadResource.Arrow[0].getHeight()) {
				UpdateMenu(GameConstants.RIGHT);
			}
			if (x > 0 && x < LoadResource.Select.getWidth() &&
					y > getHeight() - LoadResource.Select.getHeight() && y < getHeight()) {
				UpdateMenu(GameConstants.S_FIRE);
			} else if (x > getWidth() - LoadResource.Select.getWidth() && x < getWidth() &&
						y > getHeight() - LoadResource.Select.getHeight() && y < getHeight()) {
				UpdateMenu(GameConstants.RIGHT_SOFTKEY);
			}
			break;
		}

	}

}
