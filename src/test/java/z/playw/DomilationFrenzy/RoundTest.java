/*
 * Plays real rounds on the game thread of one shared emulator. Broken blocks, game over and the
 * die animation all come from that thread, so they are polled with waitFor rather than read at
 * once. Before each method a new round starts from the main menu, so no method depends on the
 * screen another one left.
 */
package z.playw.DomilationFrenzy;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A round, its pause menu, game over and an interruption, each from a new round started with
 * Play.
 */
public class RoundTest {

    static MainCanvas canvas;

    @BeforeClass
    public static void startGame() throws Exception {
        canvas = Emu.toMenu();
    }

    @Before
    public void play() throws Exception {
        canvas.resetMenu();
        MainCanvas.Menu_subselection = 0;
        MainCanvas.Game_selection = 0;
        // Fire on icon 0 starts Play; APPSTATE_GAME is reached only once the blocks have slid in.
        Emu.key(canvas, -5);
        Emu.waitFor("the blocks to slide in", () -> canvas.appState == GameConstants.APPSTATE_GAME);
        // Every on-screen block becomes normal, so no obstacle or hard block from the random set
        // decides the outcome.
        Arrays.fill(canvas.s_blockType, GameConstants.NORMAL_BLOCK);
    }

    /**
     * Index of the lowest on-screen block, the one that a key strikes.
     */
    private int bottom() {
        return MainCanvas.NUMBER_OF_BLOCKS_ONSCREEN - 1;
    }

    @Test
    public void chopsBlocksAndHardBlocksNeedTwoHits() throws Exception {
        assertEquals(0, canvas.blockScore);
        int health = canvas.s_healthTimer;
        // KEY_NUM4 strikes; the handler itself raises the health timer, before the game thread
        // breaks the block.
        canvas.keyPressed(52);
        assertTrue(canvas.s_healthTimer > health);
        Emu.waitFor("the first block to break", () -> canvas.blockScore == 1);
        assertEquals(GameConstants.APPSTATE_GAME, canvas.appState);
        // blockArray holds one entry for each running break animation and is empty again once that
        // animation ends.
        Emu.waitFor("its break animation to end and be dropped", () -> MainCanvas.blockArray.size == 0);

        // The first hit on a hard block only counts in hardHitCount and leaves the block in place
        // with no break animation; the second hit starts the break and scores.
        canvas.s_blockType[bottom()] = GameConstants.HARD_BLOCK;
        canvas.keyPressed(54);
        Emu.waitFor("the first hit on the hard block", () -> canvas.hardHitCount == 1);
        assertEquals(GameConstants.HARD_BLOCK, canvas.s_blockType[bottom()]);
        assertEquals(0, MainCanvas.blockArray.size);
        canvas.keyPressed(54);
        Emu.waitFor("the hard block's break animation", () -> MainCanvas.blockArray.size == 1);
        Emu.waitFor("the hard block to go", () -> canvas.blockScore == 2);
        Emu.waitFor("the break animation to end and be dropped", () -> MainCanvas.blockArray.size == 0);
    }

    @Test
    public void pauseMenuResumeSoundRestartAndMainMenu() throws Exception {
        // -7 during play opens the pause menu on its main page.
        canvas.keyReleased(-7);
        assertEquals(GameConstants.GAME_PAUSE, MainCanvas.Game_selection);
        assertEquals(GameConstants.GAME_PAUSE_MAIN, MainCanvas.Game_Pauseselection);

        boolean sound = MainCanvas.SoundActive;
        // Entry 2 is sound; fire flips it and swaps the pause icon, and the old value is put back
        // afterwards.
        MainCanvas.Menu_subselection = 2;
        Emu.key(canvas, -5);
        assertEquals(!sound, MainCanvas.SoundActive);
        assertSame(sound ? LoadResource.Image_SoundOff[0] : LoadResource.Image_SoundOn[0], LoadResource.Image_Pause[2]);
        MainCanvas.SoundActive = sound;

        // Entry 1 asks whether to restart; right and then fire decline and return to the pause
        // main page.
        MainCanvas.Menu_subselection = 1;
        Emu.key(canvas, -5);
        assertEquals(GameConstants.GAME_PAUSE_RESTART, MainCanvas.Game_Pauseselection);
        Emu.key(canvas, 54);
        Emu.key(canvas, -5);
        assertEquals(GameConstants.GAME_PAUSE_MAIN, MainCanvas.Game_Pauseselection);

        MainCanvas.Menu_subselection = 0;
        Emu.key(canvas, -5);
        assertEquals(GameConstants.GAME_PLAY, MainCanvas.Game_selection);

        canvas.keyReleased(-7);
        // Entry 3 asks whether to leave for the menu; the second fire confirms.
        MainCanvas.Menu_subselection = 3;
        Emu.key(canvas, -5);
        assertEquals(GameConstants.GAME_PAUSE_MENUEXIT, MainCanvas.Game_Pauseselection);
        Emu.key(canvas, -5);
        assertEquals(GameConstants.APPSTATE_MENU, canvas.appState);
    }

    @Test
    public void emptyHealthEndsRoundThenScoresAndRestart() throws Exception {
        MainCanvas.bestScore = 0;
        MainCanvas.TotalCoin = 0;
        canvas.keyPressed(52);
        Emu.waitFor("a block to break", () -> canvas.blockScore == 1);
        // Set directly on the running round: health 0 makes the game thread end it, and 2 is the
        // run's coin count that is added to TotalCoin on restart.
        canvas.coinCounter = 2;
        canvas.s_healthTimer = 0;
        Emu.waitFor("the game over", () -> canvas.appState == GameConstants.APPSTATE_GAMEOVER);
        assertEquals(1, MainCanvas.bestScore);
        // KEY_NUM5 restarts, but not while s_PFrenzy's die animation is still running.
        canvas.keyPressed(53);
        assertEquals("no restart before the die animation ends", GameConstants.APPSTATE_GAMEOVER, canvas.appState);
        Emu.waitFor("the die animation to end", () -> LoadResource.s_PFrenzy.isFinish());
        // Cleared, so the reload must find the 1 that game over stored.
        MainCanvas.bestScore = 0;
        canvas.loadStoredData();
        assertEquals("the best score is saved", 1, MainCanvas.bestScore);

        canvas.keyPressed(53);
        assertEquals(GameConstants.APPSTATE_PREGAMEADJ, canvas.appState);
        assertEquals(0, canvas.blockScore);
        // The restart adds the 2 coins once and zeroes blockScore.
        assertEquals("the run's coins are added once", 2, MainCanvas.TotalCoin);
        Emu.waitFor("the new round", () -> canvas.appState == GameConstants.APPSTATE_GAME);
        canvas.keyPressed(52);
        // A second round with 3 coins and a score of at most 1, so no new best: the stored total
        // must be 2 + 3 = 5, which shows coins are saved without a new best score.
        canvas.coinCounter = 3;
        canvas.s_healthTimer = 0;
        Emu.waitFor("the game over", () -> canvas.appState == GameConstants.APPSTATE_GAMEOVER);
        Emu.waitFor("the die animation to end", () -> LoadResource.s_PFrenzy.isFinish());
        MainCanvas.TotalCoin = 0;
        canvas.loadStoredData();
        assertEquals("coins of a round under the best score are saved", 5, MainCanvas.TotalCoin);
        // -7 on game over returns to the menu.
        canvas.keyReleased(-7);
        assertEquals(GameConstants.APPSTATE_MENU, canvas.appState);
    }

    @Test
    public void interruptionPausesRound() throws Exception {
        // pauseApp, the MIDlet's interruption callback, pauses the round at once.
        Mid.midlet.pauseApp();
        assertEquals(GameConstants.GAME_PAUSE, MainCanvas.Game_selection);
        MainCanvas.Game_selection = 0;
        // Dating the last paint 3 s back makes paints look stopped; the round must then pause
        // itself again.
        MainCanvas.lastPaintTime = System.currentTimeMillis() - 3000;
        Emu.waitFor("the pause after paints stopped", () -> MainCanvas.Game_selection == GameConstants.GAME_PAUSE);
    }
}
